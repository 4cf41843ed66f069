/*
 * Supplies the pages of the task tabs. Position 0 maps to FG_Task_List, position 1 to
 * FG_Task_List_Once and position 2 to FG_Task_List_Reward, and each page gets an empty arguments
 * bundle.
 */
package com.dravitro.liao.activity.my.adapter;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.common.android.library_common.fragment.tab.AD_Tab_Base;
import com.dravitro.liao.activity.my.FG_Task_List;
import com.dravitro.liao.activity.my.FG_Task_List_Once;
import com.dravitro.liao.activity.my.FG_Task_List_Reward;

public class AD_Task_Tab extends AD_Tab_Base {
  public AD_Task_Tab(Context context, FragmentManager fm) {
    super(context, fm);
  }

  /**
   * A new fragment instance is created on every call; nothing here caches pages, so any reuse is
   * left to the base adapter and the FragmentManager.
   */
  @Override
  public Fragment getItem(int position) {
    Bundle b = new Bundle();
    Fragment f = null;
    if (position == 0) {
      f = new FG_Task_List();
    } else if (position == 1) {
      f = new FG_Task_List_Once();
    }else if(position==2){
      f=new FG_Task_List_Reward();
    }
    f.setArguments(b);
    return f;
  }
}
