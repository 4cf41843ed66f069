/*
 * Looks up each of the holder's three views by id in the row view, assigns it to the matching
 * field, and clears the fields again in unbind.
 */
package com.dravitro.liao.activity.hint.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class VideoListViewHolder_ViewBinding implements Unbinder {
    private VideoListViewHolder target;

    public VideoListViewHolder_ViewBinding(VideoListViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type.
        target.iv_video = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'iv_video'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoListViewHolder target = this.target;
        // A second unbind finds target already null and throws, so a binding can be cleared only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_video = null;
        target.tv_title = null;
        target.tv_count = null;
    }
}
