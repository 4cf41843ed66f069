/*
 * Drives the match detail screen for one issue number against the stub server. Each test builds a
 * fresh container activity hosting FG_MatchDetail and then polls the visible texts until the rows
 * it needs have arrived. The tests check the header, then select tabs by index: news at 0, the
 * live page at 1, plans at 2 and intelligence at 3. Other tests check that the tab count survives
 * a detach and attach of the detail fragment, that failed refreshes in the plans and intelligence
 * lists collapse their spinners, and that taps on intelligence rows reach the adapter's listener.
 */
package com.dravitro.liao.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.FG_MatchDetail;
import com.dravitro.liao.activity.game.FG_MatchLisence;
import com.dravitro.liao.activity.game.FG_MatchPlanList;
import com.dravitro.liao.activity.game.adapter.AD_MatchLisenceList;
import com.dravitro.liao.bean.game.BN_MatchLisenceDetail;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;

/** Jobs 15-19: a match's header and its news, live, plans and intelligence tabs. */
public class MatchDetailTest extends AppTestBase {

    /**
     * Builds the container with an intent that names FG_MatchDetail and its issue-number bundle.
     * setup() creates, starts and resumes it, so the fragment exists before the test touches it.
     */
    private AC_ContainFGBase open(String issueno) {
        return Robolectric.buildActivity(AC_ContainFGBase.class, AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(),
                FG_MatchDetail.class.getName(), "", FG_MatchDetail.createBundle(issueno))).setup().get();
    }

    private static List<String> texts(AC_ContainFGBase a) {
        return visibleTexts(a.findViewById(android.R.id.content));
    }

    /**
     * getTabAt returns null past the last tab, so an index of 4 or more throws a
     * NullPointerException here.
     */
    private static void tab(AC_ContainFGBase a, int i) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(i).select();
    }

    @Test
    public void headerAndNewsTab() {
        AC_ContainFGBase a = open("1007");
        // Waits for the first article title because the header and the news list fill in only
        // after the stub server answers.
        waitFor(() -> texts(a).contains("老王说球：伦敦德比我看好主队"));
        List<String> t = texts(a);
        // 1007 kicks off 180 minutes after the server's start hour (stubs/server/data/match.json)
        String kickOff = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS).plusMinutes(180).format(DateTimeFormatter.ofPattern("MM-dd HH:mm"));
        // The first six visible texts are the header in layout order: league, kick-off, home team,
        // VS, plan count and away team. For example, a run at 14:25 truncates to 14:00, adds 180
        // minutes and expects today's date with 17:00.
        assertEquals(List.of("英超", kickOff, "阿森纳", "VS", "2个推荐", "切尔西"), t.subList(0, 6));
        assertTrue(t.indexOf("老王说球：伦敦德比我看好主队") < t.indexOf("阿森纳备战伦敦德比 萨卡恢复合练"));
        // A story belonging to a different match must not appear in this match's news.
        assertTrue(!t.contains("那不勒斯新援首秀在即"));
    }

    @Test
    public void liveTab() {
        AC_ContainFGBase a = open("1005");
        waitFor(() -> texts(a).contains("巴黎圣日耳曼"));
        tab(a, 1);
        WebView web = a.findViewById(R.id.wb_living);
        // Selecting the live tab loads the stub server's live page with the issue number as its
        // query, read back from Robolectric's WebView shadow.
        assertEquals("http://127.0.0.1:18080/f/okooo?issueno=1005", shadowOf(web).getLastLoadedUrl());
        // the page's cache stays in the app's own storage
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "qzapp").getAbsolutePath(),
                ((RoboWebSettings) web.getSettings()).getAppCachePath());
    }

    @Test
    public void plansTab() {
        AC_ContainFGBase a = open("1007");
        tab(a, 2);
        waitFor(() -> texts(a).contains("伦敦德比让球盘口看平局价值更高"));
    }

    @Test
    public void theTabsStayFourWhenTheViewIsRebuilt() {
        AC_ContainFGBase a = open("1007");
        waitFor(() -> texts(a).contains("老王说球：伦敦德比我看好主队"));
        // as leaving for another screen on the back stack and coming back does
        FragmentManager fm = a.getSupportFragmentManager();
        // Detaching and reattaching with commitNow tears down and rebuilds the fragment's view
        // synchronously; the count of four catches tabs being added again on each rebuild.
        Fragment detail = fm.findFragmentById(R.id.lib_fl_fragment);
        fm.beginTransaction().detach(detail).commitNow();
        fm.beginTransaction().attach(detail).commitNow();
        waitFor(() -> texts(a).contains("老王说球：伦敦德比我看好主队"));
        assertEquals(4, ((TabLayout) a.findViewById(R.id.tablayout)).getTabCount());
    }

    @Test
    public void aFailedRefreshStopsTheSpinner() {
        AC_ContainFGBase a = open("1007");
        // Both tabs are visited first so that their fragments exist among the detail fragment's
        // children before the loop below looks them up.
        tab(a, 2);
        waitFor(() -> texts(a).contains("伦敦德比让球盘口看平局价值更高"));
        tab(a, 3);
        waitFor(() -> texts(a).contains("主队情报"));
        // From here on, both list endpoints answer with an error, so the next refresh of each tab
        // fails and shows the server's message as a toast.
        server.route("GET", "/plan/listByMatch", c -> {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "服务繁忙");
        });
        server.route("GET", "/news/listIntelligence", c -> {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "服务繁忙");
        });
        for (Class<?> tab : List.of(FG_MatchPlanList.class, FG_MatchLisence.class)) {
            IRecyclerView list = null;
            // Matches by exact class among the detail fragment's child fragments; if the tab was
            // never opened, list stays null and setRefreshing throws.
            for (Fragment f : a.getSupportFragmentManager().findFragmentById(R.id.lib_fl_fragment).getChildFragmentManager().getFragments()) {
                if (f.getClass() == tab) {
                    list = f.getView().findViewById(R.id.recyclerview);
                }
            }
            // Clearing earlier toasts makes the wait see only the toast raised by this refresh.
            ShadowToast.reset();
            list.setRefreshing(true);
            waitFor(() -> "服务繁忙".equals(ShadowToast.getTextOfLatestToast()));
            // the refresh header (the list's first row) is folded away again
            IRecyclerView shown = list;
            // Scrolling to position 0 lays out the header row so that its height can be read; a
            // height of 0 means the spinner was folded away.
            shown.scrollToPosition(0);
            waitFor(() -> shown.getLayoutManager().findViewByPosition(0) != null);
            assertEquals(0, shown.getLayoutManager().findViewByPosition(0).getLayoutParams().height);
        }
    }

    @Test
    public void intelligenceTab() {
        AC_ContainFGBase a = open("1001");
        tab(a, 3);
        waitFor(() -> texts(a).contains("曼城主场近10场9胜1平"));
        List<String> t = texts(a);
        assertTrue(t.indexOf("主队情报") < t.indexOf("曼城主场近10场9胜1平") && t.indexOf("曼城主场近10场9胜1平") < t.indexOf("客队情报"));
    }

    @Test
    public void intelligenceRowTapsReachTheItemListener() {
        // A bare Activity and RecyclerView test the adapter without the match screen or the
        // network; the adapter's second constructor argument is null.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(a);
        list.setLayoutManager(new LinearLayoutManager(a));
        AD_MatchLisenceList adapter = new AD_MatchLisenceList(a, null);
        // The one-element array lets the lambda record the tapped position; -1 means no tap has
        // happened.
        int[] tapped = {-1};
        adapter.setMyItemClickListener((v, position) -> tapped[0] = position);
        BN_MatchLisenceDetail title = new BN_MatchLisenceDetail();
        title.setTitle("主队情报");
        BN_MatchLisenceDetail content = new BN_MatchLisenceDetail();
        content.setContent("曼城主场近10场9胜1平");
        // One title row and one content row; the clicks check that each row kind reports its own
        // position, 1 and then 0.
        adapter.setData(new ArrayList<>(List.of(title, content)));
        list.setAdapter(adapter);
        a.setContentView(list);
        // Waits until both rows are laid out as children before clicking them.
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        assertEquals(1, tapped[0]);
        list.getChildAt(0).performClick();
        assertEquals(0, tapped[0]);
    }
}
