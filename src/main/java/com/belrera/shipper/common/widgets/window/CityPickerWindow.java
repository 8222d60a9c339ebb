/*
 * Bottom popup with three linked NumberPickers for province, city and county. Its area data is
 * read as JSON cached in account preferences, or fetched from the server and then cached. Changing
 * the province refills the cities, which refills the counties, and every list goes through fill.
 * On confirm, ordinary types post a CityEvent at once. Type -1 hides the county column and first
 * saves the province and city as a focus area, posting only after the server accepts it.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.NumberPicker;
import android.widget.Toast;

import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.google.gson.Gson;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Province / city / county picker posting a CityEvent; type -1 adds a focus area (no county).
 */
public class CityPickerWindow extends BaseCommonPopupWindow {

    public static void init(Context context, String defaultProvince, String defaultCity, int type) {
        new CityPickerWindow(context, defaultProvince, defaultCity, type).show();
    }

    private final NumberPicker mProvincePicker;
    private final NumberPicker mCityPicker;
    private final NumberPicker mCountyPicker;
    /**
     * Empty until area data arrives. confirm returns early while it is empty, so unfilled pickers
     * are never read.
     */
    private List<AreaModel.Province> mProvinces = new ArrayList<>();

    public CityPickerWindow(Context context, String defaultProvince, String defaultCity, int type) {
        super(context);
        mProvincePicker = findViewById(R.id.picker_province);
        mCityPicker = findViewById(R.id.picker_city);
        mCountyPicker = findViewById(R.id.picker_county);
        mCountyPicker.setVisibility(type == -1 ? View.GONE : View.VISIBLE);
        // A null preset puts the city picker back on its first entry.
        mProvincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> showCities(null));
        mCityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> showCounties());
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> confirm(type));

        // Cached JSON skips the network. Otherwise a reply with code 0 is stored through toString
        // and sets the query-city flag before the pickers are filled. On any error the pickers
        // stay empty.
        String json = AccountManager.getInstance().getAreaInfoFromPrefs();
        if (TextUtils.isEmpty(json)) {
            CommonLoader.getInstance().getAllArea(new BaseLoader.Listener<AreaModel>() {
                @Override
                public void onSuccess(AreaModel model) {
                    if (model.code == 0) {
                        AccountManager.getInstance().saveAreaInfoToPrefs(model.toString());
                        AccountManager.getInstance().setQueryCity(true);
                        setAreas(model, defaultProvince, defaultCity);
                    } else {
                        Toast.makeText(mContext, model.message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int code) {
                    Toast.makeText(mContext, "网络错误：" + code, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            setAreas(new Gson().fromJson(json, AreaModel.class), defaultProvince, defaultCity);
        }
    }

    private void setAreas(AreaModel model, String defaultProvince, String defaultCity) {
        // A reply without data gives empty pickers rather than a crash.
        mProvinces = model.data != null ? model.data : new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (AreaModel.Province province : mProvinces) {
            names.add(province.name);
        }
        fill(mProvincePicker, names, defaultProvince);
        showCities(defaultCity);
    }

    private void showCities(String preset) {
        List<String> names = new ArrayList<>();
        for (AreaModel.City city : cities()) {
            names.add(city.name);
        }
        fill(mCityPicker, names, preset);
        showCounties();
    }

    private void showCounties() {
        List<AreaModel.City> cities = cities();
        int i = mCityPicker.getValue();
        // Guards against a city index past the end of the list and against a city with no county
        // list.
        List<String> counties = i < cities.size() && cities.get(i).counties != null ? cities.get(i).counties : new ArrayList<>();
        fill(mCountyPicker, counties, null);
    }

    private List<AreaModel.City> cities() {
        int i = mProvincePicker.getValue();
        if (i < mProvinces.size() && mProvinces.get(i).cities != null) {
            return mProvinces.get(i).cities;
        }
        return new ArrayList<>();
    }

    private static void fill(NumberPicker picker, List<String> names, String preset) {
        // An empty list becomes one blank entry, because the picker needs at least one value and
        // maxValue is the length minus one.
        String[] values = names.isEmpty() ? new String[]{""} : names.toArray(new String[0]);
        // Displayed values are cleared before the range changes and set again after it. This way
        // the old array is never paired with the new range, for example when going from 3 cities
        // to 10.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // A null or unknown preset gives indexOf -1, which is clamped to the first entry.
        picker.setValue(Math.max(names.indexOf(preset), 0));
    }

    private static String selected(NumberPicker picker) {
        // Returns the text shown, which is blank for an empty column.
        return picker.getDisplayedValues()[picker.getValue()];
    }

    private void confirm(int type) {
        // The window closes before any event or request, whatever follows.
        dismiss();
        if (mProvinces.isEmpty()) {
            return;
        }
        String province = selected(mProvincePicker);
        String city = selected(mCityPicker);
        // Any type other than -1 posts the selected county as well.
        if (type != -1) {
            EventBus.get().post(new CityEvent(province, city, selected(mCountyPicker)));
            return;
        }
        // Sends the province, the city and type add. On code 0 the event carries an empty county;
        // otherwise the server's message is shown in a toast.
        Map<String, String> params = new HashMap<>();
        params.put("province", province);
        params.put("city", city);
        params.put("type", "add");
        CommonLoader.getInstance().updateFocusArea(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                if (result.optInt("code") == 0) {
                    EventBus.get().post(new CityEvent(province, city, ""));
                } else {
                    Toast.makeText(mContext, result.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int code) {
                Toast.makeText(mContext, "网络错误：" + code, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        // Anchors the popup to the bottom of the screen.
        params.gravity = Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_city_picker;
    }
}
