/*
 * Supplies the fragments for a two-page tab pager about one master, keyed by masterId. getItem
 * builds a new fragment for each request, and each one gets the same masterId.
 */
package com.dravitro.liao.activity.master.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.common.android.library_common.fragment.tab.AD_Tab_Base;
import com.dravitro.liao.activity.game.FG_PlanListByDi;
import com.dravitro.liao.activity.master.FG_MasterDetailRecord;

/**
 * 大神详情
 */

public class AD_MasterDetail_Tab extends AD_Tab_Base {
	protected String masterId;
    protected String pageFrom;
    public AD_MasterDetail_Tab(Context context, FragmentManager fm,String masterId) {
        super(context, fm);
        this.masterId = masterId;
    }

    public AD_MasterDetail_Tab(Context context, FragmentManager fm,String masterId,String pageFrom) {
        super(context, fm);
        this.masterId = masterId;
        this.pageFrom = pageFrom;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 gives the plan list and position 1 the record page with masterId in its
        // arguments bundle; any other position returns null.
        Fragment fg = null;
        if(position ==0){
            fg = FG_PlanListByDi.newInstance(masterId);
        }else if(position ==1){
        	fg = new FG_MasterDetailRecord();
        	fg.setArguments(FG_MasterDetailRecord.createBundle(masterId));
        }
        return fg;
    }
}
