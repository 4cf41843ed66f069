/*
 * Robolectric tests for two pages of the account area: the purchase history and sending feedback.
 * Each test logs in as a phone-number user of the stub server and opens the page's fragment in
 * AC_ContainFGBase through open(). History tests either seed that user's orders or swap the order
 * route for one that fails, then poll the visible texts with waitFor until the rows, the
 * empty-state text or the error toast appear. Feedback tests type and submit through submit(),
 * then check the toast, whether the page finishes and what the server stored under the user.
 */
package com.dravitro.liao.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.my.BuyHistoryFragment;
import com.dravitro.liao.activity.my.FeedbackFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.StubServer;

/** Jobs 41 and 42: the purchase history and sending feedback. */
public class HistoryFeedbackTest extends AppTestBase {

    /**
     * Names the fragment by its class name, with an empty third argument, and drives the container
     * through Robolectric's full setup() (create, start, resume, visible), so the fragment's views
     * exist on return.
     */
    private AC_ContainFGBase open(Class<?> fragment) {
        Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), fragment.getName(), "");
        return Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
    }

    @Test
    public void historyListsThePaidOrders() {
        // Seeds one paid and one unpaid order under this user before the page is opened, so the
        // first load already sees both.
        server.users.get("13800000002").add("orders", JsonParser.parseString(
                "[{\"oid\":\"VC1\",\"no\":1,\"title\":\"周卡（500金币兑换）\",\"price\":0,\"addTime\":\"2026-12-17 10:00:00\",\"state\":\"paid\"},"
                + "{\"oid\":\"VO2\",\"no\":2,\"title\":\"月卡\",\"price\":18,\"addTime\":\"2026-12-17 11:00:00\",\"state\":\"unpaid\"}]"));
        loginAs("13800000002");
        View root = open(BuyHistoryFragment.class).findViewById(android.R.id.content);
        // Polls until the paid order's title shows, so the checks below read the filled list and
        // not an earlier frame.
        waitFor(() -> visibleTexts(root).contains("周卡（500金币兑换）"));
        List<String> texts = visibleTexts(root);
        // The purchase time is shown as the "购买时间:" prefix followed by addTime unchanged;
        // texts.toString() puts every visible text into the failure message.
        assertTrue(texts.toString(), texts.contains("购买时间:2026-12-17 10:00:00"));
        // The unpaid order must not be listed.
        assertFalse(texts.toString(), texts.contains("月卡"));
    }

    @Test
    public void noOrdersShowsNoData() {
        loginAs("13800000001");
        View root = open(BuyHistoryFragment.class).findViewById(android.R.id.content);
        waitFor(() -> visibleTexts(root).contains("暂无数据"));
    }

    @Test
    public void aFailedRefreshSaysWhyAndCanBePulledAgain() {
        loginAs("13800000001");
        View root = open(BuyHistoryFragment.class).findViewById(android.R.id.content);
        // Waits for the first load to end in the empty state before the order route is replaced,
        // so only the pulls below reach the failing handler.
        waitFor(() -> visibleTexts(root).contains("暂无数据"));
        // A one-element array, because the route lambda must change the count and captured locals
        // must be effectively final.
        int[] asked = {0};
        server.route("GET", "/vip/order", call -> {
            asked[0]++;
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "服务繁忙");
        });
        View refresh = root.findViewById(R.id.lib_refresh_layout);
        for (int pull = 1; pull <= 2; pull++) {
            long t = SystemClock.uptimeMillis();
            // Each pull is down at y=10, a move to y=800 and up there: a 790-pixel downward drag,
            // all stamped with one uptime.
            refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
            refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 800, 0));
            refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
            // A final copy of pull for the lambda; waiting for exactly n requests with the error
            // toast shows that the second pull sends a new request after the first one failed.
            int n = pull;
            waitFor(() -> asked[0] == n && "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
        }
    }

    private void submit(AC_ContainFGBase a, String text) {
        ((TextView) a.findViewById(R.id.et_feedback)).setText(text);
        a.findViewById(R.id.tv_submit).performClick();
        // Runs the main looper's queued work, so toasts and posted steps of the click happen
        // before the caller's asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void feedbackIsStoredAndThePageCloses() {
        loginAs("13800000001");
        AC_ContainFGBase a = open(FeedbackFragment.class);
        submit(a, "比分刷新有点慢");
        waitFor(a::isFinishing);
        assertEquals(a.getString(R.string.submit_success), ShadowToast.getTextOfLatestToast());
        // The server keeps the user's feedback as a JSON array of objects whose "feedback" field
        // holds the text.
        JsonArray stored = server.users.get("13800000001").getAsJsonArray("feedback");
        assertEquals("比分刷新有点慢", stored.get(0).getAsJsonObject().get("feedback").getAsString());
    }

    @Test
    public void emptyOrOverlongFeedbackIsNotSent() {
        loginAs("13800000001");
        AC_ContainFGBase a = open(FeedbackFragment.class);
        submit(a, "");
        assertEquals(a.getString(R.string.feedback_hint_7), ShadowToast.getTextOfLatestToast());
        // 201 characters is rejected with its own hint, just as an empty text is.
        submit(a, "长".repeat(201));
        assertEquals(a.getString(R.string.feedback_hint_9), ShadowToast.getTextOfLatestToast());
        waitFor(() -> true);
        assertFalse(a.isFinishing());
        // No "feedback" key under the user means neither attempt reached the server.
        assertFalse(server.users.get("13800000001").has("feedback"));
    }
}
