/*
 * Read-only tutorial video entry; the view count is a string, so it is shown as given.
 */
package com.dravitro.liao.bean.mac;

/**
 * One tutorial video.
 */
public class VideoHint {

    private String description;
    private String iconUrl;
    private String viewNumber;

    public String getDescription() {
        return description;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getViewNumber() {
        return viewNumber;
    }
}
