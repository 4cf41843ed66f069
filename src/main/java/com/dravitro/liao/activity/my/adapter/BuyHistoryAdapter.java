/*
 * A list adapter for BN_VipCardOrder purchase records: rows inflate item_buy_history and are
 * filled by BuyHistoryViewHolder, whose fields are bound by ButterKnife.
 */
package com.dravitro.liao.activity.my.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.vip.BN_VipCardOrder;

public class BuyHistoryAdapter  extends ButterKnifeBaseAdapter<BN_VipCardOrder > {
  /**
   * Reassigned on every getHolder call, so only the last holder created stays referenced here.
   */
  BuyHistoryViewHolder mBuyHistoryViewHolder;
  public BuyHistoryAdapter(Context context) {
    super(context);
  }

  @Override protected BaseHolder getHolder(Context context) {
    mBuyHistoryViewHolder = new BuyHistoryViewHolder(context);
    return mBuyHistoryViewHolder;
  }

  @Override protected int getView() {
    return R.layout.item_buy_history;
  }
}
