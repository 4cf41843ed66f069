/*
 * Connects the news home page fragment to its inflated layout. The constructor looks up four
 * required views by id, assigns them to the fragment's fields, and wires the more button's click
 * to onClick. unbind clears those fields and the click listener, and it may be called only once
 * per binding.
 */
package com.dravitro.liao.activity.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FG_NewsHomePage_ViewBinding implements Unbinder {
  private FG_NewsHomePage target;

  /**
   * Holds the more button so unbind can remove its listener after the fragment field is cleared.
   */
  private View view7f090121;

  public FG_NewsHomePage_ViewBinding(final FG_NewsHomePage target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onClick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    view7f090121 = view;
    // The debouncing listener ignores clicks that come in too close together, so quick taps open
    // at most one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.vp_news_page = Utils.findRequiredViewAsType(source, R.id.vp_news_page, "field 'vp_news_page'", ViewPager.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FG_NewsHomePage target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mIvMore = null;
    target.vp_news_page = null;
    target.mLlContainer = null;

    view7f090121.setOnClickListener(null);
    view7f090121 = null;
  }
}
