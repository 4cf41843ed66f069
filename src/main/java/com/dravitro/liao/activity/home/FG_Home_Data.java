/*
 * Home-page fragment that hides the base root view, inflates fg_home_data as the child view and
 * returns that child. Each time its view is created it posts a TASKID_LAUNCH_PIC event on the
 * EventBus, and it subscribes to the same event type on the main thread. It can also queue a file
 * download whose local name comes from the hash of the URL, and it reports pre-download failures
 * with toasts.
 */
package com.dravitro.liao.activity.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.common.android.library_common.devDownload.DLFileInfo;
import com.common.android.library_common.devDownload.DL_Util;
import com.common.android.library_common.devDownload.DownloadHelper;
import com.common.android.library_common.logutil.DebugLog;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.FG_Common;
import com.dravitro.liao.bean.eventtypes.ET_HomePageDataSpecailLogic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FG_Home_Data  extends FG_Common {



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turned on in onCreate, which runs before onCreateView posts the launch event.
		setNeedEventBus(true);
	}




	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		View childView = bindView(R.layout.fg_home_data, container);
		childView = addChildView(childView, "");
		// The base root is hidden; the child view is what gets returned and shown.
		root.setVisibility(View.GONE);

		// Posted on every view creation, including when the view is recreated.
		EventBus.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_LAUNCH_PIC));

		return childView;
	}




	/**
	 * 主线程事件 事件处理
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	synchronized public void onEventMainThread(ET_HomePageDataSpecailLogic event) { //在ui线程执行
		if (event.taskId == ET_HomePageDataSpecailLogic.TASKID_FETCH_MESSAGE_LIST || event.taskId == ET_HomePageDataSpecailLogic.TASKID_FETCH_PERSON_INFO) {

		} else if (event.taskId == ET_HomePageDataSpecailLogic.TASKID_CHECK_TOKEN) {
		}
	}



	public String getFileName(String fileUrl, String fileType) {
		// Two URLs with the same hashCode get the same name. For example, a hash of 255 with type
		// "png" gives "ff.png", and negative hashes give eight hex digits. A null fileUrl throws.
		return Integer.toHexString(fileUrl.hashCode()) + "." + fileType;
	}




	/**
	 * 添加下载任务
	 */
	private void addDLFile(String fileUrl, String fileType) {
		// Must run before FILE_PATH is read on the next line.
		DL_Util.InitPath(getActivity());
		DLFileInfo fileInfo = new DLFileInfo();
		fileInfo.setFilePath(DL_Util.FILE_PATH);
		fileInfo.setFileUrl(fileUrl);
		fileInfo.setFileType(fileType);
		fileInfo.setFileName(getFileName(fileUrl, fileType));
		DebugLog.d("Add DL File() --> = " + fileInfo.getFilePath() + fileInfo.getFileName());

		// Each pre-download failure case shows its own short toast.
		DownloadHelper.addNewTask(getActivity(), fileInfo, new DownloadHelper.PreDownloadStatusListener() {

			@Override
			public void sdCardCannotWriteOrRead(int resultCode, String taskType) {
				Toast.makeText(getActivity(), "不能读写SD卡", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void notFoundSDCard(int resultCode, String taskType) {
				Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void moreTaskCount(int taskCount, String taskType) {
				Toast.makeText(getActivity(), "任务列表已满", Toast.LENGTH_SHORT).show();
			}
		});

	}



}
