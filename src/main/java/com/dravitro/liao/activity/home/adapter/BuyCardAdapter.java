/*
 * Adapter for VIP card items, built on ButterKnifeBaseAdapter. It gives the base class the
 * item_buy_card layout and a BuyCardViewHolder, which fills each row.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.mac.VipCard;

public class BuyCardAdapter extends ButterKnifeBaseAdapter<VipCard> {
    BuyCardViewHolder mBuyCardViewHolder;

    public BuyCardAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context context) {
        // The field keeps only the last holder created; earlier holders are not reachable through
        // it.
        mBuyCardViewHolder = new BuyCardViewHolder(context);
        return mBuyCardViewHolder;
    }

    @Override
    protected int getView() {
        return R.layout.item_buy_card;
    }
}
