/*
 * Checks MainActivity's home dashboard against the stub server. Tests first read the endpoints the
 * dashboard uses through get() to learn the expected data. They then build MainActivity, wait for
 * the expert grid, hot-games list, news list and banner pager to fill, and click items. Each
 * click's started intent is read through next(), and its fragment class through opened().
 * pullToRefreshAndWaitForTheEnd sends a drag gesture and waits for the content to return to the
 * top. The other tests replace a server route or edit the seed data before or during the
 * activity's life, then check which sections hide or which screens open.
 */
package com.dravitro.liao.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.game.FG_Game;
import com.dravitro.liao.activity.game.FG_MatchDetail;
import com.dravitro.liao.activity.home.BuyVipFragment;
import com.dravitro.liao.activity.home.FG_RankHomePage;
import com.dravitro.liao.activity.master.FG_MasterDetail;
import com.dravitro.liao.activity.news.FG_NewsDetail;
import com.dravitro.liao.activity.news.FG_NewsHomePage;
import com.dravitro.liao.bean.news.BN_News;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubs.server.StubServer;

/** Job 6: the home dashboard (MainActivity tab 0, FG_Home). */
public class HomeTest extends AppTestBase {

    /**
     * Fetches the URL, decodes the whole body as UTF-8, parses it as a JSON object and returns its
     * "data" member. try-with-resources closes the stream even when parsing throws.
     */
    static JsonObject get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /**
     * Idles the main looper first, so clicks that post their work have started their activity.
     * Then it takes the next started intent off the queue, or null when none was started.
     */
    static Intent next(android.app.Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * The host carries the name of the fragment to show as a string extra, and this reads it back.
     */
    static String opened(Intent i) {
        return i.getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME);
    }

    @Test
    public void dashboardShowsTheServersDataAndOpensEachItem() throws Exception {
        JsonArray ranking = get(server.baseUrl() + "/di/ranking/combo").getAsJsonArray("ranking");
        JsonArray hot = get(server.baseUrl() + "/match/listHot").getAsJsonArray("matches");
        JsonArray news = get(server.baseUrl() + "/news/hot?last_id=0&page_size=10").getAsJsonArray("value");
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdapterView<?> grid = a.findViewById(R.id.gv_hot_di);
        RecyclerView games = a.findViewById(R.id.rv_hot_game);
        AdapterView<?> list = a.findViewById(R.id.lv_hot_news);
        ViewGroup pager = (ViewGroup) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> grid.getCount() > 0 && games.getAdapter().getItemCount() > 0 && list.getCount() > 0 && pager.getChildCount() > 0);
        // The grid shows at most five experts. Eight ranked entries give 5 cells and three give 3.
        assertEquals(Math.min(5, ranking.size()), grid.getCount());
        // Four hot matches are expected, independent of the length of the hot array read above.
        assertEquals(4, games.getAdapter().getItemCount());
        assertEquals(news.size(), list.getCount());
        assertTrue(visibleTexts(a.findViewById(android.R.id.content)).contains(
                ranking.get(0).getAsJsonObject().getAsJsonObject("di").get("nickname").getAsString()));

        // banner 1 of the seed: native://match?x=1007
        pager.getChildAt(0).findViewById(R.id.iv_banner).performClick();
        Intent banner = next(a);
        assertEquals(FG_MatchDetail.class.getName(), opened(banner));
        // The banner link's x parameter arrives as the issueno fragment argument.
        assertEquals("1007", banner.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getString("issueno"));

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent expert = next(a);
        assertEquals(FG_MasterDetail.class.getName(), opened(expert));
        // The first grid cell opens the first ranked expert, passing that expert's acode as
        // masterId.
        assertEquals(ranking.get(0).getAsJsonObject().getAsJsonObject("di").get("acode").getAsString(),
                expert.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getString("masterId"));

        games.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent match = next(a);
        assertEquals(FG_MatchDetail.class.getName(), opened(match));
        assertEquals(hot.get(0).getAsJsonObject().getAsJsonObject("match").get("issueno").getAsString(),
                match.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getString("issueno"));

        list.performItemClick(list.getChildAt(0), 0, 0);
        // A one-element array lets the lambda store the intent. Each poll calls next, which idles
        // the looper until the news click has started its activity.
        Intent[] detail = new Intent[1];
        waitFor(() -> (detail[0] = next(a)) != null);
        assertEquals(FG_NewsDetail.class.getName(), opened(detail[0]));
        // The article is passed whole as a Serializable under "news", not as an id.
        BN_News article = (BN_News) detail[0].getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getSerializable("news");
        assertEquals(news.get(0).getAsJsonObject().get("title").getAsString(), article.getTitle());

        // pull to refresh: the list moves down while refreshing and back once the banners answered
        pullToRefreshAndWaitForTheEnd(a);
    }

    /**
     * Sends a 790-pixel downward drag from y=10 to y=800 and releases it, which starts a refresh.
     * All three events share one timestamp. Measuring and laying out again at the current exact
     * size makes the content's top reflect the refresh offset, so the first assertion sees it
     * pushed down. The looper is then advanced in 20 ms steps until the content is back at 0,
     * which happens only once the refresh has ended.
     */
    static void pullToRefreshAndWaitForTheEnd(MainActivity a) {
        View refresh = a.findViewById(R.id.swipe_container);
        View content = a.findViewById(R.id.x_scrollveiw);
        long t = SystemClock.uptimeMillis();
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 800, 0));
        refresh.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 800, 0));
        refresh.measure(View.MeasureSpec.makeMeasureSpec(refresh.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(refresh.getHeight(), View.MeasureSpec.EXACTLY));
        refresh.layout(refresh.getLeft(), refresh.getTop(), refresh.getRight(), refresh.getBottom());
        assertTrue(content.getTop() > 0);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return content.getTop() == 0;
        });
    }

    @Test
    public void refreshEndsWhenTheBannersFailOrComeWithoutAList() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        // An empty JSON object is a banner answer with no list. The refresh must still end, and
        // the banner is hidden afterwards.
        server.route("GET", "/op/banner/byHome", c -> new JsonObject());
        pullToRefreshAndWaitForTheEnd(a);
        assertEquals(View.GONE, a.findViewById(R.id.banner).getVisibility());
        // A 400 error answer must also end the refresh.
        server.route("GET", "/op/banner/byHome", c -> {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "banner down");
        });
        pullToRefreshAndWaitForTheEnd(a);
    }

    @Test
    public void moreLinksSwitchTabsOrOpenTheBoardAndVipAsksAGuestToLogIn() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll_hot_game switches MainActivity to the games tab instead of starting an activity.
        // Tapping ll_tab_1 returns to the home tab before the next link.
        tap(a, R.id.ll_hot_game);
        assertEquals(FG_Game.class, shownTab(a));
        tap(a, R.id.ll_tab_1);
        tap(a, R.id.ll_hot_news);
        assertEquals(FG_NewsHomePage.class, shownTab(a));
        tap(a, R.id.ll_tab_1);
        tap(a, R.id.ll_hot_rank);
        // The ranking link opens FG_RankHomePage in its own host activity.
        assertEquals(FG_RankHomePage.class.getName(), opened(next(a)));

        tap(a, R.id.ll_vip_enter);
        Intent login = next(a);
        // As a guest, the VIP entry starts login and passes BuyVipFragment as fgName in the
        // fragment arguments.
        assertEquals(AC_Login.class.getName(), login.getComponent().getClassName());
        assertEquals(BuyVipFragment.class.getName(), login.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getString("fgName"));
        loginAs("13800000001");
        tap(a, R.id.ll_vip_enter);
        // After login the same tap opens BuyVipFragment directly.
        assertEquals(BuyVipFragment.class.getName(), opened(next(a)));
    }

    @Test
    public void emptyAnswersHideTheirSections() {
        // The seed edits happen before the activity is built, so the first load already sees no
        // active banners and empty experts, matches and news.
        for (JsonElement b : server.data("home").getAsJsonArray("banners")) {
            b.getAsJsonObject().addProperty("on", false);
        }
        server.data("plan").add("experts", new JsonArray());
        server.data("match").add("matches", new JsonArray());
        server.data("news").add("news", new JsonArray());
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each section's header link and its list are checked together. The test passes once every
        // one of them is GONE.
        int[] sections = {R.id.banner, R.id.ll_hot_rank, R.id.gv_hot_di, R.id.ll_hot_game, R.id.rv_hot_game, R.id.ll_hot_news, R.id.lv_hot_news};
        waitFor(() -> {
            for (int id : sections) {
                if (a.findViewById(id).getVisibility() != View.GONE) {
                    return false;
                }
            }
            return true;
        });
    }
}
