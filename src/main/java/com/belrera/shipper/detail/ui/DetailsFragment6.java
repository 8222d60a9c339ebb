/*
 * In-transit screen for one waybill. Each load clears the shared LatLngListManager and asks the
 * presenter for details, then rebuilds one text row per node from the manager's lists, labels the
 * node button with the next arrival and requests the trace, which onTrace shows when a trace bean
 * comes over the bus. A waybill whose status is no longer 6 is handed to TaskDetailsFragment,
 * which sends status 6 back here.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.bean.TraceBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.presenter.TaskDetailsPresenter;
import com.belrera.shipper.manage.widgets.TaskInfoView1;
import com.belrera.shipper.manage.widgets.TaskStateView;

import java.util.List;

import com.squareup.otto.Subscribe;

/**
 * The in-transit page (status 6): the nodes with their geocoded points, the next arrival, the trace.
 */
public class DetailsFragment6 extends BaseCommonBackFragment<TaskDetailsContract.Presenter> implements TaskDetailsContract.View {

    TaskStateView taskStateView;
    TaskInfoView1 taskInfoView1;
    LinearLayout nodeParent;
    TextView nodeBtn;
    TextView traceView;

    private int taskId;
    private TaskDetailsBean.DataBean mData;

    /** flag: 0 from every caller, not used. */
    public static void open(Context context, int taskId, int flag) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        Navigation.navigationOpen(context, DetailsFragment6.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        taskId = getArguments().getInt("taskId");
    }

    @Override
    protected TaskDetailsContract.Presenter getPresenter() {
        return new TaskDetailsPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_details_6;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("运输中");
        // Hidden until a load has filled the nodes, because onViewClicked reads mData, which is
        // null before the first result.
        nodeBtn.setVisibility(View.GONE);
        // Paired with unregister in onDestroy; the bus delivers NotifyTaskEvent and trace beans to
        // the @Subscribe methods.
        EventBus.get().register(this);
    }

    @Override
    protected void requestDatas() {
        // Must come before the request: the node lists are only appended to, so without clear
        // every node would repeat on reload.
        LatLngListManager.getInstance().clear();
        mPresenter.getTaskDetails(taskId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    @Subscribe
    public void onNotifyTaskEvent(NotifyTaskEvent event) {
        requestDatas();
    }

    @Subscribe
    public void onTrace(TraceBean.DataBean trace) {
        // Trace beans for another waybill or with no points are ignored; the last point in the
        // list is shown as the newest.
        if (trace.task_id != taskId || trace.points.isEmpty()) {
            return;
        }
        TraceBean.DataBean.PointBean last = trace.points.get(trace.points.size() - 1);
        traceView.setText("轨迹点 " + trace.points.size() + " 个，最新位置 (" + last.lat + ", " + last.lng + ") " + last.time);
    }

    /**
     * Arrives at the next node; the last one ends the trip.
     */
    public void onViewClicked() {
        int next = LatLngListManager.getInstance().getCurPosition() + 1;
        int last = mData.task_nodes.size() - 1;
        // Example with three nodes: cur -1 acts on node 0, cur 0 on node 1, and cur 1 gives next
        // 2, which ends the trip with the last node's id.
        if (next >= last) {
            mPresenter.endTask(taskId, mData.task_nodes.get(last).id);
        } else {
            mPresenter.nodeActTask(taskId, mData.task_nodes.get(next).id);
        }
    }

    @Override
    public void TaskDetailsRs(TaskDetailsBean.DataBean data) {
        // Any other status means the waybill has moved on; the general details page takes over and
        // this one closes without redrawing.
        if (data.status != 6) {
            TaskDetailsFragment.open(getContext(), taskId);
            finish();
            return;
        }
        mData = data;
        taskStateView.setData();
        taskInfoView1.setData(data, data.price, data.driver_admin.mobile, data.driver_admin.name, data.driver_admin.head_pic,
                data.truck.number, data.plan_truck_type, null);
        taskInfoView1.setColor();
        LatLngListManager manager = LatLngListManager.getInstance();
        List<String> cities = manager.getCityList();
        List<String> types = manager.getTypeList();
        List<LatLng> points = manager.getLatLons();
        int cur = manager.getCurPosition();
        nodeParent.removeAllViews();
        // Rows are numbered from 1; type "0" is labelled a loading point and anything else
        // unloading, and every index up to cur is marked reached.
        for (int i = 0; i < cities.size(); i++) {
            TextView row = new TextView(getContext());
            row.setPadding(0, 8, 0, 8);
            // A coordinate is added only while i is below the point count, since the point list
            // can be shorter than the city list.
            row.setText((i + 1) + ". " + ("0".equals(types.get(i)) ? "装货点 " : "卸货点 ") + cities.get(i)
                    + (i < points.size() ? " (" + points.get(i).latitude + ", " + points.get(i).longitude + ")" : "")
                    + (i <= cur ? " 已到达" : ""));
            nodeParent.addView(row);
        }
        int next = cur + 1;
        int last = cities.size() - 1;
        // Skipped when there are no nodes, leaving the button hidden; next at or past the last
        // index switches the label to ending the trip, as in onViewClicked.
        if (last >= 0) {
            nodeBtn.setText(next >= last ? "到达" + cities.get(last) + "，结束运输" : "到达" + cities.get(next));
            nodeBtn.setVisibility(View.VISIBLE);
        }
        // Requested after every details load, so each reload also refreshes the trace text.
        mPresenter.traceTask(taskId);
    }

    @Override
    public void finishPage() {
        finish();
    }
}
