// Stand-in for the server side of the settings, profile and device screens: the message-push switch (BoxMessisopen),
// avatar upload (UploadImage; the picture is kept and served at its pic_url), the smart watch query / bind / unbind
// (U116 / U115 / U117, against the seed's watch list), the invite-a-friend share content (GetShareinfo) and the
// feedback that the advice page (BaseConst.AdviceFeek) submits (Advice).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

final class SettingsOps {
    /** The advice page's form; its script posts the feedback as JSON to the Advice op. */
    static final String ADVICE_FORM = "<textarea id=\"advice\"></textarea><input id=\"phone\" placeholder=\"联系电话\">"
            + "<button onclick=\"send()\">提交</button><script>function send(){fetch('/interf/frontEnd/Advice',{method:'POST',"
            + "headers:{'Content-Type':'application/json'},body:JSON.stringify({advice:document.getElementById('advice').value,"
            + "phone:document.getElementById('phone').value})}).then(function(r){return r.json()}).then(function(j){alert(j.msg)})}</script>";

    private final Store st;

    private SettingsOps(Store st) {
        this.st = st;
    }

    static void register(FlatOps f, Store st) {
        SettingsOps s = new SettingsOps(st);
        f.put("BoxMessisopen", s::boxOpen);
        f.put("UploadImage", s::uploadImage);
        f.put("U116", s::watch);
        f.put("U115", s::bindWatch);
        f.put("U117", s::unbindWatch);
        f.put("GetShareinfo", s::shareInfo);
        f.put("Advice", s::advice);
    }

    /** An uploaded avatar by the path of its pic_url, or null. */
    static byte[] image(Store st, String path) {
        synchronized (st) {
            for (JsonElement e : st.users) {
                JsonObject u = e.getAsJsonObject();
                if (!Store.str(u, "pic_data").isEmpty() && Store.str(u, "pic_url").endsWith(path)) {
                    return Base64.getDecoder().decode(Store.str(u, "pic_data"));
                }
            }
        }
        return null;
    }

    private JsonObject user(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    /** flag "1" turns the message push off, "0" on; kept as the user's msg_flag. */
    private JsonObject boxOpen(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = user(c);
        String flag = c.s("flag");
        if (!"0".equals(flag) && !"1".equals(flag)) {
            throw new FlatOps.Fail("100030", "参数错误");
        }
        u.addProperty("msg_flag", flag);
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "0".equals(flag) ? "消息推送已开启" : "消息推送已关闭");
        return o;
    }

    private JsonObject uploadImage(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = user(c);
        String suffix = c.s("suffix").toLowerCase();
        if (!suffix.matches("jpg|jpeg|png|webp")) {
            throw new FlatOps.Fail("100031", "图片格式不支持");
        }
        byte[] img;
        try {
            img = Base64.getMimeDecoder().decode(c.s("img"));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        if (img.length == 0) {
            throw new FlatOps.Fail("100032", "图片不能为空");
        }
        int n = Integer.parseInt(Store.str(u, "pic_no").isEmpty() ? "0" : Store.str(u, "pic_no")) + 1;
        String url = FlatOps.H + "/img/head/" + c.user + "_" + n + "." + suffix;
        u.addProperty("pic_no", String.valueOf(n));
        u.addProperty("pic_url", url);
        u.addProperty("pic_data", Base64.getEncoder().encodeToString(img));
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "头像上传成功");
        o.addProperty("pic_url", url);
        return o;
    }

    /** The user's bound watch as "list" (one object), none when nothing is bound. */
    private JsonObject watch(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = user(c);
        JsonObject o = FlatOps.ok();
        JsonObject w = Store.find(st.seed.getAsJsonArray("watches"), "watchNo", Store.str(u, "watch_no"));
        if (w != null) {
            JsonObject item = w.deepCopy();
            item.addProperty("userId", c.user);
            item.addProperty("state", "1");
            item.addProperty("insertDate", u.get("watch_date").getAsLong());
            o.add("list", item);
        }
        return o;
    }

    private JsonObject bindWatch(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = user(c);
        String no = c.s("watch_no").trim();
        if (Store.find(st.seed.getAsJsonArray("watches"), "watchNo", no) == null) {
            throw new FlatOps.Fail("100033", "无效的设备码");
        }
        if (!Store.str(u, "watch_no").isEmpty()) {
            throw new FlatOps.Fail("100034", "已绑定设备，请先解绑");
        }
        if (Store.find(st.users, "watch_no", no) != null) {
            throw new FlatOps.Fail("100035", "该设备已被其他用户绑定");
        }
        u.addProperty("watch_no", no);
        u.addProperty("watch_date", System.currentTimeMillis());
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "绑定成功");
        return o;
    }

    private JsonObject unbindWatch(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = user(c);
        if (c.s("watch_no").isEmpty() || !c.s("watch_no").equals(Store.str(u, "watch_no"))) {
            throw new FlatOps.Fail("100036", "未绑定该设备");
        }
        u.remove("watch_no");
        u.remove("watch_date");
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "解绑成功");
        return o;
    }

    /** The seed's invitation, its link naming who invites. */
    private JsonObject shareInfo(FlatOps.Call c) {
        JsonObject item = st.seed.getAsJsonObject("share").deepCopy();
        item.addProperty("share_url", Store.str(item, "share_url") + "?inviter=" + c.s("login_name"));
        JsonArray list = new JsonArray();
        list.add(item);
        JsonObject o = FlatOps.ok();
        o.add("list", list);
        return o;
    }

    private JsonObject advice(FlatOps.Call c) throws FlatOps.Fail {
        String text = c.s("advice").trim();
        if (text.isEmpty()) {
            throw new FlatOps.Fail("100037", "请填写反馈内容");
        }
        if (!st.seed.has("feedback")) {
            st.seed.add("feedback", new JsonArray());
        }
        JsonObject f = new JsonObject();
        f.addProperty("advice", text);
        f.addProperty("phone", c.s("phone"));
        f.addProperty("time", System.currentTimeMillis());
        st.seed.getAsJsonArray("feedback").add(f);
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "感谢您的反馈（第" + st.seed.getAsJsonArray("feedback").size() + "条）");
        return o;
    }
}
