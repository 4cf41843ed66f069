package com.common.android.library_imageloader;

import android.graphics.Bitmap;

/**
 * Told how loading one image ended.
 */
public interface BitmapLoadingListener {
    void onSuccess(Bitmap bitmap);

    void onError();
}
