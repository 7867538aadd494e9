// Stand-in for the server side of sign-in beyond what FlatOps holds: password login with a 浙江政务服务网 (gov-net)
// account (Login, login_type 2: a linked account signs in as its citizen-card user, an account not yet linked gets
// 100016 and a ticket for the gov-net single sign-on page), the login password change (UpPassword: old password
// checked, new one kept) and the carrier one-tap login (operator_Login), which here has no carrier to vouch for
// the access token and so refuses it.
package stubserver;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

final class SignInOps {
    /** Gov-net accounts: account -> {password, login_name of the linked citizen-card user or "" when not linked}. */
    private static final String[][] GOV_ACCOUNTS = {
            {"zhangsan_zw", "Zw@123456", "13800000001"},
            {"wangwu_zw", "Zw@654321", ""},
    };

    private final Store st;
    private final Keys keys;
    private final FlatOps.Op passwordLogin;
    private final Map<String, String[]> gov = new HashMap<>();

    private SignInOps(Store st, Keys keys, FlatOps.Op passwordLogin) {
        this.st = st;
        this.keys = keys;
        this.passwordLogin = passwordLogin;
        for (String[] a : GOV_ACCOUNTS) {
            gov.put(a[0], a);
        }
    }

    static void register(FlatOps f, Store st, Keys keys) {
        SignInOps s = new SignInOps(st, keys, f.get("Login"));
        f.put("Login", s::login);
        f.put("UpPassword", s::upPassword);
        f.put("operator_Login", s::operatorLogin);
    }

    private JsonObject login(FlatOps.Call c) throws Exception {
        if (!"2".equals(c.s("login_type"))) {
            return passwordLogin.run(c);
        }
        String account = c.dec("login_no").trim();
        String[] a = gov.get(account);
        if (a == null || !a[1].equals(keys.password(c.s("pwd")))) {
            throw new FlatOps.Fail("100004", "政务网账号或密码错误");
        }
        JsonObject u = st.user(a[2]);
        if (u == null) {
            JsonObject o = new JsonObject();
            o.addProperty("result", "100016");
            o.addProperty("msg", "该政务网账号尚未关联市民卡用户，请先在政务服务网完成授权");
            o.addProperty("st", st.randomHex(16));
            return o;
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "登录成功");
        o.addProperty("login_name", Store.str(u, "login_name"));
        o.addProperty("ses_id", st.newSession(Store.str(u, "login_name")));
        o.addProperty("need_face", "0");
        return o;
    }

    private JsonObject upPassword(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        JsonObject u = st.user(c.user);
        String old = keys.password(c.s("pwd"));
        String now = keys.password(c.s("newpwd"));
        if (!Store.str(u, "password").equals(old)) {
            throw new FlatOps.Fail("100005", "原密码错误");
        }
        if (now == null || now.length() < 8) {
            throw new FlatOps.Fail("100006", "新密码格式不正确");
        }
        if (now.equals(old)) {
            throw new FlatOps.Fail("100007", "新密码不能与原密码相同");
        }
        u.addProperty("password", now);
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "密码修改成功");
        return o;
    }

    private JsonObject operatorLogin(FlatOps.Call c) throws FlatOps.Fail {
        throw new FlatOps.Fail("100001", "本机号码校验失败，请使用其他方式登录");
    }
}
