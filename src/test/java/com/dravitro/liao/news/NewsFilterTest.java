/*
 * Exercises the channel dialog that opens from the news tab's more button. Tapping a grid cell
 * switches the news pager to that channel and closes the dialog. A long-press drag from the first
 * cell onto the third reorders the channels, stores the order under CATE_JSON in the sugarBean
 * preferences, and reloads the tab in that order. openFilter first waits for a story title, so it
 * must run after the news tab has been opened.
 */
package com.dravitro.liao.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.customview.DragGrid;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Job 10: the channel dialog picks a channel; dragging reorders, saves and applies the order. */
public class NewsFilterTest extends AppTestBase {

    /**
     * Returns the dialog's channel grid once all three channel cells are laid out; both tests rely
     * on exactly three.
     */
    private DragGrid openFilter(MainActivity activity) {
        waitFor(() -> NewsHomeTest.texts(activity).contains("国家队集训名单出炉"));
        activity.findViewById(R.id.iv_more).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        DragGrid grid = dialog.findViewById(R.id.gv_catelogy);
        waitFor(() -> grid.getChildCount() == 3);
        return grid;
    }

    @Test
    public void pickChannel() {
        MainActivity activity = NewsHomeTest.openNewsTab();
        DragGrid grid = openFilter(activity);
        // A position and id of 2 pick the third channel, and the pager's current item must follow
        // it.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        waitFor(() -> NewsHomeTest.texts(activity).contains("老王说球：伦敦德比我看好主队"));
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_news_page)).getCurrentItem());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void dragReordersSavesAndApplies() {
        MainActivity activity = NewsHomeTest.openNewsTab();
        DragGrid grid = openFilter(activity);
        View first = grid.getChildAt(0);
        View last = grid.getChildAt(2);
        // Touch points are the centres of the first and last cells, in the grid's own coordinates,
        // because the events go straight to grid.dispatchTouchEvent.
        float x0 = first.getLeft() + first.getWidth() / 2f, y0 = first.getTop() + first.getHeight() / 2f;
        float x2 = last.getLeft() + last.getWidth() / 2f, y2 = last.getTop() + last.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // Holding the press past the long-press and tap timeouts, plus 100 ms of slack, lets the
        // grid start its drag before the move arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100));
        long now = SystemClock.uptimeMillis();
        // The move and the up events keep the down time as their gesture start and land on the
        // last cell, so the first channel is dropped at the end.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_MOVE, x2, y2, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(down, now, MotionEvent.ACTION_UP, x2, y2, 0));

        // An empty default makes a missing key fail the check: each indexOf gives -1, and -1 < -1
        // is false.
        String saved = NewsHomeTest.sugarBean().getString("CATE_JSON", "");
        assertTrue(saved, saved.indexOf("彩市") < saved.indexOf("专家") && saved.indexOf("专家") < saved.indexOf("足球"));
        // the news tab reloads in the new order
        waitFor(() -> {
            List<String> t = NewsHomeTest.texts(activity);
            // The first check keeps the wait going until the channel names are on screen at all,
            // because indexOf is -1 before then.
            return t.indexOf("彩市") >= 0 && t.indexOf("彩市") < t.indexOf("专家") && t.indexOf("专家") < t.indexOf("足球");
        });
    }
}
