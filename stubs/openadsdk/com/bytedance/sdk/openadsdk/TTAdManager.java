// Stand-in for the CSJ/Pangle ad SDK (not served by any registry): makes ad loaders. It asks for no
// permissions.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
