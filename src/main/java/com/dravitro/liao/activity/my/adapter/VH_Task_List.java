/*
 * Binds one task to a list row: the title, the coin reward and the description go into text views,
 * and the operation button is styled and labelled by whether the task is complete and how many
 * steps it has. Tapping the button on an unfinished task logs an event. It then starts the
 * activity built from the task's scheme or, for a reward-ad scheme with no such activity, posts an
 * event for a subscriber elsewhere to handle.
 */
package com.dravitro.liao.activity.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.eventtypes.ET_SignSpecailLogic;
import com.dravitro.liao.bean.task.BN_Task;
import com.dravitro.liao.utils.Utils_Event;
import com.dravitro.liao.utils.Utils_Logic;

import org.greenrobot.eventbus.EventBus;

public class VH_Task_List extends BaseHolder<BN_Task> {

    @BindView(R.id.tv_task_name)
    TextView tv_task_name;

    @BindView(R.id.tv_task_coin)
    TextView tv_task_coin;

    @BindView(R.id.tv_task_desc)
    TextView tv_task_desc;

    @BindView(R.id.tv_operation)
    TextView tv_operation;

    /**
     * Set by the constructor; used for colours, strings and shapes, to build the forward intent,
     * and as the context that starts it.
     */
    private Context mContext;

    public VH_Task_List(Context context) {
        this.mContext = context;
    }

    @Override
    public void setData(int position, final BN_Task task) {

        tv_task_name.setText(task.getTitle());
        // The coin amount is shown with a leading plus sign, so a coin of 20 shows "+20".
        tv_task_coin.setText("+" + task.getCoin());
        tv_task_desc.setText(task.getDescription());

        // A completed task gets a shape in color_04 with 0f, text colour color_03 and the
        // task_status_1 label. An unfinished one passes color_05 and color_06 with 1f instead, and
        // its text is color_06.
        if (task.isComplete()) {
            GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE,
                    mContext.getResources().getColor(R.color.color_04), mContext.getResources().getColor(R.color.color_04), 0f, 15f);
            tv_operation.setBackgroundDrawable(gradientDrawable);
            tv_operation.setText(mContext.getResources().getString(R.string.task_status_1));
            tv_operation.setTextColor(mContext.getResources().getColor(R.color.color_03));
        } else {
            GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE,
                    mContext.getResources().getColor(R.color.color_05), mContext.getResources().getColor(R.color.color_06), 1f, 15f);
            tv_operation.setBackgroundDrawable(gradientDrawable);
            tv_operation.setTextColor(mContext.getResources().getColor(R.color.color_06));
            // A one-step task shows a fixed label; a multi-step one shows its progress, so
            // completeStep 2 and step 5 give "(2/5)".
            if (task.getStep() == 1) {
                tv_operation.setText(mContext.getResources().getString(R.string.task_status_2));
            } else {
                tv_operation.setText("(" + task.getCompleteStep() + "/" + task.getStep() + ")");
            }
        }

        // The listener is set again on every bind, so a recycled holder acts on the task it shows
        // now, not an earlier one.
        tv_operation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Taps on a completed task do nothing.
                if (!task.isComplete()) {
                    Utils_Event.onEventWithSource("task_to_do", task.getTitle());
                    Intent intent = Utils_Logic.forwardHomeTemplate(mContext, task.getScheme(), task.getTitle());
                    if (intent != null) {
                        mContext.startActivity(intent);
                    } else if (task.getScheme().contains("rewardAd")) {
                        EventBus.getDefault().post(new ET_SignSpecailLogic(ET_SignSpecailLogic.TASKID_SIGN_LOOK_VIDEO));
                    }
                }
            }
        });
    }
}
