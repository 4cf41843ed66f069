/*
 * Opens app fragments inside the AC_ContainFGBase host and checks the Wi-Fi and level hint
 * dialogs, the tutorial video list, the ID-card keypad and the home banner carousel. The keypad
 * test registers the test instance on EventBus, and onEvent turns each ET_PersonSpecailLogic into
 * a string in keys, so the order of key presses can be asserted. Banners subclasses FG_HomeBanner
 * to feed it banner items and read its refresh-complete flag. Dialogs, server answers and images
 * arrive asynchronously, so each step waits on a condition before acting.
 */
package com.dravitro.liao.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.hint.VideoHintFragment;
import com.dravitro.liao.activity.home.FG_HomeBanner;
import com.dravitro.liao.activity.home.LevelIntroDialog;
import com.dravitro.liao.activity.home.WifiHintDialog;
import com.dravitro.liao.activity.my.FG_KeyBoard_Dialog;
import com.dravitro.liao.activity.my.UserMethodFragment;
import com.dravitro.liao.bean.eventtypes.ET_HomeBannerSpecialLogic;
import com.dravitro.liao.bean.eventtypes.ET_PersonSpecailLogic;
import com.dravitro.liao.bean.op.BN_OpVo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 47–49 and 53: the hint dialogs, the tutorial videos and the ID-card keypad. */
public class ScreensTest extends AppTestBase {

    /**
     * Builds the host intent from the fragment's class name and runs the activity through setup,
     * so the fragment's views exist when this returns.
     */
    private static AC_ContainFGBase open(Class<?> fragment) {
        Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), fragment.getName(), "");
        return Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
    }

    /**
     * JUnit creates a fresh instance for each test, so this list starts empty in every test.
     */
    private final List<String> keys = new ArrayList<>();

    @Subscribe
    public void onEvent(ET_PersonSpecailLogic event) {
        // Each typed key becomes its input text, delete becomes "delete", close becomes "close".
        // Any other task id records "?", which makes the list assertion fail.
        keys.add(event.taskId == ET_PersonSpecailLogic.TASKID_UPDATE_IDCARD_INPUT ? event.input
                : event.taskId == ET_PersonSpecailLogic.TASKID_DELETE_IDCARD ? "delete"
                : event.taskId == ET_PersonSpecailLogic.TASKID_ID_CARD_CLOSE ? "close" : "?");
    }

    @Test
    public void wifiHintOpensWifiSettingsAndLevelIntroCloses() {
        AC_ContainFGBase host = open(UserMethodFragment.class);
        WifiHintDialog.newInstance().show(host.getSupportFragmentManager(), WifiHintDialog.TAG);
        // A DialogFragment's show commits a transaction, so its Dialog appears only after the main
        // looper runs.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog wifi = ShadowDialog.getLatestDialog();
        wifi.findViewById(R.id.tv_ok).performClick();
        waitFor(() -> !wifi.isShowing());
        // getNextStartedActivity also removes the intent from the queue. That is why the null
        // check at the end of this test sees only what the intro dialog started.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(host).getNextStartedActivity().getAction());

        LevelIntroDialog.newInstance().show(host.getSupportFragmentManager(), LevelIntroDialog.TAG);
        // Waits until the latest dialog is a new one, not the Wi-Fi dialog that is still recorded.
        waitFor(() -> ShadowDialog.getLatestDialog() != wifi);
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro.isShowing());
        intro.findViewById(R.id.tv_sure).performClick();
        waitFor(() -> !intro.isShowing());
        // Closing the level intro starts no activity.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void tutorialVideosListTheServersVideos() {
        AC_ContainFGBase videos = open(VideoHintFragment.class);
        View root = videos.findViewById(android.R.id.content);
        // The titles come from the stub server's answer, so the test waits for one to appear
        // before reading texts.
        waitFor(() -> visibleTexts(root).contains("3个办法教你找出隐藏的摄像头"));
        List<String> texts = visibleTexts(root);
        // Relies on visibleTexts listing this value directly after the title inside the same row.
        assertEquals("1.2万", texts.get(texts.indexOf("3个办法教你找出隐藏的摄像头") + 1));
        assertTrue(texts.contains("入住酒店先做这几件事"));
    }

    @Test
    public void idCardKeypadPostsEachKey() {
        // Registered before the keypad opens, so no key event is missed.
        EventBus.getDefault().register(this);
        AC_ContainFGBase host = open(UserMethodFragment.class);
        FG_KeyBoard_Dialog keypad = new FG_KeyBoard_Dialog();
        keypad.setArguments(FG_KeyBoard_Dialog.createBundle(""));
        keypad.show(host.getSupportFragmentManager(), "keyboard");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.kb_key_7).performClick();
        dialog.findViewById(R.id.kb_key_0).performClick();
        // The X key posts an upper-case "X".
        dialog.findViewById(R.id.kb_key_x).performClick();
        dialog.findViewById(R.id.kb_key_delete).performClick();
        // Dismissing the keypad posts the close event, which is the last entry expected below.
        keypad.dismiss();
        waitFor(() -> !dialog.isShowing());
        assertEquals(List.of("7", "0", "X", "delete", "close"), keys);
    }

    /** FG_HomeBanner as a screen that has its banners hands them on. */
    public static class Banners extends FG_HomeBanner {
        /**
         * Wraps each cover URL in a BN_OpVo with a native task link and hands the list to
         * showHomeBanners, as a loaded answer would.
         */
        void show(String... covers) {
            List<BN_OpVo> vos = new ArrayList<>();
            for (String cover : covers) {
                BN_OpVo vo = new BN_OpVo();
                vo.setCover(cover);
                vo.setBoot("native://task");
                vos.add(vo);
            }
            showHomeBanners(vos);
        }

        /**
         * Exposes the fragment's isPostRefreshComplete flag, which the load-finish event is
         * expected to set.
         */
        boolean refreshFinished() {
            return isPostRefreshComplete;
        }
    }

    @Test
    public void bannerShowsAndScrollsByItself() {
        AC_ContainFGBase host = open(Banners.class);
        Banners banners = (Banners) host.getSupportFragmentManager().getFragments().get(0);
        banners.show("http://127.0.0.1:18080/img/banner_1.png", "http://127.0.0.1:18080/img/banner_2.png");
        // the first picture that arrives shows the carousel
        waitFor(() -> host.findViewById(R.id.rlScrlooView).getVisibility() == View.VISIBLE);
        // The carousel container's first child holds the ViewPager as its own first child. This
        // depends on the layout's nesting.
        ViewGroup slides = (ViewGroup) ((ViewGroup) host.findViewById(R.id.rlScrlooView)).getChildAt(0);
        ViewPager pager = (ViewPager) slides.getChildAt(0);
        int first = pager.getCurrentItem();
        // Advances the main looper's clock by 5.1 seconds. The assertion expects the pager to step
        // exactly once in that time, for example from item 1 to item 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        assertEquals(first + 1, pager.getCurrentItem());
    }

    @Test
    public void bannerBackFromTheBackStackStillHearsLoadFinish() {
        AC_ContainFGBase host = open(Banners.class);
        Banners banners = (Banners) host.getSupportFragmentManager().getFragments().get(0);
        // Replacing the fragment and adding the change to the back stack tears down its view. The
        // idle runs the commit, and the pop brings the same instance back.
        host.getSupportFragmentManager().beginTransaction().replace(banners.getId(), new Fragment()).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();
        host.getSupportFragmentManager().popBackStackImmediate();
        // The event goes out after the return from the back stack, so the flag shows the fragment
        // still receives it after its view was rebuilt.
        EventBus.getDefault().post(new ET_HomeBannerSpecialLogic(ET_HomeBannerSpecialLogic.TASKID_LOAD_FINISH));
        assertTrue(banners.refreshFinished());
    }
}
