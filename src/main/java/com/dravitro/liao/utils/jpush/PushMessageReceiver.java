/*
 * Handles JPush SDK callbacks for this app, and most callbacks only log. Custom messages are
 * rebroadcast locally. A new registration ID, from onRegister or from command 2005, is saved to
 * preferences and then reported through API_ServiceSystem.device. A tap on a notification action
 * button sends the click extras to jump2PageNoti, which unwraps a two-level JSON extra, builds the
 * destination intent by push type and posts it as a local notification through Utils_Notification.
 */
package com.dravitro.liao.utils.jpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.WebViewContainBaseActivity;
import com.dravitro.liao.activity.master.FG_MasterDetail;
import com.dravitro.liao.api.system.API_ServiceSystem;
import com.dravitro.liao.h5.ui.activity.home.FG_WebviewPage;
import com.dravitro.liao.utils.Utils_Event;
import com.dravitro.liao.utils.Utils_Notification;

public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Log.e(TAG, "[onMessage] " + customMessage + "");

        // The custom message text is rebroadcast under the "msg" extra with this fixed action;
        // only receivers registered for that action see it.
        Intent msgIntent = new Intent("com.jiguang.demo.message");
        msgIntent.putExtra("msg", customMessage.message);

        context.sendBroadcast(msgIntent);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        // Opening a notification is only logged here and starts no page.
        Log.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Log.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // This is the extra that the tapped button carries; a null value ends handling before any
        // page is built.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者可以根据该字段来做相应的处理
        if (nActionExtra == null) {
            Log.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        // The three known values only change the log line; every non-null value, known or not,
        // goes on to jump2PageNoti.
        if (nActionExtra.equals("my_extra1")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Log.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }

        Bundle b = intent.getExtras();
        jump2PageNoti(context, b);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
        // Arrival is counted as a push_get event; the message itself is not processed here.
        Utils_Event.onEvent(Utils_Event.push_get);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Log.e(TAG, "[onRegister] " + registrationId);

        // This broadcast carries no extras; the ID itself is only passed on to refreshRegisterId.
        Intent msgIntent = new Intent("com.jiguang.demo.register");
        context.sendBroadcast(msgIntent);
        refreshRegisterId(context, registrationId);
    }

    /**
     * Saves the registration ID to the "jpushInfo" file under S_REGISTRATION_ID with a synchronous
     * commit, and only then calls API_ServiceSystem.device, so the ID is on disk before the
     * request starts.
     */
    protected void refreshRegisterId(Context context, String registrationId) {
        SharedPreferences sPreferencesSP = context.getSharedPreferences("jpushInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sPreferencesSP.edit();
        editor.putString("S_REGISTRATION_ID", registrationId);
        editor.commit();
        // Both callbacks are empty, so the request's result and any error are dropped; a failed
        // report is not retried here.
        API_ServiceSystem.device(context, new ProgressSubscriber(context) {
            @Override
            protected void _onError(BN_Exception be) {

            }

            @Override
            protected void _onNext(Object o) {

            }
        }, false, null);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Log.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Log.e(TAG, "[onCommandResult] " + cmdMessage);
        int cmd = cmdMessage.cmd;
        // Only command 2005 is acted on: its msg is taken as a registration ID and is saved and
        // reported again unless it is empty. Every other command is only logged.
        switch (cmd) {
            case 2005:
                String rId = cmdMessage.msg;
                if (!TextUtils.isEmpty(rId)) {
                    refreshRegisterId(context, rId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // Each of these overrides calls the SDK's own handler first, then logs.
        super.onTagOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onTagOperatorResult] ");
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onCheckTagOperatorResult] ");
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onAliasOperatorResult] ");
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        Log.e(TAG, "[onMobileNumberOperatorResult] ");
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Log.e(TAG, "[onNotificationSettingsCheck] " + "isOn:" + isOn + ",source:" + source);
    }

    /**
     * 解析推送内容，按类型构造目标页面，并展示到通知栏
     */
    public void jump2PageNoti(Context con, Bundle b) {

        // The click is counted as push_click before any parsing, so clicks with broken or missing
        // extras are still counted.
        Utils_Event.onEvent(Utils_Event.push_click);
        String message = b.getString("cn.jpush.android.MESSAGE");
        // This outer title and message, not the inner bean's title, become the posted
        // notification's title and text.
        String title = b.getString("cn.jpush.android.TITLE");
        Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息message= " + message);

        String extra = b.getString("cn.jpush.android.EXTRA");
        // extra 形式 {"m":"{\"title\":\"testbest-测试\",\"type\":\"6\",\"mid\":\"693\",\"msid\":\"1886\"}"}

        Log.d(TAG, "[MyReceiver] Jump2Page  onReceive - EXTRA_EXTRA= " + extra);
        Gson gson = new Gson();
        // Like the inner parse, a malformed extra is logged and dropped; a missing one parses to
        // null.
        Jpush_extra_bean extra_bean = null;
        try {
            // First level: the EXTRA JSON holds field m, whose value is itself a JSON string, as
            // in the example above.
            extra_bean = gson.fromJson(extra, Jpush_extra_bean.class);
        } catch (JsonSyntaxException exc) {
            Log.d(TAG, "Jump2Page extra_bean is " + exc.getMessage());
            exc.printStackTrace();
        }
        String m = extra_bean != null ? extra_bean.getM() : null;

        Log.d(TAG, "Jump2Page m is " + m);
        // No extra or no "m" means no notification at all.
        if (TextUtils.isEmpty(m)) {
            return;
        }

        // 包裹一层 m 里面实际的数据体

        Jpush_inner_bean inner_bean = null;
        try {
            // Second level: m is parsed into the inner bean that carries type, ids, code and flag;
            // a parse failure leaves it null and handling stops.
            inner_bean = gson.fromJson(m, Jpush_inner_bean.class);
        } catch (JsonSyntaxException exc) {
            Log.d(TAG, "Jump2Page inner_bean is " + exc.getMessage());
            exc.printStackTrace();
        }

        Log.d(TAG, "Jump2Page inner_bean is null " + (inner_bean == null));
        if (inner_bean == null) {
            return;
        }

        String bootCode = inner_bean.getCode();
        String bootTitle = inner_bean.getTitle();
        String bootType = inner_bean.getType();
        String bootMid = inner_bean.getMid();
        String bootMsid = inner_bean.getMsid();
        String bootLott = inner_bean.getLott();
        String nid = inner_bean.getAbc();
        // A null or empty abc becomes "", so the "abc" and "nid" entries and the web page bundle
        // all get a non-null value.
        if (TextUtils.isEmpty(nid)) {
            nid = "";
        }
        Bundle data = new Bundle();
        data.putString("fromPageJPush", "notification");
        data.putString("bootCode", bootCode);
        data.putString("lotteryId", bootLott);
        data.putString("bootTitle", bootTitle);
        data.putString("bootType", bootType);
        data.putSerializable("godId", bootMid);
        data.putSerializable("godOrderId", bootMsid);
        data.putString("abc", nid);
        data.putString("nid", nid);
        data.putInt("flag", inner_bean.getFlag());

        Intent destintent = null;
        // Type "6" without a mid opens MainActivity with CLEAR_TOP, is_back_to_new_list and all
        // the push data. With a mid it opens the master detail fragment for that mid instead, for
        // example mid "693" from the example above.
        if ("6".equals(bootType)) {
            if (TextUtils.isEmpty(bootMid)) {
                destintent = new Intent(con, MainActivity.class);
                destintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                destintent.putExtra("is_back_to_new_list", true);
                destintent.putExtras(data);
            } else {
                try {
                    destintent = AC_ContainFGBase.createIntent(con,
                            FG_MasterDetail.class.getName(), "", FG_MasterDetail.createBundle(bootMid));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        } else if ("7".equals(bootType)) {

            // h5

            destintent = (WebViewContainBaseActivity.createIntent(con,
                    FG_WebviewPage.class.getName(),
                    title,
                    FG_WebviewPage.createWithTitleBundleWithJPush(title, bootCode, true, 2023, "jpush", "", nid),
                    WebViewContainBaseActivity.class));

        } else if ("8".equals(bootType)) {

            // 首页指定页面

            destintent = new Intent(con, MainActivity.class);

            // SINGLE_TOP with CLEAR_TOP drops the activities above an existing MainActivity and
            // reuses it, so that activity gets the extras through onNewIntent instead of being
            // recreated.
            destintent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            destintent.putExtra("is_back_to_home", true);
            destintent.putExtras(data);
        }

        // Any other type, a missing type, or a failed type "6" detail intent leaves destintent
        // null, and it is passed to showNotification as it is.
        Utils_Notification.getInstance(con).showNotification(Utils_Notification.tag_im, title, message, destintent);

    }
}
