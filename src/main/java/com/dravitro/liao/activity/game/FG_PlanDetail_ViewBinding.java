/*
 * Connects an FG_PlanDetail to its inflated layout. The constructor finds each required view by id
 * and stores it in the matching field of the target. It sends taps on the author icon, the follow
 * label and the VIP entry to the single target.onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and the listeners, and it may run only once.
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

import com.common.android.library_common.fragment.customview.FixGridLayout;
import com.common.android.library_common.util_common.view.MyGridView;
import com.common.android.library_common.util_common.view.MyListView;
import com.dravitro.liao.R;

/**
 * 推荐详情
 */

public class FG_PlanDetail_ViewBinding implements Unbinder {
	private FG_PlanDetail target;
	/**
	 * The three clickable views are kept so unbind can remove their listeners after the target's
	 * fields are nulled.
	 */
	private View viewMasterIcon;
	private View viewFollow;
	private View viewVipEnter;

	public FG_PlanDetail_ViewBinding(final FG_PlanDetail target, View source) {
		this.target = target;

		View view;
		// Each findRequired call fails if the id is absent from the layout; the text names the
		// field in the error.
		view = Utils.findRequiredView(source, R.id.iv_master_icon, "field 'ivMasterIcon' and method 'onClick'");
		target.ivMasterIcon = Utils.castView(view, R.id.iv_master_icon, "field 'ivMasterIcon'", ImageView.class);
		viewMasterIcon = view;
		// All three listeners pass the tapped view to the same onClick, which switches on its id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.tvGodName = Utils.findRequiredViewAsType(source, R.id.tv_god_name, "field 'tvGodName'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onClick'");
		target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
		viewFollow = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.tvRecommendTitle = Utils.findRequiredViewAsType(source, R.id.tv_recommend_title, "field 'tvRecommendTitle'", TextView.class);
		target.lvGames = Utils.findRequiredViewAsType(source, R.id.lv_games, "field 'lvGames'", MyListView.class);
		target.tvRecommendReason = Utils.findRequiredViewAsType(source, R.id.tv_recommend_reason, "field 'tvRecommendReason'", TextView.class);
		target.tvBuyEndTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_end_time, "field 'tvBuyEndTime'", TextView.class);
		target.ll_reanswer_content = Utils.findRequiredViewAsType(source, R.id.ll_reanswer_content, "field 'll_reanswer_content'", LinearLayout.class);
		target.tv_reanswer_content = Utils.findRequiredViewAsType(source, R.id.tv_reanswer_content, "field 'tv_reanswer_content'", TextView.class);
		target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
		target.gv_tags = Utils.findRequiredViewAsType(source, R.id.gv_tags, "field 'gv_tags'", MyGridView.class);
		target.rl_ad = Utils.findRequiredViewAsType(source, R.id.rl_ad, "field 'rl_ad'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_vip_enter, "field 'll_vip_enter' and method 'onClick'");
		target.ll_vip_enter = Utils.castView(view, R.id.ll_vip_enter, "field 'll_vip_enter'", LinearLayout.class);
		viewVipEnter = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onClick(clickedView);
			}
		});
		target.fgv_tags = Utils.findRequiredViewAsType(source, R.id.fgv_tags, "field 'fgv_tags'", FixGridLayout.class);
	}

	@Override
	public void unbind() {
		FG_PlanDetail target = this.target;
		// A second unbind throws because target was nulled by the first.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// After the fields are nulled, async callbacks in the fragment see null views, which the
		// ad render callback checks for.
		this.target = null;

		target.ivMasterIcon = null;
		target.tvGodName = null;
		target.tvFollow = null;
		target.tvRecommendTitle = null;
		target.lvGames = null;
		target.tvRecommendReason = null;
		target.tvBuyEndTime = null;
		target.ll_reanswer_content = null;
		target.tv_reanswer_content = null;
		target.ll_tags = null;
		target.gv_tags = null;
		target.rl_ad = null;
		target.ll_vip_enter = null;
		target.fgv_tags = null;

		viewMasterIcon.setOnClickListener(null);
		viewMasterIcon = null;
		viewFollow.setOnClickListener(null);
		viewFollow = null;
		viewVipEnter.setOnClickListener(null);
		viewVipEnter = null;
	}
}
