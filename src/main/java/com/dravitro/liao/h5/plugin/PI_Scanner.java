/*
 * Scanning bridge. For action startScanner, execute stores the callback id, calls showScanner and
 * replies with a kept NO_RESULT, so the page keeps waiting. onActivityResult then completes that
 * callback with the barcode when request code 100 returns RESULT_OK.
 */
package com.dravitro.liao.h5.plugin;

import android.app.Activity;
import android.content.Intent;

import com.dravitro.liao.h5.droidpluginapi.Plugin;
import com.dravitro.liao.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

/**
 * 描述：扫描二维码插件
 */
public class PI_Scanner extends Plugin {
    private String callbackId;

    @Override
    public PluginResult execute(String action, JSONArray args, String callbackId) {
	this.callbackId = callbackId;
	if (action.equals("startScanner")) {
	    showScanner();
	}
	PluginResult r = new PluginResult(PluginResult.Status.NO_RESULT);
	r.setKeepCallback(true);
	return r;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
	    String temp_barcode = data.getStringExtra("barcode");
	    // The text gets a prefix: barcode 123 is sent as barcode:123, and the callback closes
	    // afterwards.
	    PluginResult r = new PluginResult(PluginResult.Status.OK, "barcode:" + temp_barcode);
	    r.setKeepCallback(false);
	    success(r, callbackId);
	}
    }

    public void showScanner() {

    }
}
