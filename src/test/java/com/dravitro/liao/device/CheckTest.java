/*
 * Checks the device-scan result screen and the position-by-position camera check, each opened in a
 * container activity with an optional argument bundle. Scan results reach the screens as a JSON
 * list of DeviceItem saved under PREF_MAC_INFO, and check positions through AppDataManager. The
 * test registers itself on the default EventBus to catch HomeEvent posts. The camera flow goes
 * from the position grid through the permission request to the camera screen, and the main
 * looper's clock is advanced to see its timed close.
 */
package com.dravitro.liao.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.home.CameraCheckFragment;
import com.dravitro.liao.activity.home.CheckPositionFragment;
import com.dravitro.liao.activity.home.PreviewCameraFragment;
import com.dravitro.liao.activity.home.PreviewResultFragment;
import com.dravitro.liao.bean.eventtypes.HomeEvent;
import com.dravitro.liao.bean.mac.CheckPosition;
import com.dravitro.liao.bean.mac.MacDataItem;
import com.dravitro.liao.utils.AppDataManager;
import com.dravitro.liao.utils.GsonUtils;
import com.dravitro.liao.utils.PrefConstant;
import com.dravitro.liao.utils.PrefUtils;
import com.dravitro.liao.utils.network.networktools.subnet.DeviceItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 43–46: the device-scan result and the position-by-position camera check. */
public class CheckTest extends AppTestBase {

    private static AC_ContainFGBase open(Class<?> fragment, Bundle args) {
        // The overload taking a Bundle passes the fragment's arguments; null is passed where a
        // screen needs none.
        Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), fragment.getName(), "", args);
        return Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
    }

    /**
     * Builds and resumes the activity that the given screen last started.
     */
    private static AC_ContainFGBase next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A null company leaves mMacDataItem null, the state of a device whose vendor was not found.
     */
    private static DeviceItem device(String ip, String mac, String company) {
        DeviceItem item = new DeviceItem();
        item.ip = ip;
        item.mac = mac;
        if (company != null) {
            item.mMacDataItem = new MacDataItem();
            item.mMacDataItem.company = company;
        }
        return item;
    }

    /**
     * Filled only after the test registers itself on the default bus; AppTestBase clears that bus
     * before each test.
     */
    private final List<HomeEvent> homeEvents = new ArrayList<>();

    /**
     * EventBus delivers only to public methods marked with Subscribe on a registered object.
     */
    @Subscribe
    public void onEvent(HomeEvent event) {
        homeEvents.add(event);
    }

    @Test
    public void scanResultSortsSafeSuspiciousAndUnknown() {
        // Three devices, one per class the screen counts: one with a vendor, one with an empty MAC
        // and no vendor, one with a MAC but no vendor.
        List<DeviceItem> scan = new ArrayList<>();
        scan.add(device("192.168.1.2", "B8:27:EB:12:34:56", "Raspberry Pi Foundation"));
        scan.add(device("192.168.1.3", "", null));
        scan.add(device("192.168.1.4", "a4:5e:60:12:34:56", null));
        PrefUtils.save(PrefConstant.PREF_MAC_INFO, GsonUtils.toJson(scan));
        AC_ContainFGBase result = open(PreviewResultFragment.class, null);
        // Each of the three counters is expected to be 1, one device in each.
        assertEquals("1", text(result, R.id.tv_safe_count));
        assertEquals("1", text(result, R.id.tv_warn_count));
        assertEquals("1", text(result, R.id.tv_danger_count));
        assertEquals("风险较高，请排查", text(result, R.id.tv_hint));
        List<String> rows = visibleTexts(result.findViewById(R.id.lv_result));
        // Rows run from most to least risky: the MAC-only device first, then the empty-MAC device,
        // then the vendor device labelled with the first word of its company.
        assertEquals(List.of("疑似摄像头", "192.168.1.4", "未知设备", "192.168.1.3", "Raspberry", "192.168.1.2").toString(),
                rows.toString());
        result.findViewById(R.id.tv_check).performClick();
        assertEquals(CheckPositionFragment.class.getName(),
                shadowOf(result).getNextStartedActivity().getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME));
        // re-check asks for a new scan and leaves
        EventBus.getDefault().register(this);
        // The header's custom button posts TASKID_CHECK_REFRESH and closes the result screen.
        result.findViewById(R.id.lib_tv_head_custom).performClick();
        assertEquals(HomeEvent.TASKID_CHECK_REFRESH, homeEvents.get(0).taskId);
        assertTrue(result.isFinishing());

        // With only the vendor device saved, the hint switches to the low-risk text.
        PrefUtils.save(PrefConstant.PREF_MAC_INFO, GsonUtils.toJson(scan.subList(0, 1)));
        AC_ContainFGBase safe = open(PreviewResultFragment.class, null);
        assertEquals("风险较低，建议去排查", text(safe, R.id.tv_hint));
    }

    @Test
    public void checkingAPositionAsksCameraScansAndMarksIt() {
        // With no positions set, the screen builds its own list, expected to hold 8 entries.
        AppDataManager.getInstance().setPositions(null);
        AC_ContainFGBase positions = open(CheckPositionFragment.class, null);
        GridView grid = positions.findViewById(R.id.lv_position);
        assertEquals(8, grid.getAdapter().getCount());
        // Clicking the item at index 1 opens the preview for that position.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        AC_ContainFGBase preview = next(positions);
        // no camera permission yet: it is asked for, and granting it goes on to the check
        preview.findViewById(R.id.tv_check).performClick();
        // Robolectric records the permission request as a started activity with this action.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(preview).getNextStartedActivity().getAction());
        int code = shadowOf(preview).getLastRequestedPermission().requestCode;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // No permission dialog is shown, so the grant is set on the application and the result is
        // delivered by hand with the recorded request code.
        preview.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        AC_ContainFGBase camera = next(preview);
        assertTrue(preview.isFinishing());
        // The camera screen is titled with the name of the position clicked at index 1.
        assertEquals("电视", text(camera, R.id.lib_tv_head_title));

        camera.findViewById(R.id.tv_check).performClick();
        // The button text changes as soon as the check starts.
        assertEquals("检测中……", text(camera, R.id.tv_check));
        // The grid in the still-open positions activity marks only the checked item; item 0 stays
        // unchecked.
        waitFor(() -> "已检查".contentEquals(((TextView) grid.getChildAt(1).findViewById(R.id.tv_status)).getText()));
        assertEquals("未检查", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_status)).getText().toString());
        // Advances the looper clock: 6.5 s after the check the result view is fully shown and the
        // screen is still open, and after another second it is closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals(1f, camera.findViewById(R.id.tv_result).getAlpha(), 0f);
        assertTrue(!camera.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(camera.isFinishing());
    }

    @Test
    public void lastPositionCheckedShowsResultAndClosesTheCheck() {
        // Three positions with 0 and 1 already checked, so checking position 2 completes the set.
        List<CheckPosition> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            CheckPosition p = new CheckPosition();
            p.setId(i);
            p.setPosName("位置" + i);
            p.setStatus(i != 2);
            list.add(p);
        }
        AppDataManager.getInstance().setPositions(list);
        // An empty scan list lets the result screen open with nothing to show.
        PrefUtils.save(PrefConstant.PREF_MAC_INFO, "");
        AC_ContainFGBase result = open(PreviewResultFragment.class, null);
        // Both screens are opened first so the test can see that completing the set closes them.
        AC_ContainFGBase positions = open(CheckPositionFragment.class, null);
        assertEquals(3, ((GridView) positions.findViewById(R.id.lv_position)).getAdapter().getCount());
        // createBundle takes the position as JSON; position 2 is the last one unchecked.
        AC_ContainFGBase camera = open(CameraCheckFragment.class, CameraCheckFragment.createBundle(GsonUtils.toJson(list.get(2))));
        camera.findViewById(R.id.tv_check).performClick();
        // The completion dialog appears after the check runs on the looper, so this polls for it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(positions.isFinishing());
        // Confirming the dialog closes both the position grid and the scan result screen.
        assertTrue(result.isFinishing());
    }
}
