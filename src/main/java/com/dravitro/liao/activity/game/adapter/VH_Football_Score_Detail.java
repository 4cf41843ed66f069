/*
 * Binds one row of a match list to a BN_ComplexMatch item. The row has an optional day header, the
 * win, flat and lose odds cells, team names and logos, card counts, and a score and status area
 * whose content depends on the match state. setData drives everything. The two initTextViewColor
 * overloads and initSpView colour the odds cells once an outcome exists, redOrYellowPaiUI fills
 * the card counters, and refreshStarStatus handles the follow star. The football flag, fixed at
 * construction, decides whether the odds cells and arrow show and which team sits on which side;
 * click listeners are attached again on each bind and capture that bind's item.
 */
package com.dravitro.liao.activity.game.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.fragment.adapter.BaseHolder;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.FG_MatchDetail;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_ScoreSpecialLogic;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_Match;
import com.dravitro.liao.bean.game.BN_Score;
import com.dravitro.liao.bean.game.BN_Spf;
import com.dravitro.liao.bean.game.HM_IssueNo;
import com.dravitro.liao.bean.game.MatchAllState;
import com.dravitro.liao.utils.Utils_Logic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 赛事
 *
 */
public class VH_Football_Score_Detail extends BaseHolder<BN_ComplexMatch> {

    /**
     * Header views; the title row is shown only for items whose isShowTitle is true, while the
     * content block stays visible either way.
     */
    @BindView(R.id.tv_score_title)
    TextView tv_score_title;
    @BindView(R.id.tv_recommend_count)
    TextView tv_recommend_count;
    @BindView(R.id.iv_arror)
    ImageView iv_arror;
    @BindView(R.id.ll_score_root)
    LinearLayout ll_score_root;
    @BindView(R.id.ll_score_title)
    LinearLayout ll_score_title;
    @BindView(R.id.ll_score_content)
    LinearLayout ll_score_content;

    /**
     * Match body views; the major pair holds the home team for football and the away team
     * otherwise, as set in setData.
     */
    @BindView(R.id.tv_chosen)
    TextView tv_chosen;
    @BindView(R.id.tv_living_status)
    TextView tv_living_status;
    @BindView(R.id.tv_time_and_league)
    TextView tv_time_and_league;
    @BindView(R.id.iv_star)
    ImageView iv_star;
    @BindView(R.id.tv_guest_name)
    TextView tv_guest_name;
    @BindView(R.id.tv_major_name)
    TextView tv_major_name;
    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.iv_major)
    ImageView iv_major;
    @BindView(R.id.iv_guest)
    ImageView iv_guest;
    @BindView(R.id.tv_major_hint)
    TextView tv_major_hint;
    @BindView(R.id.tv_guest_hint)
    TextView tv_guest_hint;
    /**
     * Odds cells: getH of BN_Spf goes to tv_win_sp, getD to tv_flat_sp and getA to tv_lose_sp.
     */
    @BindView(R.id.tv_lose_sp)
    TextView tv_lose_sp;
    @BindView(R.id.tv_flat_sp)
    TextView tv_flat_sp;
    @BindView(R.id.tv_win_sp)
    TextView tv_win_sp;
    @BindView(R.id.ll_sp)
    LinearLayout ll_sp;

    /**
     * Card counters per side; each is hidden when its count is zero or when the item has no score.
     */
    @BindView(R.id.tv_major_red)
    TextView tv_major_red;
    @BindView(R.id.tv_major_yellow)
    TextView tv_major_yellow;
    @BindView(R.id.tv_guest_red)
    TextView tv_guest_red;
    @BindView(R.id.tv_guest_yellow)
    TextView tv_guest_yellow;


    /**
     * Used for resources, image loading, toasts, login checks and starting the detail screen.
     */
    protected Context mContext;
    /**
     * When false, the odds cells and arrow are hidden, the team sides are swapped and the hint
     * labels are shown.
     */
    protected boolean football;

    public VH_Football_Score_Detail(Context mContext, boolean football) {
        this.mContext = mContext;
        this.football = football;
    }


    /**
     * Marks the first view as the outcome (color_07 background, color_05 text) and gives the other
     * two the neutral color_12/color_02 style; setData uses it when there are no odds to rank,
     * passing the outcome cell first.
     */
    protected void initTextViewColor(TextView one, TextView two, TextView three) {
        one.setBackgroundColor(mContext.getResources().getColor(R.color.color_07));
        one.setTextColor(mContext.getResources().getColor(R.color.color_05));
        two.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
        two.setTextColor(mContext.getResources().getColor(R.color.color_02));
        three.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
        three.setTextColor(mContext.getResources().getColor(R.color.color_02));
    }

    /**
     * Colours the odds cells once an outcome exists. position names the outcome cell (0 win, 1
     * flat, 2 lose, as setData calls it) and result is that cell's odd. If any two odds are equal,
     * the outcome cell gets color_07 when result equals the lowest odd and color_16 otherwise. For
     * example, odds 2.0, 2.0, 4.0 with result 4.0 give color_16. With three distinct odds it hands
     * over to initSpView with the outcome cell first.
     */
    protected void initTextViewColor(List<Double> list, TextView tv_one, TextView tv_two, TextView tv_three, double result, int position) {
        // Pairwise equality via compareTo; the list must hold at least three entries or get
        // throws.
        if (list.get(0).compareTo(list.get(1)) == 0 || list.get(0).compareTo(list.get(2)) == 0 || list.get(1).compareTo(list.get(2)) == 0) {
            if (position == 0) {
                if (Collections.min(list).compareTo(result) == 0) {
                    tv_one.setBackgroundColor(mContext.getResources().getColor(R.color.color_07));
                    tv_one.setTextColor(mContext.getResources().getColor(R.color.color_05));
                } else {
                    tv_one.setBackgroundColor(mContext.getResources().getColor(R.color.color_16));
                    tv_one.setTextColor(mContext.getResources().getColor(R.color.color_05));
                }

                tv_two.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                tv_two.setTextColor(mContext.getResources().getColor(R.color.color_02));
                tv_three.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                tv_three.setTextColor(mContext.getResources().getColor(R.color.color_02));
            } else if (position == 1) {
                tv_one.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                tv_one.setTextColor(mContext.getResources().getColor(R.color.color_02));
                if (Collections.min(list).compareTo(result) == 0) {
                    tv_two.setBackgroundColor(mContext.getResources().getColor(R.color.color_07));
                    tv_two.setTextColor(mContext.getResources().getColor(R.color.color_05));
                } else {
                    tv_two.setBackgroundColor(mContext.getResources().getColor(R.color.color_16));
                    tv_two.setTextColor(mContext.getResources().getColor(R.color.color_05));
                }
                tv_three.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                tv_three.setTextColor(mContext.getResources().getColor(R.color.color_02));
            } else {
                tv_one.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                tv_one.setTextColor(mContext.getResources().getColor(R.color.color_02));
                tv_two.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                tv_two.setTextColor(mContext.getResources().getColor(R.color.color_02));
                if (Collections.min(list).compareTo(result) == 0) {
                    tv_three.setBackgroundColor(mContext.getResources().getColor(R.color.color_07));
                    tv_three.setTextColor(mContext.getResources().getColor(R.color.color_05));
                } else {
                    tv_three.setBackgroundColor(mContext.getResources().getColor(R.color.color_16));
                    tv_three.setTextColor(mContext.getResources().getColor(R.color.color_05));
                }
            }
        } else {
            // The outcome cell is moved to the first argument; the other two both get the neutral
            // style, so their order does not matter.
            if (position == 0) {
                initSpView(list, tv_one, tv_two, tv_three, result);
            } else if (position == 1) {
                initSpView(list, tv_two, tv_one, tv_three, result);
            } else {
                initSpView(list, tv_three, tv_two, tv_one, result);
            }
        }
    }

    /**
     * Ranks result among the three odds and colours the first view by rank: lowest color_07,
     * middle color_16, anything else color_06. The other two views get the neutral style. Example:
     * odds 1.5, 3.2, 5.0 with result 3.2 sort to [1.5, 3.2, 5.0], the search returns 1, and the
     * cell turns color_16.
     */
    protected void initSpView(List<Double> list, TextView tv_one, TextView tv_two, TextView tv_three, double result) {
        // Sorts the caller's list in place, which binarySearch requires; setData builds a fresh
        // list for each bind.
        Collections.sort(list);
        // When reached from initTextViewColor, the three odds are distinct and include result, so
        // the index is exactly 0, 1 or 2.
        int position = Collections.binarySearch(list, result);
        if (position == 0) {
            tv_one.setBackgroundColor(mContext.getResources().getColor(R.color.color_07));
        } else if (position == 1) {
            tv_one.setBackgroundColor(mContext.getResources().getColor(R.color.color_16));
        } else {
            tv_one.setBackgroundColor(mContext.getResources().getColor(R.color.color_06));
        }
        tv_one.setTextColor(mContext.getResources().getColor(R.color.color_05));
        tv_two.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
        tv_two.setTextColor(mContext.getResources().getColor(R.color.color_02));
        tv_three.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
        tv_three.setTextColor(mContext.getResources().getColor(R.color.color_02));
    }

    @Override
    public void setData(int position, BN_ComplexMatch data) {
        // Rounded color_30 background for the chosen badge, rebuilt on every bind.
        GradientDrawable drawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE, mContext.getResources().getColor(R.color.color_30), mContext.getResources().getColor(R.color.color_30), 0.0f, 5.0f);
        tv_chosen.setBackgroundDrawable(drawable);
        /*title*/
        if (data.isShowTitle()) {
            ll_score_title.setVisibility(View.VISIBLE);
            ll_score_content.setVisibility(View.VISIBLE);
            // Header text is the day followed by the match count and 场 in brackets; a count of 3
            // gives (3场) after the day.
            tv_score_title.setText(data.getDay() + "" + "(" + data.getCount() + "" + "" + "场" + ")");
        } else {
            ll_score_title.setVisibility(View.GONE);
            ll_score_content.setVisibility(View.VISIBLE);
        }

        GradientDrawable uiGradientDrawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE, mContext.getResources().getColor(R.color.color_06), mContext.getResources().getColor(R.color.color_06), 1.0f, 5.0f);
        tv_recommend_count.setBackgroundDrawable(uiGradientDrawable);
        // Set in every state; the state block further down decides whether this badge or the odds
        // row is visible.
        tv_recommend_count.setText(mContext.getResources().getString(R.string.recommend_count_hint, (data.getPlanCount())));

        // Score can be null; each later use of it checks for null first.
        BN_Score score = data.getScore();

/*swp*/
        if (football) {
            tv_win_sp.setVisibility(View.VISIBLE);
            tv_flat_sp.setVisibility(View.VISIBLE);
            tv_lose_sp.setVisibility(View.VISIBLE);
            // getOdds is dereferenced without a check, so football items need an odds object; only
            // the spf inside it may be null.
            BN_Spf spf = data.getOdds().getSpf();

            if (spf != null) {
                double win = spf.getH();
                double flat = spf.getD();
                double lose = spf.getA();

                tv_win_sp.setText(mContext.getResources().getString(R.string.win) + win);
                tv_flat_sp.setText(mContext.getResources().getString(R.string.flat) + flat);
                tv_lose_sp.setText(mContext.getResources().getString(R.string.lose_2) + lose);

                tv_win_sp.setVisibility(View.VISIBLE);
                tv_flat_sp.setVisibility(View.VISIBLE);
                tv_lose_sp.setVisibility(View.VISIBLE);

                // Colouring needs an outcome. Before kick-off all three cells stay neutral, and
                // when the score is missing the colours are not touched here.
                if (data.getState() != MatchAllState.MatchWaitingBeginning) {
                    if (score != null) {
                        int awayScore = score.getAwayScore();
                        int homeScore = score.getHomeScore();
                        // The order win, flat, lose matches positions 0, 1 and 2 in
                        // initTextViewColor.
                        List<Double> list = new ArrayList<>();
                        list.add(win);
                        list.add(flat);
                        list.add(lose);
                        // The outcome comes from the current score, so a running match marks the
                        // side leading now; for example, home 2 and away 1 picks win with position
                        // 0.
                        if (homeScore == awayScore) {
                            initTextViewColor(list, tv_win_sp, tv_flat_sp, tv_lose_sp, flat, 1);
                        } else if (homeScore > awayScore) {
                            initTextViewColor(list, tv_win_sp, tv_flat_sp, tv_lose_sp, win, 0);
                        } else {
                            initTextViewColor(list, tv_win_sp, tv_flat_sp, tv_lose_sp, lose, 2);
                        }
                    }
                } else {
                    tv_win_sp.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                    tv_win_sp.setTextColor(mContext.getResources().getColor(R.color.color_02));

                    tv_flat_sp.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                    tv_flat_sp.setTextColor(mContext.getResources().getColor(R.color.color_02));

                    tv_lose_sp.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                    tv_lose_sp.setTextColor(mContext.getResources().getColor(R.color.color_02));
                }
            } else {
                // No odds: each cell shows its label followed by the null_content placeholder.
                tv_win_sp.setText(mContext.getResources().getString(R.string.win) + mContext.getResources().getString(R.string.null_content));
                tv_flat_sp.setText(mContext.getResources().getString(R.string.flat) + mContext.getResources().getString(R.string.null_content));
                tv_lose_sp.setText(mContext.getResources().getString(R.string.lose_2) + mContext.getResources().getString(R.string.null_content));
                if (data.getState() != MatchAllState.MatchWaitingBeginning) {
                    if (score != null) {
                        int awayScore = score.getAwayScore();
                        int homeScore = score.getHomeScore();
                        if (homeScore == awayScore) {
                            // With no odds there is nothing to rank, so the three-view overload
                            // just marks the outcome cell, which is passed first.
                            initTextViewColor(tv_flat_sp, tv_win_sp, tv_lose_sp);
                        } else if (homeScore > awayScore) {
                            initTextViewColor(tv_win_sp, tv_flat_sp, tv_lose_sp);
                        } else {
                            initTextViewColor(tv_lose_sp, tv_flat_sp, tv_win_sp);
                        }
                    }
                } else {
                    tv_win_sp.setText(mContext.getResources().getString(R.string.win) + mContext.getResources().getString(R.string.null_content));
                    tv_flat_sp.setText(mContext.getResources().getString(R.string.flat) + mContext.getResources().getString(R.string.null_content));
                    tv_lose_sp.setText(mContext.getResources().getString(R.string.lose_2) + mContext.getResources().getString(R.string.null_content));
                    tv_win_sp.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                    tv_win_sp.setTextColor(mContext.getResources().getColor(R.color.color_02));

                    tv_flat_sp.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                    tv_flat_sp.setTextColor(mContext.getResources().getColor(R.color.color_02));

                    tv_lose_sp.setBackgroundColor(mContext.getResources().getColor(R.color.color_12));
                    tv_lose_sp.setTextColor(mContext.getResources().getColor(R.color.color_02));
                }

                tv_win_sp.setVisibility(View.VISIBLE);
                tv_flat_sp.setVisibility(View.VISIBLE);
                tv_lose_sp.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-football rows hide all three odds cells.
            tv_win_sp.setVisibility(View.GONE);
            tv_flat_sp.setVisibility(View.GONE);
            tv_lose_sp.setVisibility(View.GONE);
        }

        if (football) {
            iv_arror.setVisibility(View.VISIBLE);
        } else {
            iv_arror.setVisibility(View.GONE);
        }

        // Rows flagged with a goal get the color_08 background; the ongoing-score block below also
        // reads this flag.
        if (data.isGoalStatus()) {
            ll_score_root.setBackgroundColor(mContext.getResources().getColor(R.color.color_08));
        } else {
            ll_score_root.setBackgroundColor(mContext.getResources().getColor(R.color.color_05));
        }
        BN_Match match = data.getMatch();
        // Header line formatted from the week number, league name and begin time; getMatch and
        // getLeague must not be null.
        String timeAndLeague = mContext.getResources().getString(R.string.football_title_hint_2, match.getWeekno(), match.getLeague().getLeagueName(), match.getBeginTime());

        tv_time_and_league.setText(timeAndLeague);

        // The star icon mirrors the follow flag; refreshStarStatus keeps the two in step after a
        // click.
        if (data.isFollow()) {
            iv_star.setImageResource(R.drawable.icon_star_2);
        } else {
            iv_star.setImageResource(R.drawable.icon_star);
        }
        // Football puts home on the major side and hides the hints; otherwise away goes on the
        // major side and the hints show. The score text below is always home:away, whatever the
        // side order.
        if (football) {
            tv_major_hint.setVisibility(View.GONE);
            tv_guest_hint.setVisibility(View.GONE);
            tv_guest_name.setText(match.getAwayTeam().getTeamName());
            tv_major_name.setText(match.getHomeTeam().getTeamName());
            // Both logo loads pass icon_default_avator as the default image.
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext, match.getHomeTeam().getLogo(), iv_major, R.drawable.icon_default_avator);
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext, match.getAwayTeam().getLogo(), iv_guest, R.drawable.icon_default_avator);
        } else {
            tv_major_hint.setVisibility(View.VISIBLE);
            tv_guest_hint.setVisibility(View.VISIBLE);
            tv_guest_name.setText(match.getHomeTeam().getTeamName());
            tv_major_name.setText(match.getAwayTeam().getTeamName());
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext, match.getAwayTeam().getLogo(), iv_major, R.drawable.icon_default_avator);
            ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(mContext, match.getHomeTeam().getLogo(), iv_guest, R.drawable.icon_default_avator);
        }

        /*判断状态*/

        if (score != null) {
            //主队
            redOrYellowPaiUI(score.getHomeRedCard(), tv_major_red);
            //主队
            redOrYellowPaiUI(score.getHomeYellowCard(), tv_major_yellow);

            //客队
            redOrYellowPaiUI(score.getAwayRedCard(), tv_guest_red);
            //客队
            redOrYellowPaiUI(score.getAwayYellowCard(), tv_guest_yellow);
        } else {
            // With no score every card counter is hidden, so counts from an earlier bind don't
            // stay visible.
            tv_major_red.setVisibility(View.GONE);
            tv_major_yellow.setVisibility(View.GONE);
            tv_guest_red.setVisibility(View.GONE);
            tv_guest_yellow.setVisibility(View.GONE);
        }

        // Pre-match states (waiting, selling, selling stopped and Define) all show the placeholder
        // score and the not-begun status.
        if (data.getState() == MatchAllState.MatchWaitingBeginning || data.getState() == MatchAllState.Selling || data.getState() == MatchAllState.SellingStopped || data.getState() == MatchAllState.Define) {
            tv_score.setText(mContext.getResources().getString(R.string
                    .compare_big));
            tv_status.setText(mContext.getResources().getString(R.string.not_begin));
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            tv_living_status.setVisibility(View.INVISIBLE);

            tv_score.setTextColor(mContext.getResources().getColor(R.color.color_03));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_03));

            // With no plans the odds row shows; with plans the recommend badge takes its place, so
            // planCount 3 shows the badge and hides ll_sp.
            if (data.getPlanCount() == 0) {
                ll_sp.setVisibility(View.VISIBLE);
                tv_recommend_count.setVisibility(View.GONE);
            } else {
                tv_recommend_count.setVisibility(View.VISIBLE);
                ll_sp.setVisibility(View.GONE);
            }
            // The chosen badge can only appear before the match; the live and ended branches hide
            // it.
            if (data.isPredict()) {
                tv_chosen.setVisibility(View.VISIBLE);
            } else {
                tv_chosen.setVisibility(View.GONE);
            }
        } else if (data.getState() == MatchAllState.MatchOngoing) {
            // Live matches always show the odds row and hide both badges.
            ll_sp.setVisibility(View.VISIBLE);
            tv_recommend_count.setVisibility(View.GONE);
            tv_chosen.setVisibility(View.GONE);

            // Without a score from the server there is nothing to show yet, as in the ended branch.
            if (score != null) {
                if (data.isGoalStatus()) {
                    int bigColor;
                    int smallColor;

                    // bigColor colours the home digits and smallColor the away digits. The home
                    // digits get color_06 when the home-goal flag and football are both true or
                    // both false, and color_17 otherwise.
                    if (data.isHomeGoal()) {
                        if (football) {
                            bigColor = mContext.getResources().getColor(R.color.color_06);
                            smallColor = mContext.getResources().getColor(R.color.color_17);
                        } else {
                            bigColor = mContext.getResources().getColor(R.color.color_17);
                            smallColor = mContext.getResources().getColor(R.color.color_06);
                        }
                    } else {
                        if (football) {
                            bigColor = mContext.getResources().getColor(R.color.color_17);
                            smallColor = mContext.getResources().getColor(R.color.color_06);
                        } else {
                            bigColor = mContext.getResources().getColor(R.color.color_06);
                            smallColor = mContext.getResources().getColor(R.color.color_17);
                        }
                    }

                    String allContent = score.getHomeScore() + ":" + score.getAwayScore();
                    // length of the home score text, i.e. the position of the colon
                    int index = String.valueOf(score.getHomeScore()).length();
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder(allContent);
                    ForegroundColorSpan oneSpan = new ForegroundColorSpan(bigColor);
                    // Example: 10:2 gives index 2, so this span covers 10 over [0,2) and the colon
                    // at index 2 is left out.
                    stringBuilder.setSpan(oneSpan, 0, index, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ForegroundColorSpan twoSpan = new ForegroundColorSpan(smallColor);
                    // The second span starts after the colon; the colon keeps the view's own text
                    // colour, which this branch does not set.
                    stringBuilder.setSpan(twoSpan, index + 1, allContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_score.setText(stringBuilder);
                } else {
                    // With no goal flag the whole score is shown in color_17.
                    tv_score.setText(score.getHomeScore() + ":" + score.getAwayScore());
                    tv_score.setTextColor(mContext.getResources().getColor(R.color.color_17));
                }

                // Reads the step value from the same score object through data; if the score is
                // null, tv_status is not rewritten here.
                tv_status.setText(data.getScore().getStep());
            }
            // Status colour is set even when there is no score.
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_06));
            tv_living_status.setVisibility(View.INVISIBLE);
        } else {
            // Any state not matched above lands here and is shown as ended.
            ll_sp.setVisibility(View.VISIBLE);
            tv_recommend_count.setVisibility(View.GONE);
            tv_chosen.setVisibility(View.GONE);
            if (score != null) {
                tv_living_status.setVisibility(View.INVISIBLE);

                tv_score.setText(score.getHomeScore() + ":" + score.getAwayScore());
                if (football) {
                    // Football adds the half-time score through middle_game; half-time 1:0 formats
                    // 1:0 into that string after game_end.
                    tv_status.setText(mContext.getResources().getString(R.string.game_end) + mContext.getResources().getString(R.string.middle_game, score.getHomeHalfScore() + ":" + score.getAwayHalfScore()));
                } else {
                    tv_status.setText(mContext.getResources().getString(R.string.game_end));
                }
            }
            // Ended colours are set even when the score is null.
            tv_score.setTextColor(mContext.getResources().getColor(R.color.color_06));
            tv_status.setTextColor(mContext.getResources().getColor(R.color.color_03));
        }

        /*关注*/
        iv_star.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Following needs a login; otherwise the login flow opens and the flag and icon
                // stay unchanged.
                if (Utils_Logic.isLogin(mContext)) {
                    refreshStarStatus(data);
                } else {
                    Utils_Logic.toLogin(mContext);
                }


            }
        });

        ll_score_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the match detail fragment in the generic container activity, keyed by the
                // match issue number.
                Intent intent = AC_ContainFGBase.createIntent(mContext, FG_MatchDetail.class.getName(), "", FG_MatchDetail.createBundle(data.getMatch().getIssueno()));
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Flips the follow flag and icon before the request, then the new flag value decides whether
     * to call follow or unfollow. On success the flag and icon are set again and
     * ET_ScoreSpecialLogic is posted (FOLLOW or FOLLOW_CANCEL with the match); on error the flag and
     * icon are flipped back and the error text is shown as a toast.
     */
    protected void refreshStarStatus(BN_ComplexMatch data) {
        // Flipping first matters: the isFollow check below reads the new value to choose between
        // follow and unfollow.
        if (data.isFollow()) {
            data.setFollow(false);
            iv_star.setImageResource(R.drawable.icon_star);
        } else {
            data.setFollow(true);
            iv_star.setImageResource(R.drawable.icon_star_2);
        }

        HM_IssueNo hm_issueNo = new HM_IssueNo();
        // The request carries only the match issue number.
        hm_issueNo.issueno = data.getMatch().getIssueno();
        if (data.isFollow()) {
            API_ServiceHome.matchFollow(mContext, hm_issueNo, new ProgressSubscriber<BN_BaseObj>(mContext, true) {
                @Override
                protected void _onNext(BN_BaseObj bn_baseObj) {
                    data.setFollow(true);
                    iv_star.setImageResource(R.drawable.icon_star_2);
                    // The follow event carries no item, unlike the cancel event below, which sets
                    // score_detail.
                    ET_ScoreSpecialLogic event = new ET_ScoreSpecialLogic(ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW);
                    EventBus.getDefault().post(event);
                }

                @Override
                protected void _onError(BN_Exception bn_exception) {
                    // Undoes the change made before the request.
                    data.setFollow(false);
                    iv_star.setImageResource(R.drawable.icon_star);
                    ToastUtil.toast(mContext, bn_exception.getErrorDesc());
                }
            }, false, null);
        } else {
            API_ServiceHome.matchUnfollow(mContext, hm_issueNo, new ProgressSubscriber<BN_BaseObj>(mContext, true) {
                @Override
                protected void _onNext(BN_BaseObj bn_baseObj) {
                    data.setFollow(false);
                    iv_star.setImageResource(R.drawable.icon_star);
                    ET_ScoreSpecialLogic event = new ET_ScoreSpecialLogic(ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW_CANCEL);
                    event.score_detail = data;
                    EventBus.getDefault().post(event);
                }

                @Override
                protected void _onError(BN_Exception bn_exception) {
                    // Undoes the change made before the request, so the star shows followed again.
                    data.setFollow(true);
                    iv_star.setImageResource(R.drawable.icon_star_2);
                    ToastUtil.toast(mContext, bn_exception.getErrorDesc());
                }
            }, false, null);
        }
    }

    /**
     * Shows a card count as text when it is not zero and removes the view from the layout when it
     * is zero; a count of 2 shows "2" and 0 hides the view.
     */
    protected void redOrYellowPaiUI(int paiCount, TextView tv) {
        if (paiCount != 0) {
            tv.setText(String.valueOf(paiCount));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }
}
