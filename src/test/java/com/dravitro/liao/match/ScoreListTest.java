package com.dravitro.liao.match;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 13: the five score pages, the live poll with its goal mark, and the poll stopping while the tab is hidden. */
public class ScoreListTest extends AppTestBase {

    static MainActivity openScores() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.ll_tab_3).performClick();
        return activity;
    }

    /** what the current page shows */
    static List<String> texts(MainActivity activity) {
        View page = current(activity);
        return page == null ? List.of() : visibleTexts(page);
    }

    static View current(MainActivity activity) {
        ViewPager pager = activity.findViewById(R.id.vp_game_page);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    static void page(MainActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.vp_game_page)).setCurrentItem(index, false);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void fivePagesListWhatTheirNamesSay() {
        MainActivity activity = openScores();
        // 即时: live and upcoming matches, grouped by day under a header row
        waitFor(() -> texts(activity).contains("巴黎圣日耳曼"));
        List<String> t = texts(activity);
        assertTrue(t.get(0), t.get(0).matches("\\d{4}-\\d\\d-\\d\\d\\(\\d+场\\)"));
        assertTrue(t.containsAll(List.of("上海海港", "1:1", "巴黎圣日耳曼", "0:0")));
        assertFalse(t.contains("曼城"));
        // 推荐: matches with expert plans
        page(activity, 1);
        waitFor(() -> texts(activity).contains("2条推荐"));
        assertFalse(texts(activity).contains("上海海港"));
        // 赛程: matches still to begin
        page(activity, 2);
        waitFor(() -> texts(activity).contains("马德里竞技"));
        assertFalse(texts(activity).contains("巴黎圣日耳曼"));
        // 完场: finished matches, the latest first
        page(activity, 3);
        waitFor(() -> texts(activity).contains("皇家马德里"));
        assertTrue(texts(activity).indexOf("皇家马德里") < texts(activity).indexOf("曼城"));
        assertFalse(texts(activity).contains("阿森纳"));
        // 关注: nothing for a guest
        page(activity, 4);
        waitFor(() -> texts(activity).size() > 0);
        assertFalse(texts(activity).contains("阿森纳"));
    }

    @Test
    public void aLivePageLeftBehindSchedulesNothing() {
        MainActivity activity = openScores();
        waitFor(() -> texts(activity).contains("巴黎圣日耳曼"));
        // from 赛程 the pager keeps only its neighbours: the live page (即时) is taken down
        page(activity, 2);
        idle(10000);
        List<String> lines = new ArrayList<>();
        Looper.getMainLooper().dump(lines::add, "");
        String queued = String.join("\n", lines);
        assertFalse(queued, queued.contains("FG_Football_Score_List"));
    }

    @Test
    public void pollMergesScoresMarksGoalAndStopsWhenHidden() {
        MainActivity activity = openScores();
        waitFor(() -> texts(activity).contains("巴黎圣日耳曼"));
        assertTrue(texts(activity).containsAll(List.of("0:0", "38")));
        View psg = com.dravitro.liao.news.NewsListTest.findText(current(activity), "巴黎圣日耳曼");
        View row = psg;
        while (row.getId() != R.id.ll_score_root) {
            row = (View) row.getParent();
        }
        View psgRow = row;
        row = com.dravitro.liao.news.NewsListTest.findText(current(activity), "上海海港");
        while (row.getId() != R.id.ll_score_root) {
            row = (View) row.getParent();
        }
        View otherRow = row;
        int plain = ((ColorDrawable) psgRow.getBackground()).getColor();
        // the first poll brings 39' 1:0: a home goal, marked on the row for 8 s
        idle(5000);
        waitFor(() -> texts(activity).containsAll(List.of("1:0", "39'")));
        assertTrue(plain != ((ColorDrawable) psgRow.getBackground()).getColor());
        // 73' 1:1 brings no goal
        assertTrue(texts(activity).contains("73'"));
        assertEquals(plain, ((ColorDrawable) otherRow.getBackground()).getColor());
        idle(8200);
        assertEquals(plain, ((ColorDrawable) psgRow.getBackground()).getColor());

        // (a second poll went out at 10 s: 41') hidden for 20 s: no poll, so the one after
        // showing brings the next step
        activity.findViewById(R.id.ll_tab_1).performClick();
        idle(20000);
        activity.findViewById(R.id.ll_tab_3).performClick();
        idle(5000);
        waitFor(() -> texts(activity).contains("44'"));
    }
}
