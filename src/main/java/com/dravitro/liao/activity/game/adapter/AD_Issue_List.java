/*
 * List adapter for plain strings: the base adapter inflates item_home_money for each row and fills
 * it through VH_Issue holders made by getHolder.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;

public class AD_Issue_List extends ButterKnifeBaseAdapter<String> {

    @Override
    protected BaseHolder getHolder(Context context) {
        return new VH_Issue(context);
    }

    @Override
    protected int getView() {
        return R.layout.item_home_money;
    }

    public AD_Issue_List(Context context) {
        super(context);
    }
}
