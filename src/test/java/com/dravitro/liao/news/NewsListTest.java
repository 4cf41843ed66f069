/*
 * Covers one channel list on the news tab: the first page, a feed ad added after it, a second page
 * loaded by scrolling to the bottom, a pull-to-refresh that starts over, and a text row that opens
 * the article screen. Another test shows that a VIP flag in the user-info preferences keeps the ad
 * out. A third shows that failed or list-less answers show the no-network view, that an offline
 * retry leaves no dialog showing, and that each refresh header collapses. Row counts come from the
 * adapter, so ad rows are counted alongside stories.
 */
package com.dravitro.liao.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.irecyclerview.IRecyclerView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_common.FinalDataBase;
import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.news.FG_NewsDetail;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;

/** Job 11: a channel's list, paged by last_id, with feed ads, and a row opening the article. */
public class NewsListTest extends AppTestBase {

    /**
     * Returns the first view with the recyclerview id inside the news pager.
     */
    private static RecyclerView list(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.vp_news_page).findViewById(R.id.recyclerview);
    }

    /** rows of the app's own adapter: news rows plus ad rows */
    private static int rows(MainActivity activity) {
        return list(activity).getAdapter().getItemCount();
    }

    @Test
    public void pagesAdsAndRowOpensArticle() {
        MainActivity activity = NewsHomeTest.openNewsTab();
        waitFor(() -> NewsHomeTest.texts(activity).contains("国家队集训名单出炉"));
        // 15 stories and one feed ad at index 1
        int firstPage = rows(activity);
        // The count is taken as soon as the stories show; the ad arrives later, so the loop idles
        // 300 ms at a time until exactly one more row exists.
        waitFor(() -> { idle(); return rows(activity) == firstPage + 1; });

        // Scrolling far past the end loads the next page, which is expected to add three rows on
        // top of the first page and its ad.
        list(activity).scrollBy(0, 100000);
        waitFor(() -> rows(activity) == firstPage + 1 + 3);

        // pull-to-refresh starts again from the first page: its 15 stories, now with three ads
        // (counted from the 19 rows shown before)
        ((com.aspsine.irecyclerview.IRecyclerView) list(activity)).setRefreshing(true);
        // With 15 stories on the first page, the wait expects 18 rows after the refresh.
        waitFor(() -> { idle(); return rows(activity) == firstPage + 3; });

        list(activity).scrollToPosition(0);
        waitFor(() -> NewsHomeTest.texts(activity).contains("国家队集训名单出炉"));
        View row = findText(activity.findViewById(R.id.vp_news_page), "国家队集训名单出炉");
        // Climbs from the title text to the nearest ancestor with a click listener, which is the
        // row that opens the article.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        // a story with no picture is a text row, not a video card
        assertEquals("OneViewholder", list(activity).findContainingViewHolder(row).getClass().getSimpleName());
        row.performClick();
        // The click starts another activity; its intent is taken and built into a real activity so
        // the title and source can be read.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AC_ContainFGBase detail = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        assertEquals("国家队集训名单出炉", ((TextView) detail.findViewById(R.id.tv_news_title)).getText().toString());
        assertEquals("足球快讯", ((TextView) detail.findViewById(R.id.tv_source)).getText().toString());
    }

    @Test
    public void noFeedAdsForVip() {
        // The VIP flag is stored before the activity starts, so the list sees it on its first
        // load.
        new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), FinalDataBase.APP_USER_INFO).put(FinalDataBase.ISVIP, true);
        MainActivity activity = NewsHomeTest.openNewsTab();
        waitFor(() -> NewsHomeTest.texts(activity).contains("国家队集训名单出炉"));
        int firstPage = rows(activity);
        idle();
        // After 300 ms of idling, the count has not grown, so no ad row was inserted.
        assertEquals(firstPage, rows(activity));
    }

    @Test
    public void failedOrListlessAnswersEndTheRefreshAndAnOfflineRetryTheDialog() {
        server.route("GET", "/news/byChannel", c -> {
            throw new StubServer.ApiError(StubServer.BAD_REQUEST, "资讯加载失败");
        });
        MainActivity activity = NewsHomeTest.openNewsTab();
        View page = activity.findViewById(R.id.vp_news_page);
        waitFor(() -> page.findViewById(R.id.lib_ll_no_network) != null);
        settle();
        View noNetwork = page.findViewById(R.id.lib_ll_no_network);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());

        // retry while the device has no network
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // The active network is removed only around the retry and restored afterwards; the retry
        // must leave no dialog showing.
        shadowOf(cm).setActiveNetworkInfo(null);
        noNetwork.performClick();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(cm).setActiveNetworkInfo(network);

        // a refresh that fails, then one answered without a list
        IRecyclerView list = (IRecyclerView) list(activity);
        // Position 0 is the refresh header; its height grows while refreshing and must fall back
        // to 0 once the request fails.
        View refreshHeader = list.getLayoutManager().findViewByPosition(0);
        list.setRefreshing(true);
        assertTrue(refreshHeader.getLayoutParams().height > 0);
        waitFor(() -> refreshHeader.getLayoutParams().height == 0);
        // An empty JSON object is an answer without a list: the refresh still ends, and the
        // no-data view becomes visible.
        server.route("GET", "/news/byChannel", c -> new JsonObject());
        list.setRefreshing(true);
        waitFor(() -> refreshHeader.getLayoutParams().height == 0);
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_no_data_recommend).getVisibility());
    }

    private static void idle() {
        // Advances the main looper by 300 ms of simulated time, running any tasks that fall due in
        // that window.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /**
     * Depth-first search for the first TextView whose text equals the argument exactly. It returns
     * null when nothing matches, so callers that walk up from the result need a hit.
     */
    public static View findText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = findText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
