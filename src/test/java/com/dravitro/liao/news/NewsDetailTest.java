/*
 * Opens the article screen through the app's forward intent with kind news and id 30. It checks
 * that the title, the source label and the WebView body all come from the article the stub server
 * returns. It also checks that the WebView's cache path sits under the app's cache directory.
 */
package com.dravitro.liao.news;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.dravitro.liao.AppTestBase;
import com.dravitro.liao.R;
import com.dravitro.liao.utils.Utils_Logic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboWebSettings;

import java.io.File;

/** Job 12: the article page reached as native://news?id=N fetches the article by id. */
public class NewsDetailTest extends AppTestBase {

    @Test
    public void articleById() {
        AC_ContainFGBase detail = Robolectric.buildActivity(AC_ContainFGBase.class,
                Utils_Logic.createForwardIntent(RuntimeEnvironment.getApplication(), "news", "30")).setup().get();
        TextView title = detail.findViewById(R.id.tv_news_title);
        // The article arrives asynchronously, so the test waits for a non-empty title before
        // reading anything.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("老王说球：伦敦德比我看好主队", title.getText().toString());
        assertEquals("专家专栏", ((TextView) detail.findViewById(R.id.tv_source)).getText().toString());
        // The body may be loaded with or without a base URL, so whichever shadow record is set
        // supplies the HTML.
        String html = shadowOf((WebView) detail.findViewById(R.id.wb_html)).getLastLoadDataWithBaseURL() == null
                ? shadowOf((WebView) detail.findViewById(R.id.wb_html)).getLastLoadData().data
                : shadowOf((WebView) detail.findViewById(R.id.wb_html)).getLastLoadDataWithBaseURL().data;
        assertEquals(true, html.contains("<h3>老王说球：伦敦德比我看好主队</h3>"));
        // the web cache stays in the app's own directory
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "qzapp").getAbsolutePath(),
                ((RoboWebSettings) ((WebView) detail.findViewById(R.id.wb_html)).getSettings()).getAppCachePath());
    }
}
