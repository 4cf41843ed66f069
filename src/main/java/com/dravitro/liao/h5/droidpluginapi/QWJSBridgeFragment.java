package com.dravitro.liao.h5.droidpluginapi;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.common.android.library_common.fragment.FG_BtBase;
import com.dravitro.liao.h5.droidplugin.WebViewReflect;
import com.dravitro.liao.utils.FinalData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose web view can call the app. The page's script calls
 * {@code window.QWJSBridge.exec(pluginName, action, argsJsonArray, callbackId)}; the plugin's
 * result comes back as {@code QWJSBridgeCallback(callbackId, {status, message, keepCallback})},
 * a function the page defines.
 */
public class QWJSBridgeFragment extends FG_BtBase {

    /** Name of the object the page's script calls. */
    public static final String JS_INTERFACE_NAME = "QWJSBridge";
    /** Function of the page that receives plugin results. */
    public static final String JS_CALLBACK = "QWJSBridgeCallback";

    /** Session token, passport id and login account of the user, read by getUserInfo(). */
    public static String TOKEN = "";
    public static String PASSPORTID = "";
    public static String ACCOUNT_NAME = "";

    protected WebView appView;
    public PluginManager pluginManager = new PluginManager(this);

    /**
     * Lets the page's script run and reach the plugins.
     */
    protected void initBridge(WebView webView) {
        appView = webView;
        WebSettings settings = appView.getSettings();
        settings.setJavaScriptEnabled(true);
        WebViewReflect.setDomStorage(settings);
        appView.addJavascriptInterface(this, JS_INTERFACE_NAME);
    }

    /**
     * The one method the page calls. Scripts call it on a background thread, so the plugin runs
     * on the main thread.
     *
     * @param pluginName the plugin's name (see PluginManager)
     * @param action     the plugin's command
     * @param args       a JSON array of arguments, may be empty
     * @param callbackId the page's id for the answer
     */
    @JavascriptInterface
    public void exec(final String pluginName, final String action, final String args, final String callbackId) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                PluginResult result;
                Plugin plugin = pluginManager.getPlugin(pluginName);
                if (plugin == null) {
                    result = new PluginResult(PluginResult.Status.ERROR, "no plugin " + pluginName);
                } else {
                    try {
                        JSONArray jsonArgs = TextUtils.isEmpty(args) ? new JSONArray() : new JSONArray(args);
                        result = plugin.execute(action, jsonArgs, callbackId);
                    } catch (JSONException e) {
                        result = new PluginResult(PluginResult.Status.ERROR, e.getMessage());
                    }
                }
                if (result.getStatus() != PluginResult.Status.NO_RESULT) {
                    sendPluginResult(result, callbackId);
                }
            }
        });
    }

    /**
     * Hands a result to the page's callback.
     */
    public void sendPluginResult(PluginResult result, String callbackId) {
        if (getActivity() == null || appView == null) {
            return;
        }
        final String script = JS_CALLBACK + "(" + JSONObject.quote(callbackId) + "," + result.getJSONString() + ")";
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                appView.evaluateJavascript(script, null);
            }
        });
    }

    /**
     * Besides the login flags, reads the session values the page may ask for.
     */
    @Override
    public void getUserInfo() {
        super.getUserInfo();
        TOKEN = userSharedPreferences.getString(FinalData.TOKEN, "");
        PASSPORTID = userSharedPreferences.getString(FinalData.PASSPORTID, "");
        ACCOUNT_NAME = appSharedPreferences.getString(FinalData.LOGIN_ACCOUNT, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pluginManager.onActivityResult(requestCode, resultCode, data);
    }
}
