// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): the entry point that hands out
// the ad manager. No ad network is contacted anywhere in this stand-in.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager sAdManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return sAdManager;
    }
}
