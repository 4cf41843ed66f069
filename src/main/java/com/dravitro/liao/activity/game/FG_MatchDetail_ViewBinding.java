/*
 * Binds the views of the match-detail layout onto an FG_MatchDetail instance's fields and wires
 * the back image to its onViewClicked handler. The constructor finds each view by id under the
 * source view and assigns it to the target. It fails with ButterKnife's exception if a required id
 * is absent or holds another view class. unbind later clears every field and the click listener.
 * Calls must come in that order, and unbind works only once, since a second call finds target
 * already null and throws.
 */
package com.dravitro.liao.activity.game;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dravitro.liao.R;

public class FG_MatchDetail_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same instance's fields; set to null once unbind has run, which
   * marks the binding as spent.
   */
  private FG_MatchDetail target;

  /**
   * Held apart from target.mIvBack so unbind can still detach the click listener after the
   * target's field has been nulled.
   */
  private View ivBackView;

  public FG_MatchDetail_ViewBinding(final FG_MatchDetail target, View source) {
    this.target = target;

    View view;
    // The description string passed with each id is what ButterKnife puts into its error message
    // when the view is missing or of the wrong class.
    target.appbar_layout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbar_layout'", AppBarLayout.class);
    target.collapse_toobar = Utils.findRequiredViewAsType(source, R.id.collapse_toobar, "field 'collapse_toobar'", CollapsingToolbarLayout.class);
    // The id is spelled toobar while the field is toolbar, so renaming either the layout id or the
    // field must keep this pair in step.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'toolbar'", Toolbar.class);
    target.mTvLeageName = Utils.findRequiredViewAsType(source, R.id.tv_leage_name, "field 'mTvLeageName'", TextView.class);
    target.mTvGameTime = Utils.findRequiredViewAsType(source, R.id.tv_game_time, "field 'mTvGameTime'", TextView.class);
    target.mIvGameStatus = Utils.findRequiredViewAsType(source, R.id.iv_game_status, "field 'mIvGameStatus'", ImageView.class);
    target.mIvHome = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'mIvHome'", ImageView.class);
    target.mTvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'mTvHomeName'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mTvScore'", TextView.class);
    target.mTvRecommendCount = Utils.findRequiredViewAsType(source, R.id.tv_recommend_count, "field 'mTvRecommendCount'", TextView.class);
    target.mIvVistor = Utils.findRequiredViewAsType(source, R.id.iv_vistor, "field 'mIvVistor'", ImageView.class);
    target.mTvVistorName = Utils.findRequiredViewAsType(source, R.id.tv_vistor_name, "field 'mTvVistorName'", TextView.class);
    // Fetched as a plain View first because the same reference is used three times: cast into the
    // field, stored for unbind, and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTvGameIntro = Utils.findRequiredViewAsType(source, R.id.tv_game_intro, "field 'mTvGameIntro'", TextView.class);
    target.mIvHomeTitle = Utils.findRequiredViewAsType(source, R.id.iv_home_title, "field 'mIvHomeTitle'", ImageView.class);
    target.mTvHomeScore = Utils.findRequiredViewAsType(source, R.id.tv_home_score, "field 'mTvHomeScore'", TextView.class);
    target.mTvVsTime = Utils.findRequiredViewAsType(source, R.id.tv_vs_time, "field 'mTvVsTime'", TextView.class);
    target.mTvAwayScore = Utils.findRequiredViewAsType(source, R.id.tv_away_score, "field 'mTvAwayScore'", TextView.class);
    target.mIvAwayTitle = Utils.findRequiredViewAsType(source, R.id.iv_away_title, "field 'mIvAwayTitle'", ImageView.class);
    target.mLlGameIntro = Utils.findRequiredViewAsType(source, R.id.ll_game_intro, "field 'mLlGameIntro'", LinearLayout.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", TabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FG_MatchDetail target = this.target;
    // target is copied to a local so the binding's own reference can be nulled before the fields
    // are cleared through the local.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appbar_layout = null;
    target.collapse_toobar = null;
    target.toolbar = null;
    target.mTvLeageName = null;
    target.mTvGameTime = null;
    target.mIvGameStatus = null;
    target.mIvHome = null;
    target.mTvHomeName = null;
    target.mTvScore = null;
    target.mTvRecommendCount = null;
    target.mIvVistor = null;
    target.mTvVistorName = null;
    target.mIvBack = null;
    target.mTvGameIntro = null;
    target.mIvHomeTitle = null;
    target.mTvHomeScore = null;
    target.mTvVsTime = null;
    target.mTvAwayScore = null;
    target.mIvAwayTitle = null;
    target.mLlGameIntro = null;
    target.mTablayout = null;
    target.mViewpager = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // keeps the fragment reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
