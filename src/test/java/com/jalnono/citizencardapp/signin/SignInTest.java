/*
 * Drives the citizen-card app's sign-in and registration screens under Robolectric. The tests fill
 * fields through the small type and agree helpers and TestSupport, tap buttons, then check the
 * toast text, the Intent returned by TestSupport.next and the user details read back through
 * SharePerfUtils. Within a test the order matters: a refused attempt is checked before the
 * accepted one on the same screen. SMS codes are read from StubServer.lastSms only after the code
 * button has been tapped. The weak-password test builds MainActivity before signing in, so the
 * change-password Intent can later be taken from it.
 */
package com.jalnono.citizencardapp.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalnono.citizencardapp.JalnonoAppActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.base.BaseConst;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.SmActivity;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.function.user.activity.OtherLoginActivity;
import com.jalnono.citizencardapp.function.user.activity.ReLoginActivity;
import com.jalnono.citizencardapp.function.user.activity.RegisterActivity;
import com.jalnono.citizencardapp.function.user.activity.RegisterAndLoginActivity;
import com.jalnono.citizencardapp.function.user.fragment.SminLoginFragment;
import com.jalnono.citizencardapp.main_function.main_activity.ZnetWebActivity;
import com.jalnono.citizencardapp.ui.activity.ApplyFwActivity_;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.StringUtils;
import com.jalnono.citizencardapp.widght.login.AuthViewConfig;
import com.unicom.xiaowo.account.shield.UniAccountHelper;
import com.unicom.xiaowo.account.shield.ui.AgreeMentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and registration: each way in, as a user drives it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Application context from TestSupport.app(), refreshed before every test; used where an
     * Intent or SharePerfUtils needs a Context.
     */
    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.app();
    }

    /**
     * Sets the text directly on the view, so no key events are sent. A view that is not an
     * EditText fails the cast with ClassCastException, and a missing id fails with
     * NullPointerException.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Ticks the R.id.select box, which the login and register flows here tick before pressing
     * their submit button.
     */
    private static void agree(Activity screen) {
        ((CheckBox) screen.findViewById(R.id.select)).setChecked(true);
    }

    /**
     * Reads the display name from the user detail bean stored by SharePerfUtils. If no bean was
     * stored, the field access throws NullPointerException, so each call also checks that user
     * details exist.
     */
    private static String name() {
        return SharePerfUtils.getUserDetailBean(androidx.test.core.app.ApplicationProvider.getApplicationContext()).name;
    }

    /**
     * Builds LoginActivity through setup() and taps other_login_style. The first test shows that
     * after this tap the code field and the code button are hidden, so callers get the screen in
     * password mode.
     */
    private LoginActivity passwordLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.click(login.findViewById(R.id.other_login_style));
        return login;
    }

    /**
     * Starts from the launch screen and reaches sign-in through the avatar on the fourth tab
     * (child index 3). It checks an empty name first. A wrong password then leaves no user key
     * stored. The right password opens MainActivity, and the mine tab shows the masked card number
     * and name.
     */
    @Test
    public void passwordLoginThenMineShowsTheUser() throws Exception {
        // from the start, signed out: the mine tab's avatar asks for sign-in
        Activity start = TestSupport.start(TestSupport.next(Robolectric.buildActivity(JalnonoAppActivity.class).setup().get()));
        TestSupport.click(((RadioGroup) start.findViewById(R.id.radio_group)).getChildAt(3));
        TestSupport.click(start.findViewById(R.id.img_change));
        LoginActivity login = (LoginActivity) TestSupport.start(TestSupport.next(start));
        TestSupport.click(login.findViewById(R.id.other_login_style));
        assertFalse(login.findViewById(R.id.edt_code).isShown());
        assertFalse(login.findViewById(R.id.auth_code).isShown());
        agree(login);
        TestSupport.click(login.findViewById(R.id.btn_login));
        // Only the agreement box has been ticked at this point, so the empty phone field is what
        // refuses the tap.
        assertTrue(TestSupport.toast("请输入用户名"));

        type(login, R.id.edt_phone_number, TestSupport.PHONE);
        TestSupport.typeSecure(login.findViewById(R.id.edt_password), "abc99999");
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertTrue(TestSupport.toast("账号或密码错误"));
        // A null key bean shows that the refused attempt stored no session.
        assertNull(SharePerfUtils.getUserKeyBean(app));

        TestSupport.typeSecure(login.findViewById(R.id.edt_password), TestSupport.PASSWORD);
        TestSupport.click(login.findViewById(R.id.btn_login));
        // The Intent returned after the accepted login must name MainActivity; it is also started
        // below to reach the mine tab.
        Intent home = TestSupport.next(login);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("张三", name());

        Activity main = TestSupport.start(home);
        TestSupport.click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3));
        // The expected text uses the same StringUtils.Desensit call with 8 that the screen output
        // is compared against, so the test does not encode the masking rule itself.
        String card = "卡号" + StringUtils.Desensit("3303000000000001", 8);
        // await polls the condition, because the tab's fields may be filled only after later work
        // on the main looper.
        assertTrue(TestSupport.await(() -> card.equals(text(main, R.id.account))
                && StringUtils.setNameEncrypt("张三").equals(text(main, R.id.txt_name))));
    }

    /**
     * Returns null instead of throwing when the id is not on the screen, so the await condition
     * above stays false until the view exists.
     */
    private static String text(Activity screen, int id) {
        TextView view = screen.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Puts an 18-character certificate number into the phone field together with the second
     * password; name() then reports the second user, showing the same field accepts that
     * identifier.
     */
    @Test
    public void certificateNumberSignsInTheOtherUser() {
        LoginActivity login = passwordLogin();
        agree(login);
        type(login, R.id.edt_phone_number, "330302198505052345");
        TestSupport.typeSecure(login.findViewById(R.id.edt_password), TestSupport.PASSWORD2);
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertNotNull(TestSupport.next(login));
        assertEquals("李四", name());
    }

    /**
     * Scans every dialog Robolectric has recorded and returns the first one that is still showing
     * and whose tv_dialog_cancel reads "修改密码". It returns null when none matches, which the
     * caller's await treats as not yet shown.
     */
    private static Dialog weakPasswordPrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView change = d.findViewById(R.id.tv_dialog_cancel);
            if (d.isShowing() && change != null && "修改密码".equals(change.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /**
     * The prompt's button is expected to start ReLoginActivity from the MainActivity built first,
     * which is why main exists before the login. After the change, the old password must no longer
     * sign in and the new one must.
     */
    @Test
    public void weakPasswordPromptLeadsToChangeAndTheNewOneSignsIn() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginActivity login = passwordLogin();
        agree(login);
        type(login, R.id.edt_phone_number, TestSupport.PHONE2);
        TestSupport.typeSecure(login.findViewById(R.id.edt_password), TestSupport.PASSWORD2);
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertNotNull(TestSupport.next(login));

        // A one-element array lets the lambda passed to await store the dialog it found, since
        // captured locals must be effectively final.
        Dialog[] prompt = new Dialog[1];
        assertTrue(TestSupport.await(() -> (prompt[0] = weakPasswordPrompt()) != null));
        TestSupport.click(prompt[0].findViewById(R.id.tv_dialog_cancel));
        Intent change = TestSupport.next(main);
        assertEquals(ReLoginActivity.class.getName(), change.getComponent().getClassName());

        ReLoginActivity reLogin = (ReLoginActivity) TestSupport.start(change);
        // The current password goes into etxt_phone. The next two fields take the new password and
        // its confirmation, which first differ by one character so the mismatch toast is checked
        // before the success.
        TestSupport.typeSecure(reLogin.findViewById(R.id.etxt_phone), TestSupport.PASSWORD2);
        TestSupport.typeSecure(reLogin.findViewById(R.id.etxt_getnewpass), "Qwe@12345");
        TestSupport.typeSecure(reLogin.findViewById(R.id.etxt_newsurepass), "Qwe@1234");
        TestSupport.click(reLogin.findViewById(R.id.etxt_sureup));
        assertTrue(TestSupport.toast("请确认两次新密码输入是否相同"));

        TestSupport.typeSecure(reLogin.findViewById(R.id.etxt_newsurepass), "Qwe@12345");
        TestSupport.click(reLogin.findViewById(R.id.etxt_sureup));
        assertTrue(TestSupport.toast("密码修改成功"));
        assertTrue(reLogin.isFinishing());
        // Checked through TestSupport.signIn directly: null for the old password, a key for the
        // new one.
        assertNull(TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2));
        assertNotNull(TestSupport.signIn(TestSupport.PHONE2, "Qwe@12345"));
    }

    /**
     * Starts ReLoginActivity with isModifyWwdStrenght set to the string "5" while signed in. A
     * wrong old password with a matching new pair must produce the server's wrong-old-password
     * toast.
     */
    @Test
    public void changeWithWrongOldPasswordShowsTheServersMessage() {
        TestSupport.signIn();
        ReLoginActivity reLogin = Robolectric.buildActivity(ReLoginActivity.class,
                new Intent(app, ReLoginActivity.class).putExtra("isModifyWwdStrenght", "5")).setup().get();
        TestSupport.typeSecure(reLogin.findViewById(R.id.etxt_phone), "abc00000");
        TestSupport.typeSecure(reLogin.findViewById(R.id.etxt_getnewpass), "Abc@12345");
        TestSupport.typeSecure(reLogin.findViewById(R.id.etxt_newsurepass), "Abc@12345");
        TestSupport.click(reLogin.findViewById(R.id.etxt_sureup));
        assertTrue(TestSupport.toast("原密码错误"));
    }

    /**
     * The screen opens in code mode with the password field hidden. A wrong code is refused, then
     * a fresh code from a second request signs in the second user.
     */
    @Test
    public void smsLoginWithTheLoggedCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(login.findViewById(R.id.edt_password).isShown());
        agree(login);
        type(login, R.id.edt_phone_number, TestSupport.PHONE2);
        TestSupport.click(login.findViewById(R.id.auth_code));
        assertTrue(TestSupport.toast("验证码已发送"));
        String code = stubserver.StubServer.lastSms(TestSupport.PHONE2);
        // Picks a code certain to differ from the logged one: "000000", unless that was the real
        // code, in which case "111111".
        String wrong = code.equals("000000") ? "111111" : "000000";
        type(login, R.id.edt_code, wrong);
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertTrue(TestSupport.toast("短信验证码错误"));

        TestSupport.click(login.findViewById(R.id.auth_code));
        // Waits until the logged code differs from the first one, so the code typed next is the
        // fresh one and not the one already tried.
        TestSupport.await(() -> !code.equals(stubserver.StubServer.lastSms(TestSupport.PHONE2)));
        type(login, R.id.edt_code, stubserver.StubServer.lastSms(TestSupport.PHONE2));
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertEquals(MainActivity.class.getName(), TestSupport.next(login).getComponent().getClassName());
        assertEquals("李四", name());
    }

    /**
     * Runs the first registration step for the given phone: request a code, type the logged code,
     * tick the agreement and go on. It returns only after ll_password_holder is VISIBLE, so
     * callers can fill the password fields straight away.
     */
    private RegisterActivity registerUpToPassword(String phone) {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_phone_number, phone);
        TestSupport.click(register.findViewById(R.id.btn_get_code));
        assertTrue(TestSupport.toast("验证码已发送"));
        type(register, R.id.edt_sms_code, stubserver.StubServer.lastSms(phone));
        agree(register);
        TestSupport.click(register.findViewById(R.id.btn_next_step));
        assertTrue(TestSupport.await(() -> register.findViewById(R.id.ll_password_holder).getVisibility() == View.VISIBLE));
        return register;
    }

    /**
     * "abc12345" is refused with the too-simple toast. "New@2024x" is then accepted, opens
     * SmActivity and stores a user key whose login_name is the new phone, and that password then
     * signs in through TestSupport.
     */
    @Test
    public void registerANewPhoneThenSignedInAndOnToRealName() {
        RegisterActivity register = registerUpToPassword("13900000009");
        TestSupport.typeSecure(register.findViewById(R.id.edt_password), "abc12345");
        TestSupport.typeSecure(register.findViewById(R.id.edt_password_twice), "abc12345");
        TestSupport.click(register.findViewById(R.id.btn_submit));
        assertTrue(TestSupport.toast("您输入的密码过于简单,请重新设置8-16位大小写字母、数字、字符组合新密码"));

        TestSupport.typeSecure(register.findViewById(R.id.edt_password), "New@2024x");
        TestSupport.typeSecure(register.findViewById(R.id.edt_password_twice), "New@2024x");
        TestSupport.click(register.findViewById(R.id.btn_submit));
        assertEquals(SmActivity.class.getName(), TestSupport.next(register).getComponent().getClassName());
        assertEquals("13900000009", SharePerfUtils.getUserKeyBean(app).login_name);
        assertNotNull(TestSupport.signIn("13900000009", "New@2024x"));
    }

    /**
     * Uses TestSupport.PHONE, the number the password tests sign in with. The code step passes,
     * but submitting is refused as already registered.
     */
    @Test
    public void registeringARegisteredPhoneIsRefused() {
        RegisterActivity register = registerUpToPassword(TestSupport.PHONE);
        TestSupport.typeSecure(register.findViewById(R.id.edt_password), "New@2024x");
        TestSupport.typeSecure(register.findViewById(R.id.edt_password_twice), "New@2024x");
        TestSupport.click(register.findViewById(R.id.btn_submit));
        assertTrue(TestSupport.toast("该手机号已注册"));
    }

    @Test
    public void wrongRegistrationCodeIsRefused() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_phone_number, "13900000008");
        TestSupport.click(register.findViewById(R.id.btn_get_code));
        assertTrue(TestSupport.toast("验证码已发送"));
        String code = stubserver.StubServer.lastSms("13900000008");
        // Same rule as in the SMS login test: type whichever of "000000" and "111111" differs from
        // the logged code.
        type(register, R.id.edt_sms_code, code.equals("000000") ? "111111" : "000000");
        agree(register);
        TestSupport.click(register.findViewById(R.id.btn_next_step));
        assertTrue(TestSupport.toast("短信验证码错误"));
    }

    /**
     * One OtherLoginActivity instance goes through an empty submit, a refused account and the
     * register link to ZnetWebActivity with a mobileRegisterUser url. A second account then gets a
     * url with a ticket and flag 0. The first account finally finishes the screen with result code
     * 1 and stores that user.
     */
    @Test
    public void govNetAccountSignsInAndItsLinksOpenTheGovSite() {
        LoginActivity login = passwordLogin();
        TestSupport.click(login.findViewById(R.id.tv_login_method1));
        Intent other = TestSupport.next(login);
        assertEquals(OtherLoginActivity.class.getName(), other.getComponent().getClassName());
        OtherLoginActivity gov = Robolectric.buildActivity(OtherLoginActivity.class, other).setup().get();

        TestSupport.click(gov.findViewById(R.id.btn_zlg));
        assertTrue(TestSupport.toast("请输入登录信息"));
        type(gov, R.id.etxt_zlogname, "zhangsan_zw");
        type(gov, R.id.etxt_zpass, "Zw@000000");
        TestSupport.click(gov.findViewById(R.id.btn_zlg));
        assertTrue(TestSupport.toast("政务网账号或密码错误"));

        TestSupport.click(gov.findViewById(R.id.btn_zreg));
        Intent page = TestSupport.next(gov);
        assertEquals(ZnetWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("mobileRegisterUser"));
        // Building ZnetWebActivity from that Intent checks that it starts with the register url.
        Robolectric.buildActivity(ZnetWebActivity.class, page).setup();

        type(gov, R.id.etxt_zlogname, "wangwu_zw");
        type(gov, R.id.etxt_zpass, "Zw@654321");
        TestSupport.click(gov.findViewById(R.id.btn_zlg));
        page = TestSupport.next(gov);
        assertTrue(page.getStringExtra("url").contains("ticket="));
        assertEquals(0, page.getIntExtra("flag", -1));

        type(gov, R.id.etxt_zlogname, "zhangsan_zw");
        type(gov, R.id.etxt_zpass, "Zw@123456");
        TestSupport.click(gov.findViewById(R.id.btn_zlg));
        // Polls isFinishing, since the screen closes only after the login reply is handled.
        assertTrue(TestSupport.await(gov::isFinishing));
        assertEquals(1, shadowOf(gov).getResultCode());
        assertEquals("张三", name());
    }

    /**
     * The combined register-and-login screen signs in with PHONE and PASSWORD typed as plain text,
     * and finishes itself on success.
     */
    @Test
    public void registerAndLoginScreenSignsIn() {
        RegisterAndLoginActivity screen = Robolectric.buildActivity(RegisterAndLoginActivity.class).setup().get();
        type(screen, R.id.edt_phone_number, TestSupport.PHONE);
        type(screen, R.id.edt_password, TestSupport.PASSWORD);
        TestSupport.click(screen.findViewById(R.id.btn_login));
        assertTrue(TestSupport.await(screen::isFinishing));
        assertEquals("张三", name());
    }

    /**
     * SminLoginFragment is hosted in a bare FragmentActivity and added with commitNow, so its
     * views exist before the first click. Finishing the host is how the test sees the sign-in
     * succeed, while txt_applyserv must start ApplyFwActivity_.
     */
    @Test
    public void certificateAndServicePasswordSignIn() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SminLoginFragment.newInstance()).commitNow();
        TestSupport.click(host.findViewById(R.id.btn_sclogin));
        assertTrue(TestSupport.toast("请输入身份证号"));
        TestSupport.click(host.findViewById(R.id.txt_applyserv));
        assertEquals(ApplyFwActivity_.class.getName(), TestSupport.next(host).getComponent().getClassName());

        type(host, R.id.etxt_sccerno, "330302199001011234");
        type(host, R.id.etxt_ecpass, TestSupport.PASSWORD);
        TestSupport.click(host.findViewById(R.id.btn_sclogin));
        assertTrue(TestSupport.await(host::isFinishing));
        assertEquals("张三", name());
    }

    /**
     * Calls the carrier SDK's requestToken with the "CU" view config and expects JSON with
     * resultCode "1". It then builds the SDK's own login page and taps the first ClickableSpan in
     * the agreement text. The started Intent must open AgreeMentActivity with
     * BaseConst.PRESEON_PRIVATE as web_intent, and that page must show the agreement title.
     */
    @Test
    public void carrierAuthPageOpensWithItsAgreement() {
        String[] result = new String[1];
        UniAccountHelper.getInstance().requestToken(AuthViewConfig.initXmlConfig("CU"), r -> result[0] = r);
        TestSupport.await(() -> result[0] != null);
        // The await's result is not asserted; if no callback arrived, result[0] is null and
        // contains throws NullPointerException.
        assertTrue(result[0].contains("\"resultCode\":\"1\""));

        com.unicom.xiaowo.account.shield.ui.LoginActivity page =
                Robolectric.buildActivity(com.unicom.xiaowo.account.shield.ui.LoginActivity.class).setup().get();
        assertEquals("中国联通为您提供手机号码认证服务", text(page, R.id.unicom_tv));
        TextView agreement = page.findViewById(R.id.unicom_login_agreement);
        Spanned spanned = (Spanned) agreement.getText();
        assertTrue(spanned.toString().contains("温州市民卡APP用户协议与隐私政策"));
        spanned.getSpans(0, spanned.length(), ClickableSpan.class)[0].onClick(agreement);
        Intent web = TestSupport.next(page);
        assertEquals(AgreeMentActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BaseConst.PRESEON_PRIVATE, web.getStringExtra("web_intent"));
        AgreeMentActivity terms = Robolectric.buildActivity(AgreeMentActivity.class, web).setup().get();
        assertEquals("温州市民卡APP用户协议与隐私政策", text(terms, R.id.unicom_login_web_nav_title));
    }
}
