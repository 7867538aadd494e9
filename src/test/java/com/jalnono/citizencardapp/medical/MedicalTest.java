/*
 * Tests the medical-insurance screens reached from the certificate page: the entry list, paying by
 * pay code, pending bills, Alipay withholding, pay after treatment, the hospital list and medical
 * records. Each test signs in first. Navigation works by clicking a view and then calling start(),
 * which takes the next started intent that has a component and passes it to TestSupport.start.
 * hospitalScans plays the hospital's side by posting straight to the server, so the screen under
 * test learns the outcome only from the server.
 */
package com.jalnono.citizencardapp.medical;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.JalnonoAppActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.tradedetail.activity.TradeListActivity;
import com.jalnono.citizencardapp.main_function.main_activity.AfterHospitalActivity;
import com.jalnono.citizencardapp.main_function.main_activity.AlipaySignActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CallAlipayActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CodePaymentActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CodeSuccessActivity;
import com.jalnono.citizencardapp.main_function.main_activity.CommonPayActivity;
import com.jalnono.citizencardapp.main_function.main_activity.HospitalDetailActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MedicalActivity;
import com.jalnono.citizencardapp.main_function.main_activity.MedicalDetailActivity;
import com.jalnono.citizencardapp.main_function.main_activity.NewQrCodeActivity;
import com.jalnono.citizencardapp.main_function.main_activity.NewShebaoActivity;
import com.jalnono.citizencardapp.main_function.main_activity.PaySuccessActivity;
import com.jalnono.citizencardapp.main_function.main_activity.PaymentActivity;
import com.jalnono.citizencardapp.main_function.main_activity.SupportHospitalActivity;
import com.jalnono.citizencardapp.main_function.main_fragment.UserFragment;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Medical-insurance payment: the e-social-security card's medical home as the signed-in 张三 reaches it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class MedicalTest {
    @Before
    public void setUp() {
        TestSupport.app();
        // Every figure asserted below depends on this default sign-in: the name, the masked
        // number, the balance and the bills.
        TestSupport.signIn();
    }

    /** Launcher → home → "mine" → 卡包 → 查看社保凭证: the medical home. */
    private static NewShebaoActivity medicalHome() throws Exception {
        // Building the launcher starts home, and the first start() below picks up that intent. The
        // MainActivity cast there fails if some other screen was started first.
        Activity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        MainActivity main = (MainActivity) start();
        TestSupport.click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3));
        // The fragment manager can hold several fragments, so the UserFragment is picked out by
        // type before its wallet row is clicked.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserFragment) {
                TestSupport.click(f.getView().findViewById(R.id.mine_wallet));
            }
        }
        // The wallet screen comes first; its look_cert button starts the medical home that is
        // returned below.
        Activity wallet = start();
        TestSupport.click(wallet.findViewById(R.id.look_cert));
        return (NewShebaoActivity) start();
    }

    /** The next intent started that matches (waited for), passing over the others. */
    static Intent next(Predicate<Intent> match) {
        // The one-element array lets the lambda pass the match back out, because a lambda can only
        // read effectively final locals.
        Intent[] found = new Intent[1];
        TestSupport.await(() -> {
            Intent i;
            // Each getNextStartedActivity call removes an intent from the application's queue.
            // Intents passed over here are therefore gone for every later call.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            // With no match yet, the condition is false and found[0] stays null. null is what next
            // returns if await comes back before a match.
            return false;
        });
        return found[0];
    }

    /** The next screen of the app started. */
    static Activity start() throws Exception {
        // Only intents with a component count as screen starts. Any intent without one is skipped
        // here and dropped from the queue.
        return TestSupport.start(next(i -> i.getComponent() != null));
    }

    /** A row of the list, laid out (the adapters read the holder's position). */
    static View row(Activity a, int list, int i) {
        return row((RecyclerView) a.findViewById(list), i);
    }

    static View row(RecyclerView rv, int i) {
        // The list is measured and laid out at a fixed 480 by 4000 pixels, so the rows that fit in
        // that height get bound holders that findViewHolderForAdapterPosition can find.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static int count(Activity a, int list) {
        RecyclerView rv = a.findViewById(list);
        // A list whose adapter is not yet set counts as 0, so a wait on the count can begin before
        // the screen's data arrives.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    static String text(View v) {
        if (v instanceof TextView) {
            // Each TextView adds its text plus one space, so a row's labels are joined by single
            // spaces. The trade row reads "温州市人民医院 余额：103.45 -20.00 消费" this way.
            return ((TextView) v).getText() + " ";
        }
        StringBuilder sb = new StringBuilder();
        // Children are visited depth first in child order. A view that is neither a TextView nor a
        // ViewGroup ends the loop at once and adds nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    static String text(Activity a, int id) {
        // No trailing space is added here, unlike text(View), so equals checks against these
        // values are exact.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Confirms the prompt showing. */
    static void confirm() {
        // Only the latest dialog is used, so the prompt must be the last dialog shown; its
        // tv_dialog_submit is the confirming button.
        Dialog d = ShadowDialog.getLatestDialog();
        TestSupport.click(d.findViewById(R.id.tv_dialog_submit));
    }

    /** The Alipay app, as far as the screens ask: something opens alipays: links. */
    static void installAlipay() throws Exception {
        // Registers an activity in the Alipay package with a VIEW filter for the alipays scheme,
        // so the package manager resolves alipays: links. The tests that call this get the signing
        // screens; the others get the not-installed toast.
        ComponentName launcher = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.SchemeLauncherActivity");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(launcher);
        IntentFilter links = new IntentFilter(Intent.ACTION_VIEW);
        links.addCategory(Intent.CATEGORY_DEFAULT);
        links.addDataScheme("alipays");
        packages.addIntentFilterForActivity(launcher, links);
    }

    /** The hospital's till scanning the pay code (the hospital side of the stand-in server). */
    static String hospitalScans(String code, int total, int med) throws Exception {
        // Posts JSON to the Hos_scan path at BaseResponsably.getHost() without going through the
        // app, and returns the raw response body.
        HttpURLConnection c = (HttpURLConnection) new URL(BaseResponsably.getHost() + "Hos_scan").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // Amounts are sent as strings, and the shown figures read them as cents. Total 5000 less
        // med 3000 leaves 2000, shown as ￥20.00; total 50000 less med 20000 leaves 30000, shown as
        // 300.00.
        c.getOutputStream().write(("{\"qr_code\":\"" + code + "\",\"hospital_name\":\"温州市人民医院\",\"order_name\":\"门诊缴费\",\"total_amt\":\""
                + total + "\",\"med_amt\":\"" + med + "\"}").getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The pay code the screen shows (its number screen gets the whole code). */
    static String code(NewQrCodeActivity pay) {
        // Waits until the number button's label contains 查看数字, then clicks it. The screen that
        // click starts is never launched; only the content extra of its intent is read.
        assertTrue(TestSupport.await(() -> text(pay, R.id.txt_serchnumber).contains("查看数字")));
        TestSupport.click(pay.findViewById(R.id.txt_serchnumber));
        return next(i -> i.getComponent() != null).getStringExtra("content");
    }

    @Test
    public void medicalHomeShowsTheHolderAndItsEntries() throws Exception {
        NewShebaoActivity home = medicalHome();
        assertTrue(TestSupport.await(() -> text(home, R.id.tv_name).equals("姓名 张三")));
        // All but the last four characters are masked.
        assertEquals("**************1234", text(home, R.id.tv_number));
        // The tests use index 0 for the pay code, 1 for Alipay withholding, 2 for supported
        // hospitals, 3 for pay after treatment and 4 for the provincial platform.
        assertEquals(5, count(home, R.id.re_recyclerView));
        assertTrue(text(row(home, R.id.re_recyclerView, 4)).contains("省社保平台"));
        // the provincial platform is the e-SSC SDK's page; its stand-in comes back without signing
        TestSupport.click(row(home, R.id.re_recyclerView, 4));
        assertTrue(TestSupport.toast("失败"));
        // without the Alipay app, its entries say so
        TestSupport.click(row(home, R.id.re_recyclerView, 1));
        assertTrue(TestSupport.toast("您还未安装支付宝，请先安装支付宝"));
    }

    @Test
    public void payCodeBillTheAccountCoversIsPaidAndShowsInTheTradeList() throws Exception {
        NewShebaoActivity home = medicalHome();
        TestSupport.click(row(home, R.id.re_recyclerView, 0));
        NewQrCodeActivity pay = (NewQrCodeActivity) start();
        String code = code(pay);
        // The 2000 left to pay is within the account balance, so the server answers state 1 and
        // the pay-code screen moves on to CodeSuccessActivity.
        assertTrue(hospitalScans(code, 5000, 3000).contains("\"state\":\"1\""));
        CodeSuccessActivity done = (CodeSuccessActivity) start();
        assertEquals("￥20.00", text(done, R.id.tv_money));
        // A paid scan finishes the pay-code screen; the unpaid case below keeps it open.
        assertTrue(pay.isFinishing());

        TradeListActivity trades = Robolectric.buildActivity(TradeListActivity.class).setup().get();
        // TradeListActivity is built directly. The balance of 103.45 is what remains after the
        // 20.00 payment, and the newest row shows both figures.
        assertTrue(TestSupport.await(() -> text(trades, R.id.blance).equals("103.45") && count(trades, R.id.list) > 0));
        assertTrue(text(row(trades, R.id.list, 0)).contains("温州市人民医院 余额：103.45 -20.00 消费"));
    }

    @Test
    public void payCodeBillAboveTheBalanceWaitsUnpaidAndIsCancelled() throws Exception {
        NewQrCodeActivity pay = Robolectric.buildActivity(NewQrCodeActivity.class).setup().get();
        String code = code(pay);
        // The 30000 left to pay is above the balance, so the server answers state 0 and the bill
        // waits for payment.
        assertTrue(hospitalScans(code, 50000, 20000).contains("\"state\":\"0\""));
        Intent toSettle = next(i -> i.getComponent() != null);
        // The pay-code screen stays open while the settle screen starts.
        assertFalse(pay.isFinishing());
        CodePaymentActivity settle = (CodePaymentActivity) TestSupport.start(toSettle);
        assertEquals("自费金额：300.00", text(settle, R.id.tv_self_count));
        assertEquals("医院名称：温州市人民医院", text(settle, R.id.tv_name));
        // WeChat is not installed; Alipay answers unpaid: the bill still waits
        TestSupport.click(settle.findViewById(R.id.rl_pay));
        assertTrue(TestSupport.toast("您还未安装微信，请先安装微信"));
        TestSupport.click(settle.findViewById(R.id.rl_alipay));
        TestSupport.click(settle.findViewById(R.id.rl_pay));
        PaymentActivity bills = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        // Three pending bills means the two that the pending-bills test starts with plus this
        // unpaid scan. Cancelling below brings the count back to 2.
        assertTrue(TestSupport.await(() -> count(bills, R.id.recyclerView) == 3));
        assertFalse(settle.isFinishing());

        TestSupport.click(settle.findViewById(R.id.rl_cancel));
        confirm();
        assertTrue(TestSupport.toast("取消成功"));
        assertTrue(settle.isFinishing());
        PaymentActivity after = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        assertTrue(TestSupport.await(() -> count(after, R.id.recyclerView) == 2));
    }

    @Test
    public void payCodeBillIsPaidByTheChannelChosenWhenPayWasTapped() throws Exception {
        NewQrCodeActivity pay = Robolectric.buildActivity(NewQrCodeActivity.class).setup().get();
        assertTrue(hospitalScans(code(pay), 50000, 20000).contains("\"state\":\"0\""));
        CodePaymentActivity settle = (CodePaymentActivity) TestSupport.start(next(i -> i.getComponent() != null));
        // WeChat is chosen when pay is tapped; Alipay's row is tapped while the order is asked for
        TestSupport.click(settle.findViewById(R.id.rl_pay));
        TestSupport.click(settle.findViewById(R.id.rl_alipay));
        // The toast names the channel chosen before pay was tapped, so the later tap on Alipay's
        // row does not change the channel of the order already being asked for.
        assertTrue(TestSupport.toast("您还未安装微信，请先安装微信"));
    }

    @Test
    public void pendingBillsFromThePushArePaidByAChannelOrCancelled() throws Exception {
        // TYPE umeng is the extra that the push click handler puts on its PaymentActivity intent,
        // as MessageTest checks; here the screen is built with it directly.
        PaymentActivity bills = Robolectric.buildActivity(PaymentActivity.class, new Intent().putExtra("TYPE", "umeng")).setup().get();
        assertTrue(TestSupport.await(() -> count(bills, R.id.recyclerView) == 2));
        View newest = row(bills, R.id.recyclerView, 0);
        // The row text doubles as the assertion message, so a failure shows what the row held.
        assertTrue(text(newest), text(newest).contains("医院名称：温州市人民医院") && text(newest).contains("自费金额：35.20"));
        TestSupport.click(newest.findViewById(R.id.tv_pay));
        CommonPayActivity pay = (CommonPayActivity) start();
        assertEquals("￥35.20", text(pay, R.id.tv_pay_count));
        TestSupport.click(pay.findViewById(R.id.rl_pay));
        assertTrue(TestSupport.toast("您还未安装微信，请先安装微信"));

        TestSupport.click(row(bills, R.id.recyclerView, 1).findViewById(R.id.tv_cancel));
        confirm();
        assertTrue(TestSupport.toast("取消成功"));
        // Cancelling the second bill and confirming takes the list from 2 rows to 1.
        assertTrue(TestSupport.await(() -> count(bills, R.id.recyclerView) == 1));
    }

    @Test
    public void alipayWithholdingIsShownReleasedAndThenOffered() throws Exception {
        // Alipay must resolve before medicalHome. Otherwise the withholding entry shows the
        // not-installed toast, as in the first test.
        installAlipay();
        NewShebaoActivity home = medicalHome();
        TestSupport.click(row(home, R.id.re_recyclerView, 1));
        AlipaySignActivity sign = (AlipaySignActivity) start();
        assertEquals("zha***@mail.example", text(sign, R.id.tv_email));
        assertEquals("2024-01-15 10:20:30", text(sign, R.id.tv_time));
        TestSupport.click(sign.findViewById(R.id.rl_release));
        PaySuccessActivity released = (PaySuccessActivity) start();
        // Releasing ends on PaySuccessActivity. After that, the same entry finds no agreement and
        // opens the signing link instead.
        assertEquals("代扣解除成功！", text(released, R.id.tv_content));

        // not signed now: the entry opens Alipay's signing page
        TestSupport.click(row(home, R.id.re_recyclerView, 1));
        // next passes over any screen intents and returns the first VIEW intent, which carries the
        // alipays signing link.
        Intent toAlipay = next(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals(Intent.ACTION_VIEW, toAlipay.getAction());
        assertTrue(toAlipay.getDataString().startsWith("alipays://platformapi/startapp"));
        // the signing link also from the screen that only opens it
        CallAlipayActivity call = Robolectric.buildActivity(CallAlipayActivity.class).setup().get();
        // Setting the screen up is enough; the link it starts is read from the application's
        // queue.
        assertTrue(next(i -> Intent.ACTION_VIEW.equals(i.getAction())).getDataString().startsWith("alipays://"));
    }

    @Test
    public void signingLinkScreenAfterTheSessionEndedShowsTheServersMessage() throws Exception {
        stubserver.StubServer.expireSessions();
        Robolectric.buildActivity(CallAlipayActivity.class).setup();
        // With the session ended, the screen shows the server's message instead of starting a
        // link.
        assertTrue(TestSupport.toast("登录已失效，请重新登录"));
    }

    @Test
    public void signingLinkScreenWithoutAlipaySaysSo() throws Exception {
        Activity call = Robolectric.buildActivity(CallAlipayActivity.class).setup().get();
        assertTrue(TestSupport.toast("您还未安装支付宝，请先安装支付宝"));
        // Without installAlipay nothing resolves alipays: links, so the screen only shows the
        // toast and starts nothing itself.
        assertNull(shadowOf(call).getNextStartedActivity());
    }

    @Test
    public void payAfterTreatmentOpensWithTheAgreementAndCloses() throws Exception {
        installAlipay();
        NewShebaoActivity home = medicalHome();
        TestSupport.click(row(home, R.id.re_recyclerView, 3));
        AfterHospitalActivity after = (AfterHospitalActivity) start();
        TestSupport.click(after.findViewById(R.id.btn_open));
        // A tap with the agreement box unticked is refused with a toast, and nothing is opened.
        assertTrue(TestSupport.toast("请先认真阅读本协议内容"));
        ((CheckBox) after.findViewById(R.id.check_isread)).setChecked(true);
        TestSupport.click(after.findViewById(R.id.btn_open));
        assertTrue(TestSupport.toast("开通成功"));
        // Once opened, the same button turns into the close action and the agreement box is
        // hidden. Closing asks for confirmation first.
        assertEquals("关闭医后付", text(after, R.id.btn_open));
        assertFalse(after.findViewById(R.id.check_isread).isShown());
        TestSupport.click(after.findViewById(R.id.btn_open));
        confirm();
        assertTrue(TestSupport.toast("关闭成功"));
        assertEquals("立即开通", text(after, R.id.btn_open));
    }

    @Test
    public void hospitalsByRegionAndNameWithDetailDialAndNavigation() throws Exception {
        NewShebaoActivity home = medicalHome();
        TestSupport.click(row(home, R.id.re_recyclerView, 2));
        SupportHospitalActivity list = (SupportHospitalActivity) start();
        // The first page holds 10 hospitals. The second page, loaded by pulling past the end, adds
        // 2 for 12 in all.
        assertTrue(TestSupport.await(() -> count(list, R.id.recycler_hospital) == 10));
        // the finger drags the list up to its end, and once more: the next page comes; a pull down from its top reloads page 1
        View hospitals = list.findViewById(R.id.recycler_hospital);
        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh_layout);
        // The swipes stop as soon as a load starts or the count moves off 10; 20 only bounds the
        // number of attempts.
        for (int i = 0; i < 20 && count(list, R.id.recycler_hospital) == 10 && !refresh.isLoading(); i++) {
            TestSupport.swipe(hospitals, -hospitals.getHeight() / 2f);
        }
        assertTrue(TestSupport.await(() -> count(list, R.id.recycler_hospital) == 12));
        // The same bound applies in the other direction. A refresh replaces the 12 rows with page
        // 1's 10.
        for (int i = 0; i < 20 && count(list, R.id.recycler_hospital) == 12 && !refresh.isRefreshing(); i++) {
            TestSupport.swipe(hospitals, hospitals.getHeight() / 2f);
        }
        assertTrue(TestSupport.await(() -> count(list, R.id.recycler_hospital) == 10));
        ((EditText) list.findViewById(R.id.edt_search)).setText("中医");
        TestSupport.click(list.findViewById(R.id.tv_search));
        // The name 中医 matches one hospital. 儿童 below matches none, which brings up the empty view
        // rl_datashow.
        assertTrue(TestSupport.await(() -> count(list, R.id.recycler_hospital) == 1));
        ((EditText) list.findViewById(R.id.edt_search)).setText("儿童");
        TestSupport.click(list.findViewById(R.id.tv_search));
        assertTrue(TestSupport.await(() -> list.findViewById(R.id.rl_datashow).getVisibility() == View.VISIBLE));
        // region 瑞安市, no name
        TestSupport.click(list.findViewById(R.id.iv_delete));
        TestSupport.click(list.findViewById(R.id.tv_net_part));
        PopupWindow regions = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Row 8 of the popup's right-hand list is the region 瑞安市, as the tv_net_part label
        // asserted below confirms.
        TestSupport.click(row((RecyclerView) regions.getContentView().findViewById(R.id.rv_pop_right), 8));
        // Advancing the main looper by 200 ms runs the work posted with a delay after the pick,
        // before the wait begins.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(TestSupport.await(() -> count(list, R.id.recycler_hospital) == 1
                && text(row(list, R.id.recycler_hospital, 0)).contains("瑞安市人民医院")));
        assertEquals("瑞安市", text(list, R.id.tv_net_part));

        TestSupport.click(row(list, R.id.recycler_hospital, 0).findViewById(R.id.ll_hospital));
        HospitalDetailActivity detail = (HospitalDetailActivity) start();
        assertEquals("瑞安市万松东路108号", text(detail, R.id.tv_net_detail_addr));
        TestSupport.click(detail.findViewById(R.id.tv_net_detail_tel));
        // The call prompt is a PopupWindow, not a Dialog, so it is read as the application's
        // latest popup. Its child 1 is the choice that dials.
        ViewGroup ask = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(text(ask).contains("是否拨打电话 \n0577-65866000"));
        TestSupport.click(ask.getChildAt(1));
        Intent dial = next(i -> Intent.ACTION_DIAL.equals(i.getAction()));
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL carries the number exactly as shown, dashes included, behind tel:.
        assertEquals("tel:0577-65866000", dial.getDataString());
        // navigation by the map app that is installed
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        TestSupport.click(detail.findViewById(R.id.tv_net_detail_addr));
        // next takes the first intent that carries data, passing over screen starts without data.
        assertEquals("androidamap://navi?sourceApplication=nyx_super&lat=27.7802&lon=120.6446&dev=0&style=2",
                next(i -> i.getData() != null).getDataString());
    }

    @Test
    public void medicalRecordsByPayKindOpenTheirDetail() throws Exception {
        MedicalDetailActivity records = Robolectric.buildActivity(MedicalDetailActivity.class).setup().get();
        // Two records are listed. The first was paid from the balance, and its detail shows -36.00
        // with the pay type 市民卡账户.
        assertTrue(TestSupport.await(() -> count(records, R.id.recyclerView) == 2));
        assertTrue(text(row(records, R.id.recyclerView, 0)).contains("交易类型  余额支付"));
        TestSupport.click(row(records, R.id.recyclerView, 0).findViewById(R.id.ll_medical));
        MedicalActivity one = (MedicalActivity) start();
        assertEquals("温州医科大学附属第一医院", text(one, R.id.tv_name));
        assertEquals("-36.00", text(one, R.id.tv_money));
        assertEquals("市民卡账户", text(one, R.id.tv_pay_type));
    }
}
