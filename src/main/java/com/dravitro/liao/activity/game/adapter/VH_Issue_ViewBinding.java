/*
 * Binds VH_Issue's only view field, tv_money, to the TextView with that id, and throws at once if
 * the view is missing or of another type.
 */
package com.dravitro.liao.activity.game.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class VH_Issue_ViewBinding implements Unbinder {
  private VH_Issue target;

  public VH_Issue_ViewBinding(VH_Issue target, View source) {
    this.target = target;

    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
  }

  @Override
  public void unbind() {
    VH_Issue target = this.target;
    // Unbind works only once. The first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_money = null;
  }
}
