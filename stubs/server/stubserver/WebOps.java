// Stand-in for the citizen-card server's ops behind the app's web pages: the signed address of an older
// H5 service by its number (Get_Token_OLD_URL: a one-time token for the user in the address, sent URL-encoded as the
// app decodes it; a number the server has no service for gives an empty address), a business's request for the
// user's identity that the user allows on the page (Get_Token_Allow: real-name users only, recorded in "web_permits"
// with the token handed to the page), and the page's face check kept for that business (Save_Token: only after a
// passed face check of the user, recorded in "web_face_tokens"). The page's ticket is Get_Token.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

final class WebOps {
    /** The service numbers the server has pages for (the ones the app knows how to open). */
    private static final List<String> SERVICES = Arrays.asList(
            "2", "3", "10", "11", "12", "13", "14", "15", "16", "20", "21", "22", "23", "jalnono");

    private final Store st;

    private WebOps(Store st) {
        this.st = st;
    }

    static void register(FlatOps f, Store st) {
        WebOps o = new WebOps(st);
        f.put("Get_Token_OLD_URL", o::passUrl);
        f.put("Get_Token_Allow", o::allow);
        f.put("Save_Token", o::saveFaceToken);
    }

    private JsonObject me(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    private JsonArray list(String name) {
        if (!st.seed.has(name)) {
            st.seed.add(name, new JsonArray());
        }
        return st.seed.getAsJsonArray(name);
    }

    private JsonObject passUrl(FlatOps.Call c) throws FlatOps.Fail {
        me(c);
        String seq = c.s("url_seq");
        String url = "";
        if (SERVICES.contains(seq)) {
            url = URLEncoder.encode(FlatOps.H + "/wzh5/pass.html?url_seq=" + seq + "&token=" + st.newToken(c.user),
                    StandardCharsets.UTF_8);
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("url", url);
        return o;
    }

    private JsonObject allow(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String biz = c.s("target_biz_id");
        if (biz.isEmpty()) {
            throw new FlatOps.Fail("100060", "授权业务不存在");
        }
        if (!"1".equals(Store.str(u, "verify"))) {
            throw new FlatOps.Fail("100040", "请先完成实名认证");
        }
        String token = st.newToken(c.user);
        JsonObject p = new JsonObject();
        p.addProperty("login_name", c.user);
        p.addProperty("target_biz_id", biz);
        p.addProperty("token", token);
        list("web_permits").add(p);
        JsonObject o = FlatOps.ok();
        o.addProperty("token", token);
        return o;
    }

    private JsonObject saveFaceToken(FlatOps.Call c) throws FlatOps.Fail {
        me(c);
        JsonObject face = VerifyOps.take(st, null, c.user, "id_card");
        if (face == null || !face.get("pass").getAsBoolean()) {
            throw new FlatOps.Fail("100044", "人脸认证未通过");
        }
        JsonObject t = new JsonObject();
        t.addProperty("login_name", c.user);
        t.addProperty("cert_no", Store.str(face, "cert_no"));
        for (String k : new String[]{"target_biz_id", "auth_token", "third_token"}) {
            t.addProperty(k, c.s(k));
        }
        list("web_face_tokens").add(t);
        return FlatOps.ok();
    }
}
