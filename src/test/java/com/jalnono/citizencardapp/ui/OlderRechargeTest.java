/*
 * Drives the account and e-wallet recharge screens under Robolectric, each test starting from
 * TestSupport.reset and a signIn. The limits the screens show and enforce come from the server,
 * and amounts are checked against them before any payment. Picks in the amount grid and pay-method
 * list go through pick(), which passes the laid-out child view. Outcomes are read from toasts or
 * from alert(), and the quick-pay test reads the SMS codes through StubServer.lastSms. Robolectric
 * does not launch started Intents, so each next screen is started by hand with the Intent it
 * fired.
 */
package com.jalnono.citizencardapp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.ui.activity.BankAddAuthActivity_;
import com.jalnono.citizencardapp.ui.activity.BankAddSureActivity_;
import com.jalnono.citizencardapp.ui.activity.BankCardListActivity_;
import com.jalnono.citizencardapp.ui.activity.BankPayActivity_;
import com.jalnono.citizencardapp.ui.activity.RechargeActivity_;
import com.jalnono.citizencardapp.ui.activity.WalletRechargeActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import stubserver.StubServer;

import static com.jalnono.citizencardapp.ui.OlderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recharge of the card account and of the e-wallet: limits from the server's dictionary, the card check, Alipay and
 * WeChat ending unpaid, and the 温州银行 quick pay (bind the card by SMS, pay by SMS) that raises the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderRechargeTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        signIn();
    }

    /** The message of the latest alert shown (not a progress dialog). */
    static String alert() {
        // Dialogs are scanned newest first; progress dialogs are not AlertDialog and dismissed
        // ones fail isShowing, so both are skipped, and null comes back when no alert is up.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) {
                return ((TextView) shown.get(i).findViewById(android.R.id.message)).getText().toString();
            }
        }
        return null;
    }

    static void awaitAlert(String text) throws InterruptedException {
        await("alert " + text, () -> text.equals(alert()));
    }

    private static void pick(AdapterView<?> list, int position) {
        // getChildAt needs the list laid out; the child goes in as the clicked view and the
        // position doubles as the row id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void accountRechargeByAlipayOrWechatStaysUnpaid() throws Exception {
        RechargeActivity_ screen = start(RechargeActivity_.class);
        await("balance", () -> "123.45".equals(text(screen, R.id.balanceText)));
        assertEquals("1. 账户余额上限4000.00元，充值下限20.00元", text(screen, R.id.noticeText));

        // Checks in turn: an empty amount, 10 under the 20.00 floor, and 3900, which with 123.45
        // gives 4023.45, over the 4000.00 cap.
        click(screen, R.id.chongzhi_button);
        assertEquals("请输入充值金额", toast());
        type(screen, R.id.amountEdit, "10");
        click(screen, R.id.chongzhi_button);
        assertEquals("充值金额必须大于20.00元", toast());
        type(screen, R.id.amountEdit, "3900");
        click(screen, R.id.chongzhi_button);
        assertEquals("充值后余额不允许超过4000.00元", toast());

        // Grid cell 0 fills in 50; with the first pay method the payment ends in the failure
        // alert.
        pick(screen.findViewById(R.id.amountGrid), 0);
        assertEquals("50", text(screen, R.id.amountEdit));
        click(screen, R.id.chongzhi_button);
        awaitAlert("支付失败");

        // Method 1 is WeChat; with no WeChat client installed it stops at a toast.
        pick(screen.findViewById(R.id.payMethodList), 1);
        click(screen, R.id.chongzhi_button);
        awaitToast("未安装微信，请先安装微信客户端！");

        // A fresh screen still shows 123.45, and op upp2003 must not be logged with the token.
        RechargeActivity_ again = start(RechargeActivity_.class);
        await("balance", () -> "123.45".equals(text(again, R.id.balanceText)));
        assertTokenNotLogged("upp2003");
    }

    @Test
    public void bankQuickPayBindsTheCardThenRaisesTheBalance() throws Exception {
        RechargeActivity_ screen = start(RechargeActivity_.class);
        await("balance", () -> "123.45".equals(text(screen, R.id.balanceText)));
        type(screen, R.id.amountEdit, "50");
        // Method 2 is the bank quick pay.
        pick(screen.findViewById(R.id.payMethodList), 2);
        click(screen, R.id.chongzhi_button);
        // no 温州银行 card signed yet: the card is bound first
        await("bind screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent bind = shadowOf(screen).getNextStartedActivity();
        assertEquals(BankAddAuthActivity_.class.getName(), bind.getComponent().getClassName());

        BankAddAuthActivity_ add = start(BankAddAuthActivity_.class, bind);
        ((AdapterView<?>) add.findViewById(R.id.spinner_bank)).setSelection(5);
        // Idling lets the spinner's selection listener run before the fields are typed.
        ShadowLooper.idleMainLooper();
        type(add, R.id.et_card_no, "6229090000004321");
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_card_id, ID_NO);
        type(add, R.id.et_bank_phone, "13900000009");
        click(add, R.id.btn_next);
        await("SMS screen", () -> shadowOf(add).peekNextStartedActivity() != null);
        BankAddSureActivity_ sure = start(BankAddSureActivity_.class, shadowOf(add).getNextStartedActivity());
        String code = StubServer.lastSms("13900000009");
        // Entering whichever of 000000 or 111111 differs from the sent code makes the first
        // attempt wrong.
        type(sure, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        click(sure, R.id.btn_sign);
        awaitToast("[温州市民卡运营平台]提醒您:短信验证码错误");
        type(sure, R.id.et_code, code);
        click(sure, R.id.btn_sign);
        awaitToast("签约成功");
        // A successful signing goes on to the bank card list.
        assertEquals(BankCardListActivity_.class.getName(), shadowOf(sure).getNextStartedActivity().getComponent().getClassName());

        // With a card now signed, the same button opens the pay screen instead of binding.
        click(screen, R.id.chongzhi_button);
        await("pay screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent payIntent = shadowOf(screen).getNextStartedActivity();
        assertEquals(BankPayActivity_.class.getName(), payIntent.getComponent().getClassName());
        BankPayActivity_ pay = start(BankPayActivity_.class, payIntent);
        type(pay, R.id.et_code, StubServer.lastSms("13900000009"));
        click(pay, R.id.btn_pay);
        awaitToast("支付成功");
        assertTrue(pay.isFinishing());

        RechargeActivity_ again = start(RechargeActivity_.class);
        // 123.45 + 50 = 173.45 after the paid recharge.
        await("balance", () -> "173.45".equals(text(again, R.id.balanceText)));
    }

    @Test
    public void walletRechargeForAnotherCardChecksTheHolderAndStaysUnpaid() throws Exception {
        WalletRechargeActivity_ screen = start(WalletRechargeActivity_.class);
        // The wallet limits differ from the account's: a 500.00 cap and a 1.00 floor.
        await("limits", () -> "1. 账户余额上限500.00元，充值下限1.00元".equals(text(screen, R.id.recharge_limit_text)));
        await("cards", () -> ((AdapterView<?>) screen.findViewById(R.id.recharge_card_spinner)).getAdapter().getCount() > 0);

        // own card: the wallet holds 25.00, so 480 is over the 500.00 limit
        type(screen, R.id.recharge_amount, "480");
        click(screen, R.id.recharge_submit);
        awaitToast("电子钱包充值后余额不允许超过500.00元，当前钱包余额为25.00元");

        // The tab switches to a typed card number; "123" is rejected as malformed.
        click(screen, R.id.recharge_input_tab_click);
        type(screen, R.id.recharge_card_no, "123");
        type(screen, R.id.recharge_amount, "30");
        click(screen, R.id.recharge_submit);
        awaitToast("输入有误,请核对");

        // 李四's ID number finds his card; the payer confirms the holder
        type(screen, R.id.recharge_card_no, "330302198505052345");
        click(screen, R.id.recharge_submit);
        awaitAlert("确认为用户【*四】进行充值？");
        // The typed ID number has been replaced by the card number it resolved to, and the alert
        // asks to confirm the holder's masked name.
        assertEquals("3303000000000002", text(screen, R.id.recharge_card_no));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming goes on to payment, which ends unpaid like the account recharge.
        awaitAlert("支付失败");
    }

    @Test
    public void walletRechargeOfOnlyADecimalPointIsRefused() throws Exception {
        WalletRechargeActivity_ screen = start(WalletRechargeActivity_.class);
        await("cards", () -> ((AdapterView<?>) screen.findViewById(R.id.recharge_card_spinner)).getAdapter().getCount() > 0);
        // A lone decimal point is refused as an invalid amount.
        type(screen, R.id.recharge_amount, ".");
        click(screen, R.id.recharge_submit);
        awaitToast("充值金额输入有误，请核对");
    }
}
