/*
 * Row holder for a list of plain strings. setData writes each item's text as-is into tv_money,
 * which the matching binding class fills before setData is called.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.dravitro.liao.R;

public class VH_Issue extends BaseHolder<String> {

    @BindView(R.id.tv_money)
    TextView tv_money;

    private Context mContext;

    public VH_Issue(Context context) {
        mContext = context;
    }

    @Override
    public void setData(int position, String issue) {
        tv_money.setText(issue);
    }
}
