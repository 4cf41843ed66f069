/*
 * A list fragment over BN_RankingDi rows that supplies RankListAdapter, built with the host
 * activity, as the adapter of its FG_RefreshListview base.
 */
package com.dravitro.liao.activity.home;

import com.common.android.library_common.fragment.FG_RefreshListview;
import com.dravitro.liao.activity.home.adapter.RankListAdapter;
import com.dravitro.liao.bean.di.BN_RankingDi;

/**
 * 排名列表
 */

@SuppressWarnings("rawtypes")
public class FG_RankList extends FG_RefreshListview<BN_RankingDi>{
	
	@Override
	protected void getData(boolean nextPage) {
	}
	
	
	@Override
	protected void onViewItemClick(BN_RankingDi data) {

    }

	@Override
	protected void initAdapter() {
        mADLive = new RankListAdapter(getActivity());
	}

}
