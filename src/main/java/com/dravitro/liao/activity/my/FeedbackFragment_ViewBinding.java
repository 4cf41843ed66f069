/*
 * Binds FeedbackFragment's views for ButterKnife. The constructor finds the two required views in
 * the inflated layout, assigns them to the fragment's fields, and routes submit taps to
 * target.onClick(). unbind reverses all of this and may be called only once.
 */
package com.dravitro.liao.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
    private FeedbackFragment target;

    private View mSubmitView;

    public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
        this.target = target;

        target.mEtFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", EditText.class);
        // The submit view is both a field and a click source, so it is found once. It is kept in
        // mSubmitView so that unbind can detach its listener later.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        mSubmitView = view;
        // The debouncing listener drops taps that follow each other too quickly, which keeps a
        // double tap from calling postData twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackFragment target = this.target;
        // A second unbind call fails here instead of silently clearing fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtFeedback = null;
        target.mTvSubmit = null;

        // Detaching the listener stops the view from keeping a reference to the fragment after
        // unbind.
        mSubmitView.setOnClickListener(null);
        mSubmitView = null;
    }
}
