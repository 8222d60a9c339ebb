package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Server stand-in for the market (data "market"): "market/list" gives the listings of one type
 * and category; without a category, those that have none.
 */
class MarketApi {

    static void register(StubServer s) {
        s.route("market/list", p -> {
            JsonArray found = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("market")) {
                JsonObject m = e.getAsJsonObject();
                String category = m.has("category") ? m.get("category").getAsString() : "";
                if (m.get("type").getAsString().equals(p.get("type")) && category.equals(p.getOrDefault("category", ""))) {
                    found.add(m);
                }
            }
            return StubServer.ok(found);
        });
    }
}
