/*
 * Walks the withdrawal flow after the sign-in made in setUp. It covers the main withdrawal screen
 * and the screens its actions start, then account choice with balances, and the application form
 * with its amount and SMS checks. After that it checks the new application in the list, its
 * detail, the history and the lowered balance. A second test lists the bank card, opens it,
 * removes it and then sees an empty list. rows unwraps the header adapter, and tapRow adds one to
 * a position to skip the pull header.
 */
package com.jalnono.citizencardapp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.ui.activity.BankCardListActivity_;
import com.jalnono.citizencardapp.ui.activity.BankUnSignActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawApplyActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawHistoryActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawInfoActivity_;
import com.jalnono.citizencardapp.ui.activity.WithdrawSelectCardActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import static com.jalnono.citizencardapp.ui.OlderRechargeTest.awaitAlert;
import static com.jalnono.citizencardapp.ui.OlderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Withdrawal from the card account with an SMS code (recorded, then shown among the applications and in the history
 * with its status), and the bank cards: listed, opened and removed.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderWithdrawTest {

    @Before
    public void setUp() throws Exception {
        // Reset comes before signIn, so the sign-in is made on fresh state and the seeded data is
        // unchanged by earlier tests.
        TestSupport.reset();
        signIn();
    }

    private static ListAdapter rows(PullToRefreshListView list) {
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A row as a user taps it (the list's first position is its pull header). */
    private static void tapRow(PullToRefreshListView list, int row) {
        ListView lv = list.getRefreshableView();
        // The ListView position is row + 1 to pass the pull header, while the id passed is the
        // data row itself.
        lv.performItemClick(null, row + 1, row);
    }

    @Test
    public void withdrawFromTheCardAccountBySms() throws Exception {
        WithdrawActivity_ withdraw = start(WithdrawActivity_.class);
        PullToRefreshListView applied = withdraw.findViewById(R.id.withdraw_list);
        // the seeded withdrawal is paid out: none under way
        await("applications", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows(applied).getCount());
        click(withdraw, R.id.withdraw_action_2);
        // The bank card and help actions are checked by the intent they start; only the help
        // screen is opened, to read its title.
        assertEquals(BankCardListActivity_.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        click(withdraw, R.id.withdraw_action_3);
        WithdrawInfoActivity_ help = start(WithdrawInfoActivity_.class, shadowOf(withdraw).getNextStartedActivity());
        assertEquals("账户提取说明", text(help.getWindow().getDecorView(), R.id.txt_lable_title));
        click(withdraw, R.id.withdraw_action_1);
        Intent select = shadowOf(withdraw).getNextStartedActivity();
        assertEquals(WithdrawSelectCardActivity_.class.getName(), select.getComponent().getClassName());

        WithdrawSelectCardActivity_ accounts = start(WithdrawSelectCardActivity_.class, select);
        // The online balance is 123.45 and the other balance 200.00; the online account's cash
        // button is the one used.
        await("balances", () -> "123.45元".equals(text(accounts.getWindow().getDecorView(), R.id.unionBalanceText)));
        assertEquals("200.00元", text(accounts.getWindow().getDecorView(), R.id.balanceText));
        click(accounts, R.id.unionCashButton);
        Intent applyIntent = shadowOf(accounts).getNextStartedActivity();
        // The online account goes over as type 02, which the detail screen later shows as the
        // online account.
        assertEquals("02", applyIntent.getStringExtra("account_type"));

        WithdrawApplyActivity_ apply = start(WithdrawApplyActivity_.class, applyIntent);
        View page = apply.getWindow().getDecorView();
        await("balance", () -> "123.45".equals(text(page, R.id.withdraw_apply_balance_text)));
        // the bank card of the last withdrawal is filled in
        await("bank", () -> "6222020000005678".equals(text(page, R.id.bank_card_input)));
        assertEquals("中国工商银行", ((AdapterView<?>) apply.findViewById(R.id.bank_select_spinner)).getSelectedItem());
        // 200 is more than the 123.45 available, so the screen refuses it with a toast, read at
        // once, before any SMS is sent.
        type(apply, R.id.amount_input, "200");
        click(apply, R.id.btn_confirm);
        assertEquals("提取金额必须小于可提取金额", toast());
        // 23.45 out of 123.45 leaves the 100.00 checked at the end of the test.
        type(apply, R.id.amount_input, "23.45");
        type(apply, R.id.phone_number_input, PHONE);
        click(apply, R.id.send_code_btn);
        awaitToast("验证码发送成功");
        String code = StubServer.lastSms(PHONE);

        // As in sign-in, 111111 or 000000 is chosen so that it always differs from the real code.
        type(apply, R.id.verification_code_input, code.equals("000000") ? "111111" : "000000");
        click(apply, R.id.btn_confirm);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("短信验证码错误,请核对");
        type(apply, R.id.verification_code_input, code);
        click(apply, R.id.btn_confirm);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("申请成功");
        assertTrue(apply.isFinishing());

        WithdrawActivity_ again = start(WithdrawActivity_.class);
        PullToRefreshListView list = again.findViewById(R.id.withdraw_list);
        // The new application is the only one under way, so the list shows one row with the
        // applied status.
        await("application", () -> rows(list).getCount() == 1);
        View row = rows(list).getView(0, null, list);
        assertEquals("23.45", text(row, R.id.withdraw_history_amount));
        assertEquals("已申请", text(row, R.id.withdraw_history_status));
        // tapRow(list, 0) clicks ListView position 1, the first data row.
        tapRow(list, 0);
        WithdrawDetailActivity_ detail = start(WithdrawDetailActivity_.class, shadowOf(again).getNextStartedActivity());
        assertEquals("23.45", text(detail.getWindow().getDecorView(), R.id.amount_txt));
        assertEquals("联机账户", text(detail.getWindow().getDecorView(), R.id.acc_type_textview));

        WithdrawHistoryActivity_ history = start(WithdrawHistoryActivity_.class);
        PullToRefreshListView all = history.findViewById(R.id.withdraw_list_view);
        // The history holds both withdrawals: the new application first, then the seeded one
        // already paid out.
        await("history", () -> rows(all).getCount() == 2);
        assertEquals("已申请", text(rows(all).getView(0, null, all), R.id.withdraw_history_status));
        assertEquals("已到账", text(rows(all).getView(1, null, all), R.id.withdraw_history_status));

        WithdrawSelectCardActivity_ after = start(WithdrawSelectCardActivity_.class);
        // 123.45 - 23.45 = 100.00: the balance drops by the applied amount while the application
        // is still under way.
        await("balance after", () -> "100.00元".equals(text(after.getWindow().getDecorView(), R.id.unionBalanceText)));
    }

    @Test
    public void bankCardIsListedAndRemoved() throws Exception {
        BankCardListActivity_ cards = start(BankCardListActivity_.class);
        PullToRefreshListView list = cards.findViewById(R.id.pull_refresh_list);
        await("cards", () -> rows(list).getCount() == 1);
        View row = rows(list).getView(0, null, list);
        assertEquals("中国工商银行", text(row, R.id.bankNameText));
        // The row shows only the tail digits of the card number.
        assertEquals("234", text(row, R.id.cardTailText));
        tapRow(list, 0);
        Intent open = shadowOf(cards).getNextStartedActivity();
        assertEquals(BankUnSignActivity_.class.getName(), open.getComponent().getClassName());

        BankUnSignActivity_ card = start(BankUnSignActivity_.class, open);
        assertEquals("持卡人：张三", text(card.getWindow().getDecorView(), R.id.bank_unsign_holder));
        // Removal needs only the submit tap, with no code or dialog.
        click(card, R.id.bank_unsign_submit);
        awaitToast("解绑成功");
        assertTrue(card.isFinishing());

        BankCardListActivity_ none = start(BankCardListActivity_.class);
        // After removal the list is empty, and the no-more-data toast is awaited before the count
        // is read.
        awaitToast("无更多数据");
        assertEquals(0, rows(none.findViewById(R.id.pull_refresh_list)).getCount());
    }
}
