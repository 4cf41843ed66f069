/*
 * A screen where the user types feedback and submits it. onCreateView puts the layout into the
 * base container with a title string, then styles the input and the button. The submit click,
 * wired by the generated binding, calls postData. postData checks the text locally, sends it to
 * the feedback API, and closes the host activity once the server accepts it.
 */
package com.dravitro.liao.activity.my;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.FG_Common;
import com.dravitro.liao.api.home.API_ServiceHome;

public class FeedbackFragment extends FG_Common {
    @BindView(R.id.et_feedback)
    protected EditText mEtFeedback;
    @BindView(R.id.tv_submit)
    protected TextView mTvSubmit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base setup runs first because addChildView and bindView come from FG_Common.
        super.onCreateView(inflater, container, savedInstanceState);
        View v = addChildView(bindView(R.layout.layout_feedback, container), getResources().getString(R.string.my_hint_8));
        // initView dereferences mEtFeedback and mTvSubmit. It must therefore run after the layout
        // is bound, which is when those fields get their values.
        initView();
        return v;
    }

    private void initView() {
        GradientDrawable mGradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 1, 5);
        mEtFeedback.setBackgroundDrawable(mGradientDrawable);

        GradientDrawable mGradientDrawable_login = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 1, 22);
        mTvSubmit.setBackgroundDrawable(mGradientDrawable_login);
    }

    @OnClick(R.id.tv_submit)
    public void onClick() {
        postData();
    }

    protected void postData() {
       String feedback = mEtFeedback.getText().toString();
        // Only null or zero-length text is rejected here. A string of spaces passes and is sent.
        if (TextUtils.isEmpty(feedback)) {
            ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.feedback_hint_7));
            return;
        }else if(feedback.length() > 200) {
            ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.feedback_hint_9));
            return;
        }
        API_ServiceHome.feedback(getActivity(), feedback, new ProgressSubscriber(getActivity(), true){

            @Override
            protected void _onNext(Object t) {
                ToastUtil.toast(SApplication.getContext(), getResources().getString(R.string.submit_success));
                // The activity closes only after a successful submit. The success toast uses the
                // application context, so it stays visible after the screen is gone.
                finishActivity();
            }

            @Override
            protected void _onError(BN_Exception e) {
                // On failure the screen stays open with the text intact, so the user can tap
                // submit again.
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }
}
