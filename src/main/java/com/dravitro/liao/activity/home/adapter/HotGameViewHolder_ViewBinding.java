/*
 * Connects the ten view fields of HotGameViewHolder to the views with matching ids inside a match
 * row, and clears them on unbind. The holder and this class must agree on field names and view
 * types. Each lookup names its field, so a failed lookup can report which field it was.
 */
package com.dravitro.liao.activity.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class HotGameViewHolder_ViewBinding implements Unbinder {
  private HotGameViewHolder target;

  public HotGameViewHolder_ViewBinding(HotGameViewHolder target, View source) {
    this.target = target;

    // Every lookup is required. If an id is missing from the row layout, or the view is not the
    // declared class, construction fails at once.
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.tv_home = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tv_home'", TextView.class);
    target.tv_home_score = Utils.findRequiredViewAsType(source, R.id.tv_home_score, "field 'tv_home_score'", TextView.class);
    target.iv_away = Utils.findRequiredViewAsType(source, R.id.iv_away, "field 'iv_away'", ImageView.class);
    target.tv_away = Utils.findRequiredViewAsType(source, R.id.tv_away, "field 'tv_away'", TextView.class);
    target.tv_away_score = Utils.findRequiredViewAsType(source, R.id.tv_away_score, "field 'tv_away_score'", TextView.class);
    target.tv_game = Utils.findRequiredViewAsType(source, R.id.tv_game, "field 'tv_game'", TextView.class);
    target.ll_hot_root = Utils.findRequiredViewAsType(source, R.id.ll_hot_root, "field 'll_hot_root'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotGameViewHolder target = this.target;
    // Unbinding twice throws. The target is nulled before its fields are cleared, so a repeated
    // call is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the holder's view fields are null, so setData must not run on it again.
    target.tv_status = null;
    target.tv_time = null;
    target.iv_home = null;
    target.tv_home = null;
    target.tv_home_score = null;
    target.iv_away = null;
    target.tv_away = null;
    target.tv_away_score = null;
    target.tv_game = null;
    target.ll_hot_root = null;
  }
}
