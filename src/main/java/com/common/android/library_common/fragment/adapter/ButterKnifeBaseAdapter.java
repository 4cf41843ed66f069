package com.common.android.library_common.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：子类提供条目布局getView()和ViewHolder getHolder()
 */
public abstract class ButterKnifeBaseAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> ts = new ArrayList<T>();

    public ButterKnifeBaseAdapter(Context context) {
        this.mContext = context;
    }

    protected abstract BaseHolder getHolder(Context context);

    protected abstract int getView();

    public List<T> getTs() {
        return ts;
    }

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
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        if (convertView == null || !(convertView.getTag() instanceof BaseHolder)) {
            holder = getHolder(mContext);
            convertView = LayoutInflater.from(mContext).inflate(getView(), parent, false);
            holder.bindView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BaseHolder<T>) convertView.getTag();
        }
        holder.setData(position, getItem(position));
        return convertView;
    }
}
