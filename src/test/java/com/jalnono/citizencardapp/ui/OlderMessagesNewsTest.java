/*
 * Drives the message list, message detail, push-notification and news screens under Robolectric,
 * using the OlderScreens helpers to start screens, wait on the main looper and read toasts. Each
 * test starts after TestSupport.reset. The message test goes from a signed-out visit through
 * signIn, opening a message and flipping the subscription switch. It then reopens the list in a
 * fresh activity, so the read state and the switch can only come from the server. Taps go through
 * the ListView itself, so positions count the pull-to-refresh header row, while rows() reads the
 * data rows alone.
 */
package com.jalnono.citizencardapp.ui;

import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.bean.Msg;
import com.jalnono.citizencardapp.bean.News;
import com.jalnono.citizencardapp.ui.activity.MessageDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.MsgListActivity_;
import com.jalnono.citizencardapp.ui.activity.NewBrowserActivity_;
import com.jalnono.citizencardapp.ui.activity.NewsDetailsActivity_;
import com.jalnono.citizencardapp.ui.activity.NewsListActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.jpush.android.api.JPushInterface;

import static com.jalnono.citizencardapp.ui.OlderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages (newest first, opening one marks it read, the subscription switch kept by the server), a push
 * notification opening its message, and the news list and detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderMessagesNewsTest {

    @Before
    public void setUp() {
        // Runs before every test so each starts from the same stored state; the first steps of
        // messagesAreReadAndSubscribed expect no signed-in user.
        TestSupport.reset();
    }

    /**
     * PullToRefreshListView's list hands back a HeaderViewListAdapter around the real adapter;
     * unwrapping it gives the data rows alone, so getCount and getItem(0) see only messages or
     * news.
     */
    private static ListAdapter rows(PullToRefreshListView list) {
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void messagesAreReadAndSubscribed() throws Exception {
        // Without a signed-in session the list screen shows the sign-in timeout toast; that screen
        // is finished before signing in.
        MsgListActivity_ signedOut = start(MsgListActivity_.class);
        awaitToast("登录超时，请重新登录");
        signedOut.finish();

        signIn();
        MsgListActivity_ screen = start(MsgListActivity_.class);
        PullToRefreshListView list = screen.findViewById(R.id.msg_list_lv);
        // Loading is asynchronous, so the test waits until all 10 messages are in the adapter
        // before reading the newest.
        await("messages", () -> rows(list).getCount() == 10);
        Msg newest = (Msg) rows(list).getItem(0);
        assertEquals("系统维护通知", newest.getTitle());
        // Status "0" marks the message unread; after it is opened below it must come back as "1".
        assertEquals("0", newest.getStatus());

        // Position 1 on the ListView is data row 0 behind the header row, which is the newest
        // message checked above.
        list.getRefreshableView().performItemClick(null, 1, 0);
        // Robolectric records the started Intent without launching it, so the detail screen is
        // started by hand with that same Intent.
        Intent open = shadowOf(screen).getNextStartedActivity();
        MessageDetailActivity_ detail = start(MessageDetailActivity_.class, open);
        await("detail", () -> "本周六凌晨系统维护两小时。".equals(text(detail, R.id.msg_detail_message)));

        // off at first; the switch subscribes, and the server keeps it
        CompoundButton subscription = screen.findViewById(R.id.msg_subscription_btn);
        assertEquals(false, subscription.isChecked());
        subscription.setChecked(true);
        awaitToast("消息订阅成功！");

        // A new list instance reloads from the server, so the read state and the checked switch
        // show the server kept both.
        MsgListActivity_ again = start(MsgListActivity_.class);
        PullToRefreshListView list2 = again.findViewById(R.id.msg_list_lv);
        await("read state", () -> rows(list2).getCount() == 10 && "1".equals(((Msg) rows(list2).getItem(0)).getStatus()));
        await("subscribed", () -> ((CompoundButton) again.findViewById(R.id.msg_subscription_btn)).isChecked());
    }

    @Test
    public void pushNotificationOpensItsMessage() throws Exception {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        // The broadcast carries the app's package name as its category, the way push notifications
        // addressed to this app are delivered.
        push.addCategory(AppContext.getInstance().getPackageName());
        push.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "充值到账通知");
        // The JSON extra carries message id "1", which the detail screen loads.
        push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"id\":\"1\",\"title\":\"充值到账通知\"}");
        AppContext.getInstance().sendBroadcast(push);
        // Broadcast delivery is queued on the main looper; idling it runs the receiver before the
        // started Intent is read from the application.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent open = shadowOf(AppContext.getInstance()).getNextStartedActivity();
        assertEquals(MessageDetailActivity_.class.getName(), open.getComponent().getClassName());
        MessageDetailActivity_ detail = start(MessageDetailActivity_.class, open);
        await("detail", () -> "您的市民卡充值50.00元已到账。".equals(text(detail, R.id.msg_detail_message)));

        // An id the server does not know ends in the not-found toast instead of a detail.
        start(MessageDetailActivity_.class,
                new Intent(AppContext.getInstance(), MessageDetailActivity_.class).putExtra("MESSAGEID", "999"));
        awaitToast("消息不存在");
    }

    @Test
    public void newsListAndDetail() throws Exception {
        NewsListActivity_ screen = start(NewsListActivity_.class);
        PullToRefreshListView list = screen.findViewById(R.id.news_listview);
        await("news", () -> rows(list).getCount() == 3);
        assertEquals("市民卡APP全新上线", ((News) rows(list).getItem(0)).getTitle());
        // Position 2 is data row 1 behind the header; tapping a news row opens the in-app browser
        // on the preview page for that item's id (102), not the detail screen.
        list.getRefreshableView().performItemClick(null, 2, 1);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewBrowserActivity_.class.getName(), open.getComponent().getClassName());
        assertEquals("http://app.example:8080/smkapp/smk/news/preview?id=102", open.getStringExtra("browser_url"));

        NewsDetailsActivity_ detail = start(NewsDetailsActivity_.class,
                new Intent(AppContext.getInstance(), NewsDetailsActivity_.class).putExtra("news_id", "101"));
        await("detail", () -> "市民卡APP全新上线".equals(text(detail, R.id.news_title)));
        assertEquals("2024-03-01", text(detail, R.id.date));
        WebView body = detail.findViewById(R.id.text);
        // The body is HTML loaded into the WebView; the shadow records the last
        // loadDataWithBaseURL call so its raw data can be compared.
        assertEquals("<p>市民卡APP全新上线，更多服务一键办理。</p>", shadowOf(body).getLastLoadDataWithBaseURL().data);

        // An unknown news_id shows the not-found toast.
        start(NewsDetailsActivity_.class,
                new Intent(AppContext.getInstance(), NewsDetailsActivity_.class).putExtra("news_id", "999"));
        awaitToast("资讯不存在");
    }
}
