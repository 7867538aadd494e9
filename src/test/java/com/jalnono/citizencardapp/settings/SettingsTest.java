package com.jalnono.citizencardapp.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.user.activity.UserLogoutActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Settings, profile, devices and the developer screens, from "mine" (the fourth tab) as a signed-in user would.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.app();
    }

    /** Home, then the "mine" tab. */
    private static MainActivity mine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        return main;
    }

    private static void showAgain(MainActivity main) {
        RadioGroup tabs = main.findViewById(R.id.radio_group);
        tabs.getChildAt(0).performClick();
        tabs.getChildAt(3).performClick();
    }

    /** Taps a view and starts the screen it opens. */
    private static Activity open(Activity from, int id) throws Exception {
        from.findViewById(id).performClick();
        return TestSupport.start(TestSupport.next(from));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void clearCache() throws Exception {
        TestSupport.signIn();
        File cache = new File(app.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[3072]);
        }
        Activity settings = open(mine(), R.id.img_change);
        assertTrue(text(settings, R.id.txt_cache).endsWith("KB"));
        settings.findViewById(R.id.ll_clear_memory).performClick();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("0B", text(settings, R.id.txt_cache));
        assertFalse(new File(cache, "picture.0").exists());
    }

    @Test
    public void logOut() throws Exception {
        TestSupport.signIn();
        MainActivity main = mine();
        assertTrue(TestSupport.await(() -> text(main, R.id.txt_name).contains("三")));
        Activity settings = open(main, R.id.img_change);
        settings.findViewById(R.id.btn_exit).performClick();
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
        messages.performClick();
        assertTrue(TestSupport.toast("消息推送已开启"));
        assertTrue(messages.isChecked());
        // "mine" shown again reads the profile from the server
        SharePerfUtils.setUserDetailBean(app, null);
        showAgain(main);
        assertTrue(TestSupport.await(() -> SharePerfUtils.getUserDetailBean(app) != null));
        assertEquals("0", SharePerfUtils.getUserDetailBean(app).msg_flag);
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
        assertEquals(BaseConst.PRESEON_PRIVATE, privacy.getStringExtra("url"));
        settings.findViewById(R.id.tv_zhux).performClick();
        assertEquals(UserLogoutActivity.class.getName(), TestSupport.next(settings).getComponent().getClassName());
    }
}
