/*
 * Shows a home-screen image carousel built from a list of BN_OpVo items and opens a screen when a
 * slide is tapped. showHomeBanners stores the items, marks the pull-to-refresh as posted complete,
 * maps each item to its cover URL in list order and hands those URLs to showBanners. showBanners
 * throws away any previous indicator and builds a new InfiniteIndicatorLayout with one
 * DefaultSliderView per URL. Because onCreateView registers this fragment as the banner event
 * handler, taps reach bannerClick as slide indices, which it looks up in homeBanners. The first
 * image that loads resizes the container to the screen width; the shared viewInit flag limits this
 * to once per showBanners call.
 */
package com.dravitro.liao.activity.home;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.common.android.library_autoscrollview.InfiniteIndicatorLayout;
import com.common.android.library_autoscrollview.indicator.CircleIndicator;
import com.common.android.library_autoscrollview.slideview.BaseSliderView;
import com.common.android.library_autoscrollview.slideview.DefaultSliderView;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.view.FG_BannerBase;
import com.common.android.library_imageloader.BitmapLoadingListener;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.op.BN_OpVo;
import com.dravitro.liao.utils.Utils_Logic;

import java.util.ArrayList;
import java.util.List;

public class FG_HomeBannerBase extends FG_BannerBase implements FG_BannerBase.BannerEvent{
     
	/**
	 * Applied to each indicator that showBanners creates, so a subclass must change it before
	 * calling showHomeBanners.
	 */
	protected InfiniteIndicatorLayout.IndicatorPosition indicatorPosition = InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom;

	/**
	 * Its order must match the slide order. showHomeBanners replaces the reference with the
	 * caller's list, and null is tolerated: fetchBannerUrls then yields no URLs.
	 */
	protected List<BN_OpVo> homeBanners = new ArrayList<BN_OpVo>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = super.onCreateView(inflater, container, savedInstanceState);
		// Set after the base view is created, so showBanners takes the type-taking constructor for
		// the AnimLine style.
		mIndicatorType= InfiniteIndicatorLayout.IndicatorType.AnimLine;
		// Registers this fragment as the banner event handler; this is the route by which slide
		// taps reach bannerClick.
		setBannerEvent(this);
		return rootView;
	}

	@Override
	public void bannerClick(int position) {
		if (homeBanners != null) {
			// position is a slide index. It lines up with homeBanners only because fetchBannerUrls
			// keeps the list order.
			BN_OpVo banner = homeBanners.get(position);
			// The helper may return null for a banner it cannot route, and in that case the tap
			// does nothing.
			Intent intent = Utils_Logic.forwardHomeTemplate(getActivity(), banner.getBoot(), banner.getTitle());
			if (intent != null) {
				startActivity(intent);
			}
		}
	}

	// ----------------------------------Banner图逻辑----------------------------------
	protected List<String> fetchBannerUrls() {
		List<String> banners = new ArrayList<String>();
		// A null list gives an empty URL list, which sends showBanners into its noBanner branch.
		if (homeBanners != null) {
			for (BN_OpVo info : homeBanners) {
				banners.add(info.getCover());
			}
		}
		return banners;
	}
    
	protected void showHomeBanners(List<BN_OpVo> homeBanners) {
		// Marks the refresh as finished before the new banners are shown, whether or not the list
		// has any items.
		refreshFinish();
		this.homeBanners = homeBanners;
		showBanners(fetchBannerUrls());
	}
    
	// ----------------------------------Banner图逻辑----------------------------------

	@Override
	protected void showBanners(List<String> banners) {
		// Cleared so that the next successful image load resizes the container for this new set of
		// slides.
		viewInit=false;
		// If the fragment has no view, this returns before this.banners is replaced.
		if (getView() == null) {
			return;
		}


		// An unchanged list is only logged; the carousel is still rebuilt below.
		if (this.banners != null && this.banners.size() == banners.size() && this.banners.containsAll(banners)
				&& hasAddViews) {
			DebugLog.v("###########RRRRRRRR BANNER NOT CHANGED");
		}
		this.banners = banners;
		final RelativeLayout rl = getView().findViewById(R.id.rlScrlooView);
        
		if (this.banners != null && this.banners.size()>0) {
			// Stops the previous indicator's auto-scroll before it is replaced.
			if(mAnimCircleIndicator!=null){
				mAnimCircleIndicator.stopAutoScroll();
				mAnimCircleIndicator = null;
			}
			// Only AnimLine and CircleNew pass the type to the constructor; any other type gets
			// the default indicator.
			if (mIndicatorType == InfiniteIndicatorLayout.IndicatorType.AnimLine ||
					mIndicatorType == InfiniteIndicatorLayout.IndicatorType.CircleNew) {
				mAnimCircleIndicator = new InfiniteIndicatorLayout(mIndicatorType, SApplication.getContext());
			} else{
				mAnimCircleIndicator = new InfiniteIndicatorLayout(SApplication.getContext());
			}
			mAnimCircleIndicator.setIndicatorPosition(indicatorPosition);
			int bannerSize = this.banners.size();
			for (int i = 0; i < bannerSize; i++) {
				final DefaultSliderView dsv = new DefaultSliderView(getActivity());
				// The fallback image shown on a failed load depends on showBigBgImg.
				dsv.setImageloaderFailShowResId(showBigBgImg? R.drawable.bg_nomal_two : R.drawable.img_default_banner);

				dsv.image(this.banners.get(i))
				.setScaleType(BaseSliderView.ScaleType.CenterCrop)
				.setOnSliderClickListener(this);
				mAnimCircleIndicator.addSlider(dsv);
				dsv.getBundle().putInt("index", i);

				// Every slide gets its own listener, but only the first successful load while
				// viewInit is false changes the layout.
				dsv.setBitmapLoadingListener(new BitmapLoadingListener() {
					@Override
					public void onSuccess(Bitmap bitmap) {
						try {
							if (defaultBannerImg != null) {


								defaultBannerImg.setVisibility(View.GONE);
							}
							if (rl != null) {
								rl.setVisibility(View.VISIBLE);
							}
							if(bitmap != null){
								int bitmapWidth = bitmap.getWidth(); // 获取图片宽度
								int bitmapHeight = bitmap.getHeight(); // 获取图片高度

								// 1280 is the fallback width when the fragment is detached.
								// Example: on a 1080-wide screen a 750x300 bitmap gives scaleWidth
								// 1.44 and picHeight 432.
								int screenWidth = 1280;
								if (getActivity() != null) {
									screenWidth = Utils_Screen.getScreenWidth(getActivity());
								}
								float scaleWidth = (float)screenWidth/bitmapWidth;
								int picHeight = (int) (bitmapHeight * scaleWidth);

								if (! viewInit) {
									viewInit = true;

									ViewGroup.MarginLayoutParams lp = null;
									// The layout params class must match the parent's type. For
									// any other parent, lp stays null and rl keeps its current
									// size.
									if (rl.getParent() instanceof FrameLayout) {
										lp = new FrameLayout.LayoutParams(screenWidth, picHeight);
									} else if (rl.getParent() instanceof RelativeLayout) {
										lp = new RelativeLayout.LayoutParams(screenWidth, picHeight);
									} else if (rl.getParent() instanceof LinearLayout) {
										lp = new LinearLayout.LayoutParams(screenWidth, picHeight);
									}
									if (lp != null && rl != null) {
										rl.setLayoutParams(lp);

										android.view.animation.Animation anim = AnimationUtils.loadAnimation(getActivity(),
												R.anim.scale_in);
										rl.startAnimation(anim);
									}

								}
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}

					@Override
					public void onError() {

					}
				});

			}
			// Touching a slide does not pause auto-scrolling.
			mAnimCircleIndicator.setStopScrollWhenTouch(false);
			if (mAnimCircleIndicator.getPagerIndicator() instanceof CircleIndicator){
				CircleIndicator cc = (CircleIndicator) mAnimCircleIndicator.getPagerIndicator();
				cc.setCentered(true);
				// Unselected dots are white at alpha 126 of 255, about half opacity.
				cc.setPageColor(Color.argb(126, 255, 255, 255));
				cc.setFillColor(SApplication.getContext().getResources().getColor(R.color.color_05));
				cc.setStrokeWidth(0);
			}
			// Clears the old indicator so the container holds only the new one.
			rl.removeAllViews();
			rl.addView(mAnimCircleIndicator);
			hasAddViews = true;
			// A single banner neither auto-scrolls nor wraps around; two or more banners do both.
			if (this.banners.size() > 1) {
				mAnimCircleIndicator.startAutoScroll(bannerTime);
				mAnimCircleIndicator.setInfinite(true);
			} else {
				mAnimCircleIndicator.setInfinite(false);
			}
		} else {
			// Reached when the URL list is empty.
			noBanner(rl);
		}
	}

    protected void refreshFinish() {

    	// 回下拉刷新状态
        if (!isPostRefreshComplete) {
        	isPostRefreshComplete = true;
        }

    }

}
