// Stand-in for the server side of the message box: the signed-in user's messages page by page, newest first
// (Messinfo2), one message, which opening marks read (BoxMessinfo), and the count of unread notices (Account_Noread).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MessageOps {
    private final Store st;

    private MessageOps(Store st) {
        this.st = st;
    }

    static void register(FlatOps f, Store st) {
        MessageOps m = new MessageOps(st);
        f.put("Messinfo2", m::list);
        f.put("BoxMessinfo", m::detail);
        f.put("Account_Noread", m::unread);
    }

    private static String user(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return c.user;
    }

    private List<JsonObject> mine(String who) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : st.messages) {
            JsonObject m = e.getAsJsonObject();
            if (who.equals(Store.str(m, "login_name"))) {
                list.add(m);
            }
        }
        return list;
    }

    /** "20240301093000" as "2024-03-01 09:30:00". */
    private static String time(JsonObject m) {
        String t = Store.str(m, "time");
        if (t.length() != 14) {
            return t;
        }
        return t.substring(0, 4) + "-" + t.substring(4, 6) + "-" + t.substring(6, 8) + " "
                + t.substring(8, 10) + ":" + t.substring(10, 12) + ":" + t.substring(12, 14);
    }

    private static int page(String s, int d) {
        try {
            return Math.max(1, Integer.parseInt(s.trim()));
        } catch (Exception e) {
            return d;
        }
    }

    private JsonObject list(FlatOps.Call c) throws FlatOps.Fail {
        List<JsonObject> list = mine(user(c));
        list.sort((a, b) -> Store.str(b, "time").compareTo(Store.str(a, "time")));
        int num = page(c.s("page_num"), 1);
        int size = page(c.s("page_size"), 10);
        JsonArray arr = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(list.size(), num * size); i++) {
            JsonObject m = list.get(i);
            JsonObject item = new JsonObject();
            item.addProperty("msg_id", Store.str(m, "id"));
            item.addProperty("msg_title", Store.str(m, "title"));
            item.addProperty("content", Store.str(m, "content"));
            item.addProperty("create_time", time(m));
            item.addProperty("is_read", m.get("read").getAsBoolean() ? "1" : "0");
            arr.add(item);
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("total_size", String.valueOf(list.size()));
        o.add("msg_list", arr);
        return o;
    }

    private JsonObject detail(FlatOps.Call c) throws FlatOps.Fail {
        String who = user(c);
        JsonObject m = Store.find(st.messages, "id", c.s("msg_id"));
        if (m == null || !who.equals(Store.str(m, "login_name"))) {
            throw new FlatOps.Fail("100040", "消息不存在");
        }
        m.addProperty("read", true);
        JsonObject o = FlatOps.ok();
        o.addProperty("msg_title", Store.str(m, "title"));
        o.addProperty("content", Store.str(m, "content"));
        o.addProperty("create_time", time(m));
        return o;
    }

    private JsonObject unread(FlatOps.Call c) throws FlatOps.Fail {
        int n = 0;
        for (JsonObject m : mine(user(c))) {
            if (!m.get("read").getAsBoolean()) {
                n++;
            }
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("total_no", String.valueOf(n));
        return o;
    }
}
