package com.dravitro.liao.activity.game;

import android.os.Bundle;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.plan.BN_DetailPlan;
import com.dravitro.liao.bean.plan.BN_DetailPlanBody;

import java.util.List;

/**
 * A plan list for a single issue that reuses FG_MatchPlanList's paging and display, replacing only
 * the request. newInstance stores the issue number under "issueno", and initData asks planListByDi
 * for the page after lastId with pageSize items.
 */
public class FG_PlanListByDi extends FG_MatchPlanList {

	/**
	 * Returns the parent type, so callers only need FG_MatchPlanList.
	 */
	public static FG_MatchPlanList newInstance(String issueno) {
		Bundle bundle = new Bundle();
		bundle.putString("issueno", issueno);
		FG_MatchPlanList fragment = new FG_PlanListByDi();
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void initData() {
		// issueno, lastId and pageSize are inherited from FG_MatchPlanList; the plans go to its
		// handleData.
		API_ServiceHome.planListByDi(getActivity(), issueno,lastId,pageSize,new ProgressSubscriber<BN_DetailPlanBody>(getActivity()){
			@Override
			protected void _onNext(BN_DetailPlanBody detailPlanBody) {
				List<BN_DetailPlan> plans = detailPlanBody.getPlans();
				handleData(plans);
				// lastId is updated after handleData, so a first page or a refresh replaces the
				// list, and the next initData continues after this page.
				lastId = detailPlanBody.getLast();
			}

			@Override
			protected void _onError(BN_Exception exception) {
				// A failure only shows a toast, and lastId is left as it was, so the same page is
				// requested again next time.
				ToastUtil.toast(SApplication.getContext(),exception.getErrorDesc());
			}
		},false,mLifeCycleEvents);
	}
}
