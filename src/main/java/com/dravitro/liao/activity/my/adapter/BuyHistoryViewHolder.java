/*
 * Shows one VIP card purchase in a row: the title as is, the purchase time after a "购买时间:" prefix,
 * and the price formatted by Utils_Math with a "元" suffix.
 */
package com.dravitro.liao.activity.my.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.utils.Utils_Math;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.vip.BN_VipCardOrder;

public class BuyHistoryViewHolder  extends BaseHolder<BN_VipCardOrder> {


  @BindView(R.id.tv_time)
  TextView tv_time;

  @BindView(R.id.tv_desc)
  TextView tv_desc;

  @BindView(R.id.tv_title)
  TextView tv_title;

  private Context mContext;

  public BuyHistoryViewHolder(Context context) {
    mContext = context;
  }

  /**
   * For a record with title T and add time X, the row shows T, "购买时间:X" and "价格:" followed by
   * prettyDoubleStr2(price) and "元"; only the price goes through formatting.
   */
  @Override public void setData(int position, BN_VipCardOrder data) {
    tv_time.setText("购买时间:"+data.getAddTime());
    tv_title.setText(data.getTitle());
    tv_desc.setText("价格:"+Utils_Math.prettyDoubleStr2(data.getPrice())+"元");

  }
}
