package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

/**
 * Server stand-in for publishing cargo ("task/publish"): the task is added to data "tasks"
 * (status 1 for type 0, 2 for types 1/2) so the waybill tabs and details show it.
 */
class ReleaseApi {

    static void register(StubServer s) {
        s.route("task/publish", p -> {
            if (CommonApi.missing(p, "type", "task_nodes", "cargo_name", "truck_type")) {
                return StubServer.fail(1, "请填写完整的货源信息");
            }
            JsonArray tasks = s.data.getAsJsonArray("tasks");
            int id = 0;
            for (JsonElement e : tasks) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            id++;
            int type = Integer.parseInt(p.get("type"));
            JsonObject task = new JsonObject();
            // Every sent field as is; numbers where the waybill beans read numbers.
            p.forEach(task::addProperty);
            for (String key : new String[]{"type", "is_nh", "is_network", "need_invoice", "need_reply", "bid_type", "temperature_controller"}) {
                task.addProperty(key, Integer.parseInt(p.getOrDefault(key, "0")));
            }
            for (String key : new String[]{"price", "max_price", "cargo_weight", "cargo_volume"}) {
                String value = p.getOrDefault(key, "");
                task.addProperty(key, value.isEmpty() ? 0 : Float.parseFloat(value));
            }
            task.addProperty("id", id);
            task.addProperty("task_id", String.valueOf(id));
            task.addProperty("status", type == 0 ? 1 : 2);
            task.addProperty("ctime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            JsonObject truck = new JsonObject();
            truck.addProperty("type", p.get("truck_type"));
            truck.addProperty("length", p.getOrDefault("truck_length", ""));
            task.add("plan_truck_type", truck);
            task.remove("truck_type");
            task.remove("truck_length");
            JsonArray nodes = JsonParser.parseString(p.get("task_nodes")).getAsJsonArray();
            StringBuilder line = new StringBuilder();
            double km = 0;
            JsonObject last = null;
            for (int i = 0; i < nodes.size(); i++) {
                JsonObject n = nodes.get(i).getAsJsonObject();
                n.addProperty("id", id * 10 + i + 1);
                n.addProperty("action_time", "");
                line.append(i == 0 ? "" : "-").append(n.get("city_name").getAsString()).append("/").append(n.get("county_name").getAsString());
                km += distance(s, last, n);
                last = n;
            }
            task.add("task_nodes", nodes);
            task.addProperty("node_line", line.toString());
            task.addProperty("distance", Math.round(km));
            task.addProperty("plan_time", nodes.get(0).getAsJsonObject().get("plan_time").getAsString());
            task.add("task_price_logs", new JsonArray());
            if (p.containsKey("truck_id")) {
                // 网货发单: the chosen car and driver go on it.
                TaskApi.assign(task, TaskApi.byId(s.data.getAsJsonArray("cars"), p.get("truck_id")),
                        TaskApi.byId(s.data.getAsJsonArray("hang_drivers"), p.get("driver_admin_id")));
            }
            tasks.add(task);
            return StubServer.ok(task);
        });
    }

    /** Straight-line kilometres between two nodes found in data "places", else 0. */
    private static double distance(StubServer s, JsonObject a, JsonObject b) {
        JsonObject pa = a == null ? null : place(s, a);
        JsonObject pb = place(s, b);
        if (pa == null || pb == null) {
            return 0;
        }
        double lat1 = Math.toRadians(pa.get("lat").getAsDouble()), lat2 = Math.toRadians(pb.get("lat").getAsDouble());
        double dLng = Math.toRadians(pb.get("lng").getAsDouble() - pa.get("lng").getAsDouble());
        return 6371 * Math.acos(Math.min(1, Math.sin(lat1) * Math.sin(lat2) + Math.cos(lat1) * Math.cos(lat2) * Math.cos(dLng)));
    }

    private static JsonObject place(StubServer s, JsonObject n) {
        return TaskApi.place(s, n.get("province_name").getAsString() + n.get("city_name").getAsString() + n.get("county_name").getAsString());
    }
}
