// Stand-in for the server side of the bus ride code (乘车码): opening it for the signed-in holder of a card after a
// passed face check (OpenBus, kept as the user's "bus_code_flag" "0"; "1" = not opened), the ride QR of an opened
// code (Refresh_bus_code, and AC36 by code type): a new code id each time over the card number, a time stamp and the
// id, with the card's balance; a user who has not opened it gets 150015. The preferential codes (优待码) a holder
// qualifies for (AC39: the plain code plus 老年 for 70 and over, 退役军人 for veterans; the seed veteran 张三 has his applied), shown only at a position in
// Wenzhou (AC36 with lon/lat), their application state (AC42) and notes (AC40). The offline code seed (AC43): the
// card number, the user's public key digest and the expiry, signed with the server's SM2 key (BouncyCastle), with the
// number of offline codes it allows.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

final class BusOps {
    static final long MIN_BALANCE = 100;
    /** offline codes one seed allows, and the days it is valid */
    static final int SEED_LIMIT = 20;
    static final int SEED_DAYS = 3;

    /** bus_type -> title of the code */
    private static final Map<String, String> TITLES = new HashMap<>();
    /** certificate numbers of veterans (退役军人优待码) */
    private static final String[] VETERANS = {"330302199001011234"};
    /** preferential codes whose application went through before (certificate number:bus_type) */
    private static final String[] APPLIED = {"330302199001011234:59"};

    static {
        TITLES.put("00", "普通乘车码");
        TITLES.put("50", "老年人优待码");
        TITLES.put("59", "退役军人优待码");
    }

    private final Store st;
    private final AsymmetricCipherKeyPair serverKey;

    private BusOps(Store st) {
        this.st = st;
        X9ECParameters x9 = GMNamedCurves.getByName("sm2p256v1");
        ECKeyPairGenerator g = new ECKeyPairGenerator();
        g.init(new ECKeyGenerationParameters(new ECDomainParameters(x9.getCurve(), x9.getG(), x9.getN(), x9.getH()), new SecureRandom()));
        serverKey = g.generateKeyPair();
    }

    static void register(FlatOps f, Store st, Keys keys) {
        BusOps b = new BusOps(st);
        f.put("OpenBus", b::openBus);
        f.put("Refresh_bus_code", b::refresh);
        f.put("AC36", b::ac36);
        f.put("AC39", b::ac39);
        f.put("AC40", b::ac40);
        f.put("AC42", b::ac42);
        f.put("AC43", b::ac43);
    }

    private JsonObject me(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    private JsonObject card(JsonObject u) throws FlatOps.Fail {
        JsonObject card = Store.find(st.cards, "card_no", Store.str(u, "card_no"));
        if (card == null || !"正常".equals(Store.str(card, "card_state"))) {
            throw new FlatOps.Fail("150016", "您暂无可用的市民卡，请先申领或启用市民卡");
        }
        return card;
    }

    private static boolean opened(JsonObject u) {
        return "0".equals(Store.str(u, "bus_code_flag"));
    }

    private JsonObject openBus(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonObject card = card(u);
        JsonObject face = VerifyOps.take(st, null, c.user, "self");
        if (face == null || !face.get("pass").getAsBoolean()) {
            throw new FlatOps.Fail("150017", "人脸认证未通过，请重新认证");
        }
        u.addProperty("bus_code_flag", "0");
        JsonObject o = FlatOps.ok();
        o.addProperty("card_no", Store.str(card, "card_no"));
        o.addProperty("bus_code_flag", "0");
        return o;
    }

    private String qr(JsonObject card) {
        return "BUS" + Store.str(card, "card_no") + (System.currentTimeMillis() / 1000) + st.randomDigits(12);
    }

    private JsonObject refresh(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        if (!opened(u)) {
            throw new FlatOps.Fail("150015", "您尚未开通乘车码");
        }
        JsonObject card = card(u);
        String code = qr(card);
        JsonObject o = FlatOps.ok();
        o.addProperty("card_no", Store.str(card, "card_no"));
        o.addProperty("ecard_balance", Store.str(card, "balance"));
        o.addProperty("min_balance", String.valueOf(MIN_BALANCE));
        o.addProperty("qr_id", code.substring(code.length() - 12));
        o.addProperty("qr_code", code);
        return o;
    }

    /** The preferential code types the holder qualifies for. */
    private static boolean qualifies(JsonObject u, String type) {
        String cert = Store.str(u, "cert_no");
        if ("50".equals(type)) {
            return cert.length() == 18 && Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(cert.substring(6, 10)) >= 70;
        }
        if ("59".equals(type)) {
            for (String v : VETERANS) {
                if (v.equals(cert)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A preferential code counts as opened once its application (on the H5 application page) went through. */
    private static boolean specialOpened(JsonObject u, String type) {
        for (String a : APPLIED) {
            if (a.equals(Store.str(u, "cert_no") + ":" + type)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject ac39(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonArray list = new JsonArray();
        for (String type : new String[]{"00", "50", "59"}) {
            if ("00".equals(type) || qualifies(u, type)) {
                JsonObject i = new JsonObject();
                i.addProperty("bus_type", type);
                i.addProperty("title", TITLES.get(type));
                i.addProperty("icon", FlatOps.H + "/img/bus_" + type + ".png");
                i.addProperty("state", ("00".equals(type) ? opened(u) : specialOpened(u, type)) ? "0" : "1");
                list.add(i);
            }
        }
        JsonObject o = FlatOps.ok();
        o.add("list", list);
        return o;
    }

    private JsonObject ac36(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String type = c.s("bus_type").isEmpty() ? "00" : c.s("bus_type");
        boolean plain = "00".equals(type) || "99".equals(type);
        if (!plain) {
            if (!qualifies(u, type)) {
                throw new FlatOps.Fail("150019", "您暂无该优待资格");
            }
            if (c.s("lon").isEmpty() || c.s("lat").isEmpty()) {
                throw new FlatOps.Fail("150018", "优待码需要使用定位权限获取您的位置，请在权限设置中开启定位");
            }
            double lon = Double.parseDouble(c.s("lon"));
            double lat = Double.parseDouble(c.s("lat"));
            if (lon < 119.6 || lon > 121.3 || lat < 27.0 || lat > 28.6) {
                throw new FlatOps.Fail("150020", "优待码仅限在温州市内使用");
            }
        }
        if (plain ? !opened(u) : !specialOpened(u, type)) {
            throw new FlatOps.Fail("150015", "您尚未开通" + (TITLES.containsKey(type) ? TITLES.get(type) : "乘车码"));
        }
        JsonObject card = card(u);
        JsonObject o = FlatOps.ok();
        o.addProperty("state", "0");
        o.addProperty("is_free", plain ? "1" : "0");
        o.addProperty("ecard_balance", Store.str(card, "balance"));
        o.addProperty("qrcode", qr(card));
        return o;
    }

    private JsonObject ac40(FlatOps.Call c) throws FlatOps.Fail {
        me(c);
        String title = TITLES.containsKey(c.s("bus_type")) ? TITLES.get(c.s("bus_type")) : "乘车码";
        JsonObject o = FlatOps.ok();
        if ("1".equals(c.s("type"))) {
            o.addProperty("note", "1." + title + "仅限本人使用；\n2.乘车时将二维码对准扫码器，听到提示音即可；\n3.二维码每分钟自动刷新，点击二维码可立即刷新。");
        } else {
            o.addProperty("note", "问：" + title + "可以在哪里使用？\n答：温州市区公交及温州轨道交通。\n问：没有网络能乘车吗？\n答：可以，联网时会下载离线码，离线时自动展示。");
        }
        return o;
    }

    /** State of a preferential code's application: "0" went through, "1" not finished (the screen returns). */
    private JsonObject ac42(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonObject o = FlatOps.ok();
        o.addProperty("state", specialOpened(u, c.s("bus_type")) || ("00".equals(c.s("bus_type")) && opened(u)) ? "0" : "1");
        return o;
    }

    /** The offline code seed of an opened code: bound to the user's public key, signed by the server. */
    private JsonObject ac43(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        if (!opened(u)) {
            throw new FlatOps.Fail("150015", "您尚未开通乘车码");
        }
        String pub = c.s("userpub");
        if (!pub.matches("[0-9A-Fa-f]{66,130}")) {
            throw new FlatOps.Fail("999999", "用户公钥无效，无法下载离线码");
        }
        JsonObject card = card(u);
        Calendar until = Calendar.getInstance();
        until.add(Calendar.DAY_OF_MONTH, SEED_DAYS);
        String authtime = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(until.getTime());
        byte[] pubBytes = Hex.decode(pub);
        SM3Digest sm3 = new SM3Digest();
        sm3.update(pubBytes, 0, pubBytes.length);
        byte[] digest = new byte[32];
        sm3.doFinal(digest, 0);
        String body = Hex.toHexString(Store.str(card, "card_no").getBytes(StandardCharsets.US_ASCII))
                + Hex.toHexString(digest, 0, 8) + authtime;
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        signer.init(true, serverKey.getPrivate());
        byte[] b = Hex.decode(body);
        signer.update(b, 0, b.length);
        String sig;
        try {
            sig = Hex.toHexString(signer.generateSignature());
        } catch (Exception e) {
            throw new FlatOps.Fail("999999", "离线码种子生成失败");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("is_black", "0");
        o.addProperty("qrcode", (body + sig).toUpperCase(Locale.ROOT));
        o.addProperty("balance", Store.str(card, "balance"));
        o.addProperty("authtime", authtime);
        o.addProperty("authlimit", String.valueOf(SEED_LIMIT));
        return o;
    }
}
