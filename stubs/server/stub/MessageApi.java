package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Server stand-in for notifications (data "notifications"): "message/list" of one type, newest first,
 * marks those it returns as read; "user/info" counts the unread ones. */
class MessageApi {

    static void register(StubServer s) {
        s.route("message/list", p -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("notifications")) {
                JsonObject n = e.getAsJsonObject();
                if (p.get("type") == null || p.get("type").equals(n.get("type").getAsString())) {
                    found.add(n);
                }
            }
            JsonObject reply = CommonApi.page(found, p.get("curPage"));
            for (JsonElement e : reply.getAsJsonObject("data").getAsJsonArray("items")) {
                e.getAsJsonObject().addProperty("read", 1);
            }
            return reply;
        });
    }
}
