package com.dravitro.liao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.common.android.library_common.http.OkHttp3Utils;
import com.common.android.library_common.util_common.FinalDataBase;
import com.common.android.library_common.util_common.Utils_SharedPreferences;

import com.dravitro.liao.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;

/** Starts the stand-in server for each test and waits for the app's background calls. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(StubServer.PORT);
        // the app caches the session token in a static field: each test starts as a guest
        FinalDataBase.app_token = null;
        // the default EventBus is static too: drop the subscribers of earlier tests' screens
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's click debounce is static and re-armed by a main-looper message that a test's end drops
        Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
    }

    /** Stores a session for MOBILE as a finished login leaves it (token and flag in USER_INFO). */
    protected String loginAs(String mobile) {
        String token = server.newToken(mobile);
        Utils_SharedPreferences user = new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), FinalDataBase.APP_USER_INFO);
        user.put(FinalDataBase.ISLOGIN, true);
        user.put(FinalDataBase.TOKEN, token);
        FinalDataBase.app_token = token;
        return token;
    }

    @After
    public void stopServer() {
        // answers still on their way are handled in this test, not at the start of the next one
        settle();
        server.stop();
    }

    /** Runs the main looper until the app has had no call or image load in flight for a while. */
    public void settle() {
        okhttp3.Dispatcher calls = OkHttp3Utils.getOkHttpClient().dispatcher();
        int[] quiet = {0};
        waitFor(() -> (quiet[0] = calls.runningCallsCount() + server.inFlight.get() == 0 ? quiet[0] + 1 : 0) > 5);
    }

    /** Runs the main looper until the condition holds (the app's calls answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The tab fragment MainActivity shows now. */
    public static Class<?> shownTab(MainActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.ll_fragment && f.isVisible()) {
                return f.getClass();
            }
        }
        return null;
    }

    /** Clicks the view and runs what the click posted. */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the user can see under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
