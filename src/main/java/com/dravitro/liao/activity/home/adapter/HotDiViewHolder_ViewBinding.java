/*
 * Connects the three view fields of HotDiViewHolder to the views with matching ids in a row, and
 * clears them again on unbind.
 */
package com.dravitro.liao.activity.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class HotDiViewHolder_ViewBinding implements Unbinder {
  private HotDiViewHolder target;

  public HotDiViewHolder_ViewBinding(HotDiViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up each id in source and casts the view. A missing view or a
    // wrong type fails here, not at first use.
    target.iv_avator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'iv_avator'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
  }

  @Override
  public void unbind() {
    HotDiViewHolder target = this.target;
    // A second unbind throws, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_avator = null;
    target.tv_nickname = null;
    target.tv_tag = null;
  }
}
