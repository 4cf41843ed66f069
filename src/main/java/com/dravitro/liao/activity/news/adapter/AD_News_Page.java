/*
 * Supplies a pager with one FG_News_List fragment per channel, built from the channel value and
 * the page index, and titles each page with the channel's name.
 */
package com.dravitro.liao.activity.news.adapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dravitro.liao.activity.news.FG_News_List;
import com.dravitro.liao.bean.news.BN_Channel;

import java.util.ArrayList;
import java.util.List;

public class AD_News_Page extends FragmentStatePagerAdapter {

    private Context mContext;
    private List<BN_Channel> data;

    public AD_News_Page(FragmentActivity fgActivity, FragmentManager fm) {
        super(fm);
        mContext = fgActivity;
        data = new ArrayList<>();

    }

    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment on each call; position indexes the current channel list.
        return FG_News_List.newInstance(data.get(position).getChannel(), position);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return data.get(position).getName();
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * affect the pager; null leaves the current pages as they are.
     */
    public void setData(List<BN_Channel> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            notifyDataSetChanged();
        }
    }

    //返回POSITION_NONE，notifyDataSetChanged之后所有页面都会重新创建
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
