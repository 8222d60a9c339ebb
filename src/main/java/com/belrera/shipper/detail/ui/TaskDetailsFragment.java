/*
 * Details screen for one waybill outside the in-transit stage. Each load clears the shared node
 * lists and asks the presenter for details. The result sends status 6 to DetailsFragment6, and
 * otherwise redraws the state view, info, car card, an embedded child part and the action buttons
 * from the state held in TaskStateHelper. Actions either call the presenter or open another
 * screen, and NotifyTaskEvent from the bus triggers a reload.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.release.ui.ChangePriceFragment;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.contract.TaskDetailsContract;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.presenter.TaskDetailsPresenter;
import com.belrera.shipper.manage.widgets.TaskAppraiseView;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskInfoView;
import com.belrera.shipper.manage.widgets.TaskStateView;
import com.belrera.shipper.web.WebPageFragment;

import org.json.JSONObject;

import com.squareup.otto.Subscribe;

/**
 * Details of one waybill (status 6 has its own page); the presenter's state picks the actions.
 */
public class TaskDetailsFragment extends BaseCommonBackFragment<TaskDetailsContract.Presenter> implements TaskDetailsContract.View {

    DrawableTextView signContractBtn;
    TaskCityInfoView taskInfoView;
    TaskStateView taskStateView;
    LinearLayout doubleParent;
    FrameLayout mFrameLayout;
    TextView mLeftBtn;
    TextView mRightBtn;

    private int taskId;

    /**
     * Only the id is passed; the data is fetched on every load.
     */
    public static void open(Context context, int taskId) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        Navigation.navigationOpen(context, TaskDetailsFragment.class, bundle);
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
        return R.layout.fragment_task_details;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("运单详情");
        // Paired with unregister in onDestroy, so the bus stops calling this page once it is
        // destroyed.
        EventBus.get().register(this);
    }

    @Override
    protected void requestDatas() {
        // The presenter only appends to the shared node lists.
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
        // A page closed by its action (delete, reject) is not loaded again.
        if (!getActivity().isFinishing())
            requestDatas();
    }

    @Override
    public void TaskDetailsRs(TaskDetailsBean.DataBean data) {
        // Read from data: TaskStateHelper may already hold another load's state.
        if (data.status == 6) {
            // DetailsFragment6 sends any other status back here, so the two pages hand the waybill
            // between them.
            DetailsFragment6.open(getContext(), taskId, 0);
            finish();
            return;
        }
        // The state code, not data.status, chooses the contract button, the embedded part and the
        // action buttons below.
        int state = TaskStateHelper.getInstance().getState();
        taskStateView.setData();
        taskInfoView.setData(data);
        showCarInfo(data);
        if (data.driver_admin != null && data.status < 7) {
            // the price log shows with the driver's info; before the trip ends the price can change
            mTitleView.setRightText("改价", v -> ChangePriceFragment.open(getContext(), taskId));
        }
        // The contract button shows for state 401 only.
        signContractBtn.setVisibility(state == 401 ? View.VISIBLE : View.GONE);
        showFrame(state, data);
        showButtons(state, data);
    }

    /**
     * The bid part (201 to 204) is committed at once: it reads TaskStateHelper, which the next load overwrites.
     */
    private void showFrame(int state, TaskDetailsBean.DataBean data) {
        // Looked up before any change so that a leftover bid part can be removed once the state
        // leaves 201 to 204.
        Fragment old = getChildFragmentManager().findFragmentById(R.id.frameLayout);
        if (state >= 201 && state <= 204) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frameLayout, DetailsFragment202.getInstance(data))
                    .commitNowAllowingStateLoss();
            return;
        }
        if (old != null) {
            // The child fragment is removed through its manager before removeAllViews clears the
            // plain views, such as an appraisal view from an earlier load.
            getChildFragmentManager().beginTransaction().remove(old).commitNowAllowingStateLoss();
        }
        mFrameLayout.removeAllViews();
        // States 7, 11 and 16 get an appraisal view for this waybill; every other state leaves the
        // frame empty.
        if (state == 7 || state == 11 || state == 16) {
            TaskAppraiseView appraiseView = new TaskAppraiseView(getContext());
            appraiseView.setTaskId(taskId);
            mFrameLayout.addView(appraiseView);
        }
    }

    /**
     * A new view each load, since setTypeData3 hides rows that the other setters never show again.
     */
    private void showCarInfo(TaskDetailsBean.DataBean data) {
        ViewGroup parent = getView().findViewById(R.id.car_info_parent);
        // Clearing first keeps exactly one info card per load.
        parent.removeAllViews();
        TaskInfoView infoView = new TaskInfoView(getContext());
        if (data.driver_admin == null) {
            infoView.setTypeData3(data, "¥" + data.price + (data.need_invoice == 1 ? "(含票)" : "(不含票)"), null);
        } else {
            // A missing truck shows an empty plate number instead of failing.
            infoView.setDataChangePrice(data, data.price, data.driver_admin.mobile, data.driver_admin.name, data.driver_admin.head_pic,
                    data.truck == null ? "" : data.truck.number, data.plan_truck_type, null, data);
            infoView.setColor();
        }
        parent.addView(infoView);
    }

    private void showButtons(int state, TaskDetailsBean.DataBean data) {
        // Every branch either calls setButtons or hides the bar, so buttons from an earlier state
        // do not survive a reload.
        switch (state) {
            case 1:
                setButtons(null, null, "取消运单", v -> mPresenter.cancelTask(taskId));
                break;
            case 201:
            case 202:
                setButtons(null, null, "出价", v -> BidFragment.open(getContext(), taskId, data));
                break;
            case 203:
                // Confirm passes the id of data.latest_bid, read when tapped.
                setButtons("出价", v -> BidFragment.open(getContext(), taskId, data),
                        "确认", v -> mPresenter.bidConfirmTask(taskId, data.latest_bid.id));
                break;
            case 204:
                // State 204 offers taking the order only while the waybill status is 2; otherwise
                // the bar is hidden.
                if (data.status == 2) {
                    setButtons(null, null, "接单", v -> mPresenter.applyTask(taskId));
                } else {
                    doubleParent.setVisibility(View.GONE);
                }
                break;
            case 301:
                setButtons("拒绝", v -> mPresenter.rejectTask(taskId), "接受", v -> mPresenter.acceptTask(taskId));
                break;
            case 303:
                setButtons(null, null, "指派车辆", v -> NewAssignCarFragment.open(getContext(), taskId, data));
                break;
            case 5:
                // Starting passes the id of the first node in task_nodes.
                setButtons(null, null, "开始运输", v -> mPresenter.startTask(taskId, data.task_nodes.get(0).id));
                break;
            case 8:
            case 9:
                setButtons(null, null, "删除运单", v -> mPresenter.removeTask(taskId));
                break;
            default:
                doubleParent.setVisibility(View.GONE);
                break;
        }
    }

    private void setButtons(String leftText, View.OnClickListener left, String rightText, View.OnClickListener right) {
        // Every property is reset on each call because the same buttons are reused across loads; a
        // null listener clears the earlier one.
        doubleParent.setVisibility(View.VISIBLE);
        // A null leftText hides the left button; the right one is never hidden here, only the
        // whole bar elsewhere.
        mLeftBtn.setVisibility(leftText == null ? View.GONE : View.VISIBLE);
        mLeftBtn.setText(leftText);
        mLeftBtn.setOnClickListener(left);
        mRightBtn.setText(rightText);
        mRightBtn.setOnClickListener(right);
    }

    /**
     * Signs the contract (state 401) as the waybill card does.
     */
    public void onViewClicked() {
        // The sign request runs from onNoClick; onOkClick does nothing.
        PromptManager.getIMPL().showCommonDialog(getContext(), "", "确认签署合同？", "取消", "确认", new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {
            }

            @Override
            public void onNoClick() {
                // The loading dialog is dismissed on both success and failure.
                PromptManager.getIMPL().showLoading(getContext());
                CommonLoader.getInstance().sign(taskId, 0, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                        showToast(result.optString("message"));
                        if (result.optInt("code") == 0) {
                            JSONObject object = result.optJSONObject("data");
                            String url = object == null ? "" : object.optString("url");
                            // An empty or absent url opens nothing; otherwise the returned page
                            // opens in WebPageFragment.
                            if (!"".equals(url)) {
                                WebPageFragment.open(getContext(), url, "");
                            }
                        }
                        // Posted whatever the code, with 2000L as the second argument; this page's
                        // onNotifyTaskEvent then reloads it unless its activity is finishing.
                        EventBus.get().post(new NotifyTaskEvent(true), 2000L);
                    }

                    @Override
                    public void onFailure(int code) {
                        // A failed request only closes the loading dialog, without any message.
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                    }
                });
            }
        });
    }

    @Override
    public void finishPage() {
        finish();
    }
}
