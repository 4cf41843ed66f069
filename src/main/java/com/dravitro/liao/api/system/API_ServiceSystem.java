/*
 * Builds the system requests: each call re-reads the server address, makes a Service_System proxy
 * for it through ServiceFactory and hands the resulting Observable to doHttp with the caller's
 * subscriber, progress flag and lifecycle subject.
 */
package com.dravitro.liao.api.system;

import android.content.Context;
import android.os.Build;

import com.common.android.library_common.http.ContextLifeCycleEvent;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.ServiceFactory;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.dravitro.liao.api.API_Base;
import com.dravitro.liao.utils.FinalData;

import java.util.HashMap;
import java.util.Map;

import rx.subjects.PublishSubject;

/**
 * Static entry points for the system requests, in the style of API_ServiceHome.
 */
public class API_ServiceSystem extends API_Base {

    /**
     * Holds the base URL; initApi refreshes it before every request, so a changed
     * FinalData.server_interface_api takes effect on the next call.
     */
    static String DOMIAN_API = FinalData.server_interface_api;

    protected static void initApi() {
        DOMIAN_API = FinalData.server_interface_api;
    }

    /**
     * Asks whether a newer version than versionName exists.
     */
    public static void sysVersion(Context context, String versionName, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        doHttp(context, ServiceFactory.createServiceInstance(Service_System.class, DOMIAN_API).sysVersion(versionName), subscriber, isShow, lifecycle);
    }

    /**
     * Reports this device: the push registration id saved by the push receiver, the device id,
     * model, brand, app version and channel.
     */
    public static void device(Context context, ProgressSubscriber subscriber, boolean isShow, PublishSubject<ContextLifeCycleEvent> lifecycle) {
        initApi();
        Map<String, String> device = new HashMap<>();
        // An empty string is sent when no push registration id has been saved yet.
        device.put("pushDeviceCode", new Utils_SharedPreferences(context, "jpushInfo").getString("S_REGISTRATION_ID", ""));
        device.put("deviceCode", Utils_Common.getDeviceId(context));
        device.put("deviceModel", Build.MODEL);
        device.put("deviceBrand", Build.BRAND);
        device.put("version", Utils_Common.getVersionName(context));
        // The channel is read from the manifest meta-data key UMENG_CHANNEL.
        device.put("platform", Utils_Common.getMetaData(context, "UMENG_CHANNEL"));
        doHttp(context, ServiceFactory.createServiceInstance(Service_System.class, DOMIAN_API).device(device), subscriber, isShow, lifecycle);
    }
}
