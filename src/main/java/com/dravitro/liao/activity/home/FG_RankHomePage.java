/*
 * Hosts the rankings screen: a ViewPager with two tabs and a MagicIndicator tab strip above it,
 * under the rank_list title. onCreateView binds the layout, then initView creates the pager
 * adapter and attaches it. initCatelog then dismisses the progress dialog, hides the no-network
 * view, builds the indicator and hands the titles to the adapter before selecting the first tab.
 * The adapter must exist before initCatelog runs, because initCatelog casts it and binds the
 * indicator to the pager that uses it.
 */
package com.dravitro.liao.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.util_common.Utils_Dialog;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.home.adapter.AD_RankHome_Page;
import com.dravitro.liao.customview.ScaleTransitionPagerTitleView;
import com.dravitro.liao.customview.indicator.HXLinePagerIndicator;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class FG_RankHomePage extends FG_BtBase {
    /**
     * Tab labels in page order; their count drives the navigator, and the pager adapter receives
     * the same array.
     */
    protected static final String[] TAB_TITLES = {"综合榜","连红榜"};
    @BindView(R.id.vp_ring_page)
    protected ViewPager mViewPager;
    @BindView(R.id.indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.ll_container)
    LinearLayout mLlContainer;
    protected FragmentStatePagerAdapter mPagerAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View child = bindView(R.layout.fg_rank_home_page, container);
        child = addChildView(child, getResources().getString(R.string.rank_list));
        initView();
        initCatelog();
        return child;
    }

    /**
     * A subclass that replaces initAdapter must still produce an AD_RankHome_Page, or the cast
     * here throws ClassCastException.
     */
    protected void initCatelog() {
        Utils_Dialog.dismessProgressDialog();
        hideNoNetworkUI();
        initIndicator();
        ((AD_RankHome_Page) mPagerAdapter).setData(TAB_TITLES);
        mViewPager.setCurrentItem(0, true);
    }

    protected void initAdapter() {
        mPagerAdapter = new AD_RankHome_Page(getActivity(), getChildFragmentManager(), TAB_TITLES);
    }

    /**
     * The no-network view shown here is hidden again by initCatelog, which onCreateView calls
     * right after.
     */
    protected void initView() {
        initAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        showNoNetworkUI();
    }

    CommonNavigator commonNavigator;

    /**
     * Builds a navigator whose titles scale and turn bold when selected, with a line indicator 24
     * dp wide, then binds it to the pager so that swipes and taps keep both in step.
     */
    protected void initIndicator() {
        commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles across the strip's width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setLeftPadding(UIUtil.dip2px(getActivity(), 8));
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(0.95f);
                titleView.setTextSize(16);
                titleView.setNormalColor(ContextCompat.getColor(context, R.color.color_03));
                titleView.setSelectedColor(ContextCompat.getColor(context, R.color.color_06));
                titleView.setBoldTextWhenSelected(true);
                titleView.setText(TAB_TITLES[index]);
                titleView.setPadding(UIUtil.dip2px(context, 8), UIUtil.dip2px(context, 0), UIUtil.dip2px(context, 8), UIUtil.dip2px(context, 0));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Moves the navigator's selection and indicator at once, then lets the
                        // pager smooth-scroll to the same page.
                        commonNavigator.onPageSelected(index);
                        commonNavigator.onPageScrolled(index, 0, 0);
                        mViewPager.setCurrentItem(index, true);
                    }
                });
                // The scaling title is centered inside a CommonPagerTitleView, and the wrapper
                // forwards each selection and scroll callback to it so its color and scale follow
                // the pager.
                CommonPagerTitleView pagerTitleView = new CommonPagerTitleView(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;

                pagerTitleView.setContentView(titleView, layoutParams);
                pagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        titleView.onSelected(index, totalCount);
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

                return pagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                HXLinePagerIndicator indicator = new HXLinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(UIUtil.dip2px(context, 24));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setRoundRadius(2f);
                return indicator;
            }

        });

        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);

    }

}
