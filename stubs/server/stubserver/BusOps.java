// Stand-in for the server side of the bus ride code (乘车码): opening it for the signed-in holder of a card
// (OpenBus, kept as the user's "bus_code_flag" "0"), and the ride QR of an opened code (Refresh_bus_code): a new
// code id each time over the card number, a time stamp and the id, with the card's balance and the minimum balance
// a ride needs; a user who has not opened it gets 150015.
package stubserver;

import com.google.gson.JsonObject;

final class BusOps {
    static final long MIN_BALANCE = 100;

    private final Store st;

    private BusOps(Store st) {
        this.st = st;
    }

    static void register(FlatOps f, Store st, Keys keys) {
        BusOps b = new BusOps(st);
        f.put("OpenBus", b::openBus);
        f.put("Refresh_bus_code", b::refresh);
    }

    private JsonObject me(FlatOps.Call c) throws FlatOps.Fail {
        if (c.user == null) {
            throw new FlatOps.Fail("999996", "登录已失效，请重新登录");
        }
        return st.user(c.user);
    }

    private JsonObject card(JsonObject u) throws FlatOps.Fail {
        JsonObject card = Store.find(st.cards, "card_no", Store.str(u, "card_no"));
        if (card == null || !"正常".equals(Store.str(card, "card_state"))) {
            throw new FlatOps.Fail("150016", "您暂无可用的市民卡，请先申领或启用市民卡");
        }
        return card;
    }

    private JsonObject openBus(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        JsonObject card = card(u);
        u.addProperty("bus_code_flag", "0");
        JsonObject o = FlatOps.ok();
        o.addProperty("card_no", Store.str(card, "card_no"));
        o.addProperty("bus_code_flag", "0");
        return o;
    }

    private JsonObject refresh(FlatOps.Call c) throws FlatOps.Fail {
        JsonObject u = me(c);
        if (!"0".equals(Store.str(u, "bus_code_flag"))) {
            throw new FlatOps.Fail("150015", "您尚未开通乘车码");
        }
        JsonObject card = card(u);
        String id = st.randomDigits(12);
        JsonObject o = FlatOps.ok();
        o.addProperty("card_no", Store.str(card, "card_no"));
        o.addProperty("ecard_balance", Store.str(card, "balance"));
        o.addProperty("min_balance", String.valueOf(MIN_BALANCE));
        o.addProperty("qr_id", id);
        o.addProperty("qr_code", "BUS" + Store.str(card, "card_no") + (System.currentTimeMillis() / 1000) + id);
        return o;
    }
}
