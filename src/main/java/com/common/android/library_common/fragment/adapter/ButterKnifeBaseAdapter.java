/*
 * Adapter base that pairs each row view with a BaseHolder. getView(int, View, ViewGroup) inflates
 * the layout id from getView() and a holder from getHolder, and stores that holder as the view's
 * tag. It then passes each item to the holder's setData.
 */
package com.common.android.library_common.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_ui.AD_Base;

/**
 * 列表适配器基类：子类提供条目布局getView()和ViewHolder getHolder()
 */
public abstract class ButterKnifeBaseAdapter<T> extends AD_Base<T> {

    public ButterKnifeBaseAdapter(Context context) {
        super(context);
    }

    protected abstract BaseHolder getHolder(Context context);

    protected abstract int getView();

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseHolder<T> holder;
        // A recycled view whose tag is not a BaseHolder is not reused, and a fresh row is inflated
        // instead.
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
