// Stand-in for the citizen-card server's database: its state in memory, loaded from the seed file stubs/seed.json
// (users, cards with balances in fen, bank cards, messages, news, banners, menus, dictionaries, service points,
// the published app version), plus sessions and SMS codes made at run time.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

final class Store {
    final JsonObject seed;
    final JsonArray users;
    final JsonArray cards;
    final JsonArray bankCards;
    final JsonArray messages;
    final JsonArray news;
    final JsonArray banners;
    final JsonObject menus;
    final JsonObject dictionaries;
    final JsonArray servicePoints;
    JsonObject version;

    /** ses_id -> login_name */
    private final Map<String, String> sessions = new HashMap<>();
    /** legacy token -> login_name */
    private final Map<String, String> tokens = new HashMap<>();
    /** phone -> last code; verified action_no -> phone */
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> actions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(String file) throws Exception {
        try (Reader r = new InputStreamReader(Files.newInputStream(Paths.get(file)), StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(r).getAsJsonObject();
        }
        users = seed.getAsJsonArray("users");
        cards = seed.getAsJsonArray("cards");
        bankCards = seed.getAsJsonArray("bank_cards");
        messages = seed.getAsJsonArray("messages");
        news = seed.getAsJsonArray("news");
        banners = seed.getAsJsonArray("banners");
        menus = seed.getAsJsonObject("menus");
        dictionaries = seed.getAsJsonObject("dictionaries");
        servicePoints = seed.getAsJsonArray("service_points");
        version = seed.getAsJsonObject("version");
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static JsonObject find(JsonArray arr, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : arr) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject user(String loginName) {
        return find(users, "login_name", loginName);
    }

    /**
     * A user by phone or certificate number (what login_no may hold); not by login name, which keeps the phone the user
     * registered with after a change of phone.
     */
    JsonObject userByLoginNo(String no) {
        JsonObject u = find(users, "phone", no);
        return u != null ? u : find(users, "cert_no", no);
    }

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    synchronized String newSession(String loginName) {
        String id = randomHex(16);
        sessions.put(id, loginName);
        return id;
    }

    /** The user of a live session, or null when it is unknown or expired. */
    synchronized String sessionUser(String sesId, String loginName) {
        String who = sessions.get(sesId);
        if (who == null || (loginName != null && !loginName.isEmpty() && !loginName.equals(who))) {
            return null;
        }
        return who;
    }

    synchronized void expireSessions() {
        sessions.clear();
        tokens.clear();
    }

    synchronized String newToken(String loginName) {
        String t = randomHex(16);
        tokens.put(t, loginName);
        return t;
    }

    synchronized String tokenUser(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Makes a random 6-digit code for the phone, writes it to the log and returns a sequence number. */
    synchronized String sendSms(String phone) {
        String code = randomDigits(6);
        smsCodes.put(phone, code);
        String seq = randomDigits(12);
        System.out.println("[stub-server] SMS to " + phone + ": " + code + " (seq " + seq + ")");
        return seq;
    }

    /** An action number that proves the phone's code was checked. */
    synchronized String newAction(String phone) {
        String action = randomDigits(12);
        actions.put(action, phone);
        return action;
    }

    synchronized String lastSms(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the one last sent to the phone; a code is used once. */
    synchronized boolean checkSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    synchronized String actionPhone(String actionNo) {
        return actions.get(actionNo);
    }

    static JsonObject readJson(java.io.InputStream in) throws java.io.IOException {
        String s = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = new JsonParser().parse(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }
}
