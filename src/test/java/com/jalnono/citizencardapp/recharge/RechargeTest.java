/*
 * Robolectric tests that drive the account recharge, recharge centre and bank card screens end to
 * end as a signed-in user, with replies and SMS codes coming from StubServer. setUp signs in,
 * registers the WeChat API and clears the PayUtils singleton before each test, so no test sees
 * another's pay state. The static helpers wait for asynchronous changes, start the screen a
 * previous one asked for from its recorded intent, and read bound list rows as plain text.
 * chargeFromHome, waitCards, sms, bindBankCard and bindFromCharge chain these helpers into
 * multi-screen flows that the tests call in the order a user would.
 */
package com.jalnono.citizencardapp.recharge;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.accountcharge.CarChargeCenterActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeFristActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeSecondActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.AliPayResultActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.AddBankCardFristActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.AddBankCardSecondActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.ChargeResultActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.GetSmsCodeActivity;
import com.jalnono.citizencardapp.function.accountcharge.activity.SelectCardActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.ConditionOrderActivity;
import com.jalnono.citizencardapp.function.mybank.SerchMybancActivity;
import com.jalnono.citizencardapp.nfc.nfc_activity.NfcChargeGuideActivity;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.utils.PayUtils;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account recharge and bank cards, from the home screen's 充值 tile and the "mine" tab as a signed-in user would. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Application context from setUp, used to create the WeChat API, read stored preferences and
     * send the WeChat callback.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = TestSupport.app();
        TestSupport.signIn();
        // what the app's start does once consent is given (Myapplication): the WeChat API is registered
        Myapplication.mIWXAPI = WXAPIFactory.createWXAPI(app, null);
        Myapplication.mIWXAPI.registerApp(Myapplication.APP_ID);
        // PayUtils keeps the first screen and its handler for the life of the process: each test is a new one
        Field payUtils = PayUtils.class.getDeclaredField("sInstance");
        // The field is reached by reflection and needs setAccessible; set with a null target works
        // because it is static.
        payUtils.setAccessible(true);
        payUtils.set(null, null);
    }

    /** Starts the next screen the activity went to (intents without a screen, e.g. services, are passed over). */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // A one-element array, because the lambda below cannot assign a local variable.
        Intent[] found = new Intent[1];
        TestSupport.await(() -> {
            Intent i;
            // Each started intent is taken off the recorded queue in start order, so skipped ones
            // and the match are gone for later calls.
            while ((i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    found[0] = i;
                    return true;
                }
            }
            // Returning false keeps the wait going until an intent naming a component is recorded.
            return false;
        });
        // If the wait ends without a match this is null, and the next line fails with a
        // NullPointerException rather than an assertion message.
        Intent next = found[0];
        // Exact class name comparison, so a subclass of the expected screen would not pass.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return type.cast(TestSupport.start(next));
    }

    /** The message dialog (not the progress one) showing. */
    static Dialog dialog() {
        // The progress dialog has no tv_dialog_content view, so requiring that view skips it. The
        // wait's result is not checked, so after a timeout the latest dialog is returned anyway.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText() {
        return ((TextView) dialog().findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    /**
     * setText fires the field's text watchers, which the SMS boxes in sms rely on as each digit is
     * typed.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Text views of row i of a list, as its adapter binds them. */
    public static String row(RecyclerView list, int i) {
        // A fresh holder is created and bound for row i, so the row need not be laid out or on
        // screen.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(holder, i);
        StringBuilder sb = new StringBuilder();
        collect(holder.itemView, sb);
        // Trimmed to drop the space collect adds after the last text.
        return sb.toString().trim();
    }

    /**
     * Depth-first, in child order: each TextView, Buttons and EditTexts included, adds its text
     * and one space, and any other leaf view adds nothing.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append(' ');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    public static RecyclerView list(Activity a, int id) {
        RecyclerView list = a.findViewById(id);
        // Waits for an adapter with at least one item; the list is returned even if the wait times
        // out.
        TestSupport.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Home, its 充值 tile, then 账户充值 in the recharge centre. */
    static AccountChargeSecondActivity chargeFromHome() throws Exception {
        // Stored before the home screen is built so that it is already in place while the screen
        // sets up.
        SharePerfUtils.putBoolean(RuntimeEnvironment.getApplication(), "home_activit", true);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView top = list(home, R.id.rv_top_menu);
        // Tiles are matched by their bound text, not by position, so any reordering of the menu
        // does not matter.
        for (int i = 0; i < top.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder tile = top.getAdapter().createViewHolder(top, top.getAdapter().getItemViewType(i));
            top.getAdapter().bindViewHolder(tile, i);
            StringBuilder sb = new StringBuilder();
            collect(tile.itemView, sb);
            // The whole tile must read exactly 充值 after trimming; a tile with any other text in it
            // will not match.
            if (sb.toString().trim().equals("充值")) {
                // The click goes to the tile's line_func view rather than to the item view itself.
                tile.itemView.findViewById(R.id.line_func).performClick();
                CarChargeCenterActivity centre = next(home, CarChargeCenterActivity.class);
                TestSupport.click(centre.findViewById(R.id.rl_deal));
                return waitCards(next(centre, AccountChargeSecondActivity.class));
            }
        }
        // Reached only when no tile's text matched.
        throw new AssertionError("no 充值 tile");
    }

    /**
     * Both conditions must hold: tv_card_no all digits (so empty fails) and the amount hint
     * showing the limits text.
     */
    static AccountChargeSecondActivity waitCards(AccountChargeSecondActivity charge) {
        // past the layout's placeholder text, and the limits have come
        assertTrue(TestSupport.await(() -> text(charge, R.id.tv_card_no).matches("[0-9]+")
                && String.valueOf(((TextView) charge.findViewById(R.id.edt_input_count)).getHint()).startsWith("输入整数金额")));
        return charge;
    }

    /** The SMS code the bank sent to the card's phone (or another), typed box by box on the next screen. */
    static GetSmsCodeActivity sms(Activity charge, String phone, String code) throws Exception {
        GetSmsCodeActivity sms = next(charge, GetSmsCodeActivity.class);
        // An explicit code wins and phone is then unused (null is passed in that case); otherwise
        // the last code StubServer sent to phone is typed.
        String sent = code != null ? code : StubServer.lastSms(phone);
        int[] boxes = {R.id.edt_sms_code1, R.id.edt_sms_code2, R.id.edt_sms_code3, R.id.edt_sms_code4, R.id.edt_sms_code5, R.id.edt_sms_code6};
        // One character per box; for "000000" each of the six boxes gets "0". A code shorter than
        // six characters would throw in substring.
        for (int i = 0; i < 6; i++) {
            type(sms, boxes[i], sent.substring(i, i + 1));
        }
        // The SMS screen finishing marks the code as taken; the wait's result is not asserted
        // here.
        TestSupport.await(sms::isFinishing);
        return sms;
    }

    /** 张三 binds a 温州银行 card: name and number, then ID number, phone and the code sent to it. */
    static void bindBankCard(AddBankCardFristActivity first) throws Exception {
        type(first, R.id.edt_card_host, "张三");
        type(first, R.id.edt_bank_no, "6229000011112222");
        TestSupport.click(first.findViewById(R.id.btn_next_step));
        AddBankCardSecondActivity second = next(first, AddBankCardSecondActivity.class);
        // On this screen edt_bank_no takes the ID number, not a card number.
        type(second, R.id.edt_bank_no, "330302199001011234");
        type(second, R.id.edt_phone, "13911112222");
        TestSupport.click(second.findViewById(R.id.btn_get_code));
        // the reply with the sign id has come when the button counts down
        assertTrue(TestSupport.await(() -> StubServer.lastSms("13911112222") != null && !second.findViewById(R.id.btn_get_code).isClickable()));
        // Read again after the wait, when the code for this phone is known to exist.
        type(second, R.id.edt_sms_code, StubServer.lastSms("13911112222"));
        TestSupport.click(second.findViewById(R.id.btn_finish));
        // Finishing the second screen is the sign the binding was accepted.
        assertTrue(TestSupport.await(second::isFinishing));
    }

    /** Pays by 温州银行 card; none is signed yet, so the dialog's offer to bind one is taken first. */
    static void bindFromCharge(AccountChargeSecondActivity charge) throws Exception {
        // Selects bank card payment; the callers pick an amount first, so the pay click reaches
        // the binding check instead of the amount toast.
        TestSupport.click(charge.findViewById(R.id.relative_bank));
        TestSupport.click(charge.findViewById(R.id.btn_pay));
        assertEquals("您尚未绑卡，是否去绑定卡片？", dialogText());
        // Accepting the offer opens the first bind screen from the charge screen, which next picks
        // up.
        dialog().findViewById(R.id.tv_dialog_submit).performClick();
        bindBankCard(next(charge, AddBankCardFristActivity.class));
    }

    /** Own card by 温州银行 card: no card signed yet, so the card is bound first; the SMS confirms, the balance and records show it. */
    @Test
    public void rechargeOwnCardByBank() throws Exception {
        AccountChargeSecondActivity charge = chargeFromHome();
        // The signed-in user's own card number, filled in once the cards have loaded.
        assertEquals("13800000001", text(charge, R.id.tv_card_no));
        TestSupport.click(charge.findViewById(R.id.relative_bank));
        // Paying before any amount is chosen only raises a toast.
        TestSupport.click(charge.findViewById(R.id.btn_pay));
        assertTrue(TestSupport.toast("请选择充值金额"));
        TestSupport.click(charge.findViewById(R.id.rb_50));
        bindFromCharge(charge);
        // The second pay, now that a card is bound, leads to the SMS screen.
        TestSupport.click(charge.findViewById(R.id.btn_pay));
        sms(charge, "13911112222", null);
        // After the code is accepted no result screen is started from the charge screen.
        assertNull(shadowOf(charge).getNextStartedActivity());

        // A separate card list built afterwards shows the balance as the stub now reports it.
        Activity cards = Robolectric.buildActivity(SelectCardActivity.class).setup().get();
        assertTrue(row(list(cards, R.id.recycler_view), 0).contains("市民卡账户余额:423.45元"));
        charge.findViewById(R.id.chaege_recoder).performClick();
        ConditionOrderActivity orders = next(charge, ConditionOrderActivity.class);
        String order = row(list(orders, R.id.recycler_view), 0);
        // The row is the assertion message, so a failure shows what it actually held.
        assertTrue(order, order.contains("¥300.00") && order.contains("充值成功") && order.contains("联机账户交易"));
    }

    /** Another person's card, found by their ID number: the holder is confirmed, a wrong code fails, the right one credits it. */
    @Test
    public void rechargeAnotherCard() throws Exception {
        // Built directly, not reached from home, then held until its cards and limits load.
        AccountChargeSecondActivity charge = waitCards(Robolectric.buildActivity(AccountChargeSecondActivity.class).setup().get());
        TestSupport.click(charge.findViewById(R.id.rb_20));
        bindFromCharge(charge);
        ((ViewGroup) charge.findViewById(R.id.mYPKTabLayoutView)).getChildAt(1).performClick();
        type(charge, R.id.edt_card_no, "330302199901019999");
        TestSupport.click(charge.findViewById(R.id.rb_20));
        TestSupport.click(charge.findViewById(R.id.btn_pay));
        // An ID number the stub does not know is refused with a toast before any dialog.
        assertTrue(TestSupport.toast("未查询到该市民卡"));

        type(charge, R.id.edt_card_no, "330302198505052345");
        TestSupport.click(charge.findViewById(R.id.btn_pay));
        // The confirm dialog shows the holder's name masked as the stub returns it.
        assertEquals("您是否确认要为【*四】进行充值", dialogText());
        dialog().findViewById(R.id.tv_dialog_submit).performClick();
        // A forced wrong code; the result screen is started from the SMS screen, not from the
        // charge screen.
        GetSmsCodeActivity sms = sms(charge, null, "000000");
        ChargeResultActivity failed = next(sms, ChargeResultActivity.class);
        assertEquals("交易失败", text(failed, R.id.tv_state));
        // The failure page shows the card number found for that ID number.
        assertEquals("3303000000000002", text(failed, R.id.tv_card_no));

        // The charge screen still holds the ID number and amount, so paying again goes straight to
        // the confirm dialog.
        TestSupport.click(charge.findViewById(R.id.btn_pay));
        dialog().findViewById(R.id.tv_dialog_submit).performClick();
        sms(charge, "13911112222", null);
        // Signing in as the card's holder lets the card list show that card's balance.
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        Activity cards = Robolectric.buildActivity(SelectCardActivity.class).setup().get();
        assertTrue(row(list(cards, R.id.recycler_view), 0).contains("市民卡账户余额:105.00元"));
    }

    /** WeChat: the order is made, WeChat (not installed) never pays it, so no result shows and the balance stays; limits are checked. */
    @Test
    public void wechatOrderStaysUnpaid() throws Exception {
        AccountChargeSecondActivity charge = waitCards(Robolectric.buildActivity(AccountChargeSecondActivity.class).setup().get());
        // Selects WeChat; the amount checks below run before any order is made.
        TestSupport.click(charge.findViewById(R.id.relative_wechat));
        // Below the minimum the toast names it, as 20.00 yuan.
        type(charge, R.id.edt_input_count, "10");
        TestSupport.click(charge.findViewById(R.id.btn_pay));
        assertTrue(TestSupport.toast("充值金额最低为20.00元"));
        // An amount that would take the balance over its cap is refused.
        type(charge, R.id.edt_input_count, "5000");
        TestSupport.click(charge.findViewById(R.id.btn_pay));
        assertTrue(TestSupport.toast("充值金额超过上限，账户余额不能超过4000.00元"));

        TestSupport.click(charge.findViewById(R.id.rb_10));
        TestSupport.click(charge.findViewById(R.id.btn_pay));
        // The stored order_detail preference is the sign the order has been created.
        TestSupport.await(() -> SharePerfUtils.getModel(app, "order_detail", Object.class) != null);
        // Runs the posted main-thread work, so any screen the order would start has been started
        // before the check.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(charge).getNextStartedActivity());
        // WeChat calls the app back with the user's cancel: it starts the app's .wxapi.WXPayEntryActivity as Android resolves it
        PayResp cancel = new PayResp();
        cancel.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        MMessageActV2.Args back = new MMessageActV2.Args();
        back.targetPkgName = app.getPackageName();
        back.targetClassName = app.getPackageName() + ".wxapi.WXPayEntryActivity";
        back.bundle = new Bundle();
        cancel.toBundle(back.bundle);
        // Added to the bundle the callback carries, alongside the fields written by toBundle.
        back.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, back);
        // The callback is started through the application context, so it is recorded on the
        // application's shadow.
        Intent wx = shadowOf((Application) app).getNextStartedActivity();
        // Resolved through the manifest, as Android would when WeChat starts it.
        ActivityInfo entry = app.getPackageManager().resolveActivity(wx, 0).activityInfo;
        // An activity started by another app must be exported, or the cancel could not reach it.
        assertTrue(entry.exported);
        // The entry screen reports the cancelled payment as a failure.
        assertEquals("交易失败", text(TestSupport.start(wx), R.id.tv_state));
        Activity cards = Robolectric.buildActivity(SelectCardActivity.class).setup().get();
        // Balance unchanged, since the order was never paid.
        assertTrue(row(list(cards, R.id.recycler_view), 0).contains("市民卡账户余额:123.45元"));
        // The order list opened with a type extra of "01", as the stub's record for this order
        // shows.
        Activity orders = Robolectric.buildActivity(ConditionOrderActivity.class, new Intent().putExtra("type", "01")).setup().get();
        String order = row(list(orders, R.id.recycler_view), 0);
        assertTrue(order, order.contains("¥50.00") && order.contains("未支付"));
    }

    /**
     * Adding a bank card checks the form and the holder; the bound card then shows in "my bank cards" from the mine tab,
     * and unbinding it there takes it off the list.
     */
    @Test
    public void addBankCardAndList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        // Lets the tab change finish so its bank card entry can be clicked.
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.tv_user_bank_card).performClick();
        SerchMybancActivity mine = next(main, SerchMybancActivity.class);
        RecyclerView banks = list(mine, R.id.recycler_view);
        // One card is bound before this test adds any.
        assertEquals(1, banks.getAdapter().getItemCount());
        assertTrue(row(banks, 0).contains("1234"));

        Activity first = Robolectric.buildActivity(AddBankCardFristActivity.class).setup().get();
        // An empty form stops at the first check, the holder's name.
        TestSupport.click(first.findViewById(R.id.btn_next_step));
        assertTrue(TestSupport.toast("请输入持卡人姓名"));
        type(first, R.id.edt_card_host, "王五");
        type(first, R.id.edt_bank_no, "6229000033334444");
        TestSupport.click(first.findViewById(R.id.btn_next_step));
        AddBankCardSecondActivity second = next(first, AddBankCardSecondActivity.class);
        type(second, R.id.edt_bank_no, "330302199001011234");
        type(second, R.id.edt_phone, "13911112222");
        TestSupport.click(second.findViewById(R.id.btn_get_code));
        // 王五 is not the signed-in holder, so the code request is refused with this toast.
        assertTrue(TestSupport.toast("持卡人信息与登录用户不一致"));

        // A fresh bind as 张三 on a new first screen.
        bindBankCard(Robolectric.buildActivity(AddBankCardFristActivity.class).setup().get());
        RecyclerView after = list(Robolectric.buildActivity(SerchMybancActivity.class).setup().get(), R.id.recycler_view);
        // The list is built before the card arrives, so this waits until both cards are there.
        TestSupport.await(() -> after.getAdapter().getItemCount() == 2);
        assertTrue(row(after, 1).contains("2222"));
        // View type 0 is assumed for the second row.
        RecyclerView.ViewHolder added = after.getAdapter().createViewHolder(after, 0);
        after.getAdapter().bindViewHolder(added, 1);
        // Unbinding from the row's own button; the list then drops back to the first card.
        TestSupport.click(added.itemView.findViewById(R.id.unblind));
        TestSupport.await(() -> after.getAdapter().getItemCount() == 1);
        assertTrue(row(after, 0).contains("1234"));
    }

    /** The centre: 补登 offers 李四's paid load waiting for his transport card; 张三 has none and is shown the NFC guide. */
    @Test
    public void rechargeCentre() throws Exception {
        Activity centre = Robolectric.buildActivity(CarChargeCenterActivity.class).setup().get();
        TestSupport.click(centre.findViewById(R.id.rl_get));
        // Here only the recorded intent's target is checked; the NFC guide is not started.
        assertEquals(NfcChargeGuideActivity.class.getName(), TestSupport.next(centre).getComponent().getClassName());
        TestSupport.click(centre.findViewById(R.id.rl_yhk));
        // Only the target class is checked; the screen started is not used further.
        next(centre, AccountChargeSecondActivity.class);

        // Same centre screen, now signed in as the other user, whose paid load is waiting.
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        TestSupport.click(centre.findViewById(R.id.rl_get));
        // Card number and amount of the load waiting to be written to the transport card.
        assertEquals("补登卡号：3303000000000000201\n补登金额：20.00元", dialogText());
    }

    /** The older charge screen (started by Intent): Alipay answers unpaid, so the result page shows the failure. */
    @Test
    public void olderChargeByAlipay() throws Exception {
        Activity charge = Robolectric.buildActivity(AccountChargeActivity.class).setup().get();
        TestSupport.click(charge.findViewById(R.id.btn_next_step));
        // Pressing next with no card chosen stops at this toast.
        assertTrue(TestSupport.toast("请选择社保卡号"));
        type(charge, R.id.edt_card_no, "3303000000000001");
        TestSupport.click(charge.findViewById(R.id.btn_100));
        TestSupport.click(charge.findViewById(R.id.btn_next_step));
        // The order popup for the chosen amount, as the latest popup shown.
        PopupWindow order = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("账户充值-100元", ((TextView) order.getContentView().findViewById(R.id.popup_tv_order_msg)).getText().toString());
        // Opens the payment style chooser; the looper is run a second on so the new popup is
        // shown.
        order.getContentView().findViewById(R.id.popup_tv_style).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Picking Alipay closes the chooser and shows the order popup again.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_tv_alipay).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        PopupWindow again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The order popup now shows the chosen style.
        assertEquals("支付宝", ((TextView) again.getContentView().findViewById(R.id.popup_tv_style)).getText().toString());
        again.getContentView().findViewById(R.id.popup_btn_submit).performClick();
        // The stub's Alipay answer is unpaid, so the result screen reports failure with the amount
        // in two decimals.
        ChargeResultActivity result = next(charge, ChargeResultActivity.class);
        assertEquals("交易失败", text(result, R.id.tv_state));
        assertEquals("100.00", text(result, R.id.tv_money_count));
    }

    /** The older first step shows the server's limits; the Alipay result page shows success or the reason. */
    @Test
    public void olderScreens() throws Exception {
        Activity first = Robolectric.buildActivity(AccountChargeFristActivity.class).setup().get();
        // The tips text is filled in from the limits the server returns.
        assertTrue(TestSupport.await(() -> text(first, R.id.tv_tips).contains("账户充值金额上限4000元，充值下限为20元")));
        TestSupport.click(first.findViewById(R.id.tv_self_charge));
        // The lower limit passes to the charge screen as the string extra "low".
        assertEquals("20", next(first, AccountChargeSecondActivity.class).getIntent().getStringExtra("low"));

        // A code of 0 shows success.
        Activity paid = Robolectric.buildActivity(AliPayResultActivity.class, new Intent().putExtra("code", 0)).setup().get();
        assertEquals("支付成功", text(paid, R.id.tv_result));
        // For code 6001 the memo extra is shown as the result text.
        Activity cancelled = Robolectric.buildActivity(AliPayResultActivity.class,
                new Intent().putExtra("code", 6001).putExtra("memo", "用户中途取消")).setup().get();
        assertEquals("用户中途取消", text(cancelled, R.id.tv_result));
    }
}
