/*
 * Runs the app's update flow against the version record on the test server. MainActivity checks
 * for an update a second after it starts, and UpdateManager then shows a dialog whose update
 * button starts NotificationService. That service downloads the package, broadcasts its progress
 * in percent and launches the installer, while TranslucentActivity displays the progress. The
 * check writes the offered version to the sugarBean preferences, which the helpers poll to know
 * the answer has arrived; publish must rewrite the server record before the app asks.
 */
package com.dravitro.liao.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.upgrade.NotificationService;
import com.dravitro.liao.upgrade.TranslucentActivity;
import com.dravitro.liao.upgrade.UpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipInputStream;

/** Job 54: the update check (automatic and manual), its dialog, the download and the install. */
public class UpdateTest extends AppTestBase {

    private Application app;

    @Before
    public void freshManager() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the manager is a process-wide singleton that keeps its last dialog
        Field f = UpdateManager.class.getDeclaredField("mUpdateManager");
        f.setAccessible(true);
        // The target is null because the field is static; the next use builds a manager with no
        // dialog left from an earlier test.
        f.set(null, null);
    }

    /** MainActivity as the launcher starts it, 1 s on (when it checks for an update). */
    private MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main-thread clock one second so that the delayed update check runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return main;
    }

    private Dialog waitForDialog() {
        // isShowing is checked too, since the latest dialog may be one that has already been
        // dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private void waitForAnswer() {
        // versionName_v is written once the version answer is handled, whether or not a dialog
        // follows.
        waitFor(() -> prefs().contains("versionName_v"));
    }

    private android.content.SharedPreferences prefs() {
        return app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
    }

    private void publish(String version, boolean force) {
        // Changes the server's record in place, so it must run before startMain makes the app ask.
        server.data("system").getAsJsonObject("version").addProperty("version", version);
        server.data("system").getAsJsonObject("version").addProperty("force", force);
    }

    @Test
    public void automaticCheckDownloadsAndInstallsTheNewVersion() throws Exception {
        startMain();
        Dialog dialog = waitForDialog();
        assertTrue(String.join("|", visibleTexts(dialog.getWindow().getDecorView())).contains("比分直播更流畅"));
        // With no publish call, the server offers 9.9.0.
        assertEquals("9.9.0", prefs().getString("versionName_v", ""));
        dialog.findViewById(R.id.updateBtn).performClick();
        // The update button closes the dialog before the download begins.
        assertFalse(dialog.isShowing());

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // The service is built by hand from the recorded intent; startCommand starts the download
        // and opens the progress screen.
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1).get();
        Intent progress = shadowOf(app).getNextStartedActivity();
        assertEquals(TranslucentActivity.class.getName(), progress.getComponent().getClassName());

        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update/9.9.0.apk");
        // The completion flag is a preferences key whose name comes from a string resource.
        waitFor(() -> prefs().getBoolean(app.getString(R.string.download_complete_flag), false));
        try (ZipInputStream zip = new ZipInputStream(Files.newInputStream(apk.toPath()))) {
            // The downloaded file must be the zip the server served, whose first entry is
            // UPDATE.txt.
            assertEquals("UPDATE.txt", zip.getNextEntry().getName());
        }
        // the service stops itself once it has installed and sent 100
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        // The installer is handed the file through the app's FileProvider authority, not as a file
        // path.
        assertEquals("content://com.dravitro.liao.fileProvider/update/9.9.0.apk", install.getData().toString());

        // Gathers every progress broadcast; -1 marks one that has no result extra, and the last
        // one must be 100.
        List<Integer> percents = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.qiangzhi_update".equals(i.getAction()))
                .map(i -> i.getIntExtra("result", -1)).collect(Collectors.toList());
        assertEquals(100, (int) percents.get(percents.size() - 1));

        // the progress screen shows the percent the service broadcasts
        TranslucentActivity screen = Robolectric.buildActivity(TranslucentActivity.class, progress).setup().get();
        // The screen listens for the same action the service uses, so a hand-made broadcast of 42
        // must appear as 42%.
        Intent some = new Intent("com.android.qiangzhi_update").putExtra("result", 42);
        app.sendBroadcast(some);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(visibleTexts(download.getWindow().getDecorView()).contains("42%"));
        download.dismiss();

        // a finished download installs at once on the next "update"
        startMain();
        waitForDialog().findViewById(R.id.updateBtn).performClick();
        // No service starts again: with the completion flag set, the update button goes straight
        // to the installer.
        assertEquals(null, shadowOf(app).peekNextStartedService());
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void cancelIsRememberedByTheAutomaticCheckOnly() {
        startMain();
        waitForDialog().findViewById(R.id.cancelBtn).performClick();
        // Cancel stores the offered version under the versionName key.
        assertEquals("9.9.0", prefs().getString(app.getString(R.string.versionName), ""));

        // Removing the marker lets waitForAnswer notice the next check's answer.
        prefs().edit().remove("versionName_v").commit();
        MainActivity main = startMain();
        waitForAnswer();
        // The automatic check now skips the version that was cancelled.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        main.findViewById(R.id.ll_tab_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The manual check ignores the remembered cancel and still offers the dialog with its
        // cancel button.
        main.findViewById(R.id.ll_update).performClick();
        assertTrue(waitForDialog().findViewById(R.id.cancelBtn).isShown());
    }

    @Test
    public void forcedUpdateHasNoCancelAndCannotBeDismissed() {
        publish("9.9.1", true);
        // Marking 9.9.1 as already cancelled shows that a forced update is offered anyway.
        prefs().edit().putString(app.getString(R.string.versionName), "9.9.1").commit();
        startMain();
        Dialog dialog = waitForDialog();
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelBtn).getVisibility());
        // Back must not dismiss a forced dialog.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.dismiss();
    }

    @Test
    public void manualCheckWithNothingNewerSaysSo() {
        // 1.0.0 must count as no newer than the installed version.
        publish("1.0.0", false);
        MainActivity main = startMain();
        main.findViewById(R.id.ll_tab_4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_update).performClick();
        waitFor(() -> "暂无版本更新～".equals(ShadowToast.getTextOfLatestToast()));
        // No dialog was created at all during this test.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
