/*
 * Fills one match row from a BN_ComplexMatch with a status label, the begin time, the league name,
 * both team logos and names, and the two scores. Match details come from getMatch(), while the
 * state and the score are read from the outer bean. The ten view fields are assigned by
 * HotGameViewHolder_ViewBinding.
 */
package com.dravitro.liao.activity.home.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_GameTeam;
import com.dravitro.liao.bean.game.BN_Match;
import com.dravitro.liao.bean.game.BN_Score;
import com.dravitro.liao.bean.game.MatchAllState;

public class HotGameViewHolder extends BaseHolder<BN_ComplexMatch> {

    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.tv_home)
    TextView tv_home;
    @BindView(R.id.tv_home_score)
    TextView tv_home_score;
    @BindView(R.id.iv_away)
    ImageView iv_away;
    @BindView(R.id.tv_away)
    TextView tv_away;
    @BindView(R.id.tv_away_score)
    TextView tv_away_score;
    @BindView(R.id.tv_game)
    TextView tv_game;
    @BindView(R.id.ll_hot_root)
    LinearLayout ll_hot_root;
    private Context mContext;

    public HotGameViewHolder(Context context) {
        mContext = context;
    }

    @Override
    public void setData(int position, BN_ComplexMatch bean) {
        MatchAllState state = bean.getState();
        // The match, its league and both teams are dereferenced without checks, so each must be
        // present. Only the score may be null.
        BN_Match match = bean.getMatch();
        String beginTime = match.getBeginTime();
        String leagueName = match.getLeague().getLeagueName();
        BN_GameTeam away = match.getAwayTeam();
        BN_GameTeam home = match.getHomeTeam();
        BN_Score score = bean.getScore();

        // The whole row gets a new rectangle background on each bind, built from color_05,
        // color_11 and the values 1 and 5.
        GradientDrawable drawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE,
                mContext.getResources().getColor(R.color.color_05), mContext.getResources().getColor(R.color.color_11),
                1, 5);
        ll_hot_root.setBackgroundDrawable(drawable);

        // Status has three cases. MatchOngoing and MatchEnding each have their own string, and
        // every other state, including null, shows the not_begin string.
        if (state == MatchAllState.MatchOngoing) {
            tv_status.setText(mContext.getResources().getString(R.string.game_tab_1));
        } else if (state == MatchAllState.MatchEnding) {
            tv_status.setText(mContext.getResources().getString(R.string.game_end));
        } else {
            tv_status.setText(mContext.getResources().getString(R.string.not_begin));
        }

        // The begin time is shown as the raw string from the match, with no formatting.
        tv_time.setText(beginTime);
        tv_game.setText(leagueName);
        // Both team logos are loaded with icon_default_avator as the default drawable.
        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext, home.getLogo(), iv_home, R.drawable.icon_default_avator);
        ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext, away.getLogo(), iv_away, R.drawable.icon_default_avator);
        tv_home.setText(home.getTeamName());
        tv_away.setText(away.getTeamName());
        // Without a score, both sides show "-". Concatenating with "" passes a String to setText,
        // so each score is shown as text.
        if (score != null) {
            tv_home_score.setText("" + score.getHomeScore());
            tv_away_score.setText("" + score.getAwayScore());
        } else {
            tv_home_score.setText("-");
            tv_away_score.setText("-");
        }
    }
}
