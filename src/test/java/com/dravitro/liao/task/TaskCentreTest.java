package com.dravitro.liao.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.home.FG_RankHomePage;
import com.dravitro.liao.bean.task.BN_Sign;
import com.dravitro.liao.utils.Utils_Logic;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 36–38: the task centre, its sign-in, task lists and the reward video. */
public class TaskCentreTest extends AppTestBase {

    /**
     * Every test logs in as this number and coin() reads the same server record, so balance checks
     * only hold if the activities act as this user.
     */
    private static final String MOBILE = "13800000001";

    /**
     * Reads the balance from the server's user record, not from the screen, so a credit is visible
     * before any view refreshes; the record must already hold a coin field.
     */
    private int coin() {
        return server.users.get(MOBILE).get("coin").getAsInt();
    }

    /** The task centre as native://task opens it, once its lists have arrived. */
    private AC_ContainFGBase openByLink() {
        Intent intent = Utils_Logic.forwardHomeTemplate(RuntimeEnvironment.getApplication(), "native://task", "");
        AC_ContainFGBase task = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        // Seeing the 看达人榜 row proves one list has been bound; settle then lets the other lists
        // finish.
        waitFor(() -> visibleTexts(task.findViewById(android.R.id.content)).contains("看达人榜"));
        // each of the three lists loads on its own
        settle();
        return task;
    }

    /** The operation button of the task row titled TITLE. */
    private static TextView rowButton(View root, String title) {
        // The title must be on screen: find returns null otherwise and the getParent call below
        // fails.
        View name = find(root, title);
        View row = (View) name.getParent();
        // Climbs ancestor by ancestor until one contains an operation button, so the lookup works
        // whatever nesting the row layout uses.
        while (row.findViewById(R.id.tv_operation) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(R.id.tv_operation);
    }

    private static View find(View v, String text) {
        // Depth-first search that matches only task-name views, so the same text elsewhere on
        // screen is ignored; the first match in child order wins.
        if (v.getId() == R.id.tv_task_name && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<BN_Sign> days(AC_ContainFGBase task) {
        // Reads the adapter's backing list rather than the grid's child views, so the result does
        // not depend on which cells are laid out; the grid must already have its adapter.
        return ((com.dravitro.liao.activity.my.adapter.Ad_Sign_List) ((GridView) task.findViewById(R.id.gv_sign_day)).getAdapter()).getTs();
    }

    @Test
    public void signInFromMyTabSignsTodayAndShowsCoins() {
        loginAs(MOBILE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home tab's leaderboard credits 看达人榜 first
        settle();
        // Taken after settle so the leaderboard credit from the home tab is not counted in the
        // sign-in difference.
        int start = coin();
        // Switches to the tab whose page carries the sign-in icon iv_sign.
        main.findViewById(R.id.ll_tab_4).performClick();
        waitFor(() -> true);
        main.findViewById(R.id.iv_sign).performClick();
        // The click only records the intent in the shadow; the test builds the task centre from it
        // and keeps the controller so it can pause and resume the page later.
        ActivityController<AC_ContainFGBase> controller =
                Robolectric.buildActivity(AC_ContainFGBase.class, shadowOf(main).getNextStartedActivity()).setup();
        AC_ContainFGBase task = controller.get();
        // The days are read only once a dialog is showing on the freshly opened centre.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        BN_Sign signed = null;
        // Asserting that signed is still null before each assignment makes a second signed day
        // fail, so at most one is signed; if none is, signed stays null and getCoin below throws.
        for (BN_Sign day : days(task)) {
            if (day.isSigned()) {
                assertEquals(null, signed);
                signed = day;
            }
        }
        assertEquals(7, days(task).size());
        // The balance must have risen by exactly the coins of the one signed day.
        assertEquals(start + signed.getCoin(), coin());
        // the coins line follows the server on the next resume
        controller.pause().resume();
        // Polled because the refreshed line comes from a server call made on resume; the text must
        // end with the label followed by the current server balance.
        waitFor(() -> ((TextView) task.findViewById(R.id.tv_continue_count)).getText().toString().endsWith("账户金币个数:" + coin()));
        // Comparing the toString forms checks the indicator's tab titles and their order in one
        // step.
        assertEquals(List.of("日常任务", "新手任务", "奖励任务").toString(),
                visibleTexts(task.findViewById(R.id.indicator)).toString());
    }

    @Test
    public void signingTwiceInADayIsRefused() {
        loginAs(MOBILE);
        AC_ContainFGBase task = openByLink();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Closes the dialog shown on opening so that the grid beneath can take the click.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        // Balance after the automatic sign-in; the second attempt must leave it unchanged.
        int after = coin();
        int today = -1;
        // Keeps the last day flagged as signable; if none is, today stays -1, getChildAt returns
        // null and the click below throws.
        for (int i = 0; i < days(task).size(); i++) {
            if (days(task).get(i).isCanSigned()) {
                today = i;
            }
        }
        ((GridView) task.findViewById(R.id.gv_sign_day)).getChildAt(today).findViewById(R.id.ll_coin).performClick();
        // The refusal arrives as this exact toast text.
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(after, coin());
        // opened again, today shows signed and nothing is left to sign
        AC_ContainFGBase again = openByLink();
        waitFor(() -> days(again).size() == 7);
        assertEquals(1, days(again).stream().filter(BN_Sign::isSigned).count());
        assertTrue(days(again).stream().noneMatch(BN_Sign::isCanSigned));
    }

    @Test
    public void taskRowsShowStateAndOpenTheirScheme() {
        loginAs(MOBILE);
        // Records task 101 as done on the server before the page loads; the assertion below
        // expects the 修改昵称 row to show the finished status.
        server.users.get(MOBILE).add("tasks", JsonParser.parseString("{\"101\":{\"date\":\"\",\"done\":1}}"));
        AC_ContainFGBase task = openByLink();
        View root = task.findViewById(android.R.id.content);
        assertEquals(getString(R.string.task_status_1), rowButton(root, "修改昵称").getText().toString());
        // The reward-video row shows its progress count instead of a status word.
        assertEquals("(0/5)", rowButton(root, "观看激励视频").getText().toString());
        TextView diRank = rowButton(root, "看达人榜");
        assertEquals(getString(R.string.task_status_2), diRank.getText().toString());
        // The click starts an activity hosting the leaderboard fragment; its intent is kept and
        // only launched later, so the credit can be measured separately.
        diRank.performClick();
        Intent next = shadowOf(task).getNextStartedActivity();
        assertEquals(FG_RankHomePage.class.getName(), next.getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME));
        // a reward-video task plays the video instead, then credits it
        rowButton(root, "观看激励视频").performClick();
        // rowButton is looked up again on each poll because the list may rebind its rows after the
        // refresh.
        waitFor(() -> "(1/5)".contentEquals(rowButton(root, "观看激励视频").getText()));
        // the leaderboard it opens credits the task once
        int before = coin();
        // Launching the saved intent opens the leaderboard, whose loading earns the task's 5
        // coins.
        Robolectric.buildActivity(AC_ContainFGBase.class, next).setup();
        settle();
        assertEquals(before + 5, coin());
        // A freshly opened centre must now show the leaderboard task as finished.
        assertEquals(getString(R.string.task_status_1), rowButton(openByLink().findViewById(android.R.id.content), "看达人榜").getText().toString());
    }

    @Test
    public void rewardVideoAfterSignInCreditsTheTask() {
        loginAs(MOBILE);
        AC_ContainFGBase task = openByLink();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Balance after the automatic sign-in, so the expected rise of 10 is the video reward
        // alone.
        int signed = coin();
        // The video button sits in the dialog shown after sign-in.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_video_look).performClick();
        View root = task.findViewById(android.R.id.content);
        // every list that shows the video task refreshes, each on its own answer
        waitFor(() -> visibleTexts(root).contains("(1/5)") && !visibleTexts(root).contains("(0/5)"));
        assertEquals(signed + 10, coin());
    }

    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
