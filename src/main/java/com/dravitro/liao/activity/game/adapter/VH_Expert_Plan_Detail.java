/*
 * Fills one row of an expert plan's detail list from a BN_PlanMatch. The match state drives the
 * score text and status badge, and the league, end time and team names come from the match. Each
 * play type in the plan fills one of two odds rows through initGameBet. initGameBet writes that
 * row's odds, resets its three option cells to the unselected look, then marks the official option
 * with an icon and highlights every expert option. Because the holder is reused for other rows,
 * visibility is set on both sides of each branch rather than left to the layout, and the views
 * must be bound by the matching _ViewBinding before setData runs.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.game.BN_Match;
import com.dravitro.liao.bean.game.BN_Odds;
import com.dravitro.liao.bean.game.BN_Score;
import com.dravitro.liao.bean.game.MatchAllState;
import com.dravitro.liao.bean.plan.BN_PlanMatch;
import com.dravitro.liao.bean.plan.BN_PlanMatchPlayType;
import com.dravitro.liao.bean.plan.Options;
import com.dravitro.liao.bean.plan.PlanState;
import com.dravitro.liao.bean.plan.PlayType;

import java.util.List;

/**
 * The bound views fall into two matching groups: the unsuffixed group is the spf row and the _2
 * group is the row for any other play type. initGameBet receives one whole group per call, so both
 * rows share one piece of styling code.
 */
public class VH_Expert_Plan_Detail extends BaseHolder<BN_PlanMatch> {
    @BindView(R.id.tv_leage_name) TextView tv_leage_name;
    @BindView(R.id.tv_end_time) TextView tv_end_time;
    @BindView(R.id.iv_plan_status) ImageView iv_plan_status;
    @BindView(R.id.iv_result) ImageView iv_result;
    @BindView(R.id.tv_major_name) TextView tv_major_name;
    @BindView(R.id.tv_score) TextView tv_score;
    @BindView(R.id.tv_guest_name) TextView tv_guest_name;
    /**
     * Shows the handicap: "0" for spf, or the rqSpf concede value for the other play type.
     */
    @BindView(R.id.tv_rang_qiu) TextView tv_rang_qiu;
    @BindView(R.id.ll_major_sp) LinearLayout ll_major_sp;
    @BindView(R.id.tv_major) TextView tv_major;
    @BindView(R.id.tv_major_sp) TextView tv_major_sp;
    @BindView(R.id.iv_major) ImageView iv_major;
    @BindView(R.id.ll_flat_sp) LinearLayout ll_flat_sp;
    @BindView(R.id.tv_flat) TextView tv_flat;
    @BindView(R.id.tv_flat_sp) TextView tv_flat_sp;
    @BindView(R.id.iv_flat) ImageView iv_flat;
    @BindView(R.id.ll_guest_sp) LinearLayout ll_guest_sp;
    @BindView(R.id.tv_guest) TextView tv_guest;
    @BindView(R.id.tv_guest_sp) TextView tv_guest_sp;
    @BindView(R.id.iv_guest) ImageView iv_guest;

    /**
     * Mirrors the first group field for field; keep the two in step, because setData passes them
     * to initGameBet in the same argument order.
     */
    @BindView(R.id.tv_rang_qiu_2) TextView tv_rang_qiu_2;
    @BindView(R.id.ll_major_sp_2) LinearLayout ll_major_sp_2;
    @BindView(R.id.tv_major_2) TextView tv_major_2;
    @BindView(R.id.tv_major_sp_2) TextView tv_major_sp_2;
    @BindView(R.id.iv_major_2) ImageView iv_major_2;
    @BindView(R.id.ll_flat_sp_2) LinearLayout ll_flat_sp_2;
    @BindView(R.id.tv_flat_2) TextView tv_flat_2;
    @BindView(R.id.tv_flat_sp_2) TextView tv_flat_sp_2;
    @BindView(R.id.iv_flat_2) ImageView iv_flat_2;
    @BindView(R.id.ll_guest_sp_2) LinearLayout ll_guest_sp_2;
    @BindView(R.id.tv_guest_2) TextView tv_guest_2;
    @BindView(R.id.tv_guest_sp_2) TextView tv_guest_sp_2;
    @BindView(R.id.iv_guest_2) ImageView iv_guest_2;

    /**
     * Containers of the two rows; setData shows one or both of them depending on how many play
     * types the plan holds.
     */
    @BindView(R.id.ll_spf) LinearLayout ll_spf;
    @BindView(R.id.ll_rqspf) LinearLayout ll_rqspf;

    /**
     * Option cells whose background marks an expert pick: rl_major takes the sp_left_* drawables,
     * rl_guest the sp_right_* ones, and the flat cell a drawable built at runtime.
     */
    @BindView(R.id.rl_major_sp) RelativeLayout rl_major_sp;
    @BindView(R.id.rl_flat_sp) RelativeLayout rl_flat_sp;
    @BindView(R.id.rl_guest_sp) RelativeLayout rl_guest_sp;
    @BindView(R.id.rl_major_sp_2) RelativeLayout rl_major_sp_2;
    @BindView(R.id.rl_flat_sp_2) RelativeLayout rl_flat_sp_2;
    @BindView(R.id.rl_guest_sp_2) RelativeLayout rl_guest_sp_2;
    @BindView(R.id.game_view_line) View game_view_line;
    /**
     * Kept from the constructor and used for every string, colour and drawable lookup, so a holder
     * built with a null context fails on its first setData.
     */
    private Context mContext;

    public VH_Expert_Plan_Detail(Context context) {
        mContext = context;
    }

    @Override
    public void setData(int position, BN_PlanMatch bean) {
        // The match with its league and teams, the odds and the play-type list are used without
        // null checks; the score, the match state and the plan state may be null, and each then
        // falls to its default branch.
        BN_Match bn_match = bean.getMatch();
        BN_Odds bn_odds = bean.getOdds();
        PlanState planState = bean.getPlanMatchState();
        BN_Score bn_score = bean.getScore();
        MatchAllState matchState = bean.getState();
        List<BN_PlanMatchPlayType> list = bean.getPlanPlayTypeArray();

        // The score shows VS while the match is waiting, and also when no score has arrived yet.
        // iv_plan_status shows only for an ongoing or ended match.
        if (matchState == MatchAllState.MatchWaitingBeginning) {
            tv_score.setText(mContext.getResources().getString(R.string.VS));
            iv_plan_status.setVisibility(View.GONE);
        } else {
            if (bn_score != null) {
                // Example: a home score of 2 and an away score of 1 give "2:1".
                tv_score.setText(bn_score.getHomeScore() + ":" + bn_score.getAwayScore());
            } else {
                tv_score.setText(mContext.getResources().getString(R.string.VS));
            }
            if (matchState == MatchAllState.MatchOngoing) {
                iv_plan_status.setImageResource(R.drawable.timebox1);
                iv_plan_status.setVisibility(View.VISIBLE);
            } else if (matchState == MatchAllState.MatchEnding) {
                iv_plan_status.setVisibility(View.VISIBLE);
                iv_plan_status.setImageResource(R.drawable.timebox3);
            } else {
                iv_plan_status.setVisibility(View.GONE);
            }
        }
        tv_leage_name.setText(bn_match.getLeague().getLeagueName());
        // Color.parseColor throws on a null or unparseable string. Catching it gives the league
        // name the layout's colour, not the one a reused holder had.
        try {
            tv_leage_name.setTextColor(Color.parseColor(bn_match.getLeague().getColor()));
        } catch (Exception e) {
            e.printStackTrace();
            tv_leage_name.setTextColor(mContext.getResources().getColor(R.color.color_01));
        }
        // stop_time is a format string, and the end time is passed to it as its argument without
        // any formatting here.
        tv_end_time.setText(mContext.getResources().getString(R.string.stop_time, bn_match.getEndTime()));
        tv_major_name.setText(bn_match.getHomeTeam().getTeamName());
        tv_guest_name.setText(bn_match.getAwayTeam().getTeamName());


        // With one play type only its row shows and the other is hidden. Example: a plan whose
        // only type is not spf shows ll_rqspf and fills the _2 group.
        if (list.size() == 1) {
            BN_PlanMatchPlayType planPlayType = list.get(0);
            if (planPlayType.getPlayType() == PlayType.spf) {//处理单式数据
                ll_spf.setVisibility(View.VISIBLE);
                ll_rqspf.setVisibility(View.GONE);

                initGameBet(planPlayType, bn_odds, tv_rang_qiu, tv_major, tv_flat, tv_guest, tv_major_sp, tv_flat_sp, tv_guest_sp,
                        rl_major_sp, rl_flat_sp, rl_guest_sp, iv_major, iv_flat, iv_guest);
            } else {
                ll_spf.setVisibility(View.GONE);
                ll_rqspf.setVisibility(View.VISIBLE);

                initGameBet(planPlayType, bn_odds, tv_rang_qiu_2, tv_major_2, tv_flat_2, tv_guest_2, tv_major_sp_2, tv_flat_sp_2, tv_guest_sp_2,
                        rl_major_sp_2, rl_flat_sp_2, rl_guest_sp_2, iv_major_2, iv_flat_2, iv_guest_2);
            }
        } else {
            // Two or more entries, or none, show both rows. Each entry fills the row for its type,
            // so with duplicate types the last entry wins. An empty list shows both rows and fills
            // neither.
            ll_spf.setVisibility(View.VISIBLE);
            ll_rqspf.setVisibility(View.VISIBLE);

            for (BN_PlanMatchPlayType planMatchPlayType : list) {
                if (planMatchPlayType.getPlayType() == PlayType.spf) {
                    initGameBet(planMatchPlayType, bn_odds, tv_rang_qiu, tv_major, tv_flat, tv_guest, tv_major_sp, tv_flat_sp, tv_guest_sp,
                            rl_major_sp, rl_flat_sp, rl_guest_sp, iv_major, iv_flat, iv_guest);
                } else {
                    initGameBet(planMatchPlayType, bn_odds, tv_rang_qiu_2, tv_major_2, tv_flat_2, tv_guest_2, tv_major_sp_2, tv_flat_sp_2, tv_guest_sp_2,
                            rl_major_sp_2, rl_flat_sp_2, rl_guest_sp_2, iv_major_2, iv_flat_2, iv_guest_2);
                }
            }
        }

        // Won and lost each get their own image; any other plan state, null included, hides the
        // badge.
        if (planState == PlanState.won) {
            iv_result.setImageResource(R.drawable.bq5);
            iv_result.setVisibility(View.VISIBLE);
        } else if (planState == PlanState.lost) {
            iv_result.setImageResource(R.drawable.bq5a);
            iv_result.setVisibility(View.VISIBLE);
        } else {
            iv_result.setVisibility(View.GONE);
        }
    }

    /**
     * Writes one row's odds texts, then styles its three option cells. The caller picks which
     * views to pass, so this one method serves both rows. bn_odds and planPlayType.getOptions()
     * must be non-null, because both are used directly.
     */
    protected void initGameBet(BN_PlanMatchPlayType planPlayType, BN_Odds bn_odds, TextView tv_rang_qiu, TextView tv_major, TextView tv_flat,
                               TextView tv_guest, TextView tv_major_sp, TextView tv_flat_sp, TextView tv_guest_sp, RelativeLayout rl_major,
                               RelativeLayout rl_flat, RelativeLayout rl_guest, ImageView iv_major, ImageView iv_flat, ImageView iv_guest) {
        // spf has no handicap, so the row shows "0". When the spf odds are missing, all three odds
        // show null_content_2 instead.
        if (planPlayType.getPlayType() == PlayType.spf) {
            tv_rang_qiu.setText("0");
            if (bn_odds.getSpf() != null) {
                tv_major_sp.setText(String.valueOf(bn_odds.getSpf().getH()));
                tv_flat_sp.setText(String.valueOf(bn_odds.getSpf().getD()));
                tv_guest_sp.setText(String.valueOf(bn_odds.getSpf().getA()));
            }else {
                tv_major_sp.setText(mContext.getResources().getString(R.string.null_content_2));
                tv_flat_sp.setText(mContext.getResources().getString(R.string.null_content_2));
                tv_guest_sp.setText(mContext.getResources().getString(R.string.null_content_2));
            }
        } else {
            // Any type other than spf reads its handicap and odds from rqSpf. With no rqSpf, every
            // text, the handicap included, falls back to null_content_2.
            if (bn_odds.getRqSpf() != null) {
                tv_rang_qiu.setText(bn_odds.getRqSpf().getConcede());
                tv_major_sp.setText(String.valueOf(bn_odds.getRqSpf().getH()));
                tv_flat_sp.setText(String.valueOf(bn_odds.getRqSpf().getD()));
                tv_guest_sp.setText(String.valueOf(bn_odds.getRqSpf().getA()));
            }else {
                tv_rang_qiu.setText(mContext.getResources().getString(R.string.null_content_2));
                tv_major_sp.setText(mContext.getResources().getString(R.string.null_content_2));
                tv_flat_sp.setText(mContext.getResources().getString(R.string.null_content_2));
                tv_guest_sp.setText(mContext.getResources().getString(R.string.null_content_2));
            }
        }


        // 默认选项 未选中样式
        rl_flat.setBackgroundDrawable(Utils_Shape.getGradientDrawable(
                mContext, Utils_Shape.ShapeType.RECTANGLE,
                mContext.getResources().getColor(R.color.color_14), mContext.getResources().getColor(R.color.color_14), 0, 0
        ));
        // This reset, together with the flat cell's background set just above, must run before the
        // markers below. Otherwise a reused holder would keep the icons and highlights of the row
        // it showed before.
        iv_flat.setVisibility(View.GONE);
        rl_major.setBackgroundResource(R.drawable.sp_left_unselected_bg);
        iv_major.setVisibility(View.GONE);
        rl_guest.setBackgroundResource(R.drawable.sp_right_unselected_bg);
        iv_guest.setVisibility(View.GONE);
        // Unselected colours: labels use color_24 and odds use color_03. A selected cell switches
        // both of them to color_05.
        tv_major.setTextColor(mContext.getResources().getColor(R.color.color_24));
        tv_major_sp.setTextColor(mContext.getResources().getColor(R.color.color_03));
        tv_flat.setTextColor(mContext.getResources().getColor(R.color.color_24));
        tv_flat_sp.setTextColor(mContext.getResources().getColor(R.color.color_03));
        tv_guest.setTextColor(mContext.getResources().getColor(R.color.color_24));
        tv_guest_sp.setTextColor(mContext.getResources().getColor(R.color.color_03));

        /**
         * 大众选项
         */
        Options officialOption = planPlayType.getOfficialOption();
        // At most one icon shows for the official option, and any value other than h or d marks
        // the guest cell. Example: d shows iv_flat, while the other two stay hidden from the
        // reset.
        if (officialOption != null) {
            if (officialOption == Options.h) {
                iv_major.setVisibility(View.VISIBLE);
            } else if (officialOption == Options.d) {
                iv_flat.setVisibility(View.VISIBLE);
            } else {
                iv_guest.setVisibility(View.VISIBLE);
            }
        } else {
            iv_major.setVisibility(View.GONE);
            iv_flat.setVisibility(View.GONE);
            iv_guest.setVisibility(View.GONE);
        }

        /**
         * 专家选项
         */
        for (Options option : planPlayType.getOptions()) {
            // Each expert option highlights its own cell, so several options light several cells.
            // Example: h and d highlight the left and middle cells, while the right one stays
            // unselected. As with the icon, anything other than h or d counts as guest, and an
            // empty list leaves all three cells unselected.
            if (option == Options.h) {
                rl_major.setBackgroundResource(R.drawable.sp_left_selected_bg);
                tv_major.setTextColor(mContext.getResources().getColor(R.color.color_05));
                tv_major_sp.setTextColor(mContext.getResources().getColor(R.color.color_05));
            } else if (option == Options.d) {
                // The selected flat cell gets a color_23 rectangle built at runtime, made the same
                // way as its unselected color_14 look.
                rl_flat.setBackgroundDrawable(Utils_Shape.getGradientDrawable(
                        mContext, Utils_Shape.ShapeType.RECTANGLE,
                        mContext.getResources().getColor(R.color.color_23), mContext.getResources().getColor(R.color.color_23), 0, 0
                ));
                tv_flat.setTextColor(mContext.getResources().getColor(R.color.color_05));
                tv_flat_sp.setTextColor(mContext.getResources().getColor(R.color.color_05));
            } else {
                rl_guest.setBackgroundResource(R.drawable.sp_right_selected_bg);
                tv_guest.setTextColor(mContext.getResources().getColor(R.color.color_05));
                tv_guest_sp.setTextColor(mContext.getResources().getColor(R.color.color_05));
            }
        }
    }
}
