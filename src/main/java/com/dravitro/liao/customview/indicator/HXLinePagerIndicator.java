/*
 * A LinePagerIndicator given a single line color from the app's color_06 resource at construction.
 * No other line setting is changed here.
 */
package com.dravitro.liao.customview.indicator;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.dravitro.liao.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 页签下的指示线，默认用选中标题的主题色（color_06）。
 */
public class HXLinePagerIndicator extends LinePagerIndicator {

    public HXLinePagerIndicator(Context context) {
        super(context);
        setColors(ContextCompat.getColor(context, R.color.color_06));
    }
}
