/*
 * Shows a summary of a just-published task, parsed from the JSON text given to open. Every field
 * is read with opt calls, so missing keys show as empty text or 0. Its two buttons open the task
 * details or start another order of the same kind, and any click then closes this page.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

/** The dispatched order summary, filled from the publish reply's data. */
public class DispatchedFragment extends BaseCommonBackFragment {

    TextView orderType;
    TextView kilometreView;
    TextView startCityView;
    TextView endCityView;
    TextView transitView;
    TextView carType;
    TextView timeView;
    TextView priceView;
    TextView orderNum;
    TextView hintView;
    LinearLayout priceParent;

    private JSONObject mTask;

    /**
     * task is the JSON text of the publish reply's data object.
     */
    public static void open(Context context, String task) {
        Bundle bundle = new Bundle();
        bundle.putString("task", task);
        Navigation.navigationOpen(context, DispatchedFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        // Text that cannot be parsed leaves an empty object, so every opt read below falls back to
        // its default.
        try {
            mTask = new JSONObject(getArguments().getString("task"));
        } catch (JSONException e) {
            mTask = new JSONObject();
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_dispatched;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("发布成功");
        int type = mTask.optInt("type");
        // An is_network value of 1 overrides the type label; otherwise the type indexes
        // DispatchOrderFragment.TYPES.
        orderType.setText(mTask.optInt("is_network") == 1 ? "网络货运" : DispatchOrderFragment.TYPES[type]);
        kilometreView.setText(mTask.optString("distance") + "公里");
        // Slashes are removed, then the line is split on "-": "上海-苏州-南京" gives start 上海, end 南京
        // and "1 个经停". An empty line gives one empty part, so both cities are blank and it reads
        // "无经停".
        String[] cities = mTask.optString("node_line").replace("/", "").split("-");
        startCityView.setText(cities[0]);
        endCityView.setText(cities[cities.length - 1]);
        transitView.setText(cities.length > 2 ? (cities.length - 2) + " 个经停" : "无经停");
        // For the type 无限制 the length part is left out.
        JSONObject truck = mTask.optJSONObject("plan_truck_type");
        carType.setText(truck.optString("type") + "车" + ("无限制".equals(truck.optString("type")) ? ""
                : "、" + truck.optString("length") + " 米"));
        timeView.setText(mTask.optString("plan_time"));
        // need_invoice 1 adds "(含票)"; any other value, or a missing key, adds "(不含票)".
        priceView.setText("¥" + mTask.optString("price") + (mTask.optInt("need_invoice") == 1 ? "(含票)" : "(不含票)"));
        // Bidding tasks (type 1) carry no fixed price, so the price row is hidden for them.
        priceParent.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        orderNum.setText(mTask.optString("task_id"));
        hintView.setText("货源发布成功，请留意司机接单");
    }

    @Override
    protected void requestDatas() {
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    public void setPresenter(Object presenter) {
    }

    /**
     * finish runs after every click that passes the double-click guard, whichever view was
     * clicked.
     */
    public void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.details_btn:
                TaskDetailsFragment.open(getContext(), mTask.optInt("id"));
                break;
            case R.id.release_again_btn:
                // Network tasks reopen a different form; the rest reopen the order form with the
                // same type and nh flag.
                if (mTask.optInt("is_network") == 1) {
                    WHSystemDispatchOrderFragment.open(getContext());
                } else {
                    DispatchOrderFragment.open(getContext(), mTask.optInt("type"), mTask.optInt("is_nh") == 1);
                }
                break;
        }
        finish();
    }
}
