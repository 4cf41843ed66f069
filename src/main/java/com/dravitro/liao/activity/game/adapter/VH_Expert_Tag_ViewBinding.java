/*
 * Looks up tv_tag for VH_Expert_Tag, failing at once if the layout lacks it, and clears it again
 * on unbind.
 */
package com.dravitro.liao.activity.game.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class VH_Expert_Tag_ViewBinding implements Unbinder {
  private VH_Expert_Tag target;

  public VH_Expert_Tag_ViewBinding(VH_Expert_Tag target, View source) {
    this.target = target;

    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_Expert_Tag target = this.target;
    // Unbinding twice throws, since the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tag = null;
  }
}
