/*
 * Binds the two views FG_Games_Tab needs. The constructor looks up the indicator and the pager in
 * the source view as required views of fixed type and assigns them to the target's fields. unbind
 * clears both fields and drops the target.
 */
package com.dravitro.liao.activity.game;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FG_Games_Tab_ViewBinding implements Unbinder {
  private FG_Games_Tab target;

  public FG_Games_Tab_ViewBinding(FG_Games_Tab target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mVpGamePage = Utils.findRequiredViewAsType(source, R.id.vp_game_page, "field 'mVpGamePage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FG_Games_Tab target = this.target;
    // Clearing target first makes a second unbind call fail here, instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mVpGamePage = null;
  }
}
