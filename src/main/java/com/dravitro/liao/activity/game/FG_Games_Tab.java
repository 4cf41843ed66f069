/*
 * Builds a tabbed games screen from the string array R.array.football_tab. The same array is given
 * to the AD_Games_Tab adapter that backs the ViewPager and to a MagicIndicator CommonNavigator,
 * which shows one scaling title per entry and a short line under the selected one.
 * ViewPagerHelper.bind then forwards the pager's scroll and selection events to the indicator.
 * Tapping a title updates the navigator at once and then smooth-scrolls the pager. onCreateView
 * must bind the layout before initView runs, because initView uses the bound indicator and pager
 * fields.
 */
package com.dravitro.liao.activity.game;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.common.android.library_common.fragment.tab.FG_Tab;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.adapter.AD_Games_Tab;
import com.dravitro.liao.customview.ScaleTransitionPagerTitleView;
import com.dravitro.liao.customview.indicator.HXLinePagerIndicator;
import com.dravitro.liao.utils.Utils_Event;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class FG_Games_Tab extends FG_Tab {
    @BindView(R.id.indicator)
    MagicIndicator mIndicator;
    @BindView(R.id.vp_game_page)
    ViewPager mVpGamePage;
    protected CommonNavigator commonNavigator;
    protected AD_Games_Tab mADGamesTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initView must come after this line: mIndicator and mVpGamePage are only assigned once
        // the layout is bound, and the FG_Games_Tab_ViewBinding constructor is what fills them.
        View rootView = addChildView(bindView(R.layout.fg_games_tab, container), "");
        initView();
        return rootView;
    }

    private void initView() {
        // This one array is the single source of titles for both the pager adapter and the
        // indicator, so their counts stay equal.
        String[] category = getResources().getStringArray(R.array.football_tab);
        // The child fragment manager keeps the page fragments nested inside this fragment, so they
        // go away with it.
        mADGamesTab = new AD_Games_Tab(getActivity(), getChildFragmentManager());
        mVpGamePage.setAdapter(mADGamesTab);
        //预设标题
        mADGamesTab.setTitles(category);
        // Arrays.asList gives a fixed-size view of the array. The anonymous adapter captures that
        // list and reads it for both getCount and the title text.
        initIndicator(Arrays.asList(category));
    }

    private void initIndicator(final List<String> tabTitles) {
        // With an empty or missing array the method returns early. No navigator is attached to
        // mIndicator, but the pager keeps its adapter.
        if (tabTitles == null || tabTitles.isEmpty()) {
            return;
        }
        commonNavigator = new CommonNavigator(getActivity());
        //adjustmode铺满屏幕
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title uses color_02 when normal and color_06 when selected, at 18 text
                // size. The wrapping CommonPagerTitleView below is what the navigator actually
                // lays out.
                final ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(0.95f);
                titleView.setTextSize(18);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_02));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_06));
                titleView.setText(tabTitles.get(index));

                // Every padding and margin here is an explicit 0 dp. The only spacing comes from
                // the 5 dp bottom margin on the wrapper's FrameLayout params.
                int paddingLeft = UIUtil.dip2px(context, 0);
                int paddingTop = UIUtil.dip2px(context, 0);
                int paddingRight = UIUtil.dip2px(context, 0);
                int paddingBottom = UIUtil.dip2px(context, 0);
                ViewGroup.MarginLayoutParams contentParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                contentParams.rightMargin = UIUtil.dip2px(context, 0);
                contentParams.leftMargin = UIUtil.dip2px(context, 0);
                titleView.setLayoutParams(contentParams);
                titleView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                // The captured index selects this title. The navigator is told about the selection
                // and a zero-offset scroll first, so the highlight and indicator jump to the tab
                // right away; the smooth pager scroll and its bound events follow.
                titleView.setOnClickListener(view -> {
                    commonNavigator.onPageSelected(index);
                    commonNavigator.onPageScrolled(index, 0, 0);
                    mVpGamePage.setCurrentItem(index, true);
                    Utils_Event.onEvent("game_tab_select");
                });

                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                FrameLayout.LayoutParams flContentParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                flContentParams.gravity = Gravity.CENTER;
                flContentParams.rightMargin = UIUtil.dip2px(context, 0);
                flContentParams.leftMargin = UIUtil.dip2px(context, 0);
                flContentParams.bottomMargin = UIUtil.dip2px(context, 5);
                commonPagerTitleView.setContentView(titleView, flContentParams);
                // The navigator sends selection and scroll callbacks to the wrapper, not the inner
                // title. This listener forwards each one to titleView so its colors and scale keep
                // up. onSelected also logs the selection event.
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.onSelected(index, totalCount);
                        Utils_Event.onEvent("game_tab_select");
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        titleView.onDeselected(index, totalCount);
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                        titleView.onLeave(index, totalCount, leavePercent, leftToRight);
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                        titleView.onEnter(index, totalCount, enterPercent, leftToRight);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // MODE_EXACTLY together with setLineWidth draws a fixed 24 dp by 4 dp line under
                // the selected title, whatever the title's width.
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setRoundRadius(2f);
                return indicator;
            }
        });
        // The navigator is attached before binding, so the indicator has its titles when the
        // pager's first events arrive.
        mIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mIndicator, mVpGamePage);
    }
}
