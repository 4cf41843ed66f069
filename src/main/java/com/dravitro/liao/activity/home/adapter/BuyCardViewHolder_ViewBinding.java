/*
 * Fills BuyCardViewHolder's bound fields from the row view, and clears them again on unbind.
 */
package com.dravitro.liao.activity.home.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class BuyCardViewHolder_ViewBinding implements Unbinder {
  private BuyCardViewHolder target;

  public BuyCardViewHolder_ViewBinding(BuyCardViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in its message.
    target.ll_buy_card = Utils.findRequiredViewAsType(source, R.id.ll_buy_card, "field 'll_buy_card'", LinearLayout.class);
    target.tv_card_name = Utils.findRequiredViewAsType(source, R.id.tv_card_name, "field 'tv_card_name'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_orginal_price = Utils.findRequiredViewAsType(source, R.id.tv_orginal_price, "field 'tv_orginal_price'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    BuyCardViewHolder target = this.target;
    // A second unbind throws instead of passing quietly, because target is set to null on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.ll_buy_card = null;
    target.tv_card_name = null;
    target.tv_price = null;
    target.tv_orginal_price = null;
    target.tv_tips = null;
  }
}
