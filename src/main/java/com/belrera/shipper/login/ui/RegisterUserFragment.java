/*
 * Builds the personal certification form: name, ID-card number and front and back ID photos. The
 * superclass CertFormFragment gets the two photo parameter keys from the constructor, asks
 * photos() for the matching views, fills the form through show, and sends through its
 * submit(params, call). This class adds the fields, the title, the validation and the request to
 * use.
 */
package com.belrera.shipper.login.ui;

import android.os.Bundle;
import android.view.View;

import com.common_client.R;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.me.ui.driver.CertFormFragment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The user's own certification ("user/register"): name, ID-card number and both sides of the ID card. */
public class RegisterUserFragment extends CertFormFragment {
    private ItemEditView mNameView;
    private ItemEditView mIdCardView;
    private UploadPhotoView mZhengView;
    private UploadPhotoView mFanView;

    public RegisterUserFragment() {
        // The keys are given in the same order as the views returned by photos(): the front view
        // first, then the back.
        super("pic_card1", "pic_card2");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_register_user;
    }

    @Override
    protected UploadPhotoView[] photos() {
        // Returns the fields as they are at call time, so before onViewCreated both entries are
        // null.
        return new UploadPhotoView[]{mZhengView, mFanView};
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTitleView.setTitleText("个人认证");
        mNameView = view.findViewById(R.id.name_view);
        mIdCardView = view.findViewById(R.id.id_card_view);
        mZhengView = view.findViewById(R.id.zheng_view);
        mFanView = view.findViewById(R.id.fan_view);
        mZhengView.setTitleText("上传身份证正面");
        mFanView.setTitleText("上传身份证反面");
        view.findViewById(R.id.submit_btn).setOnClickListener(v -> submit());
    }

    @Override
    protected void show(JSONObject user) {
        // optString does not throw on an absent key, so a user without these fields leaves the
        // inputs blank instead of failing.
        mNameView.setText(user.optString("name"));
        mIdCardView.setText(user.optString("id_card"));
        showPics(user);
    }

    private void submit() {
        String name = mNameView.getText().trim();
        String idCard = mIdCardView.getText().trim();
        // Checks stop at the first failure: name, then ID number, then photos. The pattern takes
        // exactly 18 characters, 17 digits followed by a digit or X/x; the request goes out only
        // when missingPhoto() returns null.
        String error = name.isEmpty() ? "请输入姓名"
                : !idCard.matches("\\d{17}[\\dXx]") ? "请输入正确的身份证号" : missingPhoto();
        if (error != null) {
            showToast(error);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("id_card", idCard);
        // The values sent are the trimmed ones checked above, not the raw input.
        submit(params, CommonLoader.getInstance()::registerUser);
    }
}
