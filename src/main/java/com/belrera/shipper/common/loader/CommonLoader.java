package com.belrera.shipper.common.loader;

import com.bean.UserInfo;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.bean.IdCardHomeOrcResult;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.market.model.MarketBean;
import com.belrera.shipper.me.bean.BillBean;
import com.belrera.shipper.me.bean.BillDict;
import com.belrera.shipper.me.bean.ComplainBean;
import com.belrera.shipper.me.bean.NotificationBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Server calls shared by several screens.
 */
public class CommonLoader extends BaseLoader {

    private static CommonLoader sInstance;

    public static CommonLoader getInstance() {
        if (sInstance == null) {
            sInstance = new CommonLoader();
        }
        return sInstance;
    }

    private <T> void api(String path, Map<String, ?> params, Class<T> type, Listener<T> listener) {
        post(ConstantUrl.API_URL() + path, params, type, listener);
    }

    private void json(String path, Map<String, ?> params, Listener<JSONObject> listener) {
        api(path, params, JSONObject.class, listener);
    }

    /** Publishes a cargo task; task_nodes is a JSON array of CargoNode. */
    public void publishTask(Map<String, ?> params, Listener<JSONObject> listener) {
        json("task/publish", params, listener);
    }

    /** Signs a waybill's contract; data.url (optional) is the signing page. */
    public void sign(int taskId, int type, Listener<JSONObject> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("type", type);
        json("task/sign", params, listener);
    }

    /** Invoice title: data {name, tax_number, address, phone, bank, bank_account, mail_*}. */
    public void getInvoiceTitle(Listener<JSONObject> listener) {
        json("invoice/get", new HashMap<String, String>(), listener);
    }

    public void saveInvoiceTitle(Map<String, String> params, Listener<JSONObject> listener) {
        json("invoice/save", params, listener);
    }

    /** params: bank, bank_account (the company's). */
    public void saveBankInfo(Map<String, String> params, Listener<JSONObject> listener) {
        json("bank/save", params, listener);
    }

    /** Appends {price, note} to the task's task_price_logs. */
    public void changeTaskPrice(int taskId, String price, String note, Listener<JSONObject> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("price", price);
        params.put("note", note);
        json("task/change_price", params, listener);
    }

    /** params: curPage, type (0 approved, 1 the others), optional number, car_type, car_length. */
    public void getCarList(HashMap<String, String> params, Listener<JSONObject> listener) {
        json("car/list", params, listener);
    }

    /** With "id" saves an existing car; either then waits for review. */
    public void addCar(Map<String, String> params, Listener<JSONObject> listener) {
        json("car/add", params, listener);
    }

    public void stopCar(HashMap<String, String> params, Listener<JSONObject> listener) {
        json("car/stop", params, listener);
    }

    public void getAppVersion(Listener<JSONObject> listener) {
        json("app/version", Collections.emptyMap(), listener);
    }

    public void getBillDict(Listener<BillDict> listener) {
        api("bill/dict", Collections.emptyMap(), BillDict.class, listener);
    }

    public void getBillList(HashMap<String, String> params, Listener<BillBean> listener) {
        api("bill/list", params, BillBean.class, listener);
    }

    public void getComplainList(HashMap<String, String> params, Listener<ComplainBean> listener) {
        api("complain/list", params, ComplainBean.class, listener);
    }

    public void addComplain(Map<String, String> params, Listener<JSONObject> listener) {
        json("complain/add", params, listener);
    }

    public void getComplainDetail(int id, Listener<JSONObject> listener) {
        json("complain/detail", Collections.singletonMap("id", id), listener);
    }

    public void getAllArea(Listener<AreaModel> listener) {
        api("area/all", Collections.emptyMap(), AreaModel.class, listener);
    }

    public void bindCom(Map params, Listener<JSONObject> listener) {
        json("company/bind", params, listener);
    }

    /** Uploads on the calling thread (not the main one); data.url is relative to IMG_URL(). */
    public JSONObject uploadImage(File file) throws IOException, JSONException {
        return upload(ConstantUrl.API_URL() + "file/upload", file, JSONObject.class);
    }

    public void ocrIdCardHome(File file, Listener<IdCardHomeOrcResult> listener) {
        upload(ConstantUrl.API_URL() + "ocr/idcard", file, IdCardHomeOrcResult.class, listener);
    }

    /** data: 0 new company, 1 existing, 2 own company to submit again, 10 under review. */
    public void checkCompany(String name, Listener<JSONObject> listener) {
        json("company/check", Collections.singletonMap("name", name), listener);
    }

    public void updateMeInfo(Listener<UserInfo> listener, Map<String, String> params) {
        api("user/info", params, UserInfo.class, listener);
    }

    /** params: province, city, type "add" or "del". */
    public void updateFocusArea(Map<String, String> params, Listener<JSONObject> listener) {
        json("user/focus_area", params, listener);
    }

    public void addAddress(Map<String, String> params, Listener<JSONObject> listener) {
        json("user/address", params, listener);
    }

    public void updateIdCard(Map<String, String> params, Listener<JSONObject> listener) {
        json("user/id_card", params, listener);
    }

    /** user/info as it comes: data.user with the fields UserInfo leaves out. */
    public void getUserJson(Listener<JSONObject> listener) {
        json("user/info", Collections.emptyMap(), listener);
    }

    public void registerUser(Map<String, String> params, Listener<JSONObject> listener) {
        json("user/register", params, listener);
    }

    public void driverApprove(Map<String, String> params, Listener<JSONObject> listener) {
        json("driver/approve", params, listener);
    }

    public void bindTruck(Map<String, String> params, Listener<JSONObject> listener) {
        json("truck/bind", params, listener);
    }

    public void unbindTruck(Listener<JSONObject> listener) {
        json("truck/unbind", Collections.emptyMap(), listener);
    }

    /** params: curPage, type (1 waybill messages, 2 system messages). */
    public void getNotificationList(HashMap<String, String> params, Listener<NotificationBean> listener) {
        api("message/list", params, NotificationBean.class, listener);
    }

    /** params: curPage, keyword, type (1 with a truck, 2 without). */
    public void getHangDriverList(HashMap<String, String> params, Listener<JSONObject> listener) {
        json("driver/list", params, listener);
    }

    /** code 2 not found, 3 name mismatch; data.state 1 no truck, 2 with one, 3 already added. */
    public void queryHangDriver(String mobile, String name, Listener<JSONObject> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("name", name);
        json("driver/query", params, listener);
    }

    public void addHangDriver(int id, Listener<JSONObject> listener) {
        json("driver/add", Collections.singletonMap("id", id), listener);
    }

    /** params: type (a MarketType name), optional category (a parts type). */
    public void getMarketList(Map<String, String> params, Listener<MarketBean> listener) {
        api("market/list", params, MarketBean.class, listener);
    }
}
