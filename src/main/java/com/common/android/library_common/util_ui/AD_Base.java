/*
 * Generic BaseAdapter base that holds the rows in one list and answers count, item and id from it,
 * leaving getView to subclasses.
 */
package com.common.android.library_common.util_ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，子类实现getView
 */
public abstract class AD_Base<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater inflater;
    protected List<T> ts = new ArrayList<T>();

    public AD_Base(Context context) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public List<T> getTs() {
        return ts;
    }

    /**
     * Stores the caller's list itself, not a copy, and turns null into an empty list;
     * notifyDataSetChanged then redraws the bound view.
     */
    public void setDatas(List<T> datas) {
        ts = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ts == null ? 0 : ts.size();
    }

    @Override
    public T getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so ids shift when rows are inserted or removed.
        return position;
    }
}
