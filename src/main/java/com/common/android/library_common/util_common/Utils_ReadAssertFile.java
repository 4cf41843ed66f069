/*
 * Opens the named asset, parses it as properties text in UTF-8, and returns the value for one key.
 * The file is read again on every call.
 */
package com.common.android.library_common.util_common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Reads one value from a UTF-8 .properties file in the assets.
 */
public class Utils_ReadAssertFile {

    public static String getValue(Context context, String key, String fileName) {
        Properties properties = new Properties();
        // try-with-resources closes the asset stream whether or not parsing succeeds.
        try (InputStream in = context.getAssets().open(fileName)) {
            properties.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return properties.getProperty(key);
    }
}
