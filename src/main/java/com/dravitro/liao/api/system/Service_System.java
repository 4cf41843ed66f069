/*
 * Retrofit interface for the system requests; each method returns an Rx Observable of the
 * HttpResult wrapper.
 */
package com.dravitro.liao.api.system;

import com.common.android.library_common.http.bean.HttpResult;
import com.dravitro.liao.bean.system.BN_AppVersion;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * System requests: the newest app version and the device report.
 */
public interface Service_System {

    @GET("/sys/version")
    Observable<HttpResult<BN_AppVersion>> sysVersion(@Query("version") String version);

    /**
     * The map is sent as the request body, serialized by the Retrofit instance's converter.
     */
    @POST("/sys/device")
    Observable<HttpResult<String>> device(@Body Map<String, String> device);
}
