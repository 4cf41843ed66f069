/*
 * Connects the fragment's four view fields to views in a given root and routes clicks on
 * tv_lottery_buy to the fragment's onClick through a debouncing listener. unbind reverses this and
 * may run only once; a second call throws IllegalStateException.
 */
package com.dravitro.liao.activity.game;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class FG_SetMasterRecommend_ViewBinding implements Unbinder {
  private FG_SetMasterRecommend target;

  /**
   * Keeps the clickable view so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View tvLotteryBuyView;

  public FG_SetMasterRecommend_ViewBinding(FG_SetMasterRecommend target, View source) {
    this.target = target;

    target.etRecommendTitle = Utils.findRequiredViewAsType(source, R.id.et_recommend_title, "field 'etRecommendTitle'", EditText.class);
    target.etRecommendReason = Utils.findRequiredViewAsType(source, R.id.et_recommend_reason, "field 'etRecommendReason'", EditText.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    View view;
    // The description string is used in the exception message when the id is missing from the
    // root.
    view = Utils.findRequiredView(source, R.id.tv_lottery_buy, "field 'tvLotteryBuy' and method 'onClick'");
    target.tvLotteryBuy = Utils.castView(view, R.id.tv_lottery_buy, "field 'tvLotteryBuy'", TextView.class);
    tvLotteryBuyView = view;
    // Rapid repeated taps are collapsed, so only one onClick reaches the fragment per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FG_SetMasterRecommend target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a later unbind throw.
    this.target = null;

    target.etRecommendTitle = null;
    target.etRecommendReason = null;
    target.tv_price = null;
    target.tvLotteryBuy = null;

    tvLotteryBuyView.setOnClickListener(null);
    tvLotteryBuyView = null;
  }
}
