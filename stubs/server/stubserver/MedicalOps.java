// Stand-in for the citizen-card server's medical-insurance payment ops: the e-social-security card holder
// (Get_shebao_Msg), Alipay withholding signing and 医后付 (pay after treatment) kept per user (Check_Alipay, Call_Alipay
// gives the link that opens Alipay's signing page, Release_Alipay, After_hos, Open_after, Release_Hos; Check_GuoXin the
// state 信用付 reads from them), the supported
// hospitals with region, name and distance (Support_Hospital), and hospital bills (store "hos_bills"): a hospital's
// till scanning the user's medical pay code (Hos_scan, the hospital side, not an app op) settles the self-paid part
// from the card account when it covers it, else leaves the bill for the user to pay; the code's poll (Search_pay),
// pending bills (Get_payment), a payment order for a channel (Get_paymsg: Alipay / WeChat / bank orders stay unpaid
// until the channel settles them), cancelling (Cancel_order) and the paid records (Get_medical). Amounts in fen.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Payment links and orders in this class only look like the real ones. Alipay's gateway and WeChat
 * Pay both check a merchant app id and a signature computed over the request with the merchant's
 * key, and this code sends no signature or a random one. The real payment apps therefore cannot
 * finish a signing or a payment here. In this class a bill reaches state "1" only through the
 * card-account path in hospitalScan.
 */
final class MedicalOps {
    /** name, address, area code (the screen's region list), longitude, latitude, phone */
    private static final String[][] HOSPITALS = {
            {"温州医科大学附属第一医院", "瓯海区南白象街道上蔡村", "14", "120.6712", "27.9236", "0577-55579999"},
            {"温州医科大学附属第二医院", "鹿城区学院西路109号", "13", "120.6539", "28.0098", "0577-88002000"},
            {"温州市人民医院", "鹿城区仓后街57号", "13", "120.6604", "28.0168", "0577-88059000"},
            {"温州市中医院", "鹿城区解放北路9号", "13", "120.6529", "28.0202", "0577-88068000"},
            {"瑞安市人民医院", "瑞安市万松东路108号", "8", "120.6446", "27.7802", "0577-65866000"},
            {"乐清市人民医院", "乐清市清远路338号", "9", "120.9612", "28.1175", "0577-62559000"},
            {"永嘉县人民医院", "永嘉县上塘镇县前路", "3", "120.6923", "28.1535", "0577-67222100"},
            {"温州市中心医院", "鹿城区大简巷32号", "13", "120.6635", "28.0132", "0577-88070000"},
            {"龙湾区人民医院", "龙湾区永中街道永兴南路", "15", "120.8162", "27.9384", "0577-86922222"},
            {"平阳县人民医院", "平阳县昆阳镇城东路", "4", "120.5712", "27.6623", "0577-63711234"},
            {"苍南县人民医院", "苍南县灵溪镇玉苍路", "5", "120.4034", "27.5102", "0577-64711111"},
            {"洞头区人民医院", "洞头区北岙街道", "2", "121.1556", "27.8365", "0577-63480000"}};
    private static final String[] PAY_KINDS = {"余额支付", "代扣支付", "移动支付", "信用支付"};

    private final Store st;

    private MedicalOps(Store st) {
        this.st = st;
    }

    static void register(FlatOps f, Store st) {
        MedicalOps m = new MedicalOps(st);
        m.seed();
        f.put("Get_shebao_Msg", m::holder);
        f.put("Check_Alipay", m::checkAlipay);
        f.put("Call_Alipay", m::callAlipay);
        f.put("Release_Alipay", m::releaseAlipay);
        f.put("After_hos", m::afterHos);
        f.put("Open_after", m::openAfter);
        f.put("Release_Hos", m::releaseHos);
        f.put("Check_GuoXin", m::creditState);
        f.put("Support_Hospital", m::hospitals);
        f.put("Hos_scan", m::hospitalScan);
        f.put("Search_pay", m::searchPay);
        f.put("Get_payment", m::pending);
        f.put("Get_paymsg", m::payOrder);
        f.put("Cancel_order", m::cancel);
        f.put("Get_medical", m::records);
    }

    /** 张三: Alipay withholding signed, may open 医后付; two bills waiting and two paid ones. */
    private void seed() {
        JsonObject zs = st.user("13800000001");
        if (zs != null && !zs.has("alipay_sign")) {
            JsonObject sign = new JsonObject();
            sign.addProperty("agreement_login_id", "zha***@mail.example");
            sign.addProperty("agreement_user_id", "2088102000000001");
            sign.addProperty("signing_time", "2024-01-15 10:20:30");
            zs.add("alipay_sign", sign);
            zs.addProperty("credit_pay", "Y");
        }
        if (!st.seed.has("hos_bills")) {
            bills().add(bill("13800000001", "3303000000000001", HOSPITALS[1][0], "门诊缴费", 23600, 16520, "0", 2, null));
            bills().add(bill("13800000001", "3303000000000001", HOSPITALS[2][0], "检查费", 8800, 5280, "0", 1, null));
            bills().add(bill("13800000001", "3303000000000001", HOSPITALS[0][0], "门诊缴费", 12000, 8400, "1", 10, "00"));
            bills().add(bill("13800000001", "3303000000000001", HOSPITALS[3][0], "中药费", 6400, 3200, "1", 20, "02"));
        }
    }

    private JsonArray bills() {
        if (!st.seed.has("hos_bills")) {
            st.seed.add("hos_bills", new JsonArray());
        }
        return st.seed.getAsJsonArray("hos_bills");
    }

    private JsonObject bill(String who, String cardNo, String hospital, String name, int total, int med, String state, int daysAgo, String payKind) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        JsonObject b = new JsonObject();
        b.addProperty("login_name", who);
        b.addProperty("card_no", cardNo);
        b.addProperty("tr_serv_no", "HOS" + new SimpleDateFormat("yyyyMMddHHmmss").format(c.getTime()) + st.randomDigits(4));
        b.addProperty("hospital_name", hospital);
        b.addProperty("order_name", name);
        b.addProperty("total_amt", String.valueOf(total));
        b.addProperty("med_amt", String.valueOf(med));
        b.addProperty("self_amt", String.valueOf(total - med));
        b.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTime()));
        b.addProperty("state", state);
        if (payKind != null) {
            b.addProperty("pay_kind", payKind);
            b.addProperty("pay_type", "00".equals(payKind) ? "市民卡账户" : "微信支付");
        }
        return b;
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static int fen(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private JsonObject me(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    /** The user the pay screens name by login_name (they send no session). */
    private JsonObject named(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = c.user != null ? st.user(c.user) : st.user(c.s("login_name"));
        if (u == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return u;
    }

    // ---- e-social-security card holder ----

    private boolean holds(JsonObject u) {
        boolean signed = false;
        if (st.seed.has("essc_signed")) {
            for (JsonElement e : st.seed.getAsJsonArray("essc_signed")) {
                signed |= Store.str(u, "cert_no").equalsIgnoreCase(e.getAsString());
            }
        }
        return "1".equals(Store.str(u, "verify")) && signed;
    }

    private JsonObject holder(FlatOps.Call c) throws Exception {
        JsonObject u = me(c);
        String cert = Store.str(u, "cert_no");
        if (!holds(u)) {
            throw new FlatOps.Fail("170001", "您还未申领电子社保卡");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("cert_no", cert);
        o.addProperty("photo", photo(cert));
        return o;
    }

    /** The holder's photo: a small picture (Base64 PNG), its colour from the certificate number. */
    private static String photo(String cert) throws Exception {
        BufferedImage img = new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x808080 | (cert.hashCode() & 0x7f7f7f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 48; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    // ---- Alipay withholding and 医后付 ----

    /** is_exists "0": withholding signed (with its agreement), "1": not signed; credit_pay may open 医后付, credit_state open or not. */
    private JsonObject alipayState(JsonObject u) {
        JsonObject o = FlatOps.ok();
        JsonObject sign = u.has("alipay_sign") ? u.getAsJsonObject("alipay_sign") : null;
        o.addProperty("is_exists", sign == null ? "1" : "0");
        if (sign != null) {
            o.addProperty("agreement_login_id", Store.str(sign, "agreement_login_id"));
            o.addProperty("agreement_user_id", Store.str(sign, "agreement_user_id"));
            o.addProperty("signing_time", Store.str(sign, "signing_time"));
        }
        o.addProperty("credit_pay", "Y".equals(Store.str(u, "credit_pay")) ? "Y" : "N");
        o.addProperty("credit_state", "Y".equals(Store.str(u, "credit_state")) ? "Y" : "N");
        return o;
    }

    private JsonObject checkAlipay(FlatOps.Call c) throws FlatOps.Fail {
        return alipayState(me(c));
    }

    /** The link that opens Alipay's withholding signing page for this user (Alipay itself is not rebuilt). */
    private JsonObject callAlipay(FlatOps.Call c) throws Exception {
        JsonObject u = me(c);
        // Alipay's real gateway also requires app_id, charset, timestamp, version and a sign over
        // the parameters. This link carries none of them, so the real gateway answers it with an
        // error instead of a signing page.
        String page = "https://openapi.alipay.com/gateway.do?method=alipay.user.agreement.page.sign&personal_product_code=GENERAL_WITHHOLDING_P"
                + "&sign_scene=INDUSTRY|MEDICAL&external_agreement_no=SMK" + Store.str(u, "login_name") + now("yyyyMMddHHmmss");
        JsonObject o = FlatOps.ok();
        o.addProperty("alipay_url", "alipays://platformapi/startapp?appId=60000157&appClearTop=false&startMultApp=YES&sign_params="
                + URLEncoder.encode(page, StandardCharsets.UTF_8.name()));
        return o;
    }

    /** 信用付: ecard_state "0" holds the e-social-security card, "1" not yet; hos_credit_state "1" may pay on credit;
     *  open_credit_flag "1" the withholding it pays by is not signed yet, http_url the link to sign it. */
    private JsonObject creditState(FlatOps.Call c) throws Exception {
        JsonObject u = me(c);
        JsonObject o = FlatOps.ok();
        o.addProperty("ecard_state", holds(u) ? "0" : "1");
        o.addProperty("hos_credit_state", "Y".equals(Store.str(u, "credit_pay")) ? "1" : "0");
        o.addProperty("open_credit_flag", u.has("alipay_sign") ? "0" : "1");
        o.addProperty("http_url", Store.str(callAlipay(c), "alipay_url"));
        return o;
    }

    private JsonObject releaseAlipay(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        if (!u.has("alipay_sign")) {
            throw new FlatOps.Fail("170002", "您尚未签约支付宝代扣");
        }
        if ("Y".equals(Store.str(u, "credit_state"))) {
            throw new FlatOps.Fail("170003", "医后付使用支付宝代扣，请先关闭医后付");
        }
        u.remove("alipay_sign");
        return FlatOps.ok();
    }

    /** open_state "0": 医后付 open (with the withholding agreement it uses); else the link to open it. */
    private JsonObject afterHos(FlatOps.Call c) throws Exception {
        JsonObject u = me(c);
        JsonObject o = alipayState(u);
        o.addProperty("open_state", "Y".equals(Store.str(u, "credit_state")) ? "0" : "1");
        if (!"Y".equals(Store.str(u, "credit_state"))) {
            o.addProperty("alipay_url", Store.str(callAlipay(c), "alipay_url"));
        }
        return o;
    }

    /** flag "0" opens 医后付 (needs the right to and a signed withholding), "1" closes it. */
    private JsonObject openAfter(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        if ("1".equals(c.s("flag"))) {
            if (!"Y".equals(Store.str(u, "credit_state"))) {
                throw new FlatOps.Fail("170004", "您尚未开通医后付");
            }
            u.addProperty("credit_state", "N");
        } else {
            if (!"Y".equals(Store.str(u, "credit_pay"))) {
                throw new FlatOps.Fail("170005", "您暂无医后付开通权限");
            }
            if (!u.has("alipay_sign")) {
                throw new FlatOps.Fail("170006", "请先签约支付宝代扣");
            }
            u.addProperty("credit_state", "Y");
        }
        return alipayState(u);
    }

    private JsonObject releaseHos(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        if (!"Y".equals(Store.str(u, "credit_state"))) {
            throw new FlatOps.Fail("170004", "您尚未开通医后付");
        }
        u.addProperty("credit_state", "N");
        return FlatOps.ok();
    }

    // ---- supported hospitals ----

    private static double meters(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** Hospitals of an area ("" all) whose name or address holds merchant_name, nearest first when a position is sent; page_no is the 1-based start row. */
    private JsonObject hospitals(FlatOps.Call c) {
        String area = c.s("area");
        String name = c.s("merchant_name");
        double lat;
        double lon;
        try {
            lat = Double.parseDouble(c.s("latitude"));
            lon = Double.parseDouble(c.s("longitude"));
        } catch (NumberFormatException e) {
            lat = Double.NaN;
            lon = Double.NaN;
        }
        List<JsonObject> found = new ArrayList<>();
        for (int i = 0; i < HOSPITALS.length; i++) {
            String[] h = HOSPITALS[i];
            if ((!area.isEmpty() && !area.equals(h[2])) || (!name.isEmpty() && !h[0].contains(name) && !h[1].contains(name))) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("merchant_name", h[0]);
            o.addProperty("address", h[1]);
            o.addProperty("longitude", h[3]);
            o.addProperty("latitude", h[4]);
            o.addProperty("phone", h[5]);
            o.addProperty("logo_url", "/hospital" + (i + 1) + ".png");
            o.addProperty("logo_big_url", "/hospital" + (i + 1) + "_big.png");
            double d = Double.isNaN(lat) ? 0 : meters(lat, lon, Double.parseDouble(h[4]), Double.parseDouble(h[3]));
            o.addProperty("distance", String.valueOf(Math.round(d)));
            found.add(o);
        }
        if (!Double.isNaN(lat)) {
            found.sort((a, b) -> Long.compare(Long.parseLong(Store.str(a, "distance")), Long.parseLong(Store.str(b, "distance"))));
        }
        int size = Math.max(1, TradeOps.parse(c.s("page_size"), 10));
        int start = Math.max(1, TradeOps.parse(c.s("page_no"), 1));
        JsonArray list = new JsonArray();
        for (int i = start - 1; i < Math.min(found.size(), start - 1 + size); i++) {
            list.add(found.get(i));
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("page_no", String.valueOf(start));
        o.addProperty("total_page", String.valueOf((found.size() + size - 1) / size));
        o.addProperty("total_no", String.valueOf(found.size()));
        o.add("list", list);
        return o;
    }

    // ---- hospital bills ----

    /** The hospital's till: a bill for the holder of the scanned pay code; the card account pays the self-paid part when it covers it. */
    private JsonObject hospitalScan(FlatOps.Call c) throws FlatOps.Fail {
        String code = c.s("qr_code");
        JsonObject u = null;
        for (JsonElement e : st.users) {
            if (!code.isEmpty() && code.equals(Store.str(e.getAsJsonObject(), "citizen_code"))) {
                u = e.getAsJsonObject();
            }
        }
        if (u == null) {
            throw new FlatOps.Fail("170010", "付款码无效或已过期");
        }
        int total = fen(c.s("total_amt"));
        int med = fen(c.s("med_amt"));
        if (total <= 0 || med < 0 || med > total) {
            throw new FlatOps.Fail("170011", "金额不正确");
        }
        JsonObject b = bill(Store.str(u, "login_name"), Store.str(u, "card_no"), c.s("hospital_name"), c.s("order_name"), total, med, "0", 0, null);
        b.addProperty("qr_code", code);
        JsonObject card = Store.find(st.cards, "card_no", Store.str(u, "card_no"));
        int before = card == null ? 0 : fen(Store.str(card, "balance"));
        if (card != null && before >= total - med) {
            card.addProperty("balance", before - (total - med));
            JsonObject t = new JsonObject();
            t.addProperty("card_no", Store.str(card, "card_no"));
            t.addProperty("account", "smk");
            t.addProperty("days_ago", 0);
            t.addProperty("total_amount", String.valueOf(total - med));
            t.addProperty("before_amount", String.valueOf(before));
            t.addProperty("trade_type", "1");
            t.addProperty("trans_time", now("HHmmss"));
            t.addProperty("address", c.s("hospital_name"));
            t.addProperty("center_num", "0301");
            if (!st.seed.has("card_trades")) {
                st.seed.add("card_trades", new JsonArray());
            }
            st.seed.getAsJsonArray("card_trades").add(t);
            b.addProperty("state", "1");
            b.addProperty("pay_kind", "00");
            b.addProperty("pay_type", "市民卡账户");
            b.addProperty("pay_time", now("yyyy-MM-dd HH:mm:ss"));
        }
        bills().add(b);
        JsonObject o = FlatOps.ok();
        o.addProperty("tr_serv_no", Store.str(b, "tr_serv_no"));
        o.addProperty("state", Store.str(b, "state"));
        return o;
    }

    /** The code's state: is_pay "1" with the bill when one waits for payment, is_exists "0" once the account paid one. */
    private JsonObject searchPay(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = named(c);
        if (c.s("qr_code").isEmpty() || !c.s("qr_code").equals(Store.str(u, "citizen_code"))) {
            throw new FlatOps.Fail("999992", "付款码已失效");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("is_exists", "1");
        o.addProperty("is_pay", "0");
        for (JsonElement e : bills()) {
            JsonObject b = e.getAsJsonObject();
            if (!c.s("qr_code").equals(Store.str(b, "qr_code"))) {
                continue;
            }
            if ("1".equals(Store.str(b, "state"))) {
                o.addProperty("is_exists", "0");
            } else if ("0".equals(Store.str(b, "state"))) {
                o.addProperty("is_pay", "1");
            } else {
                continue;
            }
            o.addProperty("tr_amt", Store.str(b, "self_amt"));
            for (String k : new String[]{"card_no", "med_amt", "hospital_name", "total_amt", "tr_serv_no", "create_time", "order_name"}) {
                o.addProperty(k, Store.str(b, k));
            }
        }
        return o;
    }

    private static JsonObject item(JsonObject b) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"order_name", "card_no", "med_amt", "hospital_name", "self_amt", "total_amt", "tr_serv_no", "create_time", "pay_type"}) {
            o.addProperty(k, Store.str(b, k));
        }
        o.addProperty("order_state", Store.str(b, "state"));
        int kind = fen(Store.str(b, "pay_kind"));
        o.addProperty("order_type", kind >= 0 && kind < PAY_KINDS.length ? PAY_KINDS[kind] : "");
        return o;
    }

    /** The user's bills in a state (and of a pay kind, "" all), newest first, count rows from the 1-based index. */
    private JsonObject billPage(FlatOps.Call c, String state, String kind) throws FlatOps.Fail {
        String who = Store.str(me(c), "login_name");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : bills()) {
            JsonObject b = e.getAsJsonObject();
            if (who.equals(Store.str(b, "login_name")) && state.equals(Store.str(b, "state"))
                    && (kind.isEmpty() || kind.equals(Store.str(b, "pay_kind")))) {
                found.add(b);
            }
        }
        found.sort((a, b) -> Store.str(b, "create_time").compareTo(Store.str(a, "create_time")));
        int start = Math.max(1, TradeOps.parse(c.s("index"), 1));
        int count = Math.max(1, TradeOps.parse(c.s("count"), 10));
        JsonArray list = new JsonArray();
        for (int i = start - 1; i < Math.min(found.size(), start - 1 + count); i++) {
            list.add(item(found.get(i)));
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("is_exists", found.isEmpty() ? "0" : "1");
        o.addProperty("totalcount", String.valueOf(found.size()));
        o.add("list", list);
        return o;
    }

    private JsonObject pending(FlatOps.Call c) throws FlatOps.Fail {
        return billPage(c, "0", "");
    }

    private JsonObject records(FlatOps.Call c) throws FlatOps.Fail {
        return billPage(c, "1", c.s("order_type"));
    }

    /** The user's bill waiting for payment, with the amount and card the screen sends. */
    private JsonObject waiting(JsonObject u, FlatOps.Call c, String serialKey, String amountKey) throws FlatOps.Fail {
        JsonObject b = Store.find(bills(), "tr_serv_no", c.s(serialKey));
        if (b == null || !Store.str(u, "login_name").equals(Store.str(b, "login_name")) || !"0".equals(Store.str(b, "state"))) {
            throw new FlatOps.Fail("170012", "订单不存在或已处理");
        }
        if (!Store.str(b, "self_amt").equals(c.dec(amountKey)) || !Store.str(b, "card_no").equals(c.dec("card_no"))) {
            throw new FlatOps.Fail("170013", "订单信息不一致");
        }
        return b;
    }

    /** A payment order of the bill for the channel: what the payment app needs; the bill stays to pay until the channel settles it. */
    private JsonObject payOrder(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject b = waiting(named(c), c, "hos_tr_ser_no", "order_amt");
        String channel = c.s("pay_channel");
        String orderId = "YB" + now("yyyyMMddHHmmss") + st.randomDigits(6);
        String info;
        if ("WECHAT".equals(channel)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-stub-app");
            wx.addProperty("partnerid", "1900000109");
            // This prepayid is built from the local order number, not obtained from WeChat Pay's
            // unified-order call, so the WeChat app has no such prepay order to pay.
            wx.addProperty("prepayid", "wx" + orderId);
            wx.addProperty("noncestr", st.randomHex(16));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // This is a random value standing where WeChat Pay expects a signature computed over
            // appid, partnerid, prepayid, package, noncestr and timestamp with the merchant key.
            // The package field ("Sign=WXPay") that the app request also needs is not sent.
            wx.addProperty("sign", st.randomHex(16).toUpperCase());
            info = wx.toString();
        } else if ("ALIPAY".equals(channel) || "WZBANK".equals(channel)) {
            // A real Alipay app-pay order string carries app_id, biz_content and a sign made with
            // the merchant's RSA2 key. This one has only a few fields and sign_type, with no sign.
            info = "out_trade_no=" + orderId + "&subject=" + Store.str(b, "order_name") + "&total_amount="
                    + String.format("%.2f", fen(Store.str(b, "self_amt")) / 100.0) + "&sign_type=RSA2";
        } else {
            throw new FlatOps.Fail("170014", "暂不支持该支付方式");
        }
        b.addProperty("pay_order", orderId);
        b.addProperty("pay_channel", channel);
        JsonObject o = FlatOps.ok();
        o.addProperty("order_id", orderId);
        o.addProperty("tr_amt", Store.str(b, "self_amt"));
        o.addProperty("order_time", now("yyyy-MM-dd HH:mm:ss"));
        o.addProperty("order_info", info);
        return o;
    }

    private JsonObject cancel(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject b = waiting(me(c), c, "tr_ser_no", "tr_amt");
        b.addProperty("state", "2");
        return FlatOps.ok();
    }
}
