/*
 * Fills one video row from a VideoHint. The hint's icon URL is loaded into the image view through
 * the shared image loader, with rounded corners on all sides, and its description and view count
 * go to the two text views.
 */
package com.dravitro.liao.activity.hint.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.mac.VideoHint;

public class VideoListViewHolder extends BaseHolder<VideoHint> {

    @BindView(R.id.iv_video)
    ImageView iv_video;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_count)
    TextView tv_count;

    /**
     * Kept for the image loader, which needs a context on every setData call.
     */
    private Context mContext;

    public VideoListViewHolder(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(int position, VideoHint videoHint) {
        // img_default_list is passed to the loader together with the icon URL and the target view,
        // so each row loads its own icon.
        ImageLoaderFactory.getInstance().obtainImageLoader()
                .loadImage(mContext, videoHint.getIconUrl(), iv_video, R.drawable.img_default_list, 5, RoundedCornersTransformation.CornerType.ALL);
        tv_title.setText(videoHint.getDescription());
        // The view count is shown exactly as getViewNumber returns it.
        tv_count.setText(videoHint.getViewNumber());
    }
}
