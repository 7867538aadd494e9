// Stand-in for the citizen-card server's older envelope protocol (older screens): form field "content" holding
// {header:{trcode, token, ...}, data:{...}}, dispatched on header.trcode; the reply is
// {header:{succflag 1 ok / 0 failed, errorcode, errormsg}, data}. Later areas add their trcodes through put().
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

final class LegacyOps {

    interface Op {
        JsonElement run(Call c) throws Exception;
    }

    static final class Call {
        final JsonObject header;
        final JsonObject data;
        String user;

        Call(JsonObject header, JsonObject data) {
            this.header = header;
            this.data = data;
        }

        String s(String k) {
            return Store.str(data, k);
        }
    }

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

    LegacyOps(Store st, Keys keys) {
        this.st = st;
        this.keys = keys;
        ops.put("zww0001", this::login);
        ops.put("upp2002", this::sms);
        ops.put("upp2012", this::profile);
        ops.put("upp2003", this::balance);
        ops.put("upp2032", this::dictionaries);
        ops.put("smk0012", this::newsList);
        ops.put("smk0013", this::newsDetail);
    }

    void put(String trcode, Op op) {
        ops.put(trcode, op);
    }

    JsonObject handle(String content) {
        JsonObject out = new JsonObject();
        JsonObject h = new JsonObject();
        out.add("header", h);
        try {
            JsonObject req = new JsonParser().parse(content).getAsJsonObject();
            JsonObject header = req.has("header") ? req.getAsJsonObject("header") : new JsonObject();
            JsonObject data = req.has("data") && req.get("data").isJsonObject() ? req.getAsJsonObject("data") : new JsonObject();
            Call c = new Call(header, data);
            String trcode = Store.str(header, "trcode");
            h.addProperty("trcode", trcode);
            Op op = ops.get(trcode);
            if (op == null) {
                throw new Fail("9999", "暂不支持该交易");
            }
            String token = Store.str(header, "token");
            if (!token.isEmpty()) {
                c.user = st.tokenUser(token);
            }
            JsonElement data2;
            synchronized (st) {
                data2 = op.run(c);
            }
            h.addProperty("succflag", 1);
            h.addProperty("errorcode", "");
            h.addProperty("errormsg", "");
            if (data2 != null) {
                out.add("data", data2);
            }
        } catch (Fail f) {
            h.addProperty("succflag", 0);
            h.addProperty("errorcode", f.code);
            h.addProperty("errormsg", f.getMessage());
        } catch (Exception e) {
            h.addProperty("succflag", 0);
            h.addProperty("errorcode", "9998");
            h.addProperty("errormsg", "请求格式错误");
        }
        return out;
    }

    private String needUser(Call c) throws Fail {
        if (c.user == null) {
            throw new Fail("1001", "登录超时，请重新登录");
        }
        return c.user;
    }

    private JsonElement login(Call c) throws Fail {
        JsonObject u = st.userByLoginNo(c.s("loginname"));
        if (u == null || !Store.str(u, "password").equals(keys.password(c.s("password")))) {
            throw new Fail("1002", "用户名或密码错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(u, "login_name"));
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("phone", Store.str(u, "phone"));
        o.addProperty("id_card", Store.str(u, "cert_no"));
        o.addProperty("token", st.newToken(Store.str(u, "login_name")));
        return o;
    }

    private JsonElement sms(Call c) throws Fail {
        String phone = c.s("phone");
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("1003", "手机号格式不正确");
        }
        // with an id number, the phone must be the one that id's holder registered
        JsonObject holder = Store.find(st.users, "cert_no", c.s("id_no"));
        if (!c.s("id_no").isEmpty() && (holder == null || !phone.equals(Store.str(holder, "phone")))) {
            throw new Fail("2002", "输入信息有误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("sms_seq", st.sendSms(phone));
        return o;
    }

    private JsonElement profile(Call c) throws Fail {
        JsonObject u = st.user(needUser(c));
        JsonObject o = new JsonObject();
        o.addProperty("id_no", Store.str(u, "cert_no"));
        o.addProperty("id_type", Store.str(u, "cert_type"));
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("phone", Store.str(u, "phone"));
        JsonArray list = new JsonArray();
        for (JsonElement e : st.cards) {
            JsonObject card = e.getAsJsonObject();
            if (Store.str(card, "cert_no").equals(Store.str(u, "cert_no")) && !Store.str(u, "cert_no").isEmpty()) {
                JsonObject x = new JsonObject();
                x.addProperty("card_no", Store.str(card, "card_no"));
                // the older screens read card_type "100" as the main card and card_status "1" as in use
                x.addProperty("card_type", "主卡".equals(Store.str(card, "card_type")) ? "100" : "200");
                x.addProperty("card_status", "正常".equals(Store.str(card, "card_state")) ? "1" : "0");
                x.addProperty("balance", Store.str(card, "balance"));
                x.addProperty("ssno_or_phone", Store.str(u, "phone"));
                list.add(x);
            }
        }
        o.add("card_list", list);
        return o;
    }

    private JsonElement balance(Call c) throws Fail {
        needUser(c);
        JsonObject card = Store.find(st.cards, "card_no", c.s("card_no"));
        if (card == null) {
            throw new Fail("1004", "卡号不存在");
        }
        JsonObject o = new JsonObject();
        o.addProperty("balance", Store.str(card, "balance"));
        return o;
    }

    private JsonElement dictionaries(Call c) {
        JsonArray list = new JsonArray();
        for (String type : c.s("type").split(",")) {
            JsonElement items = st.dictionaries.get(type.trim());
            if (items == null) {
                continue;
            }
            for (JsonElement e : items.getAsJsonArray()) {
                JsonObject n = e.getAsJsonObject().deepCopy();
                n.addProperty("key_code", type.trim());
                list.add(n);
            }
        }
        JsonObject o = new JsonObject();
        o.add("dic_list", list);
        return o;
    }

    private JsonElement newsList(Call c) {
        int size = Math.max(1, parse(c.s("display_no"), 10));
        int page = Math.max(1, parse(c.s("current_page_no"), 1));
        int n = st.news.size();
        int pages = Math.max(1, (n + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(n, page * size); i++) {
            list.add(news(st.news.get(i).getAsJsonObject()));
        }
        JsonObject o = new JsonObject();
        o.addProperty("total_row", n);
        o.addProperty("page_number", page);
        o.addProperty("page_size", size);
        o.addProperty("total_page", pages);
        o.addProperty("first_page", page == 1);
        o.addProperty("last_page", page >= pages);
        o.add("list", list);
        return o;
    }

    private JsonElement newsDetail(Call c) throws Fail {
        JsonObject n = Store.find(st.news, "info_id", c.s("id"));
        if (n == null) {
            throw new Fail("1005", "资讯不存在");
        }
        return news(n);
    }

    private static JsonObject news(JsonObject src) {
        JsonObject x = new JsonObject();
        x.addProperty("id", Store.str(src, "info_id"));
        x.addProperty("title", Store.str(src, "title"));
        x.addProperty("sub_title", Store.str(src, "intro"));
        x.addProperty("icon_url", FlatOps.H + "/img/news" + Store.str(src, "info_id") + ".png");
        x.addProperty("content", Store.str(src, "content"));
        x.addProperty("create_date", Store.str(src, "check_time"));
        return x;
    }

    private static int parse(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }
}
