/*
 * Fills CheckPositionViewHolder's three bound fields from the row view, and clears them on unbind.
 */
package com.dravitro.liao.activity.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class CheckPositionViewHolder_ViewBinding implements Unbinder {
  private CheckPositionViewHolder target;

  public CheckPositionViewHolder_ViewBinding(CheckPositionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.iv_pos = Utils.findRequiredViewAsType(source, R.id.iv_pos, "field 'iv_pos'", ImageView.class);
    target.tv_pos_name = Utils.findRequiredViewAsType(source, R.id.tv_pos_name, "field 'tv_pos_name'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    CheckPositionViewHolder target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_pos = null;
    target.tv_pos_name = null;
    target.tv_status = null;
  }
}
