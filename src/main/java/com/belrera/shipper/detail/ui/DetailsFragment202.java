/*
 * Fills the task details screen for a single task bean. TaskDetailInfoView gets the task's fields,
 * and TaskPriceDriverView gets a bid price and bidder details chosen by the state held in
 * TaskStateHelper. Each price gets a suffix from need_invoice: 1 selects " (含票)" and any other
 * value selects " (不含票)".
 */
package com.belrera.shipper.detail.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.common_client.R;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskPriceDriverView;

public class DetailsFragment202 extends BaseDetailsFragment {

    TaskDetailInfoView taskDetailInfoView;
    TaskPriceDriverView taskPriceDriverView;

    /**
     * Stores the bean as a Serializable argument under the key "bean".
     */
    public static Fragment getInstance(TaskDetailsBean.DataBean bean) {
        DetailsFragment202 f = new DetailsFragment202();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", bean);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected void initGlobalViews() {
        // super runs first. A null owner_admin contributes an empty company name and mobile. Bid
        // type and max price are passed only for type 1, and temperature_controller only for types
        // 1 and 2; other types get -1 in their place.
        super.initGlobalViews();
        taskDetailInfoView.setData(mData, mData.cargo_weight, mData.cargo_volume, mData.cargo_type_id, mData.cargo_name, mData.plan_truck_type,
                mData.memo, mData.task_id, mData.ctime, mData.owner_admin == null ? "" : mData.owner_admin.company_name
                , mData.owner_admin == null ? "" : mData.owner_admin.mobile, mData.need_reply,
                mData.need_invoice, mData.type == 1 ? mData.bid_type : -1, mData.type == 1 ? mData.max_price : -1.0F
                , (mData.type == 1 || mData.type == 2) ? mData.temperature_controller : -1, mData.bid_price_end_time, mData.type,mData.price_reduction);
        // In state 202 the user's own latest bid is preferred and labelled "您的出价"; without one,
        // the overall latest bid is shown with "最低出价".
        int state = TaskStateHelper.getInstance().getState();
        if (state == 202) {
            if (mData.my_latest_bid != null) {
                taskPriceDriverView.setData("¥" + mData.my_latest_bid.price + (mData.need_invoice == 1 ? " (含票)" : " (不含票)"),
                        "您的出价");
            } else {
                taskPriceDriverView.setData("¥" + mData.latest_bid.price + (mData.need_invoice == 1 ? " (含票)" : " (不含票)"),
                        "最低出价");
            }
        } else {
            // Other states show the latest bid's price, or mData.price + mData.commision when
            // there is no latest bid, and then pick the bidder details.
            String price = "¥" + (mData.latest_bid == null ? (mData.price + mData.commision) : mData.latest_bid.price)
                    + (mData.need_invoice == 1 ? " (含票)" : " (不含票)");
            String name = "";
            String number = "";
            String companyName = "";
            boolean isDriver = false;
            // A driver on the bid takes priority over an agent. Only the driver path sets
            // isDriver, and a missing truck gives an empty number.
            if (mData.latest_bid != null && mData.latest_bid.admin != null
                    && mData.latest_bid.admin.driver != null) {
                name = mData.latest_bid.admin.driver.name;
                number = mData.latest_bid.admin.driver.truck != null ?
                        mData.latest_bid.admin.driver.truck.number : "";
                isDriver = true;
            } else if (mData.latest_bid != null && mData.latest_bid.admin != null
                    && mData.latest_bid.admin.agent != null) {
                companyName = mData.latest_bid.admin.agent.company_name;
            }
            taskPriceDriverView.setData(price, name, number, companyName, isDriver);
        }
        // The message changes only when the user's latest bid is strictly above the latest bid:
        // 500 against 480 sets it, while 480 against 480 leaves msgView as it was.
        if (mData.my_latest_bid != null && mData.latest_bid != null) {
            if (mData.my_latest_bid.price > mData.latest_bid.price) {
                taskPriceDriverView.msgView.setText("当前已有更低出价");
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_detail_202;
    }
}
