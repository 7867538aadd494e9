// Stand-in for the citizen-card server's older envelope ops of the NFC screens, registered on LegacyOps: the
// phone makers whose models have NFC (smk0019) and the models, of one maker or of all (smk0020), from the same model
// list as the current screens' QueryMobile (NfcOps.MODELS); and the interconnect (互联互通) opening of a transport
// card (upp2019): given the card number as read from it and its challenge, the secured write that sets the card's metro
// flag (file 15 bytes 28-29), its MAC over the challenge with the card's test key (stubs/card-keys.txt). And the wallet
// recharge on the card (圈存), under the current protocol's names: QueryRecord (the card's records settle loads applied
// for and not confirmed; result = loads still in doubt), Apply (checks the card's MAC1, pays from the e-wallet account,
// a paid order or a paid load waiting for the card, answers MAC2) and Confirm (checks the card's TAC).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OlderNfcOps {

    /** The terminal number of this server's loads, which the app appends to the card's load initialisation. */
    private static final String TERMINAL = "112233445566";
    private static final int WALLET_LIMIT = 50000;

    private final Store st;
    private final OlderPayOps pay;
    /** trade_no -> load applied for (state applied, done or returned) */
    private final Map<String, JsonObject> loads = new HashMap<>();

    OlderNfcOps(Store st, LegacyOps legacy, OlderPayOps pay) {
        this.st = st;
        this.pay = pay;
        legacy.put("smk0019", c -> makers());
        legacy.put("smk0020", this::models);
        legacy.put("upp2019", this::interconnect);
        legacy.put("QueryRecord", this::queryRecord);
        legacy.put("Apply", this::apply);
        legacy.put("Confirm", this::confirm);
    }

    private static String user(LegacyOps.Call c) throws LegacyOps.Fail {
        if (c.user == null) {
            throw new LegacyOps.Fail("1001", "登录超时，请重新登录");
        }
        return c.user;
    }

    private JsonElement queryRecord(LegacyOps.Call c) throws LegacyOps.Fail {
        user(c);
        String cardNo = c.s("card_no");
        JsonArray rows = c.s("rows").isEmpty() ? null : new com.google.gson.JsonParser().parse(c.s("rows")).getAsJsonArray();
        int doubtful = 0;
        for (JsonObject load : loads.values()) {
            if (!cardNo.equals(Store.str(load, "card_no")) || !"applied".equals(Store.str(load, "state"))) {
                continue;
            }
            if (rows == null) {
                doubtful++;
                continue;
            }
            boolean written = false;
            for (JsonElement r : rows) {
                JsonObject rec = r.getAsJsonObject();
                written |= Store.str(rec, "wallet_seq").equals(Store.str(load, "wallet_seq"))
                        && Store.str(rec, "wallet_balance").equals(Store.str(load, "amount"));
            }
            load.addProperty("state", written ? "done" : "returned");
            if (!written) {
                NfcOps.paid(st, cardNo, load.get("amount").getAsInt());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", String.valueOf(doubtful));
        return o;
    }

    private JsonElement apply(LegacyOps.Call c) throws Exception {
        String who = user(c);
        NfcOps nfc = NfcOps.of(st);
        String cardNo = c.s("card_no");
        JsonObject card = Store.find(st.cards, "card_no", cardNo);
        if (card == null) {
            throw new LegacyOps.Fail("2002", "输入信息有误");
        }
        int balance = Integer.parseInt(c.s("wallet_balance"));
        int seq = Integer.parseInt(c.s("wallet_seq"));
        int amount;
        if (!c.s("trade_no").isEmpty()) {
            JsonObject order = pay.order(c.s("trade_no"));
            if (order == null || !cardNo.equals(Store.str(order, "card_no")) || !order.get("paid").getAsBoolean()) {
                throw new LegacyOps.Fail("2013", "订单未支付");
            }
            amount = order.get("amount").getAsInt();
        } else if (!c.s("amount").isEmpty()) {
            amount = Integer.parseInt(c.s("amount"));
        } else {
            amount = nfc.pending.getOrDefault(cardNo, 0);
            if (amount <= 0) {
                throw new LegacyOps.Fail("100306", "该卡没有待圈存的金额");
            }
        }
        byte[] sk = nfc.sessionKey(NfcOps.hex(c.s("wallet_random")), seq);
        byte[] mac1 = NfcOps.mac(sk, new byte[8], NfcOps.concat(NfcOps.int4(balance), NfcOps.int4(amount), new byte[]{0x02}, NfcOps.hex(TERMINAL)));
        if (!NfcOps.toHex(mac1).equalsIgnoreCase(c.s("wallet_mac"))) {
            throw new LegacyOps.Fail("100302", "卡片认证失败(MAC1)");
        }
        if (balance + amount > WALLET_LIMIT) {
            throw new LegacyOps.Fail("100303", "钱包的金额上限为500元，请消费后再进行充值");
        }
        if (!c.s("trade_no").isEmpty()) {
            if (loads.containsKey(c.s("trade_no"))) {
                throw new LegacyOps.Fail("100308", "圈存订单已处理");
            }
        } else if (!c.s("amount").isEmpty()) {
            JsonObject u = st.user(who);
            int account = card.has("wallet_balance") ? card.get("wallet_balance").getAsInt() : 0;
            if (!Store.str(u, "cert_no").equals(Store.str(card, "cert_no")) || account < amount) {
                throw new LegacyOps.Fail("100305", "账户余额不足");
            }
            card.addProperty("wallet_balance", account - amount);
        } else {
            nfc.pending.put(cardNo, 0);
        }
        String timestamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
        byte[] mac2 = NfcOps.mac(sk, new byte[8], NfcOps.concat(NfcOps.int4(amount), new byte[]{0x02}, NfcOps.hex(TERMINAL), NfcOps.hex(timestamp)));
        String tradeNo = c.s("trade_no").isEmpty() ? timestamp + st.randomDigits(6) : c.s("trade_no");
        JsonObject load = new JsonObject();
        load.addProperty("login_name", who);
        load.addProperty("card_no", cardNo);
        load.addProperty("amount", amount);
        load.addProperty("wallet_balance", balance);
        load.addProperty("wallet_seq", String.valueOf(seq));
        load.addProperty("timestamp", timestamp);
        load.addProperty("state", "applied");
        loads.put(tradeNo, load);
        JsonObject o = new JsonObject();
        o.addProperty("wallet_mac", NfcOps.toHex(mac2));
        o.addProperty("trade_no", tradeNo);
        o.addProperty("out_trade_no", "SMK" + tradeNo);
        o.addProperty("timestamp", timestamp);
        o.addProperty("settle_date", timestamp.substring(0, 8));
        return o;
    }

    private JsonElement confirm(LegacyOps.Call c) throws LegacyOps.Fail {
        String who = user(c);
        JsonObject load = loads.get(c.s("trade_no"));
        if (load == null || !who.equals(Store.str(load, "login_name"))) {
            throw new LegacyOps.Fail("100307", "圈存订单不存在");
        }
        if (!"applied".equals(Store.str(load, "state"))) {
            throw new LegacyOps.Fail("100308", "圈存订单已处理");
        }
        int amount = load.get("amount").getAsInt();
        byte[] tac = NfcOps.mac(NfcOps.of(st).tacKey(), new byte[8], NfcOps.concat(NfcOps.int4(load.get("wallet_balance").getAsInt() + amount),
                NfcOps.int2(Integer.parseInt(Store.str(load, "wallet_seq"))), NfcOps.int4(amount), new byte[]{0x02}, NfcOps.hex(TERMINAL),
                NfcOps.hex(Store.str(load, "timestamp"))));
        if (!NfcOps.toHex(tac).equalsIgnoreCase(c.s("wallet_tac"))) {
            throw new LegacyOps.Fail("100309", "交易认证码(TAC)校验失败");
        }
        load.addProperty("state", "done");
        JsonObject o = new JsonObject();
        o.addProperty("trade_no", c.s("trade_no"));
        return o;
    }

    private static JsonElement makers() {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < NfcOps.MODELS.size(); i++) {
            JsonObject m = NfcOps.MODELS.get(i).getAsJsonObject();
            JsonObject f = new JsonObject();
            f.addProperty("id", String.valueOf(i + 1));
            f.addProperty("logo", Store.str(m, "icon"));
            f.addProperty("name", Store.str(m, "name"));
            rows.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("rows", rows);
        o.addProperty("size", String.valueOf(rows.size()));
        return o;
    }

    private JsonElement models(LegacyOps.Call c) {
        String maker = c.s("manufacturer");
        JsonArray nfcs = new JsonArray();
        for (int i = 0; i < NfcOps.MODELS.size(); i++) {
            if (maker != null && !maker.isEmpty() && !maker.equals(String.valueOf(i + 1))) {
                continue;
            }
            JsonArray sons = NfcOps.MODELS.get(i).getAsJsonObject().getAsJsonArray("sonList");
            for (int j = 0; j < sons.size(); j++) {
                JsonObject p = new JsonObject();
                p.addProperty("id", (i + 1) + "-" + (j + 1));
                p.addProperty("manufacturer", String.valueOf(i + 1));
                p.addProperty("name", sons.get(j).getAsString());
                p.addProperty("status", "1");
                nfcs.add(p);
            }
        }
        JsonObject o = new JsonObject();
        o.add("nfcs", nfcs);
        return o;
    }

    private JsonElement interconnect(LegacyOps.Call c) throws LegacyOps.Fail {
        String random = c.s("random_no");
        String cardNo = c.s("card_no");
        if (random == null || !random.matches("[0-9A-Fa-f]{8}")) {
            throw new LegacyOps.Fail("100310", "请重新贴卡");
        }
        // the card number as read (file 15 from byte 12): the last 16 digits of a transport card's number
        if (!cardNo.matches("[0-9]{16}")) {
            throw new LegacyOps.Fail("100311", "该卡不是交通联合卡，无法开通互联互通");
        }
        for (JsonElement e : st.cards) {
            if (Store.str(e.getAsJsonObject(), "card_no").endsWith(cardNo)) {
                e.getAsJsonObject().addProperty("metro_opened", "1");
            }
        }
        byte[] kt = NfcOps.tacKey(NfcOps.readKey());
        byte[] command = NfcOps.hex("04D6951C060001");
        byte[] iv = NfcOps.hex(random + "00000000");
        byte[] mac = NfcOps.mac(kt, iv, command);
        JsonObject o = new JsonObject();
        o.addProperty("instruction", "04D6951C060001" + NfcOps.toHex(mac));
        return o;
    }
}
