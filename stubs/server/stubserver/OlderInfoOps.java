// Stand-in for the citizen-card server's older envelope ops of the message, service-point and merchant screens,
// registered on LegacyOps: the signed-in user's messages page by page, newest first (smk0016), one message, which
// opening marks read (smk0018), the message subscription (upp2000 state, upp2010 on 070301 / off 070302; kept as the
// user's msg_flag, "0" = on, as the current settings screen keeps it), card outlets (upp2022: the service points
// that issue cards) and all service points (upp2004) from the seed's service_points, and merchants (upp2009) from
// the seed's partner_merchants, each filtered as asked (name, area, type, service) and, where the request's phone_info
// carries a position, with the distance to it in metres, nearest first.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

final class OlderInfoOps {

    private static final String[] SERVICES = {"", "办卡", "充值", "补换卡", "挂失解挂"};
    private static final String IMG = "http://api.example:8080/upp/img/";

    private final Store st;

    OlderInfoOps(Store st, LegacyOps legacy) {
        this.st = st;
        legacy.put("smk0016", this::messages);
        legacy.put("smk0018", this::message);
        legacy.put("upp2000", this::subscription);
        legacy.put("upp2010", this::subscribe);
        legacy.put("upp2022", c -> points(c, true));
        legacy.put("upp2004", c -> points(c, false));
        legacy.put("upp2009", this::merchants);
    }

    private JsonObject user(LegacyOps.Call c) throws LegacyOps.Fail {
        if (c.user == null) {
            throw new LegacyOps.Fail("1001", "登录超时，请重新登录");
        }
        return st.user(c.user);
    }

    private static JsonObject msg(JsonObject m) {
        JsonObject x = new JsonObject();
        x.addProperty("id", Store.str(m, "id"));
        x.addProperty("title", Store.str(m, "title"));
        x.addProperty("message", Store.str(m, "content"));
        x.addProperty("status", m.has("read") && m.get("read").getAsBoolean() ? "1" : "0");
        return x;
    }

    private JsonElement messages(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = Store.str(user(c), "login_name");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : st.messages) {
            if (who.equals(Store.str(e.getAsJsonObject(), "login_name"))) {
                mine.add(e.getAsJsonObject());
            }
        }
        mine.sort((a, b) -> Store.str(b, "time").compareTo(Store.str(a, "time")));
        int size = Math.max(1, parse(c.s("display_no"), 10));
        int page = Math.max(1, parse(c.s("current_page_no"), 1));
        int pages = Math.max(1, (mine.size() + size - 1) / size);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(mine.size(), page * size); i++) {
            list.add(msg(mine.get(i)));
        }
        JsonObject o = new JsonObject();
        o.addProperty("totalRow", mine.size());
        o.addProperty("pageNumber", page);
        o.addProperty("pageSize", size);
        o.addProperty("totalPage", pages);
        o.addProperty("firstPage", page == 1);
        o.addProperty("lastPage", page >= pages);
        o.add("list", list);
        return o;
    }

    private JsonElement message(LegacyOps.Call c) throws LegacyOps.Fail {
        JsonObject m = Store.find(st.messages, "id", c.s("id"));
        if (m == null) {
            throw new LegacyOps.Fail("3001", "消息不存在");
        }
        m.addProperty("read", true);
        return msg(m);
    }

    private JsonElement subscription(LegacyOps.Call c) throws LegacyOps.Fail {
        return new JsonPrimitive("0".equals(Store.str(user(c), "msg_flag")));
    }

    private JsonElement subscribe(LegacyOps.Call c) throws LegacyOps.Fail {
        JsonObject u = user(c);
        if ("070301".equals(c.s("trans_code"))) {
            u.addProperty("msg_flag", "0");
        } else if ("070302".equals(c.s("trans_code"))) {
            u.addProperty("msg_flag", "1");
        } else {
            throw new LegacyOps.Fail("3002", "交易代码错误");
        }
        return null;
    }

    /** Metres from the position in the request's phone_info, or -1 when it carries none. */
    private static double distance(LegacyOps.Call c, JsonObject p) {
        JsonObject phone = c.header.has("phone_info") && c.header.get("phone_info").isJsonObject()
                ? c.header.getAsJsonObject("phone_info") : null;
        try {
            double lat1 = Math.toRadians(Double.parseDouble(Store.str(phone, "latitude")));
            double lon1 = Math.toRadians(Double.parseDouble(Store.str(phone, "longitude")));
            double lat2 = Math.toRadians(Double.parseDouble(Store.str(p, "latitude")));
            double lon2 = Math.toRadians(Double.parseDouble(Store.str(p, "longitude")));
            double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2)
                    + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lon2 - lon1) / 2), 2);
            return 2 * 6371000 * Math.asin(Math.sqrt(h));
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private static boolean in(String list, String item) {
        return ("," + list + ",").contains("," + item + ",");
    }

    /** Sorts by distance when known, pages the rows and answers {current_page_no, rows}. */
    private static JsonObject page(LegacyOps.Call c, List<JsonObject> rows) {
        rows.sort((a, b) -> Double.compare(Double.parseDouble("0" + Store.str(a, "distance")),
                Double.parseDouble("0" + Store.str(b, "distance"))));
        int size = Math.max(1, parse(c.s("display_no"), 10));
        int page = Math.max(1, parse(c.s("current_page_no"), 1));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            out.add(rows.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("current_page_no", page);
        o.add("rows", out);
        return o;
    }

    private static String metres(double d) {
        return d < 0 ? "" : String.valueOf(Math.round(d));
    }

    private JsonElement points(LegacyOps.Call c, boolean cardOutlets) {
        String name = c.s("network_name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : st.servicePoints) {
            JsonObject p = e.getAsJsonObject();
            String services = Store.str(p, "services");
            if ((cardOutlets && !in(services, "1"))
                    || (!name.isEmpty() && !Store.str(p, "branchName").contains(name) && !Store.str(p, "branchAddress").contains(name))
                    || (!c.s("area").isEmpty() && !c.s("area").equals(Store.str(p, "areaId")))
                    || (!c.s("network_type").isEmpty() && !c.s("network_type").equals(Store.str(p, "branchType")))
                    || (!c.s("service_type").isEmpty() && !in(services, c.s("service_type")))) {
                continue;
            }
            StringBuilder intro = new StringBuilder("可办理业务：");
            for (String s : services.split(",")) {
                int i = parse(s, 0);
                if (i > 0 && i < SERVICES.length) {
                    intro.append(intro.length() > 6 ? "、" : "").append(SERVICES[i]);
                }
            }
            JsonObject x = new JsonObject();
            x.addProperty("network_id", Store.str(p, "id"));
            x.addProperty("network_name", Store.str(p, "branchName"));
            x.addProperty("address", Store.str(p, "branchAddress"));
            x.addProperty("phone", Store.str(p, "telephone"));
            x.addProperty("introduction", intro.toString());
            x.addProperty("longitude", Store.str(p, "longitude"));
            x.addProperty("latitude", Store.str(p, "latitude"));
            x.addProperty("area", Store.str(p, "areaName"));
            x.addProperty("network_type", Store.str(p, "branchType"));
            x.addProperty("logo_url", "network/" + Store.str(p, "id") + ".png");
            x.addProperty("logo_big_url", IMG + "network/" + Store.str(p, "id") + ".png");
            x.addProperty("distance", metres(distance(c, p)));
            rows.add(x);
        }
        return page(c, rows);
    }

    private JsonElement merchants(LegacyOps.Call c) {
        JsonArray all = st.seed.has("partner_merchants") ? st.seed.getAsJsonArray("partner_merchants") : new JsonArray();
        String name = c.s("merchant_name");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : all) {
            JsonObject m = e.getAsJsonObject();
            if ((!name.isEmpty() && !Store.str(m, "merchant_name").contains(name) && !Store.str(m, "address").contains(name))
                    || (!c.s("area").isEmpty() && !c.s("area").equals(Store.str(m, "area")))
                    || (!c.s("merchant_type").isEmpty() && !c.s("merchant_type").equals(Store.str(m, "merchant_type")))
                    || (!c.s("consume_type").isEmpty() && !in(Store.str(m, "consume_type"), c.s("consume_type")))) {
                continue;
            }
            JsonObject x = new JsonObject();
            for (String k : new String[]{"merchant_name", "address", "introduction", "phone", "longitude", "latitude"}) {
                x.addProperty(k, Store.str(m, k));
            }
            x.addProperty("logo_url", "merchant/" + Store.str(m, "id") + ".png");
            x.addProperty("logo_big_url", IMG + "merchant/" + Store.str(m, "id") + ".png");
            x.addProperty("distance", metres(distance(c, m)));
            rows.add(x);
        }
        return page(c, rows);
    }

    private static int parse(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }
}
