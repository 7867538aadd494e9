/*
 * Robolectric tests of the pop-up menu screens and the in-app browser screens. Menu items are
 * tapped through the first AdapterView found in the window, and each resulting intent is checked
 * for its target class and its browser_url extra. Browser screens are started with a browser_url
 * extra built by browse. The test reads the URL the WebView last loaded, and calls the WebView
 * client's shouldOverrideUrlLoading directly to see which links load in place, which finish the
 * screen and which are sent elsewhere.
 */
package com.jalnono.citizencardapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.ui.activity.BrowserActivity_;
import com.jalnono.citizencardapp.ui.activity.BuildingInfoActivity_;
import com.jalnono.citizencardapp.ui.activity.NewBrowserActivity_;
import com.jalnono.citizencardapp.ui.activity.PopGovServiceActivity_;
import com.jalnono.citizencardapp.ui.activity.PopJalnonoActivity_;
import com.jalnono.citizencardapp.ui.activity.PopLiveServiceActivity_;
import com.jalnono.citizencardapp.ui.activity.PopPublicServiceActivity_;
import com.jalnono.citizencardapp.ui.activity.PopPublicTraActivity_;
import com.jalnono.citizencardapp.ui.activity.PopWzrsActivity_;
import com.jalnono.citizencardapp.ui.activity.RechargeActivity_;
import com.jalnono.citizencardapp.ui.activity.SbzmBrowserActivity_;
import com.jalnono.citizencardapp.ui.activity.ZwBrowserActivity_;
import com.jalnono.citizencardapp.ui.activity.ZwBrowserTitleActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static com.jalnono.citizencardapp.ui.OlderScreens.*;
import static com.jalnono.citizencardapp.ui.OlderServicePointsTest.all;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pop-up menus (each item opens its screen or page) and the in-app browsers.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderMenusBrowsersTest {

    private static String title(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps a grid item and answers the screen it starts. */
    private static Intent tap(Activity screen, int position) {
        // Uses the first AdapterView in the window's view tree, so each menu screen is taken to
        // have one grid. performItemClick gets no view and uses the position as the id.
        AdapterView<?> grid = all(screen.getWindow().getDecorView(), AdapterView.class, new ArrayList<>()).get(0);
        grid.performItemClick(null, position, position);
        // Returns the intent the click started, or null if nothing was started.
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * When url is null, the intent must carry no browser_url string, as for the recharge screen.
     */
    private static void opens(Intent intent, Class<?> screen, String url) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("browser_url"));
    }

    private static Intent browse(Class<?> screen, String url) {
        return new Intent(AppContext.getInstance(), screen).putExtra("browser_url", url);
    }

    /**
     * Finds the first WebView anywhere in the screen's view tree.
     */
    private static WebView web(Activity screen) {
        return all(screen.getWindow().getDecorView(), WebView.class, new ArrayList<>()).get(0);
    }

    @Test
    public void menusOpenTheirItems() {
        PopJalnonoActivity_ card = start(PopJalnonoActivity_.class);
        assertEquals("市民卡应用", title(card, R.id.titleView));
        // The card menu lists 21 items. Positions 0, 12, 15 and 7 below cover a native screen, a
        // sub-menu, a placeholder screen and a web page.
        assertEquals(21, ((AdapterView<?>) card.findViewById(R.id.gridView)).getAdapter().getCount());
        opens(tap(card, 0), RechargeActivity_.class, null);
        opens(tap(card, 12), PopWzrsActivity_.class, null);
        opens(tap(card, 15), BuildingInfoActivity_.class, null);
        opens(tap(card, 7), NewBrowserActivity_.class, "http://m.wzlib.cn/");

        PopWzrsActivity_ social = start(PopWzrsActivity_.class);
        assertEquals("社保服务", title(social, R.id.title_text));
        opens(tap(social, 0), SbzmBrowserActivity_.class, "http://sbxxzm.portal.example:8888");
        opens(tap(social, 1), NewBrowserActivity_.class, "http://sbxxcx.portal.example");

        PopGovServiceActivity_ gov = start(PopGovServiceActivity_.class);
        assertEquals("政务服务", title(gov, R.id.title_text));
        opens(tap(gov, 2), NewBrowserActivity_.class, "http://jhyy.zjmz.gov.cn/");

        PopLiveServiceActivity_ life = start(PopLiveServiceActivity_.class);
        opens(tap(life, 0), NewBrowserActivity_.class, "http://h5.newaircloud.com/?sid=wzwb");

        PopPublicServiceActivity_ pub = start(PopPublicServiceActivity_.class);
        assertEquals("公共服务", title(pub, R.id.title_text));
        opens(tap(pub, 0), NewBrowserActivity_.class, "http://www.51gh.net/wechat/index.jsp");

        PopPublicTraActivity_ bus = start(PopPublicTraActivity_.class);
        assertEquals("公共交通应用", title(bus, R.id.title_text));
        opens(tap(bus, 2), NewBrowserActivity_.class, "http://wzjtyxzs.gov.cn/wechat/map.html");
    }

    @Test
    public void browsersShowTheirPages() {
        NewBrowserActivity_ page = start(NewBrowserActivity_.class, browse(NewBrowserActivity_.class, "http://www.51gh.net/wechat/index.jsp"));
        assertEquals("预约挂号", title(page, R.id.title));
        assertEquals("http://www.51gh.net/wechat/index.jsp", shadowOf(web(page)).getLastLoadedUrl());
        // The left header button finishes the browser.
        click(page, R.id.header_left_btn);
        assertTrue(page.isFinishing());

        BrowserActivity_ news = start(BrowserActivity_.class, browse(BrowserActivity_.class, "http://h5.newaircloud.com/?sid=wzwb"));
        assertEquals("看温州", title(news, R.id.title_text));
        assertEquals("http://h5.newaircloud.com/?sid=wzwb", shadowOf(web(news)).getLastLoadedUrl());

        // the government sign-in pages close when they hand back to the app
        String register = "https://puser.zjzwfw.gov.cn/sso/usp.do?action=mobileRegisterUser&type=1";
        ZwBrowserTitleActivity_ zw = start(ZwBrowserTitleActivity_.class, browse(ZwBrowserTitleActivity_.class, register));
        WebView zwWeb = web(zw);
        assertEquals(register, shadowOf(zwWeb).getLastLoadedUrl());
        // A return of false means the WebView loads the link itself and the screen stays open.
        assertFalse(shadowOf(zwWeb).getWebViewClient().shouldOverrideUrlLoading(zwWeb, "https://puser.zjzwfw.gov.cn/sso/usp.do?step=2"));
        assertFalse(zw.isFinishing());
        // A link to the hand-back endpoint finishes the screen; its return value is not checked.
        shadowOf(zwWeb).getWebViewClient().shouldOverrideUrlLoading(zwWeb, "https://puser.zjzwfw.gov.cn/sso/GO2App?ticket=1");
        assertTrue(zw.isFinishing());

        ZwBrowserActivity_ auth = start(ZwBrowserActivity_.class, browse(ZwBrowserActivity_.class, "https://puser.zjzwfw.gov.cn/sso/mobile.do?action=user&type=1&ticket=T1"));
        WebView authWeb = web(auth);
        // On the auth screen, a login link closes the screen.
        shadowOf(authWeb).getWebViewClient().shouldOverrideUrlLoading(authWeb, "http://puser.zjzwfw.gov.cn/sso/mobile.do?action=login");
        assertTrue(auth.isFinishing());

        // the social-security certificate opens its PDF outside, other links in place
        SbzmBrowserActivity_ proof = start(SbzmBrowserActivity_.class, browse(SbzmBrowserActivity_.class, "http://sbxxzm.portal.example:8888"));
        assertEquals("社保证明", title(proof, R.id.toolbar_title));
        WebView proofWeb = web(proof);
        // Links on the certificate site load in place. The PDF link is taken over (true) and sent
        // out as an ACTION_VIEW intent with that URL as its data.
        assertFalse(shadowOf(proofWeb).getWebViewClient().shouldOverrideUrlLoading(proofWeb, "http://sbxxzm.portal.example:8888/query"));
        String pdf = "http://docs.example:8888/proxy/services/np/Sbdy/getpdf/pdf?id=1";
        assertTrue(shadowOf(proofWeb).getWebViewClient().shouldOverrideUrlLoading(proofWeb, pdf));
        Intent view = shadowOf(proof).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(pdf, view.getDataString());

        // The placeholder screen needs no extra and only its title is checked.
        assertEquals("建设中", title(start(BuildingInfoActivity_.class), R.id.title_text));
    }
}
