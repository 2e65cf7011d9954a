package com.misaza.yiding.account;

import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.ui.activity.WebViewActivity;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** J16: the web page screen, for a CMS page's HTML or a link. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    private static Intent intent() {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
    }

    @Test
    public void j16_showACmsPageAndFollowItsLinks() {
        // As Home opens a recommendation's CMS page: its title and HTML.
        WebViewActivity page = open(WebViewActivity.class,
                intent().putExtra("title", "关于一定").putExtra("content", "<p>匠人作品</p>"));
        assertEquals("关于一定", text(page, R.id.tv_title));
        ShadowWebView web = shadowOf((WebView) page.findViewById(R.id.web_view));
        assertEquals("<p>匠人作品</p>", web.getLastLoadDataWithBaseURL().data);

        // A link of the app's own opens its screen; another web link opens in the page.
        WebView view = (WebView) page.findViewById(R.id.web_view);
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(view, "https://yiding.example/?app=yiding&inapp=true&master=7"));
        Intent it = shadowOf(page).getNextStartedActivity();
        assertEquals(MasterDetailActivity.class.getName(), it.getComponent().getClassName());
        assertEquals("7", it.getStringExtra("MasterId"));
        web.getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example/a.html");
        assertEquals("https://news.example/a.html", web.getLastLoadedUrl());
    }

    @Test
    public void aLinkOpensAsAPage() {
        // As a scanned web link opens it.
        WebViewActivity page = open(WebViewActivity.class, intent().putExtra("url", "https://news.example/b.html"));
        assertEquals("https://news.example/b.html", shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
