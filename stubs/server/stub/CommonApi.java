/*
 * Serves the routes shared by the app screens from StubServer's in-memory data: user info with
 * unread notifications counted, focus areas, address and ID-card pictures, waybill contract
 * signing, the app version, the area tree, bills and complaints. The list routes filter into a
 * list and hand it to page, which sorts by id descending, or slice, which keeps the given order;
 * both cut ten items per page. user, missing and ok are helpers the other route classes also use.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Server stand-in endpoints of CommonLoader: the user and its focus areas, address and ID card,
 * contract signing, the app version, the area tree, bills and complaints.
 */
class CommonApi {

    static void register(StubServer s) {
        s.route("user/info", p -> {
            int unread = 0;
            for (JsonElement e : s.data.getAsJsonArray("notifications")) {
                unread += e.getAsJsonObject().has("read") ? 0 : 1;
            }
            user(s).addProperty("message_count", unread);
            return StubServer.ok(s.data.getAsJsonObject("user"));
        });

        s.route("user/focus_area", p -> {
            String province = p.get("province");
            String city = p.get("city");
            if (province == null || city == null) {
                return StubServer.fail(1, "请选择省份和城市");
            }
            JsonObject user = user(s);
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

        // "status": one agent_status value of data "bill_dict".
        s.route("bill/dict", p -> StubServer.ok(s.data.getAsJsonObject("bill_dict")));
        s.route("bill/list", p -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("bills")) {
                JsonObject bill = e.getAsJsonObject();
                if (p.get("status") == null || p.get("status").equals(bill.get("status").getAsString())) {
                    found.add(bill);
                }
            }
            return page(found, p.get("curPage"));
        });

        // handleStatus 0/1; the creation day within gt_ctime..lt_ctime (yyyy-MM-dd, both included).
        s.route("complain/list", p -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("complains")) {
                JsonObject c = e.getAsJsonObject();
                // Only the yyyy-MM-dd prefix is compared, as text, which orders the same as the
                // dates.
                String day = c.get("ctime").getAsString().substring(0, 10);
                if ((p.get("handleStatus") == null || p.get("handleStatus").equals(c.get("handle_status").getAsString()))
                        && (p.get("gt_ctime") == null || day.compareTo(p.get("gt_ctime")) >= 0)
                        && (p.get("lt_ctime") == null || day.compareTo(p.get("lt_ctime")) <= 0)) {
                    found.add(c);
                }
            }
            return page(found, p.get("pageNo"));
        });

        s.route("complain/add", p -> {
            if (missing(p, "type", "obj", "content")) {
                return StubServer.fail(1, "请填写投诉类型、对象和内容");
            }
            JsonArray complains = s.data.getAsJsonArray("complains");
            int id = 0;
            for (JsonElement e : complains) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", id + 1);
            for (String key : new String[]{"type", "obj", "task_no", "time", "contact_name", "phone", "content", "pic"}) {
                c.addProperty(key, p.getOrDefault(key, ""));
            }
            c.addProperty("ctime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
            c.addProperty("handle_status", 0);
            c.addProperty("handle_result", "");
            complains.add(c);
            return ok(c, "投诉已提交");
        });

        s.route("complain/detail", p -> {
            for (JsonElement e : s.data.getAsJsonArray("complains")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("id"))) {
                    return StubServer.ok(e);
                }
            }
            return StubServer.fail(404, "投诉不存在");
        });

        s.route("area/all", p -> StubServer.ok(s.data.getAsJsonArray("areas")));

        s.route("user/address", p -> {
            if (missing(p, "provinceName", "address", "name", "phone")) {
                return StubServer.fail(1, "请填写完整的地址信息");
            }
            JsonObject address = new JsonObject();
            for (String key : new String[]{"provinceName", "cityName", "countyName", "address", "name", "phone", "remark"}) {
                address.addProperty(key, p.getOrDefault(key, ""));
            }
            user(s).add("address", address);
            return StubServer.ok(address);
        });

        // The uploaded paths, kept as {url}.
        s.route("user/id_card", p -> {
            if (p.get("pic_card1") == null || p.get("pic_card2") == null) {
                return StubServer.fail(1, "请上传身份证正反面照片");
            }
            JsonObject user = user(s);
            for (String key : new String[]{"pic_card1", "pic_card2"}) {
                JsonObject pic = new JsonObject();
                pic.addProperty("url", p.get(key));
                user.add(key, pic);
            }
            return StubServer.ok(null);
        });
    }

    static JsonObject user(StubServer s) {
        return s.data.getAsJsonObject("user").getAsJsonObject("user");
    }

    static boolean missing(Map<String, String> p, String... keys) {
        for (String key : keys) {
            if (p.getOrDefault(key, "").isEmpty()) {
                return true;
            }
        }
        return false;
    }

    static JsonObject ok(JsonElement data, String message) {
        JsonObject reply = StubServer.ok(data);
        reply.addProperty("message", message);
        return reply;
    }

    /** One page (10 items, highest id first) as {pagination: {curPage, totalPage}, items}. */
    static JsonObject page(List<JsonObject> found, String pageParam) {
        found.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsInt()).reversed());
        return slice(found, pageParam);
    }

    /** One page of 10 in the list's order. */
    static JsonObject slice(List<JsonObject> found, String pageParam) {
        int page = pageParam == null ? 1 : Integer.parseInt(pageParam);
        JsonArray items = new JsonArray();
        // Page 2 of 25 items gives indexes 10 to 19, page 3 gives 20 to 24; page 0 or below starts
        // at a negative index, so items stays empty.
        for (int i = (page - 1) * 10; i >= 0 && i < found.size() && i < page * 10; i++) {
            items.add(found.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("curPage", page);
        // Rounds up: 25 items give 3 pages, 0 items give 0.
        pagination.addProperty("totalPage", (found.size() + 9) / 10);
        JsonObject data = new JsonObject();
        data.add("pagination", pagination);
        data.add("items", items);
        return StubServer.ok(data);
    }
}
