/*
 * Resets the service password on the apply screen, then proves the new password works by signing
 * in by SMS with it. Each SMS code is read from StubServer only after the screen's send button has
 * gone disabled. A confirmation that does not match is submitted first, to show that the screen
 * refuses it and stays open. setUp calls TestSupport.reset before each test, so state from earlier
 * tests does not carry in.
 */
package com.jalnono.citizencardapp.ui;

import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.ui.activity.ApplyFwActivity_;
import com.jalnono.citizencardapp.ui.activity.SmkLoginActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.jalnono.citizencardapp.ui.OlderScreens.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OlderServicePasswordTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void resetServicePasswordThenSignInWithIt() throws Exception {
        ApplyFwActivity_ apply = start(ApplyFwActivity_.class);
        type(apply, R.id.input_idcard, ID_NO);
        type(apply, R.id.input_phone, PHONE);
        click(apply, R.id.idcard_sub);
        // The disabled send button is the sign that the code request went through, so lastSms is
        // read only after it.
        await("SMS sent", () -> !apply.findViewById(R.id.idcard_sub).isEnabled());

        type(apply, R.id.input_name, "张三");
        type(apply, R.id.input_smscode, StubServer.lastSms(PHONE));
        type(apply, R.id.input_newps, "246810");
        type(apply, R.id.input_promisePWD, "246811");
        click(apply, R.id.idcard_submit);
        // 246810 and 246811 differ, so the submit must be refused and the screen must not finish.
        assertFalse(apply.isFinishing());

        // Only the confirmation changes on the retry; the name, code and new password typed before
        // are kept.
        type(apply, R.id.input_promisePWD, "246810");
        click(apply, R.id.idcard_submit);
        awaitToast("重置服务密码成功");
        assertTrue(apply.isFinishing());

        // The sign-in screen needs its own code, so a second SMS is requested and lastSms is read
        // again after that send.
        SmkLoginActivity_ login = start(SmkLoginActivity_.class);
        type(login, R.id.smk_id_no, ID_NO);
        type(login, R.id.smk_phone, PHONE);
        click(login, R.id.smk_send_sms);
        await("SMS sent", () -> !login.findViewById(R.id.smk_send_sms).isEnabled());
        type(login, R.id.smk_sms_code, StubServer.lastSms(PHONE));
        type(login, R.id.smk_password, "246810");
        click(login, R.id.smk_login_button);
        await("sign-in with the new service password", () -> AppContext.getInstance().isLoggedIn());
    }
}
