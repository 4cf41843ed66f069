/*
 * RecyclerView adapter for the ranking list. It owns a list of BN_RankingDi entries, which setList
 * replaces and append extends, and it binds each entry into a MasterRankViewHolder inflated from
 * item_master_rank. Click handling lives in the holder, which receives the listener passed in
 * here; the adapter only fills the views. getData returns the adapter's own list object.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.di.BN_RankingDi;
import com.dravitro.liao.bean.di.BN_Statistics;
import com.dravitro.liao.bean.plan.BN_AuthorDi;
import com.dravitro.liao.customview.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表
 */

public class MasterRankRecycleAdapter extends RecyclerView.Adapter<MasterRankViewHolder> {

    /**
     * The backing list is created in the constructor and never reassigned. Its order is the
     * display order.
     */
    private List<BN_RankingDi> data;

    private Context mContext;

    private MyItemClickListener listener;

    public MasterRankRecycleAdapter(Context context, MyItemClickListener listener) {
        this.mContext = context;
        data = new ArrayList<>();
        this.listener = listener;
    }

    public void setList(List<BN_RankingDi> list) {
        // Clearing first leaves oldSize at 0 inside append, so replacing the list always triggers
        // a full refresh.
        data.clear();
        append(list);
    }

    public void append(List<BN_RankingDi> list) {
        int oldSize = data.size();
        // Passing a null list throws a NullPointerException here, before the backing list changes.
        int addSize = list.size();
        data.addAll(list);
        // Only an addition to a non-empty list gets a ranged insert: 20 existing rows plus 10 new
        // ones gives notifyItemRangeInserted(20, 10). A first load, or an append of nothing, falls
        // back to notifyDataSetChanged.
        if (oldSize > 0 && addSize > 0) {
            notifyItemRangeInserted(oldSize, addSize);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public MasterRankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_master_rank, parent, false);
        return new MasterRankViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(MasterRankViewHolder holder, int position) {
        // The bound position is also stored on the holder.
        holder.position = position;
        BN_RankingDi rankingDi = data.get(position);
        BN_AuthorDi authorDi = rankingDi.getDi();
        BN_Statistics statistics = rankingDi.getStatistics();

        ImageLoaderFactory.getInstance().obtainImageLoader().loadCircleImage(mContext, authorDi.getAvatar(), holder.iv_god_icon, R.drawable.img_head);

        // The send count, free and official views are hidden on every bind in this list.
        holder.tv_god_send_count.setVisibility(View.GONE);

        // Ranks above 3 show the number over the generic topic04 badge. Ranks 1 and 2 get their
        // own badges. Any other rank, meaning 3 or anything at 0 and below, gets topic03 with no
        // number.
        if (rankingDi.getRank() > 3) {
            holder.tv_sort.setVisibility(View.VISIBLE);
            holder.tv_sort.setText(String.valueOf(rankingDi.getRank()));
            holder.iv_sort.setImageResource(R.drawable.topic04);
        } else {
            holder.tv_sort.setVisibility(View.GONE);
            if (rankingDi.getRank() == 1) {
                holder.iv_sort.setImageResource(R.drawable.topic1);
            } else if (rankingDi.getRank() == 2) {
                holder.iv_sort.setImageResource(R.drawable.topic02);
            } else {
                holder.iv_sort.setImageResource(R.drawable.topic03);
            }
        }


        holder.tv_god_name.setText(authorDi.getNickname());
        // The span colors the last rate-length characters, so the rate must end the formatted
        // hit_rate text. For example, a content length of 12 with the rate "80%" colors indices 9
        // up to 12.
        String content = mContext.getResources().getString(R.string.hit_rate, statistics.getLatest7dayWonRate());
        SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
        spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_06)), content.length() - statistics.getLatest7dayWonRate().length(), content.length(), Spannable
                .SPAN_INCLUSIVE_EXCLUSIVE);

        holder.tv_hit_status.setText(spanStr);

        holder.tv_combo.setText(String.valueOf(statistics.getAllMaxWonComboCount()));
        holder.iv_free.setVisibility(View.GONE);
        holder.iv_official.setVisibility(View.GONE);
        // The hint line shows the latest-10 state string as it is returned.
        holder.tv_hint_content.setText(statistics.getLatest10pWonState());
    }


    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so all rows share one view type.
        return super.getItemViewType(position);
    }

    public List<BN_RankingDi> getData() {
        return data;
    }
}
