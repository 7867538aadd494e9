/*
 * Checks that real-name verification gates a menu entry, then covers pension certification for
 * oneself and for another person, and the face-check helper's callback. Each test signs in through
 * TestSupport and builds its screen with Robolectric. The helpers find views by exact text in the
 * view tree, wait for dialogs or toasts, and skip started intents that name no component.
 * dialogShows stores the matched dialog in the static shownDialog and tapDialog clicks inside it,
 * so tapDialog must follow a dialogShows that returned true.
 */
package com.jalnono.citizencardapp.verify;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalnono.citizencardapp.MainActivity;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.OtherRefActivity;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.RefacerecActivity;
import com.jalnono.citizencardapp.function.refacerecognition.ref_activity.SmActivity;
import com.jalnono.citizencardapp.utils.SharePerfUtils;
import com.jalnono.citizencardapp.utils.alifaceauth.AliFaceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name and face verification: the face check's verdict is the stand-in server's. */
@RunWith(RobolectricTestRunner.class)
public class VerifyTest {
    /**
     * The account used by the pension tests; pensionScreen signs it in with its password.
     */
    private static final String PENSIONER = "13800000003";
    private Context app;

    @Before
    public void setUp() {
        app = TestSupport.app();
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static View withText(View view, String text) {
        // The whole text must match exactly; the first hit in depth-first order is returned, or
        // null if there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the cell of the "more" tab's menu entry with this name. */
    private static void tapMenu(Activity main, String name) {
        // A one-element array lets the lambda hand out the found view. Each poll idles the main
        // looper 50 ms so the menu can fill in between checks.
        View[] item = new View[1];
        assertTrue(TestSupport.await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return (item[0] = withText(main.getWindow().getDecorView(), name)) != null;
        }));
        // The matched text sits inside the entry's cell; the tap goes to the layout_tab view found
        // from that text's parent.
        TestSupport.click(((View) item[0].getParent()).findViewById(R.id.layout_tab));
    }

    /**
     * Written by dialogShows and read by tapDialog; it keeps the previous dialog if the last
     * dialogShows found none.
     */
    private static Dialog shownDialog;

    /** Waits for a dialog showing this text (the home's own popup may show too); tapDialog then taps in it. */
    private static boolean dialogShows(String text) {
        return TestSupport.await(() -> {
            // All dialogs shown so far are searched, not only the latest, and only those still
            // showing count.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) {
                    shownDialog = d;
                    return true;
                }
            }
            return false;
        });
    }

    /** Waits for a toast with this text among those shown (a later one, e.g. the app's "went to background", may follow it). */
    private static boolean shown(String text) {
        // showedToast looks through every toast shown so far, so the match holds even if a later
        // toast has replaced it.
        return TestSupport.await(() -> ShadowToast.showedToast(text));
    }

    /** The next screen started, past intents that name none (e.g. the system's). */
    private static String nextScreen(Activity from) {
        Intent next;
        do {
            // Started intents are taken in order, and those with no component are skipped; the
            // result is null once none are left.
            next = TestSupport.next(from);
        } while (next != null && next.getComponent() == null);
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void tapDialog(int id) {
        TestSupport.click(shownDialog.findViewById(id));
    }

    @Test
    public void realNameThenTheGatedServiceOpens() throws Exception {
        TestSupport.signIn(TestSupport.PHONE2, TestSupport.PASSWORD2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Child 1 of the radio group is the second tab, which holds the menu searched below.
        TestSupport.click(((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(1));
        tapMenu(main, "待遇资格认证");
        assertTrue(dialogShows("您的账号还未实名认证"));
        tapDialog(R.id.tv_dialog_submit);
        // Confirming the dialog starts the real-name screen, which is built from the intent the
        // main screen started.
        Activity sm = TestSupport.start(TestSupport.next(main));
        assertTrue(sm instanceof SmActivity);

        TestSupport.click(sm.findViewById(R.id.btn_yanzheng));
        // Empty fields are refused on the screen itself, before any request.
        assertTrue(shown("请输入完整的身份证号或者姓名"));
        type(sm, R.id.etxt_name, "李三");
        type(sm, R.id.etxt_certerNo, "330302198505052345");
        TestSupport.click(sm.findViewById(R.id.btn_yanzheng));
        // A name that does not fit the ID number is refused; only the name is changed for the
        // retry.
        assertTrue(shown("姓名与身份证号码不匹配，实名认证失败"));
        type(sm, R.id.etxt_name, "李四");
        TestSupport.click(sm.findViewById(R.id.btn_yanzheng));
        assertTrue(shown("实名认证成功"));
        // After success the screen goes back to MainActivity, and verify becomes "1" in the saved
        // user details.
        assertEquals(MainActivity.class.getName(), nextScreen(sm));
        assertEquals("1", SharePerfUtils.getUserDetailBean(app).verify);

        tapMenu(main, "待遇资格认证");
        // With verify set, the same menu entry opens the certification screen instead of the
        // dialog.
        assertEquals(RefacerecActivity.class.getName(), nextScreen(main));
    }

    private RefacerecActivity pensionScreen() {
        TestSupport.signIn(PENSIONER, "wwu12345");
        return Robolectric.buildActivity(RefacerecActivity.class).setup().get();
    }

    @Test
    public void pensionCertificationForOneselfIsRecordedForTheYear() {
        RefacerecActivity screen = pensionScreen();
        // The button is enabled only once the screen's state has loaded, so the tap waits for it.
        assertTrue(TestSupport.await(() -> screen.findViewById(R.id.btn_myself).isEnabled()));
        TestSupport.click(screen.findViewById(R.id.btn_myself));
        assertTrue(dialogShows("温馨提示"));
        // The tip dialog's cancel button is what leads on to the success dialog here.
        tapDialog(R.id.tv_dialog_cancel);
        assertTrue(dialogShows("认证成功,无需到社保窗口或社区认证！"));

        // A new screen reads the state again: the certified text and a disabled button show the
        // result was recorded for the year.
        RefacerecActivity again = Robolectric.buildActivity(RefacerecActivity.class).setup().get();
        TextView state = again.findViewById(R.id.txt_my);
        assertTrue(TestSupport.await(() -> "已认证".equals(state.getText().toString())));
        assertTrue(!again.findViewById(R.id.btn_myself).isEnabled());
    }

    @Test
    public void pensionCertificationForAnother() throws Exception {
        RefacerecActivity screen = pensionScreen();
        TestSupport.click(screen.findViewById(R.id.btn_other));
        Intent forOther = TestSupport.next(screen);
        OtherRefActivity other = (OtherRefActivity) TestSupport.start(forOther);
        TestSupport.click(other.findViewById(R.id.btn_yanzheng));
        assertTrue(shown("请输入或选择完整信息"));

        TestSupport.click(other.findViewById(R.id.line_chooserelation));
        // The relation picker shows as the latest dialog; its confirm button accepts the relation
        // that is preselected.
        assertTrue(TestSupport.await(() -> ShadowDialog.getLatestDialog() != null
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定") != null));
        TestSupport.click(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        type(other, R.id.etxt_name, "赵七");
        type(other, R.id.etxt_certerNo, "330302195203034567");
        TestSupport.click(other.findViewById(R.id.btn_yanzheng));
        // A mismatched name and ID are refused on submit; only the name is then corrected.
        assertTrue(shown("姓名与身份证号码不匹配"));

        type(other, R.id.etxt_name, "赵六");
        TestSupport.click(other.findViewById(R.id.btn_yanzheng));
        assertTrue(dialogShows("温馨提示"));
        tapDialog(R.id.tv_dialog_cancel);
        assertTrue(TestSupport.await(other::isFinishing));
        // The screen finishes with result code 4, and receiveResult hands that result to the
        // certification screen, which then shows the person's ID number.
        assertEquals(4, shadowOf(other).getResultCode());
        shadowOf(screen).receiveResult(forOther, 4, shadowOf(other).getResultIntent());
        assertTrue(dialogShows("330302195203034567"));

        // The same person is refused a second time within the year, so the expected message is
        // built from Calendar's current year.
        TestSupport.click(other.findViewById(R.id.btn_yanzheng));
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertTrue(shown("该人员" + year + "年度已完成待遇资格认证"));
    }

    @Test
    public void faceCheckHelperReportsTheVerdictToItsCaller() {
        TestSupport.signIn();
        Activity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] result = new String[1];
        // The callback's code and message are joined into result[0], and its first non-null value
        // ends the wait; code 0 comes with the success message.
        new AliFaceUtils(screen, (code, msg) -> result[0] = code + " " + msg).AliFace();
        assertTrue(TestSupport.await(() -> result[0] != null));
        assertEquals("0 人脸识别成功", result[0]);
    }
}
