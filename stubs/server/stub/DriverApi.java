package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server stand-in endpoints of the driver manager. Data "hang_drivers" (the company's drivers) and
 * "all_drivers" (those that can be found): {id, name, mobile, car_num ("" = no truck), car_info}.
 */
class DriverApi {

    static void register(StubServer s) {
        // type 1 drivers with a truck, 2 without; keyword in name or mobile.
        s.route("driver/list", p -> {
            boolean withCar = "1".equals(p.get("type"));
            String keyword = p.getOrDefault("keyword", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("hang_drivers")) {
                JsonObject d = e.getAsJsonObject();
                if (withCar == !d.get("car_num").getAsString().isEmpty()
                        && (d.get("name").getAsString().contains(keyword) || d.get("mobile").getAsString().contains(keyword))) {
                    found.add(d);
                }
            }
            return CommonApi.slice(found, p.get("curPage"));
        });

        // data.state: 1 no truck, 2 with a truck, 3 already one of the company's drivers.
        s.route("driver/query", p -> {
            JsonObject d = find(s, "all_drivers", "mobile", p.getOrDefault("mobile", ""));
            if (d == null) {
                return StubServer.fail(2, "未找到该司机");
            }
            if (!d.get("name").getAsString().equals(p.get("name"))) {
                return StubServer.fail(3, "手机号与姓名不匹配");
            }
            JsonObject data = d.deepCopy();
            boolean added = find(s, "hang_drivers", "id", d.get("id").getAsString()) != null;
            data.addProperty("state", added ? 3 : d.get("car_num").getAsString().isEmpty() ? 1 : 2);
            return StubServer.ok(data);
        });

        s.route("driver/add", p -> {
            JsonObject d = find(s, "all_drivers", "id", p.getOrDefault("id", ""));
            if (d == null || find(s, "hang_drivers", "id", p.get("id")) != null) {
                return StubServer.fail(2, d == null ? "未找到该司机" : "该司机已在您的司机列表中");
            }
            s.data.getAsJsonArray("hang_drivers").add(d.deepCopy());
            return CommonApi.ok(null, "添加成功");
        });
    }

    private static JsonObject find(StubServer s, String key, String field, String value) {
        for (JsonElement e : s.data.getAsJsonArray(key)) {
            if (e.getAsJsonObject().get(field).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
