// Stand-in for the citizen-card server's balance withdrawal ops (current protocol): a card's withdrawable balance
// (Balance_query: account 02 = the card account "balance", 06 = the car-reform account "car_balance"), the bank of
// a bank card number (Search_bank), the withdrawal SMS to the card holder's phone (Get_wd_sms_code), the withdrawal
// (Account_withdrawal: lowers the balance, refused over it), the user's withdrawals (Account_history), cancelling a
// pending one (Account_withdrawal_cancel: the balance comes back) and switching on the car-reform auto withdrawal
// (cardAutoApply). Withdrawals are kept in the store's "withdrawals"; amounts are in fen.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class WithdrawOps {
    private final Store st;
    /** sms_seq -> {phone, card_no} of a withdrawal SMS */
    private final Map<String, String[]> sms = new HashMap<>();

    private WithdrawOps(Store st) {
        this.st = st;
    }

    static void register(FlatOps f, Store st) {
        WithdrawOps w = new WithdrawOps(st);
        w.seed();
        f.put("Balance_query", w::balance);
        f.put("Search_bank", w::searchBank);
        f.put("Get_wd_sms_code", w::sendSms);
        f.put("Account_withdrawal", w::withdraw);
        f.put("Account_history", w::history);
        f.put("Account_withdrawal_cancel", w::cancel);
        f.put("cardAutoApply", w::autoApply);
    }

    /** 张三: one withdrawal from the car-reform account paid out 20 days ago. */
    private void seed() {
        Calendar then = Calendar.getInstance();
        then.add(Calendar.DATE, -20);
        JsonObject w = withdrawal("13800000001", "3303000000000001", "06", 5000, "1001", "6222000000001234", "张三");
        w.addProperty("apply_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(then.getTime()));
        w.addProperty("wd_state", 3);
        then.add(Calendar.DATE, 2);
        w.addProperty("complete_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(then.getTime()));
    }

    private JsonObject withdrawal(String who, String cardNo, String account, int amount, String bankType, String bankNo, String name) {
        JsonObject w = new JsonObject();
        w.addProperty("login_name", who);
        w.addProperty("card_no", cardNo);
        w.addProperty("tr_amt", String.valueOf(amount));
        w.addProperty("apply_date", RechargeOps.now("yyyy-MM-dd HH:mm:ss"));
        w.addProperty("center_no", "0001");
        w.addProperty("wd_state", 1);
        w.addProperty("trade_no", "TX" + RechargeOps.now("yyyyMMddHHmmss") + st.randomDigits(6));
        w.addProperty("bank_name", RechargeOps.bankName(bankType));
        w.addProperty("bank_type", bankType);
        w.addProperty("bank_card", bankNo);
        w.addProperty("bank_username", name);
        w.addProperty("account_type", account);
        w.addProperty("complete_date", "");
        RechargeOps.list(st, "withdrawals").add(w);
        return w;
    }

    private static String field(String account) throws FlatOps.Fail {
        if ("02".equals(account)) {
            return "balance";
        }
        if ("06".equals(account)) {
            return "car_balance";
        }
        throw new FlatOps.Fail("150020", "不支持该账户类型");
    }

    private JsonObject card(FlatOps.Call c, String who) throws FlatOps.Fail {
        JsonObject card = RechargeOps.ownCard(st, who, c.dec("card_no"));
        if ("未启用".equals(Store.str(card, "card_state"))) {
            throw new FlatOps.Fail("150016", "市民卡未启用");
        }
        if (!"正常".equals(Store.str(card, "card_state"))) {
            throw new FlatOps.Fail("150003", "卡片状态异常");
        }
        return card;
    }

    private List<JsonObject> mine(String who) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : RechargeOps.list(st, "withdrawals")) {
            if (who.equals(Store.str(e.getAsJsonObject(), "login_name"))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** The balance of the account, with the bank card the user last withdrew to (or their signed card). */
    private JsonObject balance(FlatOps.Call c) throws FlatOps.Fail {
        String who = RechargeOps.user(c);
        JsonObject card = card(c, who);
        int balance = RechargeOps.fen(card, field(c.s("account_type")));
        String bankType = "";
        String bankNo = "";
        List<JsonObject> done = mine(who);
        if (!done.isEmpty()) {
            bankType = Store.str(done.get(done.size() - 1), "bank_type");
            bankNo = Store.str(done.get(done.size() - 1), "bank_card");
        } else {
            for (JsonElement e : st.bankCards) {
                JsonObject b = e.getAsJsonObject();
                if (bankNo.isEmpty() && Store.str(card, "cert_no").equalsIgnoreCase(Store.str(b, "cert_no"))) {
                    bankType = Store.str(b, "bank_type");
                    bankNo = Store.str(b, "bank_no");
                }
            }
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("bank_card_no", bankNo);
        o.addProperty("bank_type", bankType);
        o.addProperty("card_balance", String.valueOf(RechargeOps.fen(card, "balance")));
        o.addProperty("link_balance", String.valueOf(RechargeOps.fen(card, "balance")));
        o.addProperty("balance", String.valueOf(balance));
        o.addProperty("withdrawal_balance", String.valueOf(balance));
        return o;
    }

    /** The bank of a card number the user has signed or withdrawn to. */
    private JsonObject searchBank(FlatOps.Call c) throws FlatOps.Fail {
        String who = RechargeOps.user(c);
        String no = c.s("bank_card_no");
        String type = "";
        for (JsonElement e : st.bankCards) {
            JsonObject b = e.getAsJsonObject();
            if (no.equals(Store.str(b, "bank_no")) && Store.str(st.user(who), "cert_no").equalsIgnoreCase(Store.str(b, "cert_no"))) {
                type = Store.str(b, "bank_type");
            }
        }
        for (JsonObject w : mine(who)) {
            if (type.isEmpty() && no.equals(Store.str(w, "bank_card"))) {
                type = Store.str(w, "bank_type");
            }
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("bank_name", RechargeOps.bankName(type));
        o.addProperty("bank_id", type);
        o.addProperty("has_bank", type.isEmpty() ? "0" : "1");
        return o;
    }

    /** The withdrawal code goes to the card holder's phone, which the user must give. */
    private JsonObject sendSms(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject card = Store.find(st.cards, "card_no", c.dec("card_no"));
        JsonObject holder = card == null ? null : Store.find(st.users, "cert_no", Store.str(card, "cert_no"));
        String mobile = c.dec("mobile");
        if (holder == null) {
            throw new FlatOps.Fail("150001", "卡号不存在");
        }
        if (!mobile.equals(Store.str(holder, "phone"))) {
            throw new FlatOps.Fail("150021", "手机号码与持卡人预留手机号不一致");
        }
        String seq = st.sendSms(mobile);
        sms.put(seq, new String[]{mobile, Store.str(card, "card_no")});
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "验证码已发送");
        o.addProperty("sms_seq", seq);
        o.addProperty("sms_type", c.s("sms_type"));
        return o;
    }

    private JsonObject withdraw(FlatOps.Call c) throws FlatOps.Fail {
        String who = RechargeOps.user(c);
        JsonObject card = card(c, who);
        String field = field(c.s("account_type"));
        String[] code = sms.get(c.s("sms_seq"));
        if (code == null || !code[1].equals(Store.str(card, "card_no")) || !st.checkSms(code[0], c.s("sms_code"))) {
            throw new FlatOps.Fail("150010", "短信验证码错误");
        }
        sms.remove(c.s("sms_seq"));
        int amount = RechargeOps.parse(c.dec("tr_amt"), 0);
        String bank = c.s("bank_card");
        if (amount <= 0) {
            throw new FlatOps.Fail("150022", "提取金额不正确");
        }
        if (bank.length() < 16 || RechargeOps.bankName(bank.substring(0, 4)).isEmpty() || !bank.substring(4).matches("\\d{12,19}")) {
            throw new FlatOps.Fail("150012", "银行卡号格式不正确");
        }
        int before = RechargeOps.fen(card, field);
        if (amount > before) {
            throw new FlatOps.Fail("150023", "提取金额超过可提取余额");
        }
        card.addProperty(field, before - amount);
        JsonObject w = withdrawal(who, Store.str(card, "card_no"), c.s("account_type"), amount, bank.substring(0, 4),
                bank.substring(4), Store.str(card, "name"));
        RechargeOps.flow(st, Store.str(card, "card_no"), "balance".equals(field) ? "smk" : "car", amount, before, "4", "账户余额提取");
        JsonObject o = FlatOps.ok();
        o.addProperty("order_id", Store.str(w, "trade_no").substring(2));
        o.addProperty("trade_no", Store.str(w, "trade_no"));
        return o;
    }

    private static String stateName(int state) {
        switch (state) {
            case 2:
                return "处理中";
            case 3:
                return "完成";
            case 4:
                return "撤销";
            default:
                return "申请中";
        }
    }

    /** The user's withdrawals in the states asked for (record_type "1,2,3,4") between two days (yyMMdd), newest first. */
    private JsonObject history(FlatOps.Call c) throws FlatOps.Fail {
        String who = RechargeOps.user(c);
        List<String> states = Arrays.asList(c.s("record_type").split(","));
        String start = c.s("start_date");
        String end = c.s("end_date");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : mine(who)) {
            String day = Store.str(w, "apply_date").replace("-", "").substring(2, 8);
            if ((!c.s("record_type").isEmpty() && !states.contains(String.valueOf(w.get("wd_state").getAsInt())))
                    || (!start.isEmpty() && day.compareTo(start) < 0) || (!end.isEmpty() && day.compareTo(end) > 0)) {
                continue;
            }
            JsonObject row = w.deepCopy();
            row.remove("login_name");
            row.addProperty("wd_state_chinese", stateName(w.get("wd_state").getAsInt()));
            found.add(0, row);
        }
        int size = Math.max(1, RechargeOps.parse(c.s("page_size"), 10));
        int page = Math.max(1, RechargeOps.parse(c.s("page_no"), 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            rows.add(found.get(i));
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("page_size", size);
        o.addProperty("page_no", page);
        o.addProperty("total_no", found.size());
        o.add("list", rows);
        return o;
    }

    /** A withdrawal not yet taken up can be cancelled: its amount goes back to the account. */
    private JsonObject cancel(FlatOps.Call c) throws FlatOps.Fail {
        String who = RechargeOps.user(c);
        JsonObject w = null;
        for (JsonObject x : mine(who)) {
            if (Store.str(x, "trade_no").equals(c.s("trade_no")) && Store.str(x, "card_no").equals(c.dec("card_no"))) {
                w = x;
            }
        }
        if (w == null) {
            throw new FlatOps.Fail("150024", "提取申请不存在");
        }
        if (w.get("wd_state").getAsInt() != 1) {
            throw new FlatOps.Fail("150025", "该申请已受理，不能撤销");
        }
        JsonObject card = Store.find(st.cards, "card_no", Store.str(w, "card_no"));
        String field = field(Store.str(w, "account_type"));
        int amount = RechargeOps.fen(w, "tr_amt");
        int before = RechargeOps.fen(card, field);
        card.addProperty(field, before + amount);
        w.addProperty("wd_state", 4);
        w.addProperty("cancel_reason", c.s("reason"));
        w.addProperty("complete_date", RechargeOps.now("yyyy-MM-dd HH:mm:ss"));
        RechargeOps.flow(st, Store.str(card, "card_no"), "balance".equals(field) ? "smk" : "car", amount, before, "5", "提取申请撤销");
        JsonObject o = FlatOps.ok();
        o.addProperty("tr_amt", String.format("%.2f", amount / 100.0));
        return o;
    }

    private JsonObject autoApply(FlatOps.Call c) throws FlatOps.Fail {
        st.user(RechargeOps.user(c)).addProperty("auto_bank_open", "0");
        JsonObject o = FlatOps.ok();
        o.addProperty("msg", "开启成功");
        return o;
    }
}
