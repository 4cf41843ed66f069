/*
 * Checks the plan detail screen and the gate that guards it, plus following the plan's author, the
 * VIP entry and how the match list adapter handles reused rows. The gate's state lives in
 * preferences (REWARD_COUNT_DAILY, REWARD_COUNT_IDS in APP_INFO, ISVIP in APP_USER_INFO), which
 * each test seeds before openPlan. openPlan waits until either the unlock dialog fragment is
 * attached or the title is filled. locked and unlocked then read which of the two happened.
 */
package com.dravitro.liao.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.common.android.library_common.util_common.FinalDataBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.FG_PlanDetail;
import com.dravitro.liao.activity.game.FG_Unlock_Ad_Dialog;
import com.dravitro.liao.activity.game.adapter.AD_ExpertPlanDetail;
import com.dravitro.liao.activity.home.BuyVipFragment;
import com.dravitro.liao.bean.plan.BN_DetailPlan;
import com.dravitro.liao.bean.plan.BN_PlanMatch;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 20: a plan's detail behind its unlock gate; following its author; the VIP entry. */
public class PlanDetailTest extends PlanTestBase {

    private Activity openPlan(int planId) {
        Activity a = open(FG_PlanDetail.class.getName(), FG_PlanDetail.createBundle(planId));
        // Waits for either outcome, so a test can assert locked or unlocked without racing the
        // load.
        waitFor(() -> locked(a) || text(a, R.id.tv_recommend_title).length() > 0);
        return a;
    }

    private static boolean locked(Activity a) {
        // The gate counts as shut exactly when the unlock dialog fragment is attached under its
        // TAG.
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(FG_Unlock_Ad_Dialog.TAG) != null;
    }

    private static boolean unlocked(Activity a) {
        // Both conditions are needed: no dialog alone could still be an empty, unloaded screen.
        return !locked(a) && text(a, R.id.tv_recommend_title).length() > 0;
    }

    @Test
    public void detailFillsAndTheAuthorIsFollowed() throws Exception {
        String token = loginAs("13800000002");
        // With the daily count at 5 the plan opens without the dialog and its id is recorded. In
        // gateShutsWithoutAnUnlock a count of 4 keeps plan 102 locked.
        prefs(FinalDataBase.APP_INFO).put(FinalDataBase.REWARD_COUNT_DAILY, 5);
        Activity a = openPlan(102);
        assertTrue(unlocked(a));
        assertEquals("利物浦客场爆冷拿下曼城值得一搏", text(a, R.id.tv_recommend_title));
        assertTrue(text(a, R.id.tv_recommend_reason).startsWith("本场比赛从双方近期状态"));
        assertEquals("利物浦客场未能取分，判断失误。", text(a, R.id.tv_reanswer_content));
        // The end time is shown as a prefix followed by two-digit month-day and hour:minute.
        assertTrue(text(a, R.id.tv_buy_end_time).matches("截止时间：\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertTrue(visibleTexts(root(a)).contains("红单哥"));
        assertTrue(visibleTexts(a.findViewById(R.id.lv_games)).contains("曼城"));
        // Opened ids are kept as a comma-terminated list, so opening 102 on an empty list leaves
        // "102,".
        assertEquals("102,", prefs(FinalDataBase.APP_INFO).getString(FinalDataBase.REWARD_COUNT_IDS, ""));

        click(a.findViewById(R.id.tv_follow));
        waitFor(() -> text(a, R.id.tv_follow).equals(a.getString(R.string.followed_content)));
        assertTrue(get("/di/detail?acode=DI1002", token).get("follow").getAsBoolean());
        // Unfollowing asks first: the tap shows a dialog, and only its confirm button sends the
        // change.
        click(a.findViewById(R.id.tv_follow));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), a.getString(R.string.sure));
        waitFor(() -> text(a, R.id.tv_follow).equals(a.getString(R.string.follow_content)));
        assertFalse(get("/di/detail?acode=DI1002", token).get("follow").getAsBoolean());

        // Drains earlier starts, so the next started() is the VIP screen opened by this tap.
        started();
        click(a.findViewById(R.id.ll_vip_enter));
        assertEquals(BuyVipFragment.class.getName(), fragmentOf(started()));
    }

    @Test
    public void gateOpensAPlanOpenedTodayAndAnyPlanForAVip() {
        // Plan 101 is already in today's list, so it opens even though the daily count is not
        // seeded.
        prefs(FinalDataBase.APP_INFO).put(FinalDataBase.REWARD_COUNT_IDS, "7,101,");
        assertTrue(unlocked(openPlan(101)));

        // The VIP flag alone opens plan 103, which is not in the list.
        prefs(FinalDataBase.APP_USER_INFO).put(FinalDataBase.ISVIP, true);
        assertTrue(unlocked(openPlan(103)));
    }

    @Test
    public void gateShutsWithoutAnUnlock() {
        prefs(FinalDataBase.APP_INFO).put(FinalDataBase.REWARD_COUNT_DAILY, 4);
        prefs(FinalDataBase.APP_INFO).put(FinalDataBase.REWARD_COUNT_IDS, "101,");
        Activity a = openPlan(102);
        assertTrue(locked(a));
        assertEquals("", text(a, R.id.tv_recommend_title));
        // A shut gate records nothing: the id list is unchanged.
        assertEquals("101,", prefs(FinalDataBase.APP_INFO).getString(FinalDataBase.REWARD_COUNT_IDS, ""));
    }

    @Test
    public void aGuestMustLogInToFollow() throws Exception {
        // The VIP flag gets a guest past the gate, so the follow button can be reached without
        // logging in.
        prefs(FinalDataBase.APP_USER_INFO).put(FinalDataBase.ISVIP, true);
        Activity a = openPlan(101);
        started();
        click(a.findViewById(R.id.tv_follow));
        Intent login = started();
        assertNotNull(login);
        assertTrue(login.getComponent().getClassName().endsWith("AC_Login"));
        // The tap starts the login screen once and nothing else, and the label stays unfollowed.
        assertNull(started());
        assertEquals(a.getString(R.string.follow_content), text(a, R.id.tv_follow));
    }

    private BN_PlanMatch match(int planId) throws Exception {
        // Reads the plan detail as a guest, parses it with Gson into BN_DetailPlan and returns its
        // first match.
        return new Gson().fromJson(get("/plan/detail?planid=" + planId, null), BN_DetailPlan.class).getPlan().getMatches().get(0);
    }

    @Test
    public void aReusedMatchRowShowsItsNewMatchsDividerAndStatus() throws Exception {
        BN_PlanMatch ended = match(102);
        // A bare activity serves only as the adapter's context; no plan screen is involved.
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(a);
        AD_ExpertPlanDetail adapter = new AD_ExpertPlanDetail(a);
        // Three rows: the ended match twice, then a match that has not started, which is the last
        // row.
        adapter.setDatas(List.of(ended, ended, match(109)));
        View first = adapter.getView(0, null, parent);
        // Passing a null convertView inflates a new row; an ended match shows its status icon.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_plan_status).getVisibility());
        View second = adapter.getView(1, null, parent);
        // the first row's view is reused for the last row, a match still to begin
        adapter.getView(2, first, parent);
        // Reusing row 0's view for row 2 must reset both the status icon and the divider, not keep
        // row 0's state.
        assertEquals(View.GONE, first.findViewById(R.id.iv_plan_status).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.game_view_line).getVisibility());
        // The divider shows on row 1 but is hidden on row 2, so only the last row loses it.
        assertEquals(View.VISIBLE, second.findViewById(R.id.game_view_line).getVisibility());
    }
}
