package com.dravitro.liao.plan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.android.library_common.util_common.Utils_SharedPreferences;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Opens the app's screens as it does and reads what they show. */
abstract class PlanTestBase extends AppTestBase {

    static Activity open(String fragment, Bundle args) {
        return open(AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), fragment, "", args));
    }

    static Activity open(Intent intent) {
        return Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
    }

    /** The data the stand-in server answers to GET PATH for the session TOKEN (null: a guest). */
    JsonObject get(String path, String token) throws Exception {
        Request.Builder r = new Request.Builder().url(server.baseUrl() + path);
        if (token != null) {
            r.header("token", token);
        }
        String body = new OkHttpClient().newCall(r.build()).execute().body().string();
        return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
    }

    static View root(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next screen the app started, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String fragmentOf(Intent intent) {
        return intent.getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME);
    }

    static Utils_SharedPreferences prefs(String file) {
        return new Utils_SharedPreferences(RuntimeEnvironment.getApplication(), file);
    }

    /** Clicks V, then runs the main looper (ButterKnife takes the next click only after that). */
    static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /** Clicks the view under root that shows TEXT. */
    static void clickText(View root, String text) {
        View v = find(root, text);
        if (v == null) {
            throw new AssertionError("no view shows " + text);
        }
        click(v);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
