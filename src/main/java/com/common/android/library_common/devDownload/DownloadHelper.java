/*
 * Starts background downloads after three checks, and each failed check reports to the listener
 * and returns early. External storage must be mounted, the target folder must exist or be
 * creatable and must be writable, and fewer than MAX_TASK_COUNT downloads may be running. A task
 * that passes raises the shared counter and enqueues an OkHttp call on the one static client,
 * which streams the body into fileName under filePath. Results after the start are only logged,
 * and the counter drops again on failure or when response handling ends.
 */
package com.common.android.library_common.devDownload;

import android.content.Context;
import android.os.Environment;

import com.common.android.library_common.logutil.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads files in the background with OkHttp, at most MAX_TASK_COUNT at a time. A task that
 * cannot start is reported to the PreDownloadStatusListener instead.
 */
public class DownloadHelper {

    public static final int MAX_TASK_COUNT = 3;
    /**
     * These result codes are passed as the first argument of the matching listener methods.
     */
    public static final int RESULT_NO_SDCARD = 1;
    public static final int RESULT_SDCARD_CANNOT_WRITE = 2;

    private static final OkHttpClient client = new OkHttpClient();
    private static final AtomicInteger runningTasks = new AtomicInteger();

    public interface PreDownloadStatusListener {
        void notFoundSDCard(int resultCode, String taskType);

        void sdCardCannotWriteOrRead(int resultCode, String taskType);

        void moreTaskCount(int taskCount, String taskType);
    }

    public static void addNewTask(Context context, final DLFileInfo fileInfo, PreDownloadStatusListener listener) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            listener.notFoundSDCard(RESULT_NO_SDCARD, fileInfo.getFileType());
            return;
        }
        File dir = new File(fileInfo.getFilePath());
        // Parsed as (!exists && !mkdirs) || !canWrite: a missing folder is created, and a folder
        // that ends up unwritable is rejected.
        if (!dir.exists() && !dir.mkdirs() || !dir.canWrite()) {
            listener.sdCardCannotWriteOrRead(RESULT_SDCARD_CANNOT_WRITE, fileInfo.getFileType());
            return;
        }
        if (runningTasks.get() >= MAX_TASK_COUNT) {
            // Reports how many downloads are running, for example 3 when the limit of 3 is
            // reached.
            listener.moreTaskCount(runningTasks.get(), fileInfo.getFileType());
            return;
        }
        runningTasks.incrementAndGet();
        final File target = new File(dir, fileInfo.getFileName());
        client.newCall(new Request.Builder().url(fileInfo.getFileUrl()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure never reaches onResponse, so the slot is released here.
                runningTasks.decrementAndGet();
                DebugLog.e("download failed: " + fileInfo.getFileUrl() + " " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        DebugLog.e("download failed: " + fileInfo.getFileUrl() + " HTTP " + r.code());
                        return;
                    }
                    // FileOutputStream replaces any existing file of the same name.
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    DebugLog.d("download finished: " + target.getAbsolutePath());
                } finally {
                    // Runs after an HTTP error, a write failure or a success alike, so a task that
                    // got a response frees exactly one slot.
                    runningTasks.decrementAndGet();
                }
            }
        });
    }
}
