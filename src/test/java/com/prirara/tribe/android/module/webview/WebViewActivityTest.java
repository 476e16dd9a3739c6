/*
 * Checks that the web view screen shows the given title, loads the given page, and keeps links
 * that are followed inside the same WebView. The intent comes from the navigation builder with a
 * community, a title and a page URL served by the test server.
 */
package com.prirara.tribe.android.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.ServerSession;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.navigation.ScreenBinder;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @BeforeClass
    public static void server() {
        ServerSession.server();
    }

    @Test
    public void showsThePageUnderItsTitleAndFollowsLinksInside() {
        String page = ServerSession.server().mediaUrl() + "rules.html";
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class,
                ScreenBinder.webViewBuilder("master", "Community rules", page)
                        .buildIntent(RuntimeEnvironment.getApplication()))
                .setup().get();

        assertEquals("Community rules", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = activity.findViewById(R.id.web_view);
        // The shadow records the last URL loaded, which proves the screen loaded the page passed
        // in its intent.
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());

        // a link to another web page opens in the same view
        String next = ServerSession.server().mediaUrl() + "faq.html";
        // shouldOverrideUrlLoading returning true means the screen's client handles the link
        // itself. The next assertion shows that it does so by loading the link in the same view.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next));
        assertEquals(next, shadowOf(webView).getLastLoadedUrl());
    }
}
