/*
 * Exercises the "mine" tab, the screens it reaches and some developer screens started directly,
 * each test tapping through them as a user would under Robolectric. Screens are built through
 * start, which records each controller in a shared list so that tearDown can pause, stop and
 * destroy them newest first after every test. Tests check both what screens show and what the app
 * stores through SharePerfUtils. Several go on to the server itself, with fetch and post sending
 * HTTP directly. One test stands up its own local HTTP server, and switchEnvironment switches the
 * static host back in a finally block.
 */
package com.jalnono.citizencardapp.settings;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.TestNFCCardActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.activity.GestureActivity;
import com.jalnono.citizencardapp.function.user.activity.ReLoginActivity;
import com.jalnono.citizencardapp.function.user.activity.UpdataPhoneActivity;
import com.jalnono.citizencardapp.function.user.activity.UserLogoutActivity;
import com.jalnono.citizencardapp.main_function.main_activity.AiPayDebugActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ChangeActivity;
import com.jalnono.citizencardapp.main_function.main_activity.JsWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sun.net.httpserver.HttpServer;
import com.umeng.socialize.ShareAction;

import me.devilsen.czxing.ScanActivity;

import cardstub.ShadowStubIsoDep;
import cardstub.StubCard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings, profile, devices and the developer screens, from "mine" (the fourth tab) as a signed-in user would.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Application context from TestSupport, used for cache files, stored preferences and
     * permission grants.
     */
    private Context app;
    /** The screens a test opened, closed after it so that none stays subscribed to the app's event buses. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() {
        app = TestSupport.app();
    }

    @After
    public void tearDown() {
        // Newest first, so a screen is torn down before the one that opened it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        screens.clear();
    }

    /** Starts a screen as Android would. */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() drives create, start and resume before the screen is handed back.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component, whose class name picks the activity type to
        // build.
        return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    /** Home, then the "mine" tab. */
    private static MainActivity mine() {
        // Child 3 of the radio group is the fourth tab, "mine"; idling the main looper lets the
        // tab switch settle.
        MainActivity main = start(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static void showAgain(MainActivity main) {
        RadioGroup tabs = main.findViewById(R.id.radio_group);
        // Going to the first tab and back shows "mine" again, which makes it load the profile
        // anew.
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(3).performClick();
    }

    /** Taps a view and starts the screen it opens. */
    private static Activity open(Activity from, int id) throws Exception {
        // TestSupport.next yields the intent the click started, which is then built and recorded.
        from.findViewById(id).performClick();
        return start(TestSupport.next(from));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void clearCache() throws Exception {
        TestSupport.signIn();
        // Puts one 3072-byte file, 3 KB, in the image disk cache, so the cache size reads in KB
        // before clearing.
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[3072]);
        }
        Activity settings = open(mine(), R.id.img_change);
        assertTrue(text(settings, R.id.txt_cache).endsWith("KB"));
        settings.findViewById(R.id.ll_clear_memory).performClick();
        // Clearing completes later, so the clock runs on 1.5 s before the size must read 0B and
        // the file must be gone.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("0B", text(settings, R.id.txt_cache));
        assertFalse(new File(cache, "picture.0").exists());
    }

    @Test
    public void logOut() throws Exception {
        TestSupport.signIn();
        MainActivity main = mine();
        // Waits for the profile to fill the name label before the merchant label is checked.
        assertTrue(TestSupport.await(() -> text(main, R.id.txt_name).contains("三")));
        assertFalse(main.findViewById(R.id.tv_merchant).isShown()); // 张三 is no merchant
        Activity settings = open(main, R.id.img_change);
        settings.findViewById(R.id.btn_exit).performClick();
        // Exit finishes settings; "mine" then shows the signed-out name and the stored user key is
        // gone.
        assertTrue(settings.isFinishing());
        assertTrue(TestSupport.await(() -> "未登录".equals(text(main, R.id.txt_name))));
        assertNull(SharePerfUtils.getUserKeyBean(app));
    }

    @Test
    public void messageSwitch() throws Exception {
        TestSupport.signIn();
        MainActivity main = mine();
        Activity settings = open(main, R.id.img_change);
        Switch messages = settings.findViewById(R.id.tv_message_control);
        // The first click turns push on, which the toast and checked state confirm.
        messages.performClick();
        assertTrue(TestSupport.toast("消息推送已开启"));
        assertTrue(messages.isChecked());
        // "mine" shown again reads the profile from the server
        SharePerfUtils.setUserDetailBean(app, null);
        // The stored profile was just dropped, so the await ends only when showing "mine" again
        // has fetched and stored a new copy.
        showAgain(main);
        assertTrue(TestSupport.await(() -> SharePerfUtils.getUserDetailBean(app) != null));
        assertEquals("0", SharePerfUtils.getUserDetailBean(app).msg_flag);
        // The second click turns push off again.
        messages.performClick();
        assertTrue(TestSupport.toast("消息推送已关闭"));
        assertFalse(messages.isChecked());
    }

    @Test
    public void privacyPageAndCancelAccount() throws Exception {
        TestSupport.signIn();
        Activity settings = open(mine(), R.id.img_change);
        settings.findViewById(R.id.private_rl).performClick();
        Intent privacy = TestSupport.next(settings);
        assertEquals(MainWebActivity.class.getName(), privacy.getComponent().getClassName());
        // Privacy opens the general web screen on the URL from BaseConst.
        assertEquals(BaseConst.PRESEON_PRIVATE, privacy.getStringExtra("url"));
        settings.findViewById(R.id.tv_zhux).performClick();
        assertEquals(UserLogoutActivity.class.getName(), TestSupport.next(settings).getComponent().getClassName());
    }

    @Test
    public void profileAvatar() throws Exception {
        TestSupport.signIn();
        // Camera and storage are granted so the avatar's popup leads straight to the picker.
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = mine();
        main.findViewById(R.id.rl_mymessage).performClick();
        Intent toProfile = TestSupport.next(main);
        Activity profile = start(toProfile);
        assertEquals("138****0001", text(profile, R.id.tv_phone));
        // avatar → popup → gallery → the picker screen, which hands back the picture picked
        profile.findViewById(R.id.iv_image).performClick();
        // The popup is read from the application shadow; its gallery button starts the picker for
        // a result.
        shadowOf((Application) app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_gallery).performClick();
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        File photo = picture(app, "head.png", Color.RED);
        // Hands back a picked image as the picker would, which the profile screen then uploads.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, picked(photo));
        assertTrue(TestSupport.toast("头像上传成功"));
        // The profile screen sets its own result carrying the uploaded picture's URL; home is
        // given that result below, as it would be on return.
        Intent result = shadowOf(profile).getResultIntent();
        String url = result.getStringExtra("pic_url");
        // the server keeps the picture at that address, and "mine" reads the address from it
        assertArrayEquals(Files.readAllBytes(photo.toPath()), fetch(url));
        shadowOf(main).receiveResult(toProfile, Activity.RESULT_OK, result);
        SharePerfUtils.setUserDetailBean(app, null);
        showAgain(main);
        assertTrue(TestSupport.await(() -> SharePerfUtils.getUserDetailBean(app) != null));
        assertEquals(url, SharePerfUtils.getUserDetailBean(app).pic_url);
        // a second picture replaces it; a picture the server does not take is refused with its message
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, picked(picture(app, "head2.png", Color.BLUE)));
        // The same picker request is reused; the result URL changes once the second upload
        // succeeds.
        assertTrue(TestSupport.await(() -> !url.equals(shadowOf(profile).getResultIntent().getStringExtra("pic_url"))));
        // This file holds PNG data under a .gif name, and the upload is refused with the server's
        // message.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, picked(picture(app, "head.gif", Color.GREEN)));
        assertTrue(TestSupport.toast("图片格式不支持"));
    }

    @Test
    public void profileLinks() throws Exception {
        TestSupport.signIn();
        Activity profile = open(mine(), R.id.rl_mymessage);
        assertEquals("3303**********1234", text(profile, R.id.tv_cert_no));
        Switch gesture = profile.findViewById(R.id.login_gesture);
        // Gesture login starts off, and tapping the switch opens the gesture screen.
        assertFalse(gesture.isChecked());
        gesture.performClick();
        assertEquals(GestureActivity.class.getName(), TestSupport.next(profile).getComponent().getClassName());
        profile.findViewById(R.id.relative_change_phone).performClick();
        assertEquals(UpdataPhoneActivity.class.getName(), TestSupport.next(profile).getComponent().getClassName());
        profile.findViewById(R.id.relative_change_passsword).performClick();
        assertEquals(ReLoginActivity.class.getName(), TestSupport.next(profile).getComponent().getClassName());
    }

    @Test
    public void aboutUs() throws Exception {
        // Not signed in here; the about page opens without a session.
        Activity about = open(mine(), R.id.tv_about_us);
        assertEquals("关于我们", text(about, R.id.tool_bar_title));
        // AgentWebUtils.agentWeb holds the web view of the latest web screen, whose shadow records
        // the last URL loaded.
        assertEquals(BaseConst.About_us, shadowOf(AgentWebUtils.agentWeb.getWebCreator().get()).getLastLoadedUrl());
    }

    @Test
    public void feedbackReachesTheServer() throws Exception {
        TestSupport.signIn();
        Activity feedback = open(mine(), R.id.tv_fade_back);
        // The same static handle gives the feedback page's URL.
        String page = shadowOf(AgentWebUtils.agentWeb.getWebCreator().get()).getLastLoadedUrl();
        assertEquals(BaseConst.AdviceFeek, page);
        // the page's script does not run here: its form is sent as the page would send it
        String html = new String(fetch(page), StandardCharsets.UTF_8);
        // The page's HTML must name the endpoint, which is then resolved against the page's URL so
        // the post reaches the same server.
        assertTrue(html.contains("/interf/frontEnd/Advice"));
        String op = new URL(new URL(page), "/interf/frontEnd/Advice").toString();
        // A first submission is thanked as number 1, and empty advice is refused with a prompt in
        // the reply body.
        assertTrue(post(op, "{\"advice\":\"扫码页面加载慢\",\"phone\":\"13800000001\"}").contains("感谢您的反馈（第1条）"));
        assertTrue(post(op, "{\"advice\":\"\"}").contains("请填写反馈内容"));
        assertEquals("意见反馈", text(feedback, R.id.tool_bar_title));
    }

    @Test
    public void myWatchBindAndUnbind() throws Exception {
        TestSupport.signIn();
        Activity watch = open(mine(), R.id.tv_user_watch);
        // This account has no watch bound, so the empty view shows.
        assertTrue(TestSupport.await(() -> watch.findViewById(R.id.relative_no_data).isShown()));
        // An empty code fails the scan, a short one is refused as invalid, and a valid one binds a
        // device whose name then shows.
        scan(watch, "");
        assertTrue(TestSupport.toast("扫码失败"));
        scan(watch, "WZW0000");
        assertTrue(TestSupport.toast("无效的设备码"));
        scan(watch, "WZW2023000102");
        assertTrue(TestSupport.await(() -> "市民卡老人手表 B2".equals(text(watch, R.id.watch_name))));
        watch.findViewById(R.id.remove).performClick();
        // Unbinding shows the empty view again while the name label keeps its last text.
        assertTrue(TestSupport.await(() -> watch.findViewById(R.id.relative_no_data).isShown()));
        assertEquals("市民卡老人手表 B2", text(watch, R.id.watch_name));
        scan(watch, "WZW2023000101");
        assertTrue(TestSupport.await(() -> "市民卡儿童手表 A1".equals(text(watch, R.id.watch_name))));

        // A second account signs in and tries to bind the device still bound to the first.
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        Activity other = open(mine(), R.id.tv_user_watch);
        assertTrue(TestSupport.await(() -> other.findViewById(R.id.relative_no_data).isShown()));
        scan(other, "WZW2023000101");
        // (张三's screen, still open, hears the scan too and is refused as already bound)
        assertTrue(TestSupport.await(() -> ShadowToast.showedToast("该设备已被其他用户绑定")));
    }

    /** Taps bind, and the scanner screen reads the code. */
    private static void scan(Activity watch, String code) throws Exception {
        // Taps bind and builds the scanner screen it starts, granting its camera before opening it
        // and delivering the code; the scanner stays open until tearDown.
        watch.findViewById(R.id.but).performClick();
        ScanActivity scanner = (ScanActivity) start(TestSupport.next(watch));
        shadowOf(scanner.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanner.getScanView().openCamera();
        scanner.getScanView().deliverCode(code);
    }

    @Test
    public void inviteFriend() throws Exception {
        TestSupport.signIn();
        shadowOf((Application) app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mine().findViewById(R.id.tv_invite_friend).performClick();
        // ShareAction.lastOpened is a static set when the share board opens; the test waits for
        // it, then reads its page, title, text and four platforms.
        assertTrue(TestSupport.await(() -> ShareAction.lastOpened != null));
        ShareAction share = ShareAction.lastOpened;
        // The invite link carries the signed-in phone number as inviter.
        assertEquals("http://app.example:8066/wzh5/invite.html?inviter=13800000001", share.web.url);
        assertEquals("温州市民卡", share.web.title);
        assertEquals("邀请好友使用温州市民卡", share.text);
        assertEquals(4, share.displayList.length);
    }

    @Test
    public void bigFontAndBack() throws Exception {
        TestSupport.signIn();
        MainActivity main = mine();
        main.findViewById(R.id.care_version_but).performClick();
        // Big-font mode is kept as the big_font preference, and home finishes so the care version
        // can start; check_out clears the preference and returns to the usual home.
        assertTrue(SharePerfUtils.getBoolean(app, "big_font"));
        assertTrue(main.isFinishing());
        Activity care = start(TestSupport.next(main));
        assertTrue(care instanceof CareVersionMainActivity);
        care.findViewById(R.id.check_out).performClick();
        assertFalse(SharePerfUtils.getBoolean(app, "big_font"));
        assertEquals(MainActivity.class.getName(), TestSupport.next(care).getComponent().getClassName());
    }

    @Test
    public void setServerAddress() throws Exception {
        // a server of the test's own, on this machine: the next request must reach it
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The server is bound to port 0, so the system picks a free port, which is read back below
        // for the port field; every request's path is recorded and answered with one fixed JSON
        // reply.
        List<String> asked = new ArrayList<>();
        other.createContext("/", ex -> {
            asked.add(ex.getRequestURI().getPath());
            byte[] reply = "{\"result\":\"0\",\"ver_id\":1}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        other.start();
        try {
            MainActivity main = mine();
            Activity setIp = open(main, R.id.tv_change_ip);
            ((EditText) setIp.findViewById(R.id.et_ip)).setText("localhost");
            ((EditText) setIp.findViewById(R.id.et_port)).setText(String.valueOf(other.getAddress().getPort()));
            // Confirming the address finishes the screen; the update check that follows must reach
            // this server.
            setIp.findViewById(R.id.btn_sure).performClick();
            assertTrue(setIp.isFinishing());
            main.findViewById(R.id.update_rl).performClick();
            assertTrue(TestSupport.toast("当前已是最新版本"));
            // Exactly one request, to the download check under the frontEnd prefix.
            assertEquals(Collections.singletonList("/interf/frontEnd/" + BaseConst.Download), asked);
        } finally {
            // Stops with no delay, in finally so the port is freed even when an assertion fails.
            other.stop(0);
        }
    }

    @Test
    public void switchEnvironment() throws Exception {
        Activity change = start(ChangeActivity.class, null);
        try {
            // txt_cs switches to the test environment, changing the static BaseConst.HOST and the
            // web pages for later code in this process.
            change.findViewById(R.id.txt_cs).performClick();
            assertTrue(change.isFinishing());
            // the test environment's address and pages are used from now on
            Activity about = open(mine(), R.id.tv_about_us);
            assertEquals("http://test-app.example:8060/wzh5/about-us.html",
                    shadowOf(AgentWebUtils.agentWeb.getWebCreator().get()).getLastLoadedUrl());
            about.finish();
            assertEquals("http://test-app.example:8060/interf/frontEnd/", BaseConst.HOST);
            // Sign-in also works against the test environment.
            assertTrue(TestSupport.signIn() != null);
        } finally {
            // Always switches back through txt_zs, since the host is static and would otherwise
            // carry over into later tests.
            start(ChangeActivity.class, null).findViewById(R.id.txt_zs).performClick();
        }
        assertEquals("http://app.example:8066/interf/frontEnd/", BaseConst.HOST);
    }

    @Test
    public void jsTest() throws Exception {
        TestSupport.signIn();
        Activity jsTest = open(mine(), R.id.tv_test);
        ((EditText) jsTest.findViewById(R.id.edt_url)).setText(" http://app.example:8066/wzh5/menu.html ");
        // The URL was typed with spaces around it, and the URL loaded has none.
        jsTest.findViewById(R.id.btn_sure).performClick();
        Activity web = start(TestSupport.next(jsTest));
        assertTrue(web instanceof JsWebActivity);
        assertEquals("Test", text(web, R.id.tool_bar_title));
        assertEquals("http://app.example:8066/wzh5/menu.html",
                shadowOf(AgentWebUtils.agentWeb.getWebCreator().get()).getLastLoadedUrl());
    }

    @Test
    @Config(shadows = ShadowStubIsoDep.class)
    public void nfcTestReadsTheCard() throws Exception {
        // The stub IsoDep shadow lets StubCard intents reach the screen as card taps, one card per
        // newIntent.
        ActivityController<TestNFCCardActivity> screen = Robolectric.buildActivity(TestNFCCardActivity.class).setup();
        screens.add(screen);
        // a transport card: card number, random, privilege dates; a city card: the APDU trace
        screen.newIntent(new StubCard("03303000000000000201", 300, true).intent());
        // The 20-digit stub number shows without its leading 0.
        assertTrue(text(screen.get(), R.id.tv_content).contains("<< 卡号：3303000000000000201"));
        screen.newIntent(new StubCard("33030000000000000101", 2500, false).intent());
        String trace = text(screen.get(), R.id.tv_content);
        // The city card's trace pairs each command sent, ">>", with its reply, "<<", beginning
        // with the read command.
        assertTrue(trace.startsWith(">> " + BaseConst.nfcRead + "\n<< 9000"));
        assertTrue(trace.contains(">> " + BaseConst.jt_yxq));
    }

    @Test
    public void faceTest() throws Exception {
        TestSupport.signIn();
        // Phone state is granted before the check starts.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Activity face = start(AiPayDebugActivity.class, null);
        face.findViewById(R.id.btn).performClick();
        // the server's certify id leads to the face-check notice; confirming starts the check
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) notice.findViewById(R.id.tv_dialog_content)).getText().toString().contains("人脸比对"));
        notice.findViewById(R.id.tv_dialog_cancel).performClick();
        // Idles so that work posted by the confirm click runs before tearDown destroys the screen.
        ShadowLooper.idleMainLooper();
    }

    private static File picture(Context app, String name, Color color) throws Exception {
        // A 16 by 16 solid image, written as PNG into the cache dir whatever extension the name
        // has.
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 16, 16);
        File f = new File(app.getCacheDir(), name);
        ImageIO.write(img, "png", f);
        return f;
    }

    private static Intent picked(File photo) {
        // Path and compress path both point at the file and it is marked compressed, as in a
        // picker result.
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getPath());
        media.setCompressPath(photo.getPath());
        media.setCompressed(true);
        return PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
    }

    private static byte[] fetch(String url) throws Exception {
        // Reads the whole body in one go.
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static String post(String url, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The body is written before the reply is read; getInputStream throws on an error status,
        // so both feedback replies are read only because they come back with a success status.
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
