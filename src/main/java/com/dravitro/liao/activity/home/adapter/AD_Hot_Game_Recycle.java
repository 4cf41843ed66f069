/*
 * Shows a list of matches as cards in a RecyclerView, each with the match status, start time,
 * league name, both team logos and names, and the score. The adapter keeps its own list of
 * BN_ComplexMatch items; the add and remove methods update that list and notify the view
 * themselves, while setData only swaps the list and notification only refreshes when refreshAll is
 * true. onCreateViewHolder inflates item_hot_match and hands each holder the click listener set at
 * that moment. onBindViewHolder fills the holder's views from the item at that position, and a tap
 * on a row reports the holder's position back through MyItemClickListener.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_GameTeam;
import com.dravitro.liao.bean.game.BN_Match;
import com.dravitro.liao.bean.game.BN_Score;
import com.dravitro.liao.bean.game.MatchAllState;
import com.dravitro.liao.customview.MyItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class AD_Hot_Game_Recycle extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private RecyclerView recyclerview;


    protected int taskId;
    /**
     * When false, notification() does nothing, so a caller can make several changes and refresh
     * the list once at the end.
     */
    protected boolean refreshAll = true;


    /**
     * data为 实体list
     * fragment 为管理其的fragment
     */
    private List<BN_ComplexMatch> data = new ArrayList<>();
    Fragment fragment;
    /**
     * Each holder copies this listener when it is created, so a listener set after rows already
     * exist only reaches holders created later.
     */
    private MyItemClickListener myItemClickListener;

    public void setMyItemClickListener(MyItemClickListener listener) {
        myItemClickListener = listener;
    }

    public AD_Hot_Game_Recycle(Context mContext, Fragment fragment) {
        this.mContext = mContext;
        this.fragment = fragment;
    }


    /**
     * 返回一个ViewHolder 表示创建了ViewHolder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself; the parent is
        // still passed so the layout params from item_hot_match are applied.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_match, viewGroup, false);
        return new HotGameViewholder(rootView, myItemClickListener);
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final BN_ComplexMatch item = data.get(position);
        // The cast is safe because onCreateViewHolder only ever creates HotGameViewholder for this
        // adapter.
        HotGameViewholder hotGameViewholder = (HotGameViewholder) viewHolder;
        MatchAllState matchState = item.getState();
        final BN_Match match = item.getMatch();
        String beginTime = match.getBeginTime();
        String leagueName = match.getLeague().getLeagueName();

        final BN_GameTeam awayTeam = match.getAwayTeam();
        final BN_GameTeam homeTeam = match.getHomeTeam();
        final BN_Score score = item.getScore();

        // A new background drawable is built on every bind, so no two rows share one drawable
        // instance.
        GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE,
                mContext.getResources().getColor(R.color.color_05), mContext.getResources().getColor(R.color.color_11),
                1f, 5f);
        hotGameViewholder.ll_hot_root.setBackgroundDrawable(gradientDrawable);

        // A null or unlisted state falls through to the not-begun text; only MatchOngoing and
        // MatchEnding get their own strings.
        if (matchState == MatchAllState.MatchOngoing) {
            hotGameViewholder.tv_status.setText(mContext.getResources().getString(R.string.game_tab_1));
        } else if (matchState == MatchAllState.MatchEnding) {
            hotGameViewholder.tv_status.setText(mContext.getResources().getString(R.string.game_end));
        } else {
            hotGameViewholder.tv_status.setText(mContext.getResources().getString(R.string.not_begin));
        }
        hotGameViewholder.tv_time.setText(beginTime);
        hotGameViewholder.tv_game.setText(leagueName);

        /*  队伍、比分赋值*/
        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                homeTeam.getLogo(),
                hotGameViewholder.iv_home,
                R.drawable.icon_default_avator);
        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext,
                awayTeam.getLogo(),
                hotGameViewholder.iv_away,
                R.drawable.icon_default_avator);

        hotGameViewholder.tv_home.setText(homeTeam.getTeamName());
        hotGameViewholder.tv_away.setText(awayTeam.getTeamName());

        // Without a score both sides show "-"; with one, each int is turned into text by string
        // concatenation, so a home score of 2 shows as "2".
        if (score != null) {
            hotGameViewholder.tv_home_score.setText("" + score.getHomeScore());
            hotGameViewholder.tv_away_score.setText("" + score.getAwayScore());
        } else {
            hotGameViewholder.tv_home_score.setText("-");
            hotGameViewholder.tv_away_score.setText("-");
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Only refreshes when refreshAll is true; otherwise changes made through setData or getData
     * stay hidden until a later refresh.
     */
    public void notification() {
        if (refreshAll)
            notifyDataSetChanged();

    }

    /**
     * The new item always goes at the end. For example, with three items the list grows to four,
     * and both notifications name index 3 and a count of 1.
     */
    public void addItem(BN_ComplexMatch object) {
        data.add(object);
        notifyItemInserted(data.size() - 1);
        notifyItemRangeChanged(data.size() - 1, 1);
    }

    public void removeItem(int position) {
        // An out-of-range position throws from List.remove before any notification is sent.
        data.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Returns the adapter's own list, so changes made through it reach the screen only after
     * notification() or another notify call.
     */
    public List<BN_ComplexMatch> getData() {
        return data;
    }

    public void setData(List<BN_ComplexMatch> data) {
        // Swaps the list reference but sends no notification; follow it with notification() so the
        // RecyclerView redraws.
        this.data = data;
    }

    public boolean isRefreshAll() {
        return refreshAll;
    }

    public void setRefreshAll(boolean refreshAll) {
        this.refreshAll = refreshAll;
    }

    /**
     * Looks up its child views once in the constructor, and registers itself as the click handler
     * for the whole row.
     */
    class HotGameViewholder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private MyItemClickListener mListener;

        protected TextView tv_status;
        protected TextView tv_time;
        protected ImageView iv_home;
        protected TextView tv_home;
        protected TextView tv_home_score;
        protected ImageView iv_away;
        protected TextView tv_away;
        protected TextView tv_away_score;
        protected TextView tv_game;
        protected LinearLayout ll_hot_root;


        public HotGameViewholder(View itemView, MyItemClickListener listener) {
            super(itemView);
            itemView.setOnClickListener(this);
            mListener = listener;

            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_home = itemView.findViewById(R.id.iv_home);
            tv_home = itemView.findViewById(R.id.tv_home);
            tv_home_score = itemView.findViewById(R.id.tv_home_score);
            iv_away = itemView.findViewById(R.id.iv_away);
            tv_away = itemView.findViewById(R.id.tv_away);
            tv_away_score = itemView.findViewById(R.id.tv_away_score);
            tv_game = itemView.findViewById(R.id.tv_game);
            ll_hot_root = itemView.findViewById(R.id.ll_hot_root);
        }

        @Override
        public void onClick(View view) {
            /**
             * 通过接口回调来实现RecyclerView的点击事件
             * 回调来监听各个界面 单条点击事件
             */
            if (mListener != null) {
                // The position is read when the click happens, not at bind time, so it reflects
                // inserts and removals made since the row was bound.
                mListener.onItemClick(view, getPosition());
            }
        }
    }
}
