/*
 * List adapter for ranking entries of type BN_RankingDi: it supplies the item_rank_list row layout
 * and a RankListViewHolder that fills each row.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.di.BN_RankingDi;

public class RankListAdapter extends ButterKnifeBaseAdapter<BN_RankingDi> {

    RankListViewHolder mRankListViewHolder;

    public RankListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context mContext) {
        // A new holder is made on each call, and the field keeps only the most recent one.
        mRankListViewHolder = new RankListViewHolder(mContext);
        return mRankListViewHolder;
    }

    @Override
    protected int getView() {
        return R.layout.item_rank_list;
    }

}
