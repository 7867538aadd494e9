// Stand-in for the citizen-card server's older envelope ops of the G1 NFC screens, registered on LegacyOps: the
// phone makers whose models have NFC (smk0019) and the models, of one maker or of all (smk0020), from the same model
// list as the current screens' QueryMobile (NfcOps.MODELS); and the interconnect (互联互通) opening of a transport
// card (upp2019): given the card's file 15 as read and its challenge, the secured write that sets the card's metro
// flag (file 15 bytes 28-29), its MAC over the challenge with the card's test key (stubs/card-keys.txt).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OlderNfcOps {

    private final Store st;

    OlderNfcOps(Store st, LegacyOps legacy) {
        this.st = st;
        legacy.put("smk0019", c -> makers());
        legacy.put("smk0020", this::models);
        legacy.put("upp2019", this::interconnect);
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
        String file = c.s("card_no");
        if (random == null || !random.matches("[0-9A-Fa-f]{8}")) {
            throw new LegacyOps.Fail("100310", "请重新贴卡");
        }
        // a transport card's file 15: version, type and the 10-byte card number from byte 10 (the last 19 digits shown)
        if (file == null || !file.matches("(?i)3250000000000000[0-9A-F]{4}[0-9]{20}.*")) {
            throw new LegacyOps.Fail("100311", "该卡不是交通联合卡，无法开通互联互通");
        }
        JsonObject card = Store.find(st.cards, "card_no", file.substring(21, 40));
        if (card != null) {
            card.addProperty("metro_opened", "1");
        }
        byte[] key = NfcOps.readKey();
        byte[] kt = new byte[8];
        for (int i = 0; i < 8; i++) {
            kt[i] = (byte) (key[i] ^ key[i + 8]);
        }
        byte[] command = hex("04D6951C060001");
        byte[] iv = hex(random + "00000000");
        byte[] mac = NfcOps.mac(kt, iv, command);
        JsonObject o = new JsonObject();
        o.addProperty("instruction", "04D6951C060001" + toHex(mac));
        return o;
    }

    private static byte[] hex(String s) {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return b;
    }

    private static String toHex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }
}
