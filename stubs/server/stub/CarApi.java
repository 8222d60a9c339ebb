/*
 * Keeps the agent's cars in the shared data "cars": a filtered, paged list, an add-or-replace that
 * resets status to 0 and keeps plates unique, and a stop that sets status 3.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in endpoints of the agent's cars (data "cars"; status 0 in review, 1 approved,
 * 2 rejected with reject_reason, 3 stopped).
 */
class CarApi {

    static void register(StubServer s) {
        // type 0 the approved cars, 1 the others; number is a plate keyword.
        s.route("car/list", p -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("cars")) {
                JsonObject car = e.getAsJsonObject();
                // Type "0" picks approved cars (status 1); any other type, or none, picks the
                // rest.
                if ((car.get("status").getAsInt() == 1) == "0".equals(p.get("type"))
                        && car.get("number").getAsString().contains(p.getOrDefault("number", ""))
                        && matches(car, p, "car_type") && matches(car, p, "car_length")) {
                    found.add(car);
                }
            }
            return CommonApi.page(found, p.get("curPage"));
        });

        // All params are stored; with "id" they replace that car's record. Plates are unique.
        s.route("car/add", p -> {
            if (CommonApi.missing(p, "number", "car_type", "car_length", "driving_license_home_pic",
                    "driving_license_second_pic", "navicert_pic")) {
                return StubServer.fail(1, "请填写车牌号、车型、车长并上传证件照片");
            }
            JsonArray cars = s.data.getAsJsonArray("cars");
            int id = 0;
            for (JsonElement e : cars) {
                JsonObject car = e.getAsJsonObject();
                if (car.get("number").getAsString().equals(p.get("number"))
                        && !car.get("id").getAsString().equals(p.get("id"))) {
                    return StubServer.fail(2, "该车辆已添加");
                }
                id = Math.max(id, car.get("id").getAsInt());
            }
            JsonObject car = new JsonObject();
            for (Map.Entry<String, String> e : p.entrySet()) {
                car.addProperty(e.getKey(), e.getValue());
            }
            JsonObject old = p.containsKey("id") ? find(s, p.get("id")) : null;
            if (p.containsKey("id") && old == null) {
                return StubServer.fail(3, "车辆不存在");
            }
            car.addProperty("id", old == null ? id + 1 : old.get("id").getAsInt());
            car.addProperty("status", 0);
            cars.remove(old);
            cars.add(car);
            return CommonApi.ok(car, "提交成功，请等待审核");
        });

        s.route("car/stop", p -> {
            JsonObject car = find(s, p.getOrDefault("id", ""));
            if (car == null) {
                return StubServer.fail(3, "车辆不存在");
            }
            car.addProperty("status", 3);
            return CommonApi.ok(car, "车辆已停用");
        });
    }

    private static boolean matches(JsonObject car, Map<String, String> p, String key) {
        return p.get(key) == null || p.get(key).equals(car.get(key).getAsString());
    }

    private static JsonObject find(StubServer s, String id) {
        for (JsonElement e : s.data.getAsJsonArray("cars")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
