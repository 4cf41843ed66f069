/*
 * Shows a summary of stored device records with an ip and a MAC, read as JSON from the
 * pref_mac_info preference. The records are split into danger, warning and safe groups, counted,
 * and listed in that order in a grid. onCreateView runs initView, which sets up styling and the
 * adapter, and then initData. initData loads the list and calls updateDeviceOverview, which needs
 * that adapter. The header's custom text posts a TASKID_CHECK_REFRESH HomeEvent and finishes,
 * tv_check opens CheckPositionFragment, and a TASKID_CHECK_RESULT HomeEvent finishes this screen.
 */
package com.dravitro.liao.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.fragment.FG_BtBase;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.reflect.TypeToken;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.home.adapter.ResultPreviewAdapter;
import com.dravitro.liao.bean.eventtypes.HomeEvent;
import com.dravitro.liao.utils.GsonUtils;
import com.dravitro.liao.utils.PrefUtils;
import com.dravitro.liao.utils.WifiUtils;
import com.dravitro.liao.utils.network.networktools.MACTools;
import com.dravitro.liao.utils.network.networktools.subnet.DeviceItem;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PreviewResultFragment extends FG_BtBase {


    @BindView(R.id.tv_danger_count)
    TextView mTvDangerCount;
    @BindView(R.id.tv_warn_count)
    TextView mTvWarnCount;
    @BindView(R.id.tv_safe_count)
    TextView mTvSafeCount;
    @BindView(R.id.ll_warn)
    LinearLayout mLlWarn;

    @BindView(R.id.lv_result)
    GridView mLvResult;
    protected ResultPreviewAdapter mAdapter;
    @BindView(R.id.tv_check)
    TextView mTvCheck;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    /**
     * Starts empty, so updateDeviceOverview shows zero counts when nothing is stored; it is later
     * reused as the sorted list given to the adapter.
     */
    private List<DeviceItem> mDataItems = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set in onCreate so this fragment takes part in the event-bus handling that
        // onEventMainThread relies on.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View contentView = bindView(R.layout.layout_preview_result, container);

        View view = addChildView(contentView, getResources().getString(R.string.result_6));

        // initView must run before initData, because updateDeviceOverview hands its result to
        // mAdapter, which initView creates.
        initView();
        initData();

        return view;
    }

    private void initView() {
        // 标题
        mHeadViewRelativeLayout.showCustomTextView("重新检测");
        mHeadViewRelativeLayout.getCustomTextView().setTextColor(getResources().getColor(R.color.color_05));

        GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_07), getResources().getColor(R.color.color_07), 0f, 19);
        mTvCheck.setBackgroundDrawable(gradientDrawable);

        // warn 部分
        GradientDrawable warnDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_21), getResources().getColor(R.color.color_21), 0f, 15);
        mLlWarn.setBackgroundDrawable(warnDrawable);

        mAdapter = new ResultPreviewAdapter(getActivity());

        mLvResult.setAdapter(mAdapter);

        mLvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            }
        });
    }

    protected void initData() {

        // The empty default means nothing is stored: the parse is skipped, and mDataItems stays
        // the empty list from its field initializer.
        String macInfo = PrefUtils.get("pref_mac_info", "");
        if (!TextUtils.isEmpty(macInfo)) {
            // Gson needs the TypeToken's generic List<DeviceItem> type to build DeviceItem
            // elements instead of generic maps.
            mDataItems = GsonUtils.jsonToList(macInfo, new TypeToken<List<DeviceItem>>() {
            }.getType());
        }

        updateDeviceOverview();

    }

    /**
     * Splits mDataItems into three groups and rebuilds it as danger, then warning, then safe. An
     * item with a non-null mMacDataItem is safe, and goes first if its ip equals the IP from
     * WifiUtils.getWifiIp. Otherwise a non-empty MAC that MACTools accepts makes it danger, and
     * anything else is a warning. Example: own item P (mMacDataItem, same ip), item K
     * (mMacDataItem), item U (valid MAC, no mMacDataItem) give safe 2, warn 0, danger 1 and the
     * order U, P, K.
     */
    private void updateDeviceOverview() {
        List<DeviceItem> threatItems = new ArrayList<>();
        List<DeviceItem> warningItems = new ArrayList<>();
        LinkedList<DeviceItem> secureItems = new LinkedList<>();
        String myIp = WifiUtils.getWifiIp(getActivity());
        for (DeviceItem item : mDataItems) {
            if (null != item.mMacDataItem) {
                if (myIp.equals(item.ip)) {
                    secureItems.addFirst(item);
                } else {
                    secureItems.add(item);
                }
                // continue keeps safe items out of the MAC test, so an item is never counted in
                // two groups.
                continue;
            }

            if (!TextUtils.isEmpty(item.mac) && MACTools.isValidMACAddress(item.mac)) {
                threatItems.add(item);
            } else {
                warningItems.add(item);
            }
        }
        mTvSafeCount.setText("" + secureItems.size());
        mTvWarnCount.setText("" + warningItems.size());
        mTvDangerCount.setText("" + threatItems.size());

        // The low-risk hint appears only when danger and warning are both zero; a single item in
        // either group switches tv_hint to the high-risk text.
        if ((threatItems.size() + warningItems.size()) == 0) {
            tv_hint.setText("风险较低，建议去排查");
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("检测出 ");
            int alertStart = builder.length();
            String connectedStr = "" + secureItems.size();
            builder.append(connectedStr);
            int alertEnd = connectedStr.length() + alertStart;
            builder.append(" 台联网设备 ");
            builder.setSpan(new ForegroundColorSpan(Color.RED), alertStart, alertEnd, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            tv_hint.setText("风险较高，请排查");
        }

        // The three groups are separate lists, so clearing mDataItems first loses nothing; it is
        // refilled in display order before going to the adapter.
        mDataItems.clear();
        mDataItems.addAll(threatItems);
        mDataItems.addAll(warningItems);
        mDataItems.addAll(secureItems);


        mAdapter.setDatas(mDataItems);
    }

    @Override
    public void onCustomTextEvent() {
        super.onCustomTextEvent();
        EventBus.getDefault().post(new HomeEvent(HomeEvent.TASKID_CHECK_REFRESH));
        finishActivity();
    }

    @OnClick(R.id.tv_check)
    public void onViewClicked() {
        // Opens CheckPositionFragment in an AC_ContainFGBase activity with an empty title; unlike
        // the header action, this screen stays open.
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), CheckPositionFragment.class.getName(), "");
        startActivity(intent);
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread; any taskId other than
     * TASKID_CHECK_RESULT is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HomeEvent event) {
        if (event.taskId == HomeEvent.TASKID_CHECK_RESULT) {
            finishActivity();
        }
    }

}
