/*
 * Assigns CheckPositionFragment's three bound fields from the layout root, and unbind sets them
 * back to null. Each lookup requires its id to exist with the given view type.
 */
package com.dravitro.liao.activity.home;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class CheckPositionFragment_ViewBinding implements Unbinder {
  private CheckPositionFragment target;

  public CheckPositionFragment_ViewBinding(CheckPositionFragment target, View source) {
    this.target = target;

    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    target.mLlWarn = Utils.findRequiredViewAsType(source, R.id.ll_warn, "field 'mLlWarn'", LinearLayout.class);
    target.mLvPosition = Utils.findRequiredViewAsType(source, R.id.lv_position, "field 'mLvPosition'", GridView.class);
  }

  @Override
  public void unbind() {
    CheckPositionFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHint = null;
    target.mLlWarn = null;
    target.mLvPosition = null;
  }
}
