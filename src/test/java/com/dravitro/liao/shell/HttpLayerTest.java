/*
 * Checks the request path from API_ServiceHome through ProgressSubscriber against the test server.
 * A list call delivers parsed beans to _onNext, and an error answer reaches _onError with the
 * server's code and description. A logged-in call leaves neither the token nor the returned data
 * in the log. A failed connection raises its own exception type from the shared OkHttp client.
 * subscriber() collects whatever arrives into answers, which each test waits on.
 */
package com.dravitro.liao.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;

import com.common.android.library_common.http.OkHttp3Utils;
import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.news.BN_Channel;
import com.dravitro.liao.bean.news.BN_ChannelArray;
import com.dravitro.liao.bean.news.BN_News;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.ConnectException;
import java.net.UnknownHostException;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

/** The HTTP layer: API_ServiceHome → HttpUtil → ProgressSubscriber against the stand-in server. */
public class HttpLayerTest extends AppTestBase {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * JUnit 4 creates a new instance for each test, so every test starts with an empty list.
     */
    private final List<Object> answers = new ArrayList<>();

    /**
     * Success and error both go into the same list, so a test checks the first outcome by its
     * type.
     */
    private <T> ProgressSubscriber<T> subscriber() {
        return new ProgressSubscriber<T>(ctx) {
            @Override
            protected void _onNext(T t) {
                answers.add(t);
            }

            @Override
            protected void _onError(BN_Exception e) {
                answers.add(e);
            }
        };
    }

    @Test
    public void listCallReachesOnNextWithTheServersData() {
        API_ServiceHome.newsChannel(ctx, this.<BN_ChannelArray>subscriber(), false, null);
        waitFor(() -> !answers.isEmpty());
        List<String> names = new ArrayList<>();
        for (BN_Channel c : ((BN_ChannelArray) answers.get(0)).getList()) {
            names.add(c.getChannel() + ":" + c.getName());
        }
        List<String> expected = new ArrayList<>();
        for (JsonElement c : server.data("news").getAsJsonArray("channels")) {
            expected.add(c.getAsJsonObject().get("channel").getAsString() + ":" + c.getAsJsonObject().get("name").getAsString());
        }
        // Channel:name pairs must match the server's channels one for one, in order.
        assertEquals(expected, names);
    }

    @Test
    public void aReleaseBuildLogsNoSessionOrAnswer() {
        // Logging in makes the call send the token, so the log check below has something to catch.
        String token = loginAs("13800000001");
        API_ServiceHome.newsChannel(ctx, this.<BN_ChannelArray>subscriber(), false, null);
        waitFor(() -> !answers.isEmpty());
        String answer = ((BN_ChannelArray) answers.get(0)).getList().get(0).getName();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log line itself is the failure message, which points straight at the line that
            // leaked.
            assertFalse(item.msg, item.msg.contains(token) || item.msg.contains(answer));
        }
    }

    @Test
    public void aFailedCallKeepsItsCause() {
        assertThrows(ConnectException.class, () -> call("http://127.0.0.1:1/"));
        // Port 1 on loopback refuses the connection, and the reserved .invalid domain never
        // resolves; each must raise its own exception type.
        assertThrows(UnknownHostException.class, () -> call("http://no-such-host.invalid/"));
    }

    private static void call(String url) throws Exception {
        // Uses the app's shared client from OkHttp3Utils rather than a new one, so its own setup
        // is what is tested.
        OkHttp3Utils.getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
    }

    @Test
    public void errorAnswerReachesOnErrorWithTheServersDescription() {
        // No news item has this id, so the server answers with an error.
        API_ServiceHome.newsDetail(ctx, 987654, this.<BN_News>subscriber(), false, null);
        waitFor(() -> !answers.isEmpty());
        BN_Exception e = (BN_Exception) answers.get(0);
        assertEquals(1001, e.getErrorCode());
        // The error code and the server's description, which includes the requested id, both reach
        // _onError.
        assertEquals("资讯不存在: 987654", e.getErrorDesc());
    }
}
