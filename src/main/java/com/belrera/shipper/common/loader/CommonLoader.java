package com.belrera.shipper.common.loader;

import com.bean.UserInfo;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.me.bean.NotificationBean;

import org.json.JSONObject;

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

    public void getAppVersion(Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "app/version", new HashMap<String, String>(), JSONObject.class, listener);
    }

    public void getAllArea(Listener<AreaModel> listener) {
        post(ConstantUrl.API_URL() + "area/all", new HashMap<String, String>(), AreaModel.class, listener);
    }

    public void bindCom(Map params, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "company/bind", params, JSONObject.class, listener);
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
     * params: curPage, type (1 waybill messages, 2 system messages).
     */
    public void getNotificationList(HashMap<String, String> params, Listener<NotificationBean> listener) {
        post(ConstantUrl.API_URL() + "message/list", params, NotificationBean.class, listener);
    }
}
