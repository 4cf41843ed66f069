/*
 * Handles page requests to navigate. execute reads title, url, pageType, jumpType and params from
 * the first args object. For action startSkipApp it makes relative urls absolute, then calls
 * skipApp. skipApp opens an H5 page for jumpType 2, and sends users who are not logged in to login
 * for jumpType 1 with the pay page type. When a request-code-200 result returns, the common plugin
 * pushes an order-filter message to the page.
 */
package com.dravitro.liao.h5.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.dravitro.liao.application.BtApplication;
import com.dravitro.liao.h5.droidpluginapi.Plugin;
import com.dravitro.liao.h5.droidpluginapi.PluginResult;
import com.dravitro.liao.h5.ui.activity.home.FG_WebviewPage;
import com.dravitro.liao.h5.utils.H5_PageForward;
import com.dravitro.liao.utils.FinalData;
import com.dravitro.liao.utils.Utils_Logic;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：处理跳转APP请求的插件
 */
public class PI_SkipApp extends Plugin {

    public static final String COMMON_SUCCESS = "commonSuccess";
    private String callbackId;

    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
	String title = "";
	String url = "";
	int pageType = 0;
	this.callbackId = callbackId;
	int jumpType = 0;
	JSONObject params = null;

	// If parsing fails, the defaults above stay in place, so url stays empty and becomes only the
	// server base below.
	try {
	    JSONObject parm = args.getJSONObject(0);
	    title = parm.optString("title");
	    pageType = parm.optInt("pageType");
	    url = parm.optString("url");
	    jumpType = parm.optInt("jumpType");
	    params = parm.optJSONObject("params");
	    parm.optBoolean("progressbar");

	} catch (JSONException e) {
	    e.printStackTrace();
	}
	if (action.equals("startSkipApp")) {
	    // Both schemes are searched anywhere in the string; for example, orders/list becomes
	    // FinalData.server_interface_api followed by orders/list.
	    if (!url.contains("http:") && !url.contains("https:")) {
		url = FinalData.server_interface_api + url;
	    }
	    skipApp(title, url, pageType, jumpType, params, true);
	}

	PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
	r.setKeepCallback(true);
	return r;
    }

    public void skipApp(String title, String url, int pageType, int jumpType, JSONObject params, boolean ifNeedProgressbar) {
	new Bundle();
	// jumpType 2：跳转到H5页面；1：原生页面，支付页需先登录
	if (jumpType == 2) {
	    H5_PageForward.h5ForwardToH5Page(ctx.getActivity(), url, title, pageType, ifNeedProgressbar, FinalData.H5_HYBIRD);
	} else if (jumpType == 1) {
	    // Only PAY_PARAMS (1001) triggers the login check; other native page types do nothing
	    // here.
	    if (pageType == PluginParams.PAY_PARAMS) {
		Utils_SharedPreferences userInfo = new Utils_SharedPreferences(ctx.getActivity(), FinalData.APP_USER_INFO);
		// Login state is read from the user info preferences and counts as not logged in when the
		// key is absent.
		boolean loginResult = userInfo.getBoolean(FinalData.ISLOGIN, false);
		if (!loginResult) {
		    // 未登录
		    if (!loginResult) {
			BtApplication.getInstance().setLoginCreate(false);
		    }
		    Utils_Logic.toLogin(ctx.getActivity());
		}
	    }
	}
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (resultCode == Activity.RESULT_OK && requestCode == 200) {
	    // Looks up the plugin registered as PluginCommon and casts it to PI_Android2JS, whose
	    // stored callback id then carries the message.
	    PI_Android2JS plu = (PI_Android2JS) ((FG_WebviewPage) ctx).pluginManager.getPlugin(PluginParams.PLUGIN_COMMON_NAME);
	    plu.invokeJsFromAndroid(PluginParams.INVOKE_FROM_ANDROID_ORDER_FILTER);
	}
    }

}
