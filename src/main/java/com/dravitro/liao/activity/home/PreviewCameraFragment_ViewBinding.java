/*
 * Connects PreviewCameraFragment's two view fields to views in source and routes tv_check taps to
 * onViewClicked; unbind undoes both.
 */
package com.dravitro.liao.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class PreviewCameraFragment_ViewBinding implements Unbinder {
  private PreviewCameraFragment target;

  private View tvCheckView;

  public PreviewCameraFragment_ViewBinding(final PreviewCameraFragment target, View source) {
    this.target = target;

    View view;
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    // findRequiredView throws if tv_check is missing from source; the view is kept in tvCheckView
    // so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick burst of clicks calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    final PreviewCameraFragment target = this.target;
    // unbind may run only once; a second call throws because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvCheck = null;

    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
