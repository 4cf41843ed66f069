/*
 * Fills one match row of a plan from a BN_PlanMatch. It reads the nested BN_Match for the week
 * number, start time, team names and league. It then shows the final score only when the plan's
 * match state is won or lost, and shows "VS" otherwise.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.game.BN_Match;
import com.dravitro.liao.bean.plan.BN_PlanMatch;
import com.dravitro.liao.bean.plan.PlanState;

public class VH_MatchContent extends BaseHolder<BN_PlanMatch> {

    @BindView(R.id.tv_issueno)
    TextView tv_issueno;
    @BindView(R.id.tv_league)
    TextView tv_league;
    @BindView(R.id.tv_major_name)
    TextView tv_major_name;
    @BindView(R.id.tv_guest_name)
    TextView tv_guest_name;
    @BindView(R.id.tv_score)
    TextView tv_score;
    private Context mContext;


    public VH_MatchContent(Context context) {
        mContext = context;
    }

    @Override
    public void setData(int position, BN_PlanMatch planMatch) {
        BN_Match bn_match = planMatch.getMatch();
        // The newline stacks the week number above the start time inside the same TextView.
        tv_issueno.setText(bn_match.getWeekno() + "\n" + bn_match.getBeginTime());
        tv_major_name.setText(bn_match.getHomeTeam().getTeamName());
        tv_guest_name.setText(bn_match.getAwayTeam().getTeamName());

        // Color.parseColor throws on a malformed or unsupported colour string. Catching it keeps
        // the league text colour unchanged and still lets the league name and score below be set.
        try {
            tv_league.setTextColor(Color.parseColor(bn_match.getLeague().getColor()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_league.setText(bn_match.getLeague().getLeagueName());

        // The score line is chosen by state. A won match with home 2 and away 1 shows "2:1", while
        // any state other than won or lost shows "VS" and never reads getScore.
        if (PlanState.won == planMatch.getPlanMatchState() ||
                PlanState.lost == planMatch.getPlanMatchState()) {
            tv_score.setText(planMatch.getScore().getHomeScore() + ":" + planMatch.getScore().getAwayScore());
        } else {
            tv_score.setText("VS");
        }
    }
}
