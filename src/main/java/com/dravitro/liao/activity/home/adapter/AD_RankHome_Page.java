/*
 * Supplies a ViewPager with one FG_MasterRank_RecycleView page per title string. Each page
 * fragment gets only its index. setData swaps the titles and refreshes, and because
 * getItemPosition always returns POSITION_NONE, every refresh rebuilds all the page fragments.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravitro.liao.activity.home.FG_MasterRank_RecycleView;

public class AD_RankHome_Page extends FragmentStatePagerAdapter {
    private String[] data;
    private Context mContext;

    public AD_RankHome_Page(FragmentActivity context, FragmentManager fm, String[] data) {
        super(fm);
        mContext = context;
        this.data = data;
    }

    @Override
    public Fragment getItem(int position) {
        return FG_MasterRank_RecycleView.newInstance(position);
    }

    @Override
    public int getCount() {
        // The page count is the title count; a null array throws here.
        return data.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each title is read by page index, so the array order decides which title goes over which
        // ranked page.
        return data[position];
    }

    public void setData(String[] data) {
        this.data = data;
        // Titles can be replaced at any time, and the page count changes with the new array
        // length.
        notifyDataSetChanged();
    }

    /**
     * 强制刷新需要做这一步
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and recreate every fragment on notifyDataSetChanged,
        // instead of keeping the pages it already has.
        return POSITION_NONE;
    }
}
