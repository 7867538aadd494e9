/*
 * Tests the web screens' JavaScript bridge by calling its "jalnono." methods through
 * DWebView.callJsObjectMethod, as a page would, and then checking the screen, the started intents
 * and the JSON answers. The call helper returns either the synchronous result or the value passed
 * later to the CompletionHandler. Calls that answer only after another screen returns a result are
 * driven by hand: the test takes the started intent for a result and feeds a reply back with
 * receiveResult. The consent dialog is requested from a separate thread that has its own Looper,
 * while the main looper is idled so the work it posts can finish. Each test signs in first, and
 * some then switch to the second account to check answers that depend on the user.
 */
package com.jalnono.citizencardapp.web;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.JalnonoAppActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.tradedetail.activity.TradeListActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CommWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DSBWebActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.zxingcore.CaptureActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web screens and the page's JS bridge "jalnono": a page's calls are made as the page would make them. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {
    private Application app;

    @Before
    public void setUp() {
        app = (Application) TestSupport.app();
        // Camera, phone and location permissions are granted up front, so bridge calls that need
        // them run without a permission prompt stopping the test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    static String title(Activity a) {
        return ((TextView) a.findViewById(R.id.tool_bar_title)).getText().toString();
    }

    static String loaded(WebView web) {
        return shadowOf(web).getLastLoadedUrl();
    }

    /** Calls the bridge method as the page does and waits for its answer (a sync return or the async completion). */
    static String call(Activity page, String method, String arg) {
        // A one-element array holds the async answer, because the anonymous handler can only write
        // to a final local.
        Object[] r = new Object[1];
        Object sync = ((DWebView) page.findViewById(R.id.web_main)).callJsObjectMethod("jalnono." + method, arg,
                new CompletionHandler<Object>() {
                    public void complete(Object v) {
                        r[0] = v;
                    }

                    // A completion without a value stores "", so the wait below still ends and the
                    // caller can tell a bare completion from no answer at all.
                    public void complete() {
                        r[0] = "";
                    }

                    public void setProgressData(Object v) {
                    }
                });
        // A bridge method that returns at once gives its value here, and its completion is never
        // awaited.
        if (sync != null) {
            return sync.toString();
        }
        // If the wait times out, r[0] is still null and the method returns null, so the caller's
        // assertion fails instead of this helper.
        TestSupport.await(() -> r[0] != null);
        return r[0] == null ? null : r[0].toString();
    }

    private Activity page(String url) throws Exception {
        return TestSupport.start(new Intent(app, DSBWebActivity.class).putExtra("url", url));
    }

    @Test
    public void newsMenuOpensTheBridgePageWhichTakesTheUsersTicketAndSession() throws Exception {
        TestSupport.signIn();
        SharePerfUtils.putBoolean(app, "big_font", true);
        Activity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        Activity home = TestSupport.start(TestSupport.next(launcher));
        RecyclerView grid = home.findViewById(R.id.middle_meun);
        // The grid fills after an asynchronous load; it needs more than four entries because the
        // news entry is the fifth, at index 4.
        assertTrue(TestSupport.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 4));
        // The row is created and bound by hand through the adapter, so its click listener can be
        // fired without the RecyclerView laying out its children.
        RecyclerView.ViewHolder news = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(4));
        grid.getAdapter().bindViewHolder(news, 4);
        news.itemView.performClick();
        Intent open = TestSupport.next(home);
        assertEquals(DSBWebActivity.class.getName(), open.getComponent().getClassName());
        Activity page = TestSupport.start(open);
        assertEquals("http://app.example:8066/wzh5/citycard_info.html", loaded(page.findViewById(R.id.web_main)));

        JSONObject ticket = new JSONObject(call(page, "getTicket", "{}"));
        assertEquals("0", ticket.getString("result"));
        assertTrue(ticket.getString("token").matches("[0-9a-f]{32}"));
        // Each getTicket call answers result "0" and a new 32-character hex token, so two calls in
        // a row never return the same token.
        assertNotEquals(ticket.getString("token"), new JSONObject(call(page, "getTicket", "{}")).getString("token"));
        assertEquals("true", call(page, "checkJsAPi", "{}"));
        assertEquals(TestSupport.PHONE, call(page, "getLoginName", "{}"));
        JSONObject session = new JSONObject(call(page, "getLoginSession", "{}"));
        assertEquals(SharePerfUtils.getUserKeyBean(app).ses_id, session.getString("ses_id"));
        WebView web = page.findViewById(R.id.web_main);
        // After a page start on another host, getLoginSession answers "{}", so the session is only
        // given to pages of the app's own address.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://elsewhere.example/page.html", null);
        assertEquals("{}", call(page, "getLoginSession", "{}"));

        // After switching accounts, a new page reports the second login name, so the bridge reads
        // whoever is signed in now rather than a value cached by an earlier page.
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        Activity other = page("http://app.example:8066/wzh5/menu.html");
        assertEquals(TestSupport.PHONE2, call(other, "getLoginName", "{}"));
    }

    @Test
    public void pageSetsItsTitleBarCopiesDialsOpensAndCloses() throws Exception {
        TestSupport.signIn();
        Activity page = page("http://app.example:8066/wzh5/peisong.html");
        call(page, "SetTitle", "{\"title\":\"配送服务\"}");
        assertEquals("配送服务", title(page));
        // ShowActionBar "1" hides the toolbar and "0" shows it again.
        call(page, "ShowActionBar", "1");
        assertEquals(View.GONE, page.findViewById(R.id.tool_bar).getVisibility());
        call(page, "ShowActionBar", "0");
        assertEquals(View.VISIBLE, page.findViewById(R.id.tool_bar).getVisibility());
        // The callCopy argument is a JSON string literal, hence the inner quotes, and the
        // clipboard receives it without them.
        call(page, "callCopy", "\"WZ20240101\"");
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WZ20240101", clip.getPrimaryClip().getItemAt(0).getText().toString());
        call(page, "callPhone", "{\"phone\":\"057788888888\"}");
        Intent dial = TestSupport.next(page);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:057788888888", dial.getDataString());
        // OpenNewWebview loads the address into the same WebView of this screen and does not start
        // a new screen.
        call(page, "OpenNewWebview", "{\"url\":\"http://app.example:8066/wzh5/service_help.html\"}");
        assertEquals("http://app.example:8066/wzh5/service_help.html", loaded(page.findViewById(R.id.web_main)));
        call(page, "CleanCache", "{}");
        call(page, "ExitWebview", "{}");
        assertTrue(page.isFinishing());
    }

    @Test
    public void payLinksAreHandedToTheirAppsAndPagesStayInside() throws Exception {
        TestSupport.signIn();
        Activity page = page("http://app.example:8066/wzh5/peisong.html");
        WebView web = page.findViewById(R.id.web_main);
        String[] links = {"weixin://wap/pay?prepayid=wx2024&package=1", "alipays://platformapi/startapp?appId=20000067",
                "upwrp://pay?tn=123456"};
        // Each pay-app scheme is taken from the WebView by returning true, and an ACTION_VIEW
        // intent carrying the unchanged URI is started for it.
        for (String link : links) {
            assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
            Intent out = TestSupport.next(page);
            assertEquals(Intent.ACTION_VIEW, out.getAction());
            assertEquals(Uri.parse(link), out.getData());
        }
        // An ordinary http address is not handed off; it ends up loaded in the page's own WebView.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://app.example:8066/wzh5/order.html");
        assertEquals("http://app.example:8066/wzh5/order.html", loaded(web));
    }

    @Test
    public void faceCheckScanAndShareAnswerThePage() throws Exception {
        TestSupport.signIn();
        Activity page = page("http://app.example:8066/wzh5/peisong.html");
        String face = call(page, "authFace", "{\"auth_token\":\"A1\",\"target_biz_id\":\"PS01\",\"third_token\":\"T1\"}");
        assertEquals("0", new JSONObject(face).getString("result"));

        Object[] scanned = new Object[1];
        ((DWebView) page.findViewById(R.id.web_main)).callJsObjectMethod("jalnono.ScanData", "{}", handler(scanned));
        ShadowActivity.IntentForResult scan = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        shadowOf(page).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("scan_result", "WZKX@42"));
        assertEquals("WZKX@42", new JSONObject(scanned[0].toString()).getString("Data"));

        // The argument is a JSON string whose content is itself a JSON object, which is why the
        // quotes are escaped twice.
        String share = "\"{\\\"share_title\\\":\\\"市民卡\\\",\\\"share_content\\\":\\\"办卡\\\",\\\"share_url\\\":"
                + "\\\"http://app.example:8066/wzh5/share.html\\\",\\\"share_icon_url\\\":\\\"http://app.example:8066/img/logo.png\\\"}\"";
        // The app-wide mIWXAPI is set before sharing so the share path has an API object to check
        // against.
        Myapplication.mIWXAPI = WXAPIFactory.createWXAPI(app, null);
        Object[] shared = new Object[1];
        ((DWebView) page.findViewById(R.id.web_main)).callJsObjectMethod("jalnono.H5Share", share, handler(shared));
        ShareAction.lastOpened.pick(SHARE_MEDIA.QQ);
        assertTrue(TestSupport.await(() -> shared[0] != null));
        assertEquals("http://app.example:8066/wzh5/share.html", ShareAction.lastShared.web.url);
        // Picking that channel completes the share, and the page gets channel "1" and share_result
        // "0" as a plain JSON string.
        assertEquals("{\"channel\":\"1\",\"share_result\":\"0\"}", shared[0]);
        ShareAction.lastOpened.pick(SHARE_MEDIA.WEIXIN);
        // Picking the chat channel, whose client is not installed here, only produces a toast.
        assertTrue(TestSupport.toast("未安装微信客户端，请下载安装"));
        // A share with empty url, title and icon, sent to a third channel, ends in the failure
        // toast.
        call(page, "H5Share", "\"{\\\"share_url\\\":\\\"\\\",\\\"share_title\\\":\\\"\\\",\\\"share_icon_url\\\":\\\"\\\"}\"");
        ShareAction.lastOpened.pick(SHARE_MEDIA.QZONE);
        assertTrue(TestSupport.toast("分享失败！"));
    }

    @Test
    public void businessGetsATokenOnlyWithTheUsersConsent() throws Exception {
        TestSupport.signIn();
        Activity page = page("http://app.example:8066/wzh5/peisong.html");
        Object[] answer = new Object[1];
        askConsent(page, answer);
        Dialog consent = ShadowDialog.getLatestDialog();
        // The dialog shows the page's biz_name followed by " 申请", together with the signed-in
        // user's name.
        assertEquals("配送平台 申请", ((TextView) consent.findViewById(R.id.tv_biz_name)).getText().toString());
        assertEquals("张三", ((TextView) consent.findViewById(R.id.tv_user_name)).getText().toString());
        consent.findViewById(R.id.tv_allow).performClick();
        assertTrue(TestSupport.await(() -> answer[0] != null));
        // Allowing answers the page with a JSONObject holding a 32-character hex token; the answer
        // comes asynchronously, hence the wait.
        assertTrue(((JSONObject) answer[0]).getString("token").matches("[0-9a-f]{32}"));

        // The answer slot is cleared so the next check only sees the reply to the new request.
        answer[0] = null;
        askConsent(page, answer);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        // Refusing is checked without waiting: the test expects result "1" to be set by the time
        // the click returns.
        assertEquals("1", ((JSONObject) answer[0]).getString("result"));

        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        Activity unverified = page("http://app.example:8066/wzh5/peisong.html");
        answer[0] = null;
        askConsent(unverified, answer);
        // For the second account, allowing still answers result "1" and gives no token.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow).performClick();
        assertTrue(TestSupport.await(() -> answer[0] != null));
        assertEquals("1", ((JSONObject) answer[0]).getString("result"));
    }

    /** The page asks for the user's consent (the bridge runs it on its own thread, where the icons are fetched). */
    private static void askConsent(Activity page, Object[] answer) throws Exception {
        // The call runs on its own thread with a prepared Looper, as it would on the bridge's
        // thread, so handlers created during the call have a looper to bind to.
        Thread bridge = new Thread(() -> {
            Looper.prepare();
            ((DWebView) page.findViewById(R.id.web_main)).callJsObjectMethod("jalnono.AuthMessage",
                    "{\"biz_name\":\"配送平台\",\"target_biz_id\":\"PS01\",\"biz_icon_url\":\"\"}", handler(answer));
        });
        bridge.start();
        // The main looper is idled between short joins so that work posted to the main thread,
        // such as showing the dialog, can run; the limit of 200 × 50 ms keeps the wait to about
        // ten seconds.
        for (int i = 0; i < 200 && bridge.isAlive(); i++) {
            ShadowLooper.idleMainLooper();
            bridge.join(50);
        }
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Only a value-carrying completion is recorded; a bare complete() leaves into[0] null, which
     * callers' waits treat as no answer yet.
     */
    private static CompletionHandler<Object> handler(Object[] into) {
        return new CompletionHandler<Object>() {
            public void complete(Object v) {
                into[0] = v;
            }

            public void complete() {
            }

            public void setProgressData(Object v) {
            }
        };
    }

    @Test
    public void pageOpensTheAppsOwnScreensAndItsLocation() throws Exception {
        TestSupport.signIn();
        Activity page = page("http://app.example:8066/wzh5/peisong.html");
        // nativeFunction works on any bridge page: func_code trans_details with is_url "2" opens
        // TradeListActivity.
        call(page, "nativeFunction", "{\"id\":\"12\",\"func_code\":\"trans_details\",\"vilidate\":\"2\",\"is_url\":\"2\"}");
        assertEquals(TradeListActivity.class.getName(), TestSupport.next(page).getComponent().getClassName());
        // The network provider is switched on so the location calls have a provider to ask.
        shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, true);
        JSONObject here = new JSONObject(call(page, "getLocationImmediate", "{}"));
        assertEquals("0", here.getString("result"));
        // The expected latitude begins with 27. or 28., which leaves room for the last digits to
        // vary.
        assertTrue(here.getString("latitude").startsWith("27.") || here.getString("latitude").startsWith("28."));
        // getLocation answers with the same longitude as getLocationImmediate.
        assertEquals(here.getString("longitude"), new JSONObject(call(page, "getLocation", "{}")).getString("longitude"));
    }

    @Test
    public void pageGetsThePicturesTheUserChose() throws Exception {
        TestSupport.signIn();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity page = page("http://app.example:8066/wzh5/feedback.html");
        Object[] chosen = new Object[1];
        ((DWebView) page.findViewById(R.id.web_main)).callJsObjectMethod("jalnono.chooseImage", "{\"type\":\"2\",\"number\":\"1\"}", handler(chosen));
        // chooseImage opens the picture picker for a result with request code 188.
        ShadowActivity.IntentForResult gallery = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(188, gallery.requestCode);
        File picture = File.createTempFile("pick", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        LocalMedia media = new LocalMedia();
        media.setCompressPath(picture.getPath());
        // The picked item carries only a compress path, which points at a temporary file holding
        // the bytes 1, 2, 3, 4.
        shadowOf(page).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        // The page receives the file content as Base64: the four bytes 01 02 03 04 encode to
        // "AQIDBA==", and trim drops any line break the encoder adds.
        assertEquals("AQIDBA==", ((JSONObject) chosen[0]).getJSONArray("data").getString(0).trim());
    }

    @Test
    public void agreementPageHasTheSameBridgeAndAnswersItsCaller() throws Exception {
        TestSupport.signIn();
        Activity page = TestSupport.start(new Intent(app, CommWebActivity.class).putExtra("url", "http://app.example:8066/wzh5/autoapply.html"));
        assertEquals("0", new JSONObject(call(page, "getTicket", "{}")).getString("result"));
        assertEquals(TestSupport.PHONE, call(page, "getLoginName", "{}"));
        WebView web = page.findViewById(R.id.web_main);
        // The session is still given after moving to another page on the app's own host, and is
        // withheld again after a page on another host.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://app.example:8066/wzh5/auto_apply_2.html", null);
        assertEquals(SharePerfUtils.getUserKeyBean(app).ses_id, new JSONObject(call(page, "getLoginSession", "{}")).getString("ses_id"));
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://elsewhere.example/page.html", null);
        assertEquals("{}", call(page, "getLoginSession", "{}"));
        // Agreeing sets RESULT_OK and finishes the screen, which is how the caller learns the user
        // agreed.
        TestSupport.click(page.findViewById(R.id.btn_agree));
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertTrue(page.isFinishing());
    }
}
