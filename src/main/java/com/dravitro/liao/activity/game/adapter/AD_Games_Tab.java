/*
 * Supplies the tab pager with one fragment per page: positions 0 to 4 map to five football score
 * fragments, each created new with an empty argument Bundle.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.common.android.library_common.fragment.tab.AD_Tab_Base;
import com.dravitro.liao.activity.game.FG_FootballScoreCourse;
import com.dravitro.liao.activity.game.FG_FootballScoreEnd;
import com.dravitro.liao.activity.game.FG_FootballScoreRecommend;
import com.dravitro.liao.activity.game.FG_Football_Game_Begining;
import com.dravitro.liao.activity.game.FG_Football_My_Score_List;

public class AD_Games_Tab extends AD_Tab_Base {

	public AD_Games_Tab(Context ctx, FragmentManager fm) {
		super(ctx, fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = null;
		Bundle bundle = new Bundle();
		if (position == 0) {
			fragment = new FG_FootballScoreCourse();
		} else if (position == 1) {
			fragment = new FG_FootballScoreRecommend();
		} else if (position == 2) {
			fragment = new FG_Football_Game_Begining();
		} else if (position == 3) {
			fragment = new FG_FootballScoreEnd();
		} else if (position == 4) {
			fragment = new FG_Football_My_Score_List();
		}
		// Only positions 0 to 4 assign a fragment, so callers must keep the position in that
		// range; any other value leaves fragment null when it reaches this call.
		fragment.setArguments(bundle);
		return fragment;
	}
}
