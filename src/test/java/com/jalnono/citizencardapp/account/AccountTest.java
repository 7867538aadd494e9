/*
 * Drives the account screens under Robolectric the way a user would: each test builds an activity,
 * types into its fields, taps through TestSupport and follows the intent each screen starts into
 * the next activity. Outcomes are read from toasts, dialog text and shared preferences, and by
 * signing in again through TestSupport against StubServer, which also records the SMS and picture
 * codes the screens ask for. The helpers share only the app context set in setUp. Waits go through
 * TestSupport.await because replies and timers land after the tap. The gesture helpers rely on
 * pause() between drawings so each screen's timer has reset its message.
 */
package com.jalnono.citizencardapp.account;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.jalnono.citizencardapp.JalnonoAppActivity;
import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.base.Myapplication;
import com.jalnono.citizencardapp.function.user.activity.ForgetPswActivity;
import com.jalnono.citizencardapp.function.user.activity.GestureActivity;
import com.jalnono.citizencardapp.function.user.activity.GestureConfirmActivity;
import com.jalnono.citizencardapp.function.user.activity.GestureMainActivity;
import com.jalnono.citizencardapp.function.user.activity.GestureResetActivity;
import com.jalnono.citizencardapp.function.user.activity.LockActivity;
import com.jalnono.citizencardapp.function.user.activity.LoginActivity;
import com.jalnono.citizencardapp.function.user.activity.RegisterActivity;
import com.jalnono.citizencardapp.function.user.activity.RegisterPhoupActivity;
import com.jalnono.citizencardapp.function.user.activity.SecJugeActivity;
import com.jalnono.citizencardapp.function.user.activity.SecJugeNextActivity;
import com.jalnono.citizencardapp.function.user.activity.SettingActivity;
import com.jalnono.citizencardapp.function.user.activity.UserLogoutNextActivity;
import com.jalnono.citizencardapp.function.user.fragment.ChangePswActivity;
import com.jalnono.citizencardapp.function.user.fragment.SecurityJudgeActivity;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.SmActivity;
import com.jalnono.citizencardapp.main_function.main_activity.PayCodeResultActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ResetPwdActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ResetPwdSaveActivity;
import com.jalnono.citizencardapp.main_function.main_activity.ScanningPayActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.Utilss;
import com.jalnono.citizencardapp.utils.zxingcore.CaptureScanActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Password recovery, trade password, gesture lock and the account's lifecycle, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Set by the recovery and change tests and then used to prove sign-in; the mismatch case in
     * the first test differs from it only in the last digit.
     */
    private static final String NEW_PASSWORD = "Abc@12345";
    /**
     * Refreshed before each test; used for intents, permissions and the shared-preference reads
     * and writes that check stored state.
     */
    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.app();
        // Granted before every test; the camera and fine-location permissions are granted only
        // inside the payment part of the trade-password test.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Casts without checking, so an id that is missing or not an EditText fails the test with an
     * exception rather than an assertion.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        // Returns the text as shown at this moment; callers that need a later value wrap it in
        // TestSupport.await.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search that visits children in index order and returns the first view whose text
     * matches exactly, or null when none does.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // The instanceof test in the loop condition ends the loop at once for plain views, so only
        // groups are descended.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the view and opens the screen it starts. */
    private static Activity open(Activity from, int id) throws Exception {
        TestSupport.click(from.findViewById(id));
        // The returned screen is whatever the tap launched, so callers assert its class where it
        // matters.
        return TestSupport.start(TestSupport.next(from));
    }

    /** Waits for a toast with this text among those shown (a later one, e.g. the app's "went to background", may follow it). */
    private static boolean shown(String text) {
        // ShadowToast.showedToast looks through every toast shown so far, not only the newest, so
        // an earlier toast with the same text also satisfies it.
        return TestSupport.await(() -> ShadowToast.showedToast(text));
    }

    private static void tapDialog(int id) {
        // Uses the newest dialog, so it must be called right after the tap that opens it; with no
        // dialog shown, getLatestDialog returns null and the next line throws.
        Dialog d = ShadowDialog.getLatestDialog();
        TestSupport.click(d.findViewById(id));
    }

    /** Confirms the face-check notice (its confirm button is the dialog's second one). */
    private static void confirmFaceCheck() {
        // A one-element array lets the lambda hand the dialog out; within one pass the last
        // matching, still-showing dialog wins.
        Dialog[] notice = new Dialog[1];
        assertTrue(TestSupport.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                TextView content = d.findViewById(R.id.tv_dialog_content);
                // Matches on the content text rather than on the dialog type, so any showing
                // dialog whose content mentions 人脸比对 is taken.
                if (d.isShowing() && content != null && content.getText().toString().contains("人脸比对")) {
                    notice[0] = d;
                }
            }
            return notice[0] != null;
        }));
        TestSupport.click(notice[0].findViewById(R.id.tv_dialog_cancel));
    }

    private static String wrong(String code) {
        // Always returns a six-digit code that differs from the real one: "000000" unless the code
        // already is that, in which case "111111" (for example "483920" gives "000000").
        return code.equals("000000") ? "111111" : "000000";
    }

    /** The code sent to the phone, once the screen has the server's reply (its button counts down). */
    private static String sms(Activity screen, int button, String phone) {
        // A button that is no longer clickable means the countdown has started, that is, the reply
        // has reached the screen; lastSms is then read for the same phone.
        TestSupport.await(() -> !screen.findViewById(button).isClickable() && StubServer.lastSms(phone) != null);
        return StubServer.lastSms(phone);
    }

    /** The picture code shown once the picture differs from `before`; the stand-in logs it as an SMS to "captcha". */
    private static String captcha(Activity forget, Object before) {
        ImageView img = forget.findViewById(R.id.img_code);
        // The drawables are compared by identity. Passing null accepts the first picture; passing
        // the one seen before waits for the replacement that a refused attempt brings, so the code
        // returned belongs to the picture now on screen.
        TestSupport.await(() -> img.getDrawable() != null && img.getDrawable() != before);
        return StubServer.lastSms("captcha");
    }

    private static void newPassword(Activity change, String first, String second) {
        // The same screen is reused on a retry, so both fields are overwritten before apply is
        // tapped again.
        TestSupport.typeSecure(change.findViewById(R.id.edt_psw), first);
        TestSupport.typeSecure(change.findViewById(R.id.edt_psw_twice), second);
        TestSupport.click(change.findViewById(R.id.btn_apply));
    }

    @Test
    public void forgotPasswordBySmsThenOnlyTheNewOneSignsIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity forget = open(login, R.id.tv_forget_pwd);
        // An empty form is refused before any request is made.
        TestSupport.click(forget.findViewById(R.id.btn_apply));
        assertTrue(shown("请输入验证信息后进行操作"));

        type(forget, R.id.edt_phone, TestSupport.PHONE);
        type(forget, R.id.edt_sms_code, wrong(captcha(forget, null)));
        // Keeps the picture shown during the wrong attempt so the next captcha call waits for its
        // replacement and the new code.
        Object shown = ((ImageView) forget.findViewById(R.id.img_code)).getDrawable();
        TestSupport.click(forget.findViewById(R.id.btn_apply));
        assertTrue(shown("图形验证码错误"));
        type(forget, R.id.edt_sms_code, captcha(forget, shown));
        Activity next = open(forget, R.id.btn_apply);
        assertTrue(next instanceof SecJugeNextActivity);

        // No tap on btn_get_code here: this screen requests the code by itself, and sms only waits
        // for its countdown.
        String code = sms(next, R.id.btn_get_code, TestSupport.PHONE);
        type(next, R.id.edt_sms_code, wrong(code));
        TestSupport.click(next.findViewById(R.id.btn_apply));
        assertTrue(shown("短信验证码错误"));
        type(next, R.id.edt_sms_code, code);
        Activity change = open(next, R.id.btn_apply);
        assertTrue(change instanceof ChangePswActivity);

        newPassword(change, NEW_PASSWORD, "Abc@12346");
        assertTrue(shown("请确认两次密码输入是否一致"));
        newPassword(change, NEW_PASSWORD, NEW_PASSWORD);
        assertTrue(shown("密码重置成功，请重新登录"));
        // A successful reset sends the user back to the login screen.
        assertEquals(LoginActivity.class.getName(), TestSupport.next(change).getComponent().getClassName());
        // Only the new password signs in: the old one now gets null back from signIn.
        assertNull(TestSupport.signIn(TestSupport.PHONE, TestSupport.PASSWORD));
        assertNotNull(TestSupport.signIn(TestSupport.PHONE, NEW_PASSWORD));
    }

    @Test
    public void forgotPasswordOfUnverifiedUserTakesFaceThenIdNumber() throws Exception {
        Activity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();
        type(forget, R.id.edt_phone, TestSupport.PHONE2);
        type(forget, R.id.edt_sms_code, captcha(forget, null));
        TestSupport.click(forget.findViewById(R.id.btn_apply));
        // PHONE2 takes the face-check route, so a notice appears here instead of the SMS screen
        // opening at once.
        confirmFaceCheck();
        Activity next = TestSupport.start(TestSupport.next(forget));
        // On this route the SMS screen asks for the ID number, typed into edt_phone, before the
        // code is accepted.
        assertEquals("请输入身份证后获取验证码", text(next, R.id.txt_icon));

        TestSupport.click(next.findViewById(R.id.btn_get_code));
        String code = sms(next, R.id.btn_get_code, TestSupport.PHONE2);
        // An ID number that is not the one on record for PHONE2 is refused, even with the right
        // SMS code.
        type(next, R.id.edt_phone, "330302199001011234");
        type(next, R.id.edt_sms_code, code);
        TestSupport.click(next.findViewById(R.id.btn_apply));
        assertTrue(shown("身份证号码不正确"));
        // The ID number that matches the record lets the same screen, with the code still typed,
        // move on.
        type(next, R.id.edt_phone, "330302198505052345");
        Activity change = open(next, R.id.btn_apply);
        newPassword(change, "Li@4password", "Li@4password");
        assertTrue(shown("密码重置成功，请重新登录"));
        assertNotNull(TestSupport.signIn(TestSupport.PHONE2, "Li@4password"));
    }

    @Test
    public void faceCheckScreenLeadsToANewPassword() throws Exception {
        // The screen takes the account from the login_name and old_loginName extras; both name
        // PHONE2 here.
        Intent intent = new Intent(app, SecJugeActivity.class).putExtra("login_name", TestSupport.PHONE2)
                .putExtra("old_loginName", TestSupport.PHONE2);
        Activity check = Robolectric.buildActivity(SecJugeActivity.class, intent).setup().get();
        // Tapping line_rlsb and confirming the notice leads straight to the new-password screen,
        // with no SMS step.
        TestSupport.click(check.findViewById(R.id.line_rlsb));
        confirmFaceCheck();
        Activity change = TestSupport.start(TestSupport.next(check));
        newPassword(change, NEW_PASSWORD, NEW_PASSWORD);
        assertTrue(shown("密码重置成功，请重新登录"));
        assertNotNull(TestSupport.signIn(TestSupport.PHONE2, NEW_PASSWORD));
    }

    @Test
    public void passwordChangeWithoutACheckIsRefused() throws Exception {
        Intent intent = new Intent(app, SecurityJudgeActivity.class).putExtra("login_name", TestSupport.PHONE);
        Activity judge = Robolectric.buildActivity(SecurityJudgeActivity.class, intent).setup().get();
        // Only an ID number is typed and no check is completed, so the server must refuse the
        // change that follows.
        type(judge, R.id.edt_cert_no, "330302199001011234");
        Activity change = open(judge, R.id.tv_confirm);
        newPassword(change, NEW_PASSWORD, NEW_PASSWORD);
        assertTrue(shown("请先完成身份校验"));
        // The refused change leaves the old password working.
        assertNotNull(TestSupport.signIn(TestSupport.PHONE, TestSupport.PASSWORD));
    }

    @Test
    public void tradePasswordResetBySmsAndFace() throws Exception {
        TestSupport.signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the radio group is the second tab, the one whose menu holds the
        // trade-password tile.
        TestSupport.click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(1));
        View[] item = new View[1];
        assertTrue(TestSupport.await(() -> {
            ((RecyclerView) main.findViewById(R.id.rv_menu)).scrollToPosition(1);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return (item[0] = withText(main.findViewById(R.id.rv_menu), "交易密码重置")) != null;
        }));
        TestSupport.click((View) item[0].getParent()); // the tile (layout_tab) around the name
        Activity reset = TestSupport.start(TestSupport.next(main));
        assertTrue(reset instanceof ResetPwdActivity);
        // As on the password-recovery screen, the code is requested without a tap.
        String code = sms(reset, R.id.btn_get_code, TestSupport.PHONE);
        // An empty code is refused locally before anything is checked.
        TestSupport.click(reset.findViewById(R.id.next_step));
        assertTrue(shown("请输入验证码"));
        type(reset, R.id.edt_sms_code, wrong(code));
        TestSupport.click(reset.findViewById(R.id.next_step));
        assertTrue(shown("短信验证码错误"));
        type(reset, R.id.edt_sms_code, code);
        TestSupport.click(reset.findViewById(R.id.next_step));
        confirmFaceCheck();
        Activity save = TestSupport.start(TestSupport.next(reset));
        assertTrue(save instanceof ResetPwdSaveActivity);

        TestSupport.typeSecure(save.findViewById(R.id.et_pwd), "654321");
        TestSupport.typeSecure(save.findViewById(R.id.et_re_pwd), "654322");
        // The two entries differ only in the last digit, which the screen rejects before saving.
        TestSupport.click(save.findViewById(R.id.tv_add));
        assertTrue(shown("两次密码不一致"));
        TestSupport.typeSecure(save.findViewById(R.id.et_re_pwd), "654321");
        TestSupport.click(save.findViewById(R.id.tv_add));
        assertTrue(shown("交易密码重置成功"));
        // A successful save closes the screen.
        assertTrue(save.isFinishing());

        // a merchant's code scanned (the scanner also takes the location the payment sends), then paid
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION);
        // Built only so the scanner fetches a location; the test waits below until Myapplication
        // holds it.
        Robolectric.buildActivity(CaptureScanActivity.class).setup();
        assertTrue(TestSupport.await(() -> Myapplication.getInstance().mBDLocation != null));
        Intent shop = new Intent(app, ScanningPayActivity.class).putExtra("qrcode", "SMKPAY10001");
        Activity pay = Robolectric.buildActivity(ScanningPayActivity.class, shop).setup().get();
        // The amount label gains its currency sign once the reply for the scanned code has been
        // applied to the screen.
        assertTrue(TestSupport.await(() -> text(pay, R.id.tv_zh_money).startsWith("￥")));
        type(pay, R.id.et_money, "1");
        TestSupport.click(pay.findViewById(R.id.ll_pay));
        Dialog[] box = new Dialog[1];
        assertTrue(TestSupport.await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Keeps the last showing dialog that has a pay-password field, or the one already
                // found.
                box[0] = d.isShowing() && d.findViewById(R.id.pet_pay_pwd) != null ? d : box[0];
            }
            return box[0] != null;
        }));
        ((TextView) box[0].findViewById(R.id.pet_pay_pwd)).setText("123456");
        TextView error = box[0].findViewById(R.id.tv_pay_error);
        assertTrue(TestSupport.await(() -> "交易密码错误，请重新输入".equals(error.getText().toString())));
        ((TextView) box[0].findViewById(R.id.pet_pay_pwd)).setText("654321");
        // Entering the full new password submits it without any tap and opens the result screen.
        assertEquals(PayCodeResultActivity.class.getName(), TestSupport.next(pay).getComponent().getClassName());
    }

    /** Draws on the screen's pattern view and returns the message it shows at once. */
    private static String draw(Activity screen, Integer... cells) {
        ((PatternLockerView) screen.findViewById(R.id.patternLockerView)).drawPattern(Arrays.asList(cells));
        // Read straight after drawing, before the screen's timers can reset the message.
        return text(screen, R.id.tv_msg);
    }

    /** Lets the screens' timers (200-500 ms) run. */
    private static void pause() {
        // 700 ms of wall-clock time, longer than the longest of those timers.
        long end = System.currentTimeMillis() + 700;
        TestSupport.await(() -> System.currentTimeMillis() > end);
    }

    /** Sets the pattern on the setting screen, past a too short one and a second drawing that differs. */
    private static void setGesture(Activity set, Integer... cells) {
        assertTrue(set instanceof GestureActivity);
        // Three cells are too few; the screen needs at least four.
        assertEquals("至少连接4个点，请重新绘制", draw(set, 0, 1, 2));
        pause();
        assertEquals("请再次绘制解锁图案", draw(set, cells));
        pause();
        // The same cells drawn in reverse order count as a different pattern.
        assertEquals("与上次绘制不一致，请重新绘制", draw(set, cells[3], cells[2], cells[1], cells[0]));
        pause();
        assertEquals("手势解锁图案设置成功", draw(set, cells));
        assertTrue(shown("设置成功"));
        // The stored value, under the phone number as key, is SHA-256 of the list's toString;
        // cells 0, 1, 2, 5 are hashed as "[0, 1, 2, 5]". The method reads cells[0] to cells[3], so
        // it needs at least four cells.
        assertEquals(Utilss.getSHA256(Arrays.asList(cells).toString()), SharePerfUtils.getString(set, TestSupport.PHONE));
    }

    @Test
    public void gestureSetInProfileThenTheNextStartAsksForIt() throws Exception {
        TestSupport.signIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity profile = open(settings, R.id.relative_account);
        setGesture(open(profile, R.id.login_gesture), 0, 1, 2, 5);

        Activity launcher = Robolectric.buildActivity(JalnonoAppActivity.class).setup().get();
        // With a pattern stored, the launcher opens the lock screen instead of the home screen.
        Activity lock = TestSupport.start(TestSupport.next(launcher));
        assertTrue(lock instanceof LockActivity);
        // Differs from the stored pattern only in the last cell.
        assertEquals("手势密码错误", draw(lock, 0, 1, 2, 4));
        pause();
        assertEquals("手势密码正确", draw(lock, 0, 1, 2, 5));
        assertEquals(MainActivity.class.getName(), TestSupport.next(lock).getComponent().getClassName());
    }

    @Test
    public void fiveWrongPatternsLockAndForgotResetsBySms() throws Exception {
        TestSupport.signIn();
        // Stores the hash just as setGesture would, so the test starts with a pattern already set.
        SharePerfUtils.putString(app, TestSupport.PHONE, Utilss.getSHA256("[0, 1, 2, 5]"));
        Activity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        for (int i = 0; i < 5; i++) {
            draw(lock, 3, 4, 5, 8);
            pause();
        }
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && "手势密码错误5次，锁定2小时59分".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_content)).getText().toString())));
        // While locked, even the right pattern is refused and no screen is started.
        draw(lock, 0, 1, 2, 5);
        assertTrue(shown("手势密码错误5次，锁定2小时59分"));
        assertNull(shadowOf(lock).getNextStartedActivity());

        Activity reset = open(lock, R.id.tv_forget);
        assertTrue(reset instanceof GestureResetActivity);
        String code = sms(reset, R.id.btn_send, TestSupport.PHONE);
        // Typing a wrong code is enough to show the error, so the screen checks the code as it is
        // typed.
        type(reset, R.id.et_code, wrong(code));
        assertTrue(shown("短信验证码错误"));
        type(reset, R.id.et_code, code);
        // Typing the right code opens the pattern-setting screen without a tap.
        Activity set = TestSupport.start(TestSupport.next(reset));
        draw(set, 6, 7, 8, 5);
        pause();
        draw(set, 6, 7, 8, 5);
        // After the new pattern is drawn twice, the flow returns to the lock screen and the new
        // hash replaces the old one.
        assertEquals(LockActivity.class.getName(), TestSupport.next(set).getComponent().getClassName());
        assertEquals(Utilss.getSHA256("[6, 7, 8, 5]"), SharePerfUtils.getString(app, TestSupport.PHONE));
    }

    @Test
    public void gestureSettingsChangeAndTurnOff() throws Exception {
        TestSupport.signIn();
        SharePerfUtils.putString(app, TestSupport.PHONE, Utilss.getSHA256("[0, 1, 2, 5]"));
        Activity main = Robolectric.buildActivity(GestureMainActivity.class).setup().get();
        Activity confirm = open(main, R.id.tv_gesture_change);
        // Changing the pattern first needs the current one drawn correctly on the confirm screen.
        assertEquals("手势密码错误", draw(confirm, 0, 1, 2, 4));
        pause();
        draw(confirm, 0, 1, 2, 5);
        setGesture(TestSupport.start(TestSupport.next(confirm)), 2, 4, 6, 8);

        Activity off = open(main, R.id.tv_gesture_control);
        // Turning the lock off takes the current pattern, which is now 2, 4, 6, 8 after the change
        // above.
        draw(off, 2, 4, 6, 8);
        assertTrue(TestSupport.await(off::isFinishing));
        // Turning it off removes the stored hash altogether.
        assertNull(SharePerfUtils.getString(app, TestSupport.PHONE));
    }

    @Test
    public void cancelTheAccountBySms() throws Exception {
        TestSupport.signIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first tv_btn belongs to the screen behind tv_zhux; the second screen reuses the same
        // id for its own button.
        Activity next = open(open(settings, R.id.tv_zhux), R.id.tv_btn);
        assertTrue(next instanceof UserLogoutNextActivity);
        TestSupport.click(next.findViewById(R.id.tv_btn));
        // Tapping before a code is entered is refused before any dialog appears.
        assertTrue(shown("请输入验证码"));

        TestSupport.click(next.findViewById(R.id.btn_getcode));
        String code = sms(next, R.id.btn_getcode, TestSupport.PHONE);
        type(next, R.id.edt_get_recode, wrong(code));
        TestSupport.click(next.findViewById(R.id.tv_btn));
        // Each tap on tv_btn first opens a confirmation dialog; the code is checked only after
        // submit.
        tapDialog(R.id.tv_dialog_submit);
        assertTrue(shown("短信验证码错误"));
        type(next, R.id.edt_get_recode, code);
        TestSupport.click(next.findViewById(R.id.tv_btn));
        tapDialog(R.id.tv_dialog_submit);
        assertTrue(shown("注销成功"));
        // After cancellation the stored user key is gone and the old credentials no longer sign
        // in.
        assertNull(SharePerfUtils.getUserKeyBean(app));
        assertNull(TestSupport.signIn(TestSupport.PHONE, TestSupport.PASSWORD));
    }

    @Test
    public void changeThePhoneInTheProfileThenSignInWithIt() throws Exception {
        TestSupport.signIn();
        Activity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Activity change = open(open(settings, R.id.relative_account), R.id.relative_change_phone);
        // A number that is too short is refused locally before any code is sent.
        type(change, R.id.etxt_phone, "1390000");
        TestSupport.click(change.findViewById(R.id.btn_getcode));
        assertTrue(shown("请输入正确格式的手机号"));

        type(change, R.id.etxt_phone, TestSupport.PHONE2);
        TestSupport.click(change.findViewById(R.id.btn_getcode));
        type(change, R.id.edt_get_recode, sms(change, R.id.btn_getcode, TestSupport.PHONE2));
        TestSupport.click(change.findViewById(R.id.btn_next_step));
        // A number that already belongs to an account is refused after its SMS code is entered.
        assertTrue(shown("该手机号已注册"));

        type(change, R.id.etxt_phone, "13900000011");
        TestSupport.click(change.findViewById(R.id.btn_getcode));
        type(change, R.id.edt_get_recode, sms(change, R.id.btn_getcode, "13900000011"));
        TestSupport.click(change.findViewById(R.id.btn_next_step));
        assertTrue(shown("手机号修改成功"));
        // After the change the same password signs in with the new number.
        assertNotNull(TestSupport.signIn("13900000011", TestSupport.PASSWORD));

        // the old number finds no one now: its sign-in is refused, and it can be registered anew
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the login screen to password login; the agreement box must be ticked before
        // logging in.
        TestSupport.click(login.findViewById(R.id.other_login_style));
        ((CheckBox) login.findViewById(R.id.select)).setChecked(true);
        type(login, R.id.edt_phone_number, TestSupport.PHONE);
        TestSupport.typeSecure(login.findViewById(R.id.edt_password), TestSupport.PASSWORD);
        TestSupport.click(login.findViewById(R.id.btn_login));
        assertTrue(shown("该账号未注册"));
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.edt_phone_number, TestSupport.PHONE);
        TestSupport.click(register.findViewById(R.id.btn_get_code));
        type(register, R.id.edt_sms_code, sms(register, R.id.btn_get_code, TestSupport.PHONE));
        ((CheckBox) register.findViewById(R.id.select)).setChecked(true);
        TestSupport.click(register.findViewById(R.id.btn_next_step));
        // The password fields appear only after the number and code step succeeds.
        TestSupport.await(() -> register.findViewById(R.id.ll_password_holder).getVisibility() == View.VISIBLE);
        TestSupport.typeSecure(register.findViewById(R.id.edt_password), "New@2024x");
        TestSupport.typeSecure(register.findViewById(R.id.edt_password_twice), "New@2024x");
        TestSupport.click(register.findViewById(R.id.btn_submit));
        // A completed registration goes on to SmActivity.
        assertEquals(SmActivity.class.getName(), TestSupport.next(register).getComponent().getClassName());
        // The fresh account under the old number has a login_name other than PHONE, while the
        // changed account keeps PHONE as its login_name under its new number.
        assertNotEquals(TestSupport.PHONE, TestSupport.signIn(TestSupport.PHONE, "New@2024x").login_name);
        assertEquals(TestSupport.PHONE, TestSupport.signIn("13900000011", TestSupport.PASSWORD).login_name);
    }

    @Test
    public void registeredPhoneChangeSignsOut() throws Exception {
        TestSupport.signIn();
        Activity change = Robolectric.buildActivity(RegisterPhoupActivity.class).setup().get();
        type(change, R.id.etxt_phone, "13900000012");
        // A code typed before one was requested is refused.
        type(change, R.id.edt_get_gisrecode, "123456");
        TestSupport.click(change.findViewById(R.id.btn_register_complete));
        assertTrue(shown("成功获取验证码后操作"));
        TestSupport.click(change.findViewById(R.id.btn_getregcode));
        type(change, R.id.edt_get_gisrecode, sms(change, R.id.btn_getregcode, "13900000012"));
        TestSupport.click(change.findViewById(R.id.btn_register_complete));
        assertTrue(shown("手机号修改成功"));
        // The screen returns result code 10, clears the stored user key (signing the user out),
        // and the new number signs in with the old password.
        assertEquals(10, shadowOf(change).getResultCode());
        assertNull(SharePerfUtils.getUserKeyBean(app));
        assertNotNull(TestSupport.signIn("13900000012", TestSupport.PASSWORD));
    }

    @Test
    public void phoneChangeAfterTheSessionEndedAsksToSignIn() throws Exception {
        TestSupport.signIn();
        Activity change = Robolectric.buildActivity(RegisterPhoupActivity.class).setup().get();
        type(change, R.id.etxt_phone, "13900000012");
        TestSupport.click(change.findViewById(R.id.btn_getregcode));
        type(change, R.id.edt_get_gisrecode, sms(change, R.id.btn_getregcode, "13900000012"));
        // Ends the sessions on StubServer so that the next request made with the old session
        // fails.
        StubServer.expireSessions();
        // Called directly, Relogin sends the user to the login screen.
        Utilss.Relogin(change);
        assertEquals(LoginActivity.class.getName(), TestSupport.next(change).getComponent().getClassName());
        // Submitting with the expired session also leads to the login screen.
        TestSupport.click(change.findViewById(R.id.btn_register_complete));
        assertEquals(LoginActivity.class.getName(), TestSupport.next(change).getComponent().getClassName());
    }

    @Test
    public void lockScreenShowsTheTimeLeftOfTheLock() throws Exception {
        TestSupport.signIn();
        // A stored pattern is needed so the lock screen has something to check against.
        SharePerfUtils.putString(app, TestSupport.PHONE, Utilss.getSHA256("[0, 1, 2, 5]"));
        // Sets the lock start 5,430,000 ms (90 min 30 s) in the past; the message then reads one
        // hour thirty minutes left.
        SharePerfUtils.putLong(app, "LOCK_TIME", System.currentTimeMillis() - (90 * 60 + 30) * 1000L);
        Activity lock = Robolectric.buildActivity(LockActivity.class).setup().get();
        // The right pattern is still refused while the lock lasts, and the remaining time is
        // shown.
        draw(lock, 0, 1, 2, 5);
        assertTrue(shown("手势密码错误5次，锁定1小时30分"));
    }
}
