package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Server stand-in endpoints of ManagerLoader (waybills in data "tasks", named by param task_id)
 * and of the map stand-in ("geo/geocode": an exact match in data "places").
 */
class TaskApi {

    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer s) {
        s.route("task/list", p -> {
            String phase = p.get("phase");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("tasks")) {
                JsonObject task = e.getAsJsonObject();
                if (phase == null || phase.equals(phase(status(task)))) {
                    list.add(task);
                }
            }
            if ("plan_time".equals(p.get("sort"))) {
                list.sort(Comparator.comparing(t -> t.get("plan_time").getAsString()));
            }
            int page = Integer.parseInt(p.getOrDefault("curPage", "1"));
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(page * PAGE_SIZE, list.size()); i++) {
                items.add(list.get(i));
            }
            JsonObject pagination = new JsonObject();
            pagination.addProperty("curPage", page);
            pagination.addProperty("totalPage", (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            JsonObject data = new JsonObject();
            data.add("pagination", pagination);
            if (items.size() > 0) {
                data.add("items", items);
            }
            return StubServer.ok(data);
        });

        act(s, "task/details", (task, p) -> StubServer.ok(task));

        act(s, "task/cancel", (task, p) -> {
            if (!"before-trans".equals(phase(status(task)))) {
                return fail("运单已起运，不能取消");
            }
            task.addProperty("status", 8);
            return ok();
        });

        act(s, "task/apply", (task, p) -> {
            if (status(task) != 2 || task.get("type").getAsInt() == 1) {
                return fail("该运单当前不能接单");
            }
            task.addProperty("status", 3);
            return ok();
        });

        act(s, "task/reject", (task, p) -> {
            if (!awaitsAnswer(task)) {
                return fail("该运单当前不能拒绝");
            }
            task.addProperty("status", 9);
            task.addProperty("task_desc", "您已拒绝该调度运单");
            return ok();
        });

        // Puts the first truck and driver on it.
        act(s, "task/accept", (task, p) -> {
            if (!awaitsAnswer(task)) {
                return fail("该运单当前不能接受");
            }
            JsonObject truck = s.data.getAsJsonArray("trucks").get(0).getAsJsonObject();
            JsonObject driver = s.data.getAsJsonArray("drivers").get(0).getAsJsonObject();
            setTruckAndDriver(task, truck, driver);
            return ok("已接受该运单");
        });

        act(s, "task/bid", (task, p) -> {
            if (status(task) != 2 || task.get("type").getAsInt() != 1) {
                return fail("该运单当前不能出价");
            }
            float price;
            if (p.containsKey("unit_price")) {
                price = Float.parseFloat(p.get("unit_price")) * task.get("cargo_weight").getAsFloat();
            } else if (p.containsKey("price")) {
                price = Float.parseFloat(p.get("price"));
            } else {
                return fail("请输入价格");
            }
            if (price <= 0) {
                return fail("请输入正确的价格");
            }
            float maxPrice = task.get("max_price").getAsFloat();
            if (maxPrice > 0 && price > maxPrice) {
                return fail("出价不能高于最高限价");
            }
            JsonObject agent = new JsonObject();
            agent.addProperty("company_name", s.data.getAsJsonObject("user").getAsJsonObject("user")
                    .getAsJsonObject("wl_company").get("name").getAsString());
            JsonObject admin = new JsonObject();
            admin.add("agent", agent);
            JsonObject bid = new JsonObject();
            bid.addProperty("id", nextBidId(s));
            bid.addProperty("price", price);
            bid.add("admin", admin);
            task.add("my_latest_bid", bid);
            JsonObject latest = object(task, "latest_bid");
            if (latest == null || price < latest.get("price").getAsFloat()) {
                task.add("latest_bid", bid);
            }
            return ok("出价成功");
        });

        act(s, "task/bid_confirm", (task, p) -> {
            JsonObject latest = object(task, "latest_bid");
            if (status(task) != 2 || latest == null || !latest.get("id").getAsString().equals(p.get("bid_id"))) {
                return fail("该出价已失效");
            }
            task.addProperty("price", latest.get("price").getAsFloat());
            task.addProperty("status", 3);
            return ok();
        });

        s.route("task/assign_options", p -> {
            JsonObject data = new JsonObject();
            data.add("trucks", s.data.getAsJsonArray("trucks"));
            data.add("drivers", s.data.getAsJsonArray("drivers"));
            return StubServer.ok(data);
        });

        // Other params (e.g. the driver's money) are stored as given.
        act(s, "task/assign", (task, p) -> {
            if (status(task) != 3) {
                return fail("该运单当前不能指派车辆");
            }
            JsonObject truck = byId(s.data.getAsJsonArray("trucks"), p.get("truck_id"));
            JsonObject driver = byId(s.data.getAsJsonArray("drivers"), p.get("driver_id"));
            if (truck == null || driver == null) {
                return fail("请选择车辆及司机");
            }
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (!e.getKey().equals("task_id") && !e.getKey().equals("truck_id") && !e.getKey().equals("driver_id")) {
                    task.addProperty(e.getKey(), e.getValue());
                }
            }
            assign(task, truck, driver);
            return ok("指派成功");
        });

        act(s, "task/start", (task, p) -> {
            if (status(task) != 5) {
                return fail("该运单当前不能起运");
            }
            String now = LocalDateTime.now().format(TIME);
            task.addProperty("status", 6);
            task.addProperty("trans_start_time", now);
            task.getAsJsonArray("task_nodes").get(0).getAsJsonObject().addProperty("action_time", now);
            return ok();
        });

        act(s, "task/node_act", (task, p) -> {
            if (status(task) != 6) {
                return fail("运单不在运输中");
            }
            JsonObject node = byId(task.getAsJsonArray("task_nodes"), p.get("node_id"));
            if (node == null) {
                return fail("该节点不属于此运单");
            }
            node.addProperty("action_time", LocalDateTime.now().format(TIME));
            return ok("已到达");
        });

        act(s, "task/end", (task, p) -> {
            JsonArray nodes = task.getAsJsonArray("task_nodes");
            if (status(task) != 6 || nodes.get(nodes.size() - 1).getAsJsonObject().get("action_time").getAsString().isEmpty()) {
                return fail("尚未到达卸货点");
            }
            task.addProperty("status", task.get("type").getAsInt() == 0 ? 7 : 11);
            task.addProperty("trans_end_time", LocalDateTime.now().format(TIME));
            return ok("运输已完成");
        });

        act(s, "task/remove", (task, p) -> {
            int status = status(task);
            if (status != 7 && status != 8 && status != 9) {
                return fail("该运单当前不能删除");
            }
            s.data.getAsJsonArray("tasks").remove(task);
            return ok();
        });

        act(s, "task/appraise", (task, p) -> {
            int status = status(task);
            if (status != 7 && status < 11) {
                return fail("运输完成后才能评价");
            }
            int stars = Integer.parseInt(p.getOrDefault("stars", "0"));
            if (stars < 1 || stars > 5) {
                return fail("请选择评分");
            }
            task.addProperty("stars", stars);
            return ok("评价成功");
        });

        act(s, "task/trace", (task, p) -> {
            JsonArray points = new JsonArray();
            for (JsonElement e : task.getAsJsonArray("task_nodes")) {
                JsonObject node = e.getAsJsonObject();
                String time = node.get("action_time").getAsString();
                if (!time.isEmpty()) {
                    JsonObject place = place(s, placeName(node));
                    JsonObject point = new JsonObject();
                    point.add("lat", place.get("lat"));
                    point.add("lng", place.get("lng"));
                    point.addProperty("time", time);
                    points.add(point);
                }
            }
            JsonObject data = new JsonObject();
            data.add("task_id", task.get("id"));
            data.add("points", points);
            return StubServer.ok(data);
        });

        s.route("geo/geocode", p -> {
            JsonObject place = place(s, p.get("address"));
            if (place == null) {
                return fail("未找到该地址");
            }
            JsonObject data = new JsonObject();
            data.add("lat", place.get("lat"));
            data.add("lng", place.get("lng"));
            return StubServer.ok(data);
        });
    }

    private static void act(StubServer s, String name, BiFunction<JsonObject, Map<String, String>, JsonObject> handler) {
        s.route(name, p -> {
            JsonObject task = byId(s.data.getAsJsonArray("tasks"), p.get("task_id"));
            return task == null ? StubServer.fail(404, "运单不存在") : handler.apply(task, p);
        });
    }

    private static String phase(int status) {
        if (status == 6) {
            return "in-trans";
        }
        return status >= 1 && status <= 5 || status == 10 ? "before-trans" : "after-trans";
    }

    private static int status(JsonObject task) {
        return task.get("status").getAsInt();
    }

    /** State 301. */
    private static boolean awaitsAnswer(JsonObject task) {
        return status(task) == 3 && task.get("type").getAsInt() == 0
                && object(task, "truck") == null && object(task, "driver_admin") == null;
    }

    /** As "task/assign": the truck and driver on it, the contract to sign. */
    static void assign(JsonObject task, JsonObject truck, JsonObject driver) {
        setTruckAndDriver(task, truck, driver);
        task.addProperty("status", 4);
        task.addProperty("contractStatus", 2);
    }

    private static void setTruckAndDriver(JsonObject task, JsonObject truck, JsonObject driver) {
        task.add("truck", truck.deepCopy());
        task.add("driver_admin", driver.deepCopy());
        task.add("driver_admin_id", driver.get("id"));
    }

    private static JsonObject object(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    static JsonObject byId(JsonArray array, String id) {
        for (JsonElement e : array) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static int nextBidId(StubServer s) {
        int max = 0;
        for (JsonElement e : s.data.getAsJsonArray("tasks")) {
            for (String key : new String[]{"latest_bid", "my_latest_bid"}) {
                JsonObject bid = object(e.getAsJsonObject(), key);
                if (bid != null) {
                    max = Math.max(max, bid.get("id").getAsInt());
                }
            }
        }
        return max + 1;
    }

    private static String placeName(JsonObject node) {
        return node.get("province_name").getAsString() + node.get("city_name").getAsString()
                + node.get("county_name").getAsString();
    }

    /** The province may be named with or without "省" ("广东" for "广东省"). */
    static JsonObject place(StubServer s, String name) {
        for (JsonElement e : s.data.getAsJsonArray("places")) {
            if (e.getAsJsonObject().get("name").getAsString().replace("省", "").equals(name.replace("省", ""))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject ok(String message) {
        JsonObject reply = ok();
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject ok() {
        return StubServer.ok(JsonNull.INSTANCE);
    }

    private static JsonObject fail(String message) {
        return StubServer.fail(1, message);
    }
}
