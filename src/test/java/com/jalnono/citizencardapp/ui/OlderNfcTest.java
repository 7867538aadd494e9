/*
 * Exercises the NFC screens, with the card side played by StubCard: the IsoDep shadow routes each
 * card command to the stub, and card.intent() yields the tag Intent Android would deliver. Screens
 * that are already running receive the tag through ActivityController.newIntent, while
 * NFCActivity_ is started with it as its launch Intent. Server answers arrive asynchronously, so
 * model checks are repeated inside await until the server's list has arrived. next() both reads
 * and consumes the Intent a screen started. Stub balances are in cents, e.g. 2500 is shown as
 * 25.00.
 */
package com.jalnono.citizencardapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.ui.activity.NFCActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCBalanceQActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCHlhtActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCHlhtInfoActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCPhoneListActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCRechargeActivity;
import com.jalnono.citizencardapp.ui.activity.NFCRechargeApplyActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCRechargeCardActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCRechargeDetailActivity_;
import com.jalnono.citizencardapp.ui.activity.NFCRechargeInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowBuild;

import cardstub.ShadowStubIsoDep;
import cardstub.StubCard;

import static com.jalnono.citizencardapp.ui.OlderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Older NFC screens: the model check on a tag, the phone list, balance and records read from the card, the wallet recharge
 * written to the card, interconnect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStubIsoDep.class)
public class OlderNfcTest {

    @Before
    public void setUp() {
        TestSupport.reset();
        // Every test here needs NFC reported as on, in addition to the reset state.
        TestSupport.nfcOn();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String next(Activity from) {
        // getNextStartedActivity removes the Intent it returns, so each call sees only screens
        // started since the previous call; null means nothing was started.
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Android starts the NFC screen for a card held to the phone; the phone's model is checked against the server's list. */
    @Test
    public void tagStartsTheCheckOfThePhoneModel() throws Exception {
        signIn();
        // Card number, balance in cents (2500 = 25.00) and false, as for the city-only card in the
        // interconnect test.
        StubCard card = new StubCard("33030000000000000101", 2500, false);
        // The model check compares this Build.MODEL with the server's supported list.
        ShadowBuild.setModel("Mate 60");
        NFCActivity_ nfc = start(NFCActivity_.class, card.intent().setClass(AppContext.getInstance(), NFCActivity_.class));
        // The click is repeated until it leads to the balance screen, which for a supported model
        // happens once the server's model list has arrived.
        await("model list", () -> {
            click(nfc, R.id.card_f_button);
            return NFCBalanceQActivity_.class.getName().equals(next(nfc));
        });
        // The phone-list button opens its screen without any model check.
        click(nfc, R.id.card_j_button);
        assertEquals(NFCPhoneListActivity_.class.getName(), next(nfc));
        // The log must not show request op smk0020 next to the session token.
        assertTokenNotLogged("smk0020");

        // An unsupported model: the recharge button ends in a toast and starts nothing.
        ShadowBuild.setModel("Nokia 3310");
        NFCActivity_ other = start(NFCActivity_.class, card.intent().setClass(AppContext.getInstance(), NFCActivity_.class));
        Thread.sleep(500);
        await("list", () -> {
            click(other, R.id.card_g_button);
            return "本机型不在支持机型列表中".equals(toast());
        });
        // next() returns null, so no screen followed the refusal.
        assertEquals(null, next(other));
    }

    /** Makers with their models; picking another maker lists its models. */
    @Test
    public void phoneListByMaker() throws Exception {
        signIn();
        NFCPhoneListActivity_ list = start(NFCPhoneListActivity_.class);
        ListView makers = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.phoneFactoryList)).getRefreshableView();
        ListView models = ((com.handmark.pulltorefresh.library.PullToRefreshListView) list.findViewById(R.id.phoneModelList)).getRefreshableView();
        // Counts here use the refreshable view's adapter, not unwrapped, so they include the
        // list's header and footer rows; 4 + 2 below means four models plus those two.
        await("models", () -> models.getAdapter() != null && models.getAdapter().getCount() > 6);
        assertTrue(makers.getAdapter().getCount() >= 5);
        // Position 2, with the header row first, is the maker in data row 1, expected to list four
        // models.
        makers.performItemClick(null, 2, 2);
        await("小米 models", () -> models.getAdapter().getCount() == 4 + 2);
        assertTokenNotLogged("smk0019");
        assertTokenNotLogged("smk0020");
    }

    /** The balance and the card's records are read from the card held to the phone; the card-read screen keeps its file. */
    @Test
    public void balanceAndRecordsFromTheCard() throws Exception {
        StubCard card = new StubCard("33030000000000000101", 2500, false);
        // setup() brings the screen to resumed before the tag arrives through newIntent, as a card
        // reaches a screen already open.
        ActivityController<NFCBalanceQActivity_> balance = Robolectric.buildActivity(NFCBalanceQActivity_.class).setup();
        balance.newIntent(card.intent());
        // 2500 cents reads as "25.00"; the loading layout going GONE shows the read has finished.
        await("balance", () -> "25.00".equals(text(balance.get(), R.id.tv_show_balance))
                && balance.get().findViewById(R.id.layout_loading).getVisibility() == View.GONE);

        // One 300-cent purchase is recorded on the stub, so the records screen lists exactly one
        // row.
        card.purchase(300, "112233445566");
        ActivityController<NFCRechargeDetailActivity_> detail = Robolectric.buildActivity(NFCRechargeDetailActivity_.class).setup();
        detail.newIntent(card.intent());
        ListView rows = detail.get().findViewById(R.id.result_list);
        await("records", () -> rows.getAdapter().getCount() == 1);

        ActivityController<NFCRechargeCardActivity_> read = Robolectric.buildActivity(NFCRechargeCardActivity_.class).setup();
        read.newIntent(card.intent());
        // The card-read screen finishes itself after reading and caches the card file under
        // CARD6601.
        await("card read", () -> read.get().isFinishing());
        assertTrue(AppContext.getInstance().getCache("CARD6601").startsWith("32503303"));
    }

    /** A transport card is opened for interconnect through the server's secured write; a city-only card is refused. */
    @Test
    public void interconnectOpensTheTransportCard() throws Exception {
        signIn();
        ShadowBuild.setModel("P60");
        NFCHlhtInfoActivity_ info = start(NFCHlhtInfoActivity_.class);
        click(info, R.id.startLoadingButton);
        await("interconnect screen", () -> NFCHlhtActivity_.class.getName().equals(next(info)));
        assertTokenNotLogged("smk0020");
        // true makes this a transport card, the kind the interconnect screen can open.
        StubCard card = new StubCard("03303000000000000102", 2500, true);
        ActivityController<NFCHlhtActivity_> hlht = Robolectric.buildActivity(NFCHlhtActivity_.class).setup();
        hlht.newIntent(card.intent());
        await("status", () -> "未开通".equals(text(hlht.get(), R.id.open_status_text)));
        click(hlht.get(), R.id.open_button); // the card stays at the phone
        // The stub records the secured write, so metroOpened turning true shows the commands
        // reached the card.
        await("opened", card::metroOpened);
        await("shown", () -> "已开通".equals(text(hlht.get(), R.id.open_status_text)));
        // The screen stays open after opening the card.
        assertFalse(hlht.get().isFinishing());

        StubCard cityOnly = new StubCard("33030000000000000101", 2500, false);
        ActivityController<NFCHlhtActivity_> other = Robolectric.buildActivity(NFCHlhtActivity_.class).setup();
        other.newIntent(cityOnly.intent());
        // A city-only card gets the read-error text, and the stub stays unopened.
        await("refused", () -> other.get().getString(R.string.nfc_status_read_error).equals(text(other.get(), R.id.message_text)));
        assertFalse(cityOnly.metroOpened());
    }

    /**
     * From the NFC screen's wallet recharge: the model is checked, the card read, 20 yuan paid from the e-wallet account,
     * then the load written to the card (MAC1, MAC2, TAC through the server). Another card on the write screen is refused.
     */
    @Test
    public void walletRechargeIsWrittenToTheCard() throws Exception {
        signIn();
        ShadowBuild.setModel("Mate 60");
        // The card number is "3303" followed by CARD; 1000 cents less the 100-cent purchase leaves
        // 900, shown below as "9.00".
        StubCard card = new StubCard("3303" + CARD, 1000, false);
        card.purchase(100, "112233445566");
        NFCActivity_ nfc = start(NFCActivity_.class, card.intent().setClass(AppContext.getInstance(), NFCActivity_.class));
        await("model list", () -> {
            click(nfc, R.id.card_g_button);
            return NFCRechargeInfoActivity.class.getName().equals(next(nfc));
        });
        // The info screen is started on its own and must forward to the recharge screen.
        NFCRechargeInfoActivity info = start(NFCRechargeInfoActivity.class);
        await("recharge screen", () -> NFCRechargeActivity.class.getName().equals(next(info)));

        ActivityController<NFCRechargeActivity> recharge = Robolectric.buildActivity(NFCRechargeActivity.class).setup();
        NFCRechargeActivity screen = recharge.get();
        recharge.newIntent(card.intent());
        ListView methods = screen.findViewById(R.id.payMethodList);
        // The four pay methods must be both in the adapter and laid out as children, since row 3
        // is read through getChildAt; its hint shows the account's 25.00.
        await("own card, account balance", () -> methods.getAdapter().getCount() == 4 && methods.getChildCount() == 4
                && "25.00".equals(((TextView) methods.getChildAt(3).findViewById(R.id.view_item_paymethod_hintText)).getText().toString()));
        // The card number shown drops the leading "3303", leaving CARD.
        assertEquals(CARD, text(screen, R.id.cardNoText));
        assertEquals("9.00", text(screen, R.id.cardBalanceText));
        type(screen, R.id.amountInput, "20");
        // Row 3 is the e-wallet account; its laid-out child is passed as the clicked view.
        methods.performItemClick(methods.getChildAt(3), 3, 3);
        click(screen, R.id.submitButton);
        assertEquals(NFCRechargeApplyActivity_.class.getName(), next(screen));

        ActivityController<NFCRechargeApplyActivity_> other = Robolectric.buildActivity(NFCRechargeApplyActivity_.class).setup();
        // A card with a different number on the apply screen is refused with the mismatch text.
        other.newIntent(new StubCard("33033303000000000002", 1000, false).intent());
        await("mismatch", () -> other.get().getString(R.string.activity_qrcode_app_recharge_information_mismatch)
                .equals(text(other.get(), R.id.statusText)));

        ActivityController<NFCRechargeApplyActivity_> apply = Robolectric.buildActivity(NFCRechargeApplyActivity_.class).setup();
        apply.newIntent(card.intent());
        // 900 + 2000 cents = 2900, so the result dialog ends with "29.00" and the stub's balance
        // must be 2900.
        await("written", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().endsWith("29.00"));
        assertEquals(2900, card.balance());
    }
}
