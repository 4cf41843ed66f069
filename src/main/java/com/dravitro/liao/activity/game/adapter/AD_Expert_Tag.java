/*
 * Shows a list of strings, one VH_Expert_Tag per row, inflated from item_expert_tags by
 * ButterKnifeBaseAdapter.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;

public class AD_Expert_Tag extends ButterKnifeBaseAdapter<String>{

    public AD_Expert_Tag(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context context) {
        return new VH_Expert_Tag(context);
    }

    @Override
    protected int getView() {
        return R.layout.item_expert_tags;
    }
}
