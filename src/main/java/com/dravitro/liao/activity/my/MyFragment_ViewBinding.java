/*
 * Connects the views of the fragment's inflated layout to fourteen fields on MyFragment and sends
 * clicks on twelve of those views to its single onViewClicked(View) method. The constructor does
 * all the lookups and listener wiring in one pass. It keeps its own reference to every clickable
 * view, so unbind() can later detach each listener, including those on views the fragment holds no
 * field for. The expected order is construct once after the layout exists, then call unbind()
 * exactly once; a second unbind() throws.
 */
package com.dravitro.liao.activity.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravitro.liao.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null while the bindings are live; unbind() sets it to null and uses that to detect a
   * repeated call.
   */
  private MyFragment target;

  /**
   * Each clickable view is kept here so unbind() can clear its listener without going through the
   * target's fields, which unbind() has already nulled by then.
   */
  private View tvRechargeView;

  private View llCheckListView;

  private View llFeedbackView;

  private View llUpdateView;

  private View llAboutView;

  private View llLoginInfoView;

  private View tvLogoutView;

  private View llRecommendOrderView;

  /**
   * rl_card, ll_my_follow, ll_task and iv_sign have no field on the target, so these references
   * are the only way unbind() can reach them.
   */
  private View rlCardView;

  private View llMyFollowView;

  private View llTaskView;

  private View ivSignView;

  /**
   * The source must be the root that contains every id used below; ButterKnife's required lookups
   * throw IllegalStateException naming the quoted description if an id is absent, so one missing
   * view fails the whole binding.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    // The view is looked up once and then cast, because the same view is both stored as a field
    // and given a click listener; the description names both uses so a lookup failure reports each
    // of them.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'mTvRecharge'", TextView.class);
    tvRechargeView = view;
    // The debouncing listener drops a click that arrives before its re-enable step has run on the
    // main thread, so a rapid double tap reaches onViewClicked only once; the fragment tells the
    // views apart by the View it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_list, "field 'mLlCheckList' and method 'onViewClicked'");
    target.mLlCheckList = Utils.castView(view, R.id.ll_check_list, "field 'mLlCheckList'", LinearLayout.class);
    llCheckListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'mLlFeedback' and method 'onViewClicked'");
    target.mLlFeedback = Utils.castView(view, R.id.ll_feedback, "field 'mLlFeedback'", LinearLayout.class);
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update, "field 'mLlUpdate' and method 'onViewClicked'");
    target.mLlUpdate = Utils.castView(view, R.id.ll_update, "field 'mLlUpdate'", LinearLayout.class);
    llUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'mLlAbout' and method 'onViewClicked'");
    target.mLlAbout = Utils.castView(view, R.id.ll_about, "field 'mLlAbout'", LinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_login_info, "field 'll_login_info' and method 'onViewClicked'");
    target.ll_login_info = Utils.castView(view, R.id.ll_login_info, "field 'll_login_info'", LinearLayout.class);
    llLoginInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are only displayed and take no clicks, so they get a typed lookup and no
    // listener.
    target.iv_avator = Utils.findRequiredViewAsType(source, R.id.iv_avator, "field 'iv_avator'", ImageView.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_coin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'tv_coin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tv_logout' and method 'onViewClicked'");
    target.tv_logout = Utils.castView(view, R.id.tv_logout, "field 'tv_logout'", TextView.class);
    tvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
    target.iv_vip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'iv_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_recommend_order, "field 'll_recommend_order' and method 'onViewClicked'");
    target.ll_recommend_order = Utils.castView(view, R.id.ll_recommend_order, "field 'll_recommend_order'", LinearLayout.class);
    llRecommendOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A click-only view: its description mentions only the method, and no target field is
    // assigned.
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onViewClicked'");
    rlCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_follow, "method 'onViewClicked'");
    llMyFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_task, "method 'onViewClicked'");
    llTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sign, "method 'onViewClicked'");
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings: it nulls the target's fields first, then removes each listener, because
   * the anonymous listeners capture the fragment and would otherwise keep it reachable through the
   * views.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the work, so any later call reaches the exception
    // above even if this call fails partway.
    this.target = null;

    target.mTvData = null;
    target.mTvRecharge = null;
    target.mLlCheckList = null;
    target.mLlFeedback = null;
    target.mLlUpdate = null;
    target.mLlAbout = null;
    target.ll_login_info = null;
    target.iv_avator = null;
    target.tv_nickname = null;
    target.tv_coin = null;
    target.tv_logout = null;
    target.rl_ad = null;
    target.iv_vip = null;
    target.ll_recommend_order = null;

    // Each listener is set to null and the reference then dropped, in the same order the
    // constructor wired them.
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
    llCheckListView.setOnClickListener(null);
    llCheckListView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
    llLoginInfoView.setOnClickListener(null);
    llLoginInfoView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    llRecommendOrderView.setOnClickListener(null);
    llRecommendOrderView = null;
    rlCardView.setOnClickListener(null);
    rlCardView = null;
    llMyFollowView.setOnClickListener(null);
    llMyFollowView = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    ivSignView.setOnClickListener(null);
    ivSignView = null;
  }
}
