/*
 * A list adapter for BN_Sign items: each row inflates item_sign and is filled by a VH_Sign_List
 * holder, which also handles the sign-in tap.
 */
package com.dravitro.liao.activity.my.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.task.BN_Sign;

public class Ad_Sign_List extends ButterKnifeBaseAdapter<BN_Sign> {

  /**
   * Overwritten by every getHolder call, so it refers only to the most recently created holder,
   * not to any particular row.
   */
  VH_Sign_List mSignHolder;

  public Ad_Sign_List(Context context) {
    super(context);
  }

  @Override protected BaseHolder getHolder(Context context) {
    mSignHolder = new VH_Sign_List(context);
    return mSignHolder;
  }

  @Override protected int getView() {
    return R.layout.item_sign;
  }
}
