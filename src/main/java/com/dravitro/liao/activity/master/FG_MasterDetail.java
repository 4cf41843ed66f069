/*
 * Shows an expert's profile: avatar, name, fan count, signature and tags in a header, a follow
 * button, and a ViewPager with a TabLayout fed by AD_MasterDetail_Tab. onCreateView reads
 * masterId, pageFrom and record from the arguments, binds the layout and lets initContentView set
 * up the tabs and fixed styling. initData fetches the profile with API_ServiceHome.diDetail,
 * repaints the header and keeps the result in di, which the click handler reads. It runs on every
 * resume, whenever the fragment is shown again, and when an ET_MasterDetailSpecailLogic edit event
 * arrives. Follow and unfollow requests update the button label and the follow flag cached in di
 * together.
 */
package com.dravitro.liao.activity.master;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.customview.FixGridLayout;
import com.common.android.library_common.fragment.head.HeadViewRelativeLayout;
import com.common.android.library_common.fragment.tab.FG_Tab;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.Utils_CustomDialog;
import com.common.android.library_common.util_common.screen.Utils_Screen;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_common.view.photoview.PhotoPreview;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.NiftyDialogBuilder;
import com.common.android.library_imageloader.ImageLoaderFactory;
import com.google.android.material.tabs.TabLayout;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.master.adapter.AD_MasterDetail_Tab;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.di.BN_Di;
import com.dravitro.liao.bean.eventtypes.ET_MasterDetailSpecailLogic;
import com.dravitro.liao.bean.god.hm.HM_ACode;
import com.dravitro.liao.bean.plan.BN_AuthorDi;
import com.dravitro.liao.utils.Utils_Logic;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家资料详情
 */
public class FG_MasterDetail extends FG_Tab {

    @BindView(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;

    @BindView(R.id.tv_follow)
    TextView tvFollow;

    @BindView(R.id.ll_follow_custom)
    LinearLayout ll_follow_custom;

    @BindView(R.id.tablayout)
    TabLayout tablayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.iv_master_icon)
    ImageView ivMasterIcon;

    @BindView(R.id.tv_god_name)
    TextView tvGodName;

    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;

    @BindView(R.id.tv_master_desc)
    TextView tvMasterDesc;

    @BindView(R.id.fgv_tags)
    FixGridLayout fgv_tags;

    @BindView(R.id.iv_official)
    ImageView ivOfficial;

    @BindView(R.id.iv_free)
    ImageView ivFree;

    @BindView(R.id.iv_edit_desc)
    ImageView iv_edit_desc;

    /**
     * Id of the expert shown; sent to diDetail and handed to the tab adapter and the edit screen.
     */
    protected String masterId;
    protected String pageFrom;//来源页面
    /**
     * Last profile loaded by initData; null until the first successful response, which is why the
     * click cases return early on null.
     */
    protected BN_Di di;
    /**
     * When true the pager opens on its second page instead of the first.
     */
    protected boolean record;//跳转到历史胜率

    /**
     * @param masterId 大神id
     * @param pageFrom 来源页面
     */
    public static Bundle createBundle(String masterId, String pageFrom) {
        Bundle bundle = new Bundle();
        bundle.putString("masterId", masterId);
        bundle.putString("pageFrom", pageFrom);
        return bundle;
    }

    /**
     * This overload leaves pageFrom null and record false once read back.
     */
    public static Bundle createBundle(String masterId) {
        Bundle bundle = new Bundle();
        bundle.putString("masterId", masterId);
        return bundle;
    }

    public static Bundle createBundle(String masterId, boolean record) {
        Bundle bundle = new Bundle();
        bundle.putString("masterId", masterId);
        bundle.putBoolean("record", record);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set to true before the view is built; onEventMainThread below is this fragment's
        // @Subscribe method.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The layout is bound here, so the @BindView fields are used only after this line.
        View view = bindView(R.layout.fg_master_detail, container);
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.master_detail));
        mHeadViewRelativeLayout.setRedTheme();
        Bundle bundle = getArguments();
        if (bundle != null) {
            masterId = bundle.getString("masterId");
            pageFrom = bundle.getString("pageFrom");
            // getBoolean returns false for a missing key, so only the record overload can open the
            // second page.
            record = bundle.getBoolean("record");
        }
        // Runs after the arguments are read because the tab adapter is built with masterId and
        // pageFrom.
        initContentView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the header after returning from the edit screen or
        // from login.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment revealed again by show() is not resumed, so its data is reloaded here as
        // well.
        if (!hidden) {
            initData();
        }
    }

    /**
     * Fetches the profile and repaints the header; it can run many times, so each step overwrites
     * rather than adds.
     */
    private void initData() {
        API_ServiceHome.diDetail(getActivity(), masterId, new ProgressSubscriber<BN_Di>(getActivity()) {
            @Override
            protected void _onNext(BN_Di bn_di) {
                di = bn_di;
                BN_AuthorDi bn_authorDi = bn_di.getDi();
                ImageLoaderFactory.getInstance().obtainImageLoader().loadCircleImage(getActivity(), bn_authorDi.getAvatar(), ivMasterIcon, R.drawable.img_head);
                tvGodName.setText(bn_authorDi.getNickname());
                tvFansCount.setText(getResources().getString(R.string.fans_count, bn_authorDi.getFans()));

                // Experts get the edit icon and lose the follow button; other profiles get the
                // reverse.
                if (bn_di.isZj()) {//如果是专家的话,可以编辑自己的签名
                    iv_edit_desc.setVisibility(View.VISIBLE);

                } else {
                    iv_edit_desc.setVisibility(View.GONE);
                }

                //如果是专家就不可取消关注
                if (bn_di.isZj()) {
                    tvFollow.setVisibility(View.GONE);
                } else {
                    tvFollow.setVisibility(View.VISIBLE);
                }

                // An empty or null intro shows a fixed placeholder text instead.
                tvMasterDesc.setText(TextUtils.isEmpty(bn_authorDi.getIntro()) ? "专家很懒，没有留下签名" : bn_authorDi.getIntro());
                // The label follows the server's follow flag on each reload.
                if (bn_di.isFollow()) {
                    tvFollow.setText(getResources().getString(R.string.followed_content));
                } else {
                    tvFollow.setText(getResources().getString(R.string.follow_content));
                }
                // Both badges are hidden on every load.
                ivOfficial.setVisibility(View.GONE);
                ivFree.setVisibility(View.GONE);

                List<String> recordTagArray = bn_authorDi.getRecordTagArray();
                // Old tags are cleared first; without this each resume would append the tags
                // again.
                fgv_tags.removeAllViews();
                for (String tag : recordTagArray) {
                    // Inflated without a parent, so the item's own root layout params are dropped
                    // and explicit ones are set below.
                    View tagView = LayoutInflater.from(getActivity()).inflate(R.layout.item_expert_tags, null);
                    TextView tv_tag = tagView.findViewById(R.id.tv_tag);
                    tv_tag.setBackgroundDrawable(Utils_Shape.getGradientDrawable(getActivity(),
                            Utils_Shape.ShapeType.RECTANGLE,
                            getResources().getColor(R.color.color_06),
                            getResources().getColor(R.color.color_06),
                            1f, 2));
                    tv_tag.setTextColor(getResources().getColor(R.color.color_05));
                    tv_tag.setText(tag);

                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    // The margin is 8 times the value from Utils_Screen.getDensityDpi, truncated
                    // to int; a value of 3 gives 24 px.
                    layoutParams.rightMargin = (int) (8 * Utils_Screen.getDensityDpi(getActivity()));
                    layoutParams.gravity = Gravity.CENTER;
                    fgv_tags.addView(tagView, layoutParams);
                }

            }

            @Override
            protected void _onError(BN_Exception bn_exception) {
                // On failure the previous content, if any, stays on screen and di keeps its old
                // value.
                ToastUtil.toast(SApplication.getContext(), bn_exception.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    private void initContentView() {
        String[] titles = getResources().getStringArray(R.array.master_detail);
        AD_MasterDetail_Tab tabAdapter = new AD_MasterDetail_Tab(getActivity(), getChildFragmentManager(), masterId, pageFrom);
        tabAdapter.setTitles(titles);
        viewPager.setAdapter(tabAdapter);
        // Keeps up to two pages on each side alive, so neighbouring tab fragments are not
        // recreated when switching.
        viewPager.setOffscreenPageLimit(2);
        tablayout.addTab(tablayout.newTab().setText(getResources().getString(R.string.master_recommend)));
        tablayout.addTab(tablayout.newTab().setText(getResources().getString(R.string.master_result)));
        // setupWithViewPager replaces the tabs added above with ones taken from the adapter, which
        // is why the labels are set again on tabs 0 and 1; the adapter must supply at least two
        // pages or getTabAt returns null.
        tablayout.setupWithViewPager(viewPager);
        tablayout.getTabAt(0).setText(getResources().getString(R.string.master_recommend));
        tablayout.getTabAt(1).setText(getResources().getString(R.string.master_result));
        // Index 1 is the second tab, labelled with master_result.
        if (record) {
            viewPager.setCurrentItem(1);
        }

        // The follow button background is built once here; only its text and visibility change
        // later.
        GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(getActivity(),
                Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_06),
                1f,
                11);
        tvFollow.setBackgroundDrawable(gradientDrawable);
        tvFollow.setTextColor(getResources().getColor(R.color.color_06));


        // Header events go to this fragment, and the header's more item is hidden.
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);


    }

    /**
     * Kept in a field so its own button listeners can dismiss it; replaced on each unfollow tap.
     */
    NiftyDialogBuilder tipsDialog;

    @OnClick({R.id.tv_follow, R.id.iv_master_icon, R.id.iv_official, R.id.iv_edit_desc})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.iv_master_icon: {
                // There is nothing to preview before the profile has loaded.
                if (di == null) {
                    return;
                }
                //查看大图
                List<String> imgs = new ArrayList<>();
                imgs.add(di.getDi().getAvatar());
                PhotoPreview photoPreview = new PhotoPreview(getActivity(), imgs, 0);
                photoPreview.show();
            }
            break;


            case R.id.tv_follow: {
                // getUserInfo is called before ISLOGIN is read; when ISLOGIN is false the user is
                // sent to login and no request is made.
                getUserInfo();
                if (ISLOGIN) {
                    if (di == null) {
                        return;
                    }
                    // The cached flag decides the branch: a followed expert needs confirmation
                    // before unfollowing, while an unfollowed one gets the follow request
                    // directly.
                    if (di.getDi().isFollow()) {//取消关注
                        tipsDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                                getResources().getString(R.string.sure_to_unfollow), getResources().getString(R.string.cancel),
                                getResources().getString(R.string.sure), null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tipsDialog.dismiss();
                                    }
                                }, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The request is keyed by the acode from the loaded
                                        // profile, not by masterId.
                                        API_ServiceHome.diFollowCancel(getActivity(), new HM_ACode(di.getDi().getAcode()), new ProgressSubscriber<BN_BaseObj>(getActivity(), true) {
                                            @Override
                                            protected void _onNext(BN_BaseObj bn_baseObj) {
                                                tvFollow.setText(getResources().getString(R.string.follow_content));
                                                // Label and cached flag change together only on
                                                // success, so the next tap takes the follow branch;
                                                // on error both stay as they were.
                                                di.getDi().setFollow(false);
                                                ToastUtil.toast(getActivity(), getResources().getString(R.string.follow_cancel_success));
                                            }

                                            @Override
                                            protected void _onError(BN_Exception bn_exception) {
                                                ToastUtil.toast(getActivity(), bn_exception.getErrorDesc());
                                            }
                                        }, false, mLifeCycleEvents);
                                        // The dialog closes right after the request is started,
                                        // without waiting for the response.
                                        tipsDialog.dismiss();
                                    }
                                });
                        tipsDialog.show();

                    } else {//关注
                        API_ServiceHome.diFollow(getActivity(), new HM_ACode(di.getDi().getAcode()), new ProgressSubscriber<BN_BaseObj>(getActivity(), true) {
                            @Override
                            protected void _onNext(BN_BaseObj bn_baseObj) {
                                tvFollow.setText(getResources().getString(R.string.followed_content));
                                // Mirrors the unfollow path: flipping the flag makes the next tap
                                // ask to unfollow.
                                di.getDi().setFollow(true);
                                ToastUtil.toast(getActivity(), getResources().getString(R.string.follow_success));
                            }

                            @Override
                            protected void _onError(BN_Exception bn_exception) {
                                ToastUtil.toast(getActivity(), bn_exception.getErrorDesc());
                            }
                        }, false, mLifeCycleEvents);

                    }


                } else {
                    Utils_Logic.toLogin(getActivity());
                }

            }
            break;

            case R.id.iv_edit_desc: {
                // The current text of tvMasterDesc is passed as the starting text, so when no
                // intro exists the editor starts with the placeholder shown by initData.
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_EditMasterDesc.class.getName(),
                        getResources().getString(R.string.edit_master_desc),
                        FG_EditMasterDesc.createBundle(tvMasterDesc.getText().toString(), masterId)));
            }
            break;

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ET_MasterDetailSpecailLogic event) {
        // Only the edit-description task reloads the profile; other task ids are ignored.
        if (event.taskId == ET_MasterDetailSpecailLogic.TASKID_EDIT_MASTER_DESC) {//修改大神签名
            initData();
        }
    }


}
