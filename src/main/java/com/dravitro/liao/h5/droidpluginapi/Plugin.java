package com.dravitro.liao.h5.droidpluginapi;

import android.content.Intent;

import org.json.JSONArray;

/**
 * Base of the page plugins (h5/plugin/PI_*). The bridge sets ctx to the page that hosts the web
 * view, runs execute for each call of the page, and sends the returned result to the page's
 * callback unless its status is NO_RESULT.
 */
public abstract class Plugin {

    public QWJSBridgeFragment ctx;

    /**
     * @param action     the command the page names
     * @param args       the page's arguments
     * @param callbackId the id of the page's callback
     */
    public abstract PluginResult execute(String action, JSONArray args, String callbackId);

    /**
     * Result of an activity the page started for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Sends a later result to the page's callback.
     */
    public void success(PluginResult result, String callbackId) {
        ctx.sendPluginResult(result, callbackId);
    }
}
