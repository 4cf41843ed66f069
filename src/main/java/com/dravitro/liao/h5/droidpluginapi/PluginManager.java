package com.dravitro.liao.h5.droidpluginapi;

import android.content.Intent;

import com.dravitro.liao.h5.plugin.PI_Android2JS;
import com.dravitro.liao.h5.plugin.PI_App;
import com.dravitro.liao.h5.plugin.PI_DatePicker;
import com.dravitro.liao.h5.plugin.PI_Login;
import com.dravitro.liao.h5.plugin.PI_Scanner;
import com.dravitro.liao.h5.plugin.PI_SkipApp;
import com.dravitro.liao.h5.plugin.PI_Token;
import com.dravitro.liao.h5.plugin.PluginParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The plugins of one page, found by the name the page calls them with:
 * PluginParams.PLUGIN_COMMON_NAME ("PluginCommon") is PI_Android2JS, and every other plugin is
 * named after its class without the "PI_" prefix ("App", "Token", "SkipApp", "Login", "Scanner",
 * "DatePicker"). A plugin is made on first use and then kept, so it remembers its callback ids.
 */
public class PluginManager {

    private final QWJSBridgeFragment ctx;
    private final Map<String, Plugin> plugins = new HashMap<>();

    public PluginManager(QWJSBridgeFragment ctx) {
        this.ctx = ctx;
    }

    /**
     * @return the plugin with this name, or null when there is none
     */
    public Plugin getPlugin(String name) {
        Plugin plugin = plugins.get(name);
        if (plugin == null) {
            plugin = createPlugin(name);
            if (plugin != null) {
                plugin.ctx = ctx;
                plugins.put(name, plugin);
            }
        }
        return plugin;
    }

    private Plugin createPlugin(String name) {
        if (name == null) {
            return null;
        }
        switch (name) {
            case PluginParams.PLUGIN_COMMON_NAME:
                return new PI_Android2JS();
            case "App":
                return new PI_App();
            case "Token":
                return new PI_Token();
            case "SkipApp":
                return new PI_SkipApp();
            case "Login":
                return new PI_Login();
            case "Scanner":
                return new PI_Scanner();
            case "DatePicker":
                return new PI_DatePicker();
            default:
                return null;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (Plugin plugin : plugins.values()) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }
}
