/*
 * Holds the views of one ranking row, looked up by id in the constructor, and forwards row clicks
 * to a MyItemClickListener. MasterRankRecycleAdapter fills the fields on each bind.
 */
package com.dravitro.liao.activity.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.IViewHolder;
import com.dravitro.liao.R;
import com.dravitro.liao.customview.MyItemClickListener;

public class MasterRankViewHolder extends IViewHolder {

    private MyItemClickListener mListener;
    /**
     * Written by the adapter on each bind. The click handler reports getPosition() rather than
     * this field.
     */
    public int position;

    ImageView iv_sort;
    TextView tv_sort;
    TextView tv_combo;  //连中
    TextView tv_hint_content;
    ImageView iv_god_icon;
    TextView tv_god_send_count;
    TextView tv_god_name;
    ImageView iv_official;
    ImageView iv_free;
    TextView tv_hit_status;     //中奖率


    public MasterRankViewHolder(View itemView, final MyItemClickListener listener) {
        super(itemView);
        mListener = listener;
        // One listener is attached per item view. With a null listener, clicks do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, getPosition());
                }
            }
        });

        // These are plain findViewById lookups. A missing id leaves the field null, and the
        // failure only shows when the adapter uses that field.
        iv_sort = itemView.findViewById(R.id.iv_sort);
        tv_sort = itemView.findViewById(R.id.tv_sort);
        tv_combo = itemView.findViewById(R.id.tv_combo);
        tv_hint_content = itemView.findViewById(R.id.tv_hint_content);
        iv_god_icon = itemView.findViewById(R.id.iv_god_icon);
        tv_god_send_count = itemView.findViewById(R.id.tv_god_send_count);
        tv_god_name = itemView.findViewById(R.id.tv_god_name);
        iv_official = itemView.findViewById(R.id.iv_official);
        iv_free = itemView.findViewById(R.id.iv_free);
        tv_hit_status = itemView.findViewById(R.id.tv_hit_status);
    }

}
