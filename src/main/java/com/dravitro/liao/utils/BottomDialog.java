/*
 * Shows an OrgianSelector, built from the given BN_Orgian list, as a full-width dialog 350dp tall
 * that sits at the bottom of the screen. Each constructor calls init after the Dialog super
 * constructor, so the selector exists before any setter runs. Every public setter hands its value
 * straight to that selector, which owns the listeners, colours, text size and the displayed area.
 */
package com.dravitro.liao.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dravitro.liao.R;

import java.util.List;

/**
 * Desc Dialog弹框
 */
public class BottomDialog extends Dialog {

    private OrgianSelector selector;

    public BottomDialog(Context context, List<BN_Orgian> dataSource) {
        super(context, R.style.bottom_dialog);
        init(context, dataSource);
    }

    /**
     * A caller-supplied theme replaces R.style.bottom_dialog, but the width, height and bottom
     * gravity set in init still apply.
     */
    public BottomDialog(Context context, int theme, List<BN_Orgian> dataSource) {
        super(context, theme);
        init(context, dataSource);
    }

    /**
     * No theme is passed here, so R.style.bottom_dialog is not applied and the theme comes from
     * the platform Dialog constructor.
     */
    public BottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener, List<BN_Orgian> dataSource) {
        super(context, cancelable, cancelListener);
        init(context, dataSource);
    }

    /**
     * Every setter dereferences selector, which is why all constructors must reach this method.
     * The content view is set before the window attributes are changed.
     */
    private void init(Context context, List<BN_Orgian> dataSource) {
        selector = new OrgianSelector(context, dataSource);
        setContentView(selector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The height is fixed in dp and converted to pixels; at a density of 2.0, 350dp becomes
        // 700px.
        params.height = BottomDialog.dp2px(context, 350);
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * dp与px之间的转换
     *
     * @param context
     * @param dp
     * @return
     */
    public static int dp2px(Context context, float dp) {
        // Rounds up, so a fraction never shrinks the size: 350dp at a density of 2.625 gives
        // 918.75, which becomes 919px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) Math.ceil(dp * scale);
    }

    /**
     * 设置地区点击事件
     *
     * @param onAddressSelectedListener
     */
    public void setOnAddressSelectedListener(OnOrgainSelectedListener onAddressSelectedListener) {
        selector.setOnAddressSelectedListener(onAddressSelectedListener);
    }

    /**
     * 设置弹框关闭监听
     *
     * @param onDialogCloseListener
     */
    public void setDialogDismisListener(OrgianSelector.OnDialogCloseListener onDialogCloseListener) {
        selector.setOnDialogCloseListener(onDialogCloseListener);
    }

    /**
     * 设置地区位置监听
     *
     * @param selectorAreaPositionListener
     */
    public void setSelectorAreaPositionListener(OrgianSelector.onSelectorAreaPositionListener selectorAreaPositionListener) {
        selector.setOnSelectorAreaPositionListener(selectorAreaPositionListener);
    }

    /**
     * 设置被选中item颜色值
     *
     * @param textSelectColor 颜色值
     */
    public void setTextSelectedColor(int textSelectColor) {
        selector.setTextSelectedColor(textSelectColor);
    }

    /**
     * 设置未选中item颜色值
     *
     * @param textUnSelectColor 颜色值
     */
    public void setTextUnSelectedColor(int textUnSelectColor) {
        selector.setTextUnSelectedColor(textUnSelectColor);
    }

    /**
     * 设置字体大小
     *
     * @param textSize 字体大小
     */
    public void setTextSize(float textSize) {
        selector.setTextSize(textSize);
    }

    /**
     * 设置view整体的背景颜色
     *
     * @param backgroundColor 颜色值
     */
    public void setBackgroundColor(int backgroundColor) {
        selector.setBackgroundColor(backgroundColor);
    }

    /**
     * 设置的指示器背景颜色
     *
     * @param indicatorBackgroundColor 颜色值
     */
    public void setIndicatorBackgroundColor(int indicatorBackgroundColor) {
        selector.setIndicatorBackgroundColor(indicatorBackgroundColor);
    }

    /**
     * 设置的指示器背景颜色
     *
     * @param indicatorBackgroundColor 颜色值
     */
    public void setIndicatorBackgroundColor(String indicatorBackgroundColor) {
        selector.setIndicatorBackgroundColor(indicatorBackgroundColor);
    }

    /**
     * 地区
     *
     * @param provinceName     省名称
     * @param provincePosition 省位置
     * @param cityName         城市名称
     * @param cityPosition     城市位置
     * @param districtName     区域名称
     * @param districtPosition 区域位置
     * @param streetName       乡镇名称
     * @param streetPosition   乡镇位置
     */
    public void setDisplaySelectorArea(String provinceName, int provincePosition, String cityName, int cityPosition, String districtName, int districtPosition, String streetName, int streetPosition) {
        // All eight names and positions are passed unchanged, in the same order, to the selector's
        // getSelectedArea.
        selector.getSelectedArea(provinceName, provincePosition, cityName, cityPosition, districtName, districtPosition, streetName, streetPosition);
    }

}
