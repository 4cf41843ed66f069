/*
 * Abstract row holder: bindView keeps the row's root view and binds the subclass's annotated
 * fields with ButterKnife, and setData then fills those fields for each position.
 */
package com.common.android.library_common.fragment.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 * ButterKnifeBaseAdapter的条目ViewHolder
 */
public abstract class BaseHolder<T> {

    protected View rootView;

    /**
     * 绑定条目布局
     */
    public void bindView(View view) {
        this.rootView = view;
        ButterKnife.bind(this, view);
    }

    public View getRootView() {
        return rootView;
    }

    public abstract void setData(int position, T data);
}
