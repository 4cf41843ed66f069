/*
 * Collects a title and a reason for an already chosen bet, shows the server's bonus preview for
 * it, and submits the whole plan. The bet content arrives as a string argument through
 * createBundle and is read in onCreateView. Both the preview request in initData and the submit
 * request in onClick send that same chuanContent, so it must be read before initData runs. A
 * successful submit posts a bet-finished event on EventBus and finishes the hosting activity.
 */
package com.dravitro.liao.activity.game;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.FG_Common;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.dravitro.liao.bean.game.BN_PlanPreview;
import com.dravitro.liao.bean.game.hm.HM_PlanBet;
import com.dravitro.liao.bean.game.hm.HM_PlanBetPreview;

import org.greenrobot.eventbus.EventBus;

public class FG_SetMasterRecommend extends FG_Common {
    @BindView(R.id.tv_lottery_buy)
    TextView tvLotteryBuy;
    /**
     * Bet content read from the arguments. It stays null when the fragment has no arguments, and
     * null is then sent in both requests.
     */
    protected String chuanContent;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.et_recommend_reason)
    EditText etRecommendReason;
    @BindView(R.id.et_recommend_title)
    EditText etRecommendTitle;

    /**
     * The key written here must match the one onCreateView reads back.
     */
    public static Bundle createBundle(String chuanContent) {
        Bundle args = new Bundle();
        args.putString("chuanContent", chuanContent);
        return args;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState); }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = bindView(R.layout.fg_master_recommend_set, container);
        // The view returned by addChildView, built with the recommend_set title string, replaces
        // the inflated one and is what the fragment returns.
        v = addChildView(v, getResources().getString(R.string.recommend_set));
        Bundle args = getArguments();
        if (args != null) {
            chuanContent = args.getString("chuanContent");
        }
        // Runs after chuanContent is assigned, so the preview request carries the real bet
        // content.
        initView();
        initData();
        return v;
    }

    /**
     * Asks the server to preview the bet and writes the minimum and maximum bonus into tv_price.
     */
    private void initData() {

        HM_PlanBetPreview hm = new HM_PlanBetPreview();
        hm.setBetContent(chuanContent);
        API_ServiceHome.planBetPreview(getActivity(), hm, new ProgressSubscriber<BN_PlanPreview>(getActivity()) {
            @Override
            protected void _onNext(BN_PlanPreview preview) {
                // The label is the prefix, the minimum, "~", the maximum and the suffix joined
                // together. For example, a minimum of 3 and a maximum of 12 show as "…3~12倍".
                tv_price.setText("奖金预测：" + preview.getMinBonus() + "~" + preview.getMaxBonus() + "倍");

            }

            @Override
            protected void _onError(BN_Exception e) {

            }
        }, false, mLifeCycleEvents);
    }

    private void initView() {
        // Each edit field gets its own drawable instance, built from identical arguments.
        GradientDrawable drawable = Utils_Shape.getGradientDrawable(getActivity(),
                Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_12),
                1.0f,
                0.0f
        );
        etRecommendReason.setBackgroundDrawable(drawable);

        GradientDrawable drawable1 = Utils_Shape.getGradientDrawable(getActivity(),
                Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_05),
                getResources().getColor(R.color.color_12),
                1.0f,
                0.0f
        );
        etRecommendTitle.setBackgroundDrawable(drawable1);
    }

    @OnClick(R.id.tv_lottery_buy)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_lottery_buy) {
            if (TextUtils.isEmpty(etRecommendTitle.getText().toString())) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.please_write_recommond_title));
                return;
            }
            if (etRecommendTitle.getText().toString().trim().length() < 10 ||
                    etRecommendTitle.getText().toString().trim().length() > 40) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.please_write_recommond_title_hint));
                return;
            }
            if (TextUtils.isEmpty(etRecommendReason.getText().toString())) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.please_write_recommond_reason));
                return;
            }
            if (etRecommendReason.getText().toString().trim().length() < 100) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.recommend_reason_length_hit));
                return;
            }
            // The untrimmed text is sent; trimming only feeds the length checks.
            String title = etRecommendTitle.getText().toString();
            String content = etRecommendReason.getText().toString();
            HM_PlanBet hm_planBet = new HM_PlanBet();
            hm_planBet.setSummary(title);
            hm_planBet.setContent(content);
            hm_planBet.setBettingContent(chuanContent);
            API_ServiceHome.planBet(getActivity(), hm_planBet, new ProgressSubscriber<BN_BaseObj>(getActivity(), true) {
                @Override
                protected void _onNext(BN_BaseObj o) {
                    ToastUtil.toast(SApplication.getContext(),"推单成功");
                    // The event is posted before the activity finishes, so subscribers learn the
                    // bet is done.
                    EventBus.getDefault().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_BET_FINISH));
                    finishActivity();
                }

                @Override
                protected void _onError(BN_Exception e) {
                    // The server's error text is shown and the screen stays open, so the user can
                    // submit again.
                    ToastUtil.toast(SApplication.getContext(), e.getErrorDesc());
                }
            }, false, mLifeCycleEvents);

        }
    }
}
