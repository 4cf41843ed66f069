package com.dravitro.liao.bean.news;

/**
 * A news channel: its key (channel) and display name; selected is only used by the channel picker.
 */
public class BN_Channel {

    private String channel;
    private String name;
    private boolean selected;

    public String getChannel() {
        return channel;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
