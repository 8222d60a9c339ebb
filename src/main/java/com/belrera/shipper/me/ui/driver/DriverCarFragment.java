package com.belrera.shipper.me.ui.driver;

import android.content.Context;
import android.text.TextUtils;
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
import com.utils.ViewUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The driver's own truck on the car form (its trailer row hidden), loaded from the bound one:
 * submit binds it ("truck/bind", then under review), btnStop unbinds it.
 */
public class DriverCarFragment extends CertFormFragment {
    TextView carAddress;
    EditText editText;
    ItemSelectView carTypeSelectView;
    ItemSelectView carLongSelectView;
    UploadPhotoView drivingLicenseHomeView;
    UploadPhotoView drivingLicenseSecondView;
    UploadPhotoView navicertView;
    LinearLayout settingParent;
    TextView carNumView;
    RelativeLayout infoParent;
    TextView btn;
    TextView btnStop;
    TextView btnBack;
    ItemSelectView timeCheckExpireView;
    ItemSelectView timePermitExpireView;
    TextView rejectTitle;
    ItemEditView vehicleTonnageView;
    ItemEditView grossMassView;
    ItemEditView useCharacterEdit;
    ItemEditView issuingOrganizationsEdit;
    ItemEditView vinEdit;
    ItemEditView ownerView;
    ItemEditView roadTransportCertificateNumberView;
    ItemEditView vehicleLicenseNoView;
    EditText vehicleHeightEdit;
    EditText vehicleWidthEdit;
    EditText vehicleLengthEdit;
    ItemSelectView vehicleTypeSelectView;
    ItemSelectView vehiclePlateColorSelectView;
    ItemSelectView energyTypeSelectView;
    ItemSelectView registerDateView;
    ItemSelectView issueDateView;

    private TextView mPrefixView;

    public DriverCarFragment() {
        super("driving_license_home_pic", "driving_license_second_pic", "navicert_pic");
    }

    public static void open(Context context) {
        Navigation.navigationOpen(context, DriverCarFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_car;
    }

    @Override
    protected UploadPhotoView[] photos() {
        return new UploadPhotoView[]{drivingLicenseHomeView, drivingLicenseSecondView, navicertView};
    }

    /** The rows by the names car/add uses. */
    private Object[] fields() {
        return new Object[]{"car_type", carTypeSelectView, "car_length", carLongSelectView,
                "vehicle_type", vehicleTypeSelectView, "vehicle_plate_color", vehiclePlateColorSelectView,
                "energy_type", energyTypeSelectView, "vehicle_tonnage", vehicleTonnageView, "gross_mass", grossMassView,
                "use_character", useCharacterEdit, "issuing_organizations", issuingOrganizationsEdit, "vin", vinEdit,
                "owner", ownerView, "road_transport_certificate_number", roadTransportCertificateNumberView,
                "vehicle_license_no", vehicleLicenseNoView, "vehicle_height", vehicleHeightEdit,
                "vehicle_width", vehicleWidthEdit, "vehicle_length", vehicleLengthEdit, "register_date", registerDateView,
                "issue_date", issueDateView, "check_expire", timeCheckExpireView, "permit_expire", timePermitExpireView};
    }

    /** The text of a row: an EditText, or the value of an ItemSelectView / ItemEditView. */
    private static TextView value(Object row) {
        return row instanceof TextView ? (TextView) row : ((View) row).findViewById(R.id.value_view);
    }

    @Override
    protected void initGlobalViews() {
        super.initGlobalViews();
        mTitleView.setTitleText("我的车辆");
        mPrefixView = settingParent.findViewById(R.id.btn_pop);
        settingParent.findViewById(R.id.trailer_vehicle_plate_number_view).setVisibility(View.GONE);
        btnStop.setText("解绑");
        drivingLicenseHomeView.setTitleText("上传行驶证主页照片");
        drivingLicenseSecondView.setTitleText("上传行驶证副页照片");
        navicertView.setTitleText("上传准运证照片");
        show(new JSONObject());
    }

    /** The truck's status: 0 bound, 1 under review, 2 rejected. */
    @Override
    protected void show(JSONObject user) {
        JSONObject truck = user.optJSONObject("truck");
        showPics(truck == null ? new JSONObject() : truck);
        ViewUtil.updateViewVisibility(infoParent, truck != null);
        ViewUtil.updateViewVisibility(btnStop, truck != null);
        ViewUtil.updateViewVisibility(rejectTitle, truck != null && truck.optInt("status") == 2);
        if (truck == null) {
            return;
        }
        rejectTitle.setText("认证未通过：" + truck.optString("reject_reason"));
        String number = truck.optString("number");
        carNumView.setText(number);
        carAddress.setText(truck.optString("car_type") + " " + truck.optString("car_length") + "米");
        mPrefixView.setText(number.substring(0, 1));
        editText.setText(number.substring(1));
        Object[] fields = fields();
        for (int i = 0; i < fields.length; i += 2) {
            value(fields[i + 1]).setText(truck.optString((String) fields[i]));
        }
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.car_type_select_view:
                choose(R.array.car_types, carTypeSelectView::setText);
                break;
            case R.id.car_length_select_view:
                choose(R.array.car_lengths, carLongSelectView::setText);
                break;
            case R.id.vehicle_type_view:
                choose(R.array.car_vehicle_types, vehicleTypeSelectView::setText);
                break;
            case R.id.vehicle_plate_color_view:
                choose(R.array.car_plate_colors, vehiclePlateColorSelectView::setText);
                break;
            case R.id.energy_type_view:
                choose(R.array.car_energy_types, energyTypeSelectView::setText);
                break;
            case R.id.btn_pop:
                choose(R.array.car_plate_prefixes, mPrefixView::setText);
                break;
            case R.id.register_date_view:
            case R.id.issue_date_view:
            case R.id.check_expire_select_view:
            case R.id.permit_expire_select_view:
                pickDate(((ItemSelectView) v)::setText);
                break;
            case R.id.btn:
                submit();
                break;
            case R.id.btnStop:
                PromptManager.getIMPL().showLoading(getContext());
                CommonLoader.getInstance().unbindTruck(reply());
                break;
            case R.id.btnBack:
                finish();
                break;
        }
    }

    private void submit() {
        String number = editText.getText().toString().trim();
        String error = number.isEmpty() ? "请输入车牌号"
                : TextUtils.isEmpty(carTypeSelectView.getText()) ? "请选择车型"
                : TextUtils.isEmpty(carLongSelectView.getText()) ? "请选择车长" : missingPhoto();
        if (error != null) {
            showToast(error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("number", mPrefixView.getText() + number);
        Object[] fields = fields();
        for (int i = 0; i < fields.length; i += 2) {
            String value = value(fields[i + 1]).getText().toString().trim();
            if (!value.isEmpty()) {
                params.put((String) fields[i], value);
            }
        }
        submit(params, CommonLoader.getInstance()::bindTruck);
    }
}
