/*
 * Writes certification submissions onto the shared user record: each route checks its required
 * params, stores fields and picture URLs as {url} objects and sets the user's or truck's status 1;
 * truck/unbind removes the truck.
 */
package stub;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Server stand-in endpoints of the certification pages, on data "user".user. A submission waits
 * for review (status 1), which nobody does here.
 */
class CertApi {

    static void register(StubServer s) {
        s.route("user/register", p -> {
            if (CommonApi.missing(p, "name", "id_card", "pic_card1", "pic_card2")) {
                return StubServer.fail(1, "资料不完整");
            }
            JsonObject user = CommonApi.user(s);
            user.addProperty("name", p.get("name"));
            user.addProperty("id_card", p.get("id_card"));
            return submitted(user, p, "pic_card1", "pic_card2");
        });

        s.route("driver/approve", p -> {
            if (CommonApi.missing(p, "pic_card1", "pic_card2", "driving_license_pic", "number", "car_type", "car_length")) {
                return StubServer.fail(1, "资料不完整");
            }
            JsonObject user = CommonApi.user(s);
            JsonObject truck = new JsonObject();
            for (String key : new String[]{"number", "car_type", "car_length", "check_expire", "permit_expire"}) {
                truck.addProperty(key, p.getOrDefault(key, ""));
            }
            truck.addProperty("status", 1);
            user.add("truck", truck);
            return submitted(user, p, "pic_card1", "pic_card2", "driving_license_pic");
        });

        s.route("truck/bind", p -> {
            if (CommonApi.missing(p, "number", "car_type", "car_length", "driving_license_home_pic", "driving_license_second_pic", "navicert_pic")) {
                return StubServer.fail(1, "资料不完整");
            }
            JsonObject truck = new JsonObject();
            p.forEach(truck::addProperty);
            truck.addProperty("status", 1);
            CommonApi.user(s).add("truck", truck);
            return CommonApi.ok(null, "提交成功，请等待审核");
        });

        s.route("truck/unbind", p -> {
            if (!CommonApi.user(s).has("truck")) {
                return StubServer.fail(2, "没有绑定车辆");
            }
            CommonApi.user(s).remove("truck");
            return CommonApi.ok(null, "已解绑");
        });
    }

    private static JsonObject submitted(JsonObject user, Map<String, String> p, String... pics) {
        for (String key : pics) {
            JsonObject pic = new JsonObject();
            pic.addProperty("url", p.get(key));
            user.add(key, pic);
        }
        user.addProperty("status", 1);
        return CommonApi.ok(null, "提交成功，请等待审核");
    }
}
