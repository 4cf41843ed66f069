/*
 * Answers any action with an OK result holding a fixed string, then closes the callback. The
 * action name and the data are not examined.
 */
package com.dravitro.liao.h5.plugin;

import com.dravitro.liao.h5.droidpluginapi.Plugin;
import com.dravitro.liao.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

public class PI_DatePicker extends Plugin {

    private static final String ACTION_SHOW_DTPICKER = "showdtpicker";

    private String callbackID = null;

    @Override
    public PluginResult execute(String action, JSONArray data, String callbackID) {
        this.callbackID = callbackID;
        String success = "1234567890ngjhg";
        PluginResult mPlugResult = new PluginResult(PluginResult.Status.OK, success);
        // keepCallback false means the page receives this single result only.
        mPlugResult.setKeepCallback(false);
        return mPlugResult;
    }
}
