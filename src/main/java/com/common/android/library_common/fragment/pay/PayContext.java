/*
 * Starts a payment. pay first saves fromPage in the PAY_FILE preferences under FROM_PAGE, then
 * branches on the PayType given at construction. For WEIXIN, the order JSON is copied into a
 * WeChat PayReq and sent through the WeChat open SDK. pay reports nothing about the outcome.
 */
package com.common.android.library_common.fragment.pay;

import android.app.Activity;

import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 发起支付：按支付方式把服务端返回的订单交给对应的支付SDK，结果由各SDK的回调页面处理
 */
public class PayContext {

    private final Activity mActivity;
    private final PayType mPayType;

    public PayContext(Activity activity, PayType payType) {
        this.mActivity = activity;
        this.mPayType = payType;
    }

    /**
     * @param orderJson 服务端返回的订单(JSON)
     * @param extData   透传给支付结果页面的数据
     * @param fromPage  发起支付的页面，保存在 PAY_FILE:FROM_PAGE
     */
    public void pay(String orderJson, String extData, String fromPage) {
        new Utils_SharedPreferences(mActivity, "PAY_FILE").put("FROM_PAGE", fromPage);
        // A PayType without a case here does nothing beyond saving FROM_PAGE.
        switch (mPayType) {
            case WEIXIN:
                payByWeixin(orderJson, extData);
                break;
        }
    }

    private void payByWeixin(String orderJson, String extData) {
        // Throws if orderJson does not parse to a JSON object.
        JsonObject order = JsonParser.parseString(orderJson).getAsJsonObject();
        String appId = getString(order, "appId");
        IWXAPI msgApi = WXAPIFactory.createWXAPI(mActivity, appId);
        // The app is registered with its appId before sendReq.
        msgApi.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = getString(order, "partnerId");
        request.prepayId = getString(order, "prepayId");
        request.packageValue = getString(order, "packageValue");
        request.nonceStr = getString(order, "nonceStr");
        request.timeStamp = getString(order, "timeStamp");
        request.sign = getString(order, "sign");
        request.extData = extData;
        msgApi.sendReq(request);
    }

    /**
     * A missing key and a JSON null both give null; other values are read with getAsString.
     */
    private static String getString(JsonObject json, String key) {
        return json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }
}
