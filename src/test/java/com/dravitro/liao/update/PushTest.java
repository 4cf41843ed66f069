/*
 * Sends broadcasts to the app's push receiver the way the push SDK would, then checks what
 * follows: stored registration ids, device reports to the server, relayed broadcasts, posted
 * notifications and the activity a tapped notification opens. push delivers each intent straight
 * to PushMessageReceiver and idles the main looper, so work the receiver posts to the main thread
 * is done when it returns. broadcast returns the latest intent the app itself sent with a given
 * action. setUp clears Utils_Notification's static instance before each test, so every test builds
 * it against its own application and notification manager.
 */
package com.dravitro.liao.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.activity.MainActivity;
import com.dravitro.liao.activity.WebViewContainBaseActivity;
import com.dravitro.liao.activity.master.FG_MasterDetail;
import com.dravitro.liao.h5.ui.activity.home.FG_WebviewPage;
import com.dravitro.liao.utils.Utils_Notification;
import com.dravitro.liao.utils.jpush.OpenClickActivity;
import com.dravitro.liao.utils.jpush.PushMessageReceiver;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import cn.jpush.android.service.JPushMessageReceiver;

/** Jobs 55–58 and 68: what the push SDK delivers, and the local notifications it leads to. */
public class PushTest extends AppTestBase {

    /**
     * Fetched afresh in setUp because Robolectric gives each test a new application.
     */
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // a process-wide singleton bound to the first context it was given
        Field f = Utils_Notification.class.getDeclaredField("instance");
        f.setAccessible(true);
        // The target is null because the field is static; clearing it makes the next getInstance
        // call bind to this test's application.
        f.set(null, null);
    }

    /** A push as the SDK hands it to the app's receiver. */
    private void push(Intent intent) {
        // setClass makes the broadcast explicit, so only the app's receiver gets it.
        app.sendBroadcast(intent.setClass(app, PushMessageReceiver.class));
        // Idling the main looper delivers the broadcast and runs whatever the receiver posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent broadcast(String action) {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Walks backward so the most recent matching broadcast wins when an action was sent more
        // than once; returns null when none matches.
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (action.equals(sent.get(i).getAction())) {
                return sent.get(i);
            }
        }
        return null;
    }

    @Test
    public void registrationStoresTheIdAndReportsTheDevice() {
        loginAs("13800000001");
        // This command result carries no message, so only the registration broadcast that follows
        // supplies an id.
        push(new Intent(JPushMessageReceiver.ACTION_COMMAND_RESULT).putExtra(JPushMessageReceiver.EXTRA_CMD, 2005));
        push(new Intent(JPushMessageReceiver.ACTION_REGISTRATION_ID).putExtra(JPushMessageReceiver.EXTRA_REGISTRATION_ID, "reg-1"));
        // The id is stored before the receiver returns, so it is read at once; the server report
        // below is asynchronous and is waited for.
        assertEquals("reg-1", app.getSharedPreferences("jpushInfo", Context.MODE_PRIVATE).getString("S_REGISTRATION_ID", ""));
        // Registration is also relayed as a local broadcast under this action.
        assertTrue(broadcast("com.jiguang.demo.register") != null);
        JsonObject user = server.users.get("13800000001");
        // The device record appears on the server only once the report has been answered.
        waitFor(() -> user.has("device"));
        assertEquals("reg-1", user.getAsJsonObject("device").get("pushDeviceCode").getAsString());
        // The report also names the platform, which must be official.
        assertEquals("official", user.getAsJsonObject("device").get("platform").getAsString());

        // the id that a later command result brings replaces it
        push(new Intent(JPushMessageReceiver.ACTION_COMMAND_RESULT).putExtra(JPushMessageReceiver.EXTRA_CMD, 2005)
                .putExtra(JPushMessageReceiver.EXTRA_MESSAGE, "reg-2"));
        // Polls until the id carried by the later command result overwrites the stored device
        // code.
        waitFor(() -> "reg-2".equals(user.getAsJsonObject("device").get("pushDeviceCode").getAsString()));
    }

    @Test
    public void customMessageIsRelayed() {
        push(new Intent(JPushMessageReceiver.ACTION_MESSAGE_RECEIVED).putExtra(JPushMessageReceiver.EXTRA_MESSAGE, "进球了"));
        // The message body is relayed unchanged in the msg extra of a local broadcast.
        assertEquals("进球了", broadcast("com.jiguang.demo.message").getStringExtra("msg"));
    }

    private Intent actionClick(String inner) {
        // The payload string goes under m inside a JSON object, so the receiver has to parse two
        // JSON layers; an empty inner string still gives a well-formed outer object.
        JsonObject extra = new JsonObject();
        extra.addProperty("m", inner);
        // The extra keys are spelled exactly as the receiver reads them, NOTIFIACATION included.
        return new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_CLICK_ACTION)
                .putExtra("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA", "my_extra1")
                .putExtra("cn.jpush.android.TITLE", "赛事提醒")
                .putExtra("cn.jpush.android.MESSAGE", "比赛即将开始")
                .putExtra("cn.jpush.android.EXTRA", extra.toString());
    }

    /** The click target of the one notification that the push posted. */
    private Intent target(String inner) {
        // Clearing first makes get(0) the notification this push posted; if the push posts none,
        // get(0) throws.
        notifications.cancelAll();
        push(actionClick(inner));
        // Unwraps the PendingIntent through its shadow to read the intent it would fire.
        return shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
    }

    @Test
    public void actionButtonPostsANotificationLeadingToThePushedTarget() {
        // Type 6 with no mid opens the main screen on its news list; with a mid it opens that
        // expert's detail page.
        Intent list = target("{\"type\":\"6\"}");
        assertEquals(MainActivity.class.getName(), list.getComponent().getClassName());
        assertTrue(list.getBooleanExtra(MainActivity.BACK_TO_NEW_LIST, false));

        Intent expert = target("{\"type\":\"6\",\"mid\":\"DI1002\"}");
        assertEquals(FG_MasterDetail.class.getName(), expert.getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME));
        assertEquals("DI1002", expert.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getString("masterId"));

        // Type 7 opens the code field as a web page hosted in the web-view activity.
        Intent page = target("{\"type\":\"7\",\"code\":\"http://127.0.0.1:18080/h5/fxRule.html\"}");
        assertEquals(WebViewContainBaseActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(FG_WebviewPage.class.getName(), page.getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME));
        assertEquals("http://127.0.0.1:18080/h5/fxRule.html", page.getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS).getString("content"));

        // Type 8 returns to the home tab of the main screen.
        assertTrue(target("{\"type\":\"8\"}").getBooleanExtra(MainActivity.BACK_TO_HOME, false));

        // an unknown type still notifies, with nothing to open; a broken body does not
        assertNull(target("{\"type\":\"9\"}").getComponent());
        notifications.cancelAll();
        // Three bad bodies follow: the inner payload is not JSON, EXTRA is missing, and EXTRA
        // itself is not JSON.
        push(actionClick("{broken"));
        Intent bare = actionClick("");
        bare.removeExtra("cn.jpush.android.EXTRA");
        push(bare);
        push(actionClick("").putExtra("cn.jpush.android.EXTRA", "m=1"));
        // None of the three may post, so the count stays at zero after cancelAll.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void notificationsFollowTheSettingsAndAreCleared() {
        // After the reset in setUp this builds a fresh instance bound to this test's application.
        Utils_Notification utils = Utils_Notification.getInstance(app);
        utils.showNotification("other", "标题", "内容", null);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // With no settings saved, sound and vibration are both on, and a tag other than IM goes to
        // the push channel.
        assertEquals(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, shown.defaults);
        assertEquals("push", shown.getChannelId());
        utils.showNotification(Utils_Notification.tag_im, "标题", "内容", null);
        utils.showNotification(Utils_Notification.tag_im, "标题", "内容", null);
        utils.clearAll();
        // Three posts were made; whether or not the two IM posts share an id, clearAll must leave
        // exactly one notification.
        assertEquals(1, shadowOf(notifications).size());

        notifications.cancelAll();
        // The sound and vibration switches are read from the sugarBean preferences file.
        SharedPreferences settings = app.getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
        settings.edit().putBoolean("newMessage_sound", false).putBoolean("newMessage_vibration", false).commit();
        utils.showNotification(Utils_Notification.tag_im, "标题", "内容", null);
        Notification quiet = shadowOf(notifications).getAllNotifications().get(0);
        // With both switches off, the notification carries no default sound or vibration.
        assertEquals(0, quiet.defaults);
        // from API 26 the channel decides
        assertNull(notifications.getNotificationChannel(quiet.getChannelId()).getSound());
        // The channel carries no sound and no vibration either.
        assertFalse(notifications.getNotificationChannel(quiet.getChannelId()).shouldVibrate());

        // Each switch is turned off alone and removed again afterwards; the count stays at 1, the
        // quiet notification from above, because the type 8 push must post nothing while either
        // switch is off.
        for (String off : new String[]{"newMessage_remind", "newMessage_exit"}) {
            settings.edit().putBoolean(off, false).commit();
            push(actionClick("{\"type\":\"8\"}"));
            assertEquals(1, shadowOf(notifications).size());
            settings.edit().remove(off).commit();
        }
    }

    @Test
    public void tappedNotificationOpensItsLinkAndCloses() {
        // The payload names its link under n_extras.scheme.
        Intent tap = new Intent(app, OpenClickActivity.class).putExtra("JMessageExtra",
                "{\"n_title\":\"资讯\",\"n_extras\":{\"scheme\":\"native://news?id=0\"}}");
        // Only create() runs: the activity must open the link and finish within onCreate.
        ActivityController<OpenClickActivity> c = Robolectric.buildActivity(OpenClickActivity.class, tap).create();
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(MainActivity.BACK_TO_NEW_LIST, false));
        assertTrue(c.get().isFinishing());

        // no payload, or one without a link, opens nothing
        for (Intent empty : new Intent[]{new Intent(app, OpenClickActivity.class),
                new Intent(app, OpenClickActivity.class).putExtra("JMessageExtra", "{\"n_title\":\"资讯\"}")}) {
            OpenClickActivity a = Robolectric.buildActivity(OpenClickActivity.class, empty).create().get();
            assertNull(shadowOf(a).getNextStartedActivity());
            assertTrue(a.isFinishing());
        }
    }
}
