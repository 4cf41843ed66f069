/*
 * Checks the unlock dialog of plan 101 when nothing opens it: watching a reward video, trying to
 * buy VIP, closing, and tapping repeatedly before the video has loaded. Each test gets its page
 * and dialog from dialog() or dialogBeforeTheAdLoads(), which also set the field a that later
 * text() calls read. The daily count in preferences shows how many videos counted. videosWatched()
 * runs the main looper 15 seconds ahead before reading it, so the dialog's polling has ended.
 */
package com.dravitro.liao.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.common.android.library_common.util_common.FinalDataBase;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.FG_PlanDetail;
import com.dravitro.liao.utils.AppDataManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 21: the unlock dialog of a locked plan: a reward video, buying VIP, closing. */
public class UnlockDialogTest extends PlanTestBase {

    /**
     * Set by whichever dialog helper ran last; the page checks read this page.
     */
    private Activity a;

    private View dialog() {
        a = open(FG_PlanDetail.class.getName(), FG_PlanDetail.createBundle(101));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The VIP button text appears only once the price has loaded, so waiting for it means the
        // dialog is fully filled.
        waitFor(() -> visibleTexts(d).contains("开通会员 ¥6"));
        return d;
    }

    @Test
    public void aRewardVideoUnlocksThePlan() {
        View d = dialog();
        assertEquals("每天可免费解锁5次", ((android.widget.TextView) d.findViewById(R.id.tv_lock_total_count)).getText().toString());
        // The limit is 5 a day and none have been used yet.
        assertEquals("今日已解锁0/5次", ((android.widget.TextView) d.findViewById(R.id.tv_unlock_count)).getText().toString());
        // The purchase options are cached in APP_INFO under BUY_JSON and include a price field.
        assertTrue(prefs(FinalDataBase.APP_INFO).getString("BUY_JSON", "").contains("\"price\""));
        click(d.findViewById(R.id.tv_unlock));
        waitFor(() -> text(a, R.id.tv_recommend_title).length() > 0);
        // One watched video raises the daily count from 0 to 1, closes the dialog and fills the
        // plan.
        assertEquals(1, prefs(FinalDataBase.APP_INFO).getInt(FinalDataBase.REWARD_COUNT_DAILY, 0));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("英超焦点战曼城主场稳胜利物浦", text(a, R.id.tv_recommend_title));
    }

    @Test
    public void buyingVipStaysUnpaidAndThePlanLocked() {
        // Logs in first, since the VIP purchase is tried by a logged-in user.
        loginAs("13800000001");
        View d = dialog();
        Dialog shown = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tv_vip));
        try {
            // A real one-second pause gives work on other threads time to finish; waitFor then
            // runs whatever they posted to the main looper.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        waitFor(() -> true);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(shown.isShowing());
        assertEquals("", text(a, R.id.tv_recommend_title));
        // No toast, the dialog still showing, no title and no VIP flag: nothing was paid or
        // unlocked.
        assertFalse(prefs(FinalDataBase.APP_USER_INFO).getBoolean(FinalDataBase.ISVIP, false));
    }

    /** The dialog as it first shows, nothing queued run yet: its reward video is still loading. */
    private View dialogBeforeTheAdLoads() {
        // Removes the reward ad stored under this code id, so the dialog has to load one.
        AppDataManager.getInstance().removeRewardAd("YOUR_REWARD_AD_CODE_ID");
        a = Robolectric.buildActivity(AC_ContainFGBase.class, AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(),
                FG_PlanDetail.class.getName(), "", FG_PlanDetail.createBundle(101))).create().start().postCreate(null).resume().get();
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The videos watched today, once the dialog's polling (11 s at most) is over. */
    private static int videosWatched() {
        // 15 seconds covers the 11-second polling bound, so any pending video show has already
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        return prefs(FinalDataBase.APP_INFO).getInt(FinalDataBase.REWARD_COUNT_DAILY, 0);
    }

    @Test
    public void tapsWhileTheAdLoadsShowItOnceAndAClosedDialogNone() {
        View d = dialogBeforeTheAdLoads();
        for (int i = 0; i < 3; i++) {
            // The three taps all land while the video is still loading.
            d.findViewById(R.id.tv_unlock).performClick();
        }
        // However many times it is tapped, the dialog shows the video once and counts one.
        assertEquals(1, videosWatched());
        waitFor(() -> text(a, R.id.tv_recommend_title).length() > 0);

        prefs(FinalDataBase.APP_INFO).put(FinalDataBase.REWARD_COUNT_DAILY, 0);
        // Clears today's count and ids; otherwise plan 101 would already be in the list and open
        // without a dialog.
        prefs(FinalDataBase.APP_INFO).put(FinalDataBase.REWARD_COUNT_IDS, "");
        d = dialogBeforeTheAdLoads();
        d.findViewById(R.id.tv_unlock).performClick();
        d.findViewById(R.id.iv_close).performClick();
        // Closing the dialog right after a tap cancels the pending video: none counts and the page
        // finishes.
        assertEquals(0, videosWatched());
        assertTrue(a.isFinishing());
    }

    @Test
    public void closingLeavesThePage() {
        View d = dialog();
        click(d.findViewById(R.id.iv_close));
        waitFor(() -> a.isFinishing());
        // Closing finishes the page without ever filling the plan.
        assertEquals("", text(a, R.id.tv_recommend_title));
    }
}
