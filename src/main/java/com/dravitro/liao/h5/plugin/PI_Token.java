/*
 * Returns the user's session and device details to the page as one JSON string and closes the
 * callback. execute calls ctx.getUserInfo first. It then reads the static token, passport id and
 * account name from QWJSBridgeFragment. It also adds the app version, channel metadata, app code
 * string, device id and build brand.
 */
package com.dravitro.liao.h5.plugin;

import android.os.Build;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.util_common.Utils_Common;
import com.dravitro.liao.R;
import com.dravitro.liao.h5.droidpluginapi.Plugin;
import com.dravitro.liao.h5.droidpluginapi.PluginResult;
import com.dravitro.liao.h5.droidpluginapi.QWJSBridgeFragment;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：获取token插件
 */
public class PI_Token extends Plugin {
    @Override

    public PluginResult execute(String action, JSONArray args, String callbackId) {
	JSONObject jsonObj = new JSONObject();
	// Runs before the static QWJSBridgeFragment fields are read below.
	ctx.getUserInfo();

	// A JSONException stops filling at the failing key, and the page still gets the fields put so
	// far.
	try {
	    jsonObj.put("token", QWJSBridgeFragment.TOKEN);
	    jsonObj.put("passportId", QWJSBridgeFragment.PASSPORTID);
	    jsonObj.put("mobile", QWJSBridgeFragment.ACCOUNT_NAME);
	    jsonObj.put("version", Utils_Common.getVersionName(ctx.getContext()));
	    // The channel comes from the UMENG_CHANNEL metadata entry.
	    jsonObj.put("channel", Utils_Common.getMetaData(ctx.getContext(), "UMENG_CHANNEL"));
	    jsonObj.put("appCode", ctx.getResources().getString(R.string.app_type));
	    jsonObj.put("deviceCode", Utils_Common.getDeviceId(SApplication.getContext()));
	    jsonObj.put("brand", Build.BRAND);
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	PluginResult r = new PluginResult(PluginResult.Status.OK, jsonObj.toString());
	r.setKeepCallback(false);
	return r;
    }

}
