/*
 * Exercises the social-security and electronic social-security card screens under Robolectric. The
 * static fields nextResult and lastUrl on EsscSDK set what the SDK hands back and record the url
 * it was opened with. setUp grants phone-state and storage permissions and resets nextResult
 * before each test. Web pages are checked by the last url loaded, either by the WebView behind
 * AgentWebUtils.agentWeb or by a screen's own web_outlaod WebView, often with regexes that allow
 * for timestamps and signatures. Grid cells are tapped by binding a fresh view holder instead of
 * laying out the RecyclerView.
 */
package com.jalnono.citizencardapp.social;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.user.UserResponsibly;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.function.user.activity.SocialCodeActivity;
import com.jalnono.citizencardapp.function.user.activity.SocialPutCodeActivity;
import com.jalnono.citizencardapp.function.user.entity.resp.UserKeyBean;
import com.jalnono.citizencardapp.main_function.main_activity.MainWebActivity;
import com.jalnono.citizencardapp.main_function.main_activity.NewShebaoActivity;
import com.jalnono.citizencardapp.main_function.main_fragment.UserFragment;
import com.jalnono.citizencardapp.rxjavaUtils.responsably.BaseResponsably;
import com.jalnono.citizencardapp.socialService.soc_activity.ApplySocActivity;
import com.jalnono.citizencardapp.socialService.soc_activity.ElesocardActivity;
import com.jalnono.citizencardapp.socialService.soc_activity.SocMainActivity;
import com.jalnono.citizencardapp.socialService.soc_activity.SocWebfuncActivity;
import com.jalnono.citizencardapp.utils.AgentWebUtils;
import com.jalnono.citizencardapp.utils.Utilss;

import hc.mhis.paic.com.essclibrary.EsscSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Social security and the electronic social-security card. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /**
     * Phone number of a third test user, signed in with "wwu12345". The social-code test uses this
     * user as the one without a card on the platform.
     */
    private static final String WANGWU = "13800000003";
    /**
     * Typed as Application because shadowOf(app) must be the application shadow that offers
     * grantPermissions.
     */
    private Application app;

    @Before
    public void setUp() {
        app = (Application) TestSupport.app();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Reset here because nextResult is static and several tests set it; otherwise a result
        // from one test would carry into the next.
        EsscSDK.nextResult = "";
    }

    private static String agentUrl() {
        // Throws NullPointerException while AgentWebUtils.agentWeb is null, which is why one await
        // checks agentWeb != null before calling this.
        return shadowOf(AgentWebUtils.agentWeb.getWebCreator().get()).getLastLoadedUrl();
    }

    private static String text(Activity a, int id) {
        // No null check: a missing view fails the test with NullPointerException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The next screen of the app started (intents for other apps are passed over). */
    private static String nextScreen(Activity a) {
        Intent next;
        // Intents without a component are passed over, and the main looper is idled between them
        // so queued work can start the next screen. The result is null when TestSupport.next has
        // nothing more.
        while ((next = TestSupport.next(a)) != null && next.getComponent() == null) {
            ShadowLooper.idleMainLooper();
        }
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Lets the SDK's answer and the requests it starts finish (the app shows nothing for them). */
    private static void settle() throws InterruptedException {
        // Thirty rounds of idling and 50 ms sleeps give about 1.5 s for background replies to post
        // back; there is no condition to wait on, because nothing is shown for them.
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
    }

    /** Binds a cell of the grid as the list does and taps it. */
    private static void tapCell(Activity a, int list, int position) {
        RecyclerView rv = a.findViewById(list);
        // Creates and binds a holder for the given position's view type through the adapter
        // directly, so the cell exists even though the RecyclerView was never laid out.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(h, position);
        // The click goes to R.id.line_soc inside the cell, and idling the main looper then runs
        // what the click posted.
        h.itemView.findViewById(R.id.line_soc).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * The signed-in default user reaches the card screen from the wallet and goes straight to
     * NewShebaoActivity. WANGWU is refused at first, is sent to the SDK again after an actionType
     * "003" answer, and reaches NewShebaoActivity after an answer carrying a signNo.
     */
    @Test
    public void cardFromTheWalletIsSignedOnThePlatformByAUserWithoutOne() throws Exception {
        TestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        // Idles the main looper so the tab switch is done before the fragments are searched.
        ShadowLooper.idleMainLooper();
        View mine = null;
        // Keeps the view of the last UserFragment found. If none is attached, mine stays null and
        // the click below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            mine = f instanceof UserFragment ? f.getView() : mine;
        }
        TestSupport.click(mine.findViewById(R.id.mine_wallet));
        Activity wallet = TestSupport.start(TestSupport.next(main));
        TestSupport.click(wallet.findViewById(R.id.iv_card_one));
        Activity card = TestSupport.start(TestSupport.next(wallet));
        assertTrue(card instanceof SocialCodeActivity);
        TestSupport.click(card.findViewById(R.id.tv_go_code));
        assertEquals(NewShebaoActivity.class.getName(), nextScreen(card));

        TestSupport.signIn(WANGWU, "wwu12345");
        Activity other = TestSupport.start(new Intent(app, SocialCodeActivity.class));
        TestSupport.click(other.findViewById(R.id.tv_go_code));
        assertTrue(TestSupport.toast("失败"));
        // With nextResult reset, the tap gives the failure toast, and lastUrl shows the SDK was
        // opened at the essc main path with channelNo 3303, a word-character signSeq and the
        // user's certificate number.
        assertTrue(EsscSDK.lastUrl, EsscSDK.lastUrl.matches(".*/essc/main\\?channelNo=3303&signSeq=\\w+&aac002=330302195501013456"));
        EsscSDK.nextResult = "{\"actionType\":\"003\"}";
        TestSupport.click(other.findViewById(R.id.tv_go_code));
        settle();
        // lastUrl is cleared after the "003" answer has settled, so the await only passes once the
        // next tap opens the SDK again.
        EsscSDK.lastUrl = null;
        TestSupport.click(other.findViewById(R.id.tv_go_code));
        assertTrue(TestSupport.await(() -> EsscSDK.lastUrl != null));

        EsscSDK.nextResult = "{\"signNo\":\"330300D1560000050000000017\",\"signLevel\":\"3\",\"aab301\":\"330300\",\"actionType\":\"001\"}";
        TestSupport.click(other.findViewById(R.id.tv_go_code));
        settle();
        TestSupport.click(other.findViewById(R.id.tv_go_code));
        assertEquals(NewShebaoActivity.class.getName(), nextScreen(other));
    }

    @Test
    public void helpAndTheNumberPageWithThePlatformsPasswordCheck() throws Exception {
        TestSupport.signIn();
        Activity card = TestSupport.start(new Intent(app, SocialCodeActivity.class).putExtra("number", "E199001011234"));
        assertEquals("E199001011234", text(card, R.id.tv_number));
        TestSupport.click(card.findViewById(R.id.rl_use_help));
        Intent help = TestSupport.next(card);
        assertEquals(MainWebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("电子社保卡使用帮助", help.getStringExtra("title"));
        assertEquals("http://app.example:8066/wzh5/agreement.html?elec_type=07", help.getStringExtra("url"));

        TestSupport.click(card.findViewById(R.id.rl_number));
        // rl_number starts its screen for a result, so the Intent is taken from
        // getNextStartedActivityForResult and not from TestSupport.next.
        Intent number = shadowOf(card).getNextStartedActivityForResult().intent;
        assertEquals(0, number.getIntExtra("flag", -1));
        Activity query = TestSupport.start(number);
        assertEquals("社保查询", text(query, R.id.tool_bar_title));
        assertTrue(TestSupport.toast("失败"));
        assertTrue(EsscSDK.lastUrl.contains("/essc/pwdValidate?channelNo=3303&signSeq="));

        // With a busiSeq answer, restarting the query screen must load the sbcx page through
        // agentWeb, which the await checks before the full url is matched.
        EsscSDK.nextResult = "{\"busiSeq\":\"PV20240101000001\"}";
        TestSupport.start(number);
        assertTrue(TestSupport.await(() -> EsscSDK.lastUrl == null && AgentWebUtils.agentWeb != null
                && String.valueOf(agentUrl()).contains("sbcx")));
        // time must be exactly 14 digits and sign any run of characters without "&"; idcard and
        // name are the signed-in user's.
        assertTrue(agentUrl(), agentUrl().matches("http://social.example:8080/h5/sbcx.html\\?from=app&time=\\d{14}&sign=[^&]+&idcard=330302199001011234&name=张三"));
    }

    @Test
    public void typedCardNumberMustBeTheUsersOwn() throws Exception {
        TestSupport.signIn();
        Activity put = TestSupport.start(new Intent(app, SocialPutCodeActivity.class));
        TestSupport.click(put.findViewById(R.id.btn_commit));
        assertTrue(TestSupport.toast("请输入社保卡号"));
        ((EditText) put.findViewById(R.id.edit_txt)).setText("3303000000000002");
        TestSupport.click(put.findViewById(R.id.btn_commit));
        assertTrue(TestSupport.toast("社保卡号与本人信息不符"));
        ((EditText) put.findViewById(R.id.edit_txt)).setText(" 3303000000000001 ");
        TestSupport.click(put.findViewById(R.id.btn_commit));
        assertTrue(TestSupport.toast("失败"));
        assertTrue(EsscSDK.lastUrl.contains("/essc/main?channelNo=3303&signSeq="));
    }

    @Test
    public void socialServicesOpenTheirAddressesWithTheSignedParameters() throws Exception {
        TestSupport.signIn();
        Activity grid = TestSupport.start(new Intent(app, SocMainActivity.class));
        // Index 0 is null and never read, because the loop starts at 1; each index equals the flag
        // in that cell's Intent. The entries are regexes, so "?" is escaped. The last one expects
        // the name percent-encoded, while the others expect it raw.
        String[] expected = {null, "http://social.example:8080/h5/sbkb.html",
                "http://social.example:8080/h5/jtgj.html\\?idcard=330302199001011234&name=张三",
                "http://social.example:8080/h5/ydjy.html\\?from=app&name=张三&idcard=330302199001011234&token=[^&]+&requestTime=\\d+",
                "http://social.example:8080/h5/txtj.html\\?from=app&name=张三&idcard=330302199001011234&token=[^&]+&requestTime=\\d+",
                "http://social.example:8080/h5/txgz.html\\?from=app&name=张三&idcard=330302199001011234&token=[^&]+&requestTime=\\d+",
                "http://social.example:8080/h5/sbzm.html\\?from=app&time=\\d{14}&sign=[^&]+&idcard=330302199001011234&name=张三",
                "http://social.example:8080/h5/yygh.html",
                "http://social.example:8080/h5/jzmx.html\\?from=app&name=%E5%BC%A0%E4%B8%89&idcard=330302199001011234&token=[^&]+&requestTime=\\d+"};
        for (int flag = 1; flag < expected.length; flag++) {
            tapCell(grid, R.id.rec_soc, flag);
            Intent open = TestSupport.next(grid);
            assertEquals(flag, open.getIntExtra("flag", -1));
            TestSupport.start(open);
            assertTrue(flag + " " + agentUrl(), agentUrl().matches(expected[flag]));
        }
        // Cell 9 opens a screen with its own web_outlaod WebView, so that url is compared as a
        // plain string.
        tapCell(grid, R.id.rec_soc, 9);
        Activity pension = TestSupport.start(TestSupport.next(grid));
        assertEquals("http://social.example:8080/h5/ylzy.html?idcard=330302199001011234&name=张三",
                shadowOf((WebView) pension.findViewById(R.id.web_outlaod)).getLastLoadedUrl());
        assertEquals("养老转移", text(pension, R.id.tool_bar_title));

        // Flags 20, 15 and 13 are started directly on SocWebfuncActivity: 20 and 15 load into
        // web_outlaod, 13 through agentWeb.
        Activity bill = TestSupport.start(new Intent(app, SocWebfuncActivity.class).putExtra("flag", 20));
        assertEquals("http://social.example:8080/h5/personal_bill.html?r=张三",
                shadowOf((WebView) bill.findViewById(R.id.web_outlaod)).getLastLoadedUrl());
        Activity subsidy = TestSupport.start(new Intent(app, SocWebfuncActivity.class).putExtra("flag", 15));
        assertEquals("http://social.example:8080/h5/gxjybt.html?name=张三&idcard=330302199001011234",
                shadowOf((WebView) subsidy.findViewById(R.id.web_outlaod)).getLastLoadedUrl());
        TestSupport.start(new Intent(app, SocWebfuncActivity.class).putExtra("flag", 13));
        assertTrue(agentUrl(), agentUrl().matches(".*/h5/pxjy.html\\?from=app&name=张三&idcard=330302199001011234&sign=[^&]+&time=\\d{14}"));
    }

    /**
     * PHONE2 gets the empty-photo-library toast. WANGWU gets a dialog leading to ApplySocActivity,
     * where the agreement box must be ticked. That dialog's cancel button then completes the claim
     * and passes number E195501013456 on. Reopening shows the masked card. In cell 4, "111111" is
     * refused and "333333" unbinds and finishes the screen. Reopening then asks whether to apply.
     */
    @Test
    public void eCardIsAppliedForAfterAFaceCheckShownAndUnbound() throws Exception {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        TestSupport.start(new Intent(app, ElesocardActivity.class).putExtra("Junp_from", 1));
        assertTrue(TestSupport.toast("照片库里暂时没有您的数据，请您到线下进行采集"));

        TestSupport.signIn(WANGWU, "wwu12345");
        Activity none = TestSupport.start(new Intent(app, ElesocardActivity.class).putExtra("Junp_from", 1));
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_submit).performClick();
        Activity apply = TestSupport.start(TestSupport.next(none));
        assertTrue(apply instanceof ApplySocActivity);
        TestSupport.click(apply.findViewById(R.id.btn_applyser));
        assertTrue(TestSupport.toast("同意协议后进行申领"));
        ((CheckBox) apply.findViewById(R.id.check_isread)).setChecked(true);
        TestSupport.click(apply.findViewById(R.id.btn_applyser));
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel) != null));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel).performClick();
        assertTrue(TestSupport.toast("电子社保卡申领成功"));
        Intent code = TestSupport.next(apply);
        assertEquals("E195501013456", code.getStringExtra("number"));
        TestSupport.start(code);

        Activity ecard = TestSupport.start(new Intent(app, ElesocardActivity.class).putExtra("Junp_from", 1));
        // The card number keeps its first three and last three characters: E195501013456 (13
        // characters) becomes E19, seven stars, 456.
        assertTrue(TestSupport.await(() -> text(ecard, R.id.tv_card_no).equals("电子社保卡号: E19*******456")));
        assertEquals("姓名: *五", text(ecard, R.id.tv_user_name));
        tapCell(ecard, R.id.rec_elesoc, 4);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edit_dialog_content)).setText("111111");
        pwd.findViewById(R.id.tv_dialog_submit).performClick();
        assertTrue(TestSupport.toast("服务密码错误"));
        tapCell(ecard, R.id.rec_elesoc, 4);
        pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edit_dialog_content)).setText("333333");
        pwd.findViewById(R.id.tv_dialog_submit).performClick();
        assertTrue(TestSupport.toast("电子社保卡解绑成功"));
        assertTrue(ecard.isFinishing());
        TestSupport.start(new Intent(app, ElesocardActivity.class).putExtra("Junp_from", 1));
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString().equals("您暂无社保卡片，是否前去申领")));
    }

    @Test
    public void refusedECardUnbindLeavesTheScreenUsable() throws Exception {
        UserKeyBean key = TestSupport.signIn();
        Activity ecard = TestSupport.start(new Intent(app, ElesocardActivity.class).putExtra("Junp_from", 1));
        assertTrue(TestSupport.await(() -> text(ecard, R.id.tv_card_no).startsWith("电子社保卡号: E")));
        // meanwhile the card is signed out of the platform, as the social code screen's sign-out does
        AtomicBoolean out = new AtomicBoolean();
        // Signs the card out of the platform directly with the signed-in key; awaiting onSuccess
        // makes sure the unbind below runs only after that sign-out.
        UserResponsibly.getInstance(app).shebaoLogout(key, new BaseResponsably.ResultCallback() {
            public void onSuccess(Object o) { out.set(true); }
            public void onError(String msg) { }
        });
        assertTrue(TestSupport.await(out::get));
        tapCell(ecard, R.id.rec_elesoc, 4);
        Dialog pwd = ShadowDialog.getLatestDialog();
        ((EditText) pwd.findViewById(R.id.edit_dialog_content)).setText("123456");
        pwd.findViewById(R.id.tv_dialog_submit).performClick();
        assertTrue(TestSupport.toast("您还未申领电子社保卡"));
        // After the refusal, the password dialog must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void claimAfterTheSessionEndedAsksToSignIn() throws Exception {
        TestSupport.signIn();
        Activity card = TestSupport.start(new Intent(app, SocialCodeActivity.class));
        // Utilss.Relogin on the card screen must start LoginActivity, and a later claim tap must
        // start it again.
        Utilss.Relogin(card);
        assertEquals(LoginActivity.class.getName(), nextScreen(card));
        TestSupport.click(card.findViewById(R.id.tv_go_code));
        assertEquals(LoginActivity.class.getName(), nextScreen(card));
    }
}
