/*
 * Connects FG_MyTask's six view fields to views found by id in the given source view, and clears
 * them again. The constructor resolves each id with findRequiredViewAsType, which expects the view
 * to exist with the stated type. unbind clears its own target reference before nulling the fields,
 * so a second call throws IllegalStateException instead of running twice.
 */
package com.dravitro.liao.activity.my;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.MyGridView;
import com.dravitro.liao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FG_MyTask_ViewBinding implements Unbinder {
    private FG_MyTask target;

    public FG_MyTask_ViewBinding(FG_MyTask target, View source) {
        this.target = target;

        target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
        target.vp_task_page = Utils.findRequiredViewAsType(source, R.id.vp_task_page, "field 'vp_task_page'", ViewPager.class);
        target.mTvContinueCount = Utils.findRequiredViewAsType(source, R.id.tv_continue_count, "field 'mTvContinueCount'", TextView.class);
        target.mTvContinueHint = Utils.findRequiredViewAsType(source, R.id.tv_continue_hint, "field 'mTvContinueHint'", TextView.class);
        target.mTvSignHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_hint, "field 'mTvSignHint'", TextView.class);
        target.mGvSignDay = Utils.findRequiredViewAsType(source, R.id.gv_sign_day, "field 'mGvSignDay'", MyGridView.class);
    }

    @Override
    public void unbind() {
        FG_MyTask target = this.target;
        // Throws when target is already null, which happens only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndicator = null;
        target.vp_task_page = null;
        target.mTvContinueCount = null;
        target.mTvContinueHint = null;
        target.mTvSignHint = null;
        target.mGvSignDay = null;
    }
}
