/*
 * Assigns VH_Sign_List's four views (day name, coin text, coin container and signed mark) from an
 * item_sign row and nulls them in unbind(), guarding against a second call.
 */
package com.dravitro.liao.activity.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class VH_Sign_List_ViewBinding implements Unbinder {
  private VH_Sign_List target;

  /**
   * All four ids are required: if any is absent from the row view, the constructor throws before
   * the holder can be used, and the error message names the missing field.
   */
  public VH_Sign_List_ViewBinding(VH_Sign_List target, View source) {
    this.target = target;

    target.tv_day_name = Utils.findRequiredViewAsType(source, R.id.tv_day_name, "field 'tv_day_name'", TextView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    target.ll_coin = Utils.findRequiredViewAsType(source, R.id.ll_coin, "field 'll_coin'", LinearLayout.class);
    target.iv_signed = Utils.findRequiredViewAsType(source, R.id.iv_signed, "field 'iv_signed'", ImageView.class);
  }

  @Override
  public void unbind() {
    VH_Sign_List target = this.target;
    // Clearing target before nulling the fields means a repeated unbind() hits this exception
    // rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_day_name = null;
    target.tv_sign = null;
    target.ll_coin = null;
    target.iv_signed = null;
  }
}
