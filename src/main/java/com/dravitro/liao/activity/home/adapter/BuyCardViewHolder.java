/*
 * Fills one VIP card row: the card name, the price, the struck-through market price, a background
 * that shows whether the card is selected, and an optional sale tip. Its view fields are assigned
 * by BuyCardViewHolder_ViewBinding, so they must exist before setData runs.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.utils.Utils_Math;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.mac.VipCard;

public class BuyCardViewHolder extends BaseHolder<VipCard> {

    private Context mContext;
    /**
     * The bound fields are package-private because the binding class assigns them directly.
     */
    @BindView(R.id.ll_buy_card)
    LinearLayout ll_buy_card;

    @BindView(R.id.tv_card_name)
    TextView tv_card_name;

    @BindView(R.id.tv_price)
    TextView tv_price;

    @BindView(R.id.tv_orginal_price)
    TextView tv_orginal_price;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    public BuyCardViewHolder(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void setData(int position, VipCard entity) {

        // setFlags replaces the paint's whole flag set with the strike-through flag, giving the
        // same result on every bind.
        tv_orginal_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间加一横线

        tv_card_name.setText(entity.getVipCardName());
        tv_price.setText(Utils_Math.prettyDoubleStr2(entity.getPrice()));
        // The market price is shown after the home_hint_17 text; both prices are formatted by
        // prettyDoubleStr2.
        tv_orginal_price.setText(mContext.getResources().getString(R.string.home_hint_17)+ Utils_Math.prettyDoubleStr2(entity.getMarketPrice()));

        // Both branches build a full background, so the selected and unselected looks differ only
        // in their two colors, with the same numeric shape arguments.
        if(entity.isSelected()){
            GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE,
                    mContext.getResources().getColor(R.color.card_tran_88), mContext.getResources().getColor(R.color.color_13),
                    2, 8);
            ll_buy_card.setBackgroundDrawable(gradientDrawable);
        }
        else{
            GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE,
                    mContext.getResources().getColor(R.color.color_05), mContext.getResources().getColor(R.color.color_15),
                    2, 8);
            ll_buy_card.setBackgroundDrawable(gradientDrawable);
        }

        // TextUtils.isEmpty is true for both null and "", so either hides the tip; each branch
        // sets the visibility so a row never keeps the state of an item it showed before.
        if(!TextUtils.isEmpty(entity.getSaleTip())){
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(entity.getSaleTip());
        }
        else{
            tv_tips.setVisibility(View.GONE);
        }

    }
}
