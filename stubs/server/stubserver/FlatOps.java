// Stand-in for the citizen-card server's current ("responsably") protocol: POST base + op path with a flat JSON
// body (login_name + ses_id for signed-in calls, sign_key carrying the 3DES field key); the reply is flat JSON with
// result "0" ok, "999996" session expired, or another code with msg.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FlatOps {
    static final String H = "http://app.example:8066";

    interface Op {
        JsonObject run(Call c) throws Exception;
    }

    /** One request: its body, the decrypted field key, and the signed-in user once checked. */
    static final class Call {
        final JsonObject req;
        final String key;
        String user;

        Call(JsonObject req, String key) {
            this.req = req;
            this.key = key;
        }

        String s(String k) {
            return Store.str(req, k);
        }

        /** A field the app sends through PswUntils.en3des. */
        String dec(String k) {
            return Keys.de3des(s(k), key);
        }
    }

    /** A reply other than "0". */
    static final class Fail extends Exception {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final Store st;
    private final Keys keys;
    private final Map<String, Op> ops = new HashMap<>();

    FlatOps(Store st, Keys keys) {
        this.st = st;
        this.keys = keys;
        ops.put("GetBanner", this::getBanner);
        ops.put("Main_Zq_fun", this::mainZq);
        ops.put("Main_fun", this::mainFun);
        ops.put("More_fun", this::moreFun);
        ops.put("GetMessage", this::getMessage);
        ops.put("GetMessageinfo", this::getMessageInfo);
        ops.put("MessinfoNum", this::messInfoNum);
        ops.put("ReadMessage", c -> {
            JsonObject o = ok();
            o.addProperty("msg_num", String.valueOf(messInfoNum(c).get("unread_num").getAsInt()));
            return o;
        });
        ops.put("Download", this::download);
        ops.put("DownloadCount", c -> ok());
        ops.put("Login", this::login);
        ops.put("Sms_login", this::smsSend);
        ops.put("Get_sms_code", this::smsSend);
        ops.put("Sms_login2", this::smsLogin);
        ops.put("Sms_code_judge", this::smsJudge);
        ops.put("Register", this::register);
        ops.put("User_detail_message", this::userDetail);
        ops.put("Get_Token_URL", this::tokenUrl);
        SettingsOps.register(this, st);
        MessageOps.register(this, st);
        NfcOps.register(this, st);
        SignInOps.register(this, st, keys);
        AccountOps.register(this, st, keys);
        VerifyOps.register(this, st);
        WebOps.register(this, st);
        SocialOps.register(this, st, keys);
        RechargeOps.register(this, st);
        WithdrawOps.register(this, st);
        CodeOps.register(this, st, keys);
        ScanPayOps.register(this, st, keys);
        TradeOps.register(this, st);
        MedicalOps.register(this, st);
        CardOpenOps.register(this, st, keys);
        BusOps.register(this, st, keys);
        DiscountOps.register(this, st);
    }

    /** Extension point for later areas: add or replace an op. */
    void put(String name, Op op) {
        ops.put(name, op);
    }

    /** The op registered under the name (for an area that extends it), or null. */
    Op get(String name) {
        return ops.get(name);
    }

    JsonObject handle(String op, JsonObject req) {
        Call c = new Call(req, keys.fieldKey(Store.str(req, "sign_key")));
        JsonObject out;
        try {
            Op h = ops.get(op);
            if (h == null) {
                throw new Fail("999999", "暂不支持该业务");
            }
            // a session the request names must be live, whatever the op
            if (!c.s("ses_id").isEmpty()) {
                c.user = st.sessionUser(c.s("ses_id"), c.s("login_name"));
                if (c.user == null) {
                    throw new Fail("999996", "登录已失效，请重新登录");
                }
            }
            synchronized (st) {
                out = h.run(c);
            }
        } catch (Fail f) {
            out = new JsonObject();
            out.addProperty("result", f.code);
            out.addProperty("msg", f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            out = new JsonObject();
            out.addProperty("result", "999999");
            out.addProperty("msg", "系统繁忙，请稍后再试");
        }
        out.addProperty("trcode", op);
        return out;
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("result", "0");
        o.addProperty("msg", "成功");
        return o;
    }

    private String needUser(Call c) throws Fail {
        if (c.user == null) {
            throw new Fail("999996", "登录已失效，请重新登录");
        }
        return c.user;
    }

    private static int intOr(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }

    // ---- home content ----

    private JsonObject getBanner(Call c) {
        String pos = c.s("pos_id");
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.banners) {
            JsonObject b = e.getAsJsonObject();
            if (pos.isEmpty() || pos.equals(Store.str(b, "pos_id"))) {
                list.add(b);
            }
        }
        list.sort((a, b) -> intOr(Store.str(a, "ord_no"), 0) - intOr(Store.str(b, "ord_no"), 0));
        JsonArray arr = new JsonArray();
        list.forEach(arr::add);
        JsonObject o = ok();
        o.add("ad_list", arr);
        return o;
    }

    private JsonObject mainZq(Call c) {
        JsonObject o = ok();
        o.addProperty("is_black", "1");
        for (Map.Entry<String, JsonElement> e : st.menus.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private JsonObject mainFun(Call c) {
        JsonObject o = ok();
        o.add("res_list", st.menus.get("ghb_list"));
        o.add("middle_list", st.menus.get("zone_list"));
        o.add("hotList", st.menus.get("top_list"));
        return o;
    }

    private JsonObject moreFun(Call c) {
        JsonObject o = ok();
        JsonArray cats = new JsonArray();
        String[][] names = {{"smk_list", "市民卡服务"}, {"social_list", "社保服务"}, {"live_list", "生活服务"}};
        int i = 1;
        for (String[] n : names) {
            JsonObject cat = new JsonObject();
            cat.addProperty("scope_value", String.valueOf(i++));
            cat.addProperty("scope_name", n[1]);
            cat.add("list", st.menus.get(n[0]));
            cats.add(cat);
        }
        o.add("res_list", cats);
        o.add("hotList", st.menus.get("top_list"));
        return o;
    }

    private JsonObject getMessage(Call c) {
        int page = Math.max(1, intOr(c.s("page_num"), 1));
        int size = Math.max(1, intOr(c.s("page_size"), 10));
        JsonArray arr = new JsonArray();
        int n = st.news.size();
        for (int i = (page - 1) * size; i < Math.min(n, page * size); i++) {
            JsonObject src = st.news.get(i).getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String k : new String[]{"info_id", "info_type", "title", "intro", "hits", "check_time"}) {
                item.addProperty(k, Store.str(src, k));
            }
            item.addProperty("img_url", H + "/img/news" + Store.str(src, "info_id") + ".png");
            item.addProperty("info_url", H + "/wzh5/info.html?id=" + Store.str(src, "info_id"));
            item.addProperty("is_url", Store.str(src, "is_url").isEmpty() ? "0" : Store.str(src, "is_url"));
            item.addProperty("rn", String.valueOf(i + 1));
            arr.add(item);
        }
        JsonObject o = ok();
        o.addProperty("total_size", String.valueOf(n));
        o.addProperty("curr_size", String.valueOf(arr.size()));
        o.add("res_list", arr);
        return o;
    }

    private JsonObject getMessageInfo(Call c) throws Fail {
        JsonObject n = Store.find(st.news, "info_id", c.s("info_id"));
        if (n == null) {
            throw new Fail("100020", "资讯不存在");
        }
        n.addProperty("hits", String.valueOf(intOr(Store.str(n, "hits"), 0) + 1));
        JsonObject o = ok();
        for (Map.Entry<String, JsonElement> e : n.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private JsonObject messInfoNum(Call c) throws Fail {
        String who = needUser(c);
        int unread = 0;
        for (JsonElement e : st.messages) {
            JsonObject m = e.getAsJsonObject();
            if (who.equals(Store.str(m, "login_name")) && !m.get("read").getAsBoolean()) {
                unread++;
            }
        }
        JsonObject o = ok();
        o.addProperty("unread_num", unread);
        return o;
    }

    private JsonObject download(Call c) throws Fail {
        if (!"123456".equals(c.s("security"))) {
            throw new Fail("999999", "参数错误");
        }
        JsonObject v = st.version;
        JsonObject o = ok();
        o.addProperty("ver_id", v.get("ver_id").getAsInt());
        o.addProperty("ver_no", Store.str(v, "ver_no"));
        o.addProperty("description", Store.str(v, "description"));
        o.addProperty("force_update", v.get("force_update").getAsInt());
        o.addProperty("file_url", H + "/download/" + Store.str(v, "file_name"));
        return o;
    }

    // ---- users, sessions, SMS ----

    private JsonObject signedIn(JsonObject u, String nonce) throws Exception {
        JsonObject o = ok();
        o.addProperty("msg", "登录成功");
        o.addProperty("login_name", Store.str(u, "login_name"));
        o.addProperty("ses_id", st.newSession(Store.str(u, "login_name")));
        o.addProperty("need_face", "0");
        if (nonce != null && !nonce.isEmpty()) {
            o.addProperty("nonce", keys.encryptNonce(nonce));
        }
        return o;
    }

    private JsonObject login(Call c) throws Exception {
        String no = c.dec("login_no");
        if (no.isEmpty() || c.s("pwd").isEmpty()) {
            throw new Fail("100001", "账号或密码不能为空");
        }
        JsonObject u = st.userByLoginNo(no);
        if (u == null) {
            throw new Fail("100002", "该账号未注册");
        }
        if (!Store.str(u, "password").equals(keys.password(c.s("pwd")))) {
            throw new Fail("100004", "账号或密码错误");
        }
        return signedIn(u, c.s("nonce"));
    }

    private JsonObject smsSend(Call c) throws Fail {
        String phone = c.dec("mobile");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("100010", "手机号格式不正确");
        }
        JsonObject o = ok();
        o.addProperty("msg", "验证码已发送");
        o.addProperty("action_no", st.sendSms(phone));
        return o;
    }

    private JsonObject smsLogin(Call c) throws Exception {
        String phone = c.dec("mobile");
        if (!st.checkSms(phone, c.s("auth_code"))) {
            throw new Fail("100011", "短信验证码错误");
        }
        JsonObject u = st.userByLoginNo(phone);
        if (u == null) {
            throw new Fail("100002", "该账号未注册");
        }
        return signedIn(u, c.s("nonce"));
    }

    private JsonObject smsJudge(Call c) throws Fail {
        String phone = c.dec("mobile");
        if (!st.checkSms(phone, c.s("auth_code"))) {
            throw new Fail("100011", "短信验证码错误");
        }
        JsonObject o = ok();
        o.addProperty("action_no", st.newAction(phone));
        return o;
    }

    private JsonObject register(Call c) throws Exception {
        String phone = st.actionPhone(c.s("action_no"));
        if (phone == null || !phone.equals(c.dec("mobile"))) {
            throw new Fail("100011", "请先获取并验证短信验证码");
        }
        if (st.userByLoginNo(phone) != null) {
            throw new Fail("100003", "该手机号已注册");
        }
        JsonObject u = new JsonObject();
        // the login name is the phone, unless a user who changed away from this phone still has it as theirs
        u.addProperty("login_name", st.user(phone) == null ? phone : phone + "_" + st.randomDigits(4));
        u.addProperty("phone", phone);
        u.addProperty("password", keys.password(c.s("pwd")));
        u.addProperty("name", "");
        u.addProperty("verify", "0");
        u.addProperty("merchant_state", "0");
        st.users.add(u);
        return signedIn(u, c.s("nonce"));
    }

    private JsonObject userDetail(Call c) throws Fail {
        JsonObject u = st.user(needUser(c));
        JsonObject o = ok();
        for (String k : new String[]{"name", "sex", "birthday", "cert_type", "cert_no", "email", "verify", "merchant_state", "card_no"}) {
            o.addProperty(k, Store.str(u, k));
        }
        o.addProperty("mobile", Store.str(u, "phone"));
        o.addProperty("mobile_login", Store.str(u, "phone"));
        o.addProperty("email_verify", Store.str(u, "email").isEmpty() ? "0" : "1");
        o.addProperty("pic_url", Store.str(u, "pic_url").isEmpty() ? H + "/img/avatar.png" : Store.str(u, "pic_url"));
        o.addProperty("msg_flag", Store.str(u, "msg_flag").isEmpty() ? "1" : Store.str(u, "msg_flag"));
        o.addProperty("pay_code_flag", "0");
        // the ride code's type in use ("00" plain, once opened) and whether it is opened ("0"; "1" not yet)
        o.addProperty("tra_bus_flag", "0".equals(Store.str(u, "bus_code_flag")) ? "00" : "");
        o.addProperty("bus_code_flag", Store.str(u, "bus_code_flag").isEmpty() ? "1" : Store.str(u, "bus_code_flag"));
        // the car-reform auto withdrawal: "0" switched on (as the apply screen reads it), "1" not yet
        o.addProperty("auto_bank_open", Store.str(u, "auto_bank_open").isEmpty() ? "1" : Store.str(u, "auto_bank_open"));
        JsonObject card = Store.find(st.cards, "card_no", Store.str(u, "card_no"));
        o.addProperty("card_balance", card == null ? "0" : Store.str(card, "balance"));
        return o;
    }

    private JsonObject tokenUrl(Call c) throws Fail {
        String who = needUser(c);
        JsonObject o = ok();
        o.addProperty("url", H + "/wzh5/menu.html?menu_id=" + c.s("menu_id") + "&token=" + st.newToken(who));
        return o;
    }
}
