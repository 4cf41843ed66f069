/*
 * Fills one check-position row: a picture chosen by the item's id, the position name, and a
 * checked or unchecked label in a matching color. Its views are assigned by
 * CheckPositionViewHolder_ViewBinding.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.mac.CheckPosition;

public class CheckPositionViewHolder extends BaseHolder<CheckPosition> {

    private Context mContext;

    /**
     * Package-private so the binding class can assign it directly.
     */
    @BindView(R.id.iv_pos)
    ImageView iv_pos;

    @BindView(R.id.tv_pos_name)
    TextView tv_pos_name;

    @BindView(R.id.tv_status)
    TextView tv_status;

    public CheckPositionViewHolder(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(int position, CheckPosition entity) {

        // Ids 0 to 7 map to icon_pos_1 to icon_pos_8 in order; for example, id 3 loads icon_pos_4.
        // Every branch uses the same placeholder and a rounded-corner transform on all corners
        // with the value 8. Any other id loads nothing, so iv_pos keeps whatever it showed before.
        if(entity.getId() == 0){
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                    R.drawable.icon_pos_1,
                    iv_pos,
                    R.drawable.img_default_list,
                    8,
                    RoundedCornersTransformation.CornerType.ALL);
        }
        else if(entity.getId() == 1){
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                    R.drawable.icon_pos_2,
                    iv_pos,
                    R.drawable.img_default_list,
                    8,
                    RoundedCornersTransformation.CornerType.ALL);
        }
        else if(entity.getId() == 2){
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                    R.drawable.icon_pos_3,
                    iv_pos,
                    R.drawable.img_default_list,
                    8,
                    RoundedCornersTransformation.CornerType.ALL);
        }
        else if(entity.getId() == 3){
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                    R.drawable.icon_pos_4,
                    iv_pos,
                    R.drawable.img_default_list,
                    8,
                    RoundedCornersTransformation.CornerType.ALL);
        }
        else if(entity.getId() == 4){
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                    R.drawable.icon_pos_5,
                    iv_pos,
                    R.drawable.img_default_list,
                    8,
                    RoundedCornersTransformation.CornerType.ALL);
        }
        else if(entity.getId() == 5){
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                    R.drawable.icon_pos_6,
                    iv_pos,
                    R.drawable.img_default_list,
                    8,
                    RoundedCornersTransformation.CornerType.ALL);
        }
        else if(entity.getId() == 6){
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                    R.drawable.icon_pos_7,
                    iv_pos,
                    R.drawable.img_default_list,
                    8,
                    RoundedCornersTransformation.CornerType.ALL);
        }
        else if(entity.getId() == 7){
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                    R.drawable.icon_pos_8,
                    iv_pos,
                    R.drawable.img_default_list,
                    8,
                    RoundedCornersTransformation.CornerType.ALL);
        }

        tv_pos_name.setText(entity.getPosName());
        // Both branches set the text and the color, so the label never keeps the look of an
        // earlier item: checked uses color_04 and unchecked uses color_22.
        if(entity.isStatus()){
            tv_status.setText(mContext.getResources().getString(R.string.checked));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_04));
        }
        else {
            tv_status.setText(mContext.getResources().getString(R.string.uncheck));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_22));
        }

    }
}
