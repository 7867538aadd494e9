package com.jalnono.citizencardapp.nfc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestNFCCardActivity;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.nfc.nfc_activity.ModelSerchActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcChargeGuideActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcChargeLastActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcChargeRecordActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcMobileActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcOrderActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcRechargeActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcWalletChargeActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NormalQuestionActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.OpenStateWayActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.ScanNFCActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.util.DataSource;

import cardstub.ShadowStubIsoDep;
import cardstub.StubCard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NFC card (A11): the hub, reading balance and records from the card, writing a paid load, metro opening. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStubIsoDep.class)
public class NfcChargeTest {

    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.app();
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(app);
        shadowOf(adapter).setEnabled(true);
        Myapplication.nfcAdapter = adapter;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app's message dialog now showing (waited for). */
    static Dialog dialog() {
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    /** The next screen started (waited for), past the system's permission requests. */
    static Intent screen(Activity from) {
        Intent[] next = new Intent[1];
        TestSupport.await(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            next[0] = i != null && i.getComponent() == null ? null : i;
            return next[0] != null;
        });
        return next[0];
    }

    /** Starts the screen the activity went to, waiting for it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent next = screen(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Holds the card to the phone while the screen waits for it. */
    static <T extends Activity> T tap(ActivityController<T> screen, StubCard card) {
        screen.newIntent(card.intent());
        return screen.get();
    }

    static <T extends Activity> ActivityController<T> scan(Class<T> type, String flag) {
        return Robolectric.buildActivity(type, new Intent().putExtra("flag", flag)).setup();
    }

    /** Text views of row i of a list, as the adapter binds it. */
    static String row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        StringBuilder sb = new StringBuilder();
        collect(holder.itemView, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** The home screen's NFC充值 tile (from the server's menu) opens the hub. */
    static Activity hubFromHome(Context app) {
        SharePerfUtils.putBoolean(app, "home_activit", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.rv_service_menu);
        TestSupport.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder tile = menu.getAdapter().createViewHolder(menu, menu.getAdapter().getItemViewType(i));
            menu.getAdapter().bindViewHolder(tile, i);
            StringBuilder sb = new StringBuilder();
            collect(tile.itemView, sb);
            if (sb.toString().contains("NFC充值")) {
                tile.itemView.performClick();
                return next(home, NfcActivity.class).get();
            }
        }
        throw new AssertionError("no NFC充值 tile");
    }

    /** 李四 has a paid load waiting for his transport card: the hub leads to writing it, and the card holds it. */
    @Test
    public void pendingLoadIsWrittenToTheCard() throws Exception {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        StubCard card = new StubCard("03303000000000000201", 300, true);
        Activity hub = hubFromHome(app);
        hub.findViewById(R.id.tv_wallet_charge).performClick();
        assertEquals("补登卡号：" + card.number() + "\n补登金额：20.00元", dialogText());
        dialog().findViewById(R.id.tv_dialog_cancel).performClick();
        NfcChargeLastActivity last = tap(next(hub, NfcChargeLastActivity.class), card);
        Intent result = screen(last);
        assertEquals(2300, card.balance());
        Activity done = TestSupport.start(result);
        assertEquals(card.number(), text(done, R.id.tv_charge_no));
        assertEquals("20.00", text(done, R.id.tv_charge_money));
        assertEquals("23.00", text(done, R.id.tv_charge_after));

        // nothing is pending any more: the hub goes on to the guide
        hub.findViewById(R.id.tv_wallet_charge).performClick();
        assertEquals(NfcChargeGuideActivity.class.getName(), screen(hub).getComponent().getClassName());
    }

    /** Another card than the one the load was paid for is refused, and keeps its balance. */
    @Test
    public void pendingLoadRefusesAnotherCard() {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        StubCard other = new StubCard("33030000000000000101", 2500, false);
        Intent intent = new Intent(app, NfcChargeLastActivity.class).putExtra("amt", "2000")
                .putExtra("cardno", "3303000000000000201").putExtra("recharge_type", "01");
        tap(Robolectric.buildActivity(NfcChargeLastActivity.class, intent).setup(), other);
        assertTrue(dialogText().contains("识别卡号与主卡非同一卡"));
        assertEquals(2500, other.balance());
    }

    /** 余额查询: the hub's balance entry reads the card and shows its balance. */
    @Test
    public void balanceIsReadFromTheCard() {
        TestSupport.signIn();
        Activity hub = Robolectric.buildActivity(NfcActivity.class).setup().get();
        hub.findViewById(R.id.tv_remain).performClick();
        ActivityController<NfcWalletChargeActivity> wallet = next(hub, NfcWalletChargeActivity.class);
        tap(wallet, new StubCard("33030000000000000101", 2500, false));
        Activity balance = next(wallet.get(), NfcRechargeActivity.class).get();
        assertEquals("25.00元", text(balance, R.id.txt_cardblance));

        ActivityController<ScanNFCActivity> scan = scan(ScanNFCActivity.class, "2");
        tap(scan, new StubCard("03303000000000000102", 1234, true));
        assertEquals("12.34元", text(next(scan.get(), NfcRechargeActivity.class).get(), R.id.txt_cardblance));
    }

    /** 消费记录 and 充值记录 are read from the card's records. */
    @Test
    public void recordsAreReadFromTheCard() {
        TestSupport.signIn();
        StubCard card = new StubCard("33030000000000000101", 2500, false);
        card.purchase(200, "000000000101");
        card.purchase(150, "000000000102");
        Activity hub = Robolectric.buildActivity(NfcActivity.class).setup().get();
        hub.findViewById(R.id.tv_consume_detail).performClick();
        ActivityController<ScanNFCActivity> scan = next(hub, ScanNFCActivity.class);
        RecyclerView list = next(tap(scan, card), NfcChargeRecordActivity.class).get().findViewById(R.id.rv_record);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, 0), row(list, 0).contains("-1.5元") && row(list, 0).contains("消费"));
        assertTrue(row(list, 1), row(list, 1).contains("-2.0元"));

        hub.findViewById(R.id.tv_charge_detail).performClick();
        scan = next(hub, ScanNFCActivity.class);
        list = next(tap(scan, card), NfcChargeRecordActivity.class).get().findViewById(R.id.rv_record);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** 地铁开通: the card's flag is read; opening asks the server for the secured write and the card takes it. */
    @Test
    public void metroIsOpenedOnTheCard() {
        TestSupport.signIn();
        StubCard card = new StubCard("33030000000000000101", 2500, false);
        Activity hub = Robolectric.buildActivity(NfcActivity.class).setup().get();
        hub.findViewById(R.id.tv_subway).performClick();
        ActivityController<ScanNFCActivity> scan = next(hub, ScanNFCActivity.class);
        ActivityController<OpenStateWayActivity> open = next(tap(scan, card), OpenStateWayActivity.class);
        assertEquals("未开通", text(open.get(), R.id.tv_state));
        open.get().findViewById(R.id.open_btn).performClick();
        tap(open, card);
        assertTrue(TestSupport.toast("开通地铁成功"));
        assertEquals("已开通", text(open.get(), R.id.tv_state));
        assertTrue(card.metroOpened());

        scan = scan(ScanNFCActivity.class, "5");
        assertEquals("已开通", text(next(tap(scan, card), OpenStateWayActivity.class).get(), R.id.tv_state));
    }

    /** 机型查询: brands from the server, a brand's models on the right. */
    @Test
    public void supportedPhonesByBrand() {
        Activity hub = Robolectric.buildActivity(NfcActivity.class).setup().get();
        hub.findViewById(R.id.tv_type).performClick();
        Activity models = next(hub, ModelSerchActivity.class).get();
        RecyclerView brands = models.findViewById(R.id.rec_serchleft);
        RecyclerView phones = models.findViewById(R.id.rec_serchright);
        assertTrue(TestSupport.await(() -> brands.getAdapter().getItemCount() == 5));
        assertTrue(row(brands, 0).startsWith("华为"));
        assertTrue(row(phones, 0).startsWith("Mate 60"));
        RecyclerView.ViewHolder xiaomi = brands.getAdapter().createViewHolder(brands, 0);
        brands.getAdapter().bindViewHolder(xiaomi, 1);
        xiaomi.itemView.performClick();
        assertEquals(4, phones.getAdapter().getItemCount());
        assertTrue(row(phones, 0).startsWith("小米 14"));
    }

    /** The guide: its video, and once ticked it is not shown again; the video screen plays what it is given. */
    @Test
    public void guideAndVideo() {
        TestSupport.signIn();
        Activity hub = Robolectric.buildActivity(NfcActivity.class).setup().get();
        hub.findViewById(R.id.tv_wallet_charge).performClick();
        Activity guide = next(hub, NfcChargeGuideActivity.class).get();
        guide.findViewById(R.id.but).performClick();
        Intent video = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        ShadowLooper.idleMainLooper();
        ((android.widget.CompoundButton) guide.findViewById(R.id.select)).setChecked(true);
        guide.findViewById(R.id.but1).performClick();
        assertEquals(NfcWalletChargeActivity.class.getName(), screen(guide).getComponent().getClassName());
        hub.findViewById(R.id.tv_wallet_charge).performClick();
        assertEquals(NfcWalletChargeActivity.class.getName(), screen(hub).getComponent().getClassName());

        Uri uri = video.getData();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> played[0] = shadow);
        Activity player = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(app, VideoPlayActivity.class).setData(uri)).setup().get();
        SurfaceView surface = player.findViewById(R.id.sfv_show);
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        assertTrue(TestSupport.await(() -> played[0].getState() == ShadowMediaPlayer.State.STARTED));
    }

    /** The screens no code starts: phone note, order page, common questions, the card test read-out. */
    @Test
    public void screensStartedByIntent() {
        Robolectric.buildActivity(NfcMobileActivity.class).setup();
        assertEquals("NFC充值", text(Robolectric.buildActivity(NfcOrderActivity.class).setup().get(), R.id.tool_bar_title));
        ExpandableListView questions = Robolectric.buildActivity(NormalQuestionActivity.class).setup().get()
                .findViewById(R.id.exp_norqustion);
        assertEquals(2, questions.getExpandableListAdapter().getGroupCount());
        ActivityController<TestNFCCardActivity> test = Robolectric.buildActivity(TestNFCCardActivity.class).setup();
        StubCard card = new StubCard("03303000000000000102", 0, true);
        assertTrue(text(tap(test, card), R.id.tv_content).contains("卡号：" + card.number()));
    }

    /** With NFC off the screens ask to switch it on; without NFC they say so. */
    @Test
    public void nfcOffOrMissing() {
        shadowOf(Myapplication.nfcAdapter).setEnabled(false);
        scan(ScanNFCActivity.class, "3");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("请前往手机设置中开启NFC功能"));
        Robolectric.buildActivity(NfcWalletChargeActivity.class).setup();
        assertTrue(TestSupport.toast("请先开启NFC！"));
        assertEquals("NFC当前状态：已关闭！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowNfcAdapter.setNfcHardwareExists(false);
        Robolectric.buildActivity(NfcWalletChargeActivity.class).setup();
        assertTrue(TestSupport.toast("手机不支持NFC！"));
    }
}
