/*
 * Builds one shared OkHttp client whose first interceptor adds device, user and app headers and an
 * MD5 signature to every request, and posts an EventBus event when a call fails or does not return
 * 200. The signing step fills the static FinalDataBase fields from the device, shared preferences
 * and manifest metadata when they are empty, and later requests reuse those values. Debuggable
 * builds add two logging interceptors after it, so the loggers see the signed headers. Responses
 * are cached on disk, and a connectivity check is also provided.
 */
package com.common.android.library_common.http;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import com.common.android.library_common.application.SApplication;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.FinalDataBase;
import com.common.android.library_common.util_common.Utils_Common;
import com.common.android.library_common.util_common.Utils_Md5;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import org.greenrobot.eventbus.EventBus;

/**
 * Okhttp3框架单例管理类
 */
public class OkHttp3Utils {

    private static final String TAG = "okhttp";
    /**
     * This runs when the class loads, so the application context must already be set. Responses
     * are cached under the app cache directory in MyCache, with a limit of 10 * 1024 * 1024 bytes
     * (10 MiB).
     */
    private static File cacheDirectory = new File(SApplication.getContext().getCacheDir().getAbsolutePath(), "MyCache");
    private static Cache cache = new Cache(cacheDirectory, 10 * 1024 * 1024);
    private static Gson gson;
    //获取OkHttpClient实例
    private static OkHttpClient mOkHttpClient;

    /**
     * 获取OkHttp单例对象
     */
    public static OkHttpClient getOkHttpClient() {
        //可以配置网络请求的公共参数
        if (mOkHttpClient == null) {
            // Application interceptors run in the order they are added, so the signing interceptor
            // runs first and the logging ones see the final headers. Each timeout is 30 seconds.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new MyIntercepter())
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .cache(cache);
            // Headers (token, device ids, sign) and bodies are logged only in debuggable builds.
            if ((SApplication.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // Log信息拦截器、体现在控制台、查看详细数据
                logging.setLevel(HttpLoggingInterceptor.Level.BODY);
                builder.addInterceptor(logging);
                builder.addInterceptor(new LogInterceptor());
            }
            // The client is built only on the first call. Later calls skip this block and return
            // the same instance.
            mOkHttpClient = builder.build();
            gson = new Gson();
        }
        return mOkHttpClient;
    }

    /**
     * Posts a network-invalid event for any status other than 200 (including other 2xx codes) and
     * for connect or timeout failures; every exception is passed on to the caller.
     */
    private static class MyIntercepter implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The path is read before the headers are rewritten. It is used only in the event
            // descriptions, for example "(/user/info:500)".
            String path = request.url().encodedPath();
            request = interceptJavaRequestUrl(request);
            Response response = null;
            try {
                response = chain.proceed(request);
                // Any code other than exactly 200 posts the event. The response is still returned,
                // so the caller handles it as well.
                if (response.code() != 200) {
                    ET_TokenLogic eventTag = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                    eventTag.setErrorDesc("(" + path + ":" + response.code() + ")");
                    EventBus.getDefault().post(eventTag);
                }
            } catch (java.net.ConnectException e) {
                // A refused connection and a timeout both post the event with only the path, then
                // rethrow so the subscriber's onError still runs.
                e.printStackTrace();
                ET_TokenLogic eventTag = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                eventTag.setErrorDesc("(" + path + ")");
                EventBus.getDefault().post(eventTag);
                throw e;
            } catch (java.net.SocketTimeoutException e) {
                e.printStackTrace();
                ET_TokenLogic eventTag = new ET_TokenLogic(ET_TokenLogic.TASKID_NETWORK_INVALIDE);
                eventTag.setErrorDesc("(" + path + ")");
                EventBus.getDefault().post(eventTag);
                throw e;
            } catch (Exception e) {
                // Other failures, such as an unknown host, are only printed and rethrown, with no
                // event.
                e.printStackTrace();
                throw e;
            }
            return response;
        }

    }

    /**
     * Fills any missing static values, adds nine fixed headers, then signs every header of the
     * result, including headers the caller set. It returns a new request with a sign header
     * appended.
     */
    private static Request interceptJavaRequestUrl(Request request) {
        // The version name is loaded only together with the device id, so it is read only while
        // the id is still empty.
        if (TextUtils.isEmpty(FinalDataBase.app_deviceid)) {
            FinalDataBase.app_deviceid = Utils_Common.getDeviceId(SApplication.getContext());
            FinalDataBase.app_versionname = Utils_Common.getVersionName(SApplication.getContext());
        }
        // An empty string is stored when no value is saved, so these lookups repeat on each
        // request until a value appears.
        if (TextUtils.isEmpty(FinalDataBase.jpush_code)) {
            FinalDataBase.jpush_code = new Utils_SharedPreferences(SApplication.getContext(), "jpushInfo").getString("S_REGISTRATION_ID", "");
        }
        if (TextUtils.isEmpty(FinalDataBase.app_token)) {
            FinalDataBase.app_token = new Utils_SharedPreferences(SApplication.getContext(), "USER_INFO").getString("S_USER_TOKEN", "");
        }
        if (TextUtils.isEmpty(FinalDataBase.app_channel)) {
            FinalDataBase.app_channel = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        }
        // A blank id, or the all-f default id, is treated as unusable, so the id and channel are read
        // again on every request until a different value comes back.
        if (TextUtils.isEmpty(FinalDataBase.app_deviceid) || Utils_Common.DEFAULT_DEVICE_ID.equals(FinalDataBase.app_deviceid)) {
            FinalDataBase.app_deviceid = Utils_Common.getDeviceId(SApplication.getContext());
            FinalDataBase.app_channel = Utils_Common.getMetaData(SApplication.getContext(), "UMENG_CHANNEL");
        }

        // addHeader appends rather than replaces, so a header of the same name that the caller set
        // stays next to these.
        Request newRequest = request.newBuilder()
                .addHeader("token", FinalDataBase.app_token)
                .addHeader("pushDeviceCode", FinalDataBase.jpush_code)
                .addHeader("timestamp", String.valueOf(System.currentTimeMillis()))
                .addHeader("deviceType", "android")
                .addHeader("deviceCode", FinalDataBase.app_deviceid)
                .addHeader("version", FinalDataBase.app_versionname)
                .addHeader("deviceModel", android.os.Build.MODEL)
                .addHeader("deviceBrand", android.os.Build.BRAND)
                .addHeader("platform", FinalDataBase.app_channel)
                .build();
        //用TreeMap对header参数排序
        TreeMap<String, String> map = new TreeMap<>();
        // The signing string starts with the constant key, then adds every header as name=value in
        // TreeMap order with no separator, for example
        // "deviceBrand=...deviceCode=...deviceModel=...deviceType=android" and so on up to
        // "version=...".
        StringBuilder sb = new StringBuilder();
        //平台密钥
        sb.append("YOUR_SIGN_SECRET");

        //遍历head中所有参数到treeMap中
        Headers headers = newRequest.headers();
        for (String name : headers.names()) {//遍历header中的所有参数
            // headers.get returns the last value for a name, so only one value per name enters the
            // signature.
            map.put(name, headers.get(name));
        }

        //将treeMap中所有参数一次遍历到终极字符串中
        Set<String> keySet = map.keySet();
        // The MD5 of this string is upper-cased and sent as sign. The timestamp header is part of
        // the string, so the sign changes on each request.
        for (String key : keySet) {
            key = key.trim();
            sb.append(key);
            sb.append("=");
            sb.append(map.get(key));
        }
        //对参数字符串进行MD5签名
        String sign = Utils_Md5.MD5Sign(sb.toString()).toUpperCase();
        //在header中加入签名
        return newRequest.newBuilder()
                .addHeader("sign", sign)
                .build();
    }


    /**
     * Logs the URL, full body and elapsed time of each exchange. The body is read into memory in
     * full, so the response is rebuilt with a new body that holds the same text and media type.
     */
    public static class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            DebugLog.v(TAG, "------------------start--------------------");

            long startTime = System.nanoTime();
            Response response = null;
            try {
                response = chain.proceed(chain.request());
            } catch (UnknownHostException e) {
                e.printStackTrace();
                throw e;
            }
            long endTime = System.nanoTime();
//这里不能直接使用response.body().string()的方式输出日志
//因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
//个新的response给应用层处理
            MediaType mediaType = response.body().contentType();
            String content = response.body().string();
            DebugLog.i(TAG, "response body:" + request.url().url().toString() + "\ncontent:" + content);
            // Elapsed nanoseconds are divided by 1e6 and shown with one decimal; for example,
            // 12,345,678 ns prints as 12.3ms.
            DebugLog.v(TAG, "------------------end in " + String.format(Locale.getDefault(), "%.1fms", (endTime - startTime) / 1e6d) + "--------------------");
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        }
    }

    /**
     * 判断网络是否可用
     */
    public static Boolean isNetworkReachable(Context context) {
        // Returns false when there is no active network. Otherwise it returns whether the active
        // network reports itself as available.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo current = cm.getActiveNetworkInfo();
        if (current == null) {
            return false;
        }
        return (current.isAvailable());
    }
}
