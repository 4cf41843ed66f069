/*
 * Adapter for check-position items on ButterKnifeBaseAdapter. It gives the base class the
 * item_check_position layout and a CheckPositionViewHolder, which fills each row.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.mac.CheckPosition;

public class CheckPositionAdapter extends ButterKnifeBaseAdapter<CheckPosition> {
    CheckPositionViewHolder mCheckPositionViewHolder;

    public CheckPositionAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context context) {
        // Only the most recently created holder is kept in this field.
        mCheckPositionViewHolder = new CheckPositionViewHolder(context);
        return mCheckPositionViewHolder;
    }

    @Override
    protected int getView() {
        return R.layout.item_check_position;
    }
}
