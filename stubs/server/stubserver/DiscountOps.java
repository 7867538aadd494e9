// Stand-in for the server side of privilege cards written over NFC (优惠卡/爱心卡/退役军人卡/献血荣誉卡): the
// entry flag (CA05: the 退役军人卡 entry shows for a veteran), the screens' notes (C025), the write steps (CA03, CA02,
// CA01: each answers a secured UPDATE BINARY of the card's privilege file 17 with a MAC over the card's challenge,
// as stubs/card-keys.txt gives it; the first step of an opening needs the 浙里办 ticket), the write report (CA99:
// a good write records the privilege, a failed one drops the opening), the privilege of a card (CA04) and the check
// of what the card holds against that record (CA98).
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;


final class DiscountOps {
    /** spec_type -> the privilege's name */
    private static final Map<String, String> NAMES = new HashMap<>();

    static {
        NAMES.put("00", "优惠卡");
        NAMES.put("01", "爱心卡");
        NAMES.put("02", "退役军人卡");
        NAMES.put("03", "献血荣誉卡");
    }

    private final Store st;
    private final byte[] key;
    /** certificate numbers of veterans (the 退役军人卡 entry shows for them) */
    private final Set<String> veterans = new HashSet<>();
    /** card_no -> privilege recorded on the card (spec_type, open_date, valid_date) */
    private final Map<String, JsonObject> opened = new HashMap<>();
    /** card_no -> opening under way (spec_type, the steps written) */
    private final Map<String, JsonObject> openings = new HashMap<>();

    private DiscountOps(Store st, byte[] key) {
        this.st = st;
        this.key = key;
        veterans.add("330302199001011234");
    }

    static void register(FlatOps f, Store st) {
        DiscountOps d = new DiscountOps(st, NfcOps.readKey());
        f.put("CA05", d::entry);
        f.put("C025", d::note);
        f.put("CA03", c -> d.step(c, 3));
        f.put("CA02", c -> d.step(c, 2));
        f.put("CA01", c -> d.step(c, 1));
        f.put("CA99", d::report);
        f.put("CA04", d::info);
        f.put("CA98", d::check);
    }

    private static String user(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return c.user;
    }

    private JsonObject entry(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = st.user(user(c));
        JsonObject o = FlatOps.ok();
        o.addProperty("show_flag", u != null && veterans.contains(Store.str(u, "cert_no")) ? "0" : "1");
        return o;
    }

    private JsonObject note(FlatOps.Call c) {
        String[] notes = {"",
                "爱心卡开通后，持卡人乘坐本市公交享受爱心卡优惠。请将市民卡贴于手机NFC感应区，开通过程中请勿移动卡片。",
                "优惠卡开通后，持卡人乘坐本市公交享受优惠。请将市民卡贴于手机NFC感应区，开通过程中请勿移动卡片。",
                "退役军人凭退役军人卡乘坐本市公交享受优待。请将市民卡贴于手机NFC感应区，开通过程中请勿移动卡片。",
                "献血荣誉卡持卡人乘坐本市公交享受优待。请将市民卡贴于手机NFC感应区，开通过程中请勿移动卡片。"};
        int type;
        try {
            type = Integer.parseInt(c.s("type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        JsonObject o = FlatOps.ok();
        o.addProperty("note", type > 0 && type < notes.length ? notes[type] : "");
        return o;
    }

    /**
     * One write step. The first step of an opening (CA03 for a transport card, CA02 for a wallet card) needs the
     * 浙里办 ticket and a card without the privilege; each step writes its part of file 17: CA03 the kind and the
     * opening date (bytes 0-7), CA02 the date it is valid to (bytes 11-14), CA01 the privilege flag (bytes 8-10).
     */
    private JsonObject step(FlatOps.Call c, int step) throws FlatOps.Fail {
        String who = user(c);
        String cardNo = c.dec("card_no");
        String spec = c.s("spec_type");
        String random = c.s("random");
        if (cardNo.isEmpty() || !NAMES.containsKey(spec) || random.length() < 8 || !random.substring(0, 8).matches("[0-9A-Fa-f]{8}")) {
            throw new FlatOps.Fail("100401", "读卡信息有误，请重新贴卡");
        }
        JsonObject opening = openings.get(cardNo);
        boolean first = opening == null || step >= opening.get("step").getAsInt();
        if (first) {
            JsonObject had = opened.get(cardNo);
            if (had != null) {
                throw new FlatOps.Fail("100402", "该卡已开通" + NAMES.get(Store.str(had, "spec_type")) + "，无需重复开通");
            }
            if (c.s("ticket").isEmpty()) {
                throw new FlatOps.Fail("100403", "请先通过浙里办完成身份认证");
            }
            opening = new JsonObject();
            opening.addProperty("spec_type", spec);
            opening.addProperty("login_name", who);
            openings.put(cardNo, opening);
        } else if (!who.equals(Store.str(opening, "login_name")) || !spec.equals(Store.str(opening, "spec_type"))) {
            throw new FlatOps.Fail("100404", "开通信息不一致，请重新开通");
        }
        opening.addProperty("step", step);
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        String today = day.format(cal.getTime());
        cal.add(Calendar.YEAR, 5);
        String until = day.format(cal.getTime());
        opening.addProperty("open_date", today);
        opening.addProperty("valid_date", until);
        String command;
        if (step == 3) {
            command = "04D6970008" + spec + today + "000000";
        } else if (step == 2) {
            command = "04D6970B04" + until;
        } else {
            command = "04D6970803" + spec + "0001";
        }
        byte[] apdu = NfcOps.hex(command);
        apdu[4] = (byte) (apdu[4] + 4);
        byte[] mac = NfcOps.mac(tacKey(), NfcOps.concat(NfcOps.hex(random.substring(0, 8)), new byte[4]), apdu);
        JsonObject o = FlatOps.ok();
        o.addProperty("instruction", NfcOps.toHex(NfcOps.concat(apdu, mac)));
        return o;
    }

    /** CA99: error_flag 1 = the last write went onto the card, the privilege is recorded; 0 = the opening is dropped. */
    private JsonObject report(FlatOps.Call c) throws FlatOps.Fail {
        String who = user(c);
        String cardNo = c.dec("card_no");
        JsonObject opening = openings.remove(cardNo);
        if (opening == null || !who.equals(Store.str(opening, "login_name"))) {
            throw new FlatOps.Fail("100405", "没有该卡的开通记录");
        }
        String name = NAMES.get(Store.str(opening, "spec_type"));
        JsonObject o = FlatOps.ok();
        if (!"1".equals(c.s("error_flag"))) {
            o.addProperty("openmsg", name + "开通失败：" + c.s("error_msg") + "，请重新贴卡开通");
            return o;
        }
        opening.remove("step");
        opening.remove("login_name");
        opened.put(cardNo, opening);
        o.addProperty("openmsg", name + "开通成功，有效期至" + Store.str(opening, "valid_date"));
        return o;
    }

    /** CA04: the privilege recorded for the card, with the holder's name. */
    private JsonObject info(FlatOps.Call c) throws FlatOps.Fail {
        user(c);
        String cardNo = c.dec("card_no");
        JsonObject had = opened.get(cardNo);
        if (had == null) {
            throw new FlatOps.Fail("100406", "该卡未开通优惠功能");
        }
        JsonObject card = Store.find(st.cards, "card_no", cardNo);
        JsonObject o = FlatOps.ok();
        o.addProperty("name", card == null ? "" : Store.str(card, "name"));
        o.addProperty("bus_type", NAMES.get(Store.str(had, "spec_type")));
        o.addProperty("open_date", Store.str(had, "open_date"));
        o.addProperty("valid_date", Store.str(had, "valid_date"));
        return o;
    }

    /**
     * CA98: what a transport card holds (wallet_info = "J" + file 15 + file 17 bytes 8-10 + ...) against the record:
     * the flag the last write step puts there.
     */
    private JsonObject check(FlatOps.Call c) throws FlatOps.Fail {
        user(c);
        String cardNo = c.dec("card_no");
        String info = c.s("wallet_info");
        String flag = info.length() >= 67 ? info.substring(61, 67) : "";
        JsonObject had = opened.get(cardNo);
        JsonObject o = FlatOps.ok();
        if (had == null) {
            o.addProperty("msg", "000000".equals(flag) ? "卡内未写入优惠信息" : "卡内优惠信息无开通记录");
        } else if ((Store.str(had, "spec_type") + "0001").equalsIgnoreCase(flag)) {
            o.addProperty("msg", "卡内" + NAMES.get(Store.str(had, "spec_type")) + "信息正常");
        } else {
            o.addProperty("msg", "卡内优惠信息与开通记录不一致，请重新开通");
        }
        return o;
    }

    // ---- secured write MAC (stubs/card-keys.txt, the algorithms of NfcOps) ----

    private byte[] tacKey() {
        return NfcOps.tacKey(key);
    }
}
