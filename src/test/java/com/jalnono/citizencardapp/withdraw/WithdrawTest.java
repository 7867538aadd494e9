/*
 * Tests the card-account withdrawal flow against the stub server while signed in: the account
 * menu's links, the apply form with its phone and SMS-code checks, the withdrawal history with
 * detail and cancel, the card picker on the account screen, and switching on automatic withdrawal.
 * The apply helper gets to the form through the menu, and withdraw fills it and submits it. Tests
 * that run several steps rely on server state changing in order: a withdrawal lowers the balance,
 * a cancel restores it, and an agreement result must come back before automatic withdrawal can be
 * switched on.
 */
package com.jalnono.citizencardapp.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.lib.WheelView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.accountout.activity.AccountApplyActivity;
import com.jalnono.citizencardapp.function.accountout.activity.AccountCancelActivvity;
import com.jalnono.citizencardapp.function.accountout.activity.AccountHistoryDetailActivity;
import com.jalnono.citizencardapp.function.accountout.activity.AccountOutActivity;
import com.jalnono.citizencardapp.function.accountout.activity.AccountOutListActivity;
import com.jalnono.citizencardapp.function.accountout.activity.AccountResultActivity;
import com.jalnono.citizencardapp.function.tradedetail.activity.TradeListActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CardAccountActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CommWebActivity;
import com.jalnono.citizencardapp.recharge.RechargeTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account balance withdrawal: the account menu, applying with a bank card and SMS code, the history and cancelling. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {

    @Before
    public void setUp() {
        TestSupport.app();
        // Every test expects a signed-in account; pickedCardStaysShownOnReturn then signs in again
        // with the second account.
        TestSupport.signIn();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The apply screen of the menu's 申请卡内余额 entry, its balance shown. */
    static AccountApplyActivity apply() throws Exception {
        Activity menu = Robolectric.buildActivity(CardAccountActivity.class).setup().get();
        // Any intents the menu started while being set up are drained, so the next lookup returns
        // the one started by the click.
        while (shadowOf(menu).getNextStartedActivity() != null) {
            // screens started before
        }
        TestSupport.click(menu.findViewById(R.id.rl_get));
        AccountApplyActivity apply = RechargeTest.next(menu, AccountApplyActivity.class);
        // The balance field starts with the layout's placeholder text, so the wait holds until a
        // number has arrived from the server.
        assertTrue(TestSupport.await(() -> text(apply, R.id.tv_balance).matches("[\\d.]+")));  // not the layout's "余额"
        return apply;
    }

    /** Fills the form and asks for the code (sent to the card holder's phone), then applies for the amount. */
    static void withdraw(AccountApplyActivity apply, String amount) {
        type(apply, R.id.edt_phone, TestSupport.PHONE);
        // The code is requested before the form is submitted, and only a phone matching the card
        // holder's gets the "sent" toast.
        TestSupport.click(apply.findViewById(R.id.btn_get_code));
        assertTrue(TestSupport.toast("验证码已发送"));
        // The stub server keeps the last SMS sent to each phone, so the code is read from there
        // rather than typed by hand.
        type(apply, R.id.edt_sms_code, StubServer.lastSms(TestSupport.PHONE));
        type(apply, R.id.edt_out_balance, amount);
        TestSupport.click(apply.findViewById(R.id.btn_apply));
    }

    @Test
    public void accountMenu() throws Exception {
        Activity menu = Robolectric.buildActivity(CardAccountActivity.class).setup().get();
        TestSupport.click(menu.findViewById(R.id.rl_yhk));
        RechargeTest.next(menu, AccountOutListActivity.class);
        TestSupport.click(menu.findViewById(R.id.rl_deal));
        assertEquals(TradeListActivity.class.getName(), TestSupport.next(menu).getComponent().getClassName());
        TestSupport.click(menu.findViewById(R.id.rl_get));
        Intent apply = TestSupport.next(menu);
        // The balance entry passes the card number and account type "06" to the apply screen.
        assertEquals("3303000000000001", apply.getStringExtra("card_no"));
        assertEquals("06", apply.getStringExtra("type"));
    }

    /** 200.00 in the car-reform account: the bank card last used is offered; a wrong phone and too much are refused; 50 is paid out. */
    @Test
    public void withdrawToBankCard() throws Exception {
        AccountApplyActivity apply = apply();
        // The last-used bank card fills in asynchronously, so the test waits until the number is
        // set and the bank label has replaced its "银行卡" placeholder.
        TestSupport.await(() -> text(apply, R.id.edt_bank_no).length() > 0 && !text(apply, R.id.tv_select_bank).equals("银行卡"));
        assertEquals("200.0", text(apply, R.id.tv_balance));
        assertEquals("6222000000001234", text(apply, R.id.edt_bank_no));
        assertEquals("工商银行", text(apply, R.id.tv_select_bank));
        // Submitting with no phone is refused before any request is made.
        TestSupport.click(apply.findViewById(R.id.btn_apply));
        assertTrue(TestSupport.toast("请输入手机号码"));
        // The second account's phone is not the card holder's phone, so asking for a code with it
        // is refused.
        type(apply, R.id.edt_phone, TestSupport.PHONE2);
        TestSupport.click(apply.findViewById(R.id.btn_get_code));
        assertTrue(TestSupport.toast("手机号码与持卡人预留手机号不一致"));

        // 300 is more than the 200.0 balance, so the withdrawal is refused; 50 is then accepted
        // and leads to the result screen.
        withdraw(apply, "300");
        assertTrue(TestSupport.toast("提取金额超过可提取余额"));
        withdraw(apply, "50");
        RechargeTest.next(apply, AccountResultActivity.class);

        Activity out = Robolectric.buildActivity(AccountOutActivity.class).setup().get();
        // A new account screen shows the balance lowered by the withdrawal: 200.00 − 50 = 150.00元.
        assertTrue(TestSupport.await(() -> text(out, R.id.tv_car_balance).equals("150.00元")));
    }

    /** The history lists the new withdrawal with the older one; the paid one shows its detail, the new one opens its cancel, which gives the 50.00 back. */
    @Test
    public void historyAndCancel() throws Exception {
        withdraw(apply(), "50");
        AccountOutListActivity history = Robolectric.buildActivity(AccountOutListActivity.class).setup().get();
        RecyclerView list = RechargeTest.list(history, R.id.recycler_view);
        // The list holds two rows, with the new pending application ("申请中") first and the older
        // finished one ("完成") second.
        TestSupport.await(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(RechargeTest.row(list, 0).contains("申请中"));
        assertTrue(RechargeTest.row(list, 1).contains("完成"));
        // The finished row opens its detail screen, which loads its amount after starting, so the
        // test waits for the "金额" placeholder to be replaced.
        click(list, 1);
        Activity shown = TestSupport.start(TestSupport.next(history));
        assertEquals(AccountHistoryDetailActivity.class, shown.getClass());
        TestSupport.await(() -> !text(shown, R.id.tv_apply_money).equals("金额"));
        assertEquals("50.00", text(shown, R.id.tv_apply_money));

        // The pending row opens the cancel screen, which refuses an empty reason.
        click(list, 0);
        Intent open = TestSupport.next(history);
        Activity cancel = TestSupport.start(open);
        assertEquals(AccountCancelActivvity.class, cancel.getClass());
        TestSupport.click(cancel.findViewById(R.id.btn_submit));
        assertTrue(TestSupport.toast("撤销原因不能为空"));
        type(cancel, R.id.edt_reason, "银行卡填错");
        TestSupport.click(cancel.findViewById(R.id.btn_submit));
        assertTrue(TestSupport.toast("撤销成功"));
        // The cancel screen's result code is passed back to the history so it reloads; row 0 then
        // shows as cancelled ("撤销").
        shadowOf(history).receiveResult(open, shadowOf(cancel).getResultCode(), null);
        assertTrue(TestSupport.await(() -> list.getAdapter().getItemCount() == 2 && RechargeTest.row(list, 0).contains("撤销")));
        // The cancel gives the 50 back, so a new apply screen shows 200.0 again.
        assertEquals("200.0", text(apply(), R.id.tv_balance));
    }

    /** 李四 picks his second card; when the screen loads again on return, it still shows the card 提取 applies for. */
    @Test
    public void pickedCardStaysShownOnReturn() throws Exception {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        ActivityController<AccountOutActivity> screen = Robolectric.buildActivity(AccountOutActivity.class).setup();
        AccountOutActivity out = screen.get();
        // queried reaching 2 means the balance chain has answered for both of the second account's
        // cards, so the screen is complete before the picker opens.
        assertTrue(TestSupport.await(() -> queried(out) == 2));
        TestSupport.click(out.findViewById(R.id.tv_card_no));
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((WheelView) find(picker, v -> v instanceof WheelView)).setCurrentItem(1);
        TestSupport.click(find(picker, v -> v instanceof TextView && "确定".contentEquals(((TextView) v).getText())));
        assertEquals("虚拟卡", text(out, R.id.tv_card_type));
        // Pausing, stopping, restarting and resuming the screen makes it query again; after the
        // chain finishes, the picked card type must still be shown.
        screen.pause().stop().restart().resume();
        assertTrue(TestSupport.await(() -> queried(out) == 2));
        assertEquals("虚拟卡", text(out, R.id.tv_card_type));
    }

    /** How many cards the balance chain has answered for (all of them once it equals the card count). */
    private static int queried(AccountOutActivity out) {
        try {
            // queryCurrentPosition is private, so it is read by reflection; reflection failures
            // are rethrown unchecked so the test fails with their cause.
            java.lang.reflect.Field f = AccountOutActivity.class.getDeclaredField("queryCurrentPosition");
            f.setAccessible(true);
            return f.getInt(out);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Searches depth-first, checking the view itself before its children, and returns the first
     * match or null; a view that is not a ViewGroup is checked only on its own.
     */
    private static View find(View v, Predicate<View> p) {
        if (p.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), p);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void click(RecyclerView list, int i) {
        // View type 0 is used for every row, so this only works while the list's adapter has a
        // single row type.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, i);
        row.itemView.performClick();
    }

    /** The auto-apply agreement opens in the web screen; agreed, the automatic withdrawal is switched on and shows so. */
    @Test
    public void autoApply() throws Exception {
        AccountApplyActivity apply = apply();
        // Before automatic withdrawal is switched on, the form offers it and hides the "already
        // applied" section and the bank title.
        assertTrue(TestSupport.await(() -> apply.findViewById(R.id.ll_haveapply).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_atuoapply).getVisibility());
        assertFalse(apply.findViewById(R.id.tv_bank_title).isShown());
        TestSupport.click(apply.findViewById(R.id.btn_atuoapply));
        // The switch is refused until the agreement has been opened and agreed to.
        assertTrue(TestSupport.toast("请先点击《用户协议》，阅读并同意用户协议！"));
        TestSupport.click(apply.findViewById(R.id.txt_autoapply));
        Intent web = TestSupport.next(apply);
        assertEquals(CommWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://app.example:8066/wzh5/auto_apply.html", web.getStringExtra("url"));
        // Answering the agreement screen with RESULT_OK ticks the agreement box, after which
        // switching on succeeds.
        shadowOf(apply).receiveResult(web, Activity.RESULT_OK, null);
        assertTrue(((CheckBox) apply.findViewById(R.id.checkbox_autoapply)).isChecked());
        TestSupport.click(apply.findViewById(R.id.btn_atuoapply));
        assertTrue(TestSupport.toast("开启成功"));
        // A new apply screen now shows the "applied" section with the bank title and hides the
        // offer, so the setting is kept by the server.
        AccountApplyActivity again = apply();
        assertTrue(TestSupport.await(() -> again.findViewById(R.id.ll_atuoapply).getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_haveapply).getVisibility());
        assertEquals("提现银行", text(again, R.id.tv_bank_title));
    }
}
