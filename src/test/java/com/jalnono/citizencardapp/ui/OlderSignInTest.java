/*
 * Covers both sign-in screens, password and SMS code, each first refused with a wrong value and
 * then accepted. Success is read from AppContext: its logged-in flag, a token, and the signed-in
 * user's name or phone. On success the login screen finishes.
 */
package com.jalnono.citizencardapp.ui;

import com.jalnono.citizencardapp.AppContext;
import com.jalnono.citizencardapp.R;
import com.jalnono.citizencardapp.TestSupport;
import com.jalnono.citizencardapp.ui.activity.AppLoginActivity_;
import com.jalnono.citizencardapp.ui.activity.SmkLoginActivity_;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

import static com.jalnono.citizencardapp.ui.OlderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OlderSignInTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void passwordSignInKeepsTheTokenAndAWrongPasswordIsRefused() throws Exception {
        AppLoginActivity_ login = start(AppLoginActivity_.class);
        type(login, R.id.et_username, PHONE);
        type(login, R.id.et_password, "wrong123");
        click(login, R.id.btn_login);
        awaitToast("用户名或密码错误");
        // A refused password leaves AppContext signed out; the same screen is reused for the
        // retry.
        assertFalse(AppContext.getInstance().isLoggedIn());

        type(login, R.id.et_password, "abc12345");
        click(login, R.id.btn_login);
        await("sign-in", () -> AppContext.getInstance().isLoggedIn());
        // A token is kept after the password sign-in, which later authenticated calls rely on.
        assertNotNull(AppContext.getInstance().getToken());
        assertEquals("张三", AppContext.getInstance().getAppUser().getName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void smsSignInRefusesAWrongCodeThenSignsIn() throws Exception {
        SmkLoginActivity_ login = start(SmkLoginActivity_.class);
        type(login, R.id.smk_id_no, ID_NO);
        type(login, R.id.smk_phone, PHONE);
        click(login, R.id.smk_send_sms);
        await("SMS sent", () -> !login.findViewById(R.id.smk_send_sms).isEnabled());
        assertEquals("验证码发送成功", toast());
        // The code is read only after the send button disabled and the success toast showed, so
        // lastSms holds the code for this send.
        String code = StubServer.lastSms(PHONE);

        // The wrong code is built from the real one (111111 if the sent code is 000000, else
        // 000000), so it can never equal it.
        type(login, R.id.smk_sms_code, code.equals("000000") ? "111111" : "000000");
        // The password is the same on both tries, so the refusal comes from the code alone.
        type(login, R.id.smk_password, "123456");
        click(login, R.id.smk_login_button);
        awaitToast("短信验证码错误,请核对");
        assertFalse(AppContext.getInstance().isLoggedIn());

        type(login, R.id.smk_sms_code, code);
        type(login, R.id.smk_password, "123456");
        click(login, R.id.smk_login_button);
        await("sign-in", () -> AppContext.getInstance().isLoggedIn());
        assertEquals(PHONE, AppContext.getInstance().getAppUser().getPhone());
        assertNotNull(AppContext.getInstance().getToken());
        // The screen finishes only on a successful sign-in, not on the refusal before it.
        assertTrue(login.isFinishing());
    }
}
