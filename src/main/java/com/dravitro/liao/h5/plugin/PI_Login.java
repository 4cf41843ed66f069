/*
 * Login bridge in two steps. execute calls login and at once returns an OK result that closes that
 * call. onActivityResult later sends a token from a request-code-200 result to the stored callback
 * id.
 */
package com.dravitro.liao.h5.plugin;

import android.app.Activity;
import android.content.Intent;

import com.common.android.library_common.logutil.DebugLog;
import com.dravitro.liao.h5.droidpluginapi.Plugin;
import com.dravitro.liao.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

/**
 * 描述：登陆插件
 */
public class PI_Login extends Plugin{

    private String callbackId;
    PluginResult r = null;

    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
	this.callbackId = callbackId;
	DebugLog.i("login plugin");
	login();
	r = new PluginResult(PluginResult.Status.OK);
	r.setKeepCallback(false);
	return r;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Only request code 200 with RESULT_OK is handled; if the token extra is missing, the token
	// sent is null.
	if (resultCode == Activity.RESULT_OK && requestCode == 200) {
	    String token = data.getStringExtra("token");
	    PluginResult r = new PluginResult(PluginResult.Status.OK, token);
	    // Keeps the callback open so that further tokens can still be delivered on it.
	    r.setKeepCallback(true);
	    success(r, callbackId);
	}
    }


    public void login() {

    }

    public void logout() {

    }

}
