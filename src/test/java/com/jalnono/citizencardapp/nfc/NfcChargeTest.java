/*
 * Robolectric tests for the NFC card screens, with IsoDep replaced by ShadowStubIsoDep so that a
 * StubCard answers card commands. A StubCard keeps its balance in cents: 2500 is shown as "25.00".
 * A test typically signs in, builds a screen, and uses tap to deliver the card's Intent through
 * newIntent. It then follows each started screen with screen and next, and asserts on dialogs,
 * toasts, list rows and the card's own balance or flags. The helpers are static and shared. screen
 * waits for a started Intent that names a component. next checks that Intent's class and builds
 * the activity from it. row binds an adapter position into a fresh holder and joins its texts.
 */
package com.jalnono.citizencardapp.nfc;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.MainActivity;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestNFCCardActivity;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.utils.nfc.NfcReadUtil;
import com.jalnono.citizencardapp.base.Myapplication;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalnono.citizencardapp.function.accountcharge.AccountChargeResponsibly;
import com.jalnono.citizencardapp.function.accountcharge.activity.AddBankCardFristActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.GetSmsCodeActivity;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankSignCheckRep;
import com.jalnono.citizencardapp.function.accountcharge.entity.req.BankSignReq;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.nfc.nfc_activity.ModelSerchActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NFCChargeActivity;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NFC card: the hub, reading balance and records from the card, writing a paid load, metro opening. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStubIsoDep.class)
public class NfcChargeTest {

    /**
     * Application context from TestSupport, used to build Intents, write preferences and reach the
     * request layer.
     */
    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.app();
        // NFC is switched on before each test. nfcOffOrMissing overrides this itself.
        TestSupport.nfcOn();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app's message dialog now showing (waited for). */
    static Dialog dialog() {
        // The wait needs a latest dialog that is showing and has tv_dialog_content, so other
        // dialogs without that view are passed over. The wait's result is not checked here.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    /** The next screen started (waited for), past the system's permission requests. */
    static Intent screen(Activity from) {
        // A one-element array lets the lambda hand its result out, since captured locals must be
        // effectively final.
        Intent[] next = new Intent[1];
        TestSupport.await(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            // Intents without a component are consumed and dropped, so the loop continues until an
            // explicit screen start appears.
            next[0] = i != null && i.getComponent() == null ? null : i;
            return next[0] != null;
        });
        return next[0];
    }

    /** Starts the screen the activity went to, waiting for it. */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent next = screen(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The activity is built from the captured Intent, so it receives the extras the previous
        // screen put in.
        return Robolectric.buildActivity(type, next).setup();
    }

    /** Holds the card to the phone while the screen waits for it. */
    static <T extends Activity> T tap(ActivityController<T> screen, StubCard card) {
        // Delivering the card Intent through newIntent acts like a tap while the screen is already
        // running. The controller must therefore be set up first.
        screen.newIntent(card.intent());
        return screen.get();
    }

    static <T extends Activity> ActivityController<T> scan(Class<T> type, String flag) {
        // The flag extra selects what the scan screen does after reading. In these tests "2" leads
        // to the balance screen and "5" leads to the metro screen.
        return Robolectric.buildActivity(type, new Intent().putExtra("flag", flag)).setup();
    }

    /** Text views of row i of a list, as the adapter binds it. */
    static String row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder, unattached to the list, is created and bound. This works without any
        // layout, unlike row in NetPointTest.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        StringBuilder sb = new StringBuilder();
        collect(holder.itemView, sb);
        return sb.toString().trim();
    }

    private static void collect(View v, StringBuilder sb) {
        // TextView is tested before ViewGroup, so buttons and edit fields add their text too.
        // Groups are walked depth-first in child order, and each text is followed by one space.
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
        // The preference is written before MainActivity is built, so it is already stored when
        // setup() runs.
        SharePerfUtils.putBoolean(app, "home_activit", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView menu = home.findViewById(R.id.rv_service_menu);
        // The service menu comes from the server, so its tiles are awaited before the search.
        TestSupport.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            // Each tile is bound into its own holder, and the first tile whose texts contain the
            // label is clicked.
            RecyclerView.ViewHolder tile = menu.getAdapter().createViewHolder(menu, menu.getAdapter().getItemViewType(i));
            menu.getAdapter().bindViewHolder(tile, i);
            StringBuilder sb = new StringBuilder();
            collect(tile.itemView, sb);
            if (sb.toString().contains("NFC充值")) {
                tile.itemView.performClick();
                return next(home, NfcActivity.class).get();
            }
        }
        // Reached only when no bound tile carries the label.
        throw new AssertionError("no NFC充值 tile");
    }

    /** 李四 has a paid load waiting for his transport card: the hub leads to writing it, and the card holds it. */
    @Test
    public void pendingLoadIsWrittenToTheCard() throws Exception {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        // The card starts at 300 cents (3.00). A 2000-cent load is waiting for it on the server.
        StubCard card = new StubCard("03303000000000000201", 300, true);
        Activity hub = hubFromHome(app);
        hub.findViewById(R.id.tv_wallet_charge).performClick();
        assertEquals("补登卡号：" + card.number() + "\n补登金额：20.00元", dialogText());
        // On this pending-load dialog, the cancel button moves on to the load screen; next asserts
        // exactly that.
        dialog().findViewById(R.id.tv_dialog_cancel).performClick();
        NfcChargeLastActivity last = tap(next(hub, NfcChargeLastActivity.class), card);
        // After the write, the card holds 300 + 2000 = 2300 cents. The result screen shows 20.00
        // loaded and 23.00 after.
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

    /** Another card than the one the load was paid for is refused; a load nobody paid for is refused by the server. */
    @Test
    public void loadsForTheWrongCardOrUnpaidAreRefused() {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        // The extra's cardno matches neither card's printed number exactly. This card is refused
        // on the card check, before any write, so its 2500 stays.
        StubCard other = new StubCard("33030000000000000101", 2500, false);
        Intent intent = new Intent(app, NfcChargeLastActivity.class).putExtra("amt", "2000")
                .putExtra("cardno", "3303000000000000201").putExtra("recharge_type", "01");
        tap(Robolectric.buildActivity(NfcChargeLastActivity.class, intent).setup(), other);
        assertTrue(dialogText().contains("识别卡号与主卡非同一卡"));
        assertEquals(2500, other.balance());

        StubCard mine = new StubCard("03303000000000000201", 300, true);
        // The second card gets past the card check and reaches the server. The server has no
        // pending 5000 for it, so it answers with the refusal toast and the balance stays 300.
        intent.putExtra("amt", "5000");
        tap(Robolectric.buildActivity(NfcChargeLastActivity.class, intent).setup(), mine);
        assertTrue(TestSupport.toast("该卡没有待圈存的金额"));
        assertEquals(300, mine.balance());
    }

    /** A click as a user makes it: the next one counts only after the screen has drawn (ButterKnife's debounce). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling after each click runs the posted work, so the following click is not swallowed.
        ShadowLooper.idleMainLooper();
    }

    /** 钱包充值 paid from the card's own account: read the card, choose 50元, the load is written and the account pays. */
    @Test
    public void accountPaysAndTheCardIsLoaded() throws Exception {
        TestSupport.signIn();
        StubCard card = new StubCard("33030000000000000101", 2500, false);
        ActivityController<NfcWalletChargeActivity> wallet = Robolectric.buildActivity(NfcWalletChargeActivity.class).setup();
        // A tap on the wallet screen reads the card and opens the charge screen with its number
        // and balance.
        Activity charge = next(tap(wallet, card), NFCChargeActivity.class).get();
        assertEquals("25.00", text(charge, R.id.blance));
        assertEquals("温州市民卡：" + card.number(), text(charge, R.id.card_no));
        // The account row shows only after the account balance (123.45) arrives, so both
        // conditions are awaited together.
        assertTrue(TestSupport.await(() -> charge.findViewById(R.id.relative_link).getVisibility() == View.VISIBLE
                && "市民卡联机账户(123.45)".equals(text(charge, R.id.line_txt))));
        // Order: amount, then pay way, then pay. Each click is idled so the next one registers.
        click(charge, R.id.rb_50);
        click(charge, R.id.relative_link);
        click(charge, R.id.pay);
        Activity last = next(charge, NfcChargeLastActivity.class).get();
        Activity done = TestSupport.start(screen(last));
        // 2500 + 5000 = 7500 cents on the card, shown as 75.00.
        assertEquals(7500, card.balance());
        assertEquals("75.00", text(done, R.id.tv_charge_after));

        // A fresh charge screen asks the server again. The account now shows 123.45 − 50 = 73.45,
        // so the account was debited.
        Activity again = Robolectric.buildActivity(NFCChargeActivity.class,
                new Intent().putExtra("card_no", card.number()).putExtra("blancee", 7500)).setup().get();
        assertTrue(TestSupport.await(() -> text(again, R.id.line_txt).equals("市民卡联机账户(73.45)")));
        // but3 on the result screen leads to a scan. Tapping the card there opens its records,
        // topped by the +50.0 load.
        click(done, R.id.but3);
        RecyclerView list = next(tap(next(done, ScanNFCActivity.class), card), NfcChargeRecordActivity.class).get()
                .findViewById(R.id.rv_record);
        assertTrue(row(list, 0), row(list, 0).contains("+50.0元"));
    }

    /** Reply of a request sent through the app's request layer (test setup), waited for. */
    static String call(java.util.function.Consumer<BaseResponsably.ResultCallback> request) {
        // Either callback fills the slot: onSuccess with the reply's toString, onError with the
        // message. The wait returns once either is set.
        String[] reply = new String[1];
        request.accept(new BaseResponsably.ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                reply[0] = o.toString();
            }

            @Override
            public void onError(String msg) {
                reply[0] = msg;
            }
        });
        TestSupport.await(() -> reply[0] != null);
        return reply[0];
    }

    /** 温州银行卡 quick pay: the SMS code confirms it, the paid load waits for the card and is written when it is read. */
    @Test
    public void bankPaidLoadIsWrittenWhenTheCardIsRead() throws Exception {
        // The signed-in key's login_name and ses_id are reused by both bank requests below.
        UserKeyBean key = TestSupport.signIn();
        // setup: 张三 has signed a 温州银行 card for quick pay (the bank-card screens' job), with the SMS code sent to him
        BankSignReq sign = new BankSignReq();
        sign.login_name = key.login_name;
        sign.ses_id = key.ses_id;
        sign.user_name = "张三";
        sign.bank_cert_no = "330302199001011234";
        sign.bank_no = "6224000000005678";
        sign.bank_type = "1006";
        sign.phone = TestSupport.PHONE;
        AccountChargeResponsibly bank = AccountChargeResponsibly.getInstance(app);
        BankSignCheckRep check = new BankSignCheckRep();
        check.login_name = key.login_name;
        check.ses_id = key.ses_id;
        check.bank_type = "1006";
        // The sign reply is parsed as JSON for its sign_id, which the check request needs together
        // with the SMS code.
        check.sign_id = new Gson().fromJson(call(cb -> bank.postBankSign(sign, cb)), JsonObject.class).get("sign_id").getAsString();
        check.sms_code = stubserver.StubServer.lastSms(TestSupport.PHONE);
        // A result of "0" in the check reply means the card is signed for quick pay. Everything
        // after depends on it.
        assertTrue(call(cb -> bank.postBankSignCehck(check, cb)).contains("\"result\":\"0\""));

        StubCard card = new StubCard("03303000000000000102", 1000, true);
        Activity charge = next(tap(Robolectric.buildActivity(NfcWalletChargeActivity.class).setup(), card), NFCChargeActivity.class).get();
        click(charge, R.id.rb_20);
        click(charge, R.id.relative_bank);
        click(charge, R.id.pay);
        Activity sms = next(charge, GetSmsCodeActivity.class).get();
        // Read after pay, so this is the code sent for the payment, not the one used for signing.
        String code = stubserver.StubServer.lastSms(TestSupport.PHONE);
        int[] boxes = {R.id.edt_sms_code1, R.id.edt_sms_code2, R.id.edt_sms_code3, R.id.edt_sms_code4, R.id.edt_sms_code5, R.id.edt_sms_code6};
        // One digit goes into each of the six boxes, in order, and the screen finishes on its own
        // once they are filled.
        for (int i = 0; i < 6; i++) {
            ((TextView) sms.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
        assertTrue(TestSupport.await(sms::isFinishing));
        // Paying does not touch the card: it still holds 1000 cents until the load is written.
        assertEquals(1000, card.balance());

        ActivityController<NfcWalletChargeActivity> wallet = Robolectric.buildActivity(NfcWalletChargeActivity.class).setup();
        tap(wallet, card);
        // The next read of the card finds the paid load and asks to write it. Submit leads to the
        // load screen, giving 1000 + 2000 = 3000 cents.
        assertEquals("温馨提示,您有一笔金额待补登，是否进行补登？", dialogText());
        dialog().findViewById(R.id.tv_dialog_submit).performClick();
        Activity done = TestSupport.start(screen(next(wallet.get(), NfcChargeLastActivity.class).get()));
        assertEquals(3000, card.balance());
        assertEquals("30.00", text(done, R.id.tv_charge_after));
    }

    /** The amount and pay-way checks; an account too small; no bank card signed; WeChat answers unpaid: nothing is loaded. */
    @Test
    public void chargeChecksAndUnpaidWechat() {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        // blancee is the card balance in cents: 300 is 3.00.
        Intent in = new Intent().putExtra("card_no", "3303000000000000201").putExtra("blancee", 300);
        Activity charge = Robolectric.buildActivity(NFCChargeActivity.class, in).setup().get();
        // the WeChat API as the app's start sets it up once consent is given (no WeChat app on this phone)
        Myapplication.mIWXAPI = WXAPIFactory.createWXAPI(app, null);
        // Pay-way clicks are only valid once the account row is visible.
        assertTrue(TestSupport.await(() -> charge.findViewById(R.id.relative_link).getVisibility() == View.VISIBLE));
        // The checks fire one at a time in this order: no amount, a non-integer amount (12.5), no
        // pay way, the account too small for 10, and no bank card signed.
        click(charge, R.id.pay);
        assertTrue(TestSupport.toast("请选择充值金额或输入自定义金额"));
        ((TextView) charge.findViewById(R.id.edt_input_count)).setText("12.5");
        click(charge, R.id.pay);
        assertTrue(TestSupport.toast("充值金额必须是整数金额"));
        ((TextView) charge.findViewById(R.id.edt_input_count)).setText("10");
        click(charge, R.id.pay);
        assertTrue(TestSupport.toast("请选择支付方式"));
        click(charge, R.id.relative_link);
        click(charge, R.id.pay);
        assertEquals("温馨提示,您的余额不足！", dialogText());
        dialog().findViewById(R.id.tv_dialog_submit).performClick();
        click(charge, R.id.relative_bank);
        click(charge, R.id.pay);
        assertEquals("您尚未绑卡，是否去绑定卡片？", dialogText());
        dialog().findViewById(R.id.tv_dialog_submit).performClick();
        // The start of the bind screen is consumed here, so the null check at the end sees only
        // what the last pay-way click started.
        next(charge, AddBankCardFristActivity.class);
        click(charge, R.id.relative_zfb);
        click(charge, R.id.pay);
        // The final pay way opens and then closes a dialog without starting any screen or loading
        // the card.
        TestSupport.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(charge).getNextStartedActivity());

        Activity full = Robolectric.buildActivity(NFCChargeActivity.class,
                new Intent().putExtra("card_no", "3303000000000000201").putExtra("blancee", 48000)).setup().get();
        click(full, R.id.rb_20);
        click(full, R.id.pay);
        assertEquals("温馨提示,钱包的金额上限为500元，请消费后再进行充值", dialogText());
    }

    /** A custom amount that is only a decimal point is refused like no amount, not a crash. */
    @Test
    public void lonePointAmountIsRefused() {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        Activity charge = Robolectric.buildActivity(NFCChargeActivity.class,
                new Intent().putExtra("card_no", "3303000000000000201").putExtra("blancee", 300)).setup().get();
        ((TextView) charge.findViewById(R.id.edt_input_count)).setText(".");
        click(charge, R.id.pay);
        assertTrue(TestSupport.toast("请选择充值金额或输入自定义金额"));
    }

    /** Typing a decimal point first into the wallet screen's amount field does not crash it. */
    @Test
    public void walletAmountMayStartWithAPoint() {
        TestSupport.signIn();
        Activity wallet = Robolectric.buildActivity(NfcWalletChargeActivity.class).setup().get();
        ((TextView) wallet.findViewById(R.id.edt_input_count)).setText(".");
        ((TextView) wallet.findViewById(R.id.edt_input_count)).setText(".5");
        click(wallet, R.id.btn_pay);
        assertTrue(TestSupport.toast("充值金额最低为1元"));
    }

    /** 余额查询: the hub's balance entry reads the card and shows its balance. */
    @Test
    public void balanceIsReadFromTheCard() {
        TestSupport.signIn();
        Activity hub = Robolectric.buildActivity(NfcActivity.class).setup().get();
        hub.findViewById(R.id.tv_remain).performClick();
        // The balance entry goes through the wallet screen. A card tap there opens the balance
        // screen, where 2500 is shown as 25.00元.
        ActivityController<NfcWalletChargeActivity> wallet = next(hub, NfcWalletChargeActivity.class);
        tap(wallet, new StubCard("33030000000000000101", 2500, false));
        Activity balance = next(wallet.get(), NfcRechargeActivity.class).get();
        assertEquals("25.00元", text(balance, R.id.txt_cardblance));

        // The scan screen with flag "2" gives the same result: 1234 cents is shown as 12.34元.
        ActivityController<ScanNFCActivity> scan = scan(ScanNFCActivity.class, "2");
        tap(scan, new StubCard("03303000000000000102", 1234, true));
        assertEquals("12.34元", text(next(scan.get(), NfcRechargeActivity.class).get(), R.id.txt_cardblance));
    }

    /** A read that fails on a worker thread shows its toasts and returns: no card at hand ends the read at once. */
    @Test
    public void failedReadOnAWorkerThreadShowsItsToastAndReturns() throws Exception {
        TestSupport.signIn();
        ScanNFCActivity scan = scan(ScanNFCActivity.class, "2").get();
        // The slot starts true, so false proves readNFc itself returned a failed result.
        boolean[] read = {true};
        Thread worker = new Thread(() -> {
            // The read runs with a null second argument off the main thread, so no card answers
            // and the call must return.
            read[0] = NfcReadUtil.getInstance().readNFc(new String[]{BaseConst.nfcRead}, null).isSuccess();
            scan.showToast("读卡失败，请重新贴卡");
        });
        worker.start();
        // The join is bounded at 5 s. A thread still alive afterwards means the read blocked
        // instead of returning.
        worker.join(5000);
        assertFalse(worker.isAlive());
        assertFalse(read[0]);
        assertTrue(TestSupport.toast("读卡失败，请重新贴卡"));
    }

    /** 消费记录 and 充值记录 are read from the card's records. */
    @Test
    public void recordsAreReadFromTheCard() {
        TestSupport.signIn();
        StubCard card = new StubCard("33030000000000000101", 2500, false);
        // Two purchases of 200 and 150 cents are stored as records. The list shows the newest
        // first: −1.5, then −2.0.
        card.purchase(200, "000000000101");
        card.purchase(150, "000000000102");
        Activity hub = Robolectric.buildActivity(NfcActivity.class).setup().get();
        hub.findViewById(R.id.tv_consume_detail).performClick();
        ActivityController<ScanNFCActivity> scan = next(hub, ScanNFCActivity.class);
        RecyclerView list = next(tap(scan, card), NfcChargeRecordActivity.class).get().findViewById(R.id.rv_record);
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(row(list, 0), row(list, 0).contains("-1.5元") && row(list, 0).contains("消费"));
        assertTrue(row(list, 1), row(list, 1).contains("-2.0元"));

        // The card has only purchase records, so the load-record list is empty.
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
        // The card's metro flag starts unset, so the screen first shows the not-opened state.
        assertEquals("未开通", text(open.get(), R.id.tv_state));
        open.get().findViewById(R.id.open_btn).performClick();
        // Opening needs a second tap. The server's write is applied to the card, which afterwards
        // reports metro as opened.
        tap(open, card);
        assertTrue(TestSupport.toast("开通地铁成功"));
        assertEquals("已开通", text(open.get(), R.id.tv_state));
        assertTrue(card.metroOpened());

        // A later scan with flag "5" reads the flag back from the same card.
        scan = scan(ScanNFCActivity.class, "5");
        assertEquals("已开通", text(next(tap(scan, card), OpenStateWayActivity.class).get(), R.id.tv_state));
    }

    /** 机型查询: brands from the server, a brand's models on the right. */
    @Test
    public void supportedPhonesByBrand() {
        // No sign-in is needed; the brand and model lists come straight from the server.
        Activity hub = Robolectric.buildActivity(NfcActivity.class).setup().get();
        hub.findViewById(R.id.tv_type).performClick();
        Activity models = next(hub, ModelSerchActivity.class).get();
        RecyclerView brands = models.findViewById(R.id.rec_serchleft);
        RecyclerView phones = models.findViewById(R.id.rec_serchright);
        // Five brands arrive. Until one is picked, the right list shows the first brand's models.
        assertTrue(TestSupport.await(() -> brands.getAdapter().getItemCount() == 5));
        assertTrue(row(brands, 0).startsWith("华为"));
        assertTrue(row(phones, 0).startsWith("Mate 60"));
        // A holder of view type 0 bound to position 1 and clicked selects the second brand. The
        // right list then holds that brand's 4 models.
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
        // With the guide not yet ticked, the wallet entry opens the guide first.
        hub.findViewById(R.id.tv_wallet_charge).performClick();
        Activity guide = next(hub, NfcChargeGuideActivity.class).get();
        guide.findViewById(R.id.but).performClick();
        // but starts an ACTION_VIEW Intent. Its data URI is reused below for the player screen.
        Intent video = shadowOf(guide).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        ShadowLooper.idleMainLooper();
        ((android.widget.CompoundButton) guide.findViewById(R.id.select)).setChecked(true);
        guide.findViewById(R.id.but1).performClick();
        assertEquals(NfcWalletChargeActivity.class.getName(), screen(guide).getComponent().getClassName());
        hub.findViewById(R.id.tv_wallet_charge).performClick();
        assertEquals(NfcWalletChargeActivity.class.getName(), screen(hub).getComponent().getClassName());

        Uri uri = video.getData();
        // The URI is registered with a 60000 ms duration so the shadow player can prepare it. The
        // create listener captures the player the screen makes.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> played[0] = shadow);
        Activity player = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(app, VideoPlayActivity.class).setData(uri)).setup().get();
        SurfaceView surface = player.findViewById(R.id.sfv_show);
        // Robolectric creates no real surface, so each registered callback is called by hand.
        // Playback is then awaited until it reaches STARTED.
        for (SurfaceHolder.Callback cb : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            cb.surfaceCreated(surface.getHolder());
        }
        assertTrue(TestSupport.await(() -> played[0].getState() == ShadowMediaPlayer.State.STARTED));
    }

    /** The screens no code starts: phone note, order page, common questions, the card test read-out. */
    @Test
    public void screensStartedByIntent() {
        // NfcMobileActivity is only checked to launch without error.
        Robolectric.buildActivity(NfcMobileActivity.class).setup();
        assertEquals("NFC充值", text(Robolectric.buildActivity(NfcOrderActivity.class).setup().get(), R.id.tool_bar_title));
        ExpandableListView questions = Robolectric.buildActivity(NormalQuestionActivity.class).setup().get()
                .findViewById(R.id.exp_norqustion);
        // The questions list holds two groups.
        assertEquals(2, questions.getExpandableListAdapter().getGroupCount());
        ActivityController<TestNFCCardActivity> test = Robolectric.buildActivity(TestNFCCardActivity.class).setup();
        // The test screen reads a zero-balance card and prints its number in its read-out.
        StubCard card = new StubCard("03303000000000000102", 0, true);
        assertTrue(text(tap(test, card), R.id.tv_content).contains("卡号：" + card.number()));
    }

    /** With NFC off the screens ask to switch it on; without NFC they say so. */
    @Test
    public void nfcOffOrMissing() {
        // With the adapter disabled, the scan screen (flag "3") shows an alert asking to turn NFC
        // on. The wallet screen toasts and shows its own state alert.
        shadowOf(Myapplication.nfcAdapter).setEnabled(false);
        scan(ScanNFCActivity.class, "3");
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("请前往手机设置中开启NFC功能"));
        Robolectric.buildActivity(NfcWalletChargeActivity.class).setup();
        assertTrue(TestSupport.toast("请先开启NFC！"));
        assertEquals("NFC当前状态：已关闭！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Once the hardware is marked absent, the wallet screen toasts that the phone lacks NFC
        // instead of asking to enable it.
        ShadowNfcAdapter.setNfcHardwareExists(false);
        Robolectric.buildActivity(NfcWalletChargeActivity.class).setup();
        assertTrue(TestSupport.toast("手机不支持NFC！"));
    }
}
