/*
 * Opens the About screen in a container activity and checks that its version line is formatted
 * from the installed package's versionName. It then taps the privacy entry, waits for the web page
 * screen it starts, and checks the title and content handed to that page.
 */
package com.dravitro.liao.account;

import static com.dravitro.liao.account.LoginTest.click;
import static com.dravitro.liao.account.LoginTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.activity.my.AboutFragment;
import com.dravitro.liao.h5.ui.activity.home.FG_WebviewPage;

import org.junit.Test;

/** Job 35: the About page's version text and its agreement pages from the server. */
public class AboutTest extends AppTestBase {

    @Test
    public void versionAndPrivacyPolicy() throws Exception {
        AC_ContainFGBase a = open(AboutFragment.class);
        String version = a.getPackageManager().getPackageInfo(a.getPackageName(), 0).versionName;
        // The expected line is built with the same format resource and the real versionName, so
        // the check follows either one if it changes.
        assertTrue(visibleTexts(a.findViewById(android.R.id.content)).contains(a.getString(R.string.version_hint, version)));

        click(a, R.id.ll_private_2);
        Intent[] next = new Intent[1];
        // The page starts only after the server answers on another thread, so this polls;
        // getNextStartedActivity hands each intent out once, so the array keeps the one found.
        waitFor(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(FG_WebviewPage.class.getName(), next[0].getStringExtra(AC_ContainFGBase.FRAGMENT_CLASS_NAME));
        // The container activity receives its fragment class and that fragment's arguments as
        // intent extras.
        Bundle page = next[0].getBundleExtra(AC_ContainFGBase.FRAGMENT_ARGS);
        assertEquals(a.getString(R.string.private_protocl_hint), page.getString("title"));
        // The content is passed as the failure message so a mismatch prints the text actually
        // received.
        assertTrue(page.getString("content"), page.getString("content").contains("我们重视您的隐私。"));
    }
}
