/*
 * Connects BuyVipFragment to its layout: each required view is looked up by id and stored in a
 * fragment field, and the buy, money and coin views send their clicks to onViewClicked. unbind
 * clears the fields and removes the listeners.
 */
package com.dravitro.liao.activity.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.MyGridView;
import com.dravitro.liao.R;

public class BuyVipFragment_ViewBinding implements Unbinder {
    private BuyVipFragment target;

    /**
     * The three clickable views are kept here because unbind removes their listeners after it has
     * cleared the fragment's fields.
     */
    private View tvBuyView;
    private View tvMoneyView;
    private View tvCoinView;

    public BuyVipFragment_ViewBinding(final BuyVipFragment target, View source) {
        this.target = target;

        target.mGvCard = Utils.findRequiredViewAsType(source, R.id.gv_card, "field 'mGvCard'", MyGridView.class);
        // findRequiredView throws if the layout lacks the id, and the description string names the
        // field and method in that error.
        View tv_buy = Utils.findRequiredView(source, R.id.tv_buy, "field 'mTvBuy' and method 'onViewClicked'");
        target.mTvBuy = Utils.castView(tv_buy, R.id.tv_buy, "field 'mTvBuy'", TextView.class);
        tvBuyView = tv_buy;
        // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double
        // tap on buy starts one purchase request rather than two.
        tv_buy.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tv_coin_hint = Utils.findRequiredViewAsType(source, R.id.tv_coin_hint, "field 'tv_coin_hint'", TextView.class);
        View tv_money = Utils.findRequiredView(source, R.id.tv_money, "field 'tv_money' and method 'onViewClicked'");
        target.tv_money = Utils.castView(tv_money, R.id.tv_money, "field 'tv_money'", TextView.class);
        tvMoneyView = tv_money;
        tv_money.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View tv_coin = Utils.findRequiredView(source, R.id.tv_coin, "field 'tv_coin' and method 'onViewClicked'");
        target.tv_coin = Utils.castView(tv_coin, R.id.tv_coin, "field 'tv_coin'", TextView.class);
        tvCoinView = tv_coin;
        tv_coin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.ll_weixin_pay = Utils.findRequiredViewAsType(source, R.id.ll_weixin_pay, "field 'll_weixin_pay'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BuyVipFragment target = this.target;
        // Calling unbind a second time throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGvCard = null;
        target.mTvBuy = null;
        target.tv_coin_hint = null;
        target.tv_money = null;
        target.tv_coin = null;
        target.ll_weixin_pay = null;

        // Removing the listeners means the views no longer hold the fragment through the anonymous
        // click classes.
        tvBuyView.setOnClickListener(null);
        tvBuyView = null;
        tvMoneyView.setOnClickListener(null);
        tvMoneyView = null;
        tvCoinView.setOnClickListener(null);
        tvCoinView = null;
    }
}
