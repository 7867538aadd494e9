/*
 * Robolectric tests for the card package, payment code, citizen and talent codes, sports code with
 * password-free pay, fitness coupons, work card, library reader card and disability certificate
 * screens. Native graphics mode makes the code pictures real bitmaps, so codeIn can decode them
 * with ZXing. Every test starts signed in from setUp and opens screens through TestSupport. The
 * until and decode helpers poll the main looper while requests and timers finish, and inDialog
 * finds views inside the dialogs the screens pop up. Some tests sign in as another account partway
 * through, to check what a second user sees.
 */
package com.jalnono.citizencardapp.codes;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.library.LibraryCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.CitizenCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.CodeDetailActivity;
import com.jalnono.citizencardapp.function.user.activity.CodeLandActivity;
import com.jalnono.citizencardapp.function.user.activity.DisabilityCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.PeCouponActivity;
import com.jalnono.citizencardapp.function.user.activity.SetPayPwdActivity;
import com.jalnono.citizencardapp.function.user.activity.ZFpayOpenActivity;
import com.jalnono.citizencardapp.function.user.activity.ZFscodeActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CardWalletActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CodeActivity;
import com.jalnono.citizencardapp.main_function.main_activity.NosecretPayActivity;
import com.jalnono.citizencardapp.main_function.main_activity.OyCodeActivity;
import com.jalnono.citizencardapp.main_function.main_activity.WorkProveActivity;
import com.jalnono.citizencardapp.main_function.main_activity.WorkProveInfoActivity;
import com.jalnono.citizencardapp.main_function.main_activity.WorkProveScanActivity;
import com.jalnono.citizencardapp.main_function.main_bean.C021Resp;
import com.jalnono.citizencardapp.main_function.main_fragment.UserFragment;
import com.jalnono.citizencardapp.utils.webview.BmxmWeb;

import cn.lanriza.keyboard.view.UnionSecurityKeyboard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Card package, payment code, citizen / talent / sports / work / library codes, disability certificate. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeTest {
    /**
     * The application from TestSupport.app(); start and the tests use it as the context for every
     * intent they build.
     */
    private Application app;

    @Before
    public void setUp() {
        app = (Application) TestSupport.app();
        // Granted before every test, so each screen finds this permission already given.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        TestSupport.signIn();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Starts the screen with no extras.
     */
    private Activity start(Class<? extends Activity> type) throws Exception {
        return TestSupport.start(new Intent(app, type));
    }

    /** Runs the main looper with the clock going (frames, timers) until the condition holds; false after 10 s. */
    private static boolean until(BooleanSupplier condition) {
        // Each round advances the main looper's clock by 50 ms, which runs posted frames and
        // timers, and then checks. The real 50 ms sleep gives other threads time to deliver
        // replies. 200 rounds make the limit.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a plain failure rather than rethrowing.
                return false;
            }
        }
        return false;
    }

    /** The code in the view's picture, or null. */
    private static String codeIn(Activity a, int id) {
        ImageView view = a.findViewById(id);
        // Covers both a null drawable and any drawable that is not a bitmap.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // ZXing needs packed ARGB ints read row by row with the width as stride; for example, a
        // 300 by 300 bitmap gives 90 000 ints.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        try {
            // MultiFormatReader tries every format it supports, so the same helper reads both QR
            // and bar code views. A picture with no readable code throws, and that becomes null so
            // until keeps polling.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(b.getWidth(), b.getHeight(), px)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    /** Waits for a readable code in the view's picture. */
    private static String decode(Activity a, int id) {
        // A one-element array lets the lambda store the decoded text, because a lambda can only
        // capture effectively final locals.
        String[] code = new String[1];
        assertTrue("no code in the picture", until(() -> (code[0] = codeIn(a, id)) != null));
        return code[0];
    }

    /** A view of the latest dialog on screen that holds it. */
    private static <T extends View> T inDialog(int id) {
        // Walks from the newest shown dialog back and skips dismissed ones. After a second
        // password dialog has opened, the live one is used, not the earlier one.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i).findViewById(id);
            }
        }
        return null;
    }

    /** The name of the menu's first entry. */
    private static String menuItem(RecyclerView menu) {
        // Casts the adapter to BaseQuickAdapter and the item to C021Resp.DataBean, so a menu built
        // otherwise makes this throw.
        return ((C021Resp.DataBean) ((BaseQuickAdapter<?, ?>) menu.getAdapter()).getItem(0)).getFunc_name();
    }

    /** Enters the trade password in the card package's password box and confirms. */
    private static void password(Activity screen, int open, String pwd) {
        // The click pops the password dialog. Its field and its confirm button are then found in
        // the newest showing dialog.
        TestSupport.click(screen.findViewById(open));
        ((EditText) inDialog(R.id.et_put_pwd)).setText(pwd);
        TestSupport.click(inDialog(R.id.dialog_sure));
    }

    @Test
    public void cardPackageFromMineOpensThePayCodeWithTheTradePassword() throws Exception {
        // Child 3 of the bottom radio group shows UserFragment. Idling the looper lets the
        // fragment transaction commit before its view is searched for.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        ShadowLooper.idleMainLooper();
        View mine = null;
        // The last UserFragment in the list wins; other fragments leave mine unchanged.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            mine = f instanceof UserFragment ? f.getView() : mine;
        }
        TestSupport.click(mine.findViewById(R.id.mine_wallet));
        Activity wallet = TestSupport.start(TestSupport.next(main));
        assertTrue(wallet instanceof CardWalletActivity);
        // Waits for the wallet's loaded state, which shows the electronic card entry, before that
        // entry is used.
        assertTrue(TestSupport.await(() -> wallet.findViewById(R.id.elect_card_open).getVisibility() == View.VISIBLE));

        // A wrong password keeps the user on the wallet with an error toast. The right one starts
        // CitizenCodeActivity.
        password(wallet, R.id.iv_card_two, "000000");
        assertTrue(TestSupport.toast("交易密码错误"));
        password(wallet, R.id.iv_card_two, "123456");
        Activity virtual = TestSupport.start(TestSupport.next(wallet));
        assertTrue(virtual instanceof CitizenCodeActivity);
        // The shown number must be 16 digits starting with 3303, and the next check also rules out
        // 3303000000000001.
        assertTrue(TestSupport.await(() -> text(virtual, R.id.tv_number).matches("3303\\d{12}")));
        assertNotEquals("3303000000000001", text(virtual, R.id.tv_number));
        TestSupport.click(virtual.findViewById(R.id.tv_go_code));
        assertEquals(ZFscodeActivity.class.getName(), TestSupport.next(virtual).getComponent().getClassName());
    }

    @Test
    public void payCodeIsTheServersCodeRefreshedAndPaused() throws Exception {
        // Type "3" opens through the trade password dialog; type "1" in the next test goes through
        // a confirm dialog to SetPayPwdActivity instead.
        Activity open = TestSupport.start(new Intent(app, ZFpayOpenActivity.class).putExtra("type", "3"));
        ((CheckBox) open.findViewById(R.id.check_isread)).setChecked(true);
        password(open, R.id.btn_zfopen, "123456");
        Activity code = TestSupport.start(TestSupport.next(open));
        // The QR code holds 18 digits starting with 28. For a code such as 2812…, the number line
        // shows "2812 ****** 查看数字", and the bar code view holds the same digits.
        String first = decode(code, R.id.img_ewmscode);
        assertTrue(first, first.matches("28\\d{16}"));
        assertEquals(first.substring(0, 4) + " ****** 查看数字", text(code, R.id.txt_serchnumber));
        assertEquals("¥ 123.45", text(code, R.id.txt_logotx));
        assertEquals(first, decode(code, R.id.img_txmscode));

        // Tapping the QR picture starts CodeDetailActivity and tapping the masked number starts
        // CodeLandActivity. Both must show the same code; the spaced-out number is compared with
        // its spaces removed.
        TestSupport.click(code.findViewById(R.id.img_ewmscode));
        Activity detail = TestSupport.start(TestSupport.next(code));
        assertTrue(detail instanceof CodeDetailActivity);
        assertEquals(first, decode(detail, R.id.img_ewmscode));
        TestSupport.click(code.findViewById(R.id.txt_serchnumber));
        Activity land = TestSupport.start(TestSupport.next(code));
        assertTrue(land instanceof CodeLandActivity);
        assertEquals(first, text(land, R.id.tv_number).replace(" ", ""));
        assertEquals(first, decode(land, R.id.iv_code));

        // After 61 s of looper time the screen shows a different code, so a timed refresh fires
        // within that span. The menu's refresh entry then changes it once more.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(until(() -> !first.equals(codeIn(code, R.id.img_ewmscode))));
        String timed = decode(code, R.id.img_ewmscode);
        TestSupport.click(code.findViewById(R.id.tool_bar_right_tv));
        TestSupport.click(inDialog(R.id.line_sxfkm));
        assertTrue(until(() -> !timed.equals(codeIn(code, R.id.img_ewmscode))));

        // Pausing the service finishes the screen. Reopening ZFscodeActivity afterwards refuses
        // with a toast.
        TestSupport.click(code.findViewById(R.id.tool_bar_right_tv));
        TestSupport.click(inDialog(R.id.line_stopservice));
        assertTrue(TestSupport.toast("成功暂停服务"));
        assertTrue(code.isFinishing());
        start(ZFscodeActivity.class);
        assertTrue(TestSupport.toast("付款码未开通或已暂停，请先开通"));
    }

    @Test
    public void openingWithFaceCheckSetsANewSixDigitPassword() throws Exception {
        Activity open = TestSupport.start(new Intent(app, ZFpayOpenActivity.class).putExtra("type", "1"));
        // Without the agreement box ticked, the open button only shows a toast.
        TestSupport.click(open.findViewById(R.id.btn_zfopen));
        assertTrue(TestSupport.toast("同意协议后立即开通"));
        ((CheckBox) open.findViewById(R.id.check_isread)).setChecked(true);
        TestSupport.click(open.findViewById(R.id.btn_zfopen));
        assertTrue(TestSupport.await(() -> inDialog(R.id.tv_dialog_cancel) != null));
        TestSupport.click(inDialog(R.id.tv_dialog_cancel)); // 确认: the face check
        Activity set = TestSupport.start(TestSupport.next(open));
        assertTrue(set instanceof SetPayPwdActivity);

        // The checks run in this order: empty, mismatch, then six digits. For example, "1357"
        // twice passes the match check and fails the length check.
        TestSupport.click(set.findViewById(R.id.tv_next));
        assertTrue(TestSupport.toast("请输入支付密码"));
        type(set, R.id.et_pay_pwd, "135790");
        type(set, R.id.et_sure_pwd, "135791");
        TestSupport.click(set.findViewById(R.id.tv_next));
        assertTrue(TestSupport.toast("密码输入不一致"));
        type(set, R.id.et_pay_pwd, "1357");
        type(set, R.id.et_sure_pwd, "1357");
        TestSupport.click(set.findViewById(R.id.tv_next));
        assertTrue(TestSupport.toast("支付密码须为6位数字"));
        type(set, R.id.et_pay_pwd, "135790");
        type(set, R.id.et_sure_pwd, "135790");
        TestSupport.click(set.findViewById(R.id.tv_next));
        assertEquals(CitizenCodeActivity.class.getName(), TestSupport.next(set).getComponent().getClassName());

        // The new password 135790 now replaces 123456 as the trade password, so the old one is
        // refused.
        Activity again = TestSupport.start(new Intent(app, ZFpayOpenActivity.class).putExtra("type", "3"));
        ((CheckBox) again.findViewById(R.id.check_isread)).setChecked(true);
        password(again, R.id.btn_zfopen, "123456");
        assertTrue(TestSupport.toast("交易密码错误"));
        password(again, R.id.btn_zfopen, "135790");
        assertEquals(ZFscodeActivity.class.getName(), TestSupport.next(again).getComponent().getClassName());
    }

    @Test
    public void citizenCodeThenTalentCodeWithTheirMenus() throws Exception {
        Activity code = start(CodeActivity.class);
        String citizen = decode(code, R.id.img_ewmscode);
        // The citizen code is 18 digits starting with 33. The code area is open and its open
        // button hidden, and the menu loads two entries with 图书借阅 first.
        assertTrue(citizen, citizen.matches("33\\d{16}"));
        assertEquals(View.VISIBLE, code.findViewById(R.id.ll_opened).getVisibility());
        assertFalse(code.findViewById(R.id.bt_open).isShown());
        RecyclerView menu = code.findViewById(R.id.rv_menu);
        assertTrue(until(() -> menu.getAdapter().getItemCount() == 2));
        assertEquals("图书借阅", menuItem(menu));

        // Switching to the talent code replaces the picture with an RCM-prefixed code and the menu
        // with a list that starts with 酒店特惠.
        TestSupport.click(code.findViewById(R.id.selct_code));
        assertTrue(until(() -> String.valueOf(codeIn(code, R.id.img_ewmscode)).startsWith("RCM")));
        assertTrue(until(() -> "酒店特惠".equals(menuItem(menu))));

        // The second account triggers the real-name toast when the code screen opens.
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        start(CodeActivity.class);
        assertTrue(TestSupport.toast("请先完成实名认证"));
    }

    @Test
    public void talentCodeWithoutANetworkShowsTheError() throws Exception {
        // Points the server address at a local port with nothing listening, so the talent code
        // request fails and the error text appears in tv.
        com.jalnono.citizencardapp.utils.SharePerenceUntil.setIP("http://127.0.0.1:1/interf/frontEnd/");
        Activity code = start(CodeActivity.class);
        TestSupport.click(code.findViewById(R.id.selct_code));
        assertTrue(until(() -> "网络连接失败，请稍后重试".equals(text(code, R.id.tv))));
    }

    @Test
    public void sportsCodeAndPasswordFreePayOnAndOff() throws Exception {
        // The sports code starts with OY, and password-free pay starts off with the balance shown
        // in yuan.
        Activity oy = start(OyCodeActivity.class);
        assertTrue(TestSupport.await(() -> "姓名：张三".equals(text(oy, R.id.tv_name))));
        assertTrue(decode(oy, R.id.img_code).startsWith("OY"));
        assertEquals("未开启", text(oy, R.id.tv_open_state));
        assertEquals("123.45元", text(oy, R.id.tv_money));
        TestSupport.click(oy.findViewById(R.id.rl_nosecretpay));
        Activity nopwd = TestSupport.start(TestSupport.next(oy));
        TestSupport.click(nopwd.findViewById(R.id.tv_btn));
        assertTrue(TestSupport.toast("请阅读并勾选免密支付协议"));
        ((CheckBox) nopwd.findViewById(R.id.check_txt)).setChecked(true);
        // The first password is wrong and the second right. Each is typed through the security
        // keyboard bound to the dialog's field, and the looper then runs so the reply is handled
        // before the next click.
        for (String pwd : new String[]{"111111", "123456"}) {
            TestSupport.click(nopwd.findViewById(R.id.tv_btn));
            UnionSecurityKeyboard.forView(inDialog(R.id.pet_pwd)).input(pwd);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(TestSupport.toast("免密支付开启成功"));
        assertTrue(nopwd.isFinishing());
        // Clicking the code picture makes the screen show the new open state.
        oy.findViewById(R.id.img_code).performClick();
        assertTrue(TestSupport.await(() -> "已开启".equals(text(oy, R.id.tv_open_state))));

        // With isOpen "0" the screen shows the state as open, and its button turns password-free
        // pay off.
        Activity off = TestSupport.start(new Intent(app, NosecretPayActivity.class).putExtra("isOpen", "0"));
        assertEquals("免密支付已开启", text(off, R.id.tv_title_state));
        TestSupport.click(off.findViewById(R.id.tv_btn));
        assertTrue(TestSupport.toast("免密支付已关闭"));
    }

    @Test
    public void fitnessCouponsShowTheQuota() throws Exception {
        Activity coupon = start(PeCouponActivity.class);
        assertTrue(TestSupport.await(() -> "200.00".equals(text(coupon, R.id.tv_limit))));
        assertEquals("35.00", text(coupon, R.id.tv_use_limit));
        assertTrue(TestSupport.await(() -> "免密支付未开启".equals(text(coupon, R.id.tv_scan_pay))));
        assertTrue(TestSupport.await(() -> inDialog(R.id.tv_dialog_submit) != null));
        TestSupport.click(inDialog(R.id.tv_dialog_submit)); // 去启用
        assertEquals(NosecretPayActivity.class.getName(), TestSupport.next(coupon).getComponent().getClassName());
        TestSupport.click(coupon.findViewById(R.id.rl_scan_pay));
        assertEquals(OyCodeActivity.class.getName(), TestSupport.next(coupon).getComponent().getClassName());
    }

    @Test
    public void workCardShownScannedByAnotherAndOnlyTheLatestCodeCounts() throws Exception {
        // The info screen is loaded first; the work card then shows the district, the address and
        // a code prefixed with WZKX@.
        Activity info = start(WorkProveInfoActivity.class);
        assertTrue(TestSupport.await(() -> "张三".equals(text(info, R.id.tv_name))));
        Activity card = start(WorkProveActivity.class);
        assertTrue(TestSupport.await(() -> "辖区：鹿城区".equals(text(card, R.id.tv_xq))));
        assertEquals("温州市民卡服务有限公司", text(card, R.id.tv_address));
        String first = decode(card, R.id.img_code);
        assertTrue(first.startsWith("WZKX@"));

        // A second account scanning the first code sees the owner's name and address, but has no
        // work card of its own.
        TestSupport.signIn("13800000003", "wwu12345");
        Activity seen = TestSupport.start(new Intent(app, WorkProveScanActivity.class).putExtra("qrcode", first));
        assertTrue(TestSupport.await(() -> "张三".equals(text(seen, R.id.tv_name))));
        assertEquals("温州市民卡服务有限公司", text(seen, R.id.tv_ads));
        Activity mine = start(WorkProveActivity.class);
        assertTrue(TestSupport.toast("您暂无工作证信息"));
        assertEquals("暂无", text(mine, R.id.tv_name));

        TestSupport.signIn();
        // Reopening the card as the owner shows a new code, after which a scan of the first one is
        // refused.
        Activity again = start(WorkProveActivity.class);
        assertTrue(until(() -> codeIn(again, R.id.img_code) != null && !first.equals(codeIn(again, R.id.img_code))));
        TestSupport.signIn("13800000003", "wwu12345");
        TestSupport.start(new Intent(app, WorkProveScanActivity.class).putExtra("qrcode", first));
        assertTrue(TestSupport.toast("工作证二维码已失效，请对方刷新后重新扫码"));
    }

    @Test
    public void libraryReaderCardOpenedThenItsCodeShows() throws Exception {
        LibraryCodeActivity library = (LibraryCodeActivity) start(LibraryCodeActivity.class);
        // line_no becoming visible marks the state with no reader card; the button then starts the
        // open screen for a result.
        assertTrue(TestSupport.await(() -> library.findViewById(R.id.line_no).getVisibility() == View.VISIBLE));
        TestSupport.click(library.findViewById(R.id.but));
        ShadowActivity.IntentForResult[] result = new ShadowActivity.IntentForResult[1];
        assertTrue(TestSupport.await(() -> (result[0] = shadowOf(library).getNextStartedActivityForResult()) != null));
        Activity opened = TestSupport.start(result[0].intent);
        TestSupport.click(opened.findViewById(R.id.but1));
        // The open screen sets result code 1102. Robolectric does not deliver results by itself,
        // so receiveResult hands it back; the screen then shows an LIB-prefixed code, and a second
        // press only reports that the card is already open.
        assertEquals(1102, shadowOf(opened).getResultCode());
        shadowOf(library).receiveResult(result[0].intent, 1102, new Intent());
        assertTrue(decode(library, R.id.code).startsWith("LIB"));
        TestSupport.click(library.findViewById(R.id.but));
        assertTrue(TestSupport.toast("您已开通读者证"));
    }

    @Test
    public void libraryButtonWaitsForTheReaderState() throws Exception {
        Activity code = start(CodeActivity.class);
        RecyclerView menu = code.findViewById(R.id.rv_menu);
        // getChildCount counts laid-out rows, so this also waits until both menu rows are on
        // screen.
        assertTrue(until(() -> menu.getChildCount() == 2));
        // Expiring the server sessions before the click makes the library screen's state request
        // fail with the login toast.
        stubserver.StubServer.expireSessions();
        TestSupport.click(menu.getChildAt(0)); // 图书借阅
        LibraryCodeActivity library = (LibraryCodeActivity) TestSupport.start(TestSupport.next(code));
        assertTrue(TestSupport.toast("登录已失效，请重新登录"));
        // Removes the menu's own pending start, so the null check below sees only what the button
        // starts.
        shadowOf(code).getNextStartedActivityForResult(); // the menu's start of the library screen
        TestSupport.click(library.findViewById(R.id.but));
        // With no reader state loaded, the button starts nothing.
        assertEquals(null, shadowOf(library).getNextStartedActivityForResult());
    }

    @Test
    public void disabilityCertificateMasksItsNumberAndLinksToTheService() throws Exception {
        Activity cert = start(DisabilityCodeActivity.class);
        assertEquals("姓名：唐小僧", text(cert, R.id.tv_name));
        // The first tap on the eye image masks the number and the second shows it again.
        TestSupport.click(cert.findViewById(R.id.img_zy));
        assertEquals("残疾人证号：******", text(cert, R.id.tv_code));
        TestSupport.click(cert.findViewById(R.id.img_zy));
        assertEquals("残疾人证号：12312323", text(cert, R.id.tv_code));
        TestSupport.click(cert.findViewById(R.id.tv_sq_submit));
        Intent web = TestSupport.next(cert);
        assertEquals(BmxmWeb.class.getName(), web.getComponent().getClassName());
        // Starting the captured intent checks that the web screen can be created from it.
        TestSupport.start(web);
    }
}
