/*
 * Keeps the user's company in the shared user record and known company names in data "companies".
 * company/check compares a name with the user's own company, then that list; company/bind copies a
 * listed company or builds one from the params, turning picture params into {url} objects and
 * setting company_status 1. file/upload keeps the bytes in StubServer.files under a numbered path.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Server stand-in endpoints of the company pages: the name check, the company submission (then
 * under review: company_status 1), the photo upload and the ID-card recognition.
 */
class MeApi {

    private static final String[] PICS = {"cert_pic", "pic_card1", "pic_card2", "actual_carrier_business_license_upload_pic"};

    static void register(StubServer s) {
        // data 0: a new company; 1: another one of that name, to join; the user's own: 2 rejected,
        // 10 under review, 3 approved.
        s.route("company/check", p -> {
            String name = p.getOrDefault("name", "").trim();
            if (name.isEmpty()) {
                return StubServer.fail(1, "请输入公司全称");
            }
            JsonObject user = CommonApi.user(s);
            JsonObject own = own(user);
            int answer;
            if (own != null && name.equals(own.get("name").getAsString())) {
                int status = user.get("company_status").getAsInt();
                answer = status == 1 ? 10 : status == 3 ? 2 : 3;
            } else {
                answer = find(s, name) != null ? 1 : 0;
            }
            return answer == 3 ? CommonApi.ok(new JsonPrimitive(answer), "您的公司已认证通过")
                    : StubServer.ok(new JsonPrimitive(answer));
        });

        // type "name" joins a listed company; "new" enters a new one, or with "id" submits the
        // user's own again, which then needs the papers signed (data.url).
        s.route("company/bind", p -> {
            JsonObject user = CommonApi.user(s);
            JsonObject company;
            if ("name".equals(p.get("type"))) {
                JsonObject found = find(s, p.getOrDefault("wl_company_name", ""));
                if (found == null) {
                    return StubServer.fail(2, "该公司不存在");
                }
                company = found.deepCopy();
            } else if ("new".equals(p.get("type"))) {
                String name = p.getOrDefault("name", "");
                if (name.isEmpty()) {
                    return StubServer.fail(1, "公司全称不能为空");
                }
                company = new JsonObject();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    company.addProperty(e.getKey(), e.getValue());
                }
                company.remove("type");
                for (String key : PICS) {
                    if (p.containsKey(key)) {
                        JsonObject pic = new JsonObject();
                        pic.addProperty("url", p.get(key));
                        company.add(key, pic);
                    }
                }
                if (p.containsKey("id")) {
                    JsonObject own = own(user);
                    if (own == null || !p.get("id").equals(own.get("id").getAsString())) {
                        return StubServer.fail(3, "只能重新提交本公司的资料");
                    }
                    company.addProperty("id", own.get("id").getAsInt());
                    company.addProperty("is_super_company", Integer.parseInt(p.getOrDefault("is_super_company", "0")));
                } else {
                    if (find(s, name) != null) {
                        return StubServer.fail(4, "该公司已入驻，请加入已有公司");
                    }
                    JsonArray companies = s.data.getAsJsonArray("companies");
                    JsonObject entry = new JsonObject();
                    entry.addProperty("id", companies.size() + 1);
                    entry.addProperty("name", name);
                    companies.add(entry);
                    company.addProperty("id", companies.size());
                }
            } else {
                return StubServer.fail(1, "提交类型无效");
            }
            user.add("wl_company", company);
            user.addProperty("company_status", 1);
            JsonObject data = new JsonObject();
            if (p.containsKey("id")) {
                data.addProperty("url", s.url() + "files/company-sign-" + company.get("id").getAsString() + ".html");
            }
            return CommonApi.ok(data, "提交成功，请等待审核");
        });

        // The multipart part "file", kept in StubServer.files.
        s.route("file/upload", p -> {
            String file = p.get("file");
            if (file == null || file.isEmpty()) {
                return StubServer.fail(1, "没有收到照片");
            }
            // Paths are numbered by the store's size, so the first upload is upload/1.
            String path = "upload/" + (s.files.size() + 1);
            s.files.put(path, file.getBytes(StandardCharsets.ISO_8859_1));
            JsonObject data = new JsonObject();
            data.addProperty("url", path);
            return StubServer.ok(data);
        });

        // No recognition service here: it always fails, so the app asks for manual entry.
        s.route("ocr/idcard", p -> StubServer.fail(501, "自动识别失败：此处没有身份证识别服务，请参照身份证手动填写"));
    }

    private static JsonObject own(JsonObject user) {
        return user.has("wl_company") && user.get("wl_company").isJsonObject() ? user.getAsJsonObject("wl_company") : null;
    }

    private static JsonObject find(StubServer s, String name) {
        for (JsonElement e : s.data.getAsJsonArray("companies")) {
            if (name.equals(e.getAsJsonObject().get("name").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
