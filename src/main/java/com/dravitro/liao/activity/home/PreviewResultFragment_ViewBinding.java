/*
 * Binds PreviewResultFragment's seven view fields to views in source by id and sends tv_check
 * clicks to onViewClicked; unbind reverses all of this. Every lookup is required, so a layout
 * missing any of these ids fails here at construction rather than later when the field is used.
 */
package com.dravitro.liao.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class PreviewResultFragment_ViewBinding implements Unbinder {
  private PreviewResultFragment target;

  private View tvCheckView;

  public PreviewResultFragment_ViewBinding(final PreviewResultFragment target, View source) {
    this.target = target;

    View view;
    target.mTvDangerCount = Utils.findRequiredViewAsType(source, R.id.tv_danger_count, "field 'mTvDangerCount'", TextView.class);
    target.mTvWarnCount = Utils.findRequiredViewAsType(source, R.id.tv_warn_count, "field 'mTvWarnCount'", TextView.class);
    target.mTvSafeCount = Utils.findRequiredViewAsType(source, R.id.tv_safe_count, "field 'mTvSafeCount'", TextView.class);
    target.mLlWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'mLlWarn'", LinearLayout.class);
    target.mLvResult = Utils.findRequiredViewAsType(source, R.id.lv_result, "field 'mLvResult'", GridView.class);
    // tv_check is found as a plain View first so the same object can be kept in tvCheckView for
    // unbind and given the click listener, besides being cast into mTvCheck.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    // The debounced listener means repeated quick taps start CheckPositionFragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
  }

  @Override
  public void unbind() {
    final PreviewResultFragment target = this.target;
    // Guards against a second unbind; target is nulled before the fields, so the bindings count as
    // cleared from this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDangerCount = null;
    target.mTvWarnCount = null;
    target.mTvSafeCount = null;
    target.mLlWarn = null;
    target.mLvResult = null;
    target.mTvCheck = null;
    target.tv_hint = null;

    // Removing the listener drops its reference to target, whose fields were just cleared.
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
