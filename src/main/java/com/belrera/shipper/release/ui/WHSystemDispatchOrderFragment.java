/*
 * Turns the dispatch order form into its network-freight version. The form type is fixed at 2, and
 * two rows let the user pick an approved vehicle and a driver who has a truck. Each pick loads
 * every page of the matching list, shows the labels in a bottom sheet and stores the chosen item's
 * id in the shared mValues map. check then requires both ids, and params marks the order with
 * is_network=1 plus any entered out_price.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.common.loader.CommonLoader;
import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Network-freight twin of the order form: a fixed price without bidding, a chosen vehicle and
 * driver, sent with is_network=1.
 */
public class WHSystemDispatchOrderFragment extends DispatchOrderFragment {

    TextView mSetVehicleInfo;
    ViewGroup mSetVehicleParent;
    ViewGroup mChooseVehicleParent;
    ViewGroup mChooseDriverParent;
    ViewGroup mOutPriceParent;
    EditText mOutPriceEdit;
    ViewGroup mRealPriceParent;
    TextView mRealPriceText;
    TextView mChooseDriverInfo;
    TextView mChooseVehicleInfo;

    public static void open(Context context) {
        Navigation.navigationOpen(context, WHSystemDispatchOrderFragment.class);
    }

    @Override
    protected void getIntentParams() {
        // Replaces the inherited argument handling, so the form type is simply fixed at 2.
        mType = 2;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_wh_system_dispatch_order;
    }

    @Override
    protected void initGlobalViews() {
        super.initGlobalViews();
        // Type "0" asks car/list for approved cars and type "1" asks driver/list for drivers with
        // a truck. The picked id is stored as truck_id or driver_admin_id.
        mChooseVehicleParent.setOnClickListener(v -> choose("0", CommonLoader.getInstance()::getCarList, "number", "truck_id", mChooseVehicleInfo));
        mChooseDriverParent.setOnClickListener(v -> choose("1", CommonLoader.getInstance()::getHangDriverList, "name", "driver_admin_id", mChooseDriverInfo));
    }

    /** Lists the items of every page by label; the chosen id goes under key. */
    private void choose(String type, BiConsumer<HashMap<String, String>, BaseLoader.Listener<JSONObject>> load,
                        String label, String key, TextView info) {
        HashMap<String, String> p = new HashMap<>();
        p.put("type", type);
        // Both p and items are shared by every page request of one tap. A new tap starts again
        // with an empty list and no curPage.
        JSONArray items = new JSONArray();
        load.accept(p, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray page = data.optJSONObject("data").optJSONArray("items");
                for (int i = 0; i < page.length(); i++) {
                    items.put(page.opt(i));
                }
                JSONObject pagination = data.optJSONObject("data").optJSONObject("pagination");
                // The same listener fetches the next page until curPage reaches totalPage. With 3
                // pages, pages 2 and 3 are requested, and the sheet opens after the third reply.
                if (pagination.optInt("curPage") < pagination.optInt("totalPage")) {
                    p.put("curPage", String.valueOf(pagination.optInt("curPage") + 1));
                    load.accept(p, this);
                    return;
                }
                String[] labels = new String[items.length()];
                for (int i = 0; i < labels.length; i++) {
                    labels[i] = items.optJSONObject(i).optString(label);
                }
                TruckTypeWindow.init(getContext(), 7, labels, (text, i) -> {
                    // The sheet index matches the position in items, because labels were built in
                    // the same order.
                    mValues.put(key, items.optJSONObject(i).optString("id"));
                    info.setText(text);
                });
            }

            @Override
            public void onFailure(int code) {
                // A failure on any page ends the loop, so no sheet is shown and no id is stored.
                showToast("网络错误~");
            }
        });
    }

    /** The inherited type rows may choose another type: the network form keeps type 2. */
    @Override
    void showType() {
        mType = 2;
        patternTextType.setText("网络货运");
        temperatureParent.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    String check() {
        // The inherited message takes priority. The vehicle and then the driver are checked only
        // when the rest of the form is complete.
        String missing = super.check();
        if (missing == null && !mValues.containsKey("truck_id")) return "请选择车辆";
        if (missing == null && !mValues.containsKey("driver_admin_id")) return "请选择司机";
        return missing;
    }

    @Override
    Map<String, Object> params() {
        Map<String, Object> p = super.params();
        p.put("is_network", 1);
        String out = mOutPriceEdit.getText().toString().trim();
        // out_price is sent only when the trimmed field is not empty.
        if (!out.isEmpty()) p.put("out_price", out);
        return p;
    }
}
