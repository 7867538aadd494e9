package com.jalnono.citizencardapp.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.jalnono.citizencardapp.JalnonoAppActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.user.activity.ForgetPswActivity;
import com.jalnono.citizencardapp.function.user.activity.GestureActivity;
import com.jalnono.citizencardapp.function.user.activity.GestureConfirmActivity;
import com.jalnono.citizencardapp.function.user.activity.GestureMainActivity;
import com.jalnono.citizencardapp.function.user.activity.GestureResetActivity;
import com.jalnono.citizencardapp.function.user.activity.LockActivity;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.function.user.activity.RegisterPhoupActivity;
import com.jalnono.citizencardapp.function.user.activity.SecJugeActivity;
import com.jalnono.citizencardapp.function.user.activity.SecJugeNextActivity;
import com.jalnono.citizencardapp.function.user.activity.SettingActivity;
import com.jalnono.citizencardapp.function.user.activity.UserLogoutNextActivity;
import com.jalnono.citizencardapp.function.user.fragment.ChangePswActivity;
import com.jalnono.citizencardapp.function.user.fragment.SecurityJudgeActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ResetPwdActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ResetPwdSaveActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password recovery, trade password, gesture lock and the account's lifecycle (area A3), driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String NEW_PASSWORD = "Abc@12345";
    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.app();
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps the view and opens the screen it starts. */
    private static Activity open(Activity from, int id) throws Exception {
        TestSupport.click(from.findViewById(id));
        return TestSupport.start(TestSupport.next(from));
    }

    private static void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        TestSupport.click(d.findViewById(id));
    }

    private static String wrong(String code) {
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Waits for the code sent after `before` (null: any). */
    private static String sms(String phone, String before) {
        TestSupport.await(() -> StubServer.lastSms(phone) != null && !StubServer.lastSms(phone).equals(before));
        return StubServer.lastSms(phone);
    }

    /** The picture code shown once the picture differs from `before`; the stand-in logs it as an SMS to "captcha". */
    private static String captcha(Activity forget, Object before) {
        ImageView img = forget.findViewById(R.id.img_code);
        TestSupport.await(() -> img.getDrawable() != null && img.getDrawable() != before);
        return StubServer.lastSms("captcha");
    }

    private static void newPassword(Activity change, String first, String second) {
        TestSupport.typeSecure(change.findViewById(R.id.edt_psw), first);
        TestSupport.typeSecure(change.findViewById(R.id.edt_psw_twice), second);
        TestSupport.click(change.findViewById(R.id.btn_apply));
    }

    @Test
    public void forgotPasswordBySmsThenOnlyTheNewOneSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity forget = open(login, R.id.tv_forget_pwd);
        TestSupport.click(forget.findViewById(R.id.btn_apply));
        assertTrue(TestSupport.toast("请输入验证信息后进行操作"));

        type(forget, R.id.edt_phone, TestSupport.PHONE);
        type(forget, R.id.edt_sms_code, wrong(captcha(forget, null)));
        Object shown = ((ImageView) forget.findViewById(R.id.img_code)).getDrawable();
        TestSupport.click(forget.findViewById(R.id.btn_apply));
        assertTrue(TestSupport.toast("图形验证码错误"));
        type(forget, R.id.edt_sms_code, captcha(forget, shown));
        Activity next = open(forget, R.id.btn_apply);
        assertTrue(next instanceof SecJugeNextActivity);

        String code = sms(TestSupport.PHONE, null);
        type(next, R.id.edt_sms_code, wrong(code));
        TestSupport.click(next.findViewById(R.id.btn_apply));
        assertTrue(TestSupport.toast("短信验证码错误"));
        type(next, R.id.edt_sms_code, code);
        Activity change = open(next, R.id.btn_apply);
        assertTrue(change instanceof ChangePswActivity);

        newPassword(change, NEW_PASSWORD, "Abc@12346");
        assertTrue(TestSupport.toast("请确认两次密码输入是否一致"));
        newPassword(change, NEW_PASSWORD, NEW_PASSWORD);
        assertTrue(TestSupport.toast("密码重置成功，请重新登录"));
        assertEquals(LoginActivity.class.getName(), TestSupport.next(change).getComponent().getClassName());
        assertNull(TestSupport.signIn(TestSupport.PHONE, TestSupport.PASSWORD));
        assertNotNull(TestSupport.signIn(TestSupport.PHONE, NEW_PASSWORD));
    }

    @Test
    public void forgotPasswordOfUnverifiedUserTakesFaceThenIdNumber() throws Exception {
        Activity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        type(forget, R.id.edt_phone, TestSupport.PHONE2);
        type(forget, R.id.edt_sms_code, captcha(forget, null));
        TestSupport.click(forget.findViewById(R.id.btn_apply));
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        tapDialog(R.id.tv_dialog_cancel);
        Activity next = TestSupport.start(TestSupport.next(forget));
        assertEquals("请输入身份证后获取验证码", text(next, R.id.txt_icon));

        TestSupport.click(next.findViewById(R.id.btn_get_code));
        String code = sms(TestSupport.PHONE2, null);
        type(next, R.id.edt_phone, "330302199001011234");
        type(next, R.id.edt_sms_code, code);
        TestSupport.click(next.findViewById(R.id.btn_apply));
        assertTrue(TestSupport.toast("身份证号码不正确"));
        type(next, R.id.edt_phone, "330302198505052345");
        Activity change = open(next, R.id.btn_apply);
        newPassword(change, "Li@4password", "Li@4password");
        assertTrue(TestSupport.toast("密码重置成功，请重新登录"));
        assertNotNull(TestSupport.signIn(TestSupport.PHONE2, "Li@4password"));
    }

    @Test
    public void faceCheckScreenLeadsToANewPassword() throws Exception {
        Intent intent = new Intent(app, SecJugeActivity.class).putExtra("login_name", TestSupport.PHONE2)
                .putExtra("old_loginName", TestSupport.PHONE2);
        Activity check = Robolectric.buildActivity(SecJugeActivity.class, intent).setup().get();
        TestSupport.click(check.findViewById(R.id.line_rlsb));
        TestSupport.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        tapDialog(R.id.tv_dialog_cancel);
        Activity change = TestSupport.start(TestSupport.next(check));
        newPassword(change, NEW_PASSWORD, NEW_PASSWORD);
        assertTrue(TestSupport.toast("密码重置成功，请重新登录"));
        assertNotNull(TestSupport.signIn(TestSupport.PHONE2, NEW_PASSWORD));
    }

    @Test
    public void passwordChangeWithoutACheckIsRefused() throws Exception {
        Intent intent = new Intent(app, SecurityJudgeActivity.class).putExtra("login_name", TestSupport.PHONE);
        Activity judge = Robolectric.buildActivity(SecurityJudgeActivity.class, intent).setup().get();
        type(judge, R.id.edt_cert_no, "330302199001011234");
        Activity change = open(judge, R.id.tv_confirm);
        newPassword(change, NEW_PASSWORD, NEW_PASSWORD);
        assertTrue(TestSupport.toast("请先完成身份校验"));
        assertNotNull(TestSupport.signIn(TestSupport.PHONE, TestSupport.PASSWORD));
    }
}
