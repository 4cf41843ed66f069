/*
 * Checks the news tab's channel strip. With the stub server stopped, the tab shows the no-network
 * view and hides the more button. A tap on that view after the server restarts loads three
 * channels in the server's order. A CATE_JSON list stored in the sugarBean preferences replaces
 * that order only when it has as many channels as the server returns; otherwise the stored value
 * is reset to empty. The static helpers are shared with the other news tests.
 */
package com.dravitro.liao.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubs.server.StubServer;

/** Job 9: the news tab's channels, the saved channel order and the no-network retry. */
public class NewsHomeTest extends AppTestBase {

    /**
     * Builds and resumes MainActivity, then clicks the second bottom tab to show news.
     */
    static MainActivity openNewsTab() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.ll_tab_2).performClick();
        return activity;
    }

    static List<String> texts(MainActivity activity) {
        return visibleTexts(activity.findViewById(android.R.id.content));
    }

    static Utils_SharedPreferences sugarBean() {
        return new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), "sugarBean");
    }

    @Test
    public void channelsOnePagePerChannelAfterRetry() throws Exception {
        server.stop();
        MainActivity activity = openNewsTab();
        View page = activity.findViewById(R.id.vp_news_page);
        // Walks up from the pager to the first ancestor that contains the no-network view,
        // wherever that view sits in the layout.
        while (page.findViewById(R.id.lib_ll_no_network) == null) {
            page = (View) page.getParent();
        }
        View noNetwork = page.findViewById(R.id.lib_ll_no_network);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, noNetwork.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_more).getVisibility());

        // A new server on the same port replaces the stopped one; reassigning the field makes
        // later uses of server reach the running instance.
        server = new StubServer().start(StubServer.PORT);
        noNetwork.performClick();
        waitFor(() -> texts(activity).contains("国家队集训名单出炉"));
        List<String> t = texts(activity);
        // With no saved order, the channels follow the server's order.
        assertTrue(t.indexOf("足球") < t.indexOf("彩市") && t.indexOf("彩市") < t.indexOf("专家"));
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp_news_page)).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.GONE, noNetwork.getVisibility());
    }

    @Test
    public void savedOrderKeptWhenSizesMatch() {
        // Three saved channels match the server's three, so the saved order wins and the first
        // page belongs to the saved first channel.
        sugarBean().put("CATE_JSON", "[{\"channel\":\"zj\",\"name\":\"专家\"},{\"channel\":\"zq\",\"name\":\"足球\"},{\"channel\":\"cp\",\"name\":\"彩市\"}]");
        MainActivity activity = openNewsTab();
        // the first page is the saved first channel's
        waitFor(() -> texts(activity).contains("老王说球：伦敦德比我看好主队"));
        List<String> t = texts(activity);
        assertTrue(t.indexOf("专家") < t.indexOf("足球") && t.indexOf("足球") < t.indexOf("彩市"));
    }

    @Test
    public void savedOrderDroppedWhenSizesDiffer() {
        // Two saved channels against three from the server: the saved order is ignored and the
        // stored value is reset. The "none" default tells a reset to empty apart from a missing
        // key.
        sugarBean().put("CATE_JSON", "[{\"channel\":\"zj\",\"name\":\"专家\"},{\"channel\":\"zq\",\"name\":\"足球\"}]");
        MainActivity activity = openNewsTab();
        waitFor(() -> texts(activity).contains("国家队集训名单出炉"));
        List<String> t = texts(activity);
        assertTrue(t.indexOf("足球") < t.indexOf("彩市") && t.indexOf("彩市") < t.indexOf("专家"));
        assertEquals("", sugarBean().getString("CATE_JSON", "none"));
    }
}
