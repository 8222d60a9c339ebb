/*
 * Stores the invoice title as a new object of the posted params, writes bank details into the
 * user's existing wl_company, failing if none, and appends a price-change log after checking the
 * price is above zero.
 */
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Server stand-in endpoints of the invoice title (kept in data "invoice"), the company bank
 * (the user's wl_company bank/bank_account) and a task's price change (task_price_logs).
 */
class InvoiceApi {

    static void register(StubServer s) {
        s.route("invoice/get", p -> StubServer.ok(s.data.get("invoice")));

        s.route("invoice/save", p -> {
            if (CommonApi.missing(p, "name", "tax_number")) {
                return StubServer.fail(1, "请输入发票抬头和税号");
            }
            JsonObject invoice = new JsonObject();
            p.forEach(invoice::addProperty);
            s.data.add("invoice", invoice);
            return CommonApi.ok(null, "保存成功");
        });

        s.route("bank/save", p -> {
            if (CommonApi.missing(p, "bank", "bank_account")) {
                return StubServer.fail(1, "请填写银行信息");
            }
            JsonObject company = CommonApi.user(s).getAsJsonObject("wl_company");
            if (company == null) {
                return StubServer.fail(2, "请先完成企业认证");
            }
            company.addProperty("bank", p.get("bank"));
            company.addProperty("bank_account", p.get("bank_account"));
            return CommonApi.ok(null, "保存成功");
        });

        // The task keeps its original price; the log holds the new one (status 1: in force).
        s.route("task/change_price", p -> {
            JsonObject task = null;
            for (JsonElement e : s.data.getAsJsonArray("tasks")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(p.get("task_id"))) {
                    task = e.getAsJsonObject();
                }
            }
            if (task == null) {
                return StubServer.fail(2, "运单不存在");
            }
            double price;
            try {
                price = Double.parseDouble(p.getOrDefault("price", ""));
            } catch (NumberFormatException e) {
                price = 0;
            }
            if (price <= 0) {
                return StubServer.fail(1, "请输入正确的价格");
            }
            if (!task.has("task_price_logs") || !task.get("task_price_logs").isJsonArray()) {
                task.add("task_price_logs", new JsonArray());
            }
            JsonObject log = new JsonObject();
            log.addProperty("price", price);
            log.addProperty("note", p.getOrDefault("note", ""));
            log.addProperty("status", 1);
            task.getAsJsonArray("task_price_logs").add(log);
            return CommonApi.ok(null, "改价成功");
        });
    }
}
