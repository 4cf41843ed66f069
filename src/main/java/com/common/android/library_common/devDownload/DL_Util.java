package com.common.android.library_common.devDownload;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Download folder of the app; InitPath must run before FILE_PATH is read.
 */
public class DL_Util {

    /**
     * The app's external download folder, ending with "/".
     */
    public static String FILE_PATH;

    public static void InitPath(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        FILE_PATH = dir.getAbsolutePath() + File.separator;
    }
}
