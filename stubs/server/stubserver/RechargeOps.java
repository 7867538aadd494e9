// Stand-in for the citizen-card server's account recharge and bank-card ops (current protocol): the user's cards
// (User_card), recharge limits (Query_limit, dictionary 1000), a card by social / ID / card number (Query_card_no),
// recharge orders paid by WeChat or Alipay (Recharge: the order stays unpaid until a payment channel settles it),
// the 温州银行 quick pay (Bank_quick sign check, Recharge_bank sends an SMS to the bank card's phone, Bank_insure
// checks it and credits the card account, or a transport card's pending load for biz_type 02), bank-card signing
// (Bank_sign sends an SMS to the phone given, Bank_sign_check binds the card), the bound bank cards (Bank_check), the
// unbinding of one by its sign id (Bank_unbind) and
// the recharge orders (Recharge_history). Orders are kept in the store's "orders", account flows in "card_trades"
// (read by the trade-list ops); amounts are in fen.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RechargeOps {
    /** The bank whose cards can pay a recharge directly (quick pay). */
    static final String QUICK_PAY_BANK = "1006";
    private static final String[][] BANKS = {{"1001", "工商银行"}, {"1002", "农业银行"}, {"1003", "建设银行"},
            {"1004", "中国银行"}, {"1005", "交通银行"}, {"1006", "温州银行"}, {"1007", "浙江省农信联社"},
            {"1008", "中国邮政储蓄银行"}, {"1009", "兴业银行"}, {"1010", "广发银行"}};

    private final Store st;
    /** sign_id -> bank card waiting for its SMS code (Bank_sign -> Bank_sign_check) */
    private final Map<String, JsonObject> signing = new HashMap<>();

    private RechargeOps(Store st) {
        this.st = st;
    }

    static void register(FlatOps f, Store st) {
        RechargeOps r = new RechargeOps(st);
        f.put("User_card", r::userCards);
        f.put("Query_limit", r::limits);
        f.put("Query_card_no", r::cardByNo);
        f.put("Recharge", r::order);
        f.put("Recharge_bank", r::bankOrder);
        f.put("Bank_insure", r::bankPay);
        f.put("Bank_quick", r::quickSign);
        f.put("Bank_sign", r::sign);
        f.put("Bank_sign_check", r::signCheck);
        f.put("Bank_check", r::bankCards);
        f.put("Bank_unbind", r::unbind);
        f.put("Recharge_history", r::history);
    }

    static String user(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return c.user;
    }

    static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    static int fen(JsonObject o, String k) {
        try {
            return Integer.parseInt(Store.str(o, k).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String bankName(String type) {
        for (String[] b : BANKS) {
            if (b[0].equals(type)) {
                return b[1];
            }
        }
        return "";
    }

    /** A list kept in the store's data under the name (made on first use). */
    static JsonArray list(Store st, String name) {
        if (!st.seed.has(name)) {
            st.seed.add(name, new JsonArray());
        }
        return st.seed.getAsJsonArray(name);
    }

    /** A flow of today on a card's account ("smk": the card account), read by the trade lists. */
    static void flow(Store st, String cardNo, String account, int amount, int before, String tradeType, String address) {
        JsonObject t = new JsonObject();
        t.addProperty("card_no", cardNo);
        t.addProperty("account", account);
        t.addProperty("days_ago", 0);
        t.addProperty("total_amount", String.valueOf(amount));
        t.addProperty("before_amount", String.valueOf(before));
        t.addProperty("trade_type", tradeType);
        t.addProperty("trans_time", now("HHmmss"));
        t.addProperty("address", address);
        t.addProperty("center_num", "0001");
        list(st, "card_trades").add(t);
    }

    /** The card with this number held by the user (same certificate number), or a refusal. */
    static JsonObject ownCard(Store st, String who, String cardNo) throws FlatOps.Fail {
        JsonObject card = Store.find(st.cards, "card_no", cardNo);
        if (card == null || !Store.str(card, "cert_no").equalsIgnoreCase(Store.str(st.user(who), "cert_no"))) {
            throw new FlatOps.Fail("150001", "卡号不存在");
        }
        return card;
    }

    private static String typeCode(JsonObject card) {
        switch (Store.str(card, "card_type")) {
            case "主卡":
                return "100";
            case "副卡":
                return "210";
            case "虚拟卡":
                return "220";
            default:
                return "";
        }
    }

    private static String stateCode(JsonObject card) {
        switch (Store.str(card, "card_state")) {
            case "正常":
                return "1";
            case "挂失":
                return "2";
            case "作废":
                return "7";
            case "预挂失":
                return "8";
            case "注销":
                return "9";
            default:
                return "0";
        }
    }

    /** The user's citizen cards (and the card asked for, when it is theirs) with their account balances. */
    private JsonObject userCards(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = st.user(user(c));
        String cert = Store.str(u, "cert_no");
        String asked = c.dec("card_no");
        JsonArray list = new JsonArray();
        for (JsonElement e : st.cards) {
            JsonObject card = e.getAsJsonObject();
            String no = Store.str(card, "card_no");
            // a card not yet activated is not one of the user's cards until it is (CardOpenOps)
            if (!cert.equalsIgnoreCase(Store.str(card, "cert_no")) || (typeCode(card).isEmpty() && !no.equals(asked))
                    || (CardOpenOps.PENDING.equals(Store.str(card, "card_state")) && !no.equals(asked))) {
                continue;
            }
            JsonObject b = new JsonObject();
            b.addProperty("card_no", no);
            b.addProperty("card_type", typeCode(card).isEmpty() ? "200" : typeCode(card));
            b.addProperty("card_state", stateCode(card));
            b.addProperty("balance", String.valueOf(fen(card, "balance")));
            b.addProperty("link_balance", String.valueOf(fen(card, "balance")));
            b.addProperty("car_balance", String.valueOf(fen(card, "car_balance")));
            b.addProperty("bank_state", "正常");
            b.addProperty("bind_state", "0");
            b.addProperty("ssno_or_phone", Store.str(u, "phone"));
            list.add(b);
        }
        if (list.size() == 0) {
            throw new FlatOps.Fail("150014", "未查询到卡片信息");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("name", Store.str(u, "name"));
        o.addProperty("mobile", Store.str(u, "phone"));
        o.addProperty("cert_no", cert);
        o.addProperty("cert_type", Store.str(u, "cert_type"));
        o.add("list", list);
        return o;
    }

    /** A recharge limit from dictionary 1000 (0/1: account upper limit / lower bound, 2/3: e-wallet). */
    static int limit(Store st, String itemType, int d) {
        JsonElement items = st.dictionaries.get("1000");
        if (items != null) {
            for (JsonElement e : items.getAsJsonArray()) {
                if (itemType.equals(Store.str(e.getAsJsonObject(), "item_type"))) {
                    return fen(e.getAsJsonObject(), "item_value");
                }
            }
        }
        return d;
    }

    private JsonObject limits(FlatOps.Call c) throws FlatOps.Fail {
        user(c);
        JsonObject o = FlatOps.ok();
        o.addProperty("limit_acc", String.valueOf(limit(st, "0", 400000)));
        o.addProperty("low_acc", String.valueOf(limit(st, "1", 2000)));
        o.addProperty("limit_wallet", String.valueOf(limit(st, "2", 50000)));
        o.addProperty("low_wallet", String.valueOf(limit(st, "3", 100)));
        return o;
    }

    /** The main card of the holder of a social security / ID number, or the card of a card number. */
    private JsonObject cardByNo(FlatOps.Call c) throws FlatOps.Fail {
        String cardNo = c.dec("card_no");
        String cert = c.dec("cert_no");
        if (cert.isEmpty()) {
            cert = c.dec("social_no");
        }
        JsonObject card = cardNo.isEmpty() ? null : Store.find(st.cards, "card_no", cardNo);
        for (JsonElement e : st.cards) {
            JsonObject x = e.getAsJsonObject();
            if (card == null && !cert.isEmpty() && cert.equalsIgnoreCase(Store.str(x, "cert_no")) && "主卡".equals(Store.str(x, "card_type"))) {
                card = x;
            }
        }
        if (card == null) {
            throw new FlatOps.Fail("150002", "未查询到该市民卡");
        }
        String name = Store.str(card, "name");
        JsonObject o = FlatOps.ok();
        o.addProperty("card_no", Store.str(card, "card_no"));
        o.addProperty("name", name.length() < 2 ? name : "*" + name.substring(1));
        return o;
    }

    /** A new order for a card: the card is in use and the amount within the limits of the account or the wallet. */
    private JsonObject newOrder(FlatOps.Call c, String who, String payWay) throws FlatOps.Fail {
        String cardNo = c.dec("card_no");
        JsonObject card = Store.find(st.cards, "card_no", cardNo);
        if (card == null) {
            throw new FlatOps.Fail("150002", "未查询到该市民卡");
        }
        if ("未启用".equals(Store.str(card, "card_state"))) {
            throw new FlatOps.Fail("150016", "市民卡未启用");
        }
        if (!"正常".equals(Store.str(card, "card_state"))) {
            throw new FlatOps.Fail("150003", "卡片状态异常，不能充值");
        }
        int amount;
        try {
            amount = Integer.parseInt(c.dec("order_amt").trim());
        } catch (NumberFormatException e) {
            throw new FlatOps.Fail("150004", "充值金额格式不正确");
        }
        boolean wallet = "02".equals(c.s("biz_type"));
        int max = wallet ? limit(st, "2", 50000) : limit(st, "0", 400000);
        int min = wallet ? limit(st, "3", 100) : limit(st, "1", 2000);
        if (amount < min) {
            throw new FlatOps.Fail("150005", String.format("充值金额不能低于%.2f元", min / 100.0));
        }
        if (amount > max || (!wallet && fen(card, "balance") + amount > max)) {
            throw new FlatOps.Fail("150006", String.format("充值金额超过上限，账户余额不能超过%.2f元", max / 100.0));
        }
        String tradeNo = now("yyyyMMddHHmmss") + st.randomDigits(6);
        JsonObject order = new JsonObject();
        order.addProperty("login_name", who);
        order.addProperty("order_id", "CZ" + tradeNo);
        order.addProperty("trade_no", tradeNo);
        order.addProperty("card_no", cardNo);
        order.addProperty("tr_amt", String.valueOf(amount));
        order.addProperty("pay_amt", String.valueOf(amount));
        order.addProperty("trade_type", wallet ? "02" : "01");
        order.addProperty("trade_state", "0");
        order.addProperty("pay_way", payWay);
        order.addProperty("title", wallet ? "钱包预充值" : "市民卡账户充值");
        order.addProperty("body", (wallet ? "钱包预充值-" : "账户充值-") + String.format("%.2f", amount / 100.0) + "元");
        order.addProperty("order_date", now("yyyy-MM-dd HH:mm:ss"));
        order.addProperty("pay_date", "");
        order.addProperty("refund_flag", "0");
        order.addProperty("recharge_other",
                Store.str(card, "cert_no").equalsIgnoreCase(Store.str(st.user(who), "cert_no")) ? "0" : "1");
        list(st, "orders").add(order);
        return order;
    }

    private static JsonObject orderReply(JsonObject order) {
        JsonObject o = FlatOps.ok();
        o.addProperty("order_id", Store.str(order, "order_id"));
        o.addProperty("trade_no", Store.str(order, "trade_no"));
        o.addProperty("order_time", Store.str(order, "order_date"));
        o.addProperty("tr_amt", Store.str(order, "tr_amt"));
        return o;
    }

    /** A WeChat / Alipay order: what the payment app needs; it stays unpaid until the channel settles it. */
    private JsonObject order(FlatOps.Call c) throws FlatOps.Fail {
        String who = user(c);
        String channel = c.s("pay_channel");
        JsonObject order = newOrder(c, who, channel);
        String info;
        if ("WECHAT".equals(channel)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-stub-app");
            wx.addProperty("partnerid", "1900000109");
            wx.addProperty("prepayid", "wx" + Store.str(order, "trade_no"));
            wx.addProperty("noncestr", st.randomHex(16));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // The sign here is random hex and is not computed over the other fields, unlike a real
            // WeChat Pay app order, whose server signs these fields so that the WeChat app can
            // verify them.
            wx.addProperty("sign", st.randomHex(16).toUpperCase());
            info = wx.toString();
        } else {
            info = "out_trade_no=" + Store.str(order, "order_id") + "&subject=" + Store.str(order, "title")
                    + "&total_amount=" + String.format("%.2f", fen(order, "tr_amt") / 100.0) + "&sign_type=RSA2";
        }
        JsonObject o = orderReply(order);
        o.addProperty("order_info", info);
        return o;
    }

    /** The user's signed card of the bank, or null. */
    private JsonObject signedCard(String cert, String bankType) {
        for (JsonElement e : st.bankCards) {
            JsonObject b = e.getAsJsonObject();
            if (cert.equalsIgnoreCase(Store.str(b, "cert_no")) && bankType.equals(Store.str(b, "bank_type"))
                    && "1".equals(Store.str(b, "sign_state"))) {
                return b;
            }
        }
        return null;
    }

    /** is_sign 0: the holder has a card of the bank signed for quick pay. */
    private JsonObject quickSign(FlatOps.Call c) {
        JsonObject b = signedCard(c.dec("cert_no"), c.s("bank_type"));
        JsonObject o = FlatOps.ok();
        o.addProperty("is_sign", b == null ? 1 : 0);
        if (b != null) {
            o.addProperty("bank_no", Store.str(b, "bank_no"));
            o.addProperty("bank_name", Store.str(b, "bank_name"));
            o.addProperty("bank_type", Store.str(b, "bank_type"));
        }
        return o;
    }

    /** A quick-pay order: the SMS code goes to the phone the bank card was signed with. */
    private JsonObject bankOrder(FlatOps.Call c) throws FlatOps.Fail {
        String who = user(c);
        JsonObject b = signedCard(Store.str(st.user(who), "cert_no"), c.s("bank_type"));
        if (b == null || !Store.str(b, "bank_no").equals(c.s("bank_no"))) {
            throw new FlatOps.Fail("150007", "银行卡未签约");
        }
        JsonObject order = newOrder(c, who, QUICK_PAY_BANK);
        order.addProperty("phone", Store.str(b, "phone"));
        st.sendSms(Store.str(b, "phone"));
        return orderReply(order);
    }

    /** Pays a quick-pay order with the SMS code: the card account is credited (a wallet load waits for the card). */
    private JsonObject bankPay(FlatOps.Call c) throws FlatOps.Fail {
        String who = user(c);
        JsonObject order = Store.find(list(st, "orders"), "trade_no", c.s("trade_no"));
        if (order == null || !who.equals(Store.str(order, "login_name")) || !QUICK_PAY_BANK.equals(Store.str(order, "pay_way"))) {
            throw new FlatOps.Fail("150008", "订单不存在");
        }
        if (!"0".equals(Store.str(order, "trade_state"))) {
            throw new FlatOps.Fail("150009", "订单已支付");
        }
        if (!st.checkSms(Store.str(order, "phone"), c.s("sms_code"))) {
            throw new FlatOps.Fail("150010", "短信验证码错误");
        }
        int amount = fen(order, "tr_amt");
        String cardNo = Store.str(order, "card_no");
        if ("02".equals(Store.str(order, "trade_type"))) {
            NfcOps.paid(st, cardNo, amount);
            order.addProperty("trade_state", "7");
        } else {
            JsonObject card = Store.find(st.cards, "card_no", cardNo);
            int before = fen(card, "balance");
            card.addProperty("balance", before + amount);
            flow(st, cardNo, "smk", amount, before, "3", "温州银行快捷支付");
            order.addProperty("trade_state", "5");
        }
        order.addProperty("pay_date", now("yyyy-MM-dd HH:mm:ss"));
        return FlatOps.ok();
    }

    /** Signing a bank card: the holder must be the signed-in user; the code goes to the phone given. */
    private JsonObject sign(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = st.user(user(c));
        String bankNo = c.s("bank_no").replace(" ", "");
        if (!c.s("user_name").equals(Store.str(u, "name")) || !c.s("bank_cert_no").equalsIgnoreCase(Store.str(u, "cert_no"))) {
            throw new FlatOps.Fail("150011", "持卡人信息与登录用户不一致");
        }
        if (!bankNo.matches("\\d{12,19}")) {
            throw new FlatOps.Fail("150012", "银行卡号格式不正确");
        }
        if (!c.s("phone").matches("1\\d{10}")) {
            throw new FlatOps.Fail("100010", "手机号格式不正确");
        }
        if (bankName(c.s("bank_type")).isEmpty()) {
            throw new FlatOps.Fail("150013", "暂不支持该银行");
        }
        for (JsonElement e : st.bankCards) {
            JsonObject b = e.getAsJsonObject();
            if (bankNo.equals(Store.str(b, "bank_no")) && "1".equals(Store.str(b, "sign_state"))) {
                throw new FlatOps.Fail("150015", "该银行卡已绑定");
            }
        }
        JsonObject card = new JsonObject();
        card.addProperty("cert_no", Store.str(u, "cert_no"));
        card.addProperty("acc_name", Store.str(u, "name"));
        card.addProperty("bank_no", bankNo);
        card.addProperty("bank_type", c.s("bank_type"));
        card.addProperty("bank_name", bankName(c.s("bank_type")));
        card.addProperty("phone", c.s("phone"));
        card.addProperty("login_name", c.user);
        String signId = st.randomDigits(16);
        card.addProperty("sign_id", signId);
        signing.put(signId, card);
        st.sendSms(c.s("phone"));
        JsonObject o = FlatOps.ok();
        o.addProperty("sign_id", signId);
        return o;
    }

    private JsonObject signCheck(FlatOps.Call c) throws FlatOps.Fail {
        String who = user(c);
        JsonObject card = signing.get(c.s("sign_id"));
        if (card == null || !who.equals(Store.str(card, "login_name"))) {
            throw new FlatOps.Fail("150017", "签约信息不存在，请重新获取验证码");
        }
        if (!st.checkSms(Store.str(card, "phone"), c.s("sms_code"))) {
            throw new FlatOps.Fail("150010", "短信验证码错误");
        }
        signing.remove(c.s("sign_id"));
        card.remove("login_name");
        card.addProperty("sign_state", "1");
        st.bankCards.add(card);
        JsonObject o = FlatOps.ok();
        o.addProperty("sign_state", "02");
        return o;
    }

    /** Unbinds one of the user's signed bank cards, by its sign id. */
    private JsonObject unbind(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = st.user(user(c));
        for (JsonElement e : st.bankCards) {
            JsonObject b = e.getAsJsonObject();
            if (Store.str(u, "cert_no").equalsIgnoreCase(Store.str(b, "cert_no")) && "1".equals(Store.str(b, "sign_state"))
                    && Store.str(b, "sign_id").equals(c.s("sign_id")) && Store.str(b, "bank_type").equals(c.s("bank_type"))) {
                b.addProperty("sign_state", "0");
                JsonObject o = FlatOps.ok();
                o.addProperty("msg", "解绑成功");
                return o;
            }
        }
        throw new FlatOps.Fail("150018", "未找到该银行卡");
    }

    /** The bank cards signed by the holder of the certificate. */
    private JsonObject bankCards(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = st.user(user(c));
        JsonArray list = new JsonArray();
        for (JsonElement e : st.bankCards) {
            JsonObject b = e.getAsJsonObject();
            if (Store.str(u, "cert_no").equalsIgnoreCase(Store.str(b, "cert_no")) && "1".equals(Store.str(b, "sign_state"))) {
                JsonObject x = new JsonObject();
                x.addProperty("acc_no", Store.str(b, "bank_no"));
                x.addProperty("acc_name", Store.str(b, "acc_name"));
                x.addProperty("bank_type", Store.str(b, "bank_type"));
                x.addProperty("sign_id", Store.str(b, "sign_id"));
                x.addProperty("sign_state", Store.str(b, "sign_state"));
                list.add(x);
            }
        }
        JsonObject o = FlatOps.ok();
        o.add("list", list);
        return o;
    }

    /** An order state's name, as the app's own mapping (AccountInnerList.getTrade_state) names it. */
    private static String stateName(String state) {
        switch (state) {
            case "0":
                return "未支付";
            case "3":
                return "处理中";
            case "4":
                return "已取消";
            case "5":
                return "充值成功";
            case "6":
                return "充值失败";
            case "7":
                return "预充值成功";
            case "8":
                return "补登成功";
            case "28":
            case "48":
                return "消费成功";
            default:
                return "";
        }
    }

    /** The user's orders of a type ("00": all) and state between two days (yyyyMMdd), newest first, by page. */
    private JsonObject history(FlatOps.Call c) throws FlatOps.Fail {
        String who = c.user != null ? c.user : c.s("login_name");
        JsonObject u = st.user(who);
        if (u == null || !c.dec("cert_no").equalsIgnoreCase(Store.str(u, "cert_no"))) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        String type = c.s("trade_type");
        String state = c.s("trade_state");
        String start = c.s("start_date");
        String end = c.s("end_date");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : list(st, "orders")) {
            JsonObject x = e.getAsJsonObject();
            String day = Store.str(x, "order_date").replace("-", "");
            day = day.length() >= 8 ? day.substring(0, 8) : day;
            if (!who.equals(Store.str(x, "login_name")) || (!type.isEmpty() && !"00".equals(type) && !type.equals(Store.str(x, "trade_type")))
                    || (!state.isEmpty() && !state.equals(Store.str(x, "trade_state")))
                    || (!start.isEmpty() && day.compareTo(start) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)) {
                continue;
            }
            JsonObject row = x.deepCopy();
            row.remove("login_name");
            row.remove("phone");
            row.addProperty("trade_state_chinese", stateName(Store.str(x, "trade_state")));
            found.add(0, row);
        }
        int size = Math.max(1, parse(c.s("page_size"), 10));
        int page = Math.max(1, parse(c.s("page_no"), 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(found.get(i));
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("page_no", String.valueOf(page));
        o.addProperty("total_page", String.valueOf((found.size() + size - 1) / size));
        o.addProperty("total_no", found.size());
        o.add("list", rows);
        return o;
    }

    static int parse(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }
}
