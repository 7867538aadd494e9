// Stand-in for the server side of real-name and face verification: it starts face checks (AliFace for the signed-in
// user, AliFaceIDCard for a name and ID number, AliFaceNoUser for the holder of an account that is not signed in)
// by issuing a certify id, and decides each check's verdict from the identity the id was issued for: the face matches
// when the ID number is a known person's (the seed's "persons", then the users) under that name. Real-name
// authentication (Shimin) takes a passed certify id and marks the user verified; the yearly pension eligibility
// certification (待遇资格认证) reads the state (Refaceinfo), names the person to certify (RefaceSign) and records
// the result for the year (RefaceSave).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Calendar;

final class VerifyOps {
    private final Store st;

    private VerifyOps(Store st) {
        this.st = st;
    }

    static void register(FlatOps f, Store st) {
        VerifyOps v = new VerifyOps(st);
        f.put("AliFace", v::aliFace);
        f.put("AliFaceIDCard", v::aliFaceIdCard);
        f.put("AliFaceNoUser", v::aliFaceNoUser);
        f.put("Shimin", v::shimin);
        f.put("Refaceinfo", v::refaceInfo);
        f.put("RefaceSign", v::refaceSign);
        f.put("RefaceSave", v::refaceSave);
    }

    // ---- identities and certify ids (also used by AccountOps) ----

    /** The person an ID number belongs to (name, cert_no, pension), or null. */
    static JsonObject person(Store st, String certNo) {
        JsonObject p = st.seed.has("persons") ? Store.find(st.seed.getAsJsonArray("persons"), "cert_no", certNo) : null;
        if (p == null) {
            JsonObject u = Store.find(st.users, "cert_no", certNo);
            if (u != null && !Store.str(u, "name").isEmpty()) {
                p = new JsonObject();
                p.addProperty("name", Store.str(u, "name"));
                p.addProperty("cert_no", certNo);
            }
        }
        return p;
    }

    private static JsonObject certs(Store st) {
        if (!st.seed.has("face_certs")) {
            st.seed.add("face_certs", new JsonObject());
        }
        return st.seed.getAsJsonObject("face_certs");
    }

    /** Issues a certify id for a face check of the person named, for the user and purpose; the verdict is kept with it. */
    static String issue(Store st, String user, String name, String certNo, String purpose) {
        JsonObject p = person(st, certNo);
        JsonObject c = new JsonObject();
        c.addProperty("user", user);
        c.addProperty("name", name);
        c.addProperty("cert_no", certNo);
        c.addProperty("purpose", purpose);
        c.addProperty("pass", p != null && name.equals(Store.str(p, "name")));
        c.addProperty("used", false);
        String id = "FC" + st.randomHex(12);
        certs(st).add(id, c);
        System.out.println("[stub-server] face check " + id + " for " + certNo + " (" + purpose + ")");
        return id;
    }

    /** The unused certify id record issued to the user for the purpose (any unused one when id is null), now used; or null. */
    static JsonObject take(Store st, String id, String user, String purpose) {
        for (java.util.Map.Entry<String, JsonElement> e : certs(st).entrySet()) {
            JsonObject c = e.getValue().getAsJsonObject();
            if ((id == null || id.equals(e.getKey())) && user.equals(Store.str(c, "user"))
                    && purpose.equals(Store.str(c, "purpose")) && !c.get("used").getAsBoolean()) {
                c.addProperty("used", true);
                return c;
            }
        }
        return null;
    }

    private static JsonObject reply(String id) {
        JsonObject o = FlatOps.ok();
        o.addProperty("certify_id", id);
        o.addProperty("certify_url", FlatOps.H + "/face/" + id);
        return o;
    }

    private JsonObject me(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    // ---- face checks ----

    private JsonObject aliFace(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        if (Store.str(u, "cert_no").isEmpty()) {
            throw new FlatOps.Fail("100040", "请先完成实名认证");
        }
        return reply(issue(st, c.user, Store.str(u, "name"), Store.str(u, "cert_no"), "self"));
    }

    private JsonObject aliFaceIdCard(FlatOps.Call c) throws FlatOps.Fail {
        me(c);
        String certNo = c.dec("cert_no").trim().toUpperCase();
        String name = c.s("cert_name").trim();
        if (!certNo.matches("\\d{17}[\\dX]")) {
            throw new FlatOps.Fail("100041", "身份证号码格式不正确");
        }
        if (name.isEmpty()) {
            throw new FlatOps.Fail("100042", "请输入姓名");
        }
        return reply(issue(st, c.user, name, certNo, "id_card"));
    }

    private JsonObject aliFaceNoUser(FlatOps.Call c) throws FlatOps.Fail {
        // the forgot-password screen sends the phone checked just before, the security check the login name
        JsonObject u = st.userByLoginNo(c.dec("login_no").trim());
        if (u == null) {
            u = st.user(c.dec("login_no").trim());
        }
        if (u == null) {
            throw new FlatOps.Fail("100002", "该账号未注册");
        }
        if (Store.str(u, "cert_no").isEmpty()) {
            throw new FlatOps.Fail("100043", "该账号无实名信息，请使用短信验证");
        }
        return reply(issue(st, Store.str(u, "login_name"), Store.str(u, "name"), Store.str(u, "cert_no"), "no_user"));
    }

    // ---- real-name authentication ----

    private JsonObject shimin(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String certNo = c.dec("cert_no").trim().toUpperCase();
        String name = c.s("cert_name").trim();
        JsonObject f = take(st, c.s("certify_id"), c.user, "id_card");
        if (f == null || !certNo.equals(Store.str(f, "cert_no")) || !name.equals(Store.str(f, "name"))) {
            throw new FlatOps.Fail("100044", "人脸认证信息无效，请重新认证");
        }
        if (!f.get("pass").getAsBoolean()) {
            throw new FlatOps.Fail("100045", "姓名与身份证号码不匹配，实名认证失败");
        }
        JsonObject other = Store.find(st.users, "cert_no", certNo);
        if (other != null && other != u) {
            throw new FlatOps.Fail("100046", "该身份证已被其他账号实名认证");
        }
        u.addProperty("name", name);
        u.addProperty("cert_type", "1");
        u.addProperty("cert_no", certNo);
        u.addProperty("sex", (certNo.charAt(16) - '0') % 2 == 1 ? "1" : "2");
        u.addProperty("birthday", certNo.substring(6, 14));
        u.addProperty("verify", "1");
        JsonObject card = Store.find(st.cards, "cert_no", certNo);
        if (Store.str(u, "card_no").isEmpty() && card != null) {
            u.addProperty("card_no", Store.str(card, "card_no"));
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("flag", "1");
        o.addProperty("login_name", c.user);
        o.addProperty("name", name);
        o.addProperty("show_msg", "实名认证成功");
        return o;
    }

    // ---- pension eligibility certification ----

    private JsonObject certified(String certNo) {
        if (!st.seed.has("pension_certs")) {
            st.seed.add("pension_certs", new JsonObject());
        }
        JsonObject all = st.seed.getAsJsonObject("pension_certs");
        return all.has(certNo) ? all.getAsJsonObject(certNo) : null;
    }

    private static String year() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** flag 1: to certify this year; 2: no pension to certify; 3: certified this year; 4: no real name yet. */
    private JsonObject refaceInfo(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonObject o = FlatOps.ok();
        o.addProperty("user_name", Store.str(u, "name"));
        o.addProperty("cert_no", Store.str(u, "cert_no"));
        JsonObject p = person(st, Store.str(u, "cert_no"));
        JsonObject done = certified(Store.str(u, "cert_no"));
        if (!"1".equals(Store.str(u, "verify")) || p == null) {
            o.addProperty("flag", "4");
            o.addProperty("show_msg", "请先完成实名认证");
        } else if (!"1".equals(Store.str(p, "pension"))) {
            o.addProperty("flag", "2");
            o.addProperty("show_msg", "您不是待遇领取人员，无需进行资格认证");
        } else if (done != null && year().equals(Store.str(done, "year"))) {
            o.addProperty("flag", "3");
            o.addProperty("show_msg", "已认证");
        } else {
            o.addProperty("flag", "1");
            o.addProperty("show_msg", year() + "年度待遇资格未认证");
        }
        return o;
    }

    private JsonObject refaceSign(FlatOps.Call c) throws FlatOps.Fail {
        me(c);
        String certNo = c.dec("cert_no").trim().toUpperCase();
        JsonObject p = person(st, certNo);
        if (p == null || !Store.str(p, "name").equals(c.s("user_name").trim())) {
            return refused("100047", "姓名与身份证号码不匹配");
        }
        if (!"1".equals(Store.str(p, "pension"))) {
            return refused("100048", "该人员不是待遇领取人员，无需认证");
        }
        JsonObject done = certified(certNo);
        if (done != null && year().equals(Store.str(done, "year"))) {
            return refused("100049", "该人员" + year() + "年度已完成待遇资格认证");
        }
        if (!st.seed.has("face_ids")) {
            st.seed.add("face_ids", new JsonObject());
        }
        String faceId = st.randomDigits(16);
        JsonObject f = new JsonObject();
        f.addProperty("user", c.user);
        f.addProperty("cert_no", certNo);
        f.addProperty("relation", c.s("user_relation"));
        st.seed.getAsJsonObject("face_ids").add(faceId, f);
        JsonObject o = FlatOps.ok();
        o.addProperty("face_id", faceId);
        o.addProperty("name", Store.str(p, "name"));
        o.addProperty("cert_no", certNo);
        o.addProperty("sign", st.randomHex(16));
        return o;
    }

    /** A refusal, which the pension screens read from err_info. */
    private static JsonObject refused(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", code);
        o.addProperty("msg", msg);
        o.addProperty("err_info", msg);
        return o;
    }

    private JsonObject refaceSave(FlatOps.Call c) throws FlatOps.Fail {
        me(c);
        JsonObject ids = st.seed.has("face_ids") ? st.seed.getAsJsonObject("face_ids") : new JsonObject();
        JsonObject f = ids.has(c.s("face_id")) ? ids.getAsJsonObject(c.s("face_id")) : null;
        if (f == null || !c.user.equals(Store.str(f, "user"))) {
            throw new FlatOps.Fail("100050", "认证信息已失效，请重新认证");
        }
        String certNo = Store.str(f, "cert_no");
        JsonObject check = null;
        for (String purpose : new String[]{"self", "id_card"}) {
            if (check == null) {
                check = take(st, c.s("face_token"), c.user, purpose);
            }
        }
        if (!"0".equals(c.s("face_flag")) || check == null || !certNo.equals(Store.str(check, "cert_no"))
                || !check.get("pass").getAsBoolean()) {
            throw new FlatOps.Fail("100051", "认证失败");
        }
        ids.remove(c.s("face_id"));
        JsonObject done = new JsonObject();
        done.addProperty("year", year());
        done.addProperty("by", c.user);
        done.addProperty("relation", Store.str(f, "relation"));
        certified(certNo);
        st.seed.getAsJsonObject("pension_certs").add(certNo, done);
        JsonObject o = FlatOps.ok();
        o.addProperty("flag", "3");
        o.addProperty("show_msg", "认证成功");
        return o;
    }
}
