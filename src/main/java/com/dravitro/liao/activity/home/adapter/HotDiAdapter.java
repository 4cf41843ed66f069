/*
 * List adapter for ranking entries of type BN_RankingDi: it supplies the item_hot_di row layout
 * and a HotDiViewHolder that fills each row from one entry.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.di.BN_RankingDi;

public class HotDiAdapter extends ButterKnifeBaseAdapter<BN_RankingDi> {
    HotDiViewHolder mHotDiViewHolder;

    public HotDiAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context mContext) {
        // A new holder is made on each call, and the field keeps only the most recent one.
        mHotDiViewHolder = new HotDiViewHolder(mContext);
        return mHotDiViewHolder;
    }

    @Override
    protected int getView() {
        return R.layout.item_hot_di;
    }

}
