/*
 * Binds the five views of the live-match layout onto FG_MatchFontLiving's fields by id and nulls
 * them again on unbind. No click handlers are attached, so unbind has only fields to clear.
 */
package com.dravitro.liao.activity.game;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class FG_MatchFontLiving_ViewBinding implements Unbinder {
  private FG_MatchFontLiving target;

  public FG_MatchFontLiving_ViewBinding(FG_MatchFontLiving target, View source) {
    this.target = target;

    target.mIvNoDataRecommend = Utils.findRequiredViewAsType(source, R.id.iv_no_data_recommend, "field 'mIvNoDataRecommend'", ImageView.class);
    target.mTvNoCommentData = Utils.findRequiredViewAsType(source, R.id.tv_no_comment_data, "field 'mTvNoCommentData'", TextView.class);
    target.mLlNoDataRecommend = Utils.findRequiredViewAsType(source, R.id.ll_no_data_recommend, "field 'mLlNoDataRecommend'", LinearLayout.class);
    target.mLlWebview = Utils.findRequiredViewAsType(source, R.id.ll_webview, "field 'mLlWebview'", LinearLayout.class);
    target.wb_living = Utils.findRequiredViewAsType(source, R.id.wb_living, "field 'wb_living'", WebView.class);
  }

  @Override
  public void unbind() {
    FG_MatchFontLiving target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvNoDataRecommend = null;
    target.mTvNoCommentData = null;
    target.mLlNoDataRecommend = null;
    target.mLlWebview = null;
    target.wb_living = null;
  }
}
