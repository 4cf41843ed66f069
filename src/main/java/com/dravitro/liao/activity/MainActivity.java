/*
 * Hosts the four-tab main screen: bound tab views switch among four fragments kept in one
 * container by hiding the others and then adding or showing the chosen one, while a separate data
 * fragment fills another container. Tab changes come from taps, from intent extras read at
 * creation or through onNewIntent, and from ET_AC_Main_SpecialLogic events, and each of these ends
 * in tabImgStatus, which restyles the bar and calls replaceFragment. Token and network events from
 * the event bus clear stored login data and relaunch this activity toward login, or show an error
 * toast. Back on the first tab opens an exit dialog carrying a native ad; on any other tab it
 * returns to the first tab.
 */
package com.dravitro.liao.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ActivityMgr;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.Utils_Network;
import com.common.android.library_common.util_common.Utils_Pix;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_common.eventtype.EventType;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.FG_Game;
import com.dravitro.liao.activity.home.FG_Home;
import com.dravitro.liao.activity.home.FG_Home_Data;
import com.dravitro.liao.activity.my.MyFragment;
import com.dravitro.liao.activity.news.FG_NewsHomePage;
import com.dravitro.liao.application.BtApplication;
import com.dravitro.liao.bean.ET_AC_Main_SpecialLogic;
import com.dravitro.liao.bean.op.BN_OpVo;
import com.dravitro.liao.upgrade.UpdateManager;
import com.dravitro.liao.utils.FinalData;
import com.dravitro.liao.utils.Utils_Ad;
import com.dravitro.liao.utils.Utils_DateFormat;
import com.dravitro.liao.utils.Utils_Event;
import com.dravitro.liao.utils.Utils_Logic;

import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页面
 */
public class MainActivity extends MainBaseActivity {
    /**
     * Intent extra keys: BACK_TO_NEW_LIST and BACK_TO_SCORE_LIST are read in handleNewIntent to
     * pick a tab, and BACK_TO_HOME is set on the relaunch intents built for token events.
     */
    public static final String BACK_TO_HOME = "is_back_to_home";
    public static final String BACK_TO_NEW_LIST = "is_back_to_new_list";
    public static final String BACK_TO_SCORE_LIST = "is_back_to_score_list";
    public final int MY_PERMISSIONS_REQUEST = 1;
    private long firstTime;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder mUnbinder;

    private FragmentManager mFragmentManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundResource(R.color.color_01);
        EventType.registerEventBus(this);

        // The layout must be set before ButterKnife.bind, which looks up the tab views in it, and
        // both must come before initData, whose tabImgStatus call styles those views.
        setContentView(R.layout.ac_main);

        mUnbinder = ButterKnife.bind(this);
        // Tag strings indexed like fragments; replaceFragment reads fragmentTag[0] to
        // fragmentTag[3], so the array resource needs at least four entries, and it has to be
        // loaded before initData first uses it.
        fragmentTag=getResources().getStringArray(R.array.tab_fragment_tag);

        //新的一天重置
        Utils_SharedPreferences usp = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean");
        // Daily reset: the stored day string is compared with today's date formatted with the same
        // pattern, and when it is empty or differs, the daily reward count goes back to 0, today's
        // day string is stored and the stored reward ids are emptied.
        String  rewardCountTime = usp.getString(FinalData.REWARD_COUNT_DAILY_TIME, "");
        String tpDate= Utils_DateFormat.dateFormat(new Date(),Utils_DateFormat.YYYYMMDD);

        if(TextUtils.isEmpty(rewardCountTime) ||!tpDate.equals(rewardCountTime)){
            usp.put(FinalData.REWARD_COUNT_DAILY,0);
            usp.put(FinalData.REWARD_COUNT_DAILY_TIME,tpDate);
            usp.put(FinalData.REWARD_COUNT_IDS,"");
        }

        // Builds the tab fragments and shows tab 0 before the launch intent is read, so an intent
        // asking for another tab switches away from an already shown first tab.
        initData();
        handleNewIntent(getIntent());

        // The update check runs on the handler 1000 ms after creation, after the first tab is
        // already set up.
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateManager.getUpdateManager(MainActivity.this).checkAppUpdate(true);
            }

        }, 1000);

        // The data fragment goes into its own container, ll_home_data, outside the tab fragment
        // container; commitAllowingStateLoss lets the commit go through even if the activity state
        // has already been saved.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.ll_home_data, new FG_Home_Data());
        fragmentTransaction.commitAllowingStateLoss();


    }

    /**
     * Any existing tab fragments are removed in one transaction, then four new instances are
     * created in the order used by tab indexes 0 to 3 and tab 0 is shown; on first creation
     * fragments is null and the removal is skipped.
     */
    private void initData() {
        mFragmentManager = getSupportFragmentManager();
        if (fragments!=null&&fragments.length>0) {
            mFragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
            for (int i=0;i<fragments.length;i++){
                fragmentTransaction.remove(fragments[i]);

            }
            fragmentTransaction.commitAllowingStateLoss();

        }
        fragments = new Fragment[4];
        fragments[0] = new FG_Home();
        fragments[1] = new FG_NewsHomePage();
        fragments[2] = new FG_Game();
        fragments[3] = new MyFragment();

        tabImgStatus(0);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Unbinding clears the bound view fields and the tab click listeners; the null check
        // guards against mUnbinder never having been set.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this newer intent, which is the one passed to
        // handleNewIntent; without it getIntent would still return the launch intent.
        setIntent(intent);

        handleNewIntent(getIntent());

    }


    /**
     * Reads routing extras: the score-list flag wins over the news-list flag, needLogin sends the
     * user to login and finishes this activity before anything else is read, and the remaining
     * extras are read after that. A null intent does nothing.
     */
    private void handleNewIntent(Intent intent) {

        if (intent != null) {
            String jumpKey = intent.getStringExtra("page");
            boolean isBackToScoreList = intent.getBooleanExtra(BACK_TO_SCORE_LIST,false);
            boolean isBackToNewList =intent.getBooleanExtra(BACK_TO_NEW_LIST,false);
            if(isBackToScoreList){
                // The score-list route switches to tab 2 directly and also posts a tab-change
                // event with pagePos 2, which the ET_AC_Main_SpecialLogic subscriber, when this
                // activity is registered, turns into selectedTabPosition = 2 and a second
                // tabImgStatus(2) call.
                tabImgStatus(2);
                ET_AC_Main_SpecialLogic mLogic=new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_CHANGE_TAB);
                mLogic.pagePos=2;
                EventBus.getDefault().post(mLogic);
            } else if(isBackToNewList){
                // The news-list route relies only on the posted event to reach tab 1.
                ET_AC_Main_SpecialLogic mLogic=new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_CHANGE_TAB);
                mLogic.pagePos=1;
                EventBus.getDefault().post(mLogic);
            }

            //需要登录
            boolean isNeedLogin = intent.getBooleanExtra("needLogin", false);
            // finish plus return ends handling here, so the pos and boot extras below are never
            // read for such intents.
            if (isNeedLogin) {
                Utils_Logic.toLogin(MainActivity.this);
                finish();
                return;
            }

            int pos = intent.getIntExtra("pos", 0);
            String boot = intent.getStringExtra("boot");
            String bootTitle = intent.getStringExtra("bootTitle");
            String bootContent = intent.getStringExtra("bootContent");
            // Parses the JSON in bootContent into a BN_OpVo only when it is non-empty; malformed
            // JSON makes Gson throw.
            if (!TextUtils.isEmpty(bootContent)) {
                BN_OpVo bean = new Gson().fromJson(bootContent, BN_OpVo.class);
            }


        }

    }

    protected static final String TAG = "AC_Main";

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.fl_main)
    FrameLayout fl_main;


    @BindView(R.id.ll_tab_1)
    LinearLayout ll_tab_1;
    @BindView(R.id.ll_tab_2)
    LinearLayout ll_tab_2;
    @BindView(R.id.ll_tab_3)
    LinearLayout ll_tab_3;
    @BindView(R.id.ll_tab_4)
    LinearLayout ll_tab_4;

    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.tv_tab_3)
    TextView tv_tab_3;
    @BindView(R.id.tv_tab_4)
    TextView tv_tab_4;

    @BindView(R.id.view_line_1)
    View view_line_1;
    @BindView(R.id.view_line_2)
    View view_line_2;
    @BindView(R.id.view_line_3)
    View view_line_3;
    @BindView(R.id.view_line_4)
    View view_line_4;


    /**
     * 当前选中tab位置
     */
    protected int selectedTabPosition;

    /**
     * Tab fragments indexed 0 to 3, replaced as a whole by initData.
     */
    private Fragment[] fragments;
    private String[] fragmentTag=null;

    /**
     * Hides every tab fragment already attached under its tag, then shows the chosen one, or adds
     * fragments[tabStatus] to ll_fragment under its tag when none carries that tag yet, all in one
     * transaction; tabStatus must be 0 to 3. Example: going from tab 0 to a first visit of tab 2
     * hides the tab-0 fragment and adds fragments[2] tagged fragmentTag[2]; a later return to tab
     * 0 finds that fragment by tag and shows it.
     */
    protected void replaceFragment(int tabStatus) {

        mFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        for(int i=0;i<fragments.length;i++){
            Fragment mFragment=mFragmentManager.findFragmentByTag(fragmentTag[i]);
            if(mFragment!=null){
                fragmentTransaction.hide(mFragment);
            }

        }
        // Looking up by tag rather than by array slot means a fragment the FragmentManager already
        // holds under that tag is shown again instead of being added a second time.
        Fragment mFragment=mFragmentManager.findFragmentByTag(fragmentTag[tabStatus]);
        if(mFragment==null){
            fragmentTransaction.add(R.id.ll_fragment, fragments[tabStatus], fragmentTag[tabStatus]);
        }else{
            fragmentTransaction.show(mFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
        // Runs the commit at once, so a following findFragmentByTag, as in a quick second tab
        // switch, already sees the added fragment.
        mFragmentManager.executePendingTransactions();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back-key down is consumed here because tabSelected returns true in both branches;
        // other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return tabSelected();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_TokenLogic et_tokenLogic) {

        // Invalid token: user prefs and the in-memory token are cleared before login opens. The
        // relaunch uses CLEAR_TOP with SINGLE_TOP, so an existing MainActivity at the top receives
        // it through onNewIntent, where the needLogin extra calls toLogin again and finishes this
        // activity.
        if (et_tokenLogic.taskId == ET_TokenLogic.TASKID_TOKEN_INVALIDE) {

            Utils_SharedPreferences usp = new Utils_SharedPreferences(this, "USER_INFO");
             usp.clear();
            FinalData.app_token = "";

            Utils_Logic.toLogin(this);
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(BACK_TO_HOME, true);
            intent.putExtra("needLogin", true);
            startActivity(intent);
        } else if (et_tokenLogic.taskId == ET_TokenLogic.TASKID_NETWORK_INVALIDE) {
            // With a network the toast appends the server's error description; without one only
            // the generic server error text is shown.
            if (Utils_Network.isNetworkAvaiable(MainActivity.this)) {
                ToastUtil.toast(SApplication.getContext(), SApplication.getContext().getResources().getString(R.string.server_error)+et_tokenLogic.getErrorDesc());
            } else {
                ToastUtil.toast(SApplication.getContext(), SApplication.getContext().getResources().getString(R.string.server_error));
            }

        } else if (et_tokenLogic.taskId == ET_TokenLogic.TASKID_TOKEN_LESS) {
           Utils_SharedPreferences mSpfs = new Utils_SharedPreferences(MainActivity.this, "USER_INFO");
            // isLogin has to be read before clear, which would erase it.
            boolean isLogin = mSpfs.getBoolean("isLogin", false);
            if (!isLogin) {
                //防止未登录状态弹出提示
                BtApplication.getInstance().setLoginCreate(false);

            }

            mSpfs.clear();

            Intent intent = new Intent(this, MainActivity.class);
            // Same relaunch as the invalid-token case with NEW_TASK added; here login is opened
            // only through the needLogin extra in handleNewIntent.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra(BACK_TO_HOME, true);
            intent.putExtra("needLogin", true);
            startActivity(intent);
        }
    }

    @OnClick({R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3,R.id.ll_tab_4})
    void onClick(View v) {
        // Maps each tab container to index 0 to 3; selectedTabPosition is set before the redraw so
        // back handling sees the new tab.
        switch (v.getId()) {
            case R.id.ll_tab_1:


                selectedTabPosition = 0;
                tabImgStatus(0);
                break;
            case R.id.ll_tab_2:
                selectedTabPosition = 1;
                tabImgStatus(1);
                break;
            case R.id.ll_tab_3:
                selectedTabPosition = 2;
                tabImgStatus(2);
                break;
            case R.id.ll_tab_4:
                selectedTabPosition = 3;
                tabImgStatus(3);
                break;

        }
    }

    /**
     * Shows the underline of the chosen tab and hides the others with INVISIBLE, which keeps their
     * layout space, colors the chosen label color_06 and the rest color_01, then swaps the
     * fragment. A status outside 0 to 3 matches no branch and leaves the bar and fragments as they
     * were.
     */
    protected void tabImgStatus(int status) {
        if (status == 0) {
            view_line_1.setVisibility(View.VISIBLE);
            view_line_2.setVisibility(View.INVISIBLE);
            view_line_3.setVisibility(View.INVISIBLE);
            view_line_4.setVisibility(View.INVISIBLE);
            tv_tab_1.setTextColor(getResources().getColor(R.color.color_06));
            tv_tab_2.setTextColor(getResources().getColor(R.color.color_01));
            tv_tab_3.setTextColor(getResources().getColor(R.color.color_01));
            tv_tab_4.setTextColor(getResources().getColor(R.color.color_01));
            replaceFragment(0);

        }else if(status==1){
            view_line_1.setVisibility(View.INVISIBLE);
            view_line_2.setVisibility(View.VISIBLE);
            view_line_3.setVisibility(View.INVISIBLE);
            view_line_4.setVisibility(View.INVISIBLE);
            tv_tab_1.setTextColor(getResources().getColor(R.color.color_01));
            tv_tab_2.setTextColor(getResources().getColor(R.color.color_06));
            tv_tab_3.setTextColor(getResources().getColor(R.color.color_01));
            tv_tab_4.setTextColor(getResources().getColor(R.color.color_01));
            replaceFragment(1);
        }else if(status==2){
            view_line_1.setVisibility(View.INVISIBLE);
            view_line_2.setVisibility(View.INVISIBLE);
            view_line_3.setVisibility(View.VISIBLE);
            view_line_4.setVisibility(View.INVISIBLE);
            tv_tab_1.setTextColor(getResources().getColor(R.color.color_01));
            tv_tab_2.setTextColor(getResources().getColor(R.color.color_01));
            tv_tab_3.setTextColor(getResources().getColor(R.color.color_06));
            tv_tab_4.setTextColor(getResources().getColor(R.color.color_01));
            replaceFragment(2);

        }else if(status==3){
            view_line_1.setVisibility(View.INVISIBLE);
            view_line_2.setVisibility(View.INVISIBLE);
            view_line_3.setVisibility(View.INVISIBLE);
            view_line_4.setVisibility(View.VISIBLE);
            tv_tab_1.setTextColor(getResources().getColor(R.color.color_01));
            tv_tab_2.setTextColor(getResources().getColor(R.color.color_01));
            tv_tab_3.setTextColor(getResources().getColor(R.color.color_01));
            tv_tab_4.setTextColor(getResources().getColor(R.color.color_06));
            replaceFragment(3);
        }
    }


    private boolean tabSelected() {

        //1、如果当前处于首页，则弹出退出提示
        //2、如果处于其他页，则返回首页
        if (selectedTabPosition == 0) {

            showExitDialog();

            return true;
        } else {

            // Resetting the position before the redraw means the next back press takes the first
            // branch and opens the exit dialog.
            selectedTabPosition = 0;
            tabImgStatus(0);

            return true;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_AC_Main_SpecialLogic logic) {
        // pagePos becomes the selected tab and is redrawn; events with any other taskId are
        // ignored.
        if (logic.taskId == ET_AC_Main_SpecialLogic.TASKID_CHANGE_TAB) {
            final int pos = logic.pagePos;
            final int catPosition = logic.childPos;
            selectedTabPosition = pos;
            tabImgStatus(pos);

        }
    }


    /**
     * Kept in a field so the button lambdas can dismiss the dialog they belong to; each
     * showExitDialog call replaces it.
     */
    NiftyDialogBuilder dialog;

    /**
     * Builds a non-cancelable dialog around the exit layout, so only its two buttons close it:
     * tv_sure only dismisses and the app stays open, while tv_cancel records a quit_app event,
     * cancels this app's notifications and exits through ActivityMgr. The ad load starts after
     * both listeners are attached.
     */
    private void showExitDialog() {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_exit_hint, null);
        TextView tvTitle =  v.findViewById(R.id.tv_title);

        RelativeLayout rlAdRoot = v.findViewById(R.id.rl_ad_root);
        RelativeLayout rlAd = v.findViewById(R.id.rl_ad);
        TextView tvSure = v.findViewById(R.id.tv_sure);
        TextView tvCancel = v.findViewById(R.id.tv_cancel);
        // Errors while creating or showing the dialog are printed and swallowed; the listeners are
        // still attached to the inflated views.
        try{
            dialog = Utils_CustomDialog.getInstance(this).createDialog(null, null, null, null, null, v, null, null);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

        tvSure.setOnClickListener(clicked -> {
            dialog.dismiss();
        });

        tvCancel.setOnClickListener(clicked -> {
            dialog.dismiss();
            Utils_Event.onEvent(SApplication.getContext(),"quit_app");

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancelAll();

            ActivityMgr.getInstance().AppExit(true);
        });
        loadBannerAd(rlAd,rlAdRoot,tvTitle);

    }

    /**
     * 退出Dialog加载广告
     * @param rlAd
     * @param rlAdRoot
     * @param tvTitle
     */
    private void loadBannerAd(RelativeLayout rlAd,RelativeLayout rlAdRoot,TextView tvTitle) {
        // The ad is skipped only for a VIP user whose AD_SHOW flag is false; every other
        // combination, including missing values read as false, hides the title and requests an ad.
        boolean isVip = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO").getBoolean("isVip", false);
        boolean isAppAdShow = new Utils_SharedPreferences(SApplication.getContext(), "sugarBean").getBoolean("AD_SHOW", false);

        if (isVip && !isAppAdShow) {
            return;
        }
        tvTitle.setVisibility(View.GONE);
        // The ad width leaves a 50 dp margin on each side: on a 1080 px wide screen where 50 dp is
        // 150 px, widthPix = 1080 - 300 = 780.
        int widthPix = UIUtil.getScreenWidth(this) - Utils_Pix.dip2px(this, 50) * 2;
        Utils_Ad.getInstance().nativeAd(this, "YOUR_NATIVE_AD_CODE_ID", widthPix, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load hides the whole ad area, not just the slot.
                rlAdRoot.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // Only the first ad of the loaded list is used; its callbacks are set before
                // render, which produces the view delivered to onRenderSuccess.
                TTNativeExpressAd ad = list.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        DebugLog.e("ad", "expressshow");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        DebugLog.e("ad", "onRenderFail-->" + msg + "," + code);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        DebugLog.e("ad", "onRenderSuccess");

                        // A null rendered view leaves the slot untouched.
                        if(null==view ||rlAd==null){
                            return;

                        }
                        // Clearing first keeps a single ad view in the slot if rendering reports
                        // success more than once.
                        rlAd.removeAllViews();
                        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);

                        rlAd.addView(view,params);

                    }
                });

                ad.render();
            }
        });
    }


}
