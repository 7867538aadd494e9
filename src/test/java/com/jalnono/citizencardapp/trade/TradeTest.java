/*
 * Robolectric tests that drive the app's transaction list, order list, refund, order filter and
 * card detail screens through their real views. Before each test, TestSupport sets up the app and
 * signs in the first test user. A screen is reached either by walking from the launcher to the
 * home screen's user page (fromMine) or by building the activity directly. Each hand-off between
 * screens goes through TestSupport.next, which gives the intent a screen started, and
 * TestSupport.start, which opens it. Results a real system would deliver are pushed back by hand
 * with receiveResult, list contents are read by binding adapter rows off-screen and flattening
 * their visible text, and asynchronous loads are checked by polling conditions through
 * TestSupport.await.
 */
package com.jalnono.citizencardapp.trade;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.jalnono.citizencardapp.JalnonoAppActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.accountquery.activity.ConditionOrderActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.OrderTypeSelectActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.QueryAccountListActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.QueryResultActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.RefundActivity;
import com.jalnono.citizencardapp.function.accountquery.activity.SelectTimeActivity;
import com.jalnono.citizencardapp.function.tradedetail.activity.CheckDetailActivity;
import com.jalnono.citizencardapp.function.tradedetail.activity.TradeCheckActivity;
import com.jalnono.citizencardapp.function.tradedetail.activity.TradeDetailActivity;
import com.jalnono.citizencardapp.function.tradedetail.activity.TradeListActivity;
import com.jalnono.citizencardapp.main_function.main_fragment.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transactions, orders and refunds, from the "mine" tab as the signed-in 张三 would. */
@RunWith(RobolectricTestRunner.class)
public class TradeTest {
    /**
     * Runs before every test, so each test starts with the app set up and the first test user
     * signed in. The balance test signs in a second user on top of this.
     */
    @Before
    public void setUp() {
        TestSupport.app();
        TestSupport.signIn();
    }

    /** Launcher → home → "mine" → the entry with this id; the screen it opens. */
    static Activity fromMine(int entry) throws Exception {
        // The launcher is built and set up first, so the intent it starts towards the home screen
        // can be opened as a MainActivity. The cast fails if the launcher starts anything else.
        Activity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        MainActivity main = (MainActivity) TestSupport.start(TestSupport.next(launcher));
        // The fourth button of the bottom radio group (index 3) is the one that shows the user
        // fragment searched for below.
        TestSupport.click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3));
        // Only a UserFragment is clicked into. If none is attached, no entry is clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                TestSupport.click(f.getView().findViewById(entry));
            }
        }
        // The screen the entry started is opened and returned uncast, so each caller casts it to
        // the activity it expects.
        return TestSupport.start(TestSupport.next(main));
    }

    /**
     * Flattens a view tree into text. A TextView, which includes buttons and edit fields, gives
     * its text plus one space. A group gives the joined text of its visible children in child
     * order, and any other view gives the empty string. Only the children's visibility is checked,
     * not that of the view passed in. For a row with TextViews "A" and "B" the result is "A B ",
     * which is why the contains checks below put single spaces between fields.
     */
    static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) {
                    sb.append(texts(((ViewGroup) v).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    /** Row i of a list, bound as its adapter binds it. */
    static View row(RecyclerView list, int i) {
        // A fresh holder is created for the item's view type and bound directly, so rows can be
        // read even when the RecyclerView has not laid them out. Each call gives a new, detached
        // view built from the adapter's current data.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
        list.getAdapter().bindViewHolder(h, i);
        return h.itemView;
    }

    /**
     * Returns 0 while the list has no adapter yet, so awaited conditions can be polled before the
     * data arrives instead of throwing.
     */
    static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /**
     * Fails with a ClassCastException if the id is not a TextView, and with a NullPointerException
     * if the id is not in the layout.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the last three months in the date dialog. */
    private static void lastThreeMonths(TradeListActivity trades) {
        // Tapping the time selector shows a dialog, and getLatestDialog returns the most recently
        // shown one, so no other dialog may open in between.
        TestSupport.click(trades.findViewById(R.id.selext_time));
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.diy_month).performClick();
        d.findViewById(R.id.quick_select_1).performClick();
        d.findViewById(R.id.comfir).performClick();
    }

    @Test
    public void tradeListShowsTheCardsFlowsWithTotalsAndBalancePerAccount() throws Exception {
        TradeListActivity trades = (TradeListActivity) fromMine(R.id.detail_deal);
        // Waiting for the first balance means the date choice is made only after the screen's
        // initial load has shown.
        assertTrue(TestSupport.await(() -> text(trades, R.id.blance).equals("123.45")));
        lastThreeMonths(trades);
        // Five flows fall in the chosen three months, listed newest first.
        assertTrue(TestSupport.await(() -> count(trades, R.id.list) == 5));
        RecyclerView list = trades.findViewById(R.id.list);
        // The assertion message is the row's flattened text, so a failure shows what was bound.
        // Each row shows the balance after its own flow: 73.45 before the recharge plus 50.00
        // gives the 123.45 of row 0.
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("市民卡服务中心 余额：123.45 +50.00 充值"));
        assertTrue(texts(row(list, 1)).contains("鹿城区公交集团 余额：73.45 -12.00 消费"));
        // The totals cover all five flows: 103.00 in minus 20.00 out gives the 83.00 net checked
        // below.
        assertEquals("收入 103.00", text(trades, R.id.in_total));
        assertEquals("支出 20.00", text(trades, R.id.cost_total));
        assertEquals("收支合计 83.00", text(trades, R.id.total));
        // the wallet tab: its own balance and this month's wallet flows only
        ((TabLayout) trades.findViewById(R.id.tabs)).getTabAt(2).select();
        assertTrue(TestSupport.await(() -> text(trades, R.id.blance).equals("25.00")));
        assertEquals("市民卡钱包账户余额（元）", text(trades, R.id.account_name));
    }

    @Test
    public void refundOfAPaidRechargeReturnsItOnceAndTheTradeListShowsIt() throws Exception {
        // Two orders load for the signed-in user. Row 0 is paid and offers a refund, and row 1 has
        // its refund button hidden.
        QueryAccountListActivity orders = (QueryAccountListActivity) fromMine(R.id.tv_order);
        assertTrue(TestSupport.await(() -> count(orders, R.id.recycler_view_outer) == 2));
        RecyclerView list = orders.findViewById(R.id.recycler_view_outer);
        View paid = row(list, 0);
        assertTrue(texts(paid), texts(paid).contains("¥50.00"));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.item_tv_apply_refund).getVisibility());
        TestSupport.click(paid.findViewById(R.id.item_tv_apply_refund));
        // The same intent is kept, so it can be passed to receiveResult later and reused to open
        // the refund screen a second time.
        Intent toRefund = TestSupport.next(orders);
        RefundActivity refund = (RefundActivity) TestSupport.start(toRefund);
        // the amount is the order's, at most the card account's balance
        assertTrue(TestSupport.await(() -> text(refund, R.id.edt_refund_money).equals("50.00")));
        TestSupport.click(refund.findViewById(R.id.btn_submit));
        assertTrue(TestSupport.toast("退款申请成功，款项将原路退回"));
        // A successful refund finishes the refund screen.
        assertTrue(refund.isFinishing());
        // Robolectric does not deliver the result by itself, so the OK result is handed to the
        // order list, which then shows its two orders again with the new state.
        shadowOf(orders).receiveResult(toRefund, Activity.RESULT_OK, null);
        // The kept list reference is bound again through row, so the check sees the refreshed
        // amount text "¥50.00元" rather than the earlier row.
        assertTrue(TestSupport.await(() -> count(orders, R.id.recycler_view_outer) == 2
                && texts(row(list, 0)).contains("¥50.00元")));
        // Once refunded, the paid order no longer offers a refund.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.item_tv_apply_refund).getVisibility());

        // the same order once more: refused
        RefundActivity again = Robolectric.buildActivity(RefundActivity.class, toRefund).setup().get();
        assertTrue(TestSupport.await(() -> text(again, R.id.edt_refund_money).length() > 0));
        TestSupport.click(again.findViewById(R.id.btn_submit));
        assertTrue(TestSupport.toast("该订单已申请退款，请勿重复申请"));
        // A refused request keeps the screen open.
        assertFalse(again.isFinishing());

        // the money left the card account: the trade list shows it today
        TradeListActivity trades = Robolectric.buildActivity(TradeListActivity.class).setup().get();
        assertTrue(TestSupport.await(() -> text(trades, R.id.blance).equals("73.45")));
        assertTrue(TestSupport.await(() -> count(trades, R.id.list) > 0));
        assertTrue(texts(row(trades.findViewById(R.id.list), 0)).contains("充值退款 余额：73.45 -50.00 退款"));
    }

    @Test
    public void refundAboveTheCardsBalanceIsRefused() throws Exception {
        // Signs in the second test user on top of the user from setUp. That account has a single
        // order.
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        QueryAccountListActivity orders = Robolectric.buildActivity(QueryAccountListActivity.class).setup().get();
        assertTrue(TestSupport.await(() -> count(orders, R.id.recycler_view_outer) == 1));
        TestSupport.click(row(orders.findViewById(R.id.recycler_view_outer), 0).findViewById(R.id.item_tv_apply_refund));
        RefundActivity refund = (RefundActivity) TestSupport.start(TestSupport.next(orders));
        // 李四's account holds 5.00 of the 20.00 paid
        assertTrue(TestSupport.await(() -> text(refund, R.id.edt_refund_money).equals("5.00")));
        ((EditText) refund.findViewById(R.id.edt_refund_money)).setText("20.00");
        TestSupport.click(refund.findViewById(R.id.btn_submit));
        assertTrue(TestSupport.toast("退款金额超出可退金额"));
    }

    @Test
    public void ordersFilteredByStateAndDayOpenTheirDetail() throws Exception {
        QueryAccountListActivity orders = (QueryAccountListActivity) fromMine(R.id.tv_order);
        assertTrue(TestSupport.await(() -> count(orders, R.id.recycler_view_outer) == 2));
        // 筛选: state 已取消
        TestSupport.click(orders.findViewById(R.id.tool_bar_right_tv));
        Intent toFilter = TestSupport.next(orders);
        OrderTypeSelectActivity filter = (OrderTypeSelectActivity) TestSupport.start(toFilter);
        TestSupport.click(filter.findViewById(R.id.btn_state_02));
        TestSupport.click(filter.findViewById(R.id.tool_bar_right_tv));
        // The filter's result is delivered with code 10002, on which the order list starts the
        // filtered list. That filtered screen is then taken from the order list's next started
        // intent.
        shadowOf(orders).receiveResult(toFilter, 10002, shadowOf(filter).getResultIntent());
        ConditionOrderActivity cancelled = (ConditionOrderActivity) TestSupport.start(TestSupport.next(orders));
        assertTrue(TestSupport.await(() -> count(cancelled, R.id.recycler_view) == 1));
        RecyclerView list = cancelled.findViewById(R.id.recycler_view);
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("¥30.00") && texts(row(list, 0)).contains("已取消"));
        // Clicking the bound row, although it is not in the list's layout, opens the order's
        // detail.
        TestSupport.click(row(list, 0));
        QueryResultActivity detail = (QueryResultActivity) TestSupport.start(TestSupport.next(cancelled));
        // The detail shows the order's 30.00 with a plus sign, the cancelled state and the payment
        // type.
        assertEquals("+30.00", text(detail, R.id.tv_money_count));
        assertEquals("已取消", text(detail, R.id.tv_state));
        assertEquals("微信", text(detail, R.id.tv_pay_type));
        assertFalse(detail.findViewById(R.id.tv_pay_time).isShown());  // not paid: no pay time

        // a day range: today only, without a start day first
        TestSupport.click(orders.findViewById(R.id.tool_bar_right_tv));
        toFilter = TestSupport.next(orders);
        filter = (OrderTypeSelectActivity) TestSupport.start(toFilter);
        TestSupport.click(filter.findViewById(R.id.tv_select_time));
        Intent toTime = TestSupport.next(filter);
        SelectTimeActivity time = (SelectTimeActivity) TestSupport.start(toTime);
        // Confirming with no start time chosen is refused with a toast, and the screen stays open
        // for the picks below.
        TestSupport.click(time.findViewById(R.id.tool_bar_right_tv));
        assertTrue(TestSupport.toast("请选择起始时间"));
        // The start and end are each set by opening the field's picker and confirming it
        // unchanged, so both land on the same day.
        for (int field : new int[]{R.id.tv_start_time, R.id.tv_end_time}) {
            TestSupport.click(time.findViewById(field));
            pickerSubmit();
        }
        TestSupport.click(time.findViewById(R.id.tool_bar_right_tv));
        // The chosen range goes back to the filter as an OK result. The filter's time label then
        // shows a range joined by 至.
        shadowOf(filter).receiveResult(toTime, Activity.RESULT_OK, shadowOf(time).getResultIntent());
        assertTrue(text(filter, R.id.tv_select_time).contains("至"));
        TestSupport.click(filter.findViewById(R.id.tool_bar_right_tv));
        shadowOf(orders).receiveResult(toFilter, 10002, shadowOf(filter).getResultIntent());
        ConditionOrderActivity today = (ConditionOrderActivity) TestSupport.start(TestSupport.next(orders));
        // The filtered list's data area becoming visible shows that the day query has answered.
        assertTrue(TestSupport.await(() -> today.findViewById(R.id.rl_datashow).getVisibility() == View.VISIBLE));
        assertTrue(text(today, R.id.tv_time).contains("至"));
    }

    /** The submit button of the picker dialog showing. */
    private static void pickerSubmit() {
        // Searches the latest dialog's whole window, because the picker's confirm button is found
        // by its text rather than by an id.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText(root, "确定");
    }

    /**
     * Searches depth-first for the first TextView whose text equals the given string exactly,
     * clicks it and stops. Unlike texts, it searches hidden views too. It returns false when
     * nothing matches, and pickerSubmit ignores that, so a missing button only shows up in later
     * assertions.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            v.performClick();
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void busRidesAndCardAccountPaymentsAreListed() throws Exception {
        // The "bus" extra makes the order screen list bus rides. The first of the two rides
        // carries its route, its vehicle number and a 2.00 fare.
        Intent rides = new Intent(RuntimeEnvironment.getApplication(), QueryAccountListActivity.class).putExtra("bus", "bus");
        QueryAccountListActivity orders = Robolectric.buildActivity(QueryAccountListActivity.class, rides).setup().get();
        assertTrue(TestSupport.await(() -> count(orders, R.id.recycler_view_outer) == 2));
        String first = texts(row(orders.findViewById(R.id.recycler_view_outer), 0));
        assertTrue(first, first.contains("线路：1路") && first.contains("车号：浙C12345") && first.contains("¥2.00"));
        // what the citizen code paid from the card account
        Intent paid = new Intent(RuntimeEnvironment.getApplication(), QueryAccountListActivity.class).putExtra("city", "city");
        QueryAccountListActivity city = Robolectric.buildActivity(QueryAccountListActivity.class, paid).setup().get();
        assertTrue(TestSupport.await(() -> count(city, R.id.recycler_view_outer) == 2));
        assertTrue(texts(row(city.findViewById(R.id.recycler_view_outer), 0)).contains("¥12.00"));
    }

    @Test
    public void cardDetailShowsTheBalanceAndTheWeeksFlows() throws Exception {
        // The screen is built directly, with a card_type extra of "02", instead of being reached
        // through the menus.
        TradeDetailActivity pick = Robolectric.buildActivity(TradeDetailActivity.class,
                new Intent().putExtra("card_type", "02")).setup().get();
        // 张三 also holds a new card not yet activated: pick the first, his card in use
        assertTrue(TestSupport.await(() -> text(pick, R.id.tv_bank_no).matches("\\d+")));  // not the layout's "编号"
        // Tapping the number field opens the card picker, and confirming it unchanged keeps the
        // first card.
        TestSupport.click(pick.findViewById(R.id.tv_bank_no));
        pickerSubmit();
        assertEquals("3303000000000001", text(pick, R.id.tv_bank_no));
        // Checking opens the flow list for the chosen card, where four flows are awaited.
        TestSupport.click(pick.findViewById(R.id.btn_check));
        CheckDetailActivity detail = (CheckDetailActivity) TestSupport.start(TestSupport.next(pick));
        assertTrue(TestSupport.await(() -> count(detail, R.id.recycler_view) == 4));
        // the header (the rows have a tv_balance of their own)
        ViewGroup page = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        TextView balance = (TextView) page.getChildAt(page.getChildCount() - 1);
        assertTrue(TestSupport.await(() -> balance.getText().toString().equals("123.45")));

        // the dedicated account's list from the account menu
        TradeCheckActivity menu = Robolectric.buildActivity(TradeCheckActivity.class).setup().get();
        // The account menu's entry opens the same TradeListActivity, here for the dedicated
        // account holding 200.00.
        TestSupport.click(menu.findViewById(R.id.tv_account_check));
        TradeListActivity car = (TradeListActivity) TestSupport.start(TestSupport.next(menu));
        assertTrue(TestSupport.await(() -> text(car, R.id.blance).equals("200.00")));
        assertEquals("市民卡专用账户余额（元）", text(car, R.id.account_name));
    }
}
