// Stand-in for the citizen-card server's scan ops: paying a merchant's "SMKPAY" code (ScanME16
// the merchant and the payer's card, A025 whom the user may pay for: self "000000" and the seed's "pay_binds",
// ScanME17 the amount after the merchant's discount, ScanME18 the payment: the card holder's trade password is
// checked and the amount is taken from that card's balance, with a flow in "card_trades"; Get_Code_Msg), a
// merchant's "mer_" code looked up from the home scan (ME09), the token a charging-station page signs in with
// (Get_Token, when no other area has it), and authorization of a third-party platform by its scanned "61…" code
// (QuertPermit reads the request; a code whose characters 2-3 are "02" needs a passed face check of the user first;
// AllowPermit records the permission in "permits"). Merchants and platforms are the seed's "merchants", "platforms".
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class ScanPayOps {
    private final Store st;
    private final Keys keys;
    /** scanned authorization code -> the user who read its request */
    private final Map<String, String> pending = new HashMap<>();

    private ScanPayOps(Store st, Keys keys) {
        this.st = st;
        this.keys = keys;
    }

    static void register(FlatOps f, Store st, Keys keys) {
        ScanPayOps o = new ScanPayOps(st, keys);
        f.put("ScanME16", o::merchantAndCard);
        f.put("A025", o::payers);
        f.put("ScanME17", o::amount);
        f.put("ScanME18", o::pay);
        f.put("Get_Code_Msg", o::codeMsg);
        f.put("ME09", o::merchantCode);
        f.put("QuertPermit", o::queryPermit);
        f.put("AllowPermit", o::allowPermit);
        if (f.get("Get_Token") == null) {
            f.put("Get_Token", o::token);
        }
    }

    private JsonObject me(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    private JsonArray seedList(String name) {
        if (!st.seed.has(name)) {
            st.seed.add(name, new JsonArray());
        }
        return st.seed.getAsJsonArray(name);
    }

    private static int fen(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    // ---- paying a merchant ----

    private JsonObject merchant(String qrcode) throws FlatOps.Fail {
        JsonObject m = Store.find(seedList("merchants"), "qrcode", qrcode == null ? "" : qrcode.trim());
        if (m == null) {
            throw new FlatOps.Fail("100030", "无效的收款码");
        }
        return m;
    }

    /** The certificate numbers the user may pay for: their own, then the bound ones. */
    private boolean mayPayFor(JsonObject u, String cert) {
        if (cert.equalsIgnoreCase(Store.str(u, "cert_no"))) {
            return true;
        }
        for (JsonElement e : seedList("pay_binds")) {
            JsonObject b = e.getAsJsonObject();
            if (Store.str(u, "login_name").equals(Store.str(b, "login_name")) && cert.equalsIgnoreCase(Store.str(b, "cert_no"))) {
                return true;
            }
        }
        return false;
    }

    /** The main card of the person. */
    private JsonObject mainCard(String cert) {
        for (JsonElement e : st.cards) {
            JsonObject card = e.getAsJsonObject();
            if (cert.equalsIgnoreCase(Store.str(card, "cert_no")) && "主卡".equals(Store.str(card, "card_type"))) {
                return card;
            }
        }
        return null;
    }

    private String holderPwd(String cert) {
        JsonObject holder = Store.find(st.users, "cert_no", cert);
        return holder == null ? "" : Store.str(holder, "pay_pwd");
    }

    private String personName(String cert) {
        JsonObject p = VerifyOps.person(st, cert);
        if (p != null) {
            return Store.str(p, "name");
        }
        JsonObject card = mainCard(cert);
        return card == null ? "" : Store.str(card, "name");
    }

    private JsonObject merchantAndCard(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonObject m = merchant(c.s("qrcode"));
        String cert = c.s("cert_no").isEmpty() ? Store.str(u, "cert_no") : c.dec("cert_no");
        if (cert.isEmpty() || !mayPayFor(u, cert)) {
            throw new FlatOps.Fail("100033", "无权使用该付款用户");
        }
        JsonObject card = mainCard(cert);
        if (card == null) {
            throw new FlatOps.Fail("100008", "付款用户暂无可用市民卡，请先开通");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("biz_name", Store.str(m, "biz_name"));
        o.addProperty("biz_id", Store.str(m, "biz_id"));
        o.addProperty("img_url", Store.str(m, "img_url"));
        o.addProperty("card_no", Store.str(card, "card_no"));
        o.addProperty("balance", Store.str(card, "balance"));
        o.addProperty("card_pwd_state", holderPwd(cert).isEmpty() ? "02" : "01");
        return o;
    }

    private JsonObject payers(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonArray list = new JsonArray();
        if ("1".equals(c.s("self_flag")) && !Store.str(u, "cert_no").isEmpty()) {
            JsonObject self = new JsonObject();
            self.addProperty("bind_id", "000000");
            self.addProperty("name", Store.str(u, "name"));
            self.addProperty("cert_no", Store.str(u, "cert_no"));
            list.add(self);
        }
        for (JsonElement e : seedList("pay_binds")) {
            JsonObject b = e.getAsJsonObject();
            if (Store.str(u, "login_name").equals(Store.str(b, "login_name"))) {
                JsonObject p = new JsonObject();
                p.addProperty("bind_id", Store.str(b, "bind_id"));
                p.addProperty("name", personName(Store.str(b, "cert_no")));
                p.addProperty("cert_no", Store.str(b, "cert_no"));
                list.add(p);
            }
        }
        JsonObject o = FlatOps.ok();
        o.add("user_list", list);
        return o;
    }

    /** The card paid from, which the user must hold or be bound to. */
    private JsonObject payCard(JsonObject u, FlatOps.Call c) throws FlatOps.Fail {
        JsonObject card = Store.find(st.cards, "card_no", c.dec("card_no"));
        if (card == null || !mayPayFor(u, Store.str(card, "cert_no"))) {
            throw new FlatOps.Fail("150001", "卡号不存在");
        }
        if (!"正常".equals(Store.str(card, "card_state"))) {
            throw new FlatOps.Fail("100008", "该卡状态异常，无法付款");
        }
        return card;
    }

    /** The merchant's discount on an amount (0 when it doesn't reach the minimum). */
    private static int discount(JsonObject m, int amt) {
        int d = fen(Store.str(m, "discount"));
        return d > 0 && amt >= fen(Store.str(m, "discount_min")) ? Math.min(d, amt) : 0;
    }

    private JsonObject amount(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonObject m = Store.find(seedList("merchants"), "biz_id", c.s("biz_id"));
        if (m == null) {
            throw new FlatOps.Fail("100030", "无效的收款码");
        }
        JsonObject card = payCard(u, c);
        int amt = fen(c.s("in_amt"));
        if (amt <= 0) {
            throw new FlatOps.Fail("100032", "请输入正确金额");
        }
        int off = discount(m, amt);
        if (fen(Store.str(card, "balance")) < amt - off) {
            throw new FlatOps.Fail("100012", "当前付款用户的市民卡账户可用余额不足支付");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("tr_amt", String.valueOf(amt - off));
        o.addProperty("total_discount", String.valueOf(off));
        o.addProperty("note", off > 0 ? Store.str(m, "note") : "");
        o.addProperty("open", off > 0 ? "1" : "0");
        o.addProperty("couponlist", "");
        return o;
    }

    private JsonObject pay(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonObject m = merchant(c.s("qrcode"));
        JsonObject card = payCard(u, c);
        String cert = Store.str(card, "cert_no");
        if (holderPwd(cert).isEmpty()) {
            throw new FlatOps.Fail("100008", "付款用户未设置交易密码，请先开通");
        }
        if (!holderPwd(cert).equals(keys.password(c.s("pwd")))) {
            throw new FlatOps.Fail("100004", "交易密码错误，请重新输入");
        }
        int amt = fen(c.s("amt"));
        if (amt <= 0) {
            throw new FlatOps.Fail("100032", "请输入正确金额");
        }
        int paid = amt - ("Y".equals(c.s("usecoupon")) ? discount(m, amt) : 0);
        int before = fen(Store.str(card, "balance"));
        if (before < paid) {
            throw new FlatOps.Fail("100012", "当前付款用户的市民卡账户可用余额不足支付");
        }
        card.addProperty("balance", before - paid);
        JsonObject t = new JsonObject();
        t.addProperty("card_no", Store.str(card, "card_no"));
        t.addProperty("account", "smk");
        t.addProperty("days_ago", 0);
        t.addProperty("total_amount", String.valueOf(paid));
        t.addProperty("before_amount", String.valueOf(before));
        t.addProperty("trade_type", "1");
        t.addProperty("trans_time", now("HHmmss"));
        t.addProperty("address", Store.str(m, "biz_name"));
        t.addProperty("center_num", Store.str(m, "biz_id"));
        seedList("card_trades").add(t);
        String time = now("yyyy-MM-dd HH:mm:ss");
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "支付成功");
        o.addProperty("order_id", "SP" + now("yyyyMMddHHmmss") + st.randomDigits(4));
        o.addProperty("trade_no", st.randomDigits(20));
        o.addProperty("tr_amt", String.valueOf(paid));
        o.addProperty("pay_amt", String.valueOf(paid));
        o.addProperty("trade_type", "12");
        o.addProperty("trade_state", "28");
        o.addProperty("pay_way", "01");
        o.addProperty("app_name", Store.str(m, "biz_name"));
        o.addProperty("title", Store.str(m, "biz_name"));
        o.addProperty("body", c.s("note"));
        o.addProperty("order_date", time);
        o.addProperty("pay_date", time);
        o.addProperty("refund_flag", "0");
        o.addProperty("card_no", Store.str(card, "card_no"));
        return o;
    }

    private JsonObject codeMsg(FlatOps.Call c) throws FlatOps.Fail {
        me(c);
        JsonObject m = merchant(c.s("qrcode"));
        JsonObject o = FlatOps.ok();
        o.addProperty("biz_name", Store.str(m, "biz_name"));
        o.addProperty("biz_id", Store.str(m, "biz_id"));
        o.addProperty("img_url", Store.str(m, "img_url"));
        return o;
    }

    private JsonObject merchantCode(FlatOps.Call c) throws FlatOps.Fail {
        me(c);
        String code = c.s("qrcode");
        for (JsonElement e : seedList("merchants")) {
            JsonObject m = e.getAsJsonObject();
            String mer = Store.str(m, "mer_code");
            if (!mer.isEmpty() && code.contains(mer)) {
                JsonObject o = FlatOps.ok();
                o.addProperty("msg", "商户：" + Store.str(m, "biz_name") + "，请向商户出示付款码付款");
                return o;
            }
        }
        throw new FlatOps.Fail("100031", "未查询到该商户信息");
    }

    private JsonObject token(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = st.user(c.s("login_name"));
        if (u == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("token", st.newToken(Store.str(u, "login_name")));
        return o;
    }

    // ---- third-party authorization ----

    private JsonObject platform(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject p = Store.find(seedList("platforms"), "pl_code", c.s("pl_code"));
        String qr = c.s("qr_code");
        if (p == null || !qr.startsWith("61") || qr.length() < 20 || !qr.substring(12, 20).equals(c.s("pl_code"))) {
            throw new FlatOps.Fail("100070", "未找到授权平台，请扫描正确的授权码");
        }
        return p;
    }

    private boolean permitted(String user, String plCode) {
        for (JsonElement e : seedList("permits")) {
            JsonObject p = e.getAsJsonObject();
            if (user.equals(Store.str(p, "login_name")) && plCode.equals(Store.str(p, "pl_code"))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject permitReply(JsonObject p, String allow) {
        JsonObject o = FlatOps.ok();
        o.addProperty("allow_flag", allow);
        o.addProperty("pl_name", Store.str(p, "pl_name"));
        o.addProperty("pl_short_name", Store.str(p, "pl_short_name"));
        return o;
    }

    /** allow_flag "1": the platform asks for a permission the user hasn't given; "0": already given. */
    private JsonObject queryPermit(FlatOps.Call c) throws FlatOps.Fail {
        me(c);
        JsonObject p = platform(c);
        String qr = c.s("qr_code");
        if ("02".equals(qr.substring(2, 4))) {
            JsonObject face = VerifyOps.take(st, null, c.user, "self");
            if (face == null || !face.get("pass").getAsBoolean()) {
                throw new FlatOps.Fail("100072", "人脸认证未通过，无法授权");
            }
        }
        if (permitted(c.user, c.s("pl_code"))) {
            return permitReply(p, "0");
        }
        pending.put(qr, c.user);
        return permitReply(p, "1");
    }

    private JsonObject allowPermit(FlatOps.Call c) throws FlatOps.Fail {
        me(c);
        JsonObject p = platform(c);
        if (!c.user.equals(pending.get(c.s("qr_code")))) {
            throw new FlatOps.Fail("100073", "授权请求已失效，请重新扫码");
        }
        pending.remove(c.s("qr_code"));
        JsonObject permit = new JsonObject();
        permit.addProperty("login_name", c.user);
        permit.addProperty("pl_code", c.s("pl_code"));
        permit.addProperty("time", now("yyyyMMddHHmmss"));
        seedList("permits").add(permit);
        return permitReply(p, "0");
    }
}
