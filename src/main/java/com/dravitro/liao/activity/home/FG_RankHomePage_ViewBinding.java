/*
 * Fills the rankings host fragment's indicator, pager and container fields from views looked up by
 * id under the root view, failing if any view is absent or of another type. unbind nulls the three
 * fields and the stored target, so calling it a second time throws IllegalStateException.
 */
package com.dravitro.liao.activity.home;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FG_RankHomePage_ViewBinding implements Unbinder {
  private FG_RankHomePage target;

  public FG_RankHomePage_ViewBinding(FG_RankHomePage target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_ring_page, "field 'mViewPager'", ViewPager.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FG_RankHomePage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mLlContainer = null;
  }
}
