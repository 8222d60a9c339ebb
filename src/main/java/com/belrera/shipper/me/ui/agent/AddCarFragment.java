/*
 * Edits one car, either new or existing. open serialises the car (or "{}") into the arguments,
 * getIntentParams parses them into mCar, and requestDatas shows the car when it has an "id".
 * rows() and KEYS are parallel arrays: index i of each names the same field. show copies car
 * values into the rows, and submit copies non-empty rows back into request params. A clicked row
 * below OPTIONS.length opens that option list; a clicked row beyond it opens a date picker. stop
 * and sender are protected so a subclass can change the stop request and the submit endpoint.
 */
package com.belrera.shipper.me.ui.agent;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.me.ui.driver.CertFormFragment;
import com.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * The form of one of the agent's cars, new or (given a "car/list" item) existing: submit sends it
 * ("car/add", then under review), btnStop stops it ("car/stop"). DriverCarFragment reuses it.
 */
public class AddCarFragment extends CertFormFragment {

    /** The options of the first rows of rows(). */
    private static final int[] OPTIONS = {R.array.car_types, R.array.car_lengths, R.array.car_vehicle_types,
            R.array.car_plate_colors, R.array.car_energy_types};
    /** The server's names of rows(): choosers, text rows, then four dates. */
    private static final String[] KEYS = {"car_type", "car_length", "vehicle_type", "vehicle_plate_color", "energy_type",
            "vehicle_tonnage", "gross_mass", "use_character", "issuing_organizations", "vin", "owner",
            "road_transport_certificate_number", "vehicle_license_no", "trailer_vehicle_plate_number",
            "vehicle_height", "vehicle_width", "vehicle_length", "register_date", "issue_date", "check_expire", "permit_expire"};

    public TextView carAddress;
    public EditText editText;
    public ItemSelectView carTypeSelectView;
    public ItemSelectView carLongSelectView;
    public UploadPhotoView drivingLicenseHomeView;
    public UploadPhotoView drivingLicenseSecondView;
    public UploadPhotoView navicertView;
    public LinearLayout settingParent;
    public TextView carNumView;
    public RelativeLayout infoParent;
    public TextView btn;
    public TextView btnStop;
    public TextView btnBack;
    public ItemSelectView timeCheckExpireView;
    public ItemSelectView timePermitExpireView;
    public TextView rejectTitle;
    public ItemEditView vehicleTonnageView;
    public ItemEditView grossMassView;
    public ItemEditView useCharacterEdit;
    public ItemEditView issuingOrganizationsEdit;
    public ItemEditView vinEdit;
    public ItemEditView ownerView;
    public ItemEditView roadTransportCertificateNumberView;
    public ItemEditView vehicleLicenseNoView;
    public ItemEditView trailerVehiclePlateNumberView;
    public EditText vehicleHeightEdit;
    public EditText vehicleWidthEdit;
    public EditText vehicleLengthEdit;
    public ItemSelectView vehicleTypeSelectView;
    public ItemSelectView vehiclePlateColorSelectView;
    public ItemSelectView energyTypeSelectView;
    public ItemSelectView registerDateView;
    public ItemSelectView issueDateView;

    /** The car being edited; empty (no "id") for a new car. */
    protected JSONObject mCar = new JSONObject();
    /**
     * Prefix put in front of reject_reason; protected so a subclass can replace it.
     */
    protected String mRejected = "审核未通过：";
    /** The plate's province prefix. */
    private TextView mPrefixView;

    public AddCarFragment() {
        // These three keys are listed in the same order as photos() returns its views.
        super("driving_license_home_pic", "driving_license_second_pic", "navicert_pic");
    }

    /** car: a "car/list" item to edit, or null for a new car. */
    public static void open(Context context, JSONObject car) {
        Bundle args = new Bundle();
        // A null car becomes "{}", so getIntentParams always has JSON to parse and mCar then has
        // no "id".
        args.putString("car", car == null ? "{}" : car.toString());
        Navigation.navigationOpen(context, AddCarFragment.class, args);
    }

    @Override
    protected void getIntentParams() {
        try {
            mCar = new JSONObject(getArguments().getString("car"));
        } catch (JSONException e) {
            // Malformed car arguments stop the screen at once instead of leaving mCar empty.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_car;
    }

    /**
     * The order must match KEYS (21 entries), and the first five rows must match OPTIONS. show and
     * submit index this array by KEYS.length.
     */
    private View[] rows() {
        return new View[]{carTypeSelectView, carLongSelectView, vehicleTypeSelectView, vehiclePlateColorSelectView,
                energyTypeSelectView, vehicleTonnageView, grossMassView, useCharacterEdit, issuingOrganizationsEdit,
                vinEdit, ownerView, roadTransportCertificateNumberView, vehicleLicenseNoView, trailerVehiclePlateNumberView,
                vehicleHeightEdit, vehicleWidthEdit, vehicleLengthEdit, registerDateView, issueDateView,
                timeCheckExpireView, timePermitExpireView};
    }

    /** The text of a row: the view itself, or the value of an ItemSelectView / ItemEditView. */
    private static TextView value(View row) {
        // EditText is a TextView, so the three size fields return themselves. The chooser and edit
        // rows return their child value_view.
        return row instanceof TextView ? (TextView) row : row.findViewById(R.id.value_view);
    }

    @Override
    protected UploadPhotoView[] photos() {
        return new UploadPhotoView[]{drivingLicenseHomeView, drivingLicenseSecondView, navicertView};
    }

    @Override
    protected void initGlobalViews() {
        super.initGlobalViews();
        mTitleView.setTitleText(mCar.has("id") ? "车辆信息" : "添加车辆");
        // Both views are looked up inside settingParent, and the second lookup replaces whatever
        // trailerVehiclePlateNumberView held before.
        mPrefixView = settingParent.findViewById(R.id.btn_pop);
        trailerVehiclePlateNumberView = settingParent.findViewById(R.id.trailer_vehicle_plate_number_view);
        drivingLicenseHomeView.setTitleText("上传行驶证主页照片");
        drivingLicenseSecondView.setTitleText("上传行驶证副页照片");
        navicertView.setTitleText("上传准运证照片");
        // The back button is shown only for an existing car.
        ViewUtil.updateViewVisibility(btnBack, mCar.has("id"));
    }

    @Override
    protected void requestDatas() {
        // A new car is shown as null: no info panel, no stop button, no reject title.
        show(mCar.has("id") ? mCar : null);
    }

    /** The car, or null for none. */
    @Override
    protected void show(JSONObject car) {
        // An empty object is passed for a new car, so no stored photos are shown.
        showPics(car == null ? new JSONObject() : car);
        ViewUtil.updateViewVisibility(infoParent, car != null);
        ViewUtil.updateViewVisibility(btnStop, car != null);
        // The reject title is visible only for status 2.
        ViewUtil.updateViewVisibility(rejectTitle, car != null && car.optInt("status") == 2);
        if (car == null) {
            return;
        }
        rejectTitle.setText(mRejected + car.optString("reject_reason"));
        String number = car.optString("number");
        carNumView.setText(number);
        // Example: car_type "T" and car_length "9.6" give "T 9.6米".
        carAddress.setText(car.optString("car_type") + " " + car.optString("car_length") + "米");
        showPlate(number, mPrefixView, editText);
        View[] rows = rows();
        for (int i = 0; i < KEYS.length; i++) {
            value(rows[i]).setText(car.optString(KEYS[i]));
        }
    }

    public void onViewClicked(View v) {
        // indexOf is -1 for views outside rows(). Example: vehiclePlateColorSelectView gives 3,
        // which opens OPTIONS[3]; registerDateView gives 17, which opens a date picker.
        int row = Arrays.asList(rows()).indexOf(v);
        if (row >= 0 && row < OPTIONS.length) {
            // The chosen option is written straight into the clicked row's text.
            choose(OPTIONS[row], value(v)::setText);
        } else if (row >= 0) {
            pickDate(value(v)::setText);
        } else if (v.getId() == R.id.btn_pop) {
            choose(R.array.car_plate_prefixes, mPrefixView::setText);
        } else if (v.getId() == R.id.btn) {
            submit();
        } else if (v.getId() == R.id.btnStop) {
            // The loading prompt opens before the stop request is sent.
            PromptManager.getIMPL().showLoading(getContext());
            stop();
        } else {
            // Every click not matched above, such as btnBack, closes the screen.
            finish();
        }
    }

    protected void stop() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", mCar.optString("id"));
        CommonLoader.getInstance().stopCar(params, reply());
    }

    protected Sender sender() {
        return CommonLoader.getInstance()::addCar;
    }

    @Override
    protected void done() {
        finish();
    }

    private void submit() {
        String number = editText.getText().toString().trim();
        // The checks run in order and the first failure wins: plate, then type, then length, then
        // photos. missingPhoto is reached only when the first three pass, and a null result means
        // the form is valid.
        String error = number.isEmpty() ? "请输入车牌号"
                : value(carTypeSelectView).length() == 0 ? "请选择车型"
                : value(carLongSelectView).length() == 0 ? "请选择车长" : missingPhoto();
        if (error != null) {
            showToast(error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (mCar.has("id")) {
            // Only an existing car sends its id; a new car's params have none.
            params.put("id", mCar.optString("id"));
        }
        // Example: prefix text "P" and typed "12345" give number "P12345".
        params.put("number", mPrefixView.getText() + number);
        View[] rows = rows();
        for (int i = 0; i < KEYS.length; i++) {
            String text = value(rows[i]).getText().toString().trim();
            // Blank rows are left out of the params rather than sent as empty strings.
            if (!text.isEmpty()) {
                params.put(KEYS[i], text);
            }
        }
        submit(params, sender());
    }
}
