package com.belrera.shipper.common.loader;

import com.bean.UserInfo;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.bean.IdCardHomeOrcResult;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.me.bean.BillBean;
import com.belrera.shipper.me.bean.BillDict;
import com.belrera.shipper.me.bean.ComplainBean;
import com.belrera.shipper.me.bean.NotificationBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Server calls shared by several screens: user, focus areas, contract signing, company, areas and
 * the app version.
 */
public class CommonLoader extends BaseLoader {

    private static CommonLoader sInstance;

    public CommonLoader() {
    }

    public static CommonLoader getInstance() {
        if (sInstance == null) {
            sInstance = new CommonLoader();
        }
        return sInstance;
    }

    /**
     * Signs the contract of a waybill; data.url (optional) is the signing page.
     */
    public void sign(int taskId, int type, Listener<JSONObject> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("task_id", taskId);
        params.put("type", type);
        post(ConstantUrl.API_URL() + "task/sign", params, JSONObject.class, listener);
    }

    /**
     * The agent's cars. params: curPage, type (0 approved, 1 the others), and optional number
     * (plate keyword), car_type, car_length.
     */
    public void getCarList(HashMap<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "car/list", params, JSONObject.class, listener);
    }

    /**
     * Adds a car, or with "id" saves an existing one; either then waits for review.
     */
    public void addCar(Map<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "car/add", params, JSONObject.class, listener);
    }

    /**
     * Stops using a car. params: id.
     */
    public void stopCar(HashMap<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "car/stop", params, JSONObject.class, listener);
    }

    public void getAppVersion(Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "app/version", new HashMap<String, String>(), JSONObject.class, listener);
    }

    public void getBillDict(Listener<BillDict> listener) {
        post(ConstantUrl.API_URL() + "bill/dict", new HashMap<String, String>(), BillDict.class, listener);
    }

    /**
     * params: curPage, status (optional, an agent_status value of the dictionary).
     */
    public void getBillList(HashMap<String, String> params, Listener<BillBean> listener) {
        post(ConstantUrl.API_URL() + "bill/list", params, BillBean.class, listener);
    }

    /**
     * params: pageNo, handleStatus (0/1), gt_ctime, lt_ctime (yyyy-MM-dd), each optional but pageNo.
     */
    public void getComplainList(HashMap<String, String> params, Listener<ComplainBean> listener) {
        post(ConstantUrl.API_URL() + "complain/list", params, ComplainBean.class, listener);
    }

    /**
     * params: type, obj, task_no, time, contact_name, phone, content, pic (optional).
     */
    public void addComplain(Map<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "complain/add", params, JSONObject.class, listener);
    }

    public void getComplainDetail(int id, Listener<JSONObject> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        post(ConstantUrl.API_URL() + "complain/detail", params, JSONObject.class, listener);
    }

    public void getAllArea(Listener<AreaModel> listener) {
        post(ConstantUrl.API_URL() + "area/all", new HashMap<String, String>(), AreaModel.class, listener);
    }

    public void bindCom(Map params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "company/bind", params, JSONObject.class, listener);
    }

    /**
     * Uploads one picture on the calling thread (not the main one); reply data.url is its stored
     * path, relative to ConstantUrl.IMG_URL().
     */
    public JSONObject uploadImage(File file) throws IOException, JSONException {
        return upload(ConstantUrl.API_URL() + "file/upload", file, JSONObject.class);
    }

    /**
     * Reads the name and number from the photo of an ID card's front.
     */
    public void ocrIdCardHome(File file, Listener<IdCardHomeOrcResult> listener) {
        upload(ConstantUrl.API_URL() + "ocr/idcard", file, IdCardHomeOrcResult.class, listener);
    }

    /**
     * data: 0 new company, 1 existing company, 2 own company to submit again, 10 under review.
     */
    public void checkCompany(String name, Listener<JSONObject> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        post(ConstantUrl.API_URL() + "company/check", params, JSONObject.class, listener);
    }

    public void updateMeInfo(Listener<UserInfo> listener, Map<String, String> params) {
        post(ConstantUrl.API_URL() + "user/info", params, UserInfo.class, listener);
    }

    /**
     * params: province, city, type "add" or "del".
     */
    public void updateFocusArea(Map<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "user/focus_area", params, JSONObject.class, listener);
    }

    /**
     * Saves the user's contact address. params: provinceName, cityName, countyName, address,
     * name, phone, remark.
     */
    public void addAddress(Map<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "user/address", params, JSONObject.class, listener);
    }

    /**
     * Saves the user's ID-card photos. params: pic_card1, pic_card2 (uploaded paths).
     */
    public void updateIdCard(Map<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "user/id_card", params, JSONObject.class, listener);
    }

    /** user/info as it comes: data.user with the fields UserInfo leaves out. */
    public void getUserJson(Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "user/info", new HashMap<String, String>(), JSONObject.class, listener);
    }

    /** params: name, id_card, pic_card1, pic_card2; the user then waits for review. */
    public void registerUser(Map<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "user/register", params, JSONObject.class, listener);
    }

    /**
     * params: pic_card1, pic_card2, driving_license_pic, and the truck's number, car_type,
     * car_length, check_expire, permit_expire.
     */
    public void driverApprove(Map<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "driver/approve", params, JSONObject.class, listener);
    }

    /** The driver's own truck, then under review. params: those of car/add but the trailer's. */
    public void bindTruck(Map<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "truck/bind", params, JSONObject.class, listener);
    }

    public void unbindTruck(Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "truck/unbind", new HashMap<String, String>(), JSONObject.class, listener);
    }

    /**
     * params: curPage, type (1 waybill messages, 2 system messages).
     */
    public void getNotificationList(HashMap<String, String> params, Listener<NotificationBean> listener) {
        post(ConstantUrl.API_URL() + "message/list", params, NotificationBean.class, listener);
    }

    /**
     * The company's drivers. params: curPage, keyword (in name or mobile), type (1 with a truck,
     * 2 without); data {pagination, items: [{id, name, mobile, car_num, car_info}]}.
     */
    public void getHangDriverList(HashMap<String, String> params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "driver/list", params, JSONObject.class, listener);
    }

    /**
     * Finds a driver by mobile and name: code 2 not found, 3 the name does not match; data as a
     * list item plus state (1 no truck, 2 with a truck, 3 already one of the company's drivers).
     */
    public void queryHangDriver(String mobile, String name, Listener<JSONObject> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("name", name);
        post(ConstantUrl.API_URL() + "driver/query", params, JSONObject.class, listener);
    }

    public void addHangDriver(int id, Listener<JSONObject> listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        post(ConstantUrl.API_URL() + "driver/add", params, JSONObject.class, listener);
    }
}
