package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Server stand-in endpoints for notifications (data key "notifications": {id, type, status,
 * task_id, ctime, msg}). "message/list" filters by type (1 or 2) and pages by 10, newest first.
 */
class MessageApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer s) {
        s.route("message/list", p -> {
            String type = p.get("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (type == null || type.equals(n.get("type").getAsString())) {
                    found.add(n);
                }
            }
            found.sort(Comparator.comparing((JsonObject n) -> n.get("ctime").getAsString()).reversed());

            int curPage = p.containsKey("curPage") ? Integer.parseInt(p.get("curPage")) : 1;
            int totalPage = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
            JsonArray items = new JsonArray();
            for (int i = (curPage - 1) * PAGE_SIZE; i >= 0 && i < found.size() && i < curPage * PAGE_SIZE; i++) {
                items.add(found.get(i));
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("curPage", curPage);
            pagination.addProperty("totalPage", totalPage);
            JsonObject data = new JsonObject();
            data.add("pagination", pagination);
            data.add("items", items);
            return StubServer.ok(data);
        });
    }
}
