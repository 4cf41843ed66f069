/*
 * A list adapter for BN_Task items: each row inflates item_task and is filled by a VH_Task_List
 * holder created through getHolder.
 */
package com.dravitro.liao.activity.my.adapter;

import android.content.Context;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.fragment.adapter.ButterKnifeBaseAdapter;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.task.BN_Task;

public class Ad_Task_List extends ButterKnifeBaseAdapter<BN_Task> {

    /**
     * Replaced each time getHolder creates a holder, so it always points at the latest holder
     * rather than at a specific row.
     */
    VH_Task_List mTaskHolder;

    public Ad_Task_List(Context context) {
        super(context);
    }

    @Override
    protected BaseHolder getHolder(Context context) {
        mTaskHolder = new VH_Task_List(context);
        return mTaskHolder;
    }

    @Override
    protected int getView() {
        return R.layout.item_task;
    }
}
