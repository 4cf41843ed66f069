/*
 * Fills one row from a BN_RankingDi with the author's round avatar, the nickname and the first
 * record tag, which sits on a rectangle background. The view fields are assigned from the row view
 * by HotDiViewHolder_ViewBinding.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.di.BN_RankingDi;

import java.util.List;

public class HotDiViewHolder extends BaseHolder<BN_RankingDi> {

    @BindView(R.id.iv_avator)
    ImageView iv_avator;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    private Context mContext;

    public HotDiViewHolder(Context context) {
        mContext = context;
    }

    @Override
    public void setData(int position, BN_RankingDi bean) {
        // The avatar is loaded as a circular image, and icon_default_avator is passed as the
        // default drawable.
        ImageLoaderFactory.getInstance().obtainImageLoader().loadCircleImage(mContext, bean.getDi().getAvatar(), iv_avator, R.drawable.icon_default_avator);
        tv_nickname.setText(bean.getDi().getNickname());
        List<String> tagList = bean.getDi().getRecordTagArray();

        // Only the first tag is shown. An empty list sets the tag view to GONE, so it takes no
        // space. Visibility is set in both branches, so it depends on this bean alone.
        if (tagList.size() > 0) {
            String tagStr = tagList.get(0);
            tv_tag.setText(tagStr);
            tv_tag.setVisibility(View.VISIBLE);
        } else {
            tv_tag.setVisibility(View.GONE);
        }

        // A new rectangle shape is built on every bind from color_05, color_06 and the values 1
        // and 10. RankListViewHolder builds the same shape with 12 in place of 10.
        GradientDrawable drawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE,
                mContext.getResources().getColor(R.color.color_05), mContext.getResources().getColor(R.color.color_06),
                1, 10);
        tv_tag.setBackgroundDrawable(drawable);
    }
}
