/*
 * Loads one waybill's details and turns its numeric status into a display state code plus a title
 * and a hint. Some statuses also look at the type, bids, truck, driver or contract status. The
 * results go into the TaskStateHelper singleton before the data reaches the view. For a status-6
 * waybill with nodes, it first fills LatLngListManager from the nodes and geocodes their names one
 * at a time through queryLatLng, whose callback calls it again until every name resolves. The task
 * actions each call ManagerLoader and, on a zero code, post a NotifyTaskEvent; startTask and
 * endTask chain two loader calls. stop clears the loader and view, and the callbacks test mView
 * before using it.
 */
package com.belrera.shipper.manage.presenter;

import android.text.TextUtils;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.manager.WaybillManager;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TraceBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.loader.ManagerLoader;

import java.util.List;

import org.json.JSONObject;

/**
 * Presenter for the waybill detail screen. It turns server status codes into a display state and
 * titles for TaskStateHelper, and it runs the task actions. Successful actions post a
 * NotifyTaskEvent, which reloads the open details and the waybill lists; some close the page first.
 */
public class TaskDetailsPresenter implements TaskDetailsContract.Presenter {
    /**
     * Created in the constructor and set to null by stop.
     */
    ManagerLoader mLoader;
    TaskDetailsContract.View mView;
    /**
     * Index of the next name queryLatLng geocodes, shared by its recursive calls; it is 0 before a
     * chain starts and is reset to 0 when the chain ends.
     */
    int mCount = 0;
    /**
     * Name handed to the current geocode lookup, overwritten by each queryLatLng call.
     */
    String placeName;
    /**
     * Last details payload, kept so the asynchronous geocode chain can pass it to the view when it
     * finishes.
     */
    private TaskDetailsBean.DataBean dataBean;

    public TaskDetailsPresenter(TaskDetailsContract.View mView) {
        this.mView = mView;
        mLoader = new ManagerLoader();
    }

    @Override
    public void getTaskDetails(final int taskId) {
        mLoader.getTaskDetails(taskId, new BaseLoader.Listener<TaskDetailsBean>() {
            @Override
            public void onSuccess(TaskDetailsBean data) {
                if (mView != null && data != null) {
                    // Assigned before the code check, so a response with a non-zero code still
                    // replaces the stored payload.
                    dataBean = data.data;
                    if (data.code == 0) {
                        //同步最新的运单状态
                        WaybillManager.defaultManager().updateFetchedWaybillModel(data.data);
                        // Defaults for cases that do not overwrite them: status 10 keeps state 204
                        // and the default hint with a blank title, and status 2 with a type other
                        // than 1 keeps state 204 and the default hint but gets a new title.
                        int state = 204;
                        String titleStr = "等待调度";
                        String titleHintStr = "暂时还没有承运方接受承运";
                        switch (data.data.status) {
                            case 1: {
                                state = data.data.status;
                                titleHintStr = "调度员已开始为您找车";
                                break;
                            }
                            case 2: {
                                titleStr = "开放寻车";
                                // Only type 1 gets a bid-based sub-state, and the checks run in
                                // order: with no latest bid or no admin on it the state is 201;
                                // otherwise 202 if the user has a latest bid of their own;
                                // otherwise 203.
                                if (data.data.type == 1) {
                                    titleHintStr = "您尚未为此运单出价";
                                    if (data.data.latest_bid == null
                                            || data.data.latest_bid.admin == null) {
                                        state = 201;
                                    } else if (data.data.my_latest_bid != null) {
                                        state = 202;
                                        titleHintStr = "您已出价";
                                    } else {
                                        state = 203;
                                    }
                                }
                                break;
                            }
                            case 6: {
                                state = data.data.status;
                                titleHintStr = "调度员正在审核您的运单";
                                break;
                            }
                            case 14: {
                                state = data.data.status;
                                titleStr = "支付中";
                                titleHintStr = "等待支付结果";
                                break;

                            }
                            case 13: {
                                state = data.data.status;
                                titleStr = "待支付";
                                titleHintStr = "承运方已接受出价";
                                break;
                            }
                            case 3: {
                                titleStr = "指派车辆";
                                // Type 0 gives 301 only when both truck and driver_admin are null,
                                // and 302 when either is set; every other type gives 303.
                                if (data.data.type == 0) {
                                    if (data.data.truck == null
                                            && data.data.driver_admin == null) {
                                        state = 301;
                                        titleHintStr = "请确认是否接受此运单";
                                    } else {
                                        state = 302;
                                        titleHintStr = "您已指派了车辆及司机，等待货主确认";
                                    }
                                } else {
                                    state = 303;
                                    titleHintStr = "您已成功中标运单，请尽快指派车辆及司机";
                                }
                                break;
                            }
                            case 16: {
                                state = data.data.status;
                                titleStr = "支付完成";
                                titleHintStr = titleStr;
                                break;
                            }
                            case 15: {
                                state = data.data.status;
                                titleStr = "支付失败";
                                titleHintStr = titleStr;
                                break;
                            }
                            case 4: {
                                // Contract status 1 or 4 keeps state 402 with its own hint, 2 or 8
                                // switches to 401, and anything else, for example 3, gives state 0
                                // and an empty hint.
                                state = 402;
                                titleStr = "合同签署";
                                int contractStatus = data.data.contractStatus;
                                if (contractStatus == 1) {
                                    titleHintStr = "待货主签署合同";
                                } else if (contractStatus == 2 || contractStatus == 8) {
                                    titleHintStr = "签署合同";
                                    state = 401;
                                } else if (contractStatus == 4) {
                                    titleHintStr = "待司机签署合同";
                                } else {
                                    state = 0;
                                    titleHintStr = "";
                                }
                                break;
                            }
                            case 9: {
                                state = data.data.status;
                                titleStr = "异常终止";
                                // A blank task_desc falls back to the built-in hint, but
                                // setExceptionStr still receives the raw task_desc, blank or not.
                                titleHintStr = TextUtils.isEmpty(data.data.task_desc) ?
                                        "该运单已被管理员终止"
                                        : data.data.task_desc;
                                TaskStateHelper.getInstance().setExceptionStr(data.data.task_desc);
                                break;
                            }
                            case 7:
                            case 11: {
                                state = data.data.status;
                                // This break leaves the whole switch, so status 7 gets its own
                                // title and an empty hint and skips the status-11 lines below.
                                if (state == 7) {
                                    titleStr = "本次运输已完成";
                                    titleHintStr = "";
                                    break;
                                }
                                titleStr = "运输完成";
                                titleHintStr = "本次运输已完成";
                                // Only status 11 reaches here; a non-zero type swaps in the hint
                                // about the owner starting the price confirmation.
                                if (data.data.type != 0) {
                                    titleHintStr = "等待货主发起价格确认";
                                }
                                break;
                            }
                            case 10: {
                                titleStr = "";
                                break;
                            }
                            case 12: {
                                state = data.data.status;
                                titleStr = "等待承运方接受价格";
                                titleHintStr = titleStr;
                                break;
                            }
                            case 17: {
                                state = data.data.status;
                                titleStr = "承运方不接受价格";
                                titleHintStr = titleStr;
                                break;
                            }
                            case 8: {
                                state = data.data.status;
                                titleStr = "取消运输";
                                titleHintStr = TextUtils.isEmpty(data.data.task_desc) ?
                                        "该运单在运输前已被货主主动取消"
                                        : data.data.task_desc;
                                TaskStateHelper.getInstance().setExceptionStr(data.data.task_desc);
                                break;
                            }
                            case 5: {
                                state = data.data.status;
                                titleStr = "即将起运";
                                titleHintStr = "司机需按时到达装货点";
                                break;
                            }
                            // An unlisted status is copied into state unchanged, with a blank
                            // title and hint.
                            default: {
                                state = data.data.status;
                                titleStr = "";
                                titleHintStr = titleStr;
                                break;
                            }
                        }
                        // The helper receives both the derived state and the raw status, and they
                        // differ for the cases that map to 201–203, 301–303, 401, 402, 0 or the
                        // 204 default.
                        TaskStateHelper.getInstance().setState(state);
                        TaskStateHelper.getInstance().setStatus(data.data.status);
                        TaskStateHelper.getInstance().setNeedInvoice(data.data.need_invoice);
                        TaskStateHelper.getInstance().setTitleStr(titleStr);
                        TaskStateHelper.getInstance().setTitleHintStr(titleHintStr);
                        TaskStateHelper.getInstance().setDelivery_number(data.data.delivery_number);
                        // The state is 6 only when status is 6, because case 6 copies status into
                        // state. Every other status, and status 6 without nodes, reaches the view
                        // at once. Status 6 waits until every node name has been geocoded, and
                        // queryLatLng then calls TaskDetailsRs.
                        if (state != 6 || data.data.task_nodes.isEmpty()) {
                            // The view receives the node payload directly here; in the other
                            // branch it arrives later from the geocode callback.
                            mView.TaskDetailsRs(data.data);
                        } else {
                            // Node data is appended to the LatLngListManager lists. Nothing here
                            // clears them. queryLatLng reads the whole name list.
                            if (!data.data.task_nodes.isEmpty()) {
                                // setCurPosition is called for each node with an action_time, so
                                // the last such index wins: if nodes 0 and 1 have one and node 2
                                // does not, the position ends at 1.
                                for (int i = 0; i < data.data.task_nodes.size(); i++) {
                                    LatLngListManager.getInstance().addCityList(data.data
                                            .task_nodes.get(i).city_name);
                                    if (!TextUtils.isEmpty(data.data.task_nodes.get(i).action_time)) {
                                        LatLngListManager.getInstance().setCurPosition(i);
                                    }
                                    // Province, city and county names are joined with no
                                    // separator; queryLatLng uses the joined string as both the
                                    // city and the address of the lookup.
                                    String name = data.data.task_nodes
                                            .get(i).province_name
                                            + data.data.task_nodes
                                            .get(i).city_name
                                            + data.data.task_nodes
                                            .get(i).county_name;
                                    LatLngListManager.getInstance()
                                            .addNameList(name);
                                    // The action value is turned into a string by concatenating it
                                    // with an empty string.
                                    LatLngListManager.getInstance().addTypeList(data.data
                                            .task_nodes.get(i).action + "");
                                }
                            }
                            // Starts the chain at index mCount, which is 0 unless an earlier chain
                            // stopped without reaching a reset.
                            queryLatLng(LatLngListManager
                                    .getInstance().getNameList());
                        }
                    } else {
                        // With a non-zero code only the server message is shown; TaskStateHelper
                        // and the view are left untouched.
                        mView.showToast(data.message);
                    }
                }
            }

            @Override
            public void onFailure(int code) {
                // The numeric failure code itself is the toast text.
                if (mView != null)
                    mView.showToast(String.valueOf(code));
            }
        });
    }

    @Override
    public void cancelTask(final int taskId) {
        // On success the page stays open; the posted event drives the reload. Network failures are
        // ignored silently.
        mLoader.cancelTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (mView != null && data != null) {
                    // JSONObject.optInt returns 0 when "code" is missing or not numeric, so such a
                    // response takes the success branch.
                    if (data.optInt("code") == 0)
                        EventBus.get().post(new NotifyTaskEvent());
                    else
                        mView.showToast(data.optString("message"));
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void removeTask(final int taskId) {
        mLoader.removeTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (mView != null && data != null) {
                    if (data.optInt("code") == 0) {
                        // The page is closed before the event is posted, since the waybill is
                        // removed.
                        mView.finishPage();
                        EventBus.get().post(new NotifyTaskEvent());
                    } else
                        mView.showToast(data.optString("message"));
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void applyTask(final int taskId) {
        // Same flow as cancelTask: a zero code posts the refresh event, anything else shows the
        // server message.
        mLoader.applyTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (mView != null && data != null) {
                    if (data.optInt("code") == 0)
                        EventBus.get().post(new NotifyTaskEvent());
                    else
                        mView.showToast(data.optString("message"));
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void rejectTask(final int taskId) {
        mLoader.rejectTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (mView != null && data != null) {
                    if (data.optInt("code") == 0) {
                        // A fixed confirmation toast is shown, then the page closes, then
                        // listeners are told to refresh.
                        mView.showToast("已拒绝该调度运单");
                        mView.finishPage();
                        EventBus.get().post(new NotifyTaskEvent());
                    } else
                        mView.showToast(data.optString("message"));
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void bidConfirmTask(final int taskId, int bidId) {
        // The chosen bid id is sent along with the task id; the result handling matches
        // cancelTask.
        mLoader.bidConfirmTask(taskId, bidId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (mView != null && data != null) {
                    if (data.optInt("code") == 0)
                        EventBus.get().post(new NotifyTaskEvent());
                    else
                        mView.showToast(data.optString("message"));
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    /**
     * The server message is shown whether or not the call succeeded. The event is posted only
     * when code is 0.
     */
    @Override
    public void acceptTask(final int taskId) {

        mLoader.acceptTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (mView != null && data != null) {
                    mView.showToast(data.optString("message"));
                    if (data.optInt("code") == 0) {
                        EventBus.get().post(new NotifyTaskEvent());
                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void startTask(final int taskId, final int nodeId) {
        // The start request sends only the task id; nodeId is kept for the node action that
        // follows a successful start.
        mLoader.startTask(taskId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (mView != null && data != null) {
                    if (data.optInt("code") == 0) {
                        // The location flag is set before the node action runs, so it stays true
                        // even if that second call fails.
                        AccountManager.getInstance().setLocationFlag(true);
                        nodeActTask(taskId, nodeId);
                    } else {
                        mView.showToast(data.optString("message"));
                    }
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void nodeActTask(int taskId, final int nodeId) {
        // The server message is shown whatever the code; only a zero code posts the refresh event.
        mLoader.nodeActTask(taskId, nodeId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (mView != null && data != null) {
                    mView.showToast(data.optString("message"));
                    if (data.optInt("code") == 0)
                        EventBus.get().post(new NotifyTaskEvent());
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void endTask(final int taskId, int nodeId) {
        // The node action runs first and the end request only after it succeeds; a failed node
        // action shows its message and the task is not ended.
        mLoader.nodeActTask(taskId, nodeId, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                if (mView != null && data != null) {
                    if (data.optInt("code") == 0) {
                        mLoader.endTask(taskId, new BaseLoader.Listener<JSONObject>() {
                            @Override
                            public void onSuccess(JSONObject data) {
                                // The end response's message is shown whether or not its code is
                                // 0.
                                if (mView != null)
                                    mView.showToast(data.optString("message"));
                                if (data.optInt("code") == 0) {
                                    // Clearing the location flag undoes what startTask set. The
                                    // event here is built with false, unlike the no-argument
                                    // events the other actions post.
                                    AccountManager.getInstance().setLocationFlag(false);
                                    EventBus.get().post(new NotifyTaskEvent(false));
                                }
                            }

                            @Override
                            public void onFailure(int code) {

                            }
                        });
                    } else
                        mView.showToast(data.optString("message"));
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }


    @Override
    public void queryLatLng(final List<String> nameList) {
        // mCount is reset to 0 after the last name resolves or a lookup fails.
        placeName = nameList.get(mCount);
        // A new GeoCoder is made for every name; only forward geocode results are handled.
        GeoCoder mGeoCoder = GeoCoder.newInstance();
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                // A null result or a result with no location ends the chain here, with no further
                // lookups: the view gets the details with the points found so far.
                if (result == null || result.getLocation() == null) {
                    // mCount is reset here too, so a later chain starts again from the first name.
                    mCount = 0;
                    if (mView != null)
                        mView.TaskDetailsRs(dataBean);
                    return;
                }
                // A result that has a location but an error other than NO_ERROR matches neither
                // branch: no point is added, mCount keeps its value and the view is not called.
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    LatLngListManager.getInstance().addLatLons(result.getLocation());
                    // Example with three names: after the third point is added mCount becomes 3,
                    // which equals the list size, so it resets to 0 and the view is called.
                    mCount++;
                    // After the last name the status-6 waybill goes to the view. It passes the
                    // dataBean stored by getTaskDetails, not a fresh copy.
                    if (mCount >= nameList.size()) {
                        mCount = 0;
                        if (mView != null)
                            mView.TaskDetailsRs(dataBean);
                    } else {
                        // The next call reads nameList.get(mCount), so points are added in the
                        // same order as the names.
                        queryLatLng(nameList);
                    }
                }
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            }
        });
        // The same combined name is used as both the city and the address of the request.
        mGeoCoder.geocode(new GeoCodeOption().city(placeName).address(placeName));
    }

    @Override
    public void traceTask(int taskId) {
        // The trace payload goes out on the EventBus instead of to the view; a non-zero code or a
        // network failure produces nothing.
        mLoader.traceTask(taskId, new BaseLoader.Listener<TraceBean>() {
            @Override
            public void onSuccess(TraceBean data) {
                if (data != null && data.code == 0) {
                    EventBus.get().post(data.data);
                }
            }

            @Override
            public void onFailure(int code) {

            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // After this, pending callbacks find mView null and skip their view calls.
        mLoader = null;
        mView = null;
    }
}
