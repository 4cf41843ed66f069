/*
 * Connects AboutFragment to its layout. The constructor looks up the two required views, assigns
 * them to the fragment's fields and attaches debouncing click listeners to the two agreement rows,
 * which call onViewClicked. unbind undoes all of this.
 */
package com.dravitro.liao.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View llUserProtoclView;

  private View llPrivate2View;

  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    target.iv_app = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'iv_app'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_user_protocl, "method 'onViewClicked'");
    llUserProtoclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_private_2, "method 'onViewClicked'");
    llPrivate2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
    target.iv_app = null;

    // Removing the listeners drops the anonymous classes that hold the fragment.
    llUserProtoclView.setOnClickListener(null);
    llUserProtoclView = null;
    llPrivate2View.setOnClickListener(null);
    llPrivate2View = null;
  }
}
