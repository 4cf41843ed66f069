/*
 * Base fragment for pages. It emits each lifecycle step on mLifeCycleEvents, loads the login, VIP,
 * ad and coin flags from two SharedPreferences files in onCreate, and builds a shared layout with
 * a title bar, a content frame and a no-network view. Subclasses put their own content into that
 * layout through addChildView and can override setNoWorkListener and the title-bar callbacks.
 * EventBus registration is opt-in through setNeedEventBus and is undone in onDestroy.
 */
package com.common.android.library_common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.common.android.library_common.R;
import com.common.android.library_common.fragment.head.HeadViewRelativeLayout;
import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.util_common.FinalDataBase;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.eventtype.EventType;

import butterknife.ButterKnife;
import rx.subjects.PublishSubject;

/**
 * 所有页面Fragment的基类：带标题栏的基础布局、无网络提示、用户状态、生命周期事件
 */
public class FG_BtBase extends Fragment implements HeadViewRelativeLayout.HeadViewEvent {

    /**
     * Each lifecycle callback emits its event before calling super; as a PublishSubject it gives
     * subscribers only the events sent after they subscribe.
     */
    public final PublishSubject<ContextLifeCycleEvent> mLifeCycleEvents = PublishSubject.create();

    protected Utils_SharedPreferences userSharedPreferences;// 用户信息 USER_INFO
    protected Utils_SharedPreferences appSharedPreferences;// app信息 sugarBean

    protected HeadViewRelativeLayout mHeadViewRelativeLayout;
    protected View mNoNetworkView;
    private View mRootView;

    /**
     * Snapshots taken by getUserInfo; they do not follow later preference changes unless
     * getUserInfo runs again.
     */
    protected boolean ISLOGIN;
    protected boolean ISVIP;
    protected boolean ADSHOW;
    protected int COIN;

    /**
     * Stays false unless a subclass calls setNeedEventBus(true).
     */
    private boolean needEventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.CREATE);
        super.onCreate(savedInstanceState);
        userSharedPreferences = new Utils_SharedPreferences(getActivity(), FinalDataBase.APP_USER_INFO);
        appSharedPreferences = new Utils_SharedPreferences(getActivity(), FinalDataBase.APP_INFO);
        getUserInfo();
        // Registers here when setNeedEventBus(true) ran before onCreate.
        if (needEventBus) {
            EventType.registerEventBus(this);
        }
    }

    /**
     * 读取登录、会员、广告、金币状态
     */
    protected void getUserInfo() {
        // Creates the preferences when this runs before onCreate, which works only if an activity
        // is already attached.
        if (userSharedPreferences == null) {
            userSharedPreferences = new Utils_SharedPreferences(getActivity(), FinalDataBase.APP_USER_INFO);
            appSharedPreferences = new Utils_SharedPreferences(getActivity(), FinalDataBase.APP_INFO);
        }
        ISLOGIN = userSharedPreferences.getBoolean(FinalDataBase.ISLOGIN, false);
        ISVIP = userSharedPreferences.getBoolean(FinalDataBase.ISVIP, false);
        COIN = userSharedPreferences.getInt(FinalDataBase.COIN, 0);
        // The ad flag comes from the app preferences and the other flags from the user
        // preferences.
        ADSHOW = appSharedPreferences.getBoolean(FinalDataBase.AD_SHOW, false);
    }

    /**
     * 是否接收EventBus事件，在onCreate中调用
     */
    protected void setNeedEventBus(boolean needEventBus) {
        // userSharedPreferences is set in onCreate, so a non-null value means onCreate has already
        // run without the flag, and registration happens here instead; an earlier call is left to
        // onCreate. A second true call does not register again.
        if (needEventBus && !this.needEventBus && userSharedPreferences != null) {
            // onCreate已经执行过
            EventType.registerEventBus(this);
        }
        this.needEventBus = needEventBus;
    }

    /**
     * 加载布局并绑定ButterKnife
     */
    protected View bindView(int layoutRes, ViewGroup container) {
        View view = LayoutInflater.from(getActivity()).inflate(layoutRes, container, false);
        // Binds this fragment's annotated fields to the views inside the inflated layout.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 基础布局：标题栏 + 内容区 + 无网络提示；子类调用后取 mHeadViewRelativeLayout
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = LayoutInflater.from(getActivity()).inflate(R.layout.lib_fg_base, container, false);
        mHeadViewRelativeLayout = mRootView.findViewById(R.id.lib_head_view);
        // Taps in the title bar arrive at onBackEvent and onCustomTextEvent.
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        mNoNetworkView = mRootView.findViewById(R.id.lib_ll_no_network);
        mNoNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNoWorkListener();
            }
        });
        return mRootView;
    }

    /**
     * 把内容放进带标题栏的基础布局
     */
    protected View addChildView(View child, String title) {
        if (mRootView == null) {
            // Builds the base layout on demand when a subclass overrides onCreateView without
            // calling super first.
            onCreateView(LayoutInflater.from(getActivity()), null, null);
        }
        mHeadViewRelativeLayout.setTitle(title);
        FrameLayout content = mRootView.findViewById(R.id.lib_fl_content);
        // Clears earlier content so that a second call replaces it instead of stacking on top.
        content.removeAllViews();
        content.addView(child, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mRootView;
    }

    public void showNoNetworkUI() {
        // The view exists only after onCreateView, so calls made before that do nothing.
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNoNetworkUI() {
        if (mNoNetworkView != null) {
            mNoNetworkView.setVisibility(View.GONE);
        }
    }

    /**
     * 无网络页面点击重试
     */
    protected void setNoWorkListener() {
    }

    public void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onBackEvent() {
        // By default the back action closes the hosting activity.
        finishActivity();
    }

    @Override
    public void onCustomTextEvent() {
    }

    @Override
    public void onStart() {
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.START);
        super.onStart();
    }

    @Override
    public void onResume() {
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.RESUME);
        super.onResume();
    }

    @Override
    public void onPause() {
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mLifeCycleEvents.onNext(ContextLifeCycleEvent.DESTROY);
        if (needEventBus) {
            // Unregisters only while the flag is still true at destroy time.
            EventType.unRegisterEventBus(this);
        }
        super.onDestroy();
    }
}
