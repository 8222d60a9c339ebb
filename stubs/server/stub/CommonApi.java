package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Server stand-in endpoints of CommonLoader (stage 1): the user ("user/info"), the user's focus
 * areas ("user/focus_area", add/del by province and city on data "user".user.focus_area), contract
 * signing of a waybill ("task/sign", on data "tasks"), the app version ("app/version", data
 * "app_version") and the area tree ("area/all", data "areas": province → cities → counties).
 */
class CommonApi {

    static void register(StubServer s) {
        // data "user" is UserInfo's data object: {user: {...}}.
        s.route("user/info", p -> StubServer.ok(s.data.getAsJsonObject("user")));

        s.route("user/focus_area", p -> {
            String province = p.get("province");
            String city = p.get("city");
            if (province == null || city == null) {
                return StubServer.fail(1, "请选择省份和城市");
            }
            JsonObject user = s.data.getAsJsonObject("user").getAsJsonObject("user");
            if (!user.has("focus_area") || !user.get("focus_area").isJsonArray()) {
                user.add("focus_area", new JsonArray());
            }
            JsonArray areas = user.getAsJsonArray("focus_area");
            int found = -1;
            for (int i = 0; i < areas.size(); i++) {
                JsonObject area = areas.get(i).getAsJsonObject();
                if (province.equals(area.get("province_name").getAsString())
                        && city.equals(area.get("city_name").getAsString())) {
                    found = i;
                }
            }
            if ("add".equals(p.get("type"))) {
                if (found >= 0) {
                    return StubServer.fail(2, "已关注该地区");
                }
                JsonObject area = new JsonObject();
                area.addProperty("province_name", province);
                area.addProperty("city_name", city);
                areas.add(area);
            } else if ("del".equals(p.get("type"))) {
                if (found < 0) {
                    return StubServer.fail(3, "未关注该地区");
                }
                areas.remove(found);
            } else {
                return StubServer.fail(1, "操作类型无效");
            }
            return StubServer.ok(areas);
        });

        // Only a waybill waiting for the shipper's signature (status 4, contractStatus 2 or 8) can
        // be signed; it then waits for the driver (contractStatus 4).
        s.route("task/sign", p -> {
            JsonObject task = null;
            for (JsonElement e : s.data.getAsJsonArray("tasks")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("task_id"))) {
                    task = e.getAsJsonObject();
                }
            }
            if (task == null) {
                return StubServer.fail(404, "运单不存在");
            }
            int contractStatus = task.has("contractStatus") ? task.get("contractStatus").getAsInt() : 0;
            if (task.get("status").getAsInt() != 4 || (contractStatus != 2 && contractStatus != 8)) {
                return StubServer.fail(1, "该运单当前无需签署合同");
            }
            task.addProperty("contractStatus", 4);
            JsonObject data = new JsonObject();
            data.addProperty("url", s.url() + "files/contract-" + p.get("task_id") + ".html");
            return StubServer.ok(data);
        });

        s.route("app/version", p -> {
            String version = s.data.getAsJsonObject("app_version").get("version").getAsString();
            JsonObject data = new JsonObject();
            data.addProperty("version", version);
            data.addProperty("url", s.url() + "files/app-" + version + ".html");
            return StubServer.ok(data);
        });

        s.route("area/all", p -> StubServer.ok(s.data.getAsJsonArray("areas")));
    }
}
