/*
 * A base Fragment for banner carousels. onCreateView inflates the shared banner layout and keeps
 * its default image. Subclasses implement showBanners to fill the carousel and use the protected
 * fields for state. noBanner tears the carousel down and shows the default image again. A slider
 * click goes to the registered BannerEvent with the page index, and onDestroyView stops
 * auto-scrolling.
 */
package com.common.android.library_common.util_common.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.common.android.library_autoscrollview.InfiniteIndicatorLayout;
import com.common.android.library_autoscrollview.slideview.BaseSliderView;
import com.common.android.library_common.R;
import com.common.android.library_common.fragment.FG_BtBase;

import java.util.List;

/**
 * 轮播图Fragment基类：布局里有默认图和放轮播控件的rlScrlooView，点击某一页交给BannerEvent
 */
public abstract class FG_BannerBase extends FG_BtBase implements BaseSliderView.OnSliderClickListener {

    public interface BannerEvent {
        void bannerClick(int position);
    }

    protected int bannerTime = 5000;// 自动轮播间隔(毫秒)
    /**
     * The fields from here on belong to subclasses; in this class only noBanner writes hasAddViews
     * and mAnimCircleIndicator.
     */
    protected List<String> banners;
    protected ImageView defaultBannerImg;
    protected InfiniteIndicatorLayout mAnimCircleIndicator;
    protected InfiniteIndicatorLayout.IndicatorType mIndicatorType;
    protected boolean hasAddViews;
    protected boolean viewInit;
    protected boolean isPostRefreshComplete;
    protected boolean showBigBgImg;
    /**
     * This can be null; onSliderClick then ignores clicks.
     */
    private BannerEvent mBannerEvent;

    protected abstract void showBanners(List<String> banners);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the Fragment manager adds it.
        View view = inflater.inflate(R.layout.lib_fg_banner, container, false);
        defaultBannerImg = view.findViewById(R.id.lib_iv_default_banner);
        return view;
    }

    public void setBannerEvent(BannerEvent bannerEvent) {
        this.mBannerEvent = bannerEvent;
    }

    /**
     * 没有轮播图时显示默认图
     */
    protected void noBanner(RelativeLayout rl) {
        // The indicator is stopped and dropped, so showing banners again has to create a new one.
        if (mAnimCircleIndicator != null) {
            mAnimCircleIndicator.stopAutoScroll();
            mAnimCircleIndicator = null;
        }
        // A null container is allowed; then only the indicator and the flags are reset.
        if (rl != null) {
            rl.removeAllViews();
            rl.setVisibility(View.GONE);
        }
        hasAddViews = false;
        if (defaultBannerImg != null) {
            defaultBannerImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        if (mBannerEvent != null) {
            // The position is the int stored under "index" in the slider's bundle; Bundle.getInt
            // returns 0 when the key is absent, so sliders built without it all report position 0.
            mBannerEvent.bannerClick(slider.getBundle().getInt("index"));
        }
    }

    @Override
    public void onDestroyView() {
        // Auto-scroll is stopped before the view goes away, but the indicator reference is kept.
        if (mAnimCircleIndicator != null) {
            mAnimCircleIndicator.stopAutoScroll();
        }
        super.onDestroyView();
    }
}
