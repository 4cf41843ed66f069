package com.dravitro.liao.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.my.FG_Login;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** Job 14: the row star follows and unfollows; the followed page drops an unfollowed row; a guest goes to login. */
public class FollowTest extends AppTestBase {

    /** the star of the row that shows TEAM */
    static View star(MainActivity activity, String team) {
        View v = com.dravitro.liao.news.NewsListTest.findText(ScoreListTest.current(activity), team);
        while (v.findViewById(R.id.iv_star) == null) {
            v = (View) v.getParent();
        }
        return v.findViewById(R.id.iv_star);
    }

    @Test
    public void followAndUnfollow() {
        loginAs("13800000001");
        MainActivity activity = ScoreListTest.openScores();
        waitFor(() -> ScoreListTest.texts(activity).contains("上海海港"));
        star(activity, "上海海港").performClick();
        ScoreListTest.page(activity, 4);
        // the followed page lists it, from the server's follows
        waitFor(() -> ScoreListTest.texts(activity).contains("上海海港"));
        star(activity, "上海海港").performClick();
        waitFor(() -> !ScoreListTest.texts(activity).contains("上海海港"));
        assertTrue(ScoreListTest.texts(activity).contains("巴黎圣日耳曼"));
        // the server no longer has it: a fresh followed page leaves it out too
        ScoreListTest.page(activity, 0);
        ScoreListTest.page(activity, 4);
        waitFor(() -> ScoreListTest.texts(activity).contains("巴黎圣日耳曼"));
        assertFalse(ScoreListTest.texts(activity).contains("上海海港"));
    }

    @Test
    public void guestGoesToLogin() {
        MainActivity activity = ScoreListTest.openScores();
        waitFor(() -> ScoreListTest.texts(activity).contains("上海海港"));
        star(activity, "上海海港").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FG_Login.class.getName(), next.getStringExtra("fragmentClassName"));
    }

    @Test
    public void aClosedFollowedPageStopsListening() {
        MainActivity activity = ScoreListTest.openScores();
        ScoreListTest.page(activity, 4);
        waitFor(() -> ScoreListTest.texts(activity).size() > 0);
        ListView list = ScoreListTest.current(activity).findViewById(R.id.lib_lv_refresh);
        Object adapter = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertTrue(EventBus.getDefault().isRegistered(adapter));
        // the pager keeps only the pages next to the shown one: the followed page is closed
        ScoreListTest.page(activity, 0);
        waitFor(() -> ScoreListTest.texts(activity).contains("巴黎圣日耳曼"));
        assertFalse(EventBus.getDefault().isRegistered(adapter));
    }
}
