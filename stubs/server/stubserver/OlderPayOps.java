// Stand-in for the citizen-card server's older envelope ops of the recharge, bank-card and withdrawal screens,
// registered on LegacyOps: card status and card lookup (upp2033, upp2031, upp2023), wallet balance and pre-recharge
// check (upp2034, upp2030), recharge orders (upp2017: Alipay / WeChat / balance orders stay unpaid until a payment
// channel settles them; limits from dictionary 1000), the 温州银行 quick-pay recharge (upp2039 sends an SMS to the
// bank card's phone, upp2040 checks it and credits the card account), the user's bank cards (upp2041 list, upp2042
// add with an SMS to the card's phone, upp2043 sign with that code, upp2044 remove) and withdrawals (upp2001 balances
// of the online account 02 = the card account and of the car-reform account 06 = the card's car_balance, upp2007
// apply with the SMS sent to the user's phone, upp2018 records by status, upp2035 status). Bank cards, the car-reform
// balance and a withdrawal of the seeded user are set up in seed() below; amounts are in fen.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class OlderPayOps {

    /** Bank codes of the older screens and their names (as the withdrawal screen lists them). */
    private static final List<String> BANK_CODES = Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006", "1007", "1008");
    private static final List<String> BANK_NAMES = Arrays.asList("中国工商银行", "中国农业银行", "中国建设银行", "中国银行", "交通银行",
            "温州银行", "浙江省农信联社", "中国邮政储蓄银行");
    /** The bank whose cards can pay a recharge directly (quick pay). */
    private static final String QUICK_PAY_BANK = "1006";
    private static final String SMS_WRONG = "市民卡网关返回异常:[温州市民卡运营平台]提醒您:短信验证码错误";

    private final Store st;
    /** login_name -> bank cards {user_acct_name, user_acctno, bank_type, sign_status, sign_id, phone} */
    private final Map<String, JsonArray> bankCards = new HashMap<>();
    /** sign_id -> card waiting for its SMS code (upp2042 -> upp2043), with its owner under "login_name" */
    private final Map<String, JsonObject> signing = new HashMap<>();
    /** trade_no -> order (recharge orders and bank payments) */
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** withdrawals, each with its owner under "login_name" */
    private final List<JsonObject> withdrawals = new ArrayList<>();

    OlderPayOps(Store st, LegacyOps legacy) {
        this.st = st;
        seed();
        legacy.put("upp2033", this::cardStatus);
        legacy.put("upp2031", this::cardLookup);
        legacy.put("upp2023", this::holderName);
        legacy.put("upp2034", this::walletBalance);
        legacy.put("upp2030", this::preRecharge);
        legacy.put("upp2017", this::rechargeOrder);
        legacy.put("upp2039", this::bankRecharge);
        legacy.put("upp2040", this::bankPay);
        legacy.put("upp2041", this::bankCardList);
        legacy.put("upp2042", this::addBankCard);
        legacy.put("upp2043", this::signBankCard);
        legacy.put("upp2044", this::removeBankCard);
        legacy.put("upp2001", this::withdrawBalance);
        legacy.put("upp2007", this::withdraw);
        legacy.put("upp2018", this::withdrawRecords);
        legacy.put("upp2035", this::withdrawStatus);
    }

    /** 张三: an ICBC card bound, 200.00 in the car-reform account, one withdrawal paid out 20 days ago. */
    private void seed() {
        JsonObject card = new JsonObject();
        card.addProperty("user_acct_name", "张三");
        card.addProperty("user_acctno", "6222020000001234");
        card.addProperty("bank_type", "1001");
        card.addProperty("sign_status", "02");
        card.addProperty("sign_id", st.randomHex(8));
        card.addProperty("phone", "13800000001");
        JsonArray cards = new JsonArray();
        cards.add(card);
        bankCards.put("13800000001", cards);
        JsonObject mainCard = Store.find(st.cards, "card_no", "3303000000000001");
        if (mainCard != null && !mainCard.has("car_balance")) {
            mainCard.addProperty("car_balance", 20000);
        }
        Calendar then = Calendar.getInstance();
        then.add(Calendar.DATE, -20);
        JsonObject w = withdrawal("13800000001", "3303000000000001", "02", 5000, "1001", "6222020000005678", "张三", then.getTime());
        w.addProperty("status", "3");
        then.add(Calendar.DATE, 2);
        w.addProperty("acceptance_date", new SimpleDateFormat("yyyyMMddHHmmss").format(then.getTime()));
        w.addProperty("settle_date", new SimpleDateFormat("yyyyMMdd").format(then.getTime()));
        withdrawals.add(w);
    }

    private String needUser(LegacyOps.Call c) throws LegacyOps.Fail {
        if (c.user == null) {
            throw new LegacyOps.Fail("1001", "登录超时，请重新登录");
        }
        return c.user;
    }

    private JsonObject card(String cardNo) throws LegacyOps.Fail {
        JsonObject card = Store.find(st.cards, "card_no", cardNo);
        if (card == null) {
            throw new LegacyOps.Fail("2002", "输入信息有误");
        }
        return card;
    }

    /** A card of the signed-in user. */
    private JsonObject ownCard(LegacyOps.Call c) throws LegacyOps.Fail {
        JsonObject u = st.user(needUser(c));
        JsonObject card = card(c.s("card_no"));
        if (!Store.str(card, "cert_no").equals(Store.str(u, "cert_no"))) {
            throw new LegacyOps.Fail("2002", "输入信息有误");
        }
        return card;
    }

    private static boolean normal(JsonObject card) {
        return "正常".equals(Store.str(card, "card_state"));
    }

    private static int fen(JsonObject o, String k) {
        try {
            return Integer.parseInt(Store.str(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int amount(String s) throws LegacyOps.Fail {
        try {
            int a = Integer.parseInt(s.trim());
            if (a > 0) {
                return a;
            }
        } catch (NumberFormatException e) {
            // falls through
        }
        throw new LegacyOps.Fail("2005", "金额格式不正确");
    }

    private JsonElement cardStatus(LegacyOps.Call c) throws LegacyOps.Fail {
        needUser(c);
        JsonObject card = card(c.s("card_no"));
        JsonObject holder = Store.find(st.users, "cert_no", Store.str(card, "cert_no"));
        JsonObject o = new JsonObject();
        o.addProperty("card_no", Store.str(card, "card_no"));
        o.addProperty("card_status", normal(card) ? "1" : "0");
        // 01: the card's trade password is enabled
        o.addProperty("ljmmzt", Store.str(card, "ljmmzt").isEmpty() ? "01" : Store.str(card, "ljmmzt"));
        o.addProperty("name", Store.str(card, "name"));
        o.addProperty("id_type", "1");
        o.addProperty("id_no", Store.str(card, "cert_no"));
        o.addProperty("phone", Store.str(holder, "phone"));
        return o;
    }

    /** A card number, or the main card of the holder of an ID number or a phone number. */
    private JsonElement cardLookup(LegacyOps.Call c) throws LegacyOps.Fail {
        needUser(c);
        String in = c.s("input_no").trim();
        JsonObject card = Store.find(st.cards, "card_no", in);
        if (card == null) {
            JsonObject u = Store.find(st.users, "phone", in);
            String cert = u != null ? Store.str(u, "cert_no") : in;
            for (JsonElement e : st.cards) {
                JsonObject x = e.getAsJsonObject();
                // a card in use wins over a new one not yet activated
                if (cert.equals(Store.str(x, "cert_no")) && "主卡".equals(Store.str(x, "card_type")) && (card == null || normal(x))) {
                    card = x;
                }
            }
        }
        if (card == null) {
            throw new LegacyOps.Fail("2002", "输入信息有误");
        }
        if (!normal(card)) {
            throw new LegacyOps.Fail("2006", "卡片状态异常");
        }
        JsonObject o = new JsonObject();
        o.addProperty("card_no", Store.str(card, "card_no"));
        return o;
    }

    /** The card holder's name with the surname hidden, for the payer to confirm. */
    private JsonElement holderName(LegacyOps.Call c) throws LegacyOps.Fail {
        needUser(c);
        String name = Store.str(card(c.s("card_no")), "name");
        return new com.google.gson.JsonPrimitive(name.length() < 2 ? name : "*" + name.substring(1));
    }

    private JsonElement walletBalance(LegacyOps.Call c) throws LegacyOps.Fail {
        needUser(c);
        JsonObject o = new JsonObject();
        o.addProperty("balance", String.valueOf(fen(card(c.s("card_no")), "wallet_balance")));
        return o;
    }

    /** 00: the card may be recharged; 10: a paid load waits to be written to it; 11: the card's state does not allow it. */
    private JsonElement preRecharge(LegacyOps.Call c) throws LegacyOps.Fail {
        needUser(c);
        JsonObject card = card(c.s("card_no"));
        int waiting = NfcOps.of(st).pending.getOrDefault(Store.str(card, "card_no"), 0);
        JsonObject o = new JsonObject();
        o.addProperty("process_result", !normal(card) ? "11" : waiting > 0 ? "10" : "00");
        o.addProperty("total_rows_money", String.valueOf(waiting));
        o.addProperty("total_rows_no", waiting > 0 ? "1" : "0");
        return o;
    }

    /** A recharge order by its trade number, or null. */
    JsonObject order(String tradeNo) {
        return orders.get(tradeNo);
    }

    /** Checks the amount against the limits of the account (02) or the e-wallet (01) of the card. */
    private void checkLimits(JsonObject card, String accountType, int amount) throws LegacyOps.Fail {
        boolean wallet = "01".equals(accountType);
        int max = wallet ? RechargeOps.limit(st, "2", 50000) : RechargeOps.limit(st, "0", 400000);
        int min = wallet ? RechargeOps.limit(st, "3", 1) : RechargeOps.limit(st, "1", 2000);
        int balance = fen(card, wallet ? "wallet_balance" : "balance");
        if (amount < min) {
            throw new LegacyOps.Fail("2007", String.format("充值金额必须大于%.2f元", min / 100.0));
        }
        if (balance + amount > max) {
            throw new LegacyOps.Fail("2008", String.format("充值后余额不允许超过%.2f元", max / 100.0));
        }
    }

    private JsonElement rechargeOrder(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = needUser(c);
        JsonObject card = card(c.s("card_no"));
        if (!normal(card)) {
            throw new LegacyOps.Fail("2006", "卡片状态异常");
        }
        int amount = amount(c.s("total_amount"));
        String payType = c.s("pay_type");
        if (!Arrays.asList("ALIPAY", "WECHAT", "BALANCE_RECHARGE").contains(payType)) {
            throw new LegacyOps.Fail("2009", "不支持的支付方式");
        }
        checkLimits(card, c.s("account_type"), amount);
        String tradeNo = RechargeOps.now("yyyyMMddHHmmss") + st.randomDigits(6);
        String outTradeNo = "SMK" + tradeNo;
        JsonObject order = new JsonObject();
        order.addProperty("login_name", who);
        order.addProperty("card_no", Store.str(card, "card_no"));
        order.addProperty("amount", amount);
        order.addProperty("account_type", c.s("account_type"));
        order.addProperty("pay_type", payType);
        order.addProperty("paid", false);
        orders.put(tradeNo, order);
        String subject = "01".equals(c.s("account_type")) ? "电子钱包充值" : "市民卡账户充值";
        String info;
        if ("WECHAT".equals(payType)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", "wx-stub-app");
            wx.addProperty("partnerid", "1900000109");
            wx.addProperty("prepayid", "wx" + tradeNo);
            wx.addProperty("noncestr", st.randomHex(16));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("pack_age", "Sign=WXPay");
            // The sign is random hex rather than a signature computed over these fields with a
            // merchant key, which WeChat Pay requires for an app payment request, so these
            // parameters could not start a real WeChat payment.
            wx.addProperty("sign", st.randomHex(16).toUpperCase());
            info = wx.toString();
        } else {
            // The order string carries sign_type but no sign field, while an Alipay app payment
            // string must be signed, so it cannot be handed to a real Alipay payment.
            info = "out_trade_no=" + outTradeNo + "&subject=" + subject + "&total_amount="
                    + String.format("%.2f", amount / 100.0) + "&sign_type=RSA2";
        }
        JsonObject o = new JsonObject();
        o.addProperty("out_trade_no", outTradeNo);
        o.addProperty("trade_no", tradeNo);
        o.addProperty("order_info", info);
        o.addProperty("total_amount", String.valueOf(amount));
        o.addProperty("receipt_amount", "0");
        o.addProperty("create_date", RechargeOps.now("yyyyMMddHHmmss"));
        return o;
    }

    private JsonArray cardsOf(String who) {
        return bankCards.computeIfAbsent(who, k -> new JsonArray());
    }

    private JsonObject bankCard(String who, String acctNo, String bankType) {
        for (JsonElement e : cardsOf(who)) {
            JsonObject b = e.getAsJsonObject();
            if (acctNo.equals(Store.str(b, "user_acctno")) && bankType.equals(Store.str(b, "bank_type"))) {
                return b;
            }
        }
        return null;
    }

    private JsonElement bankRecharge(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = needUser(c);
        JsonObject bank = bankCard(who, c.s("bank_acct_no"), c.s("bank_type"));
        if (bank == null || !QUICK_PAY_BANK.equals(c.s("bank_type")) || !"02".equals(Store.str(bank, "sign_status"))) {
            throw new LegacyOps.Fail("2010", "银行卡未签约快捷支付");
        }
        JsonObject card = card(c.s("card_no"));
        if (!normal(card)) {
            throw new LegacyOps.Fail("2006", "卡片状态异常");
        }
        int amount = amount(c.s("total_amount"));
        checkLimits(card, "02", amount);
        String tradeNo = RechargeOps.now("yyyyMMddHHmmss") + st.randomDigits(6);
        JsonObject order = new JsonObject();
        order.addProperty("login_name", who);
        order.addProperty("card_no", Store.str(card, "card_no"));
        order.addProperty("amount", amount);
        order.addProperty("account_type", "02");
        order.addProperty("pay_type", "WZBANK");
        order.addProperty("phone", Store.str(bank, "phone"));
        order.addProperty("paid", false);
        orders.put(tradeNo, order);
        st.sendSms(Store.str(bank, "phone"));
        JsonObject o = new JsonObject();
        o.addProperty("trade_no", tradeNo);
        return o;
    }

    /** The code sent to the bank card's phone pays the order: the card account is credited and the flow recorded. */
    private JsonElement bankPay(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = needUser(c);
        JsonObject order = orders.get(c.s("trade_no"));
        if (order == null || !who.equals(Store.str(order, "login_name")) || !"WZBANK".equals(Store.str(order, "pay_type"))) {
            throw new LegacyOps.Fail("2011", "订单不存在");
        }
        if (order.get("paid").getAsBoolean()) {
            throw new LegacyOps.Fail("2012", "订单已支付");
        }
        if (!st.checkSms(Store.str(order, "phone"), c.s("sms_code"))) {
            throw new LegacyOps.Fail("2501", SMS_WRONG);
        }
        JsonObject card = card(Store.str(order, "card_no"));
        int amount = fen(order, "amount");
        int before = fen(card, "balance");
        card.addProperty("balance", before + amount);
        order.addProperty("paid", true);
        RechargeOps.flow(st, Store.str(card, "card_no"), "smk", amount, before, "3", "温州银行快捷支付");
        JsonObject o = new JsonObject();
        o.addProperty("trade_no", c.s("trade_no"));
        o.addProperty("card_no", Store.str(card, "card_no"));
        o.addProperty("amount", String.valueOf(amount));
        return o;
    }

    private JsonElement bankCardList(LegacyOps.Call c) throws LegacyOps.Fail {
        JsonArray rows = new JsonArray();
        for (JsonElement e : cardsOf(needUser(c))) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            b.remove("phone");
            rows.add(b);
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        return o;
    }

    /** The bank checks the holder against the signed-in user and sends a code to the card's phone. */
    private JsonElement addBankCard(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = needUser(c);
        JsonObject u = st.user(who);
        String acctNo = c.s("user_acctno").replace(" ", "");
        if (!acctNo.matches("\\d{12,19}")) {
            throw new LegacyOps.Fail("2013", "银行卡号格式不正确");
        }
        if (!BANK_CODES.contains(c.s("bank_type"))) {
            throw new LegacyOps.Fail("2014", "暂不支持该银行");
        }
        if (!c.s("user_acct_name").equals(Store.str(u, "name")) || !c.s("cert_no").equalsIgnoreCase(Store.str(u, "cert_no"))) {
            throw new LegacyOps.Fail("2015", "持卡人信息与登录用户不一致");
        }
        if (!c.s("phone").matches("1\\d{10}")) {
            throw new LegacyOps.Fail("1003", "手机号格式不正确");
        }
        JsonObject existing = bankCard(who, acctNo, c.s("bank_type"));
        if (existing != null && "02".equals(Store.str(existing, "sign_status"))) {
            throw new LegacyOps.Fail("2016", "该银行卡已绑定");
        }
        String signId = st.randomHex(8);
        JsonObject card = new JsonObject();
        card.addProperty("user_acct_name", c.s("user_acct_name"));
        card.addProperty("user_acctno", acctNo);
        card.addProperty("bank_type", c.s("bank_type"));
        card.addProperty("sign_status", "02");
        card.addProperty("sign_id", signId);
        card.addProperty("phone", c.s("phone"));
        card.addProperty("login_name", who);
        signing.put(signId, card);
        st.sendSms(c.s("phone"));
        JsonObject o = new JsonObject();
        o.addProperty("sign_id", signId);
        return o;
    }

    private JsonElement signBankCard(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = needUser(c);
        JsonObject card = signing.get(c.s("sign_id"));
        if (card == null || !who.equals(Store.str(card, "login_name")) || !Store.str(card, "bank_type").equals(c.s("bank_type"))) {
            throw new LegacyOps.Fail("2017", "签约信息已失效，请重新绑定");
        }
        if (!st.checkSms(Store.str(card, "phone"), c.s("sms_code"))) {
            throw new LegacyOps.Fail("2501", SMS_WRONG);
        }
        signing.remove(c.s("sign_id"));
        card.remove("login_name");
        JsonObject old = bankCard(who, Store.str(card, "user_acctno"), Store.str(card, "bank_type"));
        if (old != null) {
            cardsOf(who).remove(old);
        }
        cardsOf(who).add(card);
        return null;
    }

    private JsonElement removeBankCard(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = needUser(c);
        JsonObject card = bankCard(who, c.s("user_acctno"), c.s("bank_type"));
        if (card == null) {
            throw new LegacyOps.Fail("2018", "银行卡不存在");
        }
        cardsOf(who).remove(card);
        return null;
    }

    private int available(JsonObject card, String accountType) throws LegacyOps.Fail {
        if ("02".equals(accountType)) {
            return fen(card, "balance");
        }
        if ("06".equals(accountType)) {
            return fen(card, "car_balance");
        }
        throw new LegacyOps.Fail("2019", "账户类型不正确");
    }

    private JsonObject withdrawal(String who, String cardNo, String accountType, int amount, String bankType,
                                  String bankNo, String name, Date when) {
        JsonObject w = new JsonObject();
        w.addProperty("login_name", who);
        w.addProperty("trade_no", new SimpleDateFormat("yyyyMMddHHmmss").format(when) + st.randomDigits(6));
        w.addProperty("card_no", cardNo);
        w.addProperty("account_type", accountType);
        w.addProperty("amount", String.valueOf(amount));
        w.addProperty("application_date", new SimpleDateFormat("yyyyMMddHHmmss").format(when));
        w.addProperty("acceptance_date", "");
        w.addProperty("settle_date", "");
        w.addProperty("bank_type", bankType);
        w.addProperty("bank_card", bankNo);
        w.addProperty("bank_name", BANK_NAMES.get(BANK_CODES.indexOf(bankType)));
        w.addProperty("bank_username", name);
        w.addProperty("center_num", "0001");
        w.addProperty("status", "1");
        return w;
    }

    /** The balance that can be withdrawn, and the bank card of the card's last withdrawal. */
    private JsonElement withdrawBalance(LegacyOps.Call c) throws LegacyOps.Fail {
        JsonObject card = ownCard(c);
        int available = available(card, c.s("account_type"));
        JsonObject o = new JsonObject();
        o.addProperty("available_balance", String.valueOf(available));
        o.addProperty("balance", String.valueOf(available));
        for (JsonObject w : withdrawals) {
            if (Store.str(card, "card_no").equals(Store.str(w, "card_no"))) {
                o.addProperty("bank_card_no", Store.str(w, "bank_card"));
                o.addProperty("bank_type", Store.str(w, "bank_type"));
                o.addProperty("bank_type_name", Store.str(w, "bank_name"));
            }
        }
        o.addProperty("timestamp", RechargeOps.now("yyyyMMddHHmmss"));
        return o;
    }

    /** bank_card is the bank's code followed by the bank card number. */
    private JsonElement withdraw(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = needUser(c);
        JsonObject card = ownCard(c);
        JsonObject u = st.user(who);
        String bank = c.s("bank_card");
        String bankType = bank.length() > 4 ? bank.substring(0, 4) : "";
        String bankNo = bank.length() > 4 ? bank.substring(4) : "";
        if (!BANK_CODES.contains(bankType) || !bankNo.matches("\\d{12,19}")) {
            throw new LegacyOps.Fail("2013", "银行卡号格式不正确");
        }
        int amount = amount(c.s("amount"));
        int available = available(card, c.s("account_type"));
        if (c.s("sms_seq").isEmpty() || !st.checkSms(Store.str(u, "phone"), c.s("sms_code"))) {
            throw new LegacyOps.Fail("2501", SMS_WRONG);
        }
        if (amount > available) {
            throw new LegacyOps.Fail("2020", "可提取余额不足");
        }
        if ("02".equals(c.s("account_type"))) {
            card.addProperty("balance", available - amount);
            RechargeOps.flow(st, Store.str(card, "card_no"), "smk", amount, available, "4", "账户提取");
        } else {
            card.addProperty("car_balance", available - amount);
        }
        withdrawals.add(withdrawal(who, Store.str(card, "card_no"), c.s("account_type"), amount, bankType, bankNo,
                Store.str(u, "name"), new Date()));
        return null;
    }

    /** The user's withdrawals whose status is in record_type, applied between start_date and end_date (yyMMdd). */
    private JsonElement withdrawRecords(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = needUser(c);
        List<String> states = Arrays.asList(c.s("record_type").split(","));
        String start = c.s("start_date");
        String end = c.s("end_date");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject w : withdrawals) {
            String day = Store.str(w, "application_date").substring(2, 8);
            if (who.equals(Store.str(w, "login_name")) && states.contains(Store.str(w, "status"))
                    && (start.isEmpty() || day.compareTo(start) >= 0) && (end.isEmpty() || day.compareTo(end) <= 0)) {
                found.add(0, w);
            }
        }
        int size = Math.max(1, parse(c.s("display_no"), 10));
        int page = Math.max(1, parse(c.s("current_page_no"), 1));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            JsonObject x = found.get(i).deepCopy();
            x.remove("login_name");
            rows.add(x);
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        return o;
    }

    private JsonElement withdrawStatus(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = needUser(c);
        for (JsonObject w : withdrawals) {
            if (who.equals(Store.str(w, "login_name")) && c.s("trade_no").equals(Store.str(w, "trade_no"))
                    && c.s("card_no").equals(Store.str(w, "card_no"))) {
                JsonObject o = new JsonObject();
                o.addProperty("status", Store.str(w, "status"));
                o.addProperty("settle_date", Store.str(w, "settle_date"));
                o.addProperty("timestamp", RechargeOps.now("yyyyMMddHHmmss"));
                return o;
            }
        }
        throw new LegacyOps.Fail("2021", "提取记录不存在");
    }

    private static int parse(String s, int d) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return d;
        }
    }
}
