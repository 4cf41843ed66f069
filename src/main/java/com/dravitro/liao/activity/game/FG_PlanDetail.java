/*
 * A plan detail screen that shows one plan only after it is unlocked, then loads the plan and its
 * author from the server. onCreateView reads the plan id from the arguments, draws the page
 * through initView, then calls filterPermission. That method either unlocks at once or shows an ad
 * countdown dialog tagged with this instance's TASKID_AD_DOWN. A matching OnAdCountDownFinishEvent
 * then records the plan id through staticsCount and loads the data through initData. Follow and
 * unfollow requests update both the label and detailPlan's follow flag, so the next tap takes the
 * other branch.
 */
package com.dravitro.liao.activity.game;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.customview.FixGridLayout;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_common.view.MyGridView;
import com.common.android.library_common.util_common.view.MyListView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.FG_Common;
import com.dravitro.liao.activity.game.adapter.AD_ExpertPlanDetail;
import com.dravitro.liao.activity.game.adapter.AD_Expert_Tag;
import com.dravitro.liao.activity.home.BuyVipFragment;
import com.dravitro.liao.activity.master.FG_MasterDetail;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.OnAdCountDownFinishEvent;
import com.dravitro.liao.bean.god.hm.HM_ACode;
import com.dravitro.liao.bean.plan.BN_AuthorDi;
import com.dravitro.liao.bean.plan.BN_DetailPlan;
import com.dravitro.liao.bean.plan.BN_Plan;
import com.dravitro.liao.utils.FinalData;
import com.dravitro.liao.utils.Utils_Ad;
import com.dravitro.liao.utils.Utils_Event;
import com.dravitro.liao.utils.Utils_Logic;

import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 推荐详情
 */
public class FG_PlanDetail extends FG_Common {
	@BindView(R.id.iv_master_icon)
	ImageView ivMasterIcon;
	@BindView(R.id.tv_god_name)
	TextView tvGodName;
	@BindView(R.id.tv_follow)
	TextView tvFollow;
	@BindView(R.id.tv_recommend_title)
	TextView tvRecommendTitle;
	@BindView(R.id.lv_games)
	MyListView lvGames;
	@BindView(R.id.tv_recommend_reason)
	TextView tvRecommendReason;
	@BindView(R.id.tv_buy_end_time)
	TextView tvBuyEndTime;
	@BindView(R.id.ll_reanswer_content)
	LinearLayout ll_reanswer_content;
	@BindView(R.id.tv_reanswer_content)
	TextView tv_reanswer_content;
	@BindView(R.id.ll_tags)
	LinearLayout ll_tags;
	@BindView(R.id.gv_tags)
	MyGridView gv_tags;
	@BindView(R.id.rl_ad)
	RelativeLayout rl_ad;
	@BindView(R.id.ll_vip_enter)
	LinearLayout ll_vip_enter;
	@BindView(R.id.fgv_tags)
	FixGridLayout fgv_tags;

	/**
	 * Set from the "plan" argument when one was passed, then replaced by each server response in
	 * initData; the click handlers skip author actions while it is null.
	 */
	protected BN_DetailPlan detailPlan;
	protected AD_ExpertPlanDetail adExpertPlanDetail;
	protected AD_Expert_Tag mADExpertTag;
	protected int planId;
	/**
	 * Daily unlock threshold compared with currentReward in filterPermission: a stored count of 5
	 * or more unlocks every plan, while 4 still needs the plan id to be recorded or the user to be
	 * VIP.
	 */
	protected int totalReward = 5;
	protected int currentReward;
	/**
	 * Random per instance, so a countdown event raised for another page's dialog fails the id
	 * check in onEventMainThred and does not unlock this plan.
	 */
	public int TASKID_AD_DOWN = UUID.randomUUID().hashCode();
	NiftyDialogBuilder tipsDialog;

	/**
	 * Puts the id under "planId", the key onCreateView reads first.
	 */
	public static Bundle createBundle(int planId) {
		Bundle bundle = new Bundle();
		bundle.putInt("planId", planId);
		return bundle;
	}

	/**
	 * 设置已经获得的数据
	 */
	public static Bundle createBundle(BN_DetailPlan planBody) {
		// Puts the whole plan under "plan"; onCreateView then takes the id from the plan,
		// overriding any "planId", and initView can show the author before the request returns.
		Bundle bundle = new Bundle();
		bundle.putSerializable("plan", planBody);
		return bundle;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turned on in onCreate so the @Subscribe handler below can receive the ad countdown
		// result.
		setNeedEventBus(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = addChildView(bindView(R.layout.fg_plan_detail, container), getResources().getString(R.string.recommend_detail));
		Bundle bundle = getArguments();
		if (bundle != null) {
			planId = bundle.getInt("planId");
			detailPlan = (BN_DetailPlan) bundle.getSerializable("plan");
			if (detailPlan != null) {
				planId = detailPlan.getPlan().getPlanid();
			}
		}
		Utils_Event.onEvent("recommend_detail");
		initView();
		filterPermission();
		return view;
	}

	/**
	 * 统计此次打开，推荐数量等
	 */
	protected void staticsCount(){
		// REWARD_COUNT_IDS holds plan ids each followed by a comma, for example "12,34,"; a plan
		// id of 56 makes it "12,34,56,", while 34 leaves it unchanged.
		String str = appSharedPreferences.getString(FinalData.REWARD_COUNT_IDS, "");
		if(str.contains(",")) {
			String[] idArray = str.split(",");
			boolean isOpend = false;
			for(String id:idArray){
				if(id.equals(String.valueOf(planId))){
					isOpend = true;
					break;
				}
			}
			if(!isOpend){
				appSharedPreferences.put(FinalData.REWARD_COUNT_IDS, str+planId+",");
			}
		}else {
			// With no comma the list is empty, so it starts as this id plus a trailing comma, for
			// example "56,".
			appSharedPreferences.put(FinalData.REWARD_COUNT_IDS, planId + ",");
		}
	}

	/**
	 * 判断是否超过权限范围
	 */
	protected void filterPermission(){
		currentReward = appSharedPreferences.getInt(FinalData.REWARD_COUNT_DAILY, 0);
		boolean isNumRewand = false;
		// Same comma-list lookup as staticsCount, but read-only: it only tells whether this plan
		// was opened before.
		String str = appSharedPreferences.getString(FinalData.REWARD_COUNT_IDS, "");
		if(str.contains(",")) {
			String[] idArray = str.split(",");
			isNumRewand = false;
			for(String id:idArray){
				if(id.equals(String.valueOf(planId))){
					isNumRewand = true;
					break;
				}
			}
		}
		/**
		 * 判断是否解锁完成
		 */
		getUserInfo();
		if (currentReward >= totalReward || isNumRewand || ISVIP) {
			staticsCount();
			initData();
		} else {
			// The tag lookup keeps a second countdown dialog from being stacked when this runs
			// again while one is still showing.
			if (getFragmentManager().findFragmentByTag("AdCountDownDialogFragment") == null) {
				FG_Unlock_Ad_Dialog.newInstance(0, TASKID_AD_DOWN).show(getFragmentManager(), "AdCountDownDialogFragment");
			}
		}
	}

	protected void refreshDiInfo(){
		// Both initView and initData call this, so it must only use detailPlan, which each of them
		// has set.
		List<String>recordTags= detailPlan.getDi().getRecordTagArray();
		BN_AuthorDi di = detailPlan.getDi();
		ImageLoaderFactory.getInstance().obtainImageLoader().loadCircleImage(getActivity(),di.getAvatar(),ivMasterIcon,R.drawable.img_head);
		tvGodName.setText(di.getNickname());
		GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE
				, getResources().getColor(R.color.color_06),getResources().getColor(R.color.color_06), 0,3);
		tvFollow.setBackgroundDrawable(gradientDrawable);
		// The follow button is hidden when isZj is true; its label still follows isFollow.
		if(di.isZj()) {
			tvFollow.setVisibility(View.GONE);
		}else {
			tvFollow.setVisibility(View.VISIBLE);
		}
		if(di.isFollow()) {
			tvFollow.setText(getResources().getString(R.string.followed_content));
		} else{
			tvFollow.setText(getResources().getString(R.string.follow_content));
		}
		// Old tag views are cleared first, so the second call after the server response does not
		// duplicate the tags.
		fgv_tags.removeAllViews();
		for(String recordTag:recordTags){
			View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_expert_tags, null);
			TextView tv_tag = view.findViewById(R.id.tv_tag);
			GradientDrawable gradientDrawable1 = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE
					, getResources().getColor(R.color.color_06),getResources().getColor(R.color.color_06), 1,2);
			tv_tag.setBackgroundDrawable(gradientDrawable1);
			tv_tag.setTextColor(getResources().getColor(R.color.color_05));
			tv_tag.setText(recordTag);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// The right margin is 8 multiplied by the value from Utils_Screen.getDensityDpi.
			layoutParams.rightMargin = (int) (8*Utils_Screen.getDensityDpi(getActivity()));
			layoutParams.gravity = Gravity.CENTER;
			fgv_tags.addView(view, layoutParams);
		}
	}

	private void initData() {
		// Reached only after unlocking; the response replaces detailPlan, so the author, matches,
		// reply and deadline all come from the latest server data.
		API_ServiceHome.planDetail(this.getActivity(), planId, new ProgressSubscriber<BN_DetailPlan>(getActivity(), true) {
			@Override
			protected void _onNext(BN_DetailPlan detailPlanBody) {
				detailPlan = detailPlanBody;
				refreshDiInfo();
				final BN_Plan plan = detailPlanBody.getPlan();
				tvRecommendTitle.setText(plan.getSummary());//简介
				tvRecommendReason.setText(plan.getContent());//推荐理由
				adExpertPlanDetail = new AD_ExpertPlanDetail(getActivity());
				lvGames.setAdapter(adExpertPlanDetail);
				adExpertPlanDetail.setDatas(plan.getMatches());
				// The reply block is hidden when the plan has no reply text.
				if(TextUtils.isEmpty(plan.getReplay())) {
					ll_reanswer_content.setVisibility(View.GONE);
				}else {
					ll_reanswer_content.setVisibility(View.VISIBLE);
					tv_reanswer_content.setText(plan.getReplay());
				}
				tvBuyEndTime.setText(getResources().getString(R.string.recommend_hint_5, plan.getBetDeadline()));
			}

			@Override
			protected void _onError(BN_Exception exception) {
				ToastUtil.toast(SApplication.getContext(), exception.getErrorDesc());
			}
		}, false, mLifeCycleEvents);
	}

	private void initView() {
		GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE
				, getResources().getColor(R.color.color_14),getResources().getColor(R.color.color_14), 0,3);
		ll_reanswer_content.setBackgroundDrawable(gradientDrawable);
		GradientDrawable gradientDrawable1 = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE
				, getResources().getColor(R.color.color_11),getResources().getColor(R.color.color_11), 0,8);
		ll_vip_enter.setBackgroundDrawable(gradientDrawable1);
		mADExpertTag = new AD_Expert_Tag(getActivity());
		gv_tags.setAdapter(mADExpertTag);
		// An author passed in through the bundle is drawn at once; otherwise the header waits for
		// initData.
		if (detailPlan != null) {
			refreshDiInfo();
		}
		initAd();
	}

	@OnClick({R.id.iv_master_icon, R.id.tv_follow, R.id.ll_vip_enter})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_master_icon:
				if (detailPlan != null) {
					// Opens the author page with the author's acode; taps before any plan is
					// loaded do nothing.
					startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_MasterDetail.class.getName(), "", FG_MasterDetail.createBundle(detailPlan.getDi().getAcode())));
				}
				break;
			case R.id.tv_follow:
				getUserInfo();
				/**
				 * 关注 取消关注
				 */
				if(ISLOGIN){
					if(detailPlan != null) {
						if (detailPlan.getDi().isFollow()) {
							// Unfollow asks for confirmation first; following happens straight
							// away in the else branch.
							tipsDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null
									, getResources().getString(R.string.sure_to_unfollow)
									, getResources().getString(R.string.cancel)
									, getResources().getString(R.string.sure)
									, null, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											tipsDialog.dismiss();
										}
									}, new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											API_ServiceHome.diFollowCancel(getActivity(), new HM_ACode(detailPlan.getDi().getAcode()), new ProgressSubscriber<BN_BaseObj>(getActivity(), true) {
												@Override
												protected void _onNext(BN_BaseObj baseObj) {
													tvFollow.setText(getResources().getString(R.string.follow_content));
													// The flag is flipped only on success, so a failed
													// request keeps the button and the next tap
													// unchanged.
													detailPlan.getDi().setFollow(false);
													ToastUtil.toast(getActivity(), getResources().getString(R.string.follow_cancel_success));
												}

												@Override
												protected void _onError(BN_Exception exception) {
													ToastUtil.toast(getActivity(), exception.getErrorDesc());
												}
											}, false, mLifeCycleEvents);
											// The dialog closes as soon as the request is sent,
											// without waiting for the result.
											tipsDialog.dismiss();
										}
									});
							tipsDialog.show();
						} else {
							API_ServiceHome.diFollow(getActivity(), new HM_ACode(detailPlan.getDi().getAcode()), new ProgressSubscriber<BN_BaseObj>(getActivity(), true) {
								@Override
								protected void _onNext(BN_BaseObj baseObj) {
									tvFollow.setText(getResources().getString(R.string.followed_content));
									detailPlan.getDi().setFollow(true);
									ToastUtil.toast(getActivity(), getResources().getString(R.string.follow_success));
								}

								@Override
								protected void _onError(BN_Exception exception) {
									ToastUtil.toast(getActivity(), exception.getErrorDesc());
								}
							}, false, mLifeCycleEvents);
						}
					}
				}else{
					toLogin();
				}
				break;
			case R.id.ll_vip_enter://进入vip界面
				Utils_Event.onEvent("recommend_vip");
				getUserInfo();
				if(ISLOGIN) {
					startActivity(AC_ContainFGBase.createIntent(getActivity(), BuyVipFragment.class.getName(), ""));
				}else{
					// A guest is sent to login with the VIP page as the target.
					Utils_Logic.toLogin(getActivity(), BuyVipFragment.class.getName(),"");
				}
				break;
		}
	}

	/**
	 * 初始化广告
	 */
	private void initAd() {
		getUserInfo();
		// Ads load only for non-VIP users when ADSHOW is set.
		if (!ISVIP && ADSHOW) {
			int width = Utils_Screen.getScreenWidth(getActivity());
			Utils_Ad.getInstance().nativeAd(getActivity(), "YOUR_AD_CODE_ID", width, new TTAdNative.NativeExpressAdListener() {
				@Override
				public void onError(int code, String message) {
					DebugLog.e("onError--native" + message + "," + code + "," + message);
				}

				@Override
				public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
					// Only the first ad in the list is rendered.
					TTNativeExpressAd ad = list.get(0);
					ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

						@Override
						public void onAdShow(View view, int type) {
							DebugLog.e("ad", "expressshow");
						}

						@Override
						public void onAdClicked(View view, int type) {

						}

						@Override
						public void onRenderFail(View view, String msg, int code) {
							DebugLog.e("ad", "onRenderFail-->" + msg + "," + code);
						}

						@Override
						public void onRenderSuccess(View view, float width, float height) {
							DebugLog.e("ad", "onRenderSuccess");
							// Rendering finishes later, so the checks skip attaching when the view
							// binding has cleared rl_ad or the fragment has left its activity;
							// removeAllViews keeps at most one ad in the slot.
							if (view!=null && rl_ad != null && getActivity() != null) {
								rl_ad.removeAllViews();
								rl_ad.addView(view);
							}
						}
					});
					ad.render();
				}
			});
		}
	}

	//广告倒计时结束后解锁并加载详情
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThred(OnAdCountDownFinishEvent event) {
		// Only the dialog opened by this instance unlocks the plan, by recording the id and then
		// loading the detail.
		if (event != null && event.taskId == TASKID_AD_DOWN) {
			staticsCount();
			initData();
		} else if(event.taskId == OnAdCountDownFinishEvent.TASK_UNLOCK_CLOSE) {//关闭当前页
			// TASK_UNLOCK_CLOSE closes the whole page instead of unlocking it.
			finishActivity();
		}
	}


}
