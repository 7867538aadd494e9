/*
 * Drives the privilege-card flows end to end under Robolectric, with IsoDep shadowed so that a
 * StubCard tap reaches the app's card code and its writes can be read back from the card's file
 * 0x17. A typical test signs in, builds DiscountMainActivity or reaches it from the home menu,
 * clicks a card-type row, answers the ZLB identity request with a ticket or a cancel, then
 * delivers the card's intent and reads the dialog that follows. The helpers are meant to run in
 * that order: chosen calls next and then zlb, and tapAndRead clears the last dialog before each
 * tap. Query tests open DiscountOpenActivity and check its dialog, its toasts or the detail screen
 * it starts.
 */
package com.jalnono.citizencardapp.discount;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.JalnonoAppActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.main_function.main_activity.DiscountAxActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DiscountDetailActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DiscountMainActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DiscountOpenActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DiscountTyActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DiscountYhActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import cardstub.ShadowStubIsoDep;
import cardstub.StubCard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Privilege cards: entry by user, opening a privilege through 浙里办 and the card, querying it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowStubIsoDep.class)
public class DiscountCardTest {

    /**
     * The component the screens start for identity. setUp registers it with the package manager so
     * that starting it resolves, and next and zlb match started intents against it.
     */
    private static final ComponentName ZLB = new ComponentName("com.hanweb.android.zhejiang.activity",
            "com.alibaba.gov.android.zwfw.login.ZWThridAppAuthActivity");

    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.app();
        TestSupport.nfcOn();
        // 浙里办 is installed on this phone
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(ZLB);
    }

    private static String dialogText() {
        // The check waits for the content view as well as a showing dialog, so the text is not
        // read from a dialog that is still being built. The result is not asserted.
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        return ((TextView) d.findViewById(R.id.tv_dialog_content)).getText().toString();
    }

    /**
     * Pops started intents from the given activity, passing over any aimed at ZLB, and checks that
     * the first other one names the expected class before that screen is built and set up.
     */
    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent next = TestSupport.next(from);
        while (next != null && ZLB.equals(next.getComponent())) { // a write screen asking 浙里办 again on its return
            next = TestSupport.next(from);
        }
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** 浙里办 answers the identity request: a ticket, or cancelled. */
    private static void zlb(Activity screen, String ticket) {
        ShadowActivity s = shadowOf(screen);
        // A one-element array lets the polling lambda keep the entry it popped.
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // Each poll pops one for-result start, so any start not aimed at ZLB is dropped. Polling
        // ends at the first ZLB request.
        assertTrue(TestSupport.await(() -> (asked[0] = s.getNextStartedActivityForResult()) != null
                && ZLB.equals(asked[0].intent.getComponent())));
        // A null ticket gives RESULT_CANCELED with no data; any other gives RESULT_OK with the
        // ticket under the "ticket_id" extra.
        s.receiveResult(asked[0].intent, ticket == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                ticket == null ? null : new Intent().putExtra("ticket_id", ticket));
    }

    /** A card type's row on the card-type screen, then 浙里办's answer to the write screen's identity request. */
    private static <T extends Activity> ActivityController<T> chosen(ActivityController<DiscountMainActivity> main, int row,
                                                                     Class<T> type, String ticket) {
        // Row click, then the write screen built from the started intent, then the identity answer
        // delivered back to that write screen.
        TestSupport.click(main.get().findViewById(row));
        ActivityController<T> screen = next(main.get(), type);
        zlb(screen.get(), ticket);
        return screen;
    }

    private static String tapAndRead(ActivityController<? extends Activity> screen, StubCard card) {
        // Without the reset, the latest dialog could be the one from an earlier tap, and its text
        // would be read again.
        ShadowDialog.reset();
        // The card's intent arrives through newIntent, as when a tag is found while this screen is
        // in front.
        screen.newIntent(card.intent());
        return dialogText();
    }

    @Test
    public void loveCardOpenedOnceThenQueried() {
        TestSupport.signIn();
        ActivityController<DiscountMainActivity> main = Robolectric.buildActivity(DiscountMainActivity.class).setup();
        ActivityController<DiscountAxActivity> ax = chosen(main, R.id.rl_axk, DiscountAxActivity.class, "ZLB-TICKET-1");
        StubCard card = new StubCard("03303000000000000102", 1000, true);
        String msg = tapAndRead(ax, card);
        assertTrue(msg, msg.startsWith("爱心卡开通成功"));
        // copyOfRange's end is exclusive, so this checks bytes 8, 9 and 10. Across the tests only
        // byte 8 differs by card type: 1 here and on the wallet card, 3 for the blood-donor card,
        // 0 for 优惠卡.
        assertArrayEquals(new byte[]{1, 0, 1}, Arrays.copyOfRange(card.file(0x17), 8, 11));
        // The second tap on the same card must be refused with this exact text, so the first write
        // is what the screen reads back.
        assertEquals("该卡已开通爱心卡，无需重复开通", tapAndRead(ax, card));

        TestSupport.click(main.get().findViewById(R.id.rl_query));
        ActivityController<DiscountOpenActivity> query = next(main.get(), DiscountOpenActivity.class);
        // The query screen gets the card directly, with no dialog reset, so its outcome is checked
        // through toasts and the screen it starts.
        query.newIntent(card.intent());
        // Either toast text passes.
        assertTrue(TestSupport.toast("卡内爱心卡信息正常") || TestSupport.toast("查询成功"));
        Activity detail = next(query.get(), DiscountDetailActivity.class).get();
        assertEquals("爱心卡", ((TextView) detail.findViewById(R.id.tv_type)).getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        // The expected number is the StubCard's 20-character number without its leading "0": 19
        // characters are shown.
        assertEquals("3303000000000000102", ((TextView) detail.findViewById(R.id.tv_cardno)).getText().toString());
    }

    @Test
    public void veteranEntryAndBloodDonorCard() {
        TestSupport.signIn();
        ActivityController<DiscountMainActivity> main = Robolectric.buildActivity(DiscountMainActivity.class).setup();
        // With the default sign-in the rl_tyjr row turns visible. With PHONE2 it turns GONE
        // instead.
        assertTrue(TestSupport.await(() -> main.get().findViewById(R.id.rl_tyjr).getVisibility() == View.VISIBLE));
        ActivityController<DiscountTyActivity> ty = chosen(main, R.id.rl_boold, DiscountTyActivity.class, "ZLB-TICKET-2");
        StubCard card = new StubCard("03303000000000000102", 0, true);
        String msg = tapAndRead(ty, card);
        assertTrue(msg, msg.startsWith("献血荣誉卡开通成功"));
        assertArrayEquals(new byte[]{3, 0, 1}, Arrays.copyOfRange(card.file(0x17), 8, 11));
    }

    @Test
    public void notVeteranNoIdentityAndUnopenedCard() {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        ActivityController<DiscountMainActivity> main = Robolectric.buildActivity(DiscountMainActivity.class).setup();
        assertTrue(TestSupport.await(() -> main.get().findViewById(R.id.rl_tyjr).getVisibility() == View.GONE));
        // A null ticket makes zlb send a cancel.
        ActivityController<DiscountAxActivity> ax = chosen(main, R.id.rl_axk, DiscountAxActivity.class, null);
        assertTrue(TestSupport.toast("用户已取消"));
        // After a cancel the write screen must close itself as well as show the toast.
        assertTrue(ax.get().isFinishing());

        TestSupport.click(main.get().findViewById(R.id.rl_query));
        ActivityController<DiscountOpenActivity> query = next(main.get(), DiscountOpenActivity.class);
        assertEquals("该卡未开通优惠功能", tapAndRead(query, new StubCard("03303000000000000201", 500, true)));
    }

    /** An overdrawn wallet (balance FFFFFF9C) is read like any other card on the query screen. */
    @Test
    public void queryReadsAnOverdrawnCard() {
        TestSupport.signIn();
        ActivityController<DiscountMainActivity> main = Robolectric.buildActivity(DiscountMainActivity.class).setup();
        TestSupport.click(main.get().findViewById(R.id.rl_query));
        ActivityController<DiscountOpenActivity> query = next(main.get(), DiscountOpenActivity.class);
        // The query screen reads this card through the same path as the others and reaches the
        // same not-opened text.
        assertEquals("该卡未开通优惠功能", tapAndRead(query, new StubCard("03303000000000000401", -100, true)));
    }

    /** From the start: the home screen's 优惠卡写卡 tile, then 优惠卡 opened on a transport card and refused on it again. */
    @Test
    public void discountCardFromTheHomeMenu() throws Exception {
        TestSupport.signIn();
        // The launcher's next started intent is handed to TestSupport.start, which yields the home
        // screen.
        Activity home = TestSupport.start(TestSupport.next(Robolectric.buildActivity(JalnonoAppActivity.class).setup().get()));
        RecyclerView menu = home.findViewById(R.id.rv_service_menu);
        assertTrue(TestSupport.await(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0));
        RecyclerView.ViewHolder tile = null;
        // A fresh holder is created and bound for each position until one's tv_menu_name reads the
        // tile's name. When no position matches, tile stays null.
        for (int i = 0; tile == null && i < menu.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder t = menu.getAdapter().createViewHolder(menu, menu.getAdapter().getItemViewType(i));
            menu.getAdapter().bindViewHolder(t, i);
            TextView name = t.itemView.findViewById(R.id.tv_menu_name);
            tile = name != null && "优惠卡写卡".contentEquals(name.getText()) ? t : null;
        }
        TestSupport.click(tile.itemView);
        ActivityController<DiscountMainActivity> main = next(home, DiscountMainActivity.class);
        ActivityController<DiscountYhActivity> yh = chosen(main, R.id.rl_yhk, DiscountYhActivity.class, "ZLB-TICKET-3");
        StubCard card = new StubCard("03303000000000000102", 0, true);
        String msg = tapAndRead(yh, card);
        assertTrue(msg, msg.startsWith("优惠卡开通成功"));
        assertArrayEquals(new byte[]{0, 0, 1}, Arrays.copyOfRange(card.file(0x17), 8, 11));
        assertEquals("该卡已开通优惠卡，无需重复开通", tapAndRead(yh, card));
    }

    /** A wallet card (no transport application) is written through the card's own commands, from the end date on. */
    @Test
    public void loveCardOnAWalletCard() {
        TestSupport.signIn();
        ActivityController<DiscountMainActivity> main = Robolectric.buildActivity(DiscountMainActivity.class).setup();
        ActivityController<DiscountAxActivity> ax = chosen(main, R.id.rl_axk, DiscountAxActivity.class, "ZLB-TICKET-4");
        StubCard card = new StubCard("33030000000000000101", 1000, false);
        String msg = tapAndRead(ax, card);
        assertTrue(msg, msg.startsWith("爱心卡开通成功，有效期至"));
        byte[] file = card.file(0x17);
        assertArrayEquals(new byte[]{1, 0, 1}, Arrays.copyOfRange(file, 8, 11));
        // The message's last 8 characters must equal bytes 11 to 14 of the file in two-digit
        // upper-case hex. For example, bytes 0x12 0x34 0x56 0x78 would have to end the message as
        // "12345678".
        assertEquals(msg.substring(msg.length() - 8), String.format("%02X%02X%02X%02X", file[11], file[12], file[13], file[14]));
        assertEquals("该卡已开通爱心卡，无需重复开通", tapAndRead(ax, card));
    }
}
