/*
 * ButterKnife binding for FG_Game: the constructor finds four views in the given root, assigns
 * them to the fragment's fields and routes iv_back clicks to onClick through a debouncing
 * listener. unbind clears those fields and the listener, and may be called once only.
 */
package com.dravitro.liao.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class FG_Game_ViewBinding implements Unbinder {
  private FG_Game target;

  private View ivBackView;

  public FG_Game_ViewBinding(final FG_Game target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or of the wrong type, so the layout
    // must contain all four ids.
    target.tvFootabll = Utils.findRequiredViewAsType(source, R.id.tv_footabll, "field 'tvFootabll'", TextView.class);
    target.llScoreFootball = Utils.findRequiredViewAsType(source, R.id.ll_score_football, "field 'llScoreFootball'", LinearLayout.class);
    target.rl_head = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rl_head'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The back view is kept so unbind can detach its click listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FG_Game target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFootabll = null;
    target.llScoreFootball = null;
    target.rl_head = null;
    target.iv_back = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
