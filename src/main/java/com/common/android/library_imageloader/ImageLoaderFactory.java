/*
 * Lazily created single factory that returns the same GlideImageLoader on every obtainImageLoader
 * call.
 */
package com.common.android.library_imageloader;

/**
 * Hands out the app's image loader.
 */
public class ImageLoaderFactory {

    private static ImageLoaderFactory instance;
    /**
     * One loader is shared by all callers; it keeps no state of its own.
     */
    private final GlideImageLoader imageLoader = new GlideImageLoader();

    public static ImageLoaderFactory getInstance() {
        if (instance == null) {
            instance = new ImageLoaderFactory();
        }
        return instance;
    }

    public GlideImageLoader obtainImageLoader() {
        return imageLoader;
    }
}
