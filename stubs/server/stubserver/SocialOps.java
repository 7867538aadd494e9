// Stand-in for the citizen-card server's electronic social-security card ops. A holder's card is the
// certificate number in the seed's "essc_signed" (as CodeOps reads it for Check_shebao and Query_ele_card): signing
// on the national platform keeps the sign the SDK handed back (Save_SheBao) and makes the user a holder, the
// platform's sign-out removes it (shebao_Logou), the platform's password check is recorded for the holder
// (Save_SheBao_PWD). The social-security card number typed in must be the user's own card (Get_number_debug). The
// city's e-card pages: the card of the signed-in user with a fresh QR code (Electronic_card_query,
// Electronic_card_qrcode_query), applying after a passed face check (Electronic_card_apply), and unbinding after the
// service password is confirmed (Coner, Electronic_iscard_refund).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.imageio.ImageIO;

final class SocialOps {
    private final Store st;
    private final Keys keys;

    private SocialOps(Store st, Keys keys) {
        this.st = st;
        this.keys = keys;
    }

    static void register(FlatOps f, Store st, Keys keys) {
        SocialOps o = new SocialOps(st, keys);
        f.put("Save_SheBao", o::saveSign);
        f.put("Save_SheBao_PWD", o::savePwdCheck);
        f.put("shebao_Logou", o::signOut);
        f.put("Get_number_debug", o::cardNumber);
        f.put("Coner", o::confirmPassword);
        f.put("Electronic_card_query", o::query);
        f.put("Electronic_card_qrcode_query", o::qrcode);
        f.put("Electronic_card_apply", o::apply);
        f.put("Electronic_iscard_refund", o::unbind);
    }

    private JsonObject me(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    private JsonArray holders() {
        if (!st.seed.has("essc_signed")) {
            st.seed.add("essc_signed", new JsonArray());
        }
        return st.seed.getAsJsonArray("essc_signed");
    }

    private JsonElement holder(String cert) {
        for (JsonElement e : holders()) {
            if (!cert.isEmpty() && e.getAsString().equalsIgnoreCase(cert)) {
                return e;
            }
        }
        return null;
    }

    private JsonObject holderOrFail(JsonObject u) throws FlatOps.Fail {
        if (holder(Store.str(u, "cert_no")) == null) {
            throw new FlatOps.Fail("150013", "您还未申领电子社保卡");
        }
        return u;
    }

    private static String ecardNo(String cert) {
        return "E" + cert.substring(6);
    }

    // ---- national platform (e-SSC SDK) ----

    private JsonObject saveSign(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String no = c.dec("issue_no");
        if (!"1".equals(Store.str(u, "verify")) || no.isEmpty() || c.s("issue_grade").isEmpty()) {
            throw new FlatOps.Fail("150020", "签发信息不完整");
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("issue_no", no);
        sign.addProperty("issue_grade", c.s("issue_grade"));
        sign.addProperty("es_area_code", c.s("es_area_code"));
        u.add("essc_sign", sign);
        if (holder(Store.str(u, "cert_no")) == null) {
            holders().add(Store.str(u, "cert_no"));
        }
        return FlatOps.ok();
    }

    private JsonObject savePwdCheck(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = holderOrFail(me(c));
        if (c.s("busi_seq").isEmpty()) {
            throw new FlatOps.Fail("150021", "密码校验未完成");
        }
        u.addProperty("essc_pwd_checked", c.s("busi_seq"));
        return FlatOps.ok();
    }

    /** The app sends only the login name here (the platform has already signed the user out). */
    private JsonObject signOut(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = st.user(c.s("login_name"));
        if (u == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        holders().remove(holder(Store.str(u, "cert_no")));
        u.remove("essc_sign");
        u.remove("essc_pwd_checked");
        return FlatOps.ok();
    }

    private JsonObject cardNumber(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        if (Store.str(u, "card_no").isEmpty() || !Store.str(u, "card_no").equals(c.s("sub_card_no"))) {
            throw new FlatOps.Fail("150022", "社保卡号与本人信息不符");
        }
        return FlatOps.ok();
    }

    // ---- the city's e-card pages ----

    private JsonObject confirmPassword(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = st.user(c.s("login_name"));
        if (u == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        if (!Store.str(u, "service_pwd").equals(keys.password(c.s("pwd")))) {
            throw new FlatOps.Fail("100005", "服务密码错误");
        }
        return FlatOps.ok();
    }

    private JsonObject query(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String cert = Store.str(u, "cert_no");
        if (!cert.equalsIgnoreCase(c.dec("cert_no")) || holder(cert) == null) {
            JsonObject o = new JsonObject();
            o.addProperty("result", "150013");
            o.addProperty("msg", "您还未申领电子社保卡");
            // the photo library has a photo of real-name users
            o.addProperty("need_photo", "1".equals(Store.str(u, "verify")) ? "0" : "1");
            return o;
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("ecard_no", ecardNo(cert));
        o.addProperty("ecard_state", "1");
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("sex", "2".equals(Store.str(u, "sex")) ? "女" : "男");
        o.addProperty("cert_no", cert);
        o.addProperty("cert_type", "1");
        o.addProperty("mobile", Store.str(u, "phone"));
        o.addProperty("need_photo", "0");
        o.addProperty("photo_flag", "1");
        o.addProperty("photo", photo());
        o.addProperty("qr_code", newQr(cert));
        return o;
    }

    private JsonObject qrcode(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = holderOrFail(me(c));
        if (!ecardNo(Store.str(u, "cert_no")).equals(c.dec("ecard_no"))) {
            throw new FlatOps.Fail("150014", "电子社保卡号不正确");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("need_photo", "0");
        o.addProperty("qr_code", newQr(Store.str(u, "cert_no")));
        return o;
    }

    private JsonObject apply(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String cert = Store.str(u, "cert_no");
        if (holder(cert) != null) {
            throw new FlatOps.Fail("150015", "您已申领电子社保卡");
        }
        JsonObject face = VerifyOps.take(st, null, c.user, "self");
        if (face == null || !face.get("pass").getAsBoolean() || !cert.equalsIgnoreCase(c.dec("cert_no"))) {
            throw new FlatOps.Fail("100044", "人脸认证未通过");
        }
        holders().add(cert);
        u.addProperty("ecard_apply_date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "电子社保卡申领成功");
        o.addProperty("ecard_no", ecardNo(cert));
        return o;
    }

    private JsonObject unbind(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = holderOrFail(me(c));
        if (!ecardNo(Store.str(u, "cert_no")).equals(c.dec("ecard_no"))) {
            throw new FlatOps.Fail("150014", "电子社保卡号不正确");
        }
        holders().remove(holder(Store.str(u, "cert_no")));
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "电子社保卡解绑成功");
        return o;
    }

    /** A QR payload valid for this holder until the next one. */
    private String newQr(String cert) {
        return "ESSC" + cert.substring(0, 6) + st.randomDigits(18);
    }

    private static String photo() {
        BufferedImage img = new BufferedImage(24, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 24; x++) {
            for (int y = 0; y < 32; y++) {
                img.setRGB(x, y, new Color(70, 130, 180).getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
