/*
 * List adapter for scanned devices: each DeviceItem becomes one item_preview_result row, filled by
 * a ResultPreviewViewHolder.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.utils.network.networktools.subnet.DeviceItem;

public class ResultPreviewAdapter extends ButterKnifeBaseAdapter<DeviceItem> {
    ResultPreviewViewHolder mPreviewViewHolder;

    public ResultPreviewAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context mContext) {
        // A new holder is made on each call, and the field keeps only the most recent one.
        mPreviewViewHolder = new ResultPreviewViewHolder(mContext);
        return mPreviewViewHolder;
    }

    @Override
    protected int getView() {
        return R.layout.item_preview_result;
    }
}
