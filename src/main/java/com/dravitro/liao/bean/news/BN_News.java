package com.dravitro.liao.bean.news;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.io.Serializable;
import java.util.List;

/**
 * A news article, or a feed-ad row of the news list when nativeExpressAd is set. The ad is
 * transient: Gson and Java serialization both skip it.
 */
public class BN_News implements Serializable {

    private int id;
    private String title;
    private String origin;
    private String release;
    private String cover;
    private List<String> images;
    private String mediaType;
    private String html;
    private transient TTNativeExpressAd nativeExpressAd;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getOrigin() {
        return origin;
    }

    public String getRelease() {
        return release;
    }

    public String getCover() {
        return cover;
    }

    public List<String> getImages() {
        return images;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getHtml() {
        return html;
    }

    public TTNativeExpressAd getNativeExpressAd() {
        return nativeExpressAd;
    }

    public void setNativeExpressAd(TTNativeExpressAd nativeExpressAd) {
        this.nativeExpressAd = nativeExpressAd;
    }
}
