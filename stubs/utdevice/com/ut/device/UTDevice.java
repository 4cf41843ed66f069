// Stand-in for the UTDevice (utdid) SDK (not served by any registry): a random device id made on
// first use and kept in the app's preferences, so it stays the same until the app data is cleared.
package com.ut.device;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class UTDevice {
    private static final String PREFS = "utdevice";
    private static final String KEY_UTDID = "utdid";

    public static synchronized String getUtdid(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String utdid = sp.getString(KEY_UTDID, null);
        if (utdid == null) {
            utdid = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(KEY_UTDID, utdid).commit();
        }
        return utdid;
    }
}
