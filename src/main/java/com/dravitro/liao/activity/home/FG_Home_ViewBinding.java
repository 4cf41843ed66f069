/*
 * Binds FG_Home's views: the constructor finds each required view in source, checks its type and
 * stores it in the matching FG_Home field. Four of those views also get debouncing click listeners
 * that forward to target.onViewClicked. unbind clears every field and removes those listeners, and
 * it can run only once for each binding.
 */
package com.dravitro.liao.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.android.library_common.util_common.view.MyGridView;
import com.common.android.library_common.util_common.view.MyListView;
import com.common.android.library_common.util_common.view.xpull2refresh.PullRefreshLayout;
import com.common.android.library_common.util_common.view.xpull2refresh.XScrollView;
import com.dravitro.liao.R;
import com.zhouwei.mzbanner.MZBannerView;

public class FG_Home_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it to detect a second call.
   */
  private FG_Home target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View viewHotRank;

  private View viewHotGame;

  private View viewHotNews;

  private View viewVipEnter;

  public FG_Home_ViewBinding(final FG_Home target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names the field.
    target.mViewRedPoint = Utils.findRequiredView(source, R.id.view_red_point, "field 'mViewRedPoint'");
    target.mFlMessage = Utils.findRequiredViewAsType(source, R.id.fl_message, "field 'mFlMessage'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_hot_rank, "field 'll_hot_rank' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout.
    target.ll_hot_rank = Utils.castView(view, R.id.ll_hot_rank, "field 'll_hot_rank'", LinearLayout.class);
    viewHotRank = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_game, "field 'll_hot_game' and method 'onViewClicked'");
    target.ll_hot_game = Utils.castView(view, R.id.ll_hot_game, "field 'll_hot_game'", LinearLayout.class);
    viewHotGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hot_news, "field 'll_hot_news' and method 'onViewClicked'");
    target.ll_hot_news = Utils.castView(view, R.id.ll_hot_news, "field 'll_hot_news'", LinearLayout.class);
    viewHotNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These lists, grids and scroll containers are bound without listeners, so unbind only nulls
    // their fields.
    target.gv_hot_di = Utils.findRequiredViewAsType(source, R.id.gv_hot_di, "field 'gv_hot_di'", MyGridView.class);
    target.gv_hot_game = Utils.findRequiredViewAsType(source, R.id.gv_hot_game, "field 'gv_hot_game'", MyGridView.class);
    target.lv_hot_news = Utils.findRequiredViewAsType(source, R.id.lv_hot_news, "field 'lv_hot_news'", MyListView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.x_scrollveiw, "field 'scrollView'", XScrollView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mRefreshLayout'", PullRefreshLayout.class);
    target.rv_hot_game = Utils.findRequiredViewAsType(source, R.id.rv_hot_game, "field 'rv_hot_game'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_vip_enter, "field 'll_vip_enter' and method 'onViewClicked'");
    target.ll_vip_enter = Utils.castView(view, R.id.ll_vip_enter, "field 'll_vip_enter'", LinearLayout.class);
    viewVipEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  public void unbind() {
    FG_Home target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.mViewRedPoint = null;
    target.mFlMessage = null;
    target.ll_hot_rank = null;
    target.ll_hot_game = null;
    target.ll_hot_news = null;
    target.gv_hot_di = null;
    target.gv_hot_game = null;
    target.lv_hot_news = null;
    target.scrollView = null;
    target.mRefreshLayout = null;
    target.rv_hot_game = null;
    target.ll_vip_enter = null;
    target.banner = null;

    // Removing each listener stops clicks from reaching the released fragment.
    viewHotRank.setOnClickListener(null);
    viewHotRank = null;
    viewHotGame.setOnClickListener(null);
    viewHotGame = null;
    viewHotNews.setOnClickListener(null);
    viewHotNews = null;
    viewVipEnter.setOnClickListener(null);
    viewVipEnter = null;
  }
}
