/*
 * Fills one day of the sign-in strip and handles the tap that signs in. setData resets the text
 * colors and picks one of three looks from the canSigned and signed flags. The coin area's click
 * listener is replaced on each bind and calls the sign API only for a day that can be signed. A
 * successful sign posts an ET_SignSpecailLogic TASKID_SING_SUCCESS event carrying the row
 * position; a failed one shows the error text as a toast.
 */
package com.dravitro.liao.activity.my.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_SignSpecailLogic;
import com.dravitro.liao.bean.task.BN_Sign;

import org.greenrobot.eventbus.EventBus;

public class VH_Sign_List extends BaseHolder<BN_Sign> {

    @BindView(R.id.tv_day_name)
    TextView tv_day_name;

    @BindView(R.id.tv_sign)
    TextView tv_sign;

    @BindView(R.id.ll_coin)
    LinearLayout ll_coin;

    @BindView(R.id.iv_signed)
    ImageView iv_signed;

    /**
     * Used for color lookups, for the shape helper, and as the context of the sign request and its
     * progress subscriber.
     */
    private Context mContext;

    public VH_Sign_List(Context context) {
        mContext = context;
    }

    /**
     * Every visual property that the branches below change is set on every path, except
     * iv_signed's image alpha in the canSigned branch, so a reused row mostly takes on the new
     * day's look.
     */
    @Override
    public void setData(int position, BN_Sign data) {
        tv_sign.setTextColor(mContext.getResources().getColor(R.color.color_06));
        tv_day_name.setTextColor(mContext.getResources().getColor(R.color.color_05));
        tv_day_name.setText(data.getDayOfWeek());
        // A signable day gets full text opacity and the color_05 background; a check mark replaces
        // the day name only if the day is also already signed.
        if (data.isCanSigned()) {
            tv_sign.setAlpha(1.0f);
            GradientDrawable drawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE
                    , mContext.getResources().getColor(R.color.color_05), mContext.getResources().getColor(R.color.color_05), 0, 5);
            ll_coin.setBackgroundDrawable(drawable);
            if (data.isSigned()) {
                iv_signed.setVisibility(View.VISIBLE);
                tv_day_name.setVisibility(View.GONE);
            } else {
                iv_signed.setVisibility(View.GONE);
                tv_day_name.setVisibility(View.VISIBLE);
            }

        } else {
            // A day that can no longer be signed but was signed looks like a completed day: same
            // background, full opacity, image alpha 255, check mark shown.
            if (data.isSigned()) {
                GradientDrawable drawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE
                        , mContext.getResources().getColor(R.color.color_05), mContext.getResources().getColor(R.color.color_05), 0, 5);
                ll_coin.setBackgroundDrawable(drawable);
                tv_sign.setAlpha(1.0f);
                iv_signed.setImageAlpha(255);
                iv_signed.setVisibility(View.VISIBLE);
                tv_day_name.setVisibility(View.GONE);
            } else {
                // A missed day is dimmed: image alpha 120 of 255, text alpha 0.6, and the sign_end
                // background color, with the day name shown and the mark hidden.
                iv_signed.setImageAlpha(120);
                tv_sign.setAlpha(0.6f);
                GradientDrawable drawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE
                        , mContext.getResources().getColor(R.color.sign_end), mContext.getResources().getColor(R.color.sign_end), 0, 5);
                ll_coin.setBackgroundDrawable(drawable);
                iv_signed.setVisibility(View.GONE);
                tv_day_name.setVisibility(View.VISIBLE);
            }
        }
        // A coin value of 10, for example, is shown as "+10".
        tv_sign.setText("+" + data.getCoin());
        // The listener captures this bind's data and position, and it is replaced each time the
        // row is bound, so a tap always acts on the day currently shown.
        ll_coin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on days that cannot be signed do nothing; the flag is read at click time
                // from the captured data object.
                if (data.isCanSigned()) {
                    API_ServiceHome.sign(mContext, new ProgressSubscriber(mContext) {
                        @Override
                        protected void _onNext(Object o) {
                            ET_SignSpecailLogic event = new ET_SignSpecailLogic(ET_SignSpecailLogic.TASKID_SING_SUCCESS);
                            // The row position goes with the event so the receiver knows which day
                            // was signed; this holder does not change its own views on success.
                            event.pos = position;
                            EventBus.getDefault().post(event);
                        }

                        @Override
                        protected void _onError(BN_Exception e) {
                            // The error toast uses the application context rather than mContext.
                            ToastUtil.toast(
                                    SApplication.getContext(),
                                    e.getErrorDesc());
                        }
                    }, false, null);
                }
            }
        });
    }
}
