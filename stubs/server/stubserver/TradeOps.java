// Stand-in for the citizen-card server's transaction, order and refund ops: a card's account flows between
// two days with their totals and the account's balance (Query_trade_list, AC34: acc_kind "2" the card account, "1" the
// wallet, "6" the dedicated (car) account), a card's balance and paged detail (Card_balance, Account_detail), the
// user's bus rides (QueryBusHistory, store "bus_rides") and card-account consumption (QueryCityHistory), and the
// refund of a paid recharge order (Refund: the amount goes back to the payer, out of the card account, once per
// order). Flows are the store's "card_trades" (the seed's and those every other op adds: recharges, payments,
// withdrawals), orders the store's "orders" (kept by RechargeOps, which answers Recharge_history); amounts in fen.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class TradeOps {
    /** trade_type codes of the flows; the ones that bring money into the account. */
    private static final String[] TYPE_NAMES = {"", "消费", "退货", "充值", "提取", "退现", "退款"};
    private static final String IN_TYPES = "2,3,5";

    private final Store st;

    private TradeOps(Store st) {
        this.st = st;
    }

    static void register(FlatOps f, Store st) {
        TradeOps t = new TradeOps(st);
        t.seed();
        f.put("Query_trade_list", t::tradeList);
        f.put("Card_balance", t::cardBalance);
        f.put("Account_detail", t::accountDetail);
        f.put("QueryBusHistory", t::busHistory);
        f.put("QueryCityHistory", t::cityHistory);
        f.put("Refund", t::refund);
    }

    /** The seeded users' earlier orders and bus rides, where the seed file has none. */
    private void seed() {
        // oldest first, as new orders are added
        JsonObject[] orders = {order("13800000001", "CZ20240225120000000002", "3303000000000001", 3000, "4", "WECHAT", 6),
                order("13800000002", "CZ20240227080000000003", "3303000000000002", 2000, "5", "WECHAT", 3),
                order("13800000001", "CZ20240301093015000001", "3303000000000001", 5000, "5", "ALIPAY", 1)};
        for (JsonObject o : orders) {
            if (Store.find(list("orders"), "order_id", Store.str(o, "order_id")) == null) {
                list("orders").add(o);
            }
        }
        if (!st.seed.has("bus_rides")) {
            list("bus_rides").add(ride("13800000001", "1路", "浙C12345", 200, 1, "075512"));
            list("bus_rides").add(ride("13800000001", "33路", "浙C54321", 200, 2, "180230"));
        }
    }

    private JsonObject order(String who, String orderId, String cardNo, int amount, String state, String payWay, int daysAgo) {
        String time = day(daysAgo, "yyyy-MM-dd") + " 09:30:15";
        JsonObject o = new JsonObject();
        o.addProperty("login_name", who);
        o.addProperty("order_id", orderId);
        o.addProperty("trade_no", orderId.substring(2));
        o.addProperty("card_no", cardNo);
        o.addProperty("tr_amt", String.valueOf(amount));
        o.addProperty("pay_amt", String.valueOf(amount));
        o.addProperty("trade_type", "01");
        o.addProperty("trade_state", state);
        o.addProperty("pay_way", payWay);
        o.addProperty("title", "市民卡账户充值");
        o.addProperty("body", "账户充值-" + String.format("%.2f", amount / 100.0) + "元");
        o.addProperty("order_date", time);
        o.addProperty("pay_date", "5".equals(state) ? time : "");
        o.addProperty("refund_flag", "0");
        o.addProperty("recharge_other", "0");
        return o;
    }

    private static JsonObject ride(String who, String line, String carNo, int amount, int daysAgo, String time) {
        JsonObject r = new JsonObject();
        r.addProperty("login_name", who);
        r.addProperty("busline", line);
        r.addProperty("carno", carNo);
        r.addProperty("tr_amt", String.valueOf(amount));
        r.addProperty("days_ago", daysAgo);
        r.addProperty("trans_time", time);
        return r;
    }

    private static String day(int daysAgo, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        return new SimpleDateFormat(pattern).format(c.getTime());
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static int fen(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static int parse(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }

    /** A list of the store's data under the name (made on first use). */
    private JsonArray list(String name) {
        if (!st.seed.has(name)) {
            st.seed.add(name, new JsonArray());
        }
        return st.seed.getAsJsonArray(name);
    }

    private static String yuan(long fen) {
        return String.format("%.2f", fen / 100.0);
    }

    private String user(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return c.user;
    }

    /** A card held by the signed-in user (same certificate number). */
    private JsonObject ownCard(String who, String cardNo) throws FlatOps.Fail {
        JsonObject card = Store.find(st.cards, "card_no", cardNo);
        if (card == null || !Store.str(card, "cert_no").equalsIgnoreCase(Store.str(st.user(who), "cert_no"))) {
            throw new FlatOps.Fail("150001", "卡号不存在");
        }
        return card;
    }

    /** The flows' account and the card's balance field of an account kind ("2"/"02" card account, "1"/"01" wallet, "6"/"06" car). */
    private static String[] account(String kind) {
        switch (kind.replaceFirst("^0", "")) {
            case "1":
                return new String[]{"wallet", "wallet_balance"};
            case "6":
                return new String[]{"car", "car_balance"};
            default:
                return new String[]{"smk", "balance"};
        }
    }

    /** One flow with its day (yyyyMMdd), signed amount and balance after, all in fen. */
    private static final class Flow {
        JsonObject t;
        String day;
        int amount;
        int after;
        String type;

        String when() {
            return day + Store.str(t, "trans_time");
        }
    }

    /** The card's flows on the account between two days (yyyyMMdd, either may be empty), newest first. */
    private List<Flow> flows(String cardNo, String account, String start, String end) {
        List<Flow> found = new ArrayList<>();
        for (JsonElement e : list("card_trades")) {
            JsonObject t = e.getAsJsonObject();
            if (!cardNo.equals(Store.str(t, "card_no")) || !account.equals(Store.str(t, "account"))) {
                continue;
            }
            Flow f = new Flow();
            f.t = t;
            f.day = day(fen(Store.str(t, "days_ago")), "yyyyMMdd");
            if ((!start.isEmpty() && f.day.compareTo(start) < 0) || (!end.isEmpty() && f.day.compareTo(end) > 0)) {
                continue;
            }
            f.type = Store.str(t, "trade_type");
            int amount = fen(Store.str(t, "total_amount"));
            f.amount = ("," + IN_TYPES + ",").contains("," + f.type + ",") ? amount : -amount;
            f.after = fen(Store.str(t, "before_amount")) + f.amount;
            found.add(f);
        }
        found.sort((a, b) -> b.when().compareTo(a.when()));
        return found;
    }

    private static String typeName(String type) {
        int i = fen(type);
        return i > 0 && i < TYPE_NAMES.length ? TYPE_NAMES[i] : "消费";
    }

    /** AC34: the flows between begin_date and end_date (yyyy-MM-dd), a page of them, the totals and the balance, in yuan. */
    private JsonObject tradeList(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject card = ownCard(user(c), c.dec("card_no"));
        String[] acc = account(c.s("acc_kind"));
        List<Flow> found = flows(Store.str(card, "card_no"), acc[0], c.s("begin_date").replace("-", ""), c.s("end_date").replace("-", ""));
        int size = Math.max(1, parse(c.s("page_size"), 15));
        int page = Math.max(1, parse(c.s("page_no"), 1));
        long in = 0;
        long out = 0;
        for (Flow f : found) {
            if (f.amount > 0) {
                in += f.amount;
            } else {
                out -= f.amount;
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Flow f = found.get(i);
            String t = Store.str(f.t, "trans_time");
            JsonObject row = new JsonObject();
            row.addProperty("tr_date", f.day.substring(0, 4) + "-" + f.day.substring(4, 6) + "-" + f.day.substring(6)
                    + (t.length() == 6 ? " " + t.substring(0, 2) + ":" + t.substring(2, 4) + ":" + t.substring(4) : ""));
            row.addProperty("tr_amt", (f.amount < 0 ? "-" : "") + yuan(Math.abs(f.amount)));
            row.addProperty("addr", Store.str(f.t, "address"));
            row.addProperty("code_name", typeName(f.type));
            row.addProperty("balance", yuan(f.after));
            list.add(row);
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("total_count", String.valueOf(found.size()));
        o.addProperty("page_count", String.valueOf((found.size() + size - 1) / size));
        o.addProperty("total_in_amt", yuan(in));
        o.addProperty("total_out_amt", yuan(out));
        o.addProperty("total_tr_amt", yuan(in - out));
        o.addProperty("real_amt", yuan(fen(Store.str(card, acc[1]))));
        o.add("list", list);
        return o;
    }

    /** A card's balance on an account, by card number. */
    private JsonObject cardBalance(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject card = Store.find(st.cards, "card_no", c.dec("card_no"));
        if (card == null) {
            throw new FlatOps.Fail("150001", "卡号不存在");
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("name", Store.str(card, "name"));
        o.addProperty("card_state", Store.str(card, "card_state"));
        o.addProperty("cert_no", Store.str(card, "cert_no"));
        o.addProperty("account_type", c.s("account_type"));
        o.addProperty("balance", String.valueOf(fen(Store.str(card, account(c.s("account_type"))[1]))));
        return o;
    }

    /** A card's flows on an account between two days (yyyyMMdd), page by page, in fen. */
    private JsonObject accountDetail(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject card = Store.find(st.cards, "card_no", c.dec("card_no"));
        if (card == null) {
            throw new FlatOps.Fail("150001", "卡号不存在");
        }
        List<Flow> found = flows(Store.str(card, "card_no"), account(c.s("account_type"))[0], c.s("start_date"), c.s("end_date"));
        int size = Math.max(1, parse(c.s("page_size"), 10));
        int page = Math.max(1, parse(c.s("page_no"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Flow f = found.get(i);
            JsonObject row = new JsonObject();
            row.addProperty("address", Store.str(f.t, "address"));
            row.addProperty("trade_type", fen(f.type));
            row.addProperty("balance", String.valueOf(f.after));
            row.addProperty("center_num", Store.str(f.t, "center_num"));
            row.addProperty("tr_amt", String.valueOf(Math.abs(f.amount)));
            row.addProperty("trans_time", Store.str(f.t, "trans_time"));
            row.addProperty("trans_date", f.day);
            row.addProperty("trade_time", f.day + Store.str(f.t, "trans_time"));
            row.addProperty("trade_no", Store.str(f.t, "center_num") + f.when());
            list.add(row);
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("page_no", String.valueOf(page));
        o.addProperty("total_no", String.valueOf(found.size()));
        o.addProperty("total_page", String.valueOf((found.size() + size - 1) / size));
        o.add("list", list);
        return o;
    }

    /** The signed-in user, or the login_name the history screens send without a session. */
    private String who(FlatOps.Call c) throws FlatOps.Fail {
        String who = c.user != null ? c.user : c.s("login_name");
        if (st.user(who) == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return who;
    }

    private static JsonObject page(List<JsonObject> rows, FlatOps.Call c) {
        int size = Math.max(1, parse(c.s("page_size"), 10));
        int page = Math.max(1, parse(c.s("page_no"), 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("page_no", String.valueOf(page));
        o.addProperty("total_page", String.valueOf((rows.size() + size - 1) / size));
        o.addProperty("total_no", rows.size());
        o.add("list", list);
        return o;
    }

    /** A consumption row as the order lists read it. */
    private static JsonObject consumption(String id, String cardNo, int amount, String date, String title) {
        JsonObject row = new JsonObject();
        row.addProperty("order_id", id);
        row.addProperty("tr_amt", String.valueOf(amount));
        row.addProperty("pay_amt", String.valueOf(amount));
        row.addProperty("trade_type", "12");
        row.addProperty("trade_state", "28");
        row.addProperty("trade_state_chinese", "消费成功");
        row.addProperty("pay_way", "ACC");
        row.addProperty("title", title);
        row.addProperty("order_date", date);
        row.addProperty("pay_date", date);
        row.addProperty("refund_flag", "0");
        row.addProperty("card_no", cardNo);
        return row;
    }

    /** The user's bus rides, newest first. */
    private JsonObject busHistory(FlatOps.Call c) throws FlatOps.Fail {
        String who = who(c);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : list("bus_rides")) {
            JsonObject r = e.getAsJsonObject();
            if (who.equals(Store.str(r, "login_name"))) {
                String t = Store.str(r, "trans_time");
                String date = day(fen(Store.str(r, "days_ago")), "yyyy-MM-dd") + " " + t.substring(0, 2) + ":" + t.substring(2, 4) + ":" + t.substring(4);
                JsonObject row = consumption("BUS" + date.replaceAll("\\D", ""), Store.str(st.user(who), "card_no"),
                        fen(Store.str(r, "tr_amt")), date, "公交乘车");
                row.addProperty("busline", Store.str(r, "busline"));
                row.addProperty("carno", Store.str(r, "carno"));
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Store.str(b, "order_date").compareTo(Store.str(a, "order_date")));
        return page(rows, c);
    }

    /** What the user paid from the card account (consumption flows), newest first. */
    private JsonObject cityHistory(FlatOps.Call c) throws FlatOps.Fail {
        String who = who(c);
        String cardNo = Store.str(st.user(who), "card_no");
        List<JsonObject> rows = new ArrayList<>();
        for (Flow f : flows(cardNo, "smk", "", "")) {
            if ("1".equals(f.type)) {
                String t = Store.str(f.t, "trans_time");
                String date = f.day.substring(0, 4) + "-" + f.day.substring(4, 6) + "-" + f.day.substring(6) + " "
                        + t.substring(0, 2) + ":" + t.substring(2, 4) + ":" + t.substring(4);
                JsonObject row = consumption("XF" + f.when(), cardNo, -f.amount, date, "消费");
                row.addProperty("app_name", Store.str(f.t, "address"));
                rows.add(row);
            }
        }
        return page(rows, c);
    }

    /** Refunds a paid recharge order of the user: the amount (at most the order's and the account's) leaves the card account. */
    private JsonObject refund(FlatOps.Call c) throws FlatOps.Fail {
        String who = user(c);
        JsonObject order = Store.find(list("orders"), "order_id", c.s("order_id"));
        if (order == null || !who.equals(Store.str(order, "login_name")) || !Store.str(order, "card_no").equals(c.dec("card_no"))) {
            throw new FlatOps.Fail("160001", "订单不存在");
        }
        if ("1".equals(Store.str(order, "refund_flag"))) {
            throw new FlatOps.Fail("160002", "该订单已申请退款，请勿重复申请");
        }
        if (!"01".equals(Store.str(order, "trade_type")) || !"5".equals(Store.str(order, "trade_state"))) {
            throw new FlatOps.Fail("160003", "该订单不支持退款");
        }
        JsonObject card = ownCard(who, Store.str(order, "card_no"));
        int amount = fen(c.dec("tr_amt"));
        int before = fen(Store.str(card, "balance"));
        if (amount <= 0 || amount > fen(Store.str(order, "tr_amt")) || amount > before) {
            throw new FlatOps.Fail("160004", "退款金额超出可退金额");
        }
        card.addProperty("balance", before - amount);
        JsonObject t = new JsonObject();
        t.addProperty("card_no", Store.str(card, "card_no"));
        t.addProperty("account", "smk");
        t.addProperty("days_ago", 0);
        t.addProperty("total_amount", String.valueOf(amount));
        t.addProperty("before_amount", String.valueOf(before));
        t.addProperty("trade_type", "6");
        t.addProperty("trans_time", now("HHmmss"));
        t.addProperty("address", "充值退款");
        t.addProperty("center_num", "0001");
        list("card_trades").add(t);
        order.addProperty("refund_flag", "1");
        order.addProperty("refund_amt", String.valueOf(amount));
        order.addProperty("refund_date", now("yyyy-MM-dd HH:mm:ss"));
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "退款申请成功，款项将原路退回");
        return o;
    }
}
