/*
 * Shows a grid of check positions, lets the user open a camera preview for one, and marks
 * positions as done when events arrive. onCreateView binds the layout, creates the adapter, and
 * then loads positions from AppDataManager, or from the posArr resource when none are saved. A
 * refresh event flags the matching position, saves the list back to AppDataManager and, once every
 * position is done, shows CheckResultDialog. That dialog's confirm event then finishes the
 * activity.
 */
package com.dravitro.liao.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.home.adapter.CheckPositionAdapter;
import com.dravitro.liao.bean.eventtypes.ET_CheckPosLogic;
import com.dravitro.liao.bean.eventtypes.HomeEvent;
import com.dravitro.liao.bean.mac.CheckPosition;
import com.dravitro.liao.utils.AppDataManager;
import com.dravitro.liao.utils.Utils_Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckPositionFragment extends FG_BtBase {

    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.ll_warn)
    LinearLayout mLlWarn;
    @BindView(R.id.lv_position)
    GridView mLvPosition;

    protected List<CheckPosition> mPositions = new ArrayList<>();

    protected CheckPositionAdapter mAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event bus registration so the two @Subscribe handlers below receive events.
        setNeedEventBus(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The base view is replaced by the bound layout wrapped with the title. initView must run
        // before initData, because initData hands the list to mAdapter.
        view = addChildView(bindView(R.layout.layout_check_position, container), getResources().getString(R.string.pos_title));
        initView();
        initData();
        return view;
    }

    private void initData() {
        List<CheckPosition> positions = AppDataManager.getInstance().getPositions();
        if (positions != null && positions.size() > 0) {
            // A non-empty saved list replaces the field, so status flags saved earlier carry over.
            // A null or empty result leaves the initial empty list in place.
            mPositions = positions;
        }

        // No saved positions: build the default list from resources
        if (mPositions == null || mPositions.size() == 0) {
            String[] positionNames = getResources().getStringArray(R.array.posArr);
            CheckPosition position;
            for (int i = 0; i < positionNames.length; i++) {
                String positionName = positionNames[i];
                position = new CheckPosition();
                // Ids are the array indexes, so the third name gets id 2. Refresh events match
                // positions by this id.
                position.setId(i);
                position.setPosName(positionName);
                mPositions.add(position);
            }
        }


        mAdapter.setDatas(mPositions);

        mLvPosition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils_Event.onEvent("check_pos");
                // The clicked item is taken from the adapter's data by grid position. It is passed
                // to PreviewCameraFragment as its bundle, and its name becomes the screen title.
                CheckPosition item = mAdapter.getTs().get(position);
                Intent intent = AC_ContainFGBase.createIntent(getActivity(),
                        PreviewCameraFragment.class.getName(),
                        item.getPosName(), PreviewCameraFragment.createBundle(item));
                startActivity(intent);
            }
        });
    }

    private void initView() {
        mAdapter = new CheckPositionAdapter(getActivity());
        mLvPosition.setAdapter(mAdapter);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_CheckPosLogic event) {
        if (event.taskId == ET_CheckPosLogic.TASKID_REFRESH_POS) {
            int posId = event.id;

            List<CheckPosition> positions = mAdapter.getTs();

            // Only the first position with the event's id is flagged. An unknown id flags nothing,
            // but the list is still saved below.
            for (CheckPosition position : positions) {
                if (position.getId() == posId) {
                    position.setStatus(true);
                    break;
                }
            }

            mAdapter.notifyDataSetChanged();

            AppDataManager.getInstance().setPositions(positions);

            // The tag lookup stops repeated refresh events from adding a second dialog. Committing
            // while allowing state loss avoids a throw if the fragment's state has already been
            // saved.
            if (checkPosComplete() && getChildFragmentManager().findFragmentByTag(CheckResultDialog.TAG) == null) {
                CheckResultDialog resultDialog = CheckResultDialog.newInstance();
                FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                transaction.add(resultDialog, CheckResultDialog.TAG);
                transaction.commitAllowingStateLoss();
            }
        }
    }

    protected boolean checkPosComplete() {
        List<CheckPosition> positions = mAdapter.getTs();

        // An empty list counts as complete. For example, with ids 0, 1 and 2 where 0 and 1 are
        // done, a refresh for id 2 makes this return true.
        for (CheckPosition position : positions) {
            if (!position.isStatus()) {
                return false;
            }
        }

        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
        // Posted by the confirm button in CheckResultDialog.
        if (event.taskId == HomeEvent.TASKID_CHECK_RESULT) {
            finishActivity();
        }
    }
}
