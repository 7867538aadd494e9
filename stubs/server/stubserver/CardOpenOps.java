// Stand-in for the server side of card activation (市民卡启用) and family cards: the signed-in holder's cards
// waiting for activation (SearchCardList), a card looked up by the number read from it (U099), the family members
// whose cards the user may activate (UserCardList), binding a member by name, ID number and card number
// (UserCardBinding), and activation with a 6-digit card password after a passed face check of the user
// (SetCityCardPwd for one's own or a read card, UserCardQiyong for a bound member). Activation makes the card
// "正常" and keeps its password ("card_pwd"). Pending cards and the binds live in the seed data ("family_binds").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CardOpenOps {
    static final String PENDING = "未启用";

    private final Store st;
    private final Keys keys;

    private CardOpenOps(Store st, Keys keys) {
        this.st = st;
        this.keys = keys;
    }

    static void register(FlatOps f, Store st, Keys keys) {
        CardOpenOps o = new CardOpenOps(st, keys);
        // cards issued but not yet activated: 李四's new card, 王五's card and a transport card read over NFC
        card(st, "3303000000000012", "330302198505052345", "李四");
        card(st, "3303000000000013", "330302195501013456", "王五");
        card(st, "3303000000000000010", "330302199001011234", "张三");
        if (!st.seed.has("family_binds")) {
            st.seed.add("family_binds", new JsonArray());
        }
        f.put("SearchCardList", o::searchCardList);
        f.put("U099", o::u099);
        f.put("UserCardList", o::userCardList);
        f.put("UserCardBinding", o::bind);
        f.put("UserCardQiyong", o::enableFamily);
        f.put("SetCityCardPwd", o::setCityCardPwd);
    }

    private static void card(Store st, String no, String certNo, String name) {
        if (Store.find(st.cards, "card_no", no) == null) {
            JsonObject c = new JsonObject();
            c.addProperty("card_no", no);
            c.addProperty("cert_no", certNo);
            c.addProperty("name", name);
            c.addProperty("card_type", "主卡");
            c.addProperty("card_state", PENDING);
            c.addProperty("balance", 0);
            c.addProperty("wallet_balance", 0);
            st.cards.add(c);
        }
    }

    private JsonObject me(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    private JsonArray binds() {
        return st.seed.getAsJsonArray("family_binds");
    }

    /** The card of the number (a read card's number may carry leading zeros), or null. */
    private JsonObject cardOf(String no) {
        JsonObject card = Store.find(st.cards, "card_no", no);
        if (card == null && no.startsWith("0")) {
            card = cardOf(no.substring(1));
        }
        return card;
    }

    /** The card when it belongs to the user or to a member the user has bound; else null. */
    private JsonObject mineOrFamily(JsonObject u, JsonObject card) {
        if (card == null) {
            return null;
        }
        if (Store.str(u, "cert_no").equals(Store.str(card, "cert_no"))) {
            return card;
        }
        for (JsonElement e : binds()) {
            JsonObject b = e.getAsJsonObject();
            if (c(b, "user").equals(Store.str(u, "login_name")) && c(b, "card_no").equals(Store.str(card, "card_no"))) {
                return card;
            }
        }
        return null;
    }

    private static String c(JsonObject o, String k) {
        return Store.str(o, k);
    }

    private JsonObject searchCardList(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonArray list = new JsonArray();
        for (JsonElement e : st.cards) {
            JsonObject card = e.getAsJsonObject();
            if (!c(u, "cert_no").isEmpty() && c(u, "cert_no").equals(c(card, "cert_no")) && PENDING.equals(c(card, "card_state"))) {
                JsonObject i = new JsonObject();
                i.addProperty("card_no", c(card, "card_no"));
                i.addProperty("card_state", "0");
                i.addProperty("ssno_or_phone", c(card, "card_no"));
                i.addProperty("card_type", "100");
                list.add(i);
            }
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("name", c(u, "name"));
        o.add("list", list);
        return o;
    }

    private JsonObject u099(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonObject card = cardOf(c.dec("card_no").trim());
        if (card == null) {
            throw new FlatOps.Fail("100130", "未查询到该卡信息");
        }
        if (mineOrFamily(u, card) == null) {
            throw new FlatOps.Fail("100131", "该卡不是本人或已添加家人的卡");
        }
        if (!PENDING.equals(c(card, "card_state"))) {
            throw new FlatOps.Fail("100132", "该卡已启用，无需重复启用");
        }
        return FlatOps.ok();
    }

    private JsonObject userCardList(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonArray list = new JsonArray();
        for (JsonElement e : binds()) {
            JsonObject b = e.getAsJsonObject();
            if (c(b, "user").equals(c(u, "login_name"))) {
                JsonObject card = cardOf(c(b, "card_no"));
                JsonObject i = new JsonObject();
                i.addProperty("bind_id", c(b, "bind_id"));
                i.addProperty("name", c(b, "name"));
                i.addProperty("cert_no", c(b, "cert_no"));
                i.addProperty("state", PENDING.equals(c(card, "card_state")) ? "0" : "1");
                list.add(i);
            }
        }
        JsonObject o = FlatOps.ok();
        o.add("user_list", list);
        return o;
    }

    private JsonObject bind(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        String name = c.s("name").trim();
        String certNo = c.dec("cert_no").trim().toUpperCase();
        JsonObject card = cardOf(c.s("sub_card_no").trim());
        if (card == null || !certNo.equals(c(card, "cert_no")) || !name.equals(c(card, "name"))) {
            throw new FlatOps.Fail("100133", "姓名、证件号码与社保卡号不匹配");
        }
        if (certNo.equals(c(u, "cert_no"))) {
            throw new FlatOps.Fail("100134", "不能添加本人为家人");
        }
        if (mineOrFamily(u, card) != null) {
            throw new FlatOps.Fail("100135", "该家人已添加");
        }
        JsonObject b = new JsonObject();
        b.addProperty("bind_id", "B" + st.randomDigits(8));
        b.addProperty("user", c(u, "login_name"));
        b.addProperty("name", name);
        b.addProperty("cert_no", certNo);
        b.addProperty("card_no", c(card, "card_no"));
        binds().add(b);
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "添加成功");
        return o;
    }

    /** Makes the card active with the password sent, once the user's face check has passed. */
    private void activate(JsonObject card, String pwd, JsonObject face) throws FlatOps.Fail {
        if (!PENDING.equals(c(card, "card_state"))) {
            throw new FlatOps.Fail("100132", "该卡已启用，无需重复启用");
        }
        if (face == null) {
            throw new FlatOps.Fail("100136", "请先完成人脸认证");
        }
        if (!face.get("pass").getAsBoolean()) {
            throw new FlatOps.Fail("100137", "人脸认证未通过");
        }
        if (pwd == null || !pwd.matches("\\d{6}")) {
            throw new FlatOps.Fail("100138", "请设置6位数字密码");
        }
        card.addProperty("card_state", "正常");
        card.addProperty("card_pwd", pwd);
    }

    private JsonObject setCityCardPwd(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonObject card = mineOrFamily(u, cardOf(c.dec("card_no").trim()));
        if (card == null) {
            throw new FlatOps.Fail("100130", "未查询到该卡信息");
        }
        activate(card, keys.password(c.s("pwd")), VerifyOps.take(st, null, c.user, "self"));
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "启用成功");
        return o;
    }

    private JsonObject enableFamily(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonObject b = Store.find(binds(), "bind_id", c.s("bind_id"));
        if (b == null || !c(b, "user").equals(c(u, "login_name"))) {
            throw new FlatOps.Fail("100139", "未找到该家人");
        }
        String pwd = keys.password(c.s("pwd"));
        if (pwd != null && !pwd.equals(keys.password(c.s("re_pwd")))) {
            throw new FlatOps.Fail("100140", "两次密码不一致");
        }
        activate(cardOf(c(b, "card_no")), pwd, VerifyOps.take(st, c.s("certify_id"), c.user, "self"));
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "启用成功");
        return o;
    }
}
