/*
 * Drives the football pick screen and the publish screen that follows it, logged in as an expert
 * on the stub server. Matches are picked by clicking result cells, found by view id under the
 * expandable list. The sure button then starts FG_SetMasterRecommend with the picks encoded in its
 * chuanContent argument. The publish screen shows a prize forecast, checks the title and the
 * reason, and posts the plan. The lottery field holds the current pick screen and must be set
 * before cells or filter are used.
 */
package com.dravitro.liao.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import com.common.android.library_common.util_common.FinalDataBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.game.FG_Football_Lottery;
import com.dravitro.liao.activity.game.FG_SetMasterRecommend;
import com.dravitro.liao.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.dravitro.liao.bean.game.BN_ComplexMatch;
import com.dravitro.liao.bean.game.BN_JC_Bet;
import com.dravitro.liao.bean.game.BN_Match;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

/** Jobs 26–27: an expert picks one match's results, then publishes them with a title and reason. */
public class LotteryTest extends PlanTestBase {

    /**
     * Set by openLottery, by the expert-page test and by the passed-in-bet test; cells reads the
     * list from it.
     */
    private Activity lottery;

    /**
     * Opens the pick screen without arguments and waits until at least one match shows its first
     * result cell.
     */
    private Activity openLottery() {
        lottery = open(FG_Football_Lottery.class.getName(), null);
        waitFor(() -> !cells(R.id.ll_num_0).isEmpty());
        return lottery;
    }

    /** The cells with ID, one per match shown. */
    private ArrayList<View> cells(int id) {
        // Views are collected in depth-first order, so index 0 belongs to the first match shown.
        ArrayList<View> out = new ArrayList<>();
        collect(lottery.findViewById(R.id.elv_football), id, out);
        return out;
    }

    /**
     * Recursive walk that adds every view whose id equals id, including the root itself.
     */
    private static void collect(View v, int id, ArrayList<View> out) {
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    @Test
    public void anExpertPicksAMatchFromHisPage() {
        loginAs("13900000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.ll_tab_4));
        waitFor(() -> main.findViewById(R.id.ll_recommend_order).getVisibility() == View.VISIBLE);
        // Empties the record of started intents, so the started() after the next click returns the
        // intent from that click.
        while (started() != null) {
        }
        click(main.findViewById(R.id.ll_recommend_order));
        Intent intent = started();
        // The expert-page button opens the pick screen through the generic container; this is
        // checked by the fragment class name the intent carries.
        assertEquals(FG_Football_Lottery.class.getName(), fragmentOf(intent));

        lottery = open(intent);
        waitFor(() -> !cells(R.id.ll_num_0).isEmpty());
        assertEquals(View.VISIBLE, lottery.findViewById(R.id.ll_hint).getVisibility());
        // Closing the first-use hint hides it and stores FIRST_FOOTBALL_HINT as false in the
        // app-info preferences.
        click(lottery.findViewById(R.id.iv_close));
        assertEquals(View.GONE, lottery.findViewById(R.id.ll_hint).getVisibility());
        assertFalse(prefs(FinalDataBase.APP_INFO).getBoolean("FIRST_FOOTBALL_HINT", true));
        assertTrue(cells(R.id.ll_num_0).get(0).isEnabled());

        click(cells(R.id.ll_num_0).get(0));
        assertEquals("已选1场比赛", text(lottery, R.id.tv_buy_result));
        // The clean button clears every pick and brings back the prompt text.
        click(lottery.findViewById(R.id.ll_clean));
        assertEquals("请选择比赛", text(lottery, R.id.tv_buy_result));
        click(cells(R.id.ll_num_2).get(0));
        click(cells(R.id.ll_num_0).get(0));
        // All three picks (cells 2, 0 and 3) sit on the first match, 1007, so chuanContent holds a
        // single entry for that issue number.
        click(cells(R.id.ll_num_3).get(0));
        click(lottery.findViewById(R.id.btn_sure));
        Intent next = started();
        assertEquals(FG_SetMasterRecommend.class.getName(), fragmentOf(next));
        assertEquals("1007=spf_3/0^rqspf_3|1", next.getBundleExtra("fragmentArgs").getString("chuanContent"));
    }

    @Test
    public void betsNeedExactlyOneMatch() {
        loginAs("13900000001");
        openLottery();
        // Confirming with nothing picked is refused with a toast.
        click(lottery.findViewById(R.id.btn_sure));
        assertEquals("至少选2场比赛，单关选1场", ShadowToast.getTextOfLatestToast());
        click(cells(R.id.ll_num_1).get(0));
        // Picks on two different matches (index 0 and index 1) get the same toast, and no next
        // screen is started.
        click(cells(R.id.ll_num_4).get(1));
        click(lottery.findViewById(R.id.btn_sure));
        assertEquals("至少选2场比赛，单关选1场", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    /** Shows only the matches of LEAGUES (the filter event carries their names as JSON). */
    private void filter(String... leagues) throws Exception {
        ET_JC_LotteryDetail_SpecialLogic event = new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_FOOTBALL_FILTER);
        Field names = ET_JC_LotteryDetail_SpecialLogic.class.getDeclaredField("selectedGame");
        names.setAccessible(true);
        // The event's selectedGame field is set by reflection to the names as a Gson JSON array,
        // for example ["英超"], then posted on the default EventBus for the screen to apply.
        names.set(event, new Gson().toJson(leagues));
        EventBus.getDefault().post(event);
        waitFor(() -> true);
    }

    @Test
    public void eachLeagueFilterPicksFromAllMatches() throws Exception {
        loginAs("13900000001");
        openLottery();
        // 英超 leaves the second day (西甲 only) empty
        filter("英超");
        assertEquals(1, cells(R.id.ll_num_0).size());
        click(cells(R.id.ll_num_0).get(0));
        filter("西甲");
        // Each filter applies to the full set of matches, not to the previous result: after 英超 and
        // then 西甲, one match shows again, and it is the 西甲 one.
        assertEquals(1, cells(R.id.ll_num_0).size());
        assertTrue(visibleTexts(lottery.findViewById(R.id.elv_football)).contains("马德里竞技"));
    }

    @Test
    public void aBetPassedInOpensWithItsPick() {
        loginAs("13900000001");
        BN_ComplexMatch pick = new BN_ComplexMatch();
        pick.setMatch(new BN_Match());
        pick.getMatch().setIssueno("1007");
        // The bet carries match 1007 with spf value 0 chosen.
        pick.getSpfList().add(0);
        BN_JC_Bet bet = new BN_JC_Bet();
        bet.getBets().add(pick);
        // arguments reach the new screen through a parcel
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(FG_Football_Lottery.createBundle(1, FG_Football_Lottery.FROM_CONFIRM_ORDER, bet));
        parcel.setDataPosition(0);
        // Reading the bundle back from the parcel runs the same serialisation the intent would;
        // the class loader lets the bet classes be recreated.
        lottery = open(FG_Football_Lottery.class.getName(), parcel.readBundle(getClass().getClassLoader()));
        waitFor(() -> !cells(R.id.ll_num_0).isEmpty());
        assertEquals("已选1场比赛", text(lottery, R.id.tv_buy_result));
        click(lottery.findViewById(R.id.btn_sure));
        // Only the passed-in pick is sent on: 1007 with its single spf value.
        assertEquals("1007=spf_3|1", started().getBundleExtra("fragmentArgs").getString("chuanContent"));
    }

    /**
     * Picks cells 0 and 5 of the first match, confirms, opens the started publish screen and waits
     * for its prize forecast.
     */
    private Activity publishScreen() {
        openLottery();
        click(cells(R.id.ll_num_0).get(0));
        click(cells(R.id.ll_num_5).get(0));
        click(lottery.findViewById(R.id.btn_sure));
        Activity set = open(started());
        waitFor(() -> text(set, R.id.tv_price).startsWith("奖金预测"));
        return set;
    }

    private static void submit(Activity set, String title, String reason) {
        ((EditText) set.findViewById(R.id.et_recommend_title)).setText(title);
        ((EditText) set.findViewById(R.id.et_recommend_reason)).setText(reason);
        // Fills in the title and the reason, then taps publish; the caller reads any toast the
        // checks raise.
        click(set.findViewById(R.id.tv_lottery_buy));
    }

    @Test
    public void publishingCreatesThePlanAndClosesBothScreens() throws Exception {
        loginAs("13900000001");
        Activity set = publishScreen();
        assertEquals("奖金预测：1.88~1.90倍", text(set, R.id.tv_price));
        // A 100-character reason passes the length check.
        submit(set, "阿森纳主场拿下伦敦德比", "理".repeat(100));
        waitFor(set::isFinishing);
        assertEquals("推单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(lottery.isFinishing());
        // The plan is read back from the stub server's list for DI1001; the newest plan's summary
        // is the submitted title.
        assertEquals("阿森纳主场拿下伦敦德比", get("/plan/listByDi?acode=DI1001&last_id=0&page_size=20", null)
                .getAsJsonArray("plans").get(0).getAsJsonObject().getAsJsonObject("plan").get("summary").getAsString());
    }

    @Test
    public void titleAndReasonAreChecked() throws Exception {
        loginAs("13900000001");
        Activity set = publishScreen();
        String reason = "理".repeat(100);
        submit(set, "", reason);
        assertEquals("请填写推荐标题", ShadowToast.getTextOfLatestToast());
        // The title is trimmed before its 10 to 40 character check: 11 characters with the padding
        // become 9 and are rejected, and 41 are rejected as too many.
        submit(set, " 标题九个字标题九个 ", reason);
        assertEquals("推荐标题需10～40个字", ShadowToast.getTextOfLatestToast());
        submit(set, "题".repeat(41), reason);
        assertEquals("推荐标题需10～40个字", ShadowToast.getTextOfLatestToast());
        submit(set, "题".repeat(40), "");
        assertEquals("请填写推荐理由", ShadowToast.getTextOfLatestToast());
        // The reason is trimmed too: 101 characters with the spaces become 99, which is too few,
        // while 100 passed earlier.
        submit(set, "题".repeat(40), " " + "理".repeat(99) + " ");
        assertEquals("推荐理由字数过少", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isFinishing());
        // No failed submit created a plan; the expert's list still holds four.
        assertEquals(4, get("/plan/listByDi?acode=DI1001&last_id=0&page_size=20", null).getAsJsonArray("plans").size());
    }
}
