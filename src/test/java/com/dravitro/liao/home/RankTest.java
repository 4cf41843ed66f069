/*
 * Checks the expert leaderboards in FG_RankHomePage and the list of experts the user follows.
 * Expected nicknames come from the stub server through HomeTest.get. rows() reads the nicknames on
 * the IRecyclerView's laid-out children, leaving out the user's own-entry row, which is checked
 * separately. The board test logs in, compares the first page's rows, clicks the own entry and a
 * row, refreshes, and then swipes to the second page. The follow test goes through the login gate,
 * then adds a follow with a direct POST to the server and refreshes.
 */
package com.dravitro.liao.home;

import static com.dravitro.liao.home.HomeTest.get;
import static com.dravitro.liao.home.HomeTest.next;
import static com.dravitro.liao.home.HomeTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.irecyclerview.IRecyclerView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.home.FG_MasterRank_RecycleView;
import com.dravitro.liao.activity.home.FG_RankHomePage;
import com.dravitro.liao.activity.master.FG_MasterDetail;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Job 7: the expert leaderboards; job 8: the experts I follow. */
@Config(qualifiers = "w360dp-h1600dp") // a screen tall enough for every row
public class RankTest extends AppTestBase {

    /**
     * Collects each ranking entry's di.nickname in the server's order. This is the order the rows
     * are expected to show.
     */
    private static List<String> names(JsonArray ranking) {
        List<String> out = new ArrayList<>();
        for (JsonElement r : ranking) {
            out.add(r.getAsJsonObject().getAsJsonObject("di").get("nickname").getAsString());
        }
        return out;
    }

    /** The nicknames the list's rows show, in order. */
    private static List<String> rows(IRecyclerView list) {
        // Only attached children are read, so the result covers only laid-out rows. The tall
        // screen in the config lets every row be laid out. Children without tv_god_name, such as
        // the refresh header, are skipped.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View name = list.getChildAt(i).findViewById(R.id.tv_god_name);
            if (name != null && list.getChildAt(i).findViewById(R.id.ll_master_self) == null) {
                out.add(((android.widget.TextView) name).getText().toString());
            }
        }
        return out;
    }

    private static IRecyclerView list(Fragment f) {
        // Each leaderboard page holds its own IRecyclerView under the same id, so the lookup is
        // scoped to one fragment's view.
        return f.getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void boardsShowTheServersRankingWithTheOwnEntryAndOpenAnExpert() throws Exception {
        JsonArray combo = get(server.baseUrl() + "/di/ranking/combo").getAsJsonArray("ranking");
        JsonArray strength = get(server.baseUrl() + "/di/ranking/strength").getAsJsonArray("ranking");
        // Logging in first makes the board show the user's own entry, whose contents are checked
        // below.
        loginAs("13900000002");
        Intent intent = AC_ContainFGBase.createIntent(org.robolectric.RuntimeEnvironment.getApplication(), FG_RankHomePage.class.getName(), "");
        AC_ContainFGBase a = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        Fragment board = a.getSupportFragmentManager().findFragmentById(R.id.lib_fl_fragment);
        ViewPager pager = board.getView().findViewById(R.id.vp_ring_page);
        // The first child fragment is the page that loads the combo ranking.
        Fragment first = board.getChildFragmentManager().getFragments().get(0);
        IRecyclerView comboList = list(first);
        // Waits until every combo entry has a row, because the list fills from an asynchronous
        // answer.
        waitFor(() -> rows(comboList).size() == combo.size());
        assertEquals(names(combo), rows(comboList));
        View own = comboList.findViewById(R.id.ll_master_self);
        assertEquals(View.VISIBLE, own.getVisibility());
        assertTrue(visibleTexts(own).contains("红单哥"));

        own.performClick();
        // Clicking the own entry opens that user's expert page.
        assertEquals("DI1002", next(a).getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getString("masterId"));
        // rows follow the refresh header and the header container
        comboList.findViewHolderForAdapterPosition(3).itemView.performClick();
        Intent expert = next(a);
        assertEquals(FG_MasterDetail.class.getName(), opened(expert));
        assertEquals(combo.get(1).getAsJsonObject().getAsJsonObject("di").get("acode").getAsString(),
                expert.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getString("masterId"));

        // refresh replaces the rows: the header opens, closes on the answer, and the rows are not doubled
        View refreshHeader = comboList.getLayoutManager().findViewByPosition(0);
        comboList.setRefreshing(true);
        assertTrue(refreshHeader.getLayoutParams().height > 0);
        waitFor(() -> refreshHeader.getLayoutParams().height == 0);
        // The same names in the same count show that a refresh replaces the rows rather than
        // appending them.
        assertEquals(names(combo), rows(comboList));

        pager.setCurrentItem(1);
        // Idling lets the pager create the second page's fragment before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        IRecyclerView strengthList = list(board.getChildFragmentManager().getFragments().stream()
                .filter(f -> f != first).findFirst().get());
        waitFor(() -> rows(strengthList).size() == strength.size());
        assertEquals(names(strength), rows(strengthList));
    }

    @Test
    public void myFollowedExpertsAfterTheLoginGate() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The follow link sits on the fourth tab, so that tab is opened first.
        main.findViewById(R.id.ll_tab_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_my_follow).performClick();
        Intent login = next(main);
        assertEquals(AC_Login.class.getName(), login.getComponent().getClassName());
        // The guest is sent to login with the followed-experts fragment named as fgName.
        assertEquals(FG_MasterRank_RecycleView.class.getName(), login.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getString("fgName"));

        // The token returned by loginAs is reused as the header of the POST below.
        String token = loginAs("13800000001");
        main.findViewById(R.id.ll_my_follow).performClick();
        Intent intent = next(main);
        assertEquals(FG_MasterRank_RecycleView.class.getName(), opened(intent));
        AC_ContainFGBase a = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        IRecyclerView follows = a.findViewById(R.id.recyclerview);
        // The logged-in user starts with one followed expert.
        waitFor(() -> rows(follows).size() == 1);
        assertEquals(List.of("老王说球"), rows(follows));

        HttpURLConnection follow = (HttpURLConnection) new URL(server.baseUrl() + "/di/follow").openConnection();
        // Enabling output makes HttpURLConnection send the request as a POST with the JSON body
        // written below.
        follow.setDoOutput(true);
        follow.setRequestProperty("token", token);
        follow.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = follow.getOutputStream()) {
            out.write("{\"acode\":\"DI1004\"}".getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code sends the request and waits for the server's answer.
        assertEquals(200, follow.getResponseCode());
        // The refresh reloads the follows from the server, so the follow added directly shows up
        // as a second row.
        follows.setRefreshing(true);
        waitFor(() -> rows(follows).size() == 2);
        assertTrue(rows(follows).contains("冷门猎手"));
    }
}
