/*
 * Shows one tab of the car list and narrows it by plate number, car type and car length. initList
 * sets the empty text and the row binder, and this fragment is the binder's click listener. Each
 * filter change, from the keyboard's search key or a choice in a picker window, calls load(1).
 * request then builds the query from the tab index, the current plate text and any chosen filters,
 * and passes it to CommonLoader.getCarList. A row click opens the car form with that row's JSON,
 * while the add button opens it with null.
 */
package com.belrera.shipper.me.ui.agent;

import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.me.binder.CarBinder;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.Consumer;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * One car list of the car manager (type = its tab) with a plate search (the keyboard's search
 * action) and two filters: car type (tab_1) and car length (tab_3). A row opens the car's form.
 */
public class VehicleFragment extends JsonListFragment implements OnItemClickListener {

    DrawableTextView addView;
    DrawableTextView tab1;
    DrawableTextView tab3;
    EditText carNumEdit;

    /**
     * Taken from the "index" argument and sent as the "type" query parameter.
     */
    private int type;
    /**
     * Null means "全部"; a null filter is left out of the query entirely.
     */
    private String mCarType;
    private String mCarLength;

    public static VehicleFragment getInstance(int index) {
        VehicleFragment fragment = new VehicleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        type = getArguments().getInt("index");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vehicle;
    }

    @Override
    protected void initGlobalViews() {
        initList("暂无车辆", new CarBinder(this));
        // Returning false for any other action leaves that key to the editor's default handling.
        carNumEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            load(1);
            return true;
        });
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.add_view:
                AddCarFragment.open(getContext(), null);
                break;
            case R.id.tab_1:
                choose(tab1, R.array.car_types, "车型", value -> mCarType = value);
                break;
            case R.id.tab_3:
                choose(tab3, R.array.car_lengths, "车长", value -> mCarLength = value);
                break;
        }
    }

    /** Options "全部" + the given ones; the choice (null for "全部") is kept and the list reloads. */
    private void choose(TextView tab, int array, String title, Consumer<String> filter) {
        String[] options = getResources().getStringArray(array);
        // One extra slot for "全部". For example, three car types give a four-item list with "全部" at
        // index 0.
        String[] items = new String[options.length + 1];
        items[0] = "全部";
        System.arraycopy(options, 0, items, 1, options.length);
        TruckTypeWindow.init(getContext(), 7, items, (label, i) -> {
            // Choosing index 0 resets the tab text to its title, such as "车型", and clears the
            // filter; any other choice shows the chosen label.
            tab.setText(i == 0 ? title : label);
            filter.accept(i == 0 ? null : label);
            load(1);
        });
    }

    @Override
    protected void request(HashMap<String, String> params, BaseLoader.Listener<JSONObject> listener) {
        params.put("type", String.valueOf(type));
        // The plate is always sent, trimmed, and is an empty string when the field is blank.
        params.put("number", carNumEdit.getText().toString().trim());
        if (mCarType != null) {
            params.put("car_type", mCarType);
        }
        if (mCarLength != null) {
            params.put("car_length", mCarLength);
        }
        CommonLoader.getInstance().getCarList(params, listener);
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Rows are bound as JSONObjects, so the item is cast back and handed to the form.
        AddCarFragment.open(getContext(), (JSONObject) item);
    }
}
