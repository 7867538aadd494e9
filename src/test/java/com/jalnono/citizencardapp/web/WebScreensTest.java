/*
 * Drives the app's web-page screens under Robolectric and checks the address each one loads, the
 * title it shows and what its toolbar back arrow does. Every test runs signed in. After a screen
 * starts, the URL its WebView last loaded is read through the static AgentWebUtils.agentWeb, so
 * each check has to follow the start of the screen it is about. Menu entries are passed as JSON to
 * the bridge's nativeFunction on a DSBWebActivity page. The intent that page starts next is then
 * inspected, or started in turn.
 */
package com.jalnono.citizencardapp.web;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CardWalletActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DSBWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.JsWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.X5WebViewActivity;
import com.jalnono.citizencardapp.main_function.main_activity.YkbWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ZnetWebActivity;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.utils.webview.BmxmWeb;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plain web screens and the ones written from their callers. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
    private Application app;

    @Before
    public void setUp() {
        app = (Application) TestSupport.app();
        // The menu tests expect signed URLs with a token and the user's name and id card, so every
        // test starts from a signed-in account.
        TestSupport.signIn();
    }

    /**
     * agentWeb is one static shared by the screens, so this reads the last URL loaded by whichever
     * screen set it most recently, not necessarily the one a test holds.
     */
    private static String agentUrl() {
        return shadowOf(AgentWebUtils.agentWeb.getWebCreator().get()).getLastLoadedUrl();
    }

    /** What the page's bridge does with a menu entry (nativeFunction), for the next screen it opens. */
    private Intent menu(String json) throws Exception {
        // Every call starts a new menu page, so no state from an earlier entry's page carries over
        // to the next entry.
        Activity page = TestSupport.start(new Intent(app, DSBWebActivity.class).putExtra("url", "http://app.example:8066/wzh5/menu.html"));
        WebTest.call(page, "nativeFunction", json);
        // The started intent is returned without being launched, so a caller can check its target
        // and extras first or start it itself.
        return TestSupport.next(page);
    }

    @Test
    public void plainScreenShowsTheAddressAndTitleItIsGiven() throws Exception {
        // With only one page in its history, the screen finishes when the back arrow is pressed.
        Activity privacy = TestSupport.start(new Intent(app, MainWebActivity.class)
                .putExtra("title", "隐私协议").putExtra("url", "http://app.example:8066/wzh5/privacy.html"));
        assertEquals("隐私协议", WebTest.title(privacy));
        assertEquals("http://app.example:8066/wzh5/privacy.html", agentUrl());
        privacy.findViewById(R.id.tool_bar_left_img).performClick();
        assertTrue(privacy.isFinishing());

        Activity help = TestSupport.start(new Intent(app, MainWebActivity.class)
                .putExtra("title", "常见问题").putExtra("url", "http://app.example:8066/wzh5/help.html"));
        // Loading a second page gives the WebView a page to go back to, so the test expects the
        // back arrow to stay inside the screen and not finish it.
        AgentWebUtils.agentWeb.getWebCreator().get().loadUrl("http://app.example:8066/wzh5/help2.html");
        help.findViewById(R.id.tool_bar_left_img).performClick();
        assertFalse(help.isFinishing());
    }

    @Test
    public void menuEntriesOpenTheirSignedPages() throws Exception {
        // With vilidate "1" and is_url "1", the entry reopens the same screen class on the menu
        // page with menu_id=77 and a 32-character hex token appended; the URL is the assertion
        // message so a mismatch prints it.
        Intent token = menu("{\"id\":\"77\",\"func_code\":\"\",\"vilidate\":\"1\",\"is_url\":\"1\"}");
        assertEquals(DSBWebActivity.class.getName(), token.getComponent().getClassName());
        assertTrue(token.getStringExtra("url"), token.getStringExtra("url").matches(".*/wzh5/menu.html\\?menu_id=77&token=[0-9a-f]{32}"));

        // A func_code with vilidate "3" and is_url "2" is mapped to its own screen, whose URL
        // carries the signed-in user's id card and name.
        Intent family = menu("{\"id\":\"41\",\"func_code\":\"home_relief\",\"vilidate\":\"3\",\"is_url\":\"2\"}");
        Activity js = TestSupport.start(family);
        assertTrue(js instanceof JsWebActivity);
        assertEquals("家庭共济", WebTest.title(js));
        assertEquals("http://social.example:8080/h5/jtgj.html?idcard=330302199001011234&name=张三", agentUrl());
        // The remote-care entry uses a different parameter order and adds from=app, a token and a
        // numeric requestTime, so it is matched by pattern rather than compared exactly.
        Activity remote = TestSupport.start(menu("{\"id\":\"42\",\"func_code\":\"remote_hospitalize\",\"vilidate\":\"3\",\"is_url\":\"2\"}"));
        assertTrue(agentUrl(), agentUrl().matches(".*/h5/ydjy.html\\?from=app&name=张三&idcard=330302199001011234&token=\\w+&requestTime=\\d+"));
        assertEquals("异地就医", WebTest.title(remote));

        Activity pass = TestSupport.start(menu("{\"id\":\"43\",\"func_code\":\"card_pass_trv\",\"vilidate\":\"3\",\"is_url\":\"2\"}"));
        assertTrue(pass instanceof X5WebViewActivity);
        // This screen loads its address after starting, so the test polls until agentWeb exists
        // and has loaded a URL with a token.
        assertTrue(TestSupport.await(() -> AgentWebUtils.agentWeb != null && agentUrl() != null && agentUrl().contains("token=")));
    }

    @Test
    public void walletQueryOpensTheOlderServiceAndAnExpiredSessionAsksToSignIn() throws Exception {
        Activity wallet = TestSupport.start(new Intent(app, CardWalletActivity.class));
        TestSupport.click(wallet.findViewById(R.id.query));
        Intent open = TestSupport.next(wallet);
        assertEquals(BmxmWeb.class.getName(), open.getComponent().getClassName());
        // The wallet query goes to BmxmWeb with url_seq=11 and a fresh 32-character hex token.
        assertTrue(open.getStringExtra("url"), open.getStringExtra("url").matches("http://app.example:8066/wzh5/pass.html\\?url_seq=11&token=[0-9a-f]{32}"));
        TestSupport.start(open);
        assertEquals(open.getStringExtra("url"), agentUrl());

        // Once the stub server drops all sessions, the same query gets an expired answer, and the
        // app shows a toast and sends the user to LoginActivity.
        stubserver.StubServer.expireSessions();
        TestSupport.click(wallet.findViewById(R.id.query));
        assertTrue(TestSupport.toast("登录已过期，请重新登录"));
        assertEquals(LoginActivity.class.getName(), TestSupport.next(wallet).getComponent().getClassName());
    }

    @Test
    public void merchantAndGovNetPagesLoadTheirAddresses() throws Exception {
        // The merchant screen follows the same back-arrow rule as MainWebActivity: after a second
        // page has loaded, the back arrow does not finish the screen.
        Activity merchant = TestSupport.start(new Intent(app, YkbWebActivity.class)
                .putExtra("title", "new").putExtra("url", "http://app.example:8066/wzh5/merchant.html"));
        assertEquals("http://app.example:8066/wzh5/merchant.html", agentUrl());
        AgentWebUtils.agentWeb.getWebCreator().get().loadUrl("http://app.example:8066/wzh5/merchant_orders.html");
        merchant.findViewById(R.id.tool_bar_left_img).performClick();
        assertFalse(merchant.isFinishing());

        // ZnetWebActivity loads into its own web_znet view and not through agentWeb, so its shadow
        // is read directly; the expected value goes through Uri.parse so both sides have the same
        // encoding.
        Activity gov = TestSupport.start(new Intent(app, ZnetWebActivity.class).putExtra("flag", -1)
                .putExtra("url", "https://puser.zjzwfw.gov.cn/sso/usp.do?action=findPwd&type=1"));
        WebView web = gov.findViewById(R.id.web_znet);
        assertEquals(Uri.parse("https://puser.zjzwfw.gov.cn/sso/usp.do?action=findPwd&type=1").toString(), shadowOf(web).getLastLoadedUrl());
    }
}
