/*
 * List adapter for match entries of type BN_ComplexMatch: it supplies the item_hot_match row
 * layout and a HotGameViewHolder that fills each row.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.game.BN_ComplexMatch;

public class HotGameAdapter extends ButterKnifeBaseAdapter<BN_ComplexMatch> {

    HotGameViewHolder mHotGameViewHolder;

    public HotGameAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context mContext) {
        // A new holder is made on each call, and the field keeps only the most recent one.
        mHotGameViewHolder = new HotGameViewHolder(mContext);
        return mHotGameViewHolder;
    }

    @Override
    protected int getView() {
        return R.layout.item_hot_match;
    }

}
