/*
 * Shows one match's detail page, keyed by the issueno string read from the fragment arguments.
 * initView reads that key, logs a view event, lets the app bar always be dragged, and toggles the
 * expanded and collapsed header views by scroll offset, posting ET_MatchDetailLogic refresh events
 * on the EventBus at each end. It then builds four tab pages, each created with the same issueno.
 * initData runs afterwards, requests the match detail and fills the header with league, time,
 * state image, team logos and names, score and plan count. Running initView before initData
 * matters because the request needs issueno.
 */
package com.dravitro.liao.activity.game;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.news.FG_News_List_By_Match;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_MatchDetailLogic;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_Match;
import com.dravitro.liao.bean.game.BN_Score;
import com.dravitro.liao.bean.game.MatchAllState;
import com.dravitro.liao.utils.Utils_Event;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FG_MatchDetail extends FG_Tab {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_game_status)
    ImageView mIvGameStatus;
    @BindView(R.id.tv_game_intro)
    TextView mTvGameIntro;
    @BindView(R.id.tv_game_time)
    TextView mTvGameTime;
    @BindView(R.id.iv_home)
    ImageView mIvHome;
    @BindView(R.id.tv_home_name)
    TextView mTvHomeName;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.iv_vistor)
    ImageView mIvVistor;
    @BindView(R.id.tv_vistor_name)
    TextView mTvVistorName;
    @BindView(R.id.tv_recommend_count)
    TextView mTvRecommendCount;
    @BindView(R.id.toobar)
    Toolbar toolbar;
    @BindView(R.id.tablayout)
    TabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbar_layout;
    @BindView(R.id.collapse_toobar)
    CollapsingToolbarLayout collapse_toobar;
    @BindView(R.id.tv_leage_name)
    TextView mTvLeageName;
    @BindView(R.id.iv_home_title)
    ImageView mIvHomeTitle;
    @BindView(R.id.tv_home_score)
    TextView mTvHomeScore;
    @BindView(R.id.tv_vs_time)
    TextView mTvVsTime;
    @BindView(R.id.tv_away_score)
    TextView mTvAwayScore;
    @BindView(R.id.iv_away_title)
    ImageView mIvAwayTitle;
    @BindView(R.id.ll_game_intro)
    LinearLayout mLlGameIntro;
    /**
     * The order of these titles must match the fragment order built in initViewPager, since
     * getPageTitle indexes this array by page position.
     */
    private String[] tabs = {"资讯", "直播", "推荐", "情报"};
    private List<Fragment> tabFragmentList = new ArrayList<>();
    protected String issueno;
    /**
     * This field is static, so every instance and every later screen shares it. The
     * expanded-header branch of the offset listener runs only while it equals 2.
     */
    public static int expendedtag = 2;

    /**
     * The "issueno" key must match the key initView reads back from getArguments.
     */
    public static Bundle createBundle(String issueno) {
        Bundle bundle = new Bundle();
        bundle.putString("issueno", issueno);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = addChildView(bindView(R.layout.fg_match_detail, container), "");
        initView();
        initData();
        return rootView;
    }

    private void initData() {
        // The header views are only filled on success. Until then they keep whatever the layout
        // sets.
        API_ServiceHome.matchDetail(getActivity(), issueno, new ProgressSubscriber<BN_ComplexMatch>(getActivity()) {
            @Override
            protected void _onNext(BN_ComplexMatch bn_complexMatch) {
                // match and its league, home team and away team are dereferenced without checks.
                // Only score is treated as optional.
                BN_Match match = bn_complexMatch.getMatch();
                BN_Score score = bn_complexMatch.getScore();
                // matchAllState stays null when no score came back, and that case falls to the
                // not-started image below.
                MatchAllState matchAllState = null;
                if (score != null) {
                    matchAllState = score.getState();
                }
                mTvGameIntro.setText(match.getLeague().getLeagueName() + " " + match.getWeekno() + "\n" + match.getBeginTime());
                mTvGameTime.setText(match.getBeginTime());
                mTvLeageName.setText(match.getLeague().getLeagueName());
                // A state other than the three checked ones leaves mIvGameStatus unchanged.
                if (matchAllState != null) {
                    //赛事状态
                    if (matchAllState == MatchAllState.MatchWaitingBeginning) {
                        //未开始
                        mIvGameStatus.setImageResource(R.drawable.timebox2);
                    } else if (matchAllState == MatchAllState.MatchOngoing) {
                        //比赛中
                        mIvGameStatus.setImageResource(R.drawable.timebox1);
                    } else if (matchAllState == MatchAllState.MatchEnding) {
                        //已完场
                        mIvGameStatus.setImageResource(R.drawable.timebox3);
                    }
                } else {
                    //未获取到就显示未开始
                    mIvGameStatus.setImageResource(R.drawable.timebox2);
                }
                // Each team logo goes into two views, the expanded header image and the
                // collapsed-bar image, with icon_default_avator as the placeholder.
                ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), match.getHomeTeam().getLogo(), mIvHomeTitle, R.drawable.icon_default_avator);
                ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), match.getAwayTeam().getLogo(), mIvAwayTitle, R.drawable.icon_default_avator);
                ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), match.getHomeTeam().getLogo(), mIvHome, R.drawable.icon_default_avator);
                ImageLoaderFactory.getInstance().obtainImageLoader().loadImage(getActivity(), match.getAwayTeam().getLogo(), mIvVistor, R.drawable.icon_default_avator);
                mTvHomeName.setText(match.getHomeTeam().getTeamName());
                mTvVistorName.setText(match.getAwayTeam().getTeamName());
                // For example, home 2 and away 1 set the separate fields to "2" and "1", mTvScore
                // to "2 : 1", and an empty step shows "VS" in mTvVsTime.
                if (score != null) {
                    mTvHomeScore.setText(score.getHomeScore() + "");
                    mTvAwayScore.setText(score.getAwayScore() + "");
                    mTvVsTime.setText(TextUtils.isEmpty(score.getStep()) ? "VS" : score.getStep());
                    mTvScore.setText(score.getHomeScore() + " : " + score.getAwayScore());
                } else {
                    // Without a score only mTvScore changes. The separate score fields and
                    // mTvVsTime keep their layout values.
                    mTvScore.setText(getResources().getString(R.string.VS));
                }
                mTvRecommendCount.setText(bn_complexMatch.getPlanCount() + "个推荐");

            }

            @Override
            protected void _onError(BN_Exception error) {
                // The error text is shown through the application context rather than the
                // fragment's activity.
                ToastUtil.toast(SApplication.getContext(), error.getErrorDesc());

            }
        }, false, mLifeCycleEvents);
    }

    private void initView() {
        //初始化参数
        Bundle bundle = getArguments();
        // Without arguments issueno stays null and is still passed to the request and to every
        // page.
        if (bundle != null) {
            issueno = bundle.getString("issueno");
        }
        Utils_Event.onEvent("game_detail");
        // Posting waits until the app bar is attached and laid out, so its layout params carry the
        // CoordinatorLayout behavior. The null check covers the view being cleared before the post
        // runs.
        appbar_layout.post(() -> {
            if (appbar_layout == null) {
                return;
            }
            // The cast assumes the app bar sits directly in a CoordinatorLayout with
            // AppBarLayout.Behavior. A null behavior just skips the drag callback.
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar_layout.getLayoutParams()).getBehavior();
            if (behavior != null) {
// 设置DragCallback，该回调用于返回当前的AppBarLayout是否可以拉动
                behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout appBarLayout) {
// 返回true表示可以拉动，false则是不可以
                        return true;
                    }
                });
            }
        });
        // verticalOffset is 0 when fully expanded and grows negative while collapsing. It is fully
        // collapsed at tab height + toolbar height - bar height, e.g. 48 + 56 - 300 = -196. Every
        // callback at either end posts again.
        appbar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (appBarLayout == null) return;
            // Fully collapsed: the collapsed info row replaces the intro text, and the posted
            // event leaves canRefresh at its default.
            if (mTablayout.getHeight() + toolbar.getHeight() - appBarLayout.getHeight() == verticalOffset) {
                mTvGameIntro.setVisibility(View.GONE);
                mLlGameIntro.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new ET_MatchDetailLogic(ET_MatchDetailLogic.TASKID_CHANGE_REFRESH));
            }
            // Fully expanded: the intro text returns, and the event is posted with canRefresh set
            // to true.
            if (expendedtag == 2 && 0 == verticalOffset) {
                mTvGameIntro.setVisibility(View.VISIBLE);
                mLlGameIntro.setVisibility(View.GONE);
                ET_MatchDetailLogic requestEvent = new ET_MatchDetailLogic(ET_MatchDetailLogic.TASKID_CHANGE_REFRESH);
                requestEvent.canRefresh = true;
                EventBus.getDefault().post(requestEvent);
            }
            // This check follows the expanded branch, so a raised tag takes effect only on the
            // next callback. For example, a tag of 0 needs two callbacks at offset 0 to reach 2,
            // and the expanded branch runs on the third.
            if (expendedtag != 2 && 0 == verticalOffset) expendedtag++;
        });
        initViewPager();
    }

    private void initViewPager() {
        // tabs and tabFragmentList must stay the same length, because getPageTitle indexes tabs by
        // position. A recreated view builds the list afresh.
        tabFragmentList.clear();
        for (int i = 0; i < tabs.length; i++) {
            // TabLayout.setupWithViewPager at the end rebuilds the tabs from the adapter's
            // getPageTitle, so the labels shown come from the adapter.
            mTablayout.addTab(mTablayout.newTab().setText(tabs[i]));
            if (0 == i) {
                // Only the news page takes an extra argument, 0, beside issueno.
                tabFragmentList.add(FG_News_List_By_Match.newInstance(issueno,0));
            } else if (1 == i) {
                tabFragmentList.add(FG_MatchFontLiving.newInstance(issueno));
            } else if (2 == i) {
                tabFragmentList.add(FG_MatchPlanList.newInstance(issueno));
            } else if (3 == i) {
                tabFragmentList.add(FG_MatchLisence.newInstance(issueno));
            }
        }
        // A limit of 4 with four pages keeps every page's view alive once it has been created, so
        // switching tabs does not rebuild them.
        mViewpager.setOffscreenPageLimit(4);
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Utils_Event.onEvent("game_detail_tab_select");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter hands out the prebuilt instances in tabFragmentList rather than creating
        // pages on demand.
        mViewpager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return tabFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return tabFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes every page count as changed on notifyDataSetChanged, so the
                // pager recreates all of them.
                return PagerAdapter.POSITION_NONE;
            }
        });
        // Passing false means the tabs are not rebuilt automatically when the adapter's data
        // changes later.
        mTablayout.setupWithViewPager(mViewpager, false);

    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        // The back icon closes the whole hosting activity, not just this fragment.
        finishActivity();
    }
}
