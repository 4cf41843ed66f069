/*
 * Shows a list of image URLs in a full-screen black dialog, one ViewPager page per URL, starting
 * at the given index. The adapter creates an ImageView for each page when the pager asks for it,
 * loads the URL into it through the shared image loader, and removes it when the pager destroys
 * that page. A tap on any image closes the dialog.
 */
package com.common.android.library_common.util_common.view.photoview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.common.android.library_imageloader.ImageLoaderFactory;

import java.util.List;

/**
 * 全屏查看图片，左右滑动切换，点击关闭
 */
public class PhotoPreview {

    private final Context mContext;
    private final List<String> mUrls;
    /**
     * This is the index of the first page shown; ViewPager clamps it to the valid range.
     */
    private final int mPosition;

    public PhotoPreview(Context context, List<String> urls, int position) {
        this.mContext = context;
        this.mUrls = urls;
        this.mPosition = position;
    }

    public void show() {
        // The full-screen theme removes the title bar and status bar.
        final Dialog dialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewPager viewPager = new ViewPager(mContext);
        viewPager.setBackgroundColor(Color.BLACK);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty list gives zero pages, so the dialog shows only the black background.
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its ImageView, so the pager matches pages by identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Every page closes the same dialog, which the listener captures from show().
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // The loader is fetched from the factory for each page as it is created.
                ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext, mUrls.get(position), imageView, 0);
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This must come after setAdapter, because a ViewPager without an adapter ignores
        // setCurrentItem.
        viewPager.setCurrentItem(mPosition);
        dialog.setContentView(viewPager);
        // The layout is set after setContentView so the window fills the screen.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.show();
    }
}
