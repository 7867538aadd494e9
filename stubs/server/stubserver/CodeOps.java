// Stand-in for the citizen-card server's card package and codes: the small-amount password-free pay code
// (OpenPayCode opens it with the user's 6-digit trade password, or sets a new one after a passed face check, and
// gives the user a virtual card; Refresh_code issues a new payment code each time; StopCodeService pauses it; the
// state is the user's pay_code_flag in User_detail_message: "0" open, "2" paused or not yet opened with a trade
// password, "1" no trade password yet), the citizen code (Get_shebao) and talent code (Talent_code, a QR picture)
// with their menus (C021, seed "code_menus"; talents in "talents"), the 瓯越码 sports code and its password-free
// pay switch (TyOyCode, TyNoSecretPay, TyNoSecretPayOpen, TyNoSecretPayDown), the fitness quota (SearchSport, seed
// "sports"), the work card and its scan (WorkCard issues a new "WZKX@" code and only the latest one of a card
// scans, ScanWorkCard; seed "work_cards") and the library reader card (Library_query, Library_open records it,
// Library_code; seed "library_readers"). Where no other area has them yet it also answers the e-social-security
// card state the card package reads (Check_shebao, Query_ele_card: signed holders in seed "essc_signed"), the
// signing text (SheBao) and agreement pages (GetLocalpro).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

final class CodeOps {
    private final Store st;
    private final Keys keys;
    /** work-card code -> certificate number; a card's new code replaces its old one */
    private final Map<String, String> workCodes = new HashMap<>();

    private CodeOps(Store st, Keys keys) {
        this.st = st;
        this.keys = keys;
    }

    static void register(FlatOps f, Store st, Keys keys) {
        CodeOps o = new CodeOps(st, keys);
        FlatOps.Op detail = f.get("User_detail_message");
        f.put("User_detail_message", c -> o.detail(detail, c));
        f.put("OpenPayCode", o::openPayCode);
        f.put("Refresh_code", o::refreshCode);
        f.put("StopCodeService", o::stopCode);
        f.put("C021", o::menus);
        f.put("Get_shebao", o::citizenCode);
        f.put("Talent_code", o::talentCode);
        f.put("TyOyCode", o::oyCode);
        f.put("TyNoSecretPay", o::noPwdState);
        f.put("TyNoSecretPayOpen", o::noPwdOpen);
        f.put("TyNoSecretPayDown", o::noPwdDown);
        f.put("SearchSport", o::sportQuota);
        f.put("WorkCard", o::workCard);
        f.put("ScanWorkCard", o::scanWorkCard);
        f.put("Library_query", o::libraryQuery);
        f.put("Library_open", o::libraryOpen);
        f.put("Library_code", o::libraryCode);
        ifAbsent(f, "Check_shebao", o::checkShebao);
        ifAbsent(f, "Query_ele_card", o::eleCard);
        ifAbsent(f, "SheBao", o::signText);
        ifAbsent(f, "GetLocalpro", o::agreement);
    }

    private static void ifAbsent(FlatOps f, String name, FlatOps.Op op) {
        if (f.get(name) == null) {
            f.put(name, op);
        }
    }

    private JsonObject me(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    private JsonObject verified(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        if (!"1".equals(Store.str(u, "verify")) || Store.str(u, "cert_no").isEmpty()) {
            throw new FlatOps.Fail("100040", "请先完成实名认证");
        }
        return u;
    }

    /** The seed's list under the name (empty when the seed has none). */
    private JsonArray seedList(String name) {
        return st.seed.has(name) ? st.seed.getAsJsonArray(name) : new JsonArray();
    }

    private boolean listed(String name, String value) {
        for (JsonElement e : seedList(name)) {
            if (e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private String balance(JsonObject u) {
        JsonObject card = Store.find(st.cards, "card_no", Store.str(u, "card_no"));
        return card == null ? "0" : Store.str(card, "balance");
    }

    // ---- pay code ----

    /** "0" open, "2" not open but the trade password is set (paused), "1" no trade password yet. */
    private static String payCodeFlag(JsonObject u) {
        String flag = Store.str(u, "pay_code_flag");
        if (!flag.isEmpty()) {
            return flag;
        }
        return Store.str(u, "pay_pwd").isEmpty() ? "1" : "2";
    }

    private JsonObject detail(FlatOps.Op inner, FlatOps.Call c) throws Exception {
        JsonObject o = inner.run(c);
        if (c.user != null && "0".equals(Store.str(o, "result"))) {
            o.addProperty("pay_code_flag", payCodeFlag(st.user(c.user)));
        }
        return o;
    }

    private JsonObject openPayCode(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = verified(c);
        String pwd = keys.password(c.s("pwd"));
        if (pwd == null || !pwd.matches("\\d{6}")) {
            throw new FlatOps.Fail("100005", "支付密码须为6位数字");
        }
        JsonObject face = VerifyOps.take(st, null, c.user, "self");
        if (face != null) {
            // a passed face check lets the holder set a new trade password
            if (!face.get("pass").getAsBoolean()) {
                throw new FlatOps.Fail("100051", "人脸认证失败");
            }
            u.addProperty("pay_pwd", pwd);
        } else if (Store.str(u, "pay_pwd").isEmpty()) {
            throw new FlatOps.Fail("100050", "请先完成人脸认证");
        } else if (!Store.str(u, "pay_pwd").equals(pwd)) {
            throw new FlatOps.Fail("100004", "交易密码错误");
        }
        u.addProperty("pay_code_flag", "0");
        boolean hasVirtual = false;
        for (JsonElement e : st.cards) {
            JsonObject card = e.getAsJsonObject();
            hasVirtual |= "虚拟卡".equals(Store.str(card, "card_type"))
                    && Store.str(card, "cert_no").equalsIgnoreCase(Store.str(u, "cert_no"));
        }
        if (!hasVirtual) {
            JsonObject card = new JsonObject();
            card.addProperty("card_no", "3303" + st.randomDigits(12));
            card.addProperty("cert_no", Store.str(u, "cert_no"));
            card.addProperty("name", Store.str(u, "name"));
            card.addProperty("card_type", "虚拟卡");
            card.addProperty("card_state", "正常");
            card.addProperty("balance", 0);
            st.cards.add(card);
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "开通成功");
        o.addProperty("pay_code_flag", "0");
        return o;
    }

    private JsonObject refreshCode(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = verified(c);
        if (!"0".equals(payCodeFlag(u))) {
            throw new FlatOps.Fail("100020", "付款码未开通或已暂停，请先开通");
        }
        String code = "28" + st.randomDigits(16);
        u.addProperty("pay_code", code);
        JsonObject o = FlatOps.ok();
        o.addProperty("qr_code", code);
        o.addProperty("card_no", Store.str(u, "card_no"));
        o.addProperty("ecard_balance", balance(u));
        o.addProperty("name", Store.str(u, "name"));
        return o;
    }

    private JsonObject stopCode(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        u.addProperty("pay_code_flag", "2");
        u.remove("pay_code");
        JsonObject o = FlatOps.ok();
        o.addProperty("pay_code_flag", "2");
        return o;
    }

    // ---- citizen code and talent code ----

    private JsonObject menus(FlatOps.Call c) {
        JsonObject o = FlatOps.ok();
        o.addProperty("is_black", "1");
        JsonObject m = st.seed.has("code_menus") ? st.seed.getAsJsonObject("code_menus") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : m.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private JsonObject citizenCode(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = verified(c);
        String code = "33" + st.randomDigits(16);
        u.addProperty("citizen_code", code);
        JsonObject o = FlatOps.ok();
        o.addProperty("qrcode", code);
        o.addProperty("color_code", "00");
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("cert_no", Store.str(u, "cert_no"));
        o.addProperty("sub_card_no", Store.str(u, "card_no"));
        o.addProperty("card_no", Store.str(u, "card_no"));
        return o;
    }

    private JsonObject talentCode(FlatOps.Call c) throws Exception {
        JsonObject u = verified(c);
        if (!listed("talents", Store.str(u, "cert_no"))) {
            throw new FlatOps.Fail("100080", "您暂未认定为温州人才，暂无人才码");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("code", qrPng("RCM" + st.randomDigits(16)));
        return o;
    }

    /** A QR code of the text as a Base64 PNG. */
    private static String qrPng(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < m.getWidth(); x++) {
            for (int y = 0; y < m.getHeight(); y++) {
                img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- sports code, password-free pay, fitness quota ----

    private JsonObject oyCode(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = verified(c);
        JsonObject card = Store.find(st.cards, "card_no", Store.str(u, "card_no"));
        JsonObject o = FlatOps.ok();
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("cert_no", Store.str(u, "cert_no"));
        o.addProperty("mobile", Store.str(u, "phone"));
        o.addProperty("qrcode", "OY" + st.randomDigits(16));
        o.addProperty("sub_card_no", card == null ? "" : Store.str(card, "card_no"));
        o.addProperty("card_status", card == null ? "1" : "0");
        o.addProperty("card_balance", card == null ? "" : Store.str(card, "balance"));
        o.addProperty("card_pwd_state", Store.str(u, "pay_pwd").isEmpty() ? "02" : "01");
        return o;
    }

    /** open_state "0" on, "1" off; pwd_state "01" trade password set, "02" none (the card must be enabled first). */
    private JsonObject noPwdState(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = verified(c);
        JsonObject o = FlatOps.ok();
        o.addProperty("open_state", "0".equals(Store.str(u, "nopwd_open")) ? "0" : "1");
        o.addProperty("pwd_state", Store.str(u, "pay_pwd").isEmpty() ? "02" : "01");
        return o;
    }

    private JsonObject noPwdOpen(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = verified(c);
        if (Store.str(u, "pay_pwd").isEmpty()) {
            throw new FlatOps.Fail("100006", "请先启用市民卡并设置交易密码");
        }
        if (!Store.str(u, "pay_pwd").equals(keys.password(c.s("pwd")))) {
            throw new FlatOps.Fail("100004", "交易密码错误");
        }
        u.addProperty("nopwd_open", "0");
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "免密支付开启成功");
        return o;
    }

    private JsonObject noPwdDown(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = verified(c);
        u.addProperty("nopwd_open", "1");
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "免密支付已关闭");
        return o;
    }

    private JsonObject sportQuota(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = verified(c);
        JsonObject s = Store.find(seedList("sports"), "cert_no", Store.str(u, "cert_no"));
        JsonObject o = FlatOps.ok();
        for (String k : new String[]{"allow_amt", "used_amt", "discount_allow_amt", "discount_used_amt"}) {
            o.addProperty(k, s == null ? "0" : Store.str(s, k));
        }
        return o;
    }

    // ---- work card ----

    private JsonObject workCard(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = verified(c);
        String cert = Store.str(u, "cert_no");
        JsonObject w = Store.find(seedList("work_cards"), "cert_no", cert);
        if (w == null) {
            throw new FlatOps.Fail("100090", "您暂无工作证信息");
        }
        workCodes.values().removeIf(cert::equals);
        String code = "WZKX@" + st.randomHex(12);
        workCodes.put(code, cert);
        JsonObject o = FlatOps.ok();
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("cert_no", cert);
        o.addProperty("emp_name", Store.str(w, "emp_name"));
        o.addProperty("emp_eara", Store.str(w, "emp_eara"));
        o.addProperty("qrcode", code);
        return o;
    }

    private JsonObject scanWorkCard(FlatOps.Call c) throws FlatOps.Fail {
        verified(c);
        String cert = workCodes.get(c.s("qrcode").trim());
        JsonObject w = cert == null ? null : Store.find(seedList("work_cards"), "cert_no", cert);
        if (w == null) {
            throw new FlatOps.Fail("100091", "工作证二维码已失效，请对方刷新后重新扫码");
        }
        JsonObject p = VerifyOps.person(st, cert);
        JsonObject o = FlatOps.ok();
        o.addProperty("name", p == null ? "" : Store.str(p, "name"));
        o.addProperty("cert_no", cert);
        o.addProperty("emp_name", Store.str(w, "emp_name"));
        o.addProperty("emp_eara", Store.str(w, "emp_eara"));
        return o;
    }

    // ---- library reader card ----

    private JsonObject reader(JsonObject u) {
        JsonArray readers = seedList("library_readers");
        if (!st.seed.has("library_readers")) {
            st.seed.add("library_readers", readers);
        }
        JsonObject r = Store.find(readers, "cert_no", Store.str(u, "cert_no"));
        if (r == null) {
            r = new JsonObject();
            r.addProperty("cert_no", Store.str(u, "cert_no"));
            r.addProperty("reader_open_flag", "1");
            r.addProperty("ecard_open_flag", listed("essc_signed", Store.str(u, "cert_no")) ? "0" : "1");
            r.addProperty("ehc_open_flag", "1");
            readers.add(r);
        }
        return r;
    }

    private JsonObject libraryQuery(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject r = reader(verified(c));
        JsonObject o = FlatOps.ok();
        for (String k : new String[]{"reader_open_flag", "ecard_open_flag", "ehc_open_flag"}) {
            o.addProperty(k, Store.str(r, k));
        }
        return o;
    }

    private JsonObject libraryOpen(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject r = reader(verified(c));
        if ("0".equals(Store.str(r, "reader_open_flag"))) {
            throw new FlatOps.Fail("100095", "您已开通读者证");
        }
        r.addProperty("reader_open_flag", "0");
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "读者证开通成功");
        return o;
    }

    private JsonObject libraryCode(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject r = reader(verified(c));
        if (!"0".equals(Store.str(r, "reader_open_flag"))) {
            throw new FlatOps.Fail("100096", "请先开通读者证");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("qrcode", "LIB" + st.randomDigits(16));
        return o;
    }

    // ---- e-social-security card, signing text, agreements (when no other area answers them) ----

    /** is_exists "1": a social-security card to sign for on the national platform; "0": nothing to sign. */
    private JsonObject checkShebao(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String cert = Store.str(u, "cert_no");
        boolean toSign = "1".equals(Store.str(u, "verify")) && !cert.isEmpty() && !listed("essc_signed", cert);
        JsonObject o = FlatOps.ok();
        o.addProperty("is_exists", toSign ? "1" : "0");
        o.addProperty("change_flag", "1");
        return o;
    }

    private JsonObject eleCard(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String cert = c.s("cert_no").isEmpty() ? Store.str(u, "cert_no") : c.dec("cert_no");
        if (!cert.equalsIgnoreCase(Store.str(u, "cert_no")) || !listed("essc_signed", cert)) {
            throw new FlatOps.Fail("150013", "您还未申领电子社保卡");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("ecard_no", "E" + cert.substring(6, 14) + cert.substring(14));
        o.addProperty("ecard_state", "1");
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("cert_no", cert);
        o.addProperty("cert_type", "1");
        o.addProperty("card_no", Store.str(u, "card_no"));
        o.addProperty("need_photo", "0");
        return o;
    }

    private JsonObject signText(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = verified(c);
        JsonObject o = FlatOps.ok();
        o.addProperty("sign_text", "channelNo=3303&signSeq=" + st.randomHex(8) + "&aac002=" + Store.str(u, "cert_no"));
        return o;
    }

    private JsonObject agreement(FlatOps.Call c) {
        JsonObject o = FlatOps.ok();
        o.addProperty("elec_type", c.s("elec_type"));
        o.addProperty("elec_url", FlatOps.H + "/wzh5/agreement.html?elec_type=" + c.s("elec_type"));
        return o;
    }
}
