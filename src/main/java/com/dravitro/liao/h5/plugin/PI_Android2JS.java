/*
 * Lets native code push messages to the page. execute stores the callback id and keeps that
 * callback open. invokeJsFromAndroid later sends an OK result with the message on that id.
 */
package com.dravitro.liao.h5.plugin;

import com.dravitro.liao.h5.droidpluginapi.Plugin;
import com.dravitro.liao.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

public class PI_Android2JS extends Plugin {
	/**
	 * Static, so the most recently registered id is shared by every instance and is the one
	 * invokeJsFromAndroid uses.
	 */
	public static String CALLBACK_ID;

	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		CALLBACK_ID = callbackId;
		// 保持回调，供之后从Android端向JS推送数据
		PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
		r.setKeepCallback(true);
		return r;
	}

	public void invokeJsFromAndroid(String msg) {
		PluginResult r = new PluginResult(PluginResult.Status.OK, msg);
		r.setKeepCallback(true);
		success(r, CALLBACK_ID);
	}

}
