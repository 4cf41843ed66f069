/*
 * Checks MainActivity as a whole: startup against the server, tab switching, the back key and exit
 * dialog, the daily reset of unlock counters, what happens when the session token is rejected, and
 * the launch extras that pick a tab. Each test builds its own activity with Robolectric. Tabs are
 * checked with shownTab after tap or back. Preferences are read directly by file name to see what
 * startup and logout changed.
 */
package com.dravitro.liao.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;


import com.common.android.library_common.http.ProgressSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.game.FG_Game;
import com.dravitro.liao.activity.home.FG_Home;
import com.dravitro.liao.activity.my.FG_Login;
import com.dravitro.liao.activity.my.MyFragment;
import com.dravitro.liao.activity.news.FG_NewsHomePage;
import com.dravitro.liao.api.home.API_ServiceHome;
import com.dravitro.liao.bean.game.BN_MatchArray;
import com.dravitro.liao.utils.FinalData;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The app shell: MainActivity's tabs, back key, exit dialog, daily reset, token events and intent extras. */
public class MainActivityTest extends AppTestBase {

    private final Context ctx = RuntimeEnvironment.getApplication();

    private static boolean back(MainActivity a) {
        // Sends a back key-down straight to onKeyDown and returns whether the activity handled it.
        return a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void startsAgainstTheServerAndEachTabShowsItsFragment() throws Exception {
        String hottest;
        // Reads the first hot news title straight from the server, so the wait below proves the
        // home tab loaded real data.
        try (InputStream in = new URL(server.baseUrl() + "/news/hot?last_id=0&page_size=1").openStream()) {
            hottest = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("value").get(0).getAsJsonObject().get("title").getAsString();
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> visibleTexts(a.findViewById(android.R.id.content)).contains(hottest));
        assertEquals(FG_Home.class, shownTab(a));
        tap(a, R.id.ll_tab_2);
        assertEquals(FG_NewsHomePage.class, shownTab(a));
        tap(a, R.id.ll_tab_3);
        assertEquals(FG_Game.class, shownTab(a));
        tap(a, R.id.ll_tab_4);
        assertEquals(MyFragment.class, shownTab(a));
        tap(a, R.id.ll_tab_1);
        // Returning to tab 1 checks that switching back shows the home fragment again.
        assertEquals(FG_Home.class, shownTab(a));
    }

    @Test
    public void backKeyReturnsHomeThenAsksBeforeExit() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(a, R.id.ll_tab_4);
        // Back on a non-home tab is handled by returning home rather than leaving.
        assertTrue(back(a));
        assertEquals(FG_Home.class, shownTab(a));

        // Back on the home tab opens the exit dialog instead of finishing.
        assertTrue(back(a));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // a guest gets the ad in place of the title
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(dialog.isShowing());
        // tv_sure closes the dialog and keeps the app running.
        assertFalse(a.isFinishing());

        back(a);
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.tv_cancel).performClick();
        // A second back shows the dialog again, and tv_cancel finishes the activity.
        assertTrue(a.isFinishing());
    }

    @Test
    public void newDayResetsTheUnlockCountAndTheSameDayKeepsIt() {
        // The unlock counters live in the "sugarBean" file under FinalData's keys.
        SharedPreferences app = ctx.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
        // Stores a count, a day long past and two ids, as if the last session was on an earlier
        // day.
        app.edit().putInt(FinalData.REWARD_COUNT_DAILY, 5).putString(FinalData.REWARD_COUNT_DAILY_TIME, "20000101")
                .putString(FinalData.REWARD_COUNT_IDS, "12,34,").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, app.getInt(FinalData.REWARD_COUNT_DAILY, -1));
        assertEquals("", app.getString(FinalData.REWARD_COUNT_IDS, null));
        // On a new day, startup zeroes the count, clears the ids and replaces the stored day.
        assertNotEquals("20000101", app.getString(FinalData.REWARD_COUNT_DAILY_TIME, ""));

        app.edit().putInt(FinalData.REWARD_COUNT_DAILY, 3).putString(FinalData.REWARD_COUNT_IDS, "12,").commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(3, app.getInt(FinalData.REWARD_COUNT_DAILY, -1));
        // A second start on the same day keeps both the count of 3 and the id list.
        assertEquals("12,", app.getString(FinalData.REWARD_COUNT_IDS, null));
    }

    @Test
    public void invalidTokenEndsTheSessionAndOpensLogin() {
        String token = loginAs("13800000001");
        // Drops the token from the server's valid set, so the next call made with it is rejected.
        server.tokens.remove(token);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        List<Intent> started = new ArrayList<>();
        waitFor(() -> {
            // Drains every started screen on each poll, since several may start, and stops once
            // one carries needLogin.
            for (Intent i; (i = shadowOf(a).getNextStartedActivity()) != null; ) {
                started.add(i);
            }
            return started.stream().anyMatch(i -> i.getBooleanExtra("needLogin", false));
        });
        // Among the started screens is AC_Login, showing FG_Login.
        Intent login = started.stream().filter(i -> i.getComponent().getClassName().equals(AC_Login.class.getName())).findFirst().get();
        assertEquals(FG_Login.class.getName(), login.getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME));
        SharedPreferences user = ctx.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        assertFalse(user.getBoolean("isLogin", false));
        // The session is cleared locally: the login flag is off and the stored token is empty.
        assertEquals("", user.getString("S_USER_TOKEN", ""));

        Intent relaunch = started.stream().filter(i -> i.getBooleanExtra("needLogin", false)).findFirst().get();
        // Feeding the needLogin intent back as a new intent makes MainActivity finish.
        controller.newIntent(relaunch);
        assertTrue(a.isFinishing());

        // the ended session is no longer sent: the next call goes out as a guest
        List<Object> answers = new ArrayList<>();
        // The rejected token is no longer sent, so the call succeeds as a guest and arrives as
        // BN_MatchArray rather than an error.
        API_ServiceHome.listHot(ctx, new ProgressSubscriber<BN_MatchArray>(ctx) {
            @Override
            protected void _onNext(BN_MatchArray m) {
                answers.add(m);
            }

            @Override
            protected void _onError(BN_Exception e) {
                answers.add(e);
            }
        }, false, null);
        waitFor(() -> !answers.isEmpty());
        assertTrue(answers.get(0) instanceof BN_MatchArray);
    }

    @Test
    public void intentExtrasOpenTheScoreOrNewsTab() {
        Intent score = new Intent(ctx, MainActivity.class).putExtra(MainActivity.BACK_TO_SCORE_LIST, true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, score).setup();
        // BACK_TO_SCORE_LIST at launch opens the game tab.
        assertEquals(FG_Game.class, shownTab(controller.get()));
        // BACK_TO_NEW_LIST delivered through newIntent switches to the news tab, so both the
        // launch intent and a later one are read.
        controller.newIntent(new Intent(ctx, MainActivity.class).putExtra(MainActivity.BACK_TO_NEW_LIST, true));
        assertEquals(FG_NewsHomePage.class, shownTab(controller.get()));
    }
}
