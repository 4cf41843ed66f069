/*
 * Lets the user buy a VIP card either with money through WeChat Pay or with coins. When the view
 * is created, two card lists load from the server. The money list triggers refreshVipCard, which
 * selects the first card and fills the grid, while the coin list is only stored until the user
 * switches to coin payment. The pay-style tabs, grid taps and the buy button all share selectMoney
 * and vipCard; the buy button orders a WeChat payment or a coin exchange for the selected card. A
 * payment event from EventBus then closes the screen on success, or shows a toast on failure.
 */
package com.dravitro.liao.activity.home;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.fragment.utils.Utils_Math;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtil;
import com.common.android.library_common.util_common.shape.Utils_Shape;
import com.common.android.library_common.util_common.view.MyGridView;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.FG_Common;
import com.dravitro.liao.activity.home.adapter.BuyCardAdapter;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.eventtypes.ET_PaySpecailLogic;
import com.dravitro.liao.bean.mac.IdRequest;
import com.dravitro.liao.bean.mac.PayOrderResult;
import com.dravitro.liao.bean.mac.VipCard;
import com.dravitro.liao.bean.mac.VipCardList;
import com.dravitro.liao.utils.Utils_Event;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 购买会员
 */
public class BuyVipFragment extends FG_Common {
    @BindView(R.id.gv_card)
    MyGridView mGvCard;
    @BindView(R.id.tv_buy)
    TextView mTvBuy;
    @BindView(R.id.tv_coin_hint)
    TextView tv_coin_hint;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.ll_weixin_pay)
    LinearLayout ll_weixin_pay;

    /**
     * coinVipCards stays null until listVipCard4Coin answers; refreshVipCard treats null as an
     * empty list and selects nothing.
     */
    protected List<VipCard> coinVipCards;
    protected List<VipCard> moneyVipCards;
    /**
     * The grid's adapter; the item click listener reads the current list back from it.
     */
    protected BuyCardAdapter mAdapter;
    /* 选中的vipCards */
    VipCard vipCard;
    /**
     * 是不是金钱支付，默认为true
     */
    protected boolean selectMoney = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base class for EventBus delivery, and onEvent below needs it to receive payment
        // results.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = bindView(R.layout.layout_vipbuy, container);
        view = addChildView(view, getResources().getString(R.string.home_hint_16));
        // initView must run first: it creates mAdapter and selects money payment before initData
        // starts requests whose callbacks call refreshVipCard, which uses mAdapter.
        initView();
        initData();
        return view;
    }

    /**
     * 刷新vip卡列表
     */
    protected void refreshVipCard() {
        // The card selected before is unmarked and dropped, so a card of the other list is never
        // bought. Then the first card of the active list is selected and that list goes to the
        // grid. If the list is empty, or still null because it hasn't loaded, the grid is emptied
        // and no card is selected.
        if (null != vipCard) {
            vipCard.setSelected(false);
            vipCard = null;
        }
        if (selectMoney) {
            if (null != moneyVipCards) {
                if (moneyVipCards.size() > 0) {
                    vipCard = moneyVipCards.get(0);
                    vipCard.setSelected(true);
                    // The label shows the price and the price per day. For a card priced 90 that
                    // lasts 30 days, the second value is 90 / 30 = 3; prettyDoubleStr2 formats
                    // both values.
                    mTvBuy.setText(getResources().getString(R.string.home_hint_14,
                            Utils_Math.prettyDoubleStr2(vipCard.getPrice()),
                            Utils_Math.prettyDoubleStr2(vipCard.getPrice() / vipCard.getDay())));
                }
            }
            mAdapter.setDatas(moneyVipCards);
            // The WeChat pay row is visible only for money payment; payStyle sets the same
            // visibility, so both paths agree.
            ll_weixin_pay.setVisibility(View.VISIBLE);
        } else {
            if (null != coinVipCards) {
                if (coinVipCards.size() > 0) {
                    vipCard = coinVipCards.get(0);
                    vipCard.setSelected(true);
                }
            }
            mAdapter.setDatas(coinVipCards);
            ll_weixin_pay.setVisibility(View.GONE);
            // Coin cards get a fixed label with no price, unlike the money branch.
            mTvBuy.setText(getResources().getString(R.string.home_hint_13));
        }
    }

    private void initData() {
        // The two requests start together and can answer in either order. Only the money response
        // refreshes the grid, because initView has already selected money payment.
        API_ServiceHome.listVipCard(getActivity(), new ProgressSubscriber<VipCardList>(getActivity()) {
            @Override
            protected void _onNext(VipCardList response) {
                moneyVipCards = response.getVipCards();
                refreshVipCard();
            }

            @Override
            protected void _onError(BN_Exception error) {
                // A failed list shows the server's message.
                ToastUtil.toast(SApplication.getContext(), error.getErrorDesc());
            }
        }, false, mLifeCycleEvents);

        API_ServiceHome.listVipCard4Coin(getActivity(), new ProgressSubscriber<VipCardList>(getActivity()) {
            @Override
            protected void _onNext(VipCardList response) {
                // No refresh here: the coin list reaches the grid only when the user taps tv_coin
                // and refreshVipCard runs with selectMoney false.
                coinVipCards = response.getVipCards();
            }

            @Override
            protected void _onError(BN_Exception error) {
                ToastUtil.toast(SApplication.getContext(), error.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * 修改支付方式
     *
     * @param isMoney true 金钱支付、false 金币支付
     */
    protected void payStyle(boolean isMoney) {
        // Only sets selectMoney and restyles the tabs, the balance hint and the WeChat row; it
        // leaves the selected card alone, so callers follow it with refreshVipCard, as
        // onViewClicked does.
        if (isMoney) {
            selectMoney = true;
            GradientDrawable moneyGradientDrawable = Utils_Shape.getGradientDrawable(getActivity(),
                    Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 20);
            tv_money.setBackgroundDrawable(moneyGradientDrawable);
            tv_money.setTextColor(getResources().getColor(R.color.color_05));

            GradientDrawable coinGradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 1, 20);
            tv_coin.setBackgroundDrawable(coinGradientDrawable);
            tv_coin.setTextColor(getResources().getColor(R.color.color_01));

            tv_coin_hint.setVisibility(View.GONE);
            ll_weixin_pay.setVisibility(View.VISIBLE);
        } else {
            selectMoney = false;
            GradientDrawable coinGradientDrawable = Utils_Shape.getGradientDrawable(getActivity(),
                    Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 5);
            tv_coin.setBackgroundDrawable(coinGradientDrawable);
            tv_coin.setTextColor(getResources().getColor(R.color.color_05));

            GradientDrawable moneyGradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_04), 1, 5);
            tv_money.setBackgroundDrawable(moneyGradientDrawable);
            tv_money.setTextColor(getResources().getColor(R.color.color_01));

            ll_weixin_pay.setVisibility(View.GONE);
            tv_coin_hint.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        // Styles money payment first, so the tabs match the default selectMoney value of true.
        payStyle(true);
        // The coin balance is written once, from COIN, when the view is built.
        tv_coin_hint.setText("(您的金币余额:" + COIN + "个)");

        GradientDrawable gradientDrawable = Utils_Shape.getGradientDrawable(getActivity(), Utils_Shape.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 22);
        mTvBuy.setBackgroundDrawable(gradientDrawable);

        mAdapter = new BuyCardAdapter(getActivity());
        mGvCard.setAdapter(mAdapter);

        // A tap moves the selection: every card in the adapter's list is unmarked, the tapped card
        // is marked and becomes vipCard, and the buy label is rewritten for the current payment
        // style.
        mGvCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Cards are read from the adapter, so position indexes the list the grid is
                // showing.
                List<VipCard> vipCards = mAdapter.getTs();
                for (VipCard vipCard : vipCards) {
                    vipCard.setSelected(false);
                }
                // 改变所点击view的选中效果
                vipCard = vipCards.get(position);
                vipCard.setSelected(true);
                // Redraws the rows so the changed selected flags show.
                mAdapter.notifyDataSetChanged();
                if (selectMoney) {
                    mTvBuy.setText(getResources().getString(R.string.home_hint_14,
                            Utils_Math.prettyDoubleStr2(vipCard.getPrice()),
                            Utils_Math.prettyDoubleStr2(vipCard.getPrice() / vipCard.getDay())));
                } else {
                    mTvBuy.setText(getResources().getString(R.string.home_hint_13));
                }
            }
        });
    }

    @OnClick({R.id.tv_buy, R.id.tv_money, R.id.tv_coin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_buy://购买VIP
                // If no card is selected, for example while the lists are still loading, the user
                // gets a toast and no request is sent.
                if (null != vipCard) {
                    if (selectMoney) {
                        // Money purchase: the server creates an order for the card id, and its
                        // answer goes to requestWxPay.
                        IdRequest request = new IdRequest();
                        request.setId(vipCard.getId());
                        API_ServiceHome.vipBuy(getActivity(), request, new ProgressSubscriber<PayOrderResult>(getActivity(), true) {
                            @Override
                            protected void _onNext(PayOrderResult response) {
                                requestWxPay(response);
                            }

                            @Override
                            protected void _onError(BN_Exception error) {
                                ToastUtil.toast(SApplication.getContext(), error.getErrorDesc());
                            }
                        }, false, mLifeCycleEvents);
                    } else {
                        API_ServiceHome.vipExchange(getActivity(), vipCard.getId(), new ProgressSubscriber(getActivity(), true) {
                            @Override
                            protected void _onNext(Object response) {
                                Utils_Event.onEvent("pay_by_coin");
                                // Coin purchase needs no outside payment: success posts
                                // TASKID_WEIXIN_PAY, which onEvent below treats as a paid purchase
                                // and so closes the screen.
                                EventBus.getDefault().post(new ET_PaySpecailLogic(ET_PaySpecailLogic.TASKID_WEIXIN_PAY));
                            }

                            @Override
                            protected void _onError(BN_Exception error) {
                                ToastUtil.toast(SApplication.getContext(), error.getErrorDesc());
                            }
                        }, false, mLifeCycleEvents);
                    }
                } else {
                    ToastUtil.toast(SApplication.getContext(), "请选择会员套餐");
                }
                break;
            case R.id.tv_money://金钱支付
                Utils_Event.onEvent("pay_type_money");
                // payStyle must run before refreshVipCard, because refreshVipCard picks its list
                // from selectMoney.
                payStyle(true);
                refreshVipCard();
                break;
            case R.id.tv_coin://金币支付
                Utils_Event.onEvent("pay_type_coin");
                payStyle(false);
                refreshVipCard();
                break;
        }
    }

    /**
     * Copies the fields of the server's prepared order one by one into a PayReq and sends it
     * through the WeChat SDK, registered with the app id from resources. A null order sends
     * nothing.
     */
    private void requestWxPay(PayOrderResult payOrderResult) {
        if (payOrderResult != null) {
            String appKey = getResources().getString(R.string.weixin_app_id);

            IWXAPI msgApi = WXAPIFactory.createWXAPI(getActivity(), appKey);
            msgApi.registerApp(appKey);
            PayReq request = new PayReq();
            request.appId = payOrderResult.getAppId();
            request.partnerId = payOrderResult.getPartnerId();
            request.prepayId = payOrderResult.getPrepayId();
            request.packageValue = payOrderResult.getPackageValue();
            request.nonceStr = payOrderResult.getNonceStr();
            request.timeStamp = payOrderResult.getTimeStamp();
            request.sign = payOrderResult.getSign();
            // extData carries the selected card's price as text; vipCard is read when the order
            // returns, so a card must still be selected at that point.
            request.extData = vipCard.getPrice() + "";
            msgApi.sendReq(request);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ET_PaySpecailLogic event) {
        // On success, stores true under PROTOCL in the user preferences, shows a toast and closes
        // the activity. The fail id only shows a toast, leaving the screen open for another try,
        // and other task ids are ignored.
        if (event.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY) {
            userSharedPreferences.put("PROTOCL", true);
            ToastUtil.toast(SApplication.getContext(), "支付成功");
            finishActivity();
        } else if (event.taskId == ET_PaySpecailLogic.TASKID_WEIXIN_PAY_FAIL) {
            ToastUtil.toast(SApplication.getContext(), "支付失败");
        }
    }
}
