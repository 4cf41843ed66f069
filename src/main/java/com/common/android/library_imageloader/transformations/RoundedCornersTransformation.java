/*
 * Glide bitmap transformation whose cache identity is built from a fixed ID string, the radius and
 * the corner type, so Glide's memory and disk caches keep results of different radii apart.
 */
package com.common.android.library_imageloader.transformations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the corners of a bitmap by radius pixels.
 */
public class RoundedCornersTransformation extends BitmapTransformation {

    private static final String ID = "com.common.android.library_imageloader.transformations.RoundedCornersTransformation";

    public enum CornerType {
        ALL
    }

    private final int radius;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Rounds the corners with Glide's helper; outWidth and outHeight are not used, so sizing
        // is left to earlier transformations such as CenterCrop.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
        // Adds eight bytes to the key, the radius and then the corner type's ordinal, each as an
        // int, so radius 8 and radius 12 give different disk cache keys.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerType.ordinal()).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransformation
                && ((RoundedCornersTransformation) o).radius == radius
                && ((RoundedCornersTransformation) o).cornerType == cornerType;
    }

    @Override
    public int hashCode() {
        // Agrees with equals, since equal objects share radius and type; radius 8 with ALL gives
        // ID.hashCode() + 80.
        return ID.hashCode() + radius * 10 + cornerType.ordinal();
    }
}
