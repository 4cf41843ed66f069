/*
 * Binds CheckResultDialog's host, CameraCheckFragment, no: binds CameraCheckFragment's view fields
 * to views found in the given layout root and routes clicks on tv_check to the fragment's
 * onViewClicked. The constructor needs the layout to exist, because each lookup requires the id to
 * be present with the stated view type. unbind reverses this once, clearing the fields and
 * detaching the click listener.
 */
package com.dravitro.liao.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.liao.R;
import com.dravitro.liao.customview.CameraSurfaceView;

public class CameraCheckFragment_ViewBinding implements Unbinder {
  private CameraCheckFragment target;

  /**
   * Kept so unbind can still detach the click listener after the fragment's own mTvCheck field has
   * been cleared.
   */
  private View tvCheckView;

  public CameraCheckFragment_ViewBinding(final CameraCheckFragment target, View source) {
    this.target = target;

    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'mSurfaceView'", CameraSurfaceView.class);
    target.mIvScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mFrameScan = Utils.findRequiredViewAsType(source, R.id.frame_scan, "field 'mFrameScan'", FrameLayout.class);
    target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
    // Looked up as a plain View first because the same view feeds both the field and the click
    // handler, and the description string names both in any lookup error.
    View view = Utils.findRequiredView(source, R.id.tv_check, "field 'mTvCheck' and method 'onViewClicked'");
    target.mTvCheck = Utils.castView(view, R.id.tv_check, "field 'mTvCheck'", TextView.class);
    tvCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CameraCheckFragment target = this.target;
    // A second call throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mIvScan = null;
    target.mTvResult = null;
    target.mFrameScan = null;
    target.mTvHint = null;
    target.mTvCheck = null;
    target.mLlContainer = null;

    tvCheckView.setOnClickListener(null);
    tvCheckView = null;
  }
}
