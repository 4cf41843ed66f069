package com.dravitro.liao.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.WebViewContainBaseActivity;
import com.dravitro.liao.activity.game.FG_MatchDetail;
import com.dravitro.liao.activity.game.FG_PlanDetail;
import com.dravitro.liao.activity.home.FG_RankHomePage;
import com.dravitro.liao.activity.master.FG_MasterDetail;
import com.dravitro.liao.activity.my.FG_MyTask;
import com.dravitro.liao.activity.news.FG_NewsDetail;
import com.dravitro.liao.utils.Utils_Logic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Job 65: the link router that banners, tasks and tapped notifications go through. */
public class LinkRouterTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Every route uses the same title, so the web test can look for "标题" on the opened page.
     */
    private Intent route(String link) {
        return Utils_Logic.forwardHomeTemplate(app, link, "标题");
    }

    private Bundle args(Intent intent, Class<?> fragment) {
        // The fragment check comes first, so a link routed to the wrong screen fails here rather
        // than later on a missing argument.
        assertEquals(fragment.getName(), intent.getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME));
        return intent.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS);
    }

    @Test
    public void webLinkGivesTheWebPageOnly() {
        // An upper-case scheme on a local address; the page must load the URL exactly as given.
        String url = "HTTP://127.0.0.1:18080/h5/userProtocol.html";
        Intent intent = route(url);
        // Routing only builds the intent; nothing has been started.
        assertNull(shadowOf(app).getNextStartedActivity());
        WebViewContainBaseActivity page = Robolectric.buildActivity(WebViewContainBaseActivity.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.wb_h5)).getLastLoadedUrl());
        assertTrue(visibleTexts(page.getWindow().getDecorView()).contains("标题"));
    }

    @Test
    public void nativeLinksOpenTheirScreens() {
        // Ids go into different argument keys and types: plan and news become ints under "planId"
        // and "newId", while match and master keep strings under "issueno" and "masterId".
        assertEquals(12, args(route("native://plan?id=12"), FG_PlanDetail.class).getInt("planId"));
        assertEquals(7, args(route("native://news?id=7"), FG_NewsDetail.class).getInt("newId"));
        assertEquals("M100", args(route("native://match?id=M100"), FG_MatchDetail.class).getString("issueno"));
        assertEquals("DI1001", args(route("native://di?id=DI1001"), FG_MasterDetail.class).getString("masterId"));
        // diStat opens the same master screen as di, with "record" set to true.
        assertTrue(args(route("native://diStat?id=DI1001"), FG_MasterDetail.class).getBoolean("record"));
        assertEquals("", args(route("native://di?id=DI1001&from=push"), FG_MasterDetail.class).getString("masterId"));
        args(route("native://diRank"), FG_RankHomePage.class);
        args(route("native://task"), FG_MyTask.class);
        // live does not open a fragment; it returns to the main activity with the score-list flag
        // set.
        assertTrue(route("native://live").getBooleanExtra(MainActivity.BACK_TO_SCORE_LIST, false));
        // A news id of 0, or one that is not a number, opens the main activity's news list instead
        // of a news detail.
        for (String list : new String[]{"native://news?id=0", "native://news?id=latest"}) {
            Intent intent = route(list);
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertTrue(intent.getBooleanExtra(MainActivity.BACK_TO_NEW_LIST, false));
        }
    }

    @Test
    public void aParameterWithoutValueGivesAnEmptyOne() {
        // String-valued ids accept an empty value, and "match?M100", which has no key=value pair,
        // also gives an empty issueno.
        assertEquals("", args(route("native://di?id="), FG_MasterDetail.class).getString("masterId"));
        assertEquals("", args(route("native://match?M100"), FG_MatchDetail.class).getString("issueno"));
        // The plan id is read as an int, and an empty value gives no intent at all rather than an
        // empty argument.
        assertNull(route("native://plan?id="));
    }

    @Test
    public void otherLinksGiveNothing() {
        // No scheme, an unknown native host and a foreign scheme all give null.
        assertNull(route("rewardAd"));
        assertNull(route("native://rewardAd"));
        assertNull(route("weixin://dl/business"));
    }
}
