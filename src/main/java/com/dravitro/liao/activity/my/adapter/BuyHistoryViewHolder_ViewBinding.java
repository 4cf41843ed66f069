/*
 * Assigns BuyHistoryViewHolder's three TextView fields from a row view and clears them again in
 * unbind().
 */
package com.dravitro.liao.activity.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class BuyHistoryViewHolder_ViewBinding implements Unbinder {
  private BuyHistoryViewHolder target;

  /**
   * The source must contain tv_time, tv_desc and tv_title; a missing id makes the required lookup
   * throw, naming the field in its message.
   */
  public BuyHistoryViewHolder_ViewBinding(BuyHistoryViewHolder target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyHistoryViewHolder target = this.target;
    // A second unbind() finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_time = null;
    target.tv_desc = null;
    target.tv_title = null;
  }
}
