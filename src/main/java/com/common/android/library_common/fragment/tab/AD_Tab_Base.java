/*
 * FragmentStatePagerAdapter whose page count and titles come from the array set by setTitles,
 * while subclasses build each page in getItem.
 */
package com.common.android.library_common.fragment.tab;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * 标签页适配器基类：页数和标题来自setTitles，子类实现getItem
 */
public abstract class AD_Tab_Base extends FragmentStatePagerAdapter {

    protected Context mContext;
    /**
     * Starts empty so that getCount works before setTitles is called.
     */
    protected String[] titles = new String[0];

    public AD_Tab_Base(Context context, FragmentManager fm) {
        super(fm);
        this.mContext = context;
    }

    public void setTitles(String[] titles) {
        // A null array becomes empty, so getCount returns 0 instead of throwing.
        this.titles = titles == null ? new String[0] : titles;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
