/*
 * Each test opens the vip-rule page in WebViewContainBaseActivity as a banner link would. It then
 * takes the bridge object that the shadow WebView recorded under JS_INTERFACE_NAME and calls exec
 * on it directly, as the page's script would. call() reads the answer from the last JavaScript
 * evaluated on the WebView: it first evaluates a "-" marker so that "no answer" can be told apart
 * from an older one, then strips the QWJSBridgeCallback wrapper to leave the JSON. The App plugin
 * picks a page action by its numeric type, and the other tests cover Token, SkipApp, PluginCommon,
 * Login, Scanner, DatePicker and an unknown plugin.
 */
package com.dravitro.liao.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.common.android.library_common.util_ui.AC_Login;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.WebViewContainBaseActivity;
import com.dravitro.liao.h5.droidpluginapi.QWJSBridgeFragment;
import com.dravitro.liao.utils.FinalData;
import com.dravitro.liao.utils.Utils_Logic;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 60–64: a web page in the app calls each plugin through the bridge, as its script would. */
public class WebPageTest extends AppTestBase {

    private WebViewContainBaseActivity activity;
    private WebView web;
    private QWJSBridgeFragment bridge;

    /** The vip-rule page, opened as a banner link opens it. */
    @Before
    public void openPage() {
        // The page URL is the server base plus PROTOCL_3, and "会员规则" is the title the page must
        // show.
        Intent intent = Utils_Logic.forwardHomeTemplate(RuntimeEnvironment.getApplication(),
                FinalData.server_interface_api + FinalData.PROTOCL_3, "会员规则");
        activity = Robolectric.buildActivity(WebViewContainBaseActivity.class, intent).setup().get();
        web = activity.findViewById(R.id.wb_h5);
        // Robolectric's shadow keeps each object passed to addJavascriptInterface, so the bridge
        // can be reached without running any script.
        bridge = (QWJSBridgeFragment) shadowOf(web).getJavascriptInterface(QWJSBridgeFragment.JS_INTERFACE_NAME);
    }

    /** The page's call; answers what its callback got (null for nothing). */
    private String call(String plugin, String action, String args) {
        // Marks the WebView, so a plugin that sends no callback leaves "-" as the last evaluated
        // script.
        web.evaluateJavascript("-", null);
        bridge.exec(plugin, action, args, "cb" + plugin);
        String js = shadowOf(web).getLastEvaluatedJavascript();
        // For example, QWJSBridgeCallback("cbToken",{"status":1,...}) loses its prefix and its
        // final ")" and becomes {"status":1,...}; the regex removes only a parenthesis at the very
        // end.
        return js.equals("-") ? null : js.replace("QWJSBridgeCallback(\"cb" + plugin + "\",", "").replaceAll("\\)$", "");
    }

    private String app(int type, String message) {
        // The message goes into the JSON unescaped, so it must not contain quotes or backslashes;
        // every call sends pageType 2004 in params.
        return call("App", "", "[{\"type\":" + type + ",\"message\":\"" + message + "\",\"params\":{\"pageType\":2004}}]");
    }

    private boolean shows(String text) {
        return visibleTexts(activity.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void appPluginControlsThePage() {
        assertEquals(FinalData.server_interface_api + FinalData.PROTOCL_3, shadowOf(web).getLastLoadedUrl());
        assertTrue(shows("会员规则"));
        // Type 1 sets the title and sends no callback.
        assertNull(app(1, "续费说明"));
        assertTrue(shows("续费说明"));
        // An empty message leaves the current title, and type 14 removes it.
        app(1, "");
        assertTrue(shows("续费说明"));
        app(14, "");
        assertFalse(shows("续费说明"));

        app(4, "已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());

        app(9, "");
        // Types 9 and 19 show head buttons; type 5 hides the share button but not the custom one,
        // which only type 20 hides.
        assertTrue(shows("分享"));
        app(5, "");
        assertFalse(shows("分享"));
        app(19, "全部订单");
        assertTrue(shows("全部订单"));
        app(5, "");
        assertTrue(shows("全部订单"));
        app(20, "");
        assertFalse(shows("全部订单"));

        app(12, "");
        // Type 12 shows a dialog and type 7 dismisses it.
        Dialog pay = ShadowDialog.getLatestDialog();
        assertTrue(pay.isShowing());
        app(7, "");
        assertFalse(pay.isShowing());

        // Type 21 starts the main activity and finishes this page.
        app(21, "");
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tokenPluginHandsTheSessionToThePage() throws Exception {
        // loginAs returns the session token that the page must receive.
        String token = loginAs("13800000002");
        JSONObject answer = new JSONObject(call("Token", "getToken", "[]"));
        assertEquals(1, answer.getInt("status"));
        // The answer's message is itself a JSON string, so it is parsed a second time to read the
        // session fields.
        JSONObject session = new JSONObject(answer.getString("message"));
        assertEquals(token, session.getString("token"));
        assertEquals("liao_android", session.getString("appCode"));
        assertEquals("official", session.getString("channel"));
        assertEquals("1.0.0", session.getString("version"));
    }

    @Test
    public void skipAppOpensAnotherPageOrAsksToLogInBeforePaying() {
        // jumpType 2 with a relative URL opens a new web page at the server base plus that path,
        // titled from "title", and sends no callback.
        assertNull(call("SkipApp", "startSkipApp", "[{\"title\":\"分享规则\",\"url\":\"" + FinalData.PROTOCL_4 + "\",\"jumpType\":2}]"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        WebViewContainBaseActivity page = Robolectric.buildActivity(WebViewContainBaseActivity.class, next).setup().get();
        assertEquals(FinalData.server_interface_api + FinalData.PROTOCL_4, shadowOf((WebView) page.findViewById(R.id.wb_h5)).getLastLoadedUrl());
        assertTrue(visibleTexts(page.getWindow().getDecorView()).contains("分享规则"));

        // jumpType 1 with pageType 1001: this test has not logged in yet, so the first call opens
        // the login screen, and after loginAs the same call starts no activity.
        String pay = "[{\"url\":\"pay\",\"jumpType\":1,\"pageType\":1001}]";
        call("SkipApp", "startSkipApp", pay);
        assertEquals(AC_Login.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        loginAs("13800000001");
        call("SkipApp", "startSkipApp", pay);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void commonPluginIsTheChannelForTheAppToCallThePage() {
        // register sends nothing at once; it leaves the callback id for later events, here a tap
        // on the custom head button that type 19 showed.
        assertNull(call("PluginCommon", "register", "[]"));
        app(19, "筛选");
        activity.findViewById(com.common.android.library_common.R.id.lib_tv_head_custom).performClick();
        // The tap answers through that same "cbPluginCommon" id with message 3001 and keepCallback
        // true.
        assertEquals("QWJSBridgeCallback(\"cbPluginCommon\",{\"status\":1,\"message\":\"3001\",\"keepCallback\":true})",
                shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void loginPluginAnswersOk() throws Exception {
        assertEquals(1, new JSONObject(call("Login", "login", "[]")).getInt("status"));
    }

    @Test
    public void scannerPluginAnswersWithTheScannedCode() throws Exception {
        // startScanner sends nothing at once; the result is delivered by hand to the activity's
        // first fragment, which answers with the code prefixed by "barcode:".
        assertNull(call("Scanner", "startScanner", "[]"));
        activity.getSupportFragmentManager().getFragments().get(0)
                .onActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("barcode", "6901234567892"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"message\":\"barcode:6901234567892\""));
    }

    @Test
    public void datePickerPluginAnswersItsConstant() throws Exception {
        // DatePicker answers a fixed string, and an unknown plugin name answers with status 2.
        assertEquals("1234567890ngjhg", new JSONObject(call("DatePicker", "showdtpicker", "[]")).getString("message"));
        assertEquals(2, new JSONObject(call("Nothing", "x", "[]")).getInt("status"));
    }
}
