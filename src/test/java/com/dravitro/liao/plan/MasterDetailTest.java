/*
 * Checks the expert profile screen against the server's data: the header fields and tags,
 * following, the avatar preview, the owner editing his intro, the plans tab's paging and refresh,
 * and the record tab's statistics. Each test logs in or stays a guest, opens the screen through
 * openMaster, and compares what the views show with what get() reads for the same expert.
 * plansTabPagesByLastRefreshesAndOpensAPlan adds plans to the server's data before opening the
 * screen, so the list it pages through includes them.
 */
package com.dravitro.liao.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.irecyclerview.IRecyclerView;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.game.FG_PlanDetail;
import com.dravitro.liao.activity.master.FG_EditMasterDesc;
import com.dravitro.liao.activity.master.FG_MasterDetail;
import com.dravitro.liao.bean.plan.BN_DetailPlan;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 22–25: an expert's profile, his plans and record tabs, and editing his own intro. */
public class MasterDetailTest extends PlanTestBase {

    /**
     * Waits for the name to appear because the profile loads asynchronously; without the wait,
     * callers' assertions would read empty views.
     */
    private Activity openMaster(String acode) {
        Activity a = open(FG_MasterDetail.class.getName(), FG_MasterDetail.createBundle(acode));
        waitFor(() -> text(a, R.id.tv_god_name).length() > 0);
        return a;
    }

    @Test
    public void profileShowsAndIsFollowed() throws Exception {
        // The token is reused for direct server reads, so the follow flag checked later belongs to
        // this same user.
        String token = loginAs("13800000002");
        Activity a = openMaster("DI1002");
        // Reads the detail the screen loaded, so the tag checks compare against the server's data
        // rather than fixed values.
        JsonObject di = get("/di/detail?acode=DI1002", token).getAsJsonObject("di");
        assertEquals("红单哥", text(a, R.id.tv_god_name));
        assertEquals("粉丝 640", text(a, R.id.tv_fans_count));
        assertEquals("专注欧洲五大联赛，稳中求胜", text(a, R.id.tv_master_desc));
        JsonArray tags = di.getAsJsonArray("recordTagArray");
        // The tag group must show exactly as many texts as recordTagArray has entries; only the
        // first tag's text is compared.
        assertEquals(tags.size(), visibleTexts(a.findViewById(R.id.fgv_tags)).size());
        assertEquals(tags.get(0).getAsString(), visibleTexts(a.findViewById(R.id.fgv_tags)).get(0));
        // On another expert's profile the edit icon stays hidden; anExpertEditsHisOwnIntro shows
        // it for the owner.
        assertEquals(View.GONE, a.findViewById(R.id.iv_edit_desc).getVisibility());

        click(a.findViewById(R.id.tv_follow));
        // Following completes asynchronously, so the test waits for the label to switch before
        // asking the server whether the follow was stored.
        waitFor(() -> text(a, R.id.tv_follow).equals(a.getString(R.string.followed_content)));
        assertTrue(get("/di/detail?acode=DI1002", token).get("follow").getAsBoolean());

        click(a.findViewById(R.id.iv_master_icon));
        ViewGroup preview = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        // The avatar tap opens a dialog whose content's first child is a ViewPager; both
        // conditions must hold.
        assertTrue(ShadowDialog.getLatestDialog().isShowing() && preview.getChildAt(0) instanceof ViewPager);
    }

    @Test
    public void anExpertEditsHisOwnIntro() throws Exception {
        loginAs("13900000001");
        Activity a = openMaster("DI1001");
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_edit_desc).getVisibility());
        // The owner cannot follow himself, so the follow button is gone.
        assertEquals(View.GONE, a.findViewById(R.id.tv_follow).getVisibility());
        // Drains any screen started earlier, so the next started() returns only the intent fired
        // by the edit icon.
        started();
        click(a.findViewById(R.id.iv_edit_desc));
        Intent intent = started();
        assertEquals(FG_EditMasterDesc.class.getName(), fragmentOf(intent));
        Activity e = open(intent);
        EditText et = e.findViewById(R.id.et_feedback);
        // The edit field opens filled with the current intro.
        assertEquals("十年英超观察，只推有把握的比赛", et.getText().toString());

        et.setText("");
        click(e.findViewById(R.id.tv_submit));
        assertEquals("请输入简介", ShadowToast.getTextOfLatestToast());
        et.setText("英".repeat(51));
        click(e.findViewById(R.id.tv_submit));
        // An empty intro and a 51-character intro are each rejected with their own toast, so 50
        // characters is the largest accepted length, as the next step confirms.
        assertEquals("简介字数过多", ShadowToast.getTextOfLatestToast());
        et.setText("英".repeat(50));
        click(e.findViewById(R.id.tv_submit));
        // A successful submit finishes the edit screen.
        waitFor(e::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A guest read confirms the server stored the new intro, independent of the edited user's
        // session.
        assertEquals("英".repeat(50), get("/di/detail?acode=DI1001", null).getAsJsonObject("di").get("intro").getAsString());
        // The profile screen left behind must pick up the new intro itself; the wait covers its
        // asynchronous refresh.
        waitFor(() -> text(a, R.id.tv_master_desc).equals("英".repeat(50)));
    }

    @Test
    public void plansTabPagesByLastRefreshesAndOpensAPlan() {
        // Adds 20 copies of the first plan for DI1004, with planid 201 to 220 and at from -3001 to
        // -3020. The later counts show DI1004 then has 21 plans in all.
        JsonArray plans = server.data("plan").getAsJsonArray("plans");
        for (int i = 1; i <= 20; i++) {
            JsonObject p = plans.get(0).getAsJsonObject().deepCopy();
            p.addProperty("planid", 200 + i);
            p.addProperty("acode", "DI1004");
            p.addProperty("at", -3000 - i);
            p.addProperty("summary", "冷门方案第" + i + "篇");
            plans.add(p);
        }
        Activity a = openMaster("DI1004");
        // DI1004 has no intro, so the screen shows its default text.
        assertEquals("专家很懒，没有留下签名", text(a, R.id.tv_master_desc));
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // two header rows and the footer around the plans
        waitFor(() -> list.getAdapter().getItemCount() == 20 + 3);
        // Position 22 is the footer, the last of the 23 items, and reaching it loads the next
        // page.
        list.scrollToPosition(22);
        // The next page holds the one remaining plan: 21 plans plus 3 extra rows gives 24.
        waitFor(() -> list.getAdapter().getItemCount() == 21 + 3);
        ((IRecyclerView) list).setRefreshing(true);
        // A refresh reloads only the first page, so the count drops back to 20 + 3 and the extra
        // plan is gone.
        waitFor(() -> list.getAdapter().getItemCount() == 20 + 3);
        list.scrollToPosition(2);
        // Runs the main looper so the scrolled-to rows are laid out and a view holder exists at
        // position 2.
        waitFor(() -> true);
        started();
        // Position 2 is the first plan row, after the two header rows.
        click(list.findViewHolderForAdapterPosition(2).itemView);
        Intent intent = started();
        assertEquals(FG_PlanDetail.class.getName(), fragmentOf(intent));
        // The detail screen receives the whole plan, serialized under "plan" inside the
        // fragmentArgs bundle; its author must be the profile's expert.
        BN_DetailPlan plan = (BN_DetailPlan) intent.getBundleExtra("fragmentArgs").getSerializable("plan");
        assertEquals("DI1004", plan.getDi().getAcode());
    }

    @Test
    public void recordTabShowsTheStatistics() throws Exception {
        Activity a = openMaster("DI1001");
        ((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
        JsonObject st = get("/di/detail?acode=DI1001", null).getAsJsonObject("statistics");
        waitFor(() -> text(a, R.id.tv_hint_rate).length() > 0);
        assertEquals(st.get("latest7dayWonRate").getAsString(), text(a, R.id.tv_hint_rate));
        assertEquals(st.get("latest10pWonCount").getAsString(), text(a, R.id.tv_recommend_hit));
        // The 7-day status line joins the match count and the won count into one string.
        assertEquals(st.get("latest7dayCount").getAsInt() + "场，中" + st.get("latest7dayWonCount").getAsInt() + "场",
                text(a, R.id.tv_lastest_status_3));
        assertEquals(st.get("latest10pWonState").getAsString(), text(a, R.id.tv_record_preview_1));
        // latest10pState uses w and l; mapping them to the two result characters and stripping
        // everything else from the strip's texts checks that the last ten results appear in the
        // same order.
        String strip = st.get("latest10pState").getAsString().replace("w", "红").replace("l", "黑");
        assertEquals(strip, String.join("", visibleTexts(a.findViewById(R.id.ll_newest_10_data))).replaceAll("[^红黑]", ""));
    }
}
