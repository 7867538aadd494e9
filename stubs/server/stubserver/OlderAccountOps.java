// Stand-in for the citizen-card server's older envelope ops of the sign-in and account screens:
// one-time key (upp2024), SMS + service-password login (upp2011), service-password reset (upp2025),
// card-account and e-wallet flows (upp2014, upp2015), ride QR code (upp2046) and virtual card (upp2047),
// registered on LegacyOps. Service passwords are the users' "service_pwd" in the seed; flows are the seed's
// "card_trades", dated "days_ago" days before today.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OlderAccountOps {

    private final Store st;
    /** one-time key -> its token (upp2024), used once by upp2011 or upp2025 */
    private final Map<String, String> keys = new HashMap<>();

    OlderAccountOps(Store st, LegacyOps legacy) {
        this.st = st;
        legacy.put("upp2024", this::key);
        legacy.put("upp2011", this::smsLogin);
        legacy.put("upp2025", this::resetServicePassword);
        legacy.put("upp2014", c -> trades(c, "smk"));
        legacy.put("upp2015", c -> trades(c, "wallet"));
        legacy.put("upp2046", this::rideCode);
        legacy.put("upp2047", this::virtualCard);
    }

    private JsonElement key(LegacyOps.Call c) {
        String key = st.randomHex(8);
        String token = st.randomHex(16);
        keys.put(key, token);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("token", token);
        return o;
    }

    private void useKey(LegacyOps.Call c) throws LegacyOps.Fail {
        String token = keys.remove(c.s("key"));
        if (token == null || !token.equals(c.s("token"))) {
            throw new LegacyOps.Fail("2003", "密钥已失效，请重试");
        }
    }

    /** The holder of id_no (and of phone, when given), after the code sent to the holder's phone is checked. */
    private JsonObject smsHolder(LegacyOps.Call c) throws LegacyOps.Fail {
        JsonObject u = Store.find(st.users, "cert_no", c.s("id_no"));
        if (u == null || c.s("sms_seq").isEmpty() || (!c.s("phone").isEmpty() && !c.s("phone").equals(Store.str(u, "phone")))) {
            throw new LegacyOps.Fail("2002", "输入信息有误");
        }
        String phone = Store.str(u, "phone");
        if (!st.checkSms(phone, c.s("sms_code"))) {
            throw new LegacyOps.Fail("2001", "短信验证码错误");
        }
        return u;
    }

    private JsonElement smsLogin(LegacyOps.Call c) throws LegacyOps.Fail {
        useKey(c);
        JsonObject u = smsHolder(c);
        if (!Store.str(u, "service_pwd").equals(c.s("password"))) {
            throw new LegacyOps.Fail("2000", "服务密码错误");
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", Store.str(u, "login_name"));
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("phone", Store.str(u, "phone"));
        o.addProperty("id_card", Store.str(u, "cert_no"));
        o.addProperty("token", st.newToken(Store.str(u, "login_name")));
        return o;
    }

    private JsonElement resetServicePassword(LegacyOps.Call c) throws LegacyOps.Fail {
        useKey(c);
        String pwd = c.s("new_pwd");
        if (!pwd.matches("\\d{6}")) {
            throw new LegacyOps.Fail("2004", "服务密码须为6位数字");
        }
        JsonObject u = smsHolder(c);
        u.addProperty("service_pwd", pwd);
        return null;
    }

    private String needUser(LegacyOps.Call c) throws LegacyOps.Fail {
        if (c.user == null) {
            throw new LegacyOps.Fail("1001", "登录超时，请重新登录");
        }
        return c.user;
    }

    /** A card of the signed-in user. */
    private JsonObject ownCard(LegacyOps.Call c) throws LegacyOps.Fail {
        JsonObject u = st.user(needUser(c));
        JsonObject card = Store.find(st.cards, "card_no", c.s("card_no"));
        if (card == null || !Store.str(card, "cert_no").equals(Store.str(u, "cert_no"))) {
            throw new LegacyOps.Fail("1004", "卡号不存在");
        }
        return card;
    }

    private JsonElement trades(LegacyOps.Call c, String account) throws LegacyOps.Fail {
        String cardNo = Store.str(ownCard(c), "card_no");
        String start = c.s("start_date");
        String end = c.s("end_date");
        int size = Math.max(1, parse(c.s("display_no"), 10));
        int page = Math.max(1, parse(c.s("current_page_no"), 1));
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        List<JsonObject> found = new ArrayList<>();
        JsonArray all = st.seed.has("card_trades") ? st.seed.getAsJsonArray("card_trades") : new JsonArray();
        for (JsonElement e : all) {
            JsonObject t = e.getAsJsonObject();
            if (!cardNo.equals(Store.str(t, "card_no")) || !account.equals(Store.str(t, "account"))) {
                continue;
            }
            Calendar when = Calendar.getInstance();
            when.add(Calendar.DATE, -parse(Store.str(t, "days_ago"), 0));
            String date = day.format(when.getTime());
            if ((!start.isEmpty() && date.compareTo(start) < 0) || (!end.isEmpty() && date.compareTo(end) > 0)) {
                continue;
            }
            JsonObject x = new JsonObject();
            x.addProperty("total_amount", Store.str(t, "total_amount"));
            x.addProperty("before_amount", Store.str(t, "before_amount"));
            x.addProperty("trade_type", Store.str(t, "trade_type"));
            x.addProperty("trans_date", date);
            x.addProperty("trans_time", Store.str(t, "trans_time"));
            x.addProperty("address", Store.str(t, "address"));
            x.addProperty("center_num", Store.str(t, "center_num"));
            found.add(x);
        }
        // newest first
        found.sort((a, b) -> (Store.str(b, "trans_date") + Store.str(b, "trans_time"))
                .compareTo(Store.str(a, "trans_date") + Store.str(a, "trans_time")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(found.get(i));
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        return o;
    }

    /** A ride code for the user's main card: card number, time and a signature over both. */
    private JsonElement rideCode(LegacyOps.Call c) throws Exception {
        JsonObject u = st.user(needUser(c));
        JsonObject card = null;
        for (JsonElement e : st.cards) {
            JsonObject x = e.getAsJsonObject();
            if (Store.str(x, "cert_no").equals(Store.str(u, "cert_no")) && "主卡".equals(Store.str(x, "card_type"))) {
                card = x;
            }
        }
        if (card == null) {
            throw new LegacyOps.Fail("2046", "未查询到可用的市民卡");
        }
        String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        String body = Store.str(card, "card_no") + time;
        byte[] sig = MessageDigest.getInstance("SHA-256").digest((body + st.randomHex(4)).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            hex.append(String.format("%02X", sig[i] & 0xff));
        }
        JsonObject o = new JsonObject();
        o.addProperty("qrcode_info", "WZBUS" + body + hex);
        return o;
    }

    /** Opens a virtual card for the signed-in user; a user holds one virtual card at most. */
    private JsonElement virtualCard(LegacyOps.Call c) throws LegacyOps.Fail {
        JsonObject u = st.user(needUser(c));
        for (JsonElement e : st.cards) {
            JsonObject x = e.getAsJsonObject();
            if (Store.str(x, "cert_no").equals(Store.str(u, "cert_no")) && "虚拟卡".equals(Store.str(x, "card_type"))) {
                throw new LegacyOps.Fail("2047", "您已激活虚拟卡");
            }
        }
        if (c.s("name").isEmpty() || !c.s("name").equals(Store.str(u, "name"))) {
            throw new LegacyOps.Fail("2002", "输入信息有误");
        }
        JsonObject card = new JsonObject();
        card.addProperty("card_no", "3303" + st.randomDigits(12));
        card.addProperty("cert_no", Store.str(u, "cert_no"));
        card.addProperty("name", c.s("name"));
        card.addProperty("card_type", "虚拟卡");
        card.addProperty("card_state", "正常");
        card.addProperty("balance", 0);
        card.addProperty("wallet_balance", 0);
        card.addProperty("gender", c.s("gender"));
        card.addProperty("address", c.s("address"));
        card.addProperty("phone", c.s("phone"));
        st.cards.add(card);
        JsonObject o = new JsonObject();
        o.addProperty("card_no", Store.str(card, "card_no"));
        return o;
    }

    private static int parse(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }
}
