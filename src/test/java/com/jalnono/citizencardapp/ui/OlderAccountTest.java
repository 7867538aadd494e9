/*
 * Robolectric tests of the account screens. From the account menu a card is chosen in a spinner,
 * and the query opens a detail screen whose pull-to-refresh list and balance are checked. Each
 * test starts from TestSupport.reset and a sign-in, then uses the OlderScreens helpers start,
 * click and await to drive the screens. Intents between screens are taken from Robolectric's
 * record of started activities, and after each flow check assertTokenNotLogged is called with two
 * codes.
 */
package com.jalnono.citizencardapp.ui;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.ui.activity.AccountActivity_;
import com.jalnono.citizencardapp.ui.activity.AccountSmkActivity_;
import com.jalnono.citizencardapp.ui.activity.AccountSmkDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.AccountWalletActivity_;
import com.jalnono.citizencardapp.ui.activity.AccountWalletDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.AppLoginActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.jalnono.citizencardapp.ui.OlderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Accounts: the signed-in user's cards, then the citizen-card account's and the e-wallet's balance and flows of the
 * last days, from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderAccountTest {

    /**
     * Resetting before signing in gives each test the same starting state and the first user's
     * session. The last test then signs in a different user.
     */
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        signIn();
    }

    /**
     * The refreshable list wraps its adapter in a HeaderViewListAdapter. Unwrapping it gives the
     * counts and row views of the data alone, without header or footer rows.
     */
    private static ListAdapter rows(PullToRefreshListView list) {
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    private static String text(android.view.View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cardAccountBalanceAndFlows() throws Exception {
        AccountActivity_ account = start(AccountActivity_.class);
        click(account, R.id.rl_first_option);
        // The menu's first option must have started the card-account query screen, and its intent
        // is reused to open that screen.
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(AccountSmkActivity_.class.getName(), next.getComponent().getClassName());

        AccountSmkActivity_ query = start(AccountSmkActivity_.class, next);
        Spinner cards = query.findViewById(R.id.sp_account);
        // the main card is listed first
        await("card list", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        // Each spinner item is a card number followed by 主卡 for the main card, and the main card
        // comes first.
        assertEquals(CARD + " 主卡", cards.getAdapter().getItem(0));
        click(query, R.id.btn_query);
        Intent result = shadowOf(query).getNextStartedActivity();
        // The query passes the selected card to the detail screen as the card_no extra.
        assertEquals(CARD, result.getStringExtra("card_no"));

        AccountSmkDetailActivity_ detail = start(AccountSmkDetailActivity_.class, result);
        PullToRefreshListView list = detail.findViewById(R.id.listview);
        // the seed has four flows of this card in the last seven days, and one older
        await("flows", () -> rows(list).getCount() == 4);
        // The balance is awaited on its own as well as the list, since the two are checked
        // separately.
        await("balance", () -> "123.45".equals(((TextView) detail.findViewById(R.id.txt_balance)).getText().toString()));
        // getView with no recycled view inflates row 0, the newest flow, which is a 50.00
        // recharge.
        android.view.View newest = rows(list).getView(0, null, list);
        assertEquals("50.00", text(newest, R.id.smk_detail_amount));
        assertEquals("充值", text(newest, R.id.smk_detail_trade_type));
        assertTokenNotLogged("upp2003");
        assertTokenNotLogged("upp2014");
    }

    @Test
    public void walletBalanceAndFlows() throws Exception {
        AccountActivity_ account = start(AccountActivity_.class);
        // The second option leads to the wallet query instead of the card account.
        click(account, R.id.rl_second_option);
        Intent next = shadowOf(account).getNextStartedActivity();
        assertEquals(AccountWalletActivity_.class.getName(), next.getComponent().getClassName());

        AccountWalletActivity_ query = start(AccountWalletActivity_.class, next);
        Spinner cards = query.findViewById(R.id.spn_cards);
        await("card list", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        assertEquals(CARD + " 主卡", cards.getAdapter().getItem(0));
        click(query, R.id.btn_query);
        Intent result = shadowOf(query).getNextStartedActivity();
        assertEquals(AccountWalletDetailActivity_.class.getName(), result.getComponent().getClassName());

        AccountWalletDetailActivity_ detail = start(AccountWalletDetailActivity_.class, result);
        PullToRefreshListView list = detail.findViewById(R.id.plv_account_info);
        // The wallet has two flows, and the newest is a 2.00 purchase.
        await("wallet flows", () -> rows(list).getCount() == 2);
        android.view.View newest = rows(list).getView(0, null, list);
        assertEquals("2.00", text(newest, R.id.smk_detail_amount));
        assertEquals("消费", text(newest, R.id.smk_detail_trade_type));
        assertTokenNotLogged("upp2003");
        assertTokenNotLogged("upp2015");
    }

    /** 李四's card account holds 500 fen: a whole-yuan balance is shown with its two decimals. */
    @Test
    public void wholeYuanBalanceShowsTwoDecimals() throws Exception {
        // Signs in through the login screen as the second user, on top of the session from setUp,
        // and waits until the app's current user has changed.
        AppLoginActivity_ login = start(AppLoginActivity_.class);
        type(login, R.id.et_username, "13800000002");
        type(login, R.id.et_password, "qwe12345");
        click(login, R.id.btn_login);
        await("李四 signed in", () -> "李四".equals(AppContext.getInstance().getAppUser().getName()));

        // The query screen is started directly, and the first card in the spinner is used.
        AccountSmkActivity_ query = start(AccountSmkActivity_.class);
        Spinner cards = query.findViewById(R.id.sp_account);
        await("card list", () -> cards.getAdapter() != null && cards.getAdapter().getCount() > 0);
        click(query, R.id.btn_query);
        AccountSmkDetailActivity_ detail = start(AccountSmkDetailActivity_.class, shadowOf(query).getNextStartedActivity());
        // 500 fen is shown as 5.00, not as 5 or 5.0.
        await("balance", () -> "5.00".equals(((TextView) detail.findViewById(R.id.txt_balance)).getText().toString()));
    }
}
