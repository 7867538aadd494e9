/*
 * Drives the app's scan-and-pay flows under Robolectric, acting as the user would: setUp signs in
 * and builds home, then each test taps a scan button, has the scanner screen read a chosen code
 * through its view's deliverCode, and checks which screen, toast or dialog follows. The scan
 * overloads chain into the three-argument form, which finds the scanner start home made, builds
 * that scanner, and replays its result into home so that home's own routing runs. Pay screens are
 * read only after their balance has loaded. Password boxes are picked from every dialog shown so
 * far, newest first.
 */
package com.jalnono.citizencardapp.scan;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import me.devilsen.czxing.view.ScanView;

import com.jalnono.citizencardapp.CareVersionMainActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.tradedetail.entity.resp.AccountInnerList;
import com.jalnono.citizencardapp.function.user.activity.SQloginActivity;
import com.jalnono.citizencardapp.function.user.activity.SQresultActivity;
import com.jalnono.citizencardapp.function.user.activity.SqQueryActivity;
import com.jalnono.citizencardapp.main_function.main_activity.DSBWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.PayCodeResultActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ScanningPayActivity;
import com.jalnono.citizencardapp.main_function.main_activity.WorkProveScanActivity;
import com.jalnono.citizencardapp.utils.zxingcore.CaptureActivity;
import com.jalnono.citizencardapp.utils.zxingcore.CaptureScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning from home, paying a merchant by its code, and authorizing a platform by scan. */
@RunWith(RobolectricTestRunner.class)
public class ScanPayTest {
    /**
     * Merchant code that, scanned from home, opens the pay screen; the payment test tracks the
     * balance that screen shows across visits.
     */
    private static final String SHOP = "SMKPAY10001";
    /**
     * Screen whose scan button starts each scan and which receives the scanner's result; the
     * big-font test swaps in its own home before scanning.
     */
    private Activity home;

    @Before
    public void setUp() {
        Application app = (Application) TestSupport.app();
        // Camera, location and phone state are granted up front, so only the app's own camera
        // notice has to be handled in scan.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE);
        TestSupport.signIn();
        // setup() runs create, start and resume, so home can be tapped as soon as tests begin.
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The latest dialog on screen that holds the view. */
    private static Dialog dialogWith(int id) {
        // Walks newest to oldest, so the most recent dialog that is still showing and holds the
        // view wins; null when none does.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Home's scan button, the scanner, the code its camera reads; then the screen opened for it (or null). */
    private Intent scan(String code) throws InterruptedException {
        return scan(home.findViewById(R.id.iv_qrcode), code);
    }

    /** The same from a scan button of the host screen (home). */
    private Intent scan(View button, String code) throws InterruptedException {
        return scan(button, code, false);
    }

    /** The same; when away, the user leaves the scanner (home button) and comes back before the code is read. */
    private Intent scan(View button, String code, boolean away) throws InterruptedException {
        Thread.sleep(1000); // the button ignores a second tap within a second
        TestSupport.click(button);
        // The permission notice appears only on a test's first scan; later scans find no showing
        // dialog with that title and click nothing.
        for (Dialog notice : ShadowDialog.getShownDialogs()) {
            if (notice.isShowing() && notice.findViewById(R.id.tv_dialog_title) != null
                    && "权限申请".equals(text(notice, R.id.tv_dialog_title))) {
                TestSupport.click(notice.findViewById(R.id.tv_dialog_submit)); // the camera notice, first time
            }
        }
        ShadowActivity.IntentForResult forResult;
        // Home may have started other screens while loading, so each earlier start-for-result is
        // skipped until the one with request code 100, which this helper treats as the scanner.
        do {
            forResult = shadowOf(home).getNextStartedActivityForResult(); // after what home opened before
        } while (forResult.requestCode != 100);
        // Draining the plain list as well removes the scanner's start from it, so the
        // getNextStartedActivity call after the result returns only what home opened for the code.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the same start, in the other list
        }
        // The scanner is built from the very intent home sent, so any extras home set reach it.
        ActivityController<CaptureScanActivity> shown = Robolectric.buildActivity(CaptureScanActivity.class, forResult.intent).setup();
        if (away) {
            // Takes the scanner to the background and back before the code arrives, so reading is
            // checked after a restart.
            shown.pause().stop().restart().start().resume();
        }
        CaptureScanActivity scanner = shown.get();
        // The code is delivered only once the shared application object holds a location, which is
        // not set at once.
        assertTrue(TestSupport.await(() -> Myapplication.getInstance().mBDLocation != null));
        // deliverCode returning true and the scanner finishing show that the code was taken.
        assertTrue(((ZBarView) scanner.findViewById(R.id.zbar_view)).deliverCode(code));
        assertTrue(scanner.isFinishing());
        // A scanner that leaves no result intent has opened the next screen itself, so that start
        // is returned instead.
        if (shadowOf(scanner).getResultIntent() == null) {
            return TestSupport.next(scanner); // opened by the scanner itself
        }
        // Replays the result into home with the original request intent so home's result handler
        // routes the code; what it starts is returned, or null when it only shows a toast.
        shadowOf(home).receiveResult(forResult.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return shadowOf(home).getNextStartedActivity();
    }

    private Activity open(String code) throws Exception {
        // Builds the screen the scan led to, for tests that need the live screen rather than just
        // its intent.
        return TestSupport.start(scan(code));
    }

    /** A list's item once laid out (frames need the clock to run). */
    private static View item(RecyclerView list, int position) throws InterruptedException {
        // Up to 100 rounds, each scrolling and moving both the main looper and real time on by 50
        // ms, so layout gets about five seconds; if the holder is still missing, the last line
        // throws.
        for (int i = 0; i < 100 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollToPosition(position);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types the amount, taps pay and waits for the password box. */
    private static Dialog amount(Activity pay, String yuan) {
        // A copy, since the shown-dialog list keeps growing; only a box absent from it counts as
        // this payment's.
        List<Dialog> before = new java.util.ArrayList<>(ShadowDialog.getShownDialogs()); // earlier payments' boxes stay showing
        // Expected label, built as the box shows it: "25" gives ￥25.00 and "12.5" gives ￥12.50.
        String shown = String.format("￥%.2f", Double.parseDouble(yuan));
        ((EditText) pay.findViewById(R.id.et_money)).setText(yuan);
        TestSupport.click(pay.findViewById(R.id.ll_pay));
        Dialog[] box = new Dialog[1];
        // Looks newest first for a showing box with a password field whose amount label matches;
        // await's result is not asserted, so a timeout falls through to the line below.
        TestSupport.await(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            for (int i = all.size() - 1; i >= 0; i--) {
                Dialog d = all.get(i);
                if (d.isShowing() && !before.contains(d) && d.findViewById(R.id.pet_pay_pwd) != null
                        && shown.equals(text(d, R.id.tv_pay_amt))) {
                    box[0] = d;
                    return true;
                }
            }
            return false;
        });
        // If none matched in time, the latest showing password box is used, which may be null.
        return box[0] != null ? box[0] : dialogWith(R.id.pet_pay_pwd);
    }

    private static ScanningPayActivity loaded(Activity screen) {
        ScanningPayActivity pay = (ScanningPayActivity) screen;
        // The balance label starts with ￥ only once it has loaded, so later reads see real values.
        assertTrue(TestSupport.await(() -> text(pay, R.id.tv_zh_money).startsWith("￥")));
        return pay;
    }

    @Test
    public void payMerchantWithDiscountThenWrongPasswordIsRefused() throws Exception {
        // Order: an empty amount is refused, a wrong password shows the box's error, the right one
        // reaches the result screen and order detail, and then the balance is checked after each
        // payment.
        ScanningPayActivity pay = loaded(open(SHOP));
        assertEquals("五马街便利店", text(pay, R.id.tv_name));
        assertEquals("￥123.45", text(pay, R.id.tv_zh_money));

        // No amount has been typed yet, so tapping pay only toasts.
        TestSupport.click(pay.findViewById(R.id.ll_pay));
        assertTrue(TestSupport.toast("请输入正确金额"));

        Dialog box = amount(pay, "25");
        assertEquals("￥25.00", ((TextView) box.findViewById(R.id.tv_pay_amt)).getText().toString());
        // ￥25.00 meets the 20 yuan threshold, so the box offers the 2 yuan off.
        assertTrue(((TextView) box.findViewById(R.id.cb_use_discount)).getText().toString().contains("满20元减2元"));
        ((TextView) box.findViewById(R.id.pet_pay_pwd)).setText("111111");
        TextView error = box.findViewById(R.id.tv_pay_error);
        assertTrue(TestSupport.await(() -> "交易密码错误，请重新输入".equals(error.getText().toString())));

        ((TextView) box.findViewById(R.id.pet_pay_pwd)).setText("123456");
        // The right password makes the pay screen start the result screen.
        Intent result = TestSupport.next(pay);
        assertEquals(PayCodeResultActivity.class.getName(), result.getComponent().getClassName());
        Activity done = TestSupport.start(result);
        assertEquals("支付结果", text(done, R.id.tool_bar_title));
        TestSupport.click(done.findViewById(R.id.tv_btn_two));
        // The order detail receives the order as the parcelable "bean"; tr_amt 2300 is 25 less the
        // 2 yuan discount, written in hundredths.
        AccountInnerList order = TestSupport.next(done).getParcelableExtra("bean");
        assertEquals("2300", order.tr_amt);
        assertEquals("五马街便利店", order.app_name);

        ScanningPayActivity again = loaded(open(SHOP));
        // 123.45 less the 23.00 just paid leaves ￥100.45.
        assertEquals("￥100.45", text(again, R.id.tv_zh_money));
        ((TextView) amount(again, "12.5").findViewById(R.id.pet_pay_pwd)).setText("123456");
        // Paying 12.5 yuan with no discount text checked.
        TestSupport.next(again);
        // A second merchant code shows the same account's balance, now 100.45 less 12.50, which is
        // ￥87.95.
        assertEquals("￥87.95", text(loaded(open("SMKPAY10002")), R.id.tv_zh_money));
    }

    @Test
    public void payingForABoundPersonUsesTheirCardAndAsksForTopUp() throws Exception {
        ScanningPayActivity pay = loaded(open(SHOP));
        RecyclerView people = null;
        // Up to 50 tries, stopping once the payer list holds at least two entries.
        for (int i = 0; i < 50 && (people == null || people.getAdapter().getItemCount() < 2); i++) {
            if (people != null) { // opened before the list of payers came: closed and opened again
                TestSupport.click(dialogWith(R.id.iv_pay_close).findViewById(R.id.iv_pay_close));
                Thread.sleep(100);
            }
            TestSupport.click(pay.findViewById(R.id.tv_use));
            people = dialogWith(R.id.rv_pay_card).findViewById(R.id.rv_pay_card);
        }
        // Picks the second payer; the pay screen's payer label and balance then switch to that
        // person's card.
        TestSupport.click(item(people, 1));
        assertEquals("李四", text(pay, R.id.tv_use));
        assertTrue(TestSupport.await(() -> "￥5.00".equals(text(pay, R.id.tv_zh_money))));

        ((EditText) pay.findViewById(R.id.et_money)).setText("10");
        // 10 yuan is more than the ￥5.00 shown, so paying raises the top-up notice instead of the
        // password box.
        TestSupport.click(pay.findViewById(R.id.ll_pay));
        assertTrue(TestSupport.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.tv_dialog_content) != null
                && "当前付款用户的市民卡账户可用余额不足，请及时充值".equals(text(d, R.id.tv_dialog_content)))));
    }

    /**
     * Dialog counterpart of text(Activity, int); the view must exist in the dialog.
     */
    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void scannedCodesGoWhereTheirKindSays() throws Exception {
        // Each code is scanned from home; the started screen's intent, or the toast when nothing
        // starts, shows where it was routed.
        Intent web = scan("https://news.example/a.html");
        assertEquals(DSBWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://news.example/a.html", web.getStringExtra("url"));
        String station = scan("hlht://pile?connectorId=3303001").getStringExtra("url");
        // The charging code turns into a page URL that carries a 32-hex-digit authCode and the
        // original code as qrcode.
        assertTrue(station, station.matches("https://charging\\.service\\.example/.*authCode=[0-9a-f]{32}&qrcode=hlht://pile\\?connectorId=3303001"));
        assertEquals(WorkProveScanActivity.class.getName(), scan("WZKX@0a1b2c").getComponent().getClassName());
        // A 20-character code (4 + 8 + 8 characters) opens the authorization query screen.
        assertEquals(SqQueryActivity.class.getName(), scan("6101" + "20240501" + "ZLB00001").getComponent().getClassName());

        // Codes prefixed mer_ only toast: a known one names the shop, an unknown one says it was
        // not found, and an unmatched code says no order was found.
        scan("mer_10001");
        assertTrue(TestSupport.toast("商户：五马街便利店，请向商户出示付款码付款"));
        scan("mer_99999");
        assertTrue(TestSupport.toast("未查询到该商户信息"));
        scan("ABC123");
        assertTrue(TestSupport.toast("未发现订单信息"));
    }

    /** A code of a single character is no order; home stays. The scanner reads it after the user left it and came back. */
    @Test
    public void oneCharacterCodeIsNoOrder() throws Exception {
        // Passing true makes the helper pause, stop and restart the scanner before "7" is
        // delivered.
        scan(home.findViewById(R.id.iv_qrcode), "7", true);
        assertTrue(TestSupport.toast("未发现订单信息"));
    }

    @Test
    public void bigFontHomeScansFromItsTopMenu() throws Exception {
        // Replaced before scanning, because scan starts from the home field and hands results back
        // to it.
        home = Robolectric.buildActivity(CareVersionMainActivity.class).setup().get();
        // The top menu is a RecyclerView, so its first item has to be laid out through item before
        // its scan button can be tapped.
        View sweep = item(home.findViewById(R.id.rv_top_menu), 0).findViewById(R.id.line_func); // 扫一扫
        Intent pay = scan(sweep, SHOP);
        assertEquals(ScanningPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(SqQueryActivity.class.getName(), scan(sweep, "6101" + "20240501" + "ZLB00001").getComponent().getClassName());
    }

    @Test
    public void webPagesScannerHandsTheCodeBack() {
        // With scan_source set to 1, the scanner finishes with the code in a scan_result extra and
        // opens no screen.
        Intent intent = new Intent(home, CaptureActivity.class).putExtra("scan_source", 1);
        Activity scanner = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        assertTrue(((ScanView) scanner.findViewById(R.id.surface_view_scan)).deliverCode("WZKX@0a1b2c"));
        assertTrue(scanner.isFinishing());
        assertEquals("WZKX@0a1b2c", shadowOf(scanner).getResultIntent().getStringExtra("scan_result"));
    }

    @Test
    public void authorizeAPlatformOnceByScan() throws Exception {
        // A 24-character code: the 20-character form plus four more characters.
        String code = "6101" + "20240501" + "ZLB00001" + "0001";
        // open builds the query screen, and the next screen that query screen starts is the login
        // screen.
        Activity login = TestSupport.start(TestSupport.next(open(code)));
        assertTrue(login instanceof SQloginActivity);
        assertEquals("浙里办", text(login, R.id.tv_name));
        TestSupport.click(login.findViewById(R.id.btn_sqlogin));
        Intent result = TestSupport.next(login);
        assertEquals(SQresultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen gets type "1" for a granted authorization, and shows only the success
        // view.
        assertEquals("1", result.getStringExtra("type"));
        Activity granted = TestSupport.start(result);
        assertTrue(granted.findViewById(R.id.tv_success).isShown());
        assertFalse(granted.findViewById(R.id.tv_failsq).isShown() || granted.findViewById(R.id.tv_failreson).isShown());

        // Same platform part with other parts changed is already authorized, so the query screen
        // toasts and finishes.
        Activity again = open("6101" + "20240601" + "ZLB00001" + "0002");
        assertTrue(TestSupport.toast("已经授权"));
        assertTrue(again.isFinishing());
        // An unknown platform part gives a toast asking for a correct code.
        open("6101" + "20240601" + "QQQ00001" + "0003");
        assertTrue(TestSupport.toast("未找到授权平台，请扫描正确的授权码"));
    }

    @Test
    public void platformAskingForFaceCheckGetsOneFirst() throws Exception {
        // This platform asks for a face check, shown as a dialog before any login screen.
        Activity query = open("6102" + "20240501" + "WZRS0001" + "0001");
        assertTrue(TestSupport.await(() -> dialogWith(R.id.tv_dialog_cancel) != null));
        TestSupport.click(dialogWith(R.id.tv_dialog_cancel).findViewById(R.id.tv_dialog_cancel)); // 确认: the face check
        // The query screen starts the login screen only after the face check is confirmed.
        Activity login = TestSupport.start(TestSupport.next(query));
        assertEquals("温州人社", text(login, R.id.tv_name));
        TestSupport.click(login.findViewById(R.id.btn_sqlogin));
        assertEquals("1", TestSupport.next(login).getStringExtra("type"));
    }
}
