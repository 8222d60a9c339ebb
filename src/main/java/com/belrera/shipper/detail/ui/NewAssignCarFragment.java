/*
 * Assignment screen for a waybill bean passed in at open. Truck and driver are chosen from lists
 * fetched fresh on each tap and kept as ids; the shipping method picker toggles two groups of
 * rows, and a dialog collects the driver amount. Submitting checks that both ids are set, and for
 * method 1 that the amount is filled in, then sends everything through ManagerLoader and posts
 * NotifyTaskEvent on success.
 */
package com.belrera.shipper.detail.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.loader.ManagerLoader;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Assigns a truck and a driver to a won waybill; method 1 ("网络货运") also sends the driver amount.
 */
public class NewAssignCarFragment extends BaseCommonBackFragment<BasePresenter> {

    /**
     * Array order is the value sent: the chosen index is stored in shippingMethod and sent as
     * shipping_method.
     */
    static final String[] SHIPPING_METHODS = {"直接承运", "网络货运"};

    TextView titleView;
    TextView carInfoView;
    TextView carLengthInfoView;
    TextView carWeightView;
    TextView carVolumeInfoView;
    ClassifyBoxRightView assignCarView;
    ClassifyBoxRightView assignDriverView;
    TextView mShippingMethodInfoTV;
    TextView mShippingPriceInfoTV;
    TextView mConsultFeeInfoTV;
    TextView mDriverMoney1TV;
    TextView mDriverMoney2TV;
    ViewGroup methodGroup1;
    ViewGroup methodGroup0;

    private int taskId;
    private TaskDetailsBean.DataBean mData;
    private final ManagerLoader mLoader = new ManagerLoader();
    /**
     * truckId and driverId stay 0 until picked from a list; submit treats 0 as not chosen.
     */
    private int truckId;
    private int driverId;
    private int shippingMethod;

    public static void open(Context context, int taskId, TaskDetailsBean.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        bundle.putSerializable("bean", data);
        Navigation.navigationOpen(context, NewAssignCarFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        taskId = getArguments().getInt("taskId");
        mData = (TaskDetailsBean.DataBean) getArguments().getSerializable("bean");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_assign_car;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("指派车辆");
        // Example: a planned type T with length 9.6 reads "要求 T，9.6 米"; the type "无限制" drops the
        // length, and a missing planned type shows the fixed heading.
        titleView.setText(mData.plan_truck_type == null ? "车辆信息"
                : "要求 " + mData.plan_truck_type.type + (mData.plan_truck_type.type.equals("无限制") ? ""
                : "，" + mData.plan_truck_type.length + " 米"));
        mShippingPriceInfoTV.setText("¥" + mData.price);
        mConsultFeeInfoTV.setText("¥" + mData.commision);
        // mDriverMoney1TV is fixed to the waybill price, while mDriverMoney2TV is filled by the
        // dialog and is the only amount sent.
        mDriverMoney1TV.setText("¥" + mData.price);
        // Starts on method 0, so no driver amount is required until method 1 is picked.
        setShippingMethod(0);
    }

    @Override
    protected void requestDatas() {
    }

    void onViewClicked(View view) {
        // One handler serves both pickers; any view id other than the truck view is treated as the
        // driver picker.
        boolean truck = view.getId() == R.id.assign_car_view;
        mLoader.getAssignOptions(new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.optInt("code") != 0) {
                    showToast(result.optString("message"));
                    return;
                }
                // The response data holds both lists; only the one for this picker is read, and
                // each entry becomes a label of number and type, or name and mobile.
                JSONArray list = result.optJSONObject("data").optJSONArray(truck ? "trucks" : "drivers");
                String[] items = new String[list.length()];
                for (int i = 0; i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    items[i] = truck ? o.optString("number") + " " + o.optString("type")
                            : o.optString("name") + " " + o.optString("mobile");
                }
                // The callback index refers to the same JSONArray, so the id stored is the one
                // from the tapped row.
                TruckTypeWindow.init(getContext(), 7, items, (text, index) -> {
                    JSONObject o = list.optJSONObject(index);
                    if (truck) {
                        // Each pick overwrites the earlier id and refreshes the car detail rows
                        // from the chosen entry.
                        truckId = o.optInt("id");
                        ((TextView) assignCarView.findViewById(R.id.assign_car_text)).setText(text);
                        carInfoView.setText(o.optString("type"));
                        carLengthInfoView.setText(o.optString("length") + " 米");
                        carWeightView.setText(o.optString("weight") + " 吨");
                        carVolumeInfoView.setText(o.optString("volume") + " 立方");
                    } else {
                        driverId = o.optInt("id");
                        ((TextView) assignDriverView.findViewById(R.id.assign_driver_text)).setText(text);
                    }
                });
            }

            @Override
            public void onFailure(int code) {
                showToast(String.valueOf(code));
            }
        });
    }

    /**
     * Checks run in order truck, driver, amount; the first failure only shows a toast and stops.
     */
    void onViewClicked() {
        if (truckId == 0) {
            showToast("请选择车辆");
            return;
        }
        if (driverId == 0) {
            showToast("请选择司机");
            return;
        }
        String driverMoney = mDriverMoney2TV.getText().toString();
        // The amount is only required and sent for method 1, and it is forwarded as typed, without
        // numeric parsing.
        if (shippingMethod == 1 && driverMoney.isEmpty()) {
            showToast("请输入司机运费");
            return;
        }
        Map<String, String> extra = new HashMap<>();
        extra.put("shipping_method", String.valueOf(shippingMethod));
        if (shippingMethod == 1) {
            extra.put("driver_money", driverMoney);
        }
        mLoader.assignTask(taskId, truckId, driverId, extra, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                showToast(data.optString("message"));
                // Code 0 posts NotifyTaskEvent so open details pages reload, then closes; other
                // codes leave the form open for another try.
                if (data.optInt("code") == 0) {
                    EventBus.get().post(new NotifyTaskEvent());
                    finish();
                }
            }

            @Override
            public void onFailure(int code) {
                showToast(String.valueOf(code));
            }
        });
    }

    void onShippingMethodClicked(View view) {
        TruckTypeWindow.init(getContext(), 7, SHIPPING_METHODS, (text, index) -> setShippingMethod(index));
    }

    void onDriverMoneyClicked(View view) {
        EditText input = new EditText(getContext());
        // Decimal number keyboard, prefilled with the current amount; OK stores the trimmed text,
        // Cancel keeps the old one.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setText(mDriverMoney2TV.getText());
        new AlertDialog.Builder(getContext())
                .setTitle("司机运费")
                .setView(input)
                .setPositiveButton("确定", (dialog, which) -> mDriverMoney2TV.setText(input.getText().toString().trim()))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * index must be 0 or 1, a position in SHIPPING_METHODS; exactly one of the two groups stays
     * visible.
     */
    private void setShippingMethod(int index) {
        shippingMethod = index;
        mShippingMethodInfoTV.setText(SHIPPING_METHODS[index]);
        methodGroup0.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        methodGroup1.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }
}
