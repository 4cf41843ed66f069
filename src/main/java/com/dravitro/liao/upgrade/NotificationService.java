/*
 * Downloads the update package that Common.myVersionInfo describes, on a worker thread started by
 * onStartCommand, and then stops the service. TranslucentActivity is opened first so it can show
 * the percent that sendProgress broadcasts under ACTION_UPDATE. A boolean in the "sugarBean"
 * preferences is set to false before the transfer and to true only after the whole file is
 * written. The installer is then opened on the file, followed by a final broadcast of 100. Any
 * IOException deletes the partial file and posts a failure toast to the main thread.
 */
package com.dravitro.liao.upgrade;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.common.android.library_common.logutil.DebugLog;
import com.common.android.library_common.util_common.ToastUtil;
import com.dravitro.liao.R;
import com.dravitro.liao.bean.system.BN_AppVersion;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new version (Common.myVersionInfo) into
 * getExternalFilesDir(DOWNLOADS)/update/&lt;version&gt;.apk while TranslucentActivity shows the percent
 * it broadcasts, marks the download complete in "sugarBean", and then installs it.
 */
public class NotificationService extends Service {

    /**
     * The receiver in TranslucentActivity must register this same action string, or it never sees
     * the progress.
     */
    public static final String ACTION_UPDATE = "com.android.qiangzhi_update";

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read once into a local, so the worker thread keeps this version even if the shared
        // static is replaced later.
        final BN_AppVersion versionInfo = Common.myVersionInfo;
        // Without version info there is nothing to download, so the service ends at once.
        if (versionInfo == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        Intent progress = new Intent(this, TranslucentActivity.class);
        // A Service has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        progress.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(progress);
        // The network transfer blocks, so it runs off the main thread. stopSelf is called only
        // after download returns, whether it succeeded or failed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                download(versionInfo);
                stopSelf();
            }
        }).start();
        return START_NOT_STICKY;
    }

    private void download(BN_AppVersion versionInfo) {
        SharedPreferences preferences = getSharedPreferences("sugarBean", Context.MODE_PRIVATE);
        String completeFlag = getResources().getString(R.string.download_complete_flag);
        // Cleared before anything is written, so a download that is interrupted or fails is never
        // read as complete. commit writes synchronously on this worker thread.
        preferences.edit().putBoolean(completeFlag, false).commit();

        // The app's own external files folder. The same version number always maps to the same
        // file, so a new download overwrites the old one.
        File dir = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update");
        dir.mkdirs();
        File file = new File(dir, versionInfo.getVersion() + ".apk");
        Request request = new Request.Builder().url(versionInfo.getDownloadUrl()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A non-2xx status goes to the catch block, which deletes the file and shows the
            // failure toast.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length. The percent then stays 0 until
            // the final 100.
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                    done += len;
                    // 100 is sent only once the file is complete and installing.
                    int percent = total > 0 ? (int) (done * 99 / total) : 0;
                    // A broadcast goes out only when the whole percent changes, so at most about
                    // 100 are sent however many 8 KB chunks arrive.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        sendProgress(percent, total);
                    }
                }
            }
            // Set only after both streams have closed without error, so the flag means the file on
            // disk is whole.
            preferences.edit().putBoolean(completeFlag, true).commit();
            install(file);
            // Sent after the installer has been started, so the progress screen reaches 100 only
            // once installing has begun.
            sendProgress(100, total);
        } catch (IOException e) {
            DebugLog.e("update download failed: " + e.getMessage());
            // Removes a partial or empty file so it is not taken for a finished package.
            file.delete();
            // Toasts must be shown from the main thread, and this code runs on the worker thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toast(getApplicationContext(), getResources().getString(R.string.update_download_fail));
                }
            });
        }
    }

    /**
     * The broadcast TranslucentActivity listens for: result = percent, fileTotalSize = size of the file
     * (-1 when the server does not tell).
     */
    private void sendProgress(int percent, long total) {
        Intent intent = new Intent(ACTION_UPDATE);
        // Limits delivery to receivers inside this app's package.
        intent.setPackage(getPackageName());
        intent.putExtra("result", percent);
        // Sent as an int, so -1 stays -1 when the size is unknown.
        intent.putExtra("fileTotalSize", (int) total);
        sendBroadcast(intent);
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", file);
            // Lets the package installer read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
