/*
 * Driver certification screen. It has three photo slots (ID front, ID back, driving licence) plus
 * a truck plate, type, length and two expiry dates. show() chooses by status between the read-only
 * truck card and the editable form, fills both from the user's truck and loads stored photos
 * through showPics. Clicks open pickers that write straight into their text views. The submit
 * button validates the form, builds params and passes them to the base submit with driverApprove
 * as the sender.
 */
package com.belrera.shipper.me.ui.driver;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.utils.ViewUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The driver's certification ("driver/approve"); under review or approved it shows the truck, else
 * the form starts from it.
 */
public class DriverApproveFragment extends CertFormFragment {
    TextView userNum;
    UploadPhotoView zhengView;
    UploadPhotoView fanView;
    UploadPhotoView drivingLicenseView;
    LinearLayout userParent;
    TextView carNumView;
    TextView carTypeView;
    TextView carLengthView;
    RelativeLayout carParent;
    EditText editTextNum;
    LinearLayout settingParent;
    TextView carTypeBtn;
    TextView carLengthBtn;
    TextView mPlatePrefixView;
    TextView btn;
    ClassifyBoxRightView timeCheckExpireView;
    ClassifyBoxRightView timePermitExpireView;
    TextView timeCheckExpireText;
    TextView timePermitExpireText;
    TextView rejectTitleView;

    public DriverApproveFragment() {
        // The key order must match the order of slots returned by photos().
        super("pic_card1", "pic_card2", "driving_license_pic");
    }

    public static void open(Context context) {
        Navigation.navigationOpen(context, DriverApproveFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_approve;
    }

    @Override
    protected UploadPhotoView[] photos() {
        // A new array is built on each call, in the same order as the constructor's keys.
        return new UploadPhotoView[]{zhengView, fanView, drivingLicenseView};
    }

    @Override
    protected void initGlobalViews() {
        // The base call registers on the event bus and sets up the title before the title text is
        // set.
        super.initGlobalViews();
        mTitleView.setTitleText("司机认证");
        zhengView.setTitleText("上传身份证正面");
        fanView.setTitleText("上传身份证反面");
        drivingLicenseView.setTitleText("上传驾照照片");
    }

    /** status: -1 none, 1 under review, 2 approved, 3 rejected. */
    @Override
    protected void show(JSONObject user) {
        int status = user.optInt("status", -1);
        // Editable for -1, 3 and any status other than 1 or 2.
        boolean editable = status != 1 && status != 2;
        JSONObject truck = user.optJSONObject("truck");
        userNum.setText(user.optString("id_card"));
        // The truck card appears only when the form is locked and a truck exists.
        ViewUtil.updateViewVisibility(carParent, !editable && truck != null);
        ViewUtil.updateViewVisibility(settingParent, editable);
        ViewUtil.updateViewVisibility(btn, editable);
        // The rejection line is visible only for status 3, although its text is always set.
        ViewUtil.updateViewVisibility(rejectTitleView, status == 3);
        rejectTitleView.setText("认证未通过：" + user.optString("reject_reason"));
        showPics(user);
        if (truck != null) {
            carNumView.setText(truck.optString("number"));
            carTypeView.setText(truck.optString("car_type"));
            carLengthView.setText(truck.optString("car_length") + "米");
            // The stored plate is split so that its first character goes to the prefix picker and
            // the rest goes to the edit field.
            showPlate(truck.optString("number"), mPlatePrefixView, editTextNum);
            carTypeBtn.setText(truck.optString("car_type"));
            carLengthBtn.setText(truck.optString("car_length"));
        }
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.type_parent:
                // Each picker writes its chosen text directly into the matching button through a
                // method reference.
                choose(R.array.car_types, carTypeBtn::setText);
                break;
            case R.id.length_parent:
                choose(R.array.car_lengths, carLengthBtn::setText);
                break;
            case R.id.btn_pop:
                choose(R.array.car_plate_prefixes, mPlatePrefixView::setText);
                break;
            case R.id.time_check_expire:
                pickDate(timeCheckExpireText::setText);
                break;
            case R.id.time_permit_expire:
                pickDate(timePermitExpireText::setText);
                break;
            case R.id.btn:
                submit();
                break;
        }
    }

    private void submit() {
        String number = editTextNum.getText().toString().trim();
        // Photos are checked first, then plate, type and length, and the first failure is the one
        // shown.
        String error = missingPhoto();
        if (error == null) {
            error = number.isEmpty() ? "请输入车牌号" : carTypeBtn.length() == 0 ? "请选择车型"
                    : carLengthBtn.length() == 0 ? "请选择车长" : null;
        }
        if (error != null) {
            showToast(error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The plate is rebuilt from prefix and rest, for example "京" + "A12345" gives "京A12345".
        params.put("number", mPlatePrefixView.getText() + number);
        params.put("car_type", carTypeBtn.getText().toString());
        params.put("car_length", carLengthBtn.getText().toString());
        // The expiry dates are not checked and are sent as "" when unpicked.
        params.put("check_expire", timeCheckExpireText.getText().toString());
        params.put("permit_expire", timePermitExpireText.getText().toString());
        // The base submit uploads the photos and adds their keys before calling driverApprove.
        submit(params, CommonLoader.getInstance()::driverApprove);
    }
}
