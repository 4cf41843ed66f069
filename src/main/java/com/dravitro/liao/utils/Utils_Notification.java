/*
 * Posts message notifications with a custom layout and keeps the ids of those posted under tag_im
 * so they can be cancelled together; static helpers check whether the app is in the foreground.
 * One instance is created lazily by getInstance and holds the context, NotificationManager, time
 * formatter and id list for the life of the process. showNotification reads the message switches
 * from the APP_INFO preferences, registers a channel matching the current sound and vibration
 * settings on API 26+, builds and posts the notification, and records its id when the tag is
 * tag_im. cancelNotifications and clearAll later cancel exactly those recorded ids and empty the
 * list.
 */
package com.dravitro.liao.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.common.android.library_common.logutil.DebugLog;
import com.dravitro.liao.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * 消息通知类
 */
public class Utils_Notification {


    private SimpleDateFormat sdf;
    private NotificationManager mNotificationManager;
    private Context context;
    /**
     * Holds the ids posted under tag_im; showNotification adds to it and cancelNotifications
     * empties it.
     */
    private List<Integer> imNotiIds = null;
    private static Utils_Notification instance;

    /**
     * Gets a new random value each time the process starts, so this tag does not match
     * notifications posted in an earlier run.
     */
    public static final String tag_im = UUID.randomUUID().toString();

    private Utils_Notification(Context context) {
        this.context = context;
        this.mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        imNotiIds = new ArrayList<>();
        sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    public static Utils_Notification getInstance(Context context) {
        // The first context passed is kept for all later calls; once the instance exists, later
        // arguments are ignored.
        if (instance == null) {
            synchronized (Utils_Notification.class){
                if(instance==null)
                    instance = new Utils_Notification(context);
            }
        }
        return instance;
    }

    /**
     * Runs before every post on API 26+, where a notification must name a channel and the channel,
     * not the notification's defaults, decides sound and vibration. A channel keeps the sound and
     * vibration it was created with, so each pair of settings has its own id: "push" when both
     * are on.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(String id, String name, int importance, boolean sound, boolean vibrate) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        if (!sound) {
            channel.setSound(null, null);
        }
        channel.enableVibration(vibrate);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }

    /**
     * 显示通知栏，一般用于显示会话信息
     *
     * @param tag           通知的标识 不能为空
     * @param contentTitle  通知的标题
     * @param contentText   通知的内容
     * @param clickIntent   点击通知栏时跳转的页面，为空时使用一个空的 Intent
     */
    public void showNotification(String tag, String contentTitle, String contentText, Intent clickIntent) {
            // 是否开启新消息提醒
            if (!(context.getSharedPreferences(FinalData.APP_INFO, Context.MODE_PRIVATE).getBoolean("newMessage_remind", true))) {
                return;
            }
            if (!context.getSharedPreferences(FinalData.APP_INFO, Context.MODE_PRIVATE).getBoolean("newMessage_exit", true)) {
                return;
            }
            if (!context.getSharedPreferences(FinalData.APP_INFO, Context.MODE_PRIVATE).getBoolean("newMessage_exit", true)) {
                return;
            }
        // By this point both newMessage_remind and newMessage_exit are true or unset. If either is
        // set to false, the call ends before anything is built.
        Notification notification;
        // API 26+ builds with the channel id; older versions use the deprecated constructor with
        // the message title as ticker text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean sound = context.getSharedPreferences(FinalData.APP_INFO, Context.MODE_PRIVATE).getBoolean("newMessage_sound", true);
            boolean vibrate = context.getSharedPreferences(FinalData.APP_INFO, Context.MODE_PRIVATE).getBoolean("newMessage_vibration", true);
            // Sound only gives push_sound, vibration only gives push_vibrate, and neither gives
            // push_. The channel name shown is "push" in every case.
            String channelId = sound && vibrate ? "push" : "push_" + (sound ? "sound" : "") + (vibrate ? "vibrate" : "");
            createNotificationChannel(channelId, "push",
                    NotificationManager.IMPORTANCE_HIGH, sound, vibrate);
             // The builder sets no title or text; they come from the custom view set below.
             notification = new Notification.Builder(context, channelId)
                    .setSmallIcon(R.drawable.app_icon)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    .build();
        } else{
            notification = new Notification(R.drawable.app_icon, contentTitle, System.currentTimeMillis());
        }


        // Before API 26 these defaults drive sound and vibration.
        if (context.getSharedPreferences(FinalData.APP_INFO, Context.MODE_PRIVATE).getBoolean("newMessage_sound", true))
            notification.defaults |= Notification.DEFAULT_SOUND;

        if (context.getSharedPreferences(FinalData.APP_INFO, Context.MODE_PRIVATE).getBoolean("newMessage_vibration", true))
            notification.defaults |= Notification.DEFAULT_VIBRATE;

        // The title, text and posting time (as HH:mm in the device locale) fill the
        // notification_view layout, which replaces the standard content.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_view);
        views.setImageViewResource(R.id.notification_large_icon, R.drawable.ic_launcher);
        views.setTextViewText(R.id.notification_title, contentTitle);
        views.setTextViewText(R.id.notification_text, contentText);
        views.setTextViewText(R.id.notification_time, sdf.format(new Date()));

        notification.contentView = views;
        // This is the current time in milliseconds truncated to int. Together with the random
        // action set below, it keeps each PendingIntent separate, so FLAG_UPDATE_CURRENT does not
        // overwrite another notification's intent extras.
        int requestCode = (int) System.currentTimeMillis();
        if(clickIntent!=null){
            clickIntent.setAction(UUID.randomUUID().toString());
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    requestCode,clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = pendingIntent;
        }else{
            // Without a click intent, an empty intent with the same flags is used, so the
            // notification always carries a content intent.
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(UUID.randomUUID().toString());
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    requestCode, intent,PendingIntent.FLAG_UPDATE_CURRENT);
            notification.contentIntent = pendingIntent;
        }

        //通知的id
        int id = UUID.randomUUID().hashCode();
        // The id is the hash of a random UUID. Only ids under tag_im are recorded, so
        // cancelNotifications can remove only those.
        if(tag.equals(tag_im))
            imNotiIds.add(id);

        // Tag and id together identify the notification, so cancel must pass both.
        mNotificationManager.notify(tag, id, notification);

    }

    /**
     * 取消相关通知
     */
    public void cancelNotifications(String tag) {
        List<Integer> ids = null;
        // tag must be non-null. Any tag other than tag_im leaves ids null, and the call does
        // nothing.
        if(tag.equals(tag_im))
            ids = imNotiIds;

        if (ids != null) {
            for (int i = 0, size = ids.size(); i < size; i++) {
                mNotificationManager.cancel(tag, ids.get(i));
            }
            // Because the list is emptied after cancelling, a second call cancels nothing.
            ids.clear();
        }
    }

    /**
     * 清空所有通知
     */
    public void clearAll() {
       cancelNotifications(tag_im);
    }

    /**
     * Logs the top task's activity class and the label of the app that owns it. It throws if no
     * task is returned or if the package cannot be found.
     */
    public void checkAppIsRunning() throws Exception {
        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo runningTaskInfo = activityManager
                .getRunningTasks(1).get(0);
        String packageName = runningTaskInfo.topActivity.getPackageName();
        PackageManager packageManager = context.getPackageManager();
        ApplicationInfo applicationInfo = packageManager.getPackageInfo(
                packageName, 0).applicationInfo;
        String appName = applicationInfo.loadLabel(packageManager).toString();
        DebugLog.v("#### ->" + runningTaskInfo.topActivity.getClassName());
        DebugLog.v("#### ->" + appName);
    }


    /**
     * Returns true when the top entry of the running-task list belongs to this package; an empty
     * list gives false.
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks.size() > 0) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (TextUtils.equals(context.getPackageName(),
                    topActivity.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks for the process whose name equals the package name and reports background when its
     * importance is anything but IMPORTANCE_FOREGROUND. If no such process is listed, or the
     * lookup throws, the result stays false.
     */
    public static boolean isBackground(Context context) {
        boolean isBackground = false;
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();

            if (runningProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                    if (processInfo.processName.equals(context.getPackageName())) {
                        DebugLog.i(context.getPackageName(), "此appimportace =" + processInfo.importance + ",context.getClass().getName()=" + context.getClass().getName());
                        if (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            DebugLog.i(context.getPackageName(), "处于后台" + processInfo.processName);
                            isBackground = true;
                        } else {
                            DebugLog.i(context.getPackageName(), "处于前台" + processInfo.processName);
                            isBackground = false;
                        }
                        // Stops at the first process whose name matches.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBackground;
    }
}
