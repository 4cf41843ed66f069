/*
 * All three public methods funnel into load and differ only in the RequestOptions: none,
 * center-crop then rounded corners, or circle crop.
 */
package com.common.android.library_imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.common.android.library_imageloader.transformations.RoundedCornersTransformation;

/**
 * Loads images (a URL, or a drawable id as Integer) into ImageViews through Glide. The
 * placeholder is put in the view at once and stays there if the load fails.
 */
public class GlideImageLoader {

    public void loadImage(Context context, Object model, ImageView imageView, int placeholderResId) {
        load(context, model, imageView, placeholderResId, new RequestOptions());
    }

    public void loadImage(Context context, Object model, ImageView imageView, int placeholderResId, int radius,
                          RoundedCornersTransformation.CornerType cornerType) {
        // CenterCrop runs before the rounding, so the corners are cut on the cropped bitmap that
        // fills the view.
        load(context, model, imageView, placeholderResId,
                new RequestOptions().transform(new CenterCrop(), new RoundedCornersTransformation(radius, cornerType)));
    }

    public void loadCircleImage(Context context, String url, ImageView imageView, int placeholderResId) {
        load(context, url, imageView, placeholderResId, new RequestOptions().transform(new CircleCrop()));
    }

    private void load(Context context, Object model, ImageView imageView, int placeholderResId, RequestOptions options) {
        // A placeholder id of 0 means none: the view keeps whatever it showed before, and Glide
        // gets no placeholder or error image.
        if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId);
            options = options.placeholder(placeholderResId).error(placeholderResId);
        }
        // Glide.with(context) binds the request to the lifecycle Glide derives from that context.
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
