/*
 * Supplies the rows of a ButterKnife-based list of VideoHint items: each row inflates
 * item_video_list and gets a new VideoListViewHolder, which fills the row from its item.
 */
package com.dravitro.liao.activity.hint.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.mac.VideoHint;

/**
 * @描述 视频列表适配器
 */
public class VideoListAdapter extends ButterKnifeBaseAdapter<VideoHint> {

    /**
     * Holds only the most recently created holder, because each getHolder call replaces it.
     */
    VideoListViewHolder mVideoListViewHolder;

    public VideoListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context mContext) {
        mVideoListViewHolder = new VideoListViewHolder(mContext);
        return mVideoListViewHolder;
    }

    @Override
    protected int getView() {
        return R.layout.item_video_list;
    }

}
