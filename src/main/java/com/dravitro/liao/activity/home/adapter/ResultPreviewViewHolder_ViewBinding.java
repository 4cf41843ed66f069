/*
 * Wires the three view fields of a ResultPreviewViewHolder to views found by id in a source view,
 * and sets those fields back to null on unbind.
 */
package com.dravitro.liao.activity.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class ResultPreviewViewHolder_ViewBinding implements Unbinder {
  private ResultPreviewViewHolder target;

  public ResultPreviewViewHolder_ViewBinding(ResultPreviewViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is missing or the view has
    // another type.
    target.iv_device = Utils.findRequiredViewAsType(source, R.id.iv_device, "field 'iv_device'", ImageView.class);
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_ip = Utils.findRequiredViewAsType(source, R.id.tv_ip, "field 'tv_ip'", TextView.class);
  }

  @Override
  public void unbind() {
    ResultPreviewViewHolder target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_device = null;
    target.tv_device_name = null;
    target.tv_ip = null;
  }
}
