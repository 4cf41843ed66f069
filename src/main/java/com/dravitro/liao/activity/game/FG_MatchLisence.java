/*
 * Shows match intelligence as one scrolling list with three sections, home, away and draw, fetched
 * by the issue number from the fragment arguments. initView sets up the IRecyclerView, adapter and
 * listeners, and initData then fetches the data. It flattens the data into header and content rows
 * and hands them to the adapter. Pull-to-refresh reruns initData, and each successful load sets
 * the footer to its end state, because one response carries the whole list.
 */
package com.dravitro.liao.activity.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.OnLoadMoreListener;
import com.aspsine.irecyclerview.OnRefreshListener;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.recycleview.footer.LoadMoreFooterView;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.adapter.AD_MatchLisenceList;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.game.BN_IntelLisence;
import com.dravitro.liao.bean.game.BN_MatchLisenceDetail;

import java.util.ArrayList;
import java.util.List;

public class FG_MatchLisence extends FG_Tab implements OnLoadMoreListener, OnRefreshListener{

    @BindView(R.id.recyclerview)
    IRecyclerView recyclerview;

    protected String issueno;


    /**
     * Taken from the recycler in initView and used after each load to show the end-of-list state.
     */
    protected LoadMoreFooterView loadMoreFooterView;
    protected AD_MatchLisenceList adapter;

    public static FG_MatchLisence newInstance(String issueno) {
        Bundle bundle = new Bundle();
        bundle.putString("issueno", issueno);
        FG_MatchLisence fg = new FG_MatchLisence();
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_match_lisence, container), "");
        initView();
        initData();
        return view;
    }

    private void initData() {
        // Each response rebuilds the list from scratch, so a refresh replaces all rows instead of
        // appending.
        API_ServiceHome.listIntelligence(getActivity(), issueno, new ProgressSubscriber<BN_IntelLisence>(getActivity()) {
            @Override
            protected void _onNext(BN_IntelLisence intelligence) {
                List<BN_MatchLisenceDetail>list=new ArrayList<>();
                List<String>home=intelligence.getHome();
                List<String>away=intelligence.getAway();
                List<String>draw=intelligence.getDraw();
                // A header item has only a title and colour set; each section is its header
                // followed by its content rows.
                BN_MatchLisenceDetail bn_home=new BN_MatchLisenceDetail();
                bn_home.setTitle(getResources().getString(R.string.home_lisence));
                bn_home.setColorRes(getResources().getColor(R.color.color_06));
                list.add(bn_home);
                // An empty or null section still gets one blank item after its header. For
                // example, home [a, b], away empty and draw [c] gives header, a, b, header, blank,
                // header, c: seven rows.
                if (home==null||home.size()==0){
                    list.add(new BN_MatchLisenceDetail());
                }else{for (String content : home) {
                    BN_MatchLisenceDetail bn=new BN_MatchLisenceDetail();
                    bn.setContent(content);
                    list.add(bn);
                }}
                BN_MatchLisenceDetail bn_away=new BN_MatchLisenceDetail();
                bn_away.setTitle(getResources().getString(R.string.away_lisence));
                bn_away.setColorRes(getResources().getColor(R.color.color_07));
                list.add(bn_away);
                if (away==null||away.size()==0){
                    list.add(new BN_MatchLisenceDetail());
                }else{for (String content : away) {
                    BN_MatchLisenceDetail bn=new BN_MatchLisenceDetail();
                    bn.setContent(content);
                    list.add(bn);
                }}
                BN_MatchLisenceDetail bn_draw=new BN_MatchLisenceDetail();
                bn_draw.setTitle(getResources().getString(R.string.draw_lisence));
                bn_draw.setColorRes(getResources().getColor(R.color.color_08));
                list.add(bn_draw);
                if (draw==null||draw.size()==0){
                    list.add(new BN_MatchLisenceDetail());
                }else{for (String content : draw) {
                    BN_MatchLisenceDetail bn=new BN_MatchLisenceDetail();
                    bn.setContent(content);
                    list.add(bn);
                }}
                // setData followed by notifyDataSetChanged redraws every row, which is why change
                // animations are turned off in initView.
                adapter.setData(list);
                adapter.notifyDataSetChanged();
                // Ends the pull-to-refresh indicator once new rows are in place.
                recyclerview.setRefreshing(false);
                loadMoreFooterView.setStatus(LoadMoreFooterView.Status.THE_END);
            }
            @Override
            protected void _onError(BN_Exception e) {
                // On failure the previous rows stay; the error text is toasted through the
                // application context and the refresh indicator is stopped.
                ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                recyclerview.setRefreshing(false);

            }
        }, false, mLifeCycleEvents);
    }


    private void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            issueno = bundle.getString("issueno");
        }
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        ((SimpleItemAnimator) recyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        loadMoreFooterView = (LoadMoreFooterView) recyclerview.getLoadMoreFooterView();
        // The adapter must exist before initData runs, since the response callback writes into it.
        adapter = new AD_MatchLisenceList(getActivity(), this);
        recyclerview.setIAdapter(adapter);
        recyclerview.setOnLoadMoreListener(this);
        recyclerview.setOnRefreshListener(this);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // A pull refetches and rebuilds all three sections for the same issue number.
        initData();
    }
}
