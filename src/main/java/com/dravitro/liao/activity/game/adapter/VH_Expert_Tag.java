/*
 * Shows one expert tag string in a TextView and restyles it on every bind, with a rectangle
 * drawable from color_06 and text in color_05.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;

public class VH_Expert_Tag extends BaseHolder<String> {
    @BindView(R.id.tv_tag) TextView tv_tag;

    private Context mContext;
    public VH_Expert_Tag(Context context) {
        mContext = context;
    }

    @Override
    public void setData(int position, String tag) {
        // A new drawable is built on each bind rather than shared between tags; the 1 and 2 are
        // passed through to Utils_Shape unchanged.
        GradientDrawable drawable = Utils_Shape.getGradientDrawable(
                mContext, Utils_Shape.ShapeType.RECTANGLE,
                mContext.getResources().getColor(R.color.color_06), mContext.getResources().getColor(R.color.color_06),
                1, 2
        );
        tv_tag.setBackgroundDrawable(drawable);
        tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_05));
        tv_tag.setText(tag);
    }
}
