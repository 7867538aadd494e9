// Stand-in for the server side of password recovery and the account's lifecycle: the picture code of the
// forgot-password screen (TxCodeC017, its code written to the log as an SMS to "captcha"), the account check behind
// it (ResetPass), the recovery SMS and its check with the holder's ID number (Sms_backpsw, Sms_localcode_judge) and
// the new login password (Reset, after that check or a face check of the holder); the 6-digit trade password reset
// by SMS and face (ResetPwdCode, ResetPwdYzCode, ResetPwdSave; kept as the user's "pay_pwd"); account cancellation
// by SMS (UserloginCode, UserLogoutYzCode: the user is removed) and the change of the registered phone (Resetphone,
// with the code sent to the new phone).
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class AccountOps {
    private final Store st;
    private final Keys keys;
    /** picture-code action_no -> code */
    private final Map<String, String> captchas = new HashMap<>();
    /** action_no of a passed recovery check -> login_name */
    private final Map<String, String> recovered = new HashMap<>();
    /** action_no of an SMS sent for the signed-in user's own phone -> login_name */
    private final Map<String, String> sent = new HashMap<>();

    private AccountOps(Store st, Keys keys) {
        this.st = st;
        this.keys = keys;
    }

    static void register(FlatOps f, Store st, Keys keys) {
        AccountOps a = new AccountOps(st, keys);
        f.put("TxCodeC017", a::captcha);
        f.put("ResetPass", a::resetPass);
        f.put("Sms_backpsw", a::recoverySms);
        f.put("Sms_localcode_judge", a::recoveryJudge);
        f.put("Reset", a::reset);
        f.put("ResetPwdCode", a::ownSms);
        f.put("ResetPwdYzCode", a::payPwdJudge);
        f.put("ResetPwdSave", a::payPwdSave);
        f.put("UserloginCode", a::ownSms);
        f.put("UserLogoutYzCode", a::cancel);
        f.put("Resetphone", a::changePhone);
    }

    private JsonObject me(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    // ---- forgot login password ----

    private JsonObject captcha(FlatOps.Call c) {
        st.sendSms("captcha");
        String action = st.randomDigits(12);
        captchas.put(action, st.lastSms("captcha"));
        JsonObject o = FlatOps.ok();
        o.addProperty("ver_code", captchas.get(action));
        o.addProperty("action_no", action);
        return o;
    }

    private JsonObject resetPass(FlatOps.Call c) throws FlatOps.Fail {
        if ("1".equals(c.s("need_ver"))) {
            String code = captchas.remove(c.s("action_no"));
            if (code == null || !code.equalsIgnoreCase(c.s("ver_code").trim())) {
                throw new FlatOps.Fail("100060", "图形验证码错误");
            }
        }
        JsonObject u = st.userByLoginNo(c.dec("login_no").trim());
        if (u == null) {
            throw new FlatOps.Fail("100002", "该账号未注册");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("login_name", Store.str(u, "login_name"));
        o.addProperty("mobile", Store.str(u, "phone"));
        o.addProperty("is_verify", "1".equals(Store.str(u, "verify")) ? "1" : "0");
        return o;
    }

    private JsonObject holder(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = st.user(c.s("login_name"));
        if (u == null) {
            throw new FlatOps.Fail("100002", "该账号未注册");
        }
        return u;
    }

    private JsonObject recoverySms(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "验证码已发送");
        o.addProperty("action_no", st.sendSms(Store.str(holder(c), "phone")));
        return o;
    }

    private JsonObject recoveryJudge(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = holder(c);
        if (!c.s("cert_no").isEmpty() && !c.dec("cert_no").trim().equalsIgnoreCase(Store.str(u, "cert_no"))) {
            throw new FlatOps.Fail("100061", "身份证号码不正确");
        }
        if (!st.checkSms(Store.str(u, "phone"), c.s("auth_code").trim())) {
            throw new FlatOps.Fail("100011", "短信验证码错误");
        }
        String action = st.randomDigits(12);
        recovered.put(action, Store.str(u, "login_name"));
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "验证通过");
        o.addProperty("action_no", action);
        o.addProperty("login_name", Store.str(u, "login_name"));
        o.addProperty("mobile", Store.str(u, "phone"));
        o.addProperty("is_verify", Store.str(u, "verify"));
        return o;
    }

    /** ver_flag 0: after the SMS check (action_no); 1: after a face check of the holder. */
    private JsonObject reset(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = holder(c);
        String who = Store.str(u, "login_name");
        boolean checked = "1".equals(c.s("ver_flag"))
                ? VerifyOps.take(st, null, who, "no_user") != null
                : who.equals(recovered.get(c.s("action_no")));
        if (!checked) {
            throw new FlatOps.Fail("100062", "请先完成身份校验");
        }
        String pwd = keys.password(c.s("newpwd"));
        if (pwd == null || pwd.length() < 8 || pwd.length() > 16) {
            throw new FlatOps.Fail("100006", "新密码格式不正确");
        }
        recovered.remove(c.s("action_no"));
        u.addProperty("password", pwd);
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "密码重置成功，请重新登录");
        return o;
    }

    // ---- SMS to the signed-in user's phone: trade password reset, account cancellation ----

    private JsonObject ownSms(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String action = st.sendSms(Store.str(u, "phone"));
        sent.put(action, c.user);
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "验证码已发送");
        o.addProperty("action_no", action);
        return o;
    }

    private void checkOwnSms(FlatOps.Call c, JsonObject u) throws FlatOps.Fail {
        if (!c.user.equals(sent.get(c.s("action_no"))) || !st.checkSms(Store.str(u, "phone"), c.s("sms_code").trim())) {
            throw new FlatOps.Fail("100011", "短信验证码错误");
        }
        sent.remove(c.s("action_no"));
    }

    private JsonObject payPwdJudge(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        checkOwnSms(c, u);
        if (Store.str(u, "cert_no").isEmpty()) {
            throw new FlatOps.Fail("100040", "请先完成实名认证");
        }
        JsonObject o = FlatOps.ok();
        String id = VerifyOps.issue(st, c.user, Store.str(u, "name"), Store.str(u, "cert_no"), "pay_pwd");
        o.addProperty("certify_id", id);
        o.addProperty("certify_url", FlatOps.H + "/face/" + id);
        return o;
    }

    private JsonObject payPwdSave(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String pwd = keys.password(c.s("pwd"));
        if (pwd == null || !pwd.matches("\\d{6}") || !pwd.equals(keys.password(c.s("re_pwd")))) {
            throw new FlatOps.Fail("100063", "请输入6位纯数字账户密码");
        }
        JsonObject f = VerifyOps.take(st, c.s("certify_id"), c.user, "pay_pwd");
        if (f == null || !f.get("pass").getAsBoolean()) {
            throw new FlatOps.Fail("100044", "人脸认证信息无效，请重新认证");
        }
        u.addProperty("pay_pwd", pwd);
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "交易密码重置成功");
        return o;
    }

    private JsonObject cancel(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        if (!c.dec("mobile").trim().equals(Store.str(u, "phone"))) {
            throw new FlatOps.Fail("100064", "手机号与账户不符");
        }
        checkOwnSms(c, u);
        st.users.remove(u);
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "注销成功");
        return o;
    }

    // ---- registered phone ----

    private JsonObject changePhone(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String phone = c.dec("mobile").trim();
        if (!phone.matches("1\\d{10}")) {
            throw new FlatOps.Fail("100010", "手机号格式不正确");
        }
        if (phone.equals(Store.str(u, "phone"))) {
            throw new FlatOps.Fail("100065", "新手机号与原手机号相同");
        }
        if (Store.find(st.users, "phone", phone) != null) {
            throw new FlatOps.Fail("100003", "该手机号已注册");
        }
        if (!st.checkSms(phone, c.s("auth_code").trim())) {
            throw new FlatOps.Fail("100011", "短信验证码错误");
        }
        u.addProperty("phone", phone);
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "手机号修改成功");
        return o;
    }
}
