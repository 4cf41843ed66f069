/*
 * Holds the settings for one carousel page and turns them into a view. Setters store the image
 * address, scale type, click listener, fallback image and bitmap listener, and the first three
 * return this for chaining. Subclasses build their view in getView and call bindEventAndShow,
 * which wires the click, applies the scale type and starts loading. The Bundle lets callers attach
 * their own data, which stays with the page and can be read back in the click callback.
 */
package com.common.android.library_autoscrollview.slideview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.android.library_imageloader.BitmapLoadingListener;
import com.common.android.library_imageloader.ImageLoaderFactory;

/**
 * 轮播图的一页：图片地址、缩放方式、点击事件、附带数据
 */
public abstract class BaseSliderView {

    public enum ScaleType {
        CenterCrop
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }

    protected Context mContext;
    /**
     * One Bundle per page, returned as is by getBundle, so callers fill it in place.
     */
    private final Bundle mBundle = new Bundle();
    private String mUrl;
    private ScaleType mScaleType = ScaleType.CenterCrop;
    /**
     * Stays 0 until setImageloaderFailShowResId is called, and is passed to the loader unchanged.
     */
    private int mFailShowResId;
    private OnSliderClickListener mOnSliderClickListener;
    private BitmapLoadingListener mBitmapLoadingListener;

    protected BaseSliderView(Context context) {
        this.mContext = context;
    }

    public BaseSliderView image(String url) {
        this.mUrl = url;
        return this;
    }

    public BaseSliderView setScaleType(ScaleType scaleType) {
        this.mScaleType = scaleType;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.mOnSliderClickListener = listener;
        return this;
    }

    /**
     * 图片加载失败时显示的图片
     */
    public void setImageloaderFailShowResId(int resId) {
        this.mFailShowResId = resId;
    }

    public void setBitmapLoadingListener(BitmapLoadingListener listener) {
        this.mBitmapLoadingListener = listener;
    }

    public Bundle getBundle() {
        return mBundle;
    }

    /**
     * 这一页的View
     */
    public abstract View getView();

    /**
     * 设置点击事件并加载图片
     */
    protected void bindEventAndShow(View view, ImageView target) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnSliderClickListener != null) {
                    // Hands back the page itself so the listener can read its Bundle.
                    mOnSliderClickListener.onSliderClick(BaseSliderView.this);
                }
            }
        });
        // CenterCrop is the only scale type, so every page is center-cropped unless setScaleType
        // was given null.
        if (mScaleType == ScaleType.CenterCrop) {
            target.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext, mUrl, target, mFailShowResId);
        // A second, separate Glide request runs only when a bitmap listener is set. It reports the
        // decoded Bitmap or the failure to that listener and does not touch the ImageView.
        if (mBitmapLoadingListener != null) {
            // 图片尺寸交给监听者（Glide有缓存，不会重复下载）
            Glide.with(mContext).asBitmap().load(mUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    mBitmapLoadingListener.onSuccess(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    mBitmapLoadingListener.onError();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }
}
