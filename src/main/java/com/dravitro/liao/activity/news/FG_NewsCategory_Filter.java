/*
 * Shows the news channel list as a full-width dialog that slides in from the top of the screen.
 * The channel list arrives as JSON in the arguments, is parsed with Gson and loaded into a
 * drag-sortable grid, with the channel matching tagId marked selected. Tapping a channel posts a
 * select event with its position and value and closes the dialog. Finishing a drag saves the new
 * order as JSON in shared preferences, posts a refresh event and logs the leading channel names.
 */
package com.dravitro.liao.activity.news;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.eventtypes.ET_NewsSpecialLogic;
import com.dravitro.liao.bean.news.BN_Channel;
import com.dravitro.liao.customview.DragGrid;
import com.dravitro.liao.customview.adapter.DragNewsAdapter;
import com.dravitro.liao.utils.Utils_Event;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FG_NewsCategory_Filter extends DialogFragment implements View.OnClickListener {

    protected ImageView iv_close;
    protected DragNewsAdapter adapter;
    protected String tagId;
    protected String tagJson;

    /**
     * onCreateDialog reads these same two keys; tagJson is parsed as a JSON array of channels.
     */
    public static Bundle createBundle(String tagId, String tagJson) {
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        bundle.putString("tagJson", tagJson);
        return bundle;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (null != bundle) {
            tagId = bundle.getString("tagId");
            // A missing or null tagJson falls back to an empty array, which parses to an empty
            // list and leaves the grid unfilled.
            tagJson = bundle.getString("tagJson", "[]");
        }

        final Dialog dialog = new Dialog(getActivity(), R.style.TransparentDialog_No_Dim);
        // 设置无 title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fg_news_filter);
        dialog.setCanceledOnTouchOutside(true);

        // initDialogUI creates the adapter, so it must run before initData, which fills it.
        initDialogUI(dialog);
        initData();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dialog is anchored to the top and stretched to the screen width; TopDialogAnimation
        // sets how it enters and leaves.
        params.gravity = Gravity.TOP;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.windowAnimations = R.style.TopDialogAnimation;
        window.setAttributes(params);

        return dialog;
    }

    protected void initData() {
        List<BN_Channel> channels = new Gson().fromJson(tagJson, new TypeToken<List<BN_Channel>>() {
        }.getType());
        initCatelog(channels);
    }

    /**
     * Every flag is cleared first so that at most one channel ends up selected. The loop stops at
     * the first match, so with duplicate ids only the earliest is marked, and a tagId that matches
     * none leaves all of them unselected. A null or empty list leaves the adapter untouched.
     */
    private void initCatelog(List<BN_Channel> list) {
        if (list != null && list.size() > 0) {
            for (BN_Channel channel : list) {
                channel.setSelected(false);
            }
            for (BN_Channel channel : list) {
                if ((channel.getChannel().equals(tagId))) {
                    channel.setSelected(true);
                    break;
                }
            }
            adapter.setListDate(list);
        }
    }


    protected void initDialogUI(Dialog dialog) {
        iv_close = dialog.findViewById(R.id.iv_close);
        DragGrid gridView = dialog.findViewById(R.id.gv_catelogy);
        adapter = new DragNewsAdapter(getActivity());
        gridView.setAdapter(adapter);

        iv_close.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the channel from the adapter's current list at the tapped position, not
                // from the list parsed out of tagJson.
                BN_Channel channel = adapter.getChannnelLst().get(position);
                ET_NewsSpecialLogic event = new ET_NewsSpecialLogic(ET_NewsSpecialLogic.TASKID_SELECT_TAG_ID);
                event.pos = position;
                event.tagValue = channel.getChannel();
                EventBus.getDefault().post(event);
                dismiss();
            }
        });

        gridView.setDragEndListener(new DragGrid.DragEndListener() {
            @Override
            public void dragEnd() {
                // The reordered list is stored under CATE_JSON before the refresh event is posted,
                // so a subscriber that reloads from preferences sees the new order.
                List<BN_Channel> list = adapter.getChannnelLst();
                String json = new Gson().toJson(list);
                Utils_SharedPreferences preferences = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
                preferences.put("CATE_JSON", json);

                ET_NewsSpecialLogic event = new ET_NewsSpecialLogic(ET_NewsSpecialLogic.TASKID_REFRESH_WALL_CATELOG);
                EventBus.getDefault().post(event);

                // 最多记录前 5 个频道名
                StringBuffer stringBuffer = new StringBuffer();
                // Each name is followed by a comma, and the loop breaks after index 4. With seven
                // channels A to G the logged text is "A,B,C,D,E,"; with two it is "A,B,".
                for (int i = 0; i < list.size(); i++) {
                    stringBuffer.append(list.get(i).getName()).append(",");
                    if (i == 4) {
                        break;
                    }
                }
                Utils_Event.onEventWithSource("news_tab_change", stringBuffer.toString());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the close icon is registered with this listener.
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

}
