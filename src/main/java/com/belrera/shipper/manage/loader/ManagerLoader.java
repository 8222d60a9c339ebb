package com.belrera.shipper.manage.loader;

import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.bean.TraceBean;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Server calls of the waybills: the list, the details and the actions on one waybill.
 */
public class ManagerLoader extends BaseLoader {

    public void queryTaskList(Map<String, String> params, Listener<TaskWaybillBean> listener) {
        post(ConstantUrl.API_URL() + "task/list", params, TaskWaybillBean.class, listener);
    }

    public void getTaskDetails(int taskId, Listener<TaskDetailsBean> listener) {
        post(ConstantUrl.API_URL() + "task/details", task(taskId), TaskDetailsBean.class, listener);
    }

    public void cancelTask(int taskId, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "task/cancel", task(taskId), JSONObject.class, listener);
    }

    public void removeTask(int taskId, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "task/remove", task(taskId), JSONObject.class, listener);
    }

    public void applyTask(int taskId, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "task/apply", task(taskId), JSONObject.class, listener);
    }

    public void rejectTask(int taskId, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "task/reject", task(taskId), JSONObject.class, listener);
    }

    public void bidConfirmTask(int taskId, int bidId, Listener<JSONObject> listener) {
        Map<String, String> params = task(taskId);
        params.put("bid_id", String.valueOf(bidId));
        post(ConstantUrl.API_URL() + "task/bid_confirm", params, JSONObject.class, listener);
    }

    public void acceptTask(int taskId, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "task/accept", task(taskId), JSONObject.class, listener);
    }

    public void startTask(int taskId, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "task/start", task(taskId), JSONObject.class, listener);
    }

    public void nodeActTask(int taskId, int nodeId, Listener<JSONObject> listener) {
        Map<String, String> params = task(taskId);
        params.put("node_id", String.valueOf(nodeId));
        post(ConstantUrl.API_URL() + "task/node_act", params, JSONObject.class, listener);
    }

    public void endTask(int taskId, Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "task/end", task(taskId), JSONObject.class, listener);
    }

    public void traceTask(int taskId, Listener<TraceBean> listener) {
        post(ConstantUrl.API_URL() + "task/trace", task(taskId), TraceBean.class, listener);
    }

    /**
     * params holds either "price" (the whole price) or "unit_price" (the price per ton).
     */
    public void bidTask(int taskId, Map<String, String> params, Listener<JSONObject> listener) {
        Map<String, String> map = task(taskId);
        map.putAll(params);
        post(ConstantUrl.API_URL() + "task/bid", map, JSONObject.class, listener);
    }

    /**
     * Reply data: {trucks:[{id, number, type, length, weight, volume}], drivers:[{id, name, mobile}]}.
     */
    public void getAssignOptions(Listener<JSONObject> listener) {
        post(ConstantUrl.API_URL() + "task/assign_options", new HashMap<String, String>(), JSONObject.class, listener);
    }

    /**
     * extra carries whatever else the assignment sets (e.g. the driver's money); it is stored on the
     * waybill as given.
     */
    public void assignTask(int taskId, int truckId, int driverId, Map<String, String> extra, Listener<JSONObject> listener) {
        Map<String, String> params = task(taskId);
        params.putAll(extra);
        params.put("truck_id", String.valueOf(truckId));
        params.put("driver_id", String.valueOf(driverId));
        post(ConstantUrl.API_URL() + "task/assign", params, JSONObject.class, listener);
    }

    public void appraiseTask(int taskId, int stars, Listener<JSONObject> listener) {
        Map<String, String> params = task(taskId);
        params.put("stars", String.valueOf(stars));
        post(ConstantUrl.API_URL() + "task/appraise", params, JSONObject.class, listener);
    }

    private static Map<String, String> task(int taskId) {
        Map<String, String> params = new HashMap<>();
        params.put("task_id", String.valueOf(taskId));
        return params;
    }
}
