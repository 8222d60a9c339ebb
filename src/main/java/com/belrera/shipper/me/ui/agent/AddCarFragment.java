package com.belrera.shipper.me.ui.agent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.network.task.BgTaskExecutor;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ImageLoader;
import com.utils.ViewUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import squareup.otto.Subscribe;

/**
 * The form of one of the agent's cars, new or (given a "car/list" item) existing: choosers and
 * date pickers fill their rows, the three licence photos are picked by slot. Submit checks plate,
 * type, length and photos, uploads the new photos and sends the car ("car/add"); an existing car
 * can also be stopped ("car/stop").
 */
public class AddCarFragment extends BaseCommonWhiteBackFragment<BasePresenter> {

    /** The options of the first rows of rows(). */
    private static final int[] OPTIONS = {R.array.car_types, R.array.car_lengths, R.array.car_vehicle_types,
            R.array.car_plate_colors, R.array.car_energy_types};
    /** The server's names of rows(): choosers, text rows, then four dates. */
    private static final String[] KEYS = {"car_type", "car_length", "vehicle_type", "vehicle_plate_color", "energy_type",
            "vehicle_tonnage", "gross_mass", "use_character", "issuing_organizations", "vin", "owner",
            "road_transport_certificate_number", "vehicle_license_no", "trailer_vehicle_plate_number",
            "vehicle_height", "vehicle_width", "vehicle_length", "register_date", "issue_date", "check_expire", "permit_expire"};
    private static final String[] PICS = {"driving_license_home_pic", "driving_license_second_pic", "navicert_pic"};
    private static final String[] PIC_NAMES = {"行驶证主页", "行驶证副页", "准运证"};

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
    ItemEditView trailerVehiclePlateNumberView;
    EditText vehicleHeightEdit;
    EditText vehicleWidthEdit;
    EditText vehicleLengthEdit;
    ItemSelectView vehicleTypeSelectView;
    ItemSelectView vehiclePlateColorSelectView;
    ItemSelectView energyTypeSelectView;
    ItemSelectView registerDateView;
    ItemSelectView issueDateView;

    /** The car being edited; empty (no "id") for a new car. */
    private JSONObject mCar;
    /** The plate's province prefix. */
    private TextView mPrefixView;
    /** The photo slot picked last: 0 home page, 1 second page, 2 transport permit. */
    private int pIndex;

    /** car: a "car/list" item to edit, or null for a new car. */
    public static void open(Context context, JSONObject car) {
        Bundle args = new Bundle();
        args.putString("car", car == null ? "{}" : car.toString());
        Navigation.navigationOpen(context, AddCarFragment.class, args);
    }

    @Override
    protected void getIntentParams() {
        try {
            mCar = new JSONObject(getArguments().getString("car"));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_car;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    private View[] rows() {
        return new View[]{carTypeSelectView, carLongSelectView, vehicleTypeSelectView, vehiclePlateColorSelectView,
                energyTypeSelectView, vehicleTonnageView, grossMassView, useCharacterEdit, issuingOrganizationsEdit,
                vinEdit, ownerView, roadTransportCertificateNumberView, vehicleLicenseNoView, trailerVehiclePlateNumberView,
                vehicleHeightEdit, vehicleWidthEdit, vehicleLengthEdit, registerDateView, issueDateView,
                timeCheckExpireView, timePermitExpireView};
    }

    /** The text of a row: the view itself, or the value of an ItemSelectView / ItemEditView. */
    private static TextView value(View row) {
        return row instanceof TextView ? (TextView) row : (TextView) row.findViewById(R.id.value_view);
    }

    private UploadPhotoView[] photos() {
        return new UploadPhotoView[]{drivingLicenseHomeView, drivingLicenseSecondView, navicertView};
    }

    @Override
    protected void initGlobalViews() {
        EventBus.get().register(this);
        setTitle();
        boolean editing = mCar.has("id");
        mTitleView.setTitleText(editing ? "车辆信息" : "添加车辆");
        mPrefixView = settingParent.findViewById(R.id.btn_pop);
        drivingLicenseHomeView.setTitleText("上传行驶证主页照片");
        drivingLicenseSecondView.setTitleText("上传行驶证副页照片");
        navicertView.setTitleText("上传准运证照片");
        ViewUtil.updateViewVisibility(infoParent, editing);
        ViewUtil.updateViewVisibility(btnStop, editing);
        ViewUtil.updateViewVisibility(btnBack, editing);
        ViewUtil.updateViewVisibility(rejectTitle, mCar.optInt("status") == 2);
        rejectTitle.setText("审核未通过：" + mCar.optString("reject_reason"));
        if (!editing) {
            return;
        }
        String number = mCar.optString("number");
        carNumView.setText(number);
        carAddress.setText(mCar.optString("car_type") + " " + mCar.optString("car_length") + "米");
        mPrefixView.setText(number.substring(0, 1));
        editText.setText(number.substring(1));
        View[] rows = rows();
        for (int i = 0; i < KEYS.length; i++) {
            value(rows[i]).setText(mCar.optString(KEYS[i]));
        }
        for (int i = 0; i < PICS.length; i++) {
            if (!mCar.optString(PICS[i]).isEmpty()) {
                ImageLoader.loadImage(photos()[i].mPhoto, ConstantUrl.IMG_URL() + mCar.optString(PICS[i]), R.color.white);
            }
        }
    }

    @Override
    protected void requestDatas() {

    }

    void onViewClicked(View v) {
        int row = Arrays.asList(rows()).indexOf(v);
        if (row >= 0 && row < OPTIONS.length) {
            TruckTypeWindow.init(getContext(), 7, getResources().getStringArray(OPTIONS[row]), (label, i) -> value(v).setText(label));
        } else if (row >= 0) {
            // The four date rows.
            DatePickerPopWindow.init(getContext(), false, new DatePickerPopWindow.OnTimeSelect() {
                @Override
                public void onSelect(String text) {
                    value(v).setText(text);
                }

                @Override
                public void onCancel() {

                }
            });
        } else if (v.getId() == R.id.btn_pop) {
            TruckTypeWindow.init(getContext(), 7, getResources().getStringArray(R.array.car_plate_prefixes), (label, i) -> mPrefixView.setText(label));
        } else if (v.getId() == R.id.btn) {
            submit();
        } else if (v.getId() == R.id.btnStop) {
            HashMap<String, String> params = new HashMap<>();
            params.put("id", mCar.optString("id"));
            PromptManager.getIMPL().showLoading(getContext());
            CommonLoader.getInstance().stopCar(params, mDone);
        } else {
            finish();
        }
    }

    private void submit() {
        String number = editText.getText().toString().trim();
        String error = number.isEmpty() ? "请输入车牌号"
                : value(carTypeSelectView).length() == 0 ? "请选择车型"
                : value(carLongSelectView).length() == 0 ? "请选择车长" : null;
        UploadPhotoView[] photos = photos();
        for (int i = 0; error == null && i < PICS.length; i++) {
            if (photos[i].file == null && mCar.optString(PICS[i]).isEmpty()) {
                error = "请上传" + PIC_NAMES[i] + "照片";
            }
        }
        if (error != null) {
            showToast(error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        if (mCar.has("id")) {
            params.put("id", mCar.optString("id"));
        }
        params.put("number", mPrefixView.getText() + number);
        View[] rows = rows();
        for (int i = 0; i < KEYS.length; i++) {
            String text = value(rows[i]).getText().toString().trim();
            if (!text.isEmpty()) {
                params.put(KEYS[i], text);
            }
        }
        PromptManager.getIMPL().showLoading(getContext());
        // New photos are uploaded first; photos kept from the server are sent again.
        BgTaskExecutor.execute(new BgTaskExecutor.BgTask<Void>() {
            @Override
            protected Void doInBackground() throws Exception {
                for (int i = 0; i < PICS.length; i++) {
                    if (photos[i].file == null) {
                        params.put(PICS[i], mCar.optString(PICS[i]));
                        continue;
                    }
                    JSONObject reply = CommonLoader.getInstance().uploadImage(photos[i].file);
                    if (reply.optInt("code", -1) != 0) {
                        throw new BgTaskExecutor.BgTaskException(reply.optInt("code", -1), reply.optString("message"));
                    }
                    params.put(PICS[i], reply.getJSONObject("data").getString("url"));
                }
                return null;
            }
        }, new BgTaskExecutor.BgTaskCallback<Void>() {
            @Override
            protected void onData(Void data) {
                CommonLoader.getInstance().addCar(params, mDone);
            }

            @Override
            protected void onFail(int errorCode, String message) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                showToast("照片上传失败：" + message);
            }
        });
    }

    /** Reply of "car/add" and "car/stop": its message is shown, success closes the page. */
    private final BaseLoader.Listener<JSONObject> mDone = new BaseLoader.Listener<JSONObject>() {
        @Override
        public void onSuccess(JSONObject result) {
            PromptManager.getIMPL().dismissLoadingDialog(getContext());
            showToast(result.optString("message"));
            if (result.optInt("code", -1) == 0) {
                finish();
            }
        }

        @Override
        public void onFailure(int code) {
            PromptManager.getIMPL().dismissLoadingDialog(getContext());
            showToast("网络错误：" + code);
        }
    };

    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        pIndex = event.index;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || (requestCode != 1001 && requestCode != 1002)) {
            return;
        }
        UploadPhotoView slot = photos()[pIndex];
        if (requestCode == 1002) {
            slot.mPhotoStr = data.getStringArrayListExtra("select_result").get(0);
        }
        slot.setImage(slot.mPhotoStr, slot.mPhoto);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }
}
