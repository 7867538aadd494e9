/*
 * Covers the message centre, news items and push clicks. openMessageCentre walks from the launcher
 * through home's mine tab to ConsultActivity and keeps the home controller in home, so tests can
 * pause and resume home to make it ask for the unread badge again. Screens are reached by clicking
 * and starting the next intent, or by building an activity straight from an intent. Push tests
 * call the push SDK's click handler directly with messages made by push(). The user signed in by
 * each test decides which messages and unread count the server returns.
 */
package com.jalnono.citizencardapp.message;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.JalnonoAppActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ConsultActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ConsultDetailActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MessageContentActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MessageinfoActivity;
import com.jalnono.citizencardapp.main_function.main_activity.PaymentActivity;
import com.jalnono.citizencardapp.main_function.main_fragment.NewHomeFragment;
import com.jalnono.citizencardapp.main_function.main_fragment.UserFragment;
import com.jalnono.citizencardapp.utils.PushHelper;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, news and push, driven from the screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MessageTest {
    /**
     * The application context, used for preferences, intents and the push SDK.
     */
    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.app();
    }

    /** Launcher → home → "mine" → 消息: the message centre the user's taps open. */
    private ActivityController<MainActivity> home;
    /**
     * home and main are set by openMessageCentre or by the test itself; tab() and mine() need main
     * to be set first.
     */
    private MainActivity main;

    private ConsultActivity openMessageCentre() throws Exception {
        Activity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        // The launcher's intent must be for MainActivity. home is then built from that same
        // intent, so it sees whatever the launcher passed.
        Intent next = TestSupport.next(launcher);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        home = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = home.get();
        TestSupport.click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3));
        // After the tab click, mine() finds the tab's fragment, and its tv_message row starts the
        // message centre.
        TestSupport.click(mine().getView().findViewById(R.id.tv_message));
        return (ConsultActivity) TestSupport.start(TestSupport.next(main));
    }

    private UserFragment mine() {
        return tab(UserFragment.class);
    }

    private <T extends Fragment> T tab(Class<T> type) {
        // Returns the first fragment of the given type, or null if no such fragment has been
        // added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.rec_consult);
    }

    private static View row(Activity screen, int i) {
        RecyclerView list = list(screen);
        // Scrolling first gives position i a holder even when it starts off screen; the wait lets
        // layout bind it.
        list.scrollToPosition(i);
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void messageCentreListsOwnMessagesNewestFirstTenAPageWithUnreadMarked() throws Exception {
        TestSupport.signIn();
        ConsultActivity centre = openMessageCentre();
        assertTrue(TestSupport.await(() -> list(centre).getAdapter().getItemCount() == 10));
        // The first page holds 10 messages, newest first. Row 1 is unread, so its point shows; row
        // 2 is read.
        assertEquals("系统维护通知", text(row(centre, 0), R.id.title));
        assertEquals("2024-03-05 22:00:00", text(row(centre, 0), R.id.txt_timer));
        assertEquals(View.VISIBLE, row(centre, 1).findViewById(R.id.iv_point).getVisibility());
        assertEquals("欢迎使用", text(row(centre, 2), R.id.title));
        assertEquals(View.GONE, row(centre, 2).findViewById(R.id.iv_point).getVisibility());

        SmartRefreshLayout refresh = centre.findViewById(R.id.smart_refresh_layout);
        // The next page brings 2 more messages, for 12 in all. A further call finds none and shows
        // the no-more toast.
        refresh.autoLoadMore();
        assertTrue(TestSupport.await(() -> list(centre).getAdapter().getItemCount() == 12));
        refresh.autoLoadMore();
        assertTrue(TestSupport.toast("没有更多数据"));
    }

    @Test
    public void userWithoutMessagesSeesTheEmptyView() throws Exception {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        ConsultActivity centre = openMessageCentre();
        // PHONE2's account has no messages, so the list is hidden and the empty view is shown.
        assertTrue(TestSupport.await(() -> centre.findViewById(R.id.rl_datashow).getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, centre.findViewById(R.id.smart_refresh_layout).getVisibility());
    }

    @Test
    public void openingAMessageShowsItMarksItReadAndMinesBadgeDropsByOne() throws Exception {
        TestSupport.signIn();
        ConsultActivity centre = openMessageCentre();
        TextView badge = mine().getView().findViewById(R.id.message_num);
        // The badge starts at the user's unread count of 2, and row 0 is one of those unread
        // messages.
        assertTrue(TestSupport.await(() -> "2".equals(badge.getText().toString())));
        assertTrue(TestSupport.await(() -> list(centre).getAdapter().getItemCount() == 10));

        TestSupport.click(row(centre, 0).findViewById(R.id.line_consult));
        Intent open = TestSupport.next(centre);
        // The row's intent carries the id as the string "2". The detail is built from that intent
        // rather than started through the queue.
        assertEquals("2", open.getStringExtra("msg_id"));
        ActivityController<ConsultDetailActivity> detail = Robolectric.buildActivity(ConsultDetailActivity.class, open).setup();
        TextView content = detail.get().findViewById(R.id.txt_content);
        assertTrue(TestSupport.await(() -> "本周六凌晨系统维护两小时。".equals(content.getText().toString())));
        assertEquals("系统维护通知", ((TextView) detail.get().findViewById(R.id.txt_title)).getText().toString());

        detail.pause().stop().destroy();
        // This condition never holds, so the call is used only for the time it waits. After it,
        // row 0's point must be gone.
        TestSupport.await(() -> false);
        assertEquals(View.GONE, row(centre, 0).findViewById(R.id.iv_point).getVisibility());
        // Pausing and resuming the home controller makes home ask for the badge again. It drops
        // from 2 to 1 for the one message opened.
        home.pause().resume();
        assertTrue(TestSupport.await(() -> "1".equals(badge.getText().toString())));
    }

    @Test
    public void homesBadgeIsAskedAgainWhenTheUserComesBackFromAMessage() throws Exception {
        TestSupport.signIn();
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        // The home tab has its own badge and message entry, separate from those on the mine tab.
        View homeTab = tab(NewHomeFragment.class).getView();
        TextView badge = homeTab.findViewById(R.id.message_num);
        assertTrue(TestSupport.await(() -> "2".equals(badge.getText().toString())));
        TestSupport.click(homeTab.findViewById(R.id.relative_message));
        ConsultActivity centre = (ConsultActivity) TestSupport.start(TestSupport.next(main));
        assertTrue(TestSupport.await(() -> list(centre).getAdapter().getItemCount() == 10));
        TestSupport.click(row(centre, 0).findViewById(R.id.line_consult));
        Activity detail = TestSupport.start(TestSupport.next(centre));
        TextView content = detail.findViewById(R.id.txt_content);
        // Non-empty content shows that the detail finished loading before home is resumed.
        assertTrue(TestSupport.await(() -> content.getText().length() > 0));
        home.pause().resume();
        assertTrue(TestSupport.await(() -> "1".equals(badge.getText().toString())));
    }

    @Test
    public void anotherUsersMessageIsRefused() {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        Intent open = new Intent(app, ConsultDetailActivity.class).putExtra("isbox", 0).putExtra("msg_id", "1");
        Robolectric.buildActivity(ConsultDetailActivity.class, open).setup();
        // Signed in as PHONE2, opening message 1 by id gets the server's refusal toast.
        assertTrue(TestSupport.toast("消息不存在"));
    }

    @Test
    public void newsOpensAsTextOrAsItsWebPage() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView news = main.findViewById(R.id.rv_news);
        assertTrue(TestSupport.await(() -> news.getAdapter().getItemCount() == 3));

        // Item 2 is plain text shown in txt_content. Item 0 opens with the web view visible and
        // the text view hidden.
        TestSupport.click(row(main, news, 2));
        Activity text = TestSupport.start(TestSupport.next(main));
        TextView content = text.findViewById(R.id.txt_content);
        assertTrue(TestSupport.await(() -> "自三月起部分网点周六营业。".equals(content.getText().toString().trim())));
        assertEquals("社保卡服务网点调整公告", ((TextView) text.findViewById(R.id.txt_title)).getText().toString());

        TestSupport.click(row(main, news, 0));
        Activity web = TestSupport.start(TestSupport.next(main));
        assertEquals(View.VISIBLE, web.findViewById(R.id.web_isurl).getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.src_view).getVisibility());
    }

    private static View row(Activity screen, RecyclerView list, int i) {
        // Unlike row(Activity, int), this does not scroll; it only waits for the holder of a row
        // already within the laid-out list.
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void pushClickOpensTheMessageOrThePendingPayments() throws Exception {
        PushHelper.init(app);
        // The handler handed back is the one in place after PushHelper.init, and it is called
        // directly with messages built by push().
        UmengNotificationClickHandler handler = PushAgent.getInstance(app).getNotificationClickHandler();
        // the handler runs outside any screen: it is handed the application's context
        android.app.Application host = (android.app.Application) app.getApplicationContext();

        // The custom field is itself JSON text holding msg_id, so it is escaped twice. The handler
        // opens ConsultDetailActivity with that id.
        handler.dealWithCustomAction(host, push("{\"custom\":\"{\\\"msg_id\\\":\\\"2\\\"}\"}", "{}"));
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(ConsultDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("msg_id"));

        // With empty custom data, message_type 1 in extra opens the pending payments with TYPE
        // umeng.
        handler.dealWithCustomAction(host, push("{}", "{\"message_type\":\"1\"}"));
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("umeng", pay.getStringExtra("TYPE"));

        // a push without custom text opens nothing
        handler.dealWithCustomAction(host, push("{\"text\":\"温州市民卡\"}", "{}"));
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void consentRegistersThePhoneForPushAndSignInBindsTheUsersAlias() throws Exception {
        // With parvite_comfire cleared, the launcher shows the dialog whose tv_privacy_agree is
        // clicked below.
        SharePerfUtils.putString(app, "parvite_comfire", null);
        // the served common library starts afresh with the push SDK, as in a new process
        Field started = UMConfigure.class.getDeclaredField("isInit");
        started.setAccessible(true);
        started.set(null, false);
        Activity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        // Every shown dialog is checked, since the privacy dialog may not be the latest one; only
        // a showing dialog with the agree button is clicked.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.tv_privacy_agree) != null) {
                TestSupport.click(d.findViewById(R.id.tv_privacy_agree));
            }
        }
        // A deviceToken in preferences shows that registration with the push service has finished.
        assertTrue(TestSupport.await(() -> SharePerfUtils.getString(app, "deviceToken") != null));
        // the library logs its refusal of the push and share SDKs' versions as it starts the toast that shows it
        assertTrue(ShadowLog.getLogsForTag("UMLog").stream().noneMatch(l -> l.msg.startsWith("基础组件库")));
        main = Robolectric.buildActivity(MainActivity.class, TestSupport.next(launcher)).setup().get();
        TestSupport.click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3));
        // Before sign-in, no alias of type login_name is bound.
        assertNull(PushAgent.getInstance(app).getAlias("login_name"));

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login uses phone and password, entered after other_login_style is tapped and with
        // the select box ticked.
        TestSupport.click(login.findViewById(R.id.other_login_style));
        ((CheckBox) login.findViewById(R.id.select)).setChecked(true);
        ((EditText) login.findViewById(R.id.edt_phone_number)).setText(TestSupport.PHONE);
        TestSupport.typeSecure(login.findViewById(R.id.edt_password), TestSupport.PASSWORD);
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertTrue(TestSupport.await(() -> SharePerfUtils.getUserKeyBean(app) != null));
        String user = SharePerfUtils.getUserKeyBean(app).login_name;
        // After sign-in, the alias under login_name becomes the saved user's login name. The wait
        // covers the SDK binding it after the user key is saved.
        assertTrue(TestSupport.await(() -> user.equals(PushAgent.getInstance(app).getAlias("login_name"))));
    }

    /** A notification as the push service delivers it: its body (custom text) and extra fields. */
    private static UMessage push(String body, String extra) throws Exception {
        // Wraps body and extra into the JSON that the UMessage constructor parses, with
        // display_type set to custom.
        return new UMessage(new JSONObject("{\"msg_id\":\"um1\",\"display_type\":\"custom\",\"body\":" + body + ",\"extra\":" + extra + "}"));
    }

    @Test
    public void placeholderMessageListOpensItsContentScreen() throws Exception {
        MessageinfoActivity info = Robolectric.buildActivity(MessageinfoActivity.class).setup().get();
        RecyclerView rows = info.findViewById(R.id.rec_message);
        // The count is read right after setup with no wait, so the five rows must exist as soon as
        // the screen is set up.
        assertEquals(5, rows.getAdapter().getItemCount());
        TestSupport.click(row(info, rows, 0).findViewById(R.id.line_message));
        Activity content = TestSupport.start(TestSupport.next(info));
        assertEquals(MessageContentActivity.class, content.getClass());
    }
}
