package com.dravitro.liao;

import android.view.View;

import com.dravitro.liao.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The start command (see README): MainActivity against the stand-in server, printing what the
 * screen shows on the home tab once its data arrived, then on the "My" tab.
 */
public class AppStart extends AppTestBase {

    @Test
    public void start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View root = activity.findViewById(android.R.id.content);
        waitFor(() -> visibleTexts(root).size() > 10);
        print("home", visibleTexts(root));
        activity.findViewById(R.id.ll_tab_4).performClick();
        waitFor(() -> true);
        print("my", visibleTexts(root));
    }

    private static void print(String screen, java.util.List<String> texts) {
        System.out.println("==== screen: " + screen + " ====");
        for (String t : texts) {
            System.out.println(t);
        }
    }
}
