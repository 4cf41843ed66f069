/*
 * Binds FG_NewsDetail's title, source, time, ad container and WebView fields by id from the
 * inflated layout; unbind nulls them.
 */
package com.dravitro.liao.activity.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class FG_NewsDetail_ViewBinding implements Unbinder {
  private FG_NewsDetail target;

  public FG_NewsDetail_ViewBinding(FG_NewsDetail target, View source) {
    this.target = target;

    target.tv_news_title = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tv_news_title'", TextView.class);
    target.tv_source = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tv_source'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    // The wb_html view goes into the appView field; like the others, the lookup throws if the view
    // is absent or is not a WebView.
    target.appView = Utils.findRequiredViewAsType(source, R.id.wb_html, "field 'appView'", WebView.class);
  }

  @Override
  public void unbind() {
    // After this rl_ad is null, which the ad render callback in FG_NewsDetail checks before adding
    // a view; a second unbind throws.
    FG_NewsDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_news_title = null;
    target.tv_source = null;
    target.tv_time = null;
    target.rl_ad = null;
    target.appView = null;
  }
}
