/*
 * Wraps the task endpoints of the API. Each public method names an endpoint under API_URL() +
 * "task/" and builds its form params, and send hands them to BaseLoader.post together with the
 * class the reply is parsed into. Every params map except those of the list and assign_options
 * calls starts from task(taskId), which puts task_id. The action calls parse the reply as
 * JSONObject, while list, details and trace use their beans; the class declares no fields, so a
 * new loader per call works.
 */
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

    /**
     * Sends the caller's map as given, with no task_id added.
     */
    public void queryTaskList(Map<String, String> params, Listener<TaskWaybillBean> listener) {
        send("list", params, TaskWaybillBean.class, listener);
    }

    public void getTaskDetails(int taskId, Listener<TaskDetailsBean> listener) {
        send("details", task(taskId), TaskDetailsBean.class, listener);
    }

    public void cancelTask(int taskId, Listener<JSONObject> listener) {
        act("cancel", taskId, listener);
    }

    public void removeTask(int taskId, Listener<JSONObject> listener) {
        act("remove", taskId, listener);
    }

    public void applyTask(int taskId, Listener<JSONObject> listener) {
        act("apply", taskId, listener);
    }

    public void rejectTask(int taskId, Listener<JSONObject> listener) {
        act("reject", taskId, listener);
    }

    public void bidConfirmTask(int taskId, int bidId, Listener<JSONObject> listener) {
        act("bid_confirm", taskId, "bid_id", bidId, listener);
    }

    public void acceptTask(int taskId, Listener<JSONObject> listener) {
        act("accept", taskId, listener);
    }

    /**
     * Only task_id is sent; no node id goes with start or end.
     */
    public void startTask(int taskId, Listener<JSONObject> listener) {
        act("start", taskId, listener);
    }

    public void nodeActTask(int taskId, int nodeId, Listener<JSONObject> listener) {
        act("node_act", taskId, "node_id", nodeId, listener);
    }

    public void endTask(int taskId, Listener<JSONObject> listener) {
        act("end", taskId, listener);
    }

    public void traceTask(int taskId, Listener<TraceBean> listener) {
        send("trace", task(taskId), TraceBean.class, listener);
    }

    /** params: "price" or "unit_price" (per ton). */
    public void bidTask(int taskId, Map<String, String> params, Listener<JSONObject> listener) {
        Map<String, String> map = task(taskId);
        // putAll runs after task_id is set, so a task_id key in params would replace the given
        // taskId.
        map.putAll(params);
        send("bid", map, JSONObject.class, listener);
    }

    public void getAssignOptions(Listener<JSONObject> listener) {
        // An empty map: this request carries no task_id.
        send("assign_options", new HashMap<String, String>(), JSONObject.class, listener);
    }

    public void assignTask(int taskId, int truckId, int driverId, Map<String, String> extra, Listener<JSONObject> listener) {
        Map<String, String> params = task(taskId);
        // extra is merged before truck_id and driver_id are put, so those two win over the same
        // keys in extra, while a task_id in extra replaces the one from taskId.
        params.putAll(extra);
        params.put("truck_id", String.valueOf(truckId));
        params.put("driver_id", String.valueOf(driverId));
        send("assign", params, JSONObject.class, listener);
    }

    public void appraiseTask(int taskId, int stars, Listener<JSONObject> listener) {
        act("appraise", taskId, "stars", stars, listener);
    }

    private <T> void send(String name, Map<String, String> params, Class<T> type, Listener<T> listener) {
        // Example: send("bid_confirm", ...) posts to API_URL() + "task/bid_confirm".
        post(ConstantUrl.API_URL() + "task/" + name, params, type, listener);
    }

    private void act(String name, int taskId, Listener<JSONObject> listener) {
        send(name, task(taskId), JSONObject.class, listener);
    }

    /**
     * Adds one int parameter beside task_id, as a string: bid_confirm with bid 7 sends task_id and
     * bid_id=7.
     */
    private void act(String name, int taskId, String key, int value, Listener<JSONObject> listener) {
        Map<String, String> params = task(taskId);
        params.put(key, String.valueOf(value));
        send(name, params, JSONObject.class, listener);
    }

    /**
     * Returns a new mutable HashMap on each call, so callers can add keys without touching other
     * requests.
     */
    private static Map<String, String> task(int taskId) {
        Map<String, String> params = new HashMap<>();
        params.put("task_id", String.valueOf(taskId));
        return params;
    }
}
