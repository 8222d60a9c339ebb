package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Server stand-in endpoints of the agent's cars (data "cars"; status 0 in review, 1 approved,
 * 2 rejected with reject_reason, 3 stopped): the lists ("car/list"), adding or saving a car
 * ("car/add", which then waits for review) and stopping one ("car/stop").
 */
class CarApi {

    private static final String[] REQUIRED = {"number", "car_type", "car_length",
            "driving_license_home_pic", "driving_license_second_pic", "navicert_pic"};

    static void register(StubServer s) {
        // type 0 the approved cars, 1 the others; number is a plate keyword; car_type and
        // car_length must match when given. Newest first, 10 a page.
        s.route("car/list", p -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("cars")) {
                JsonObject car = e.getAsJsonObject();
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
            for (String key : REQUIRED) {
                if (p.getOrDefault(key, "").isEmpty()) {
                    return StubServer.fail(1, "请填写车牌号、车型、车长并上传证件照片");
                }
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
            JsonObject reply = StubServer.ok(car);
            reply.addProperty("message", "提交成功，请等待审核");
            return reply;
        });

        s.route("car/stop", p -> {
            JsonObject car = find(s, p.getOrDefault("id", ""));
            if (car == null) {
                return StubServer.fail(3, "车辆不存在");
            }
            car.addProperty("status", 3);
            JsonObject reply = StubServer.ok(car);
            reply.addProperty("message", "车辆已停用");
            return reply;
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
