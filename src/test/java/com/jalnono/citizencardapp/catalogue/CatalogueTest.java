/*
 * Robolectric tests that open the service catalogue screens with an integer "type" extra, then
 * check each screen's toolbar title and where a tapped tile or row leads. Each test sets up the
 * app through TestSupport.app() and signs in first when the page needs it. Screens are built by
 * open, grid tiles are clicked through tap, and the result is read from the next started intent, a
 * toast or a loaded WebView URL. The two signed-out tests show that the same taps lead to
 * LoginActivity instead.
 */
package com.jalnono.citizencardapp.catalogue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.accountcharge.activity.AccountChargeSecondActivity;
import com.jalnono.citizencardapp.function.user.activity.CarHostActivity;
import com.jalnono.citizencardapp.function.user.activity.DriverLicenceActivity;
import com.jalnono.citizencardapp.function.user.activity.WorkSubsidyActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DSBWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.HandbankActivity;
import com.jalnono.citizencardapp.main_function.main_activity.HelpActivity;
import com.jalnono.citizencardapp.socialService.soc_activity.SocWebfuncActivity;
import com.jalnono.citizencardapp.socialService.soc_activity.WenCardActivity;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service catalogue pages: tile pages, handheld banking, help, employment menu, car-owner grid. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    /**
     * Builds an explicit intent carrying the integer "type" extra; the tile pages pick their title
     * and tiles from it, and the other screens here get 0.
     */
    private static Activity open(Class<? extends Activity> screen, int type) throws Exception {
        return TestSupport.start(new Intent(ApplicationProvider.getApplicationContext(), screen).putExtra("type", type));
    }

    /** Taps the tile at this position of a grid. */
    private static void tap(Activity screen, int grid, int position) {
        // A RecyclerView creates no view holders until it is measured and laid out. The fixed 1080
        // by 4000 box makes the rows exist, so findViewHolderForAdapterPosition can return them; a
        // row that does not fit in that height has no holder.
        RecyclerView list = screen.findViewById(grid);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        // Clicks the line_soc child when the tile layout has one, otherwise the whole item view.
        TestSupport.click(row.itemView.findViewById(R.id.line_soc) != null ? row.itemView.findViewById(R.id.line_soc) : row.itemView);
    }

    private static String title(Activity screen) {
        return ((TextView) screen.findViewById(R.id.tool_bar_title)).getText().toString();
    }

    @Test
    public void tilePagesOpenRechargeWithdrawalAndPension() throws Exception {
        // Signs in first, because a signed-out tap on these tiles opens LoginActivity, as
        // tileNeedsSignInFirst shows.
        TestSupport.app();
        TestSupport.signIn();
        // Type 5 is the recharge page: tile 0 starts AccountChargeSecondActivity and tile 1 starts
        // a class whose name ends in AccountOutActivity.
        Activity charge = open(WenCardActivity.class, 5);
        assertEquals("充值转账", title(charge));
        tap(charge, R.id.rec_wencard, 0);
        assertEquals(AccountChargeSecondActivity.class.getName(), TestSupport.next(charge).getComponent().getClassName());
        tap(charge, R.id.rec_wencard, 1);
        assertTrue(TestSupport.next(charge).getComponent().getClassName().endsWith("AccountOutActivity"));

        Activity pension = open(WenCardActivity.class, 4);
        assertEquals("养老服务", title(pension));
        tap(pension, R.id.rec_wencard, 0);
        Intent web = TestSupport.next(pension);
        assertEquals(SocWebfuncActivity.class.getName(), web.getComponent().getClassName());
        // 0 is only the fallback here, so a missing flag extra fails the check instead of passing.
        assertEquals(5, web.getIntExtra("flag", 0));

        // Types 0 to 7 map to these titles in order; for example type 4 gives 养老服务 and type 5
        // gives 充值转账.
        String[] titles = {"温州市民卡", "温州人社", "社保服务", "医保服务", "养老服务", "充值转账", "热门服务", "市民之窗"};
        for (int type = 0; type < 8; type++) {
            assertEquals(titles[type], title(open(WenCardActivity.class, type)));
        }
        // A type outside 0 to 7 makes the page finish at once.
        assertTrue(open(WenCardActivity.class, -1).isFinishing());
    }

    @Test
    public void tileNeedsSignInFirst() throws Exception {
        TestSupport.app();
        Activity charge = open(WenCardActivity.class, 5);
        tap(charge, R.id.rec_wencard, 0);
        assertEquals(LoginActivity.class.getName(), TestSupport.next(charge).getComponent().getClassName());
    }

    @Test
    public void bankEntriesOpenTheirSignedPages() throws Exception {
        TestSupport.app();
        TestSupport.signIn();
        Activity bank = open(HandbankActivity.class, 0);
        assertEquals("掌上金融", title(bank));
        String[] menus = {"bank_wz", "bank_gs", "bank_ns"};
        for (int i = 0; i < menus.length; i++) {
            tap(bank, R.id.rec_bank, i);
            Intent web = TestSupport.next(bank);
            assertEquals(DSBWebActivity.class.getName(), web.getComponent().getClassName());
            // The URL is also the assertion message, so a mismatch prints it. It must end in the
            // wzh5 menu path, this row's menu_id and a token of exactly 32 lowercase hex
            // characters.
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").matches(".*/wzh5/menu.html\\?menu_id=" + menus[i] + "&token=[0-9a-f]{32}"));
        }
    }

    @Test
    public void helpEntriesOpenTheirSignedPages() throws Exception {
        TestSupport.app();
        TestSupport.signIn();
        Activity help = open(HelpActivity.class, 0);
        assertEquals("操作指南", title(help));
        // Help entries are fixed rows rather than grid tiles, so they are clicked by id; the order
        // of rows matches the order of menus.
        int[] rows = {R.id.line_azn, R.id.line_zn, R.id.line_jj};
        String[] menus = {"app_zz", "app_zn", "app_jj"};
        for (int i = 0; i < rows.length; i++) {
            TestSupport.click(help.findViewById(rows[i]));
            Intent web = TestSupport.next(help);
            assertTrue(web.getStringExtra("url"), web.getStringExtra("url").contains("menu_id=" + menus[i] + "&token="));
        }
    }

    @Test
    public void helpSignedOutAsksToSignInAgain() throws Exception {
        TestSupport.app();
        Activity help = open(HelpActivity.class, 0);
        // No signIn in this test, so the help row leads to the login screen instead of a web page.
        TestSupport.click(help.findViewById(R.id.line_zn));
        assertEquals(LoginActivity.class.getName(), TestSupport.next(help).getComponent().getClassName());
    }

    @Test
    public void employmentMenuSaysWhereToApply() throws Exception {
        TestSupport.app();
        Activity work = open(WorkSubsidyActivity.class, 0);
        assertEquals("就业创业", title(work));
        tap(work, R.id.rec_wencard, 0);
        // The first employment tile starts no screen; it only shows this toast.
        assertTrue(TestSupport.toast("该模块已转移到浙里办app，请到浙里办app申请办理!"));
    }

    @Test
    public void carOwnerGridOpensDriverLicenceQuery() throws Exception {
        TestSupport.app();
        Activity car = open(CarHostActivity.class, 0);
        assertEquals("车主服务", title(car));
        tap(car, R.id.recycler_view, 0);
        // Tile 0 of the car-owner grid starts nothing, while tile 5 starts the licence query.
        assertNull(shadowOf(car).getNextStartedActivity());
        tap(car, R.id.recycler_view, 5);
        // The captured intent is actually started so that the licence screen's WebView can be
        // checked. Robolectric's WebView shadow records the last URL loaded into it.
        Activity licence = TestSupport.start(TestSupport.next(car));
        assertTrue(licence instanceof DriverLicenceActivity);
        assertEquals("驾驶证查询", title(licence));
        WebView page = licence.findViewById(R.id.web_driver_licence);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("drvQuery.do"));
    }
}
