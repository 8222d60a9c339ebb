/*
 * Shows a company-registration screen with two panels and sends what the user enters to the
 * server. The left panel takes only a company name. The right panel is a full form with region,
 * bank, legal-person and agent fields plus four photo slots. Arguments fix mIndex, which picks
 * prefilling, read-only state, back navigation and the submit endpoint. Otto events feed in the
 * picked region (CityEvent) and which photo slot is active (DiffViewEvent). On submit, fields are
 * validated, photos go through UploadCompanayPhotoTask, and the same map is then sent through the
 * presenter or CommonLoader.bindCom.
 */
package com.belrera.shipper.me.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bean.PicBean;
import com.bumptech.glide.Glide;
import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.framework_library.network.task.BgTaskExecutor;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.bean.IdCardHome;
import com.belrera.shipper.common.bean.IdCardHomeOrcResult;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.cityselector.model.AreaModel;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.contract.MeContract;
import com.belrera.shipper.me.presenter.MePresenter;
import com.belrera.shipper.web.WebPageFragment;
import com.utils.ImageLoader;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.TaskEngine;
import com.utils.ValidatorUtil;
import com.utils.ViewUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.apache.commons.lang3.math.NumberUtils;
import org.json.JSONException;
import org.json.JSONObject;

import butterknife.BindView;
import butterknife.OnClick;
import com.squareup.otto.Subscribe;

/**
 * Acts as the MeContract view, so the presenter calls back success() or openBestsign() once
 * bindOwnerCompany finishes.
 */
public class EnterCompanyFragment extends BaseCommonFragment<MeContract.Presenter> implements MeContract.View {
    public static final String TAG = "EnterCompanyFragment";

    /**
     * Container of the full registration form; setTab(true) shows it and hides mLeftParent.
     */
    @BindView(R.id.right_view)
    LinearLayout mRightParent;
    /**
     * Container of the name-only form; uploadData and submitCompany test its visibility to tell
     * which panel the user is submitting.
     */
    @BindView(R.id.left_view)
    LinearLayout mLeftParent;

    @BindView(R.id.name_edit)
    MyEditText nameEdit;
    @BindView(R.id.shui_edit)
    MyEditText shuiEdit;
    /**
     * Read-only region label filled from CityEvent or, when prefilling, from the stored
     * province/city/county string.
     */
    @BindView(R.id.location_edit)
    TextView locationEdit;
    /**
     * Divider under the region label, turned white once a region is picked.
     */
    @BindView(R.id.diver)
    TextView mDivider;
    @BindView(R.id.address_edit)
    MyEditText addressEdit;
    @BindView(R.id.phone_edit)
    MyEditText phoneEdit;
    @BindView(R.id.bank_name_edit)
    MyEditText bankNameEdit;
    @BindView(R.id.bank_edit)
    MyEditText bankEdit;
    @BindView(R.id.contactor_edit)
    MyEditText contactorEdit;
    @BindView(R.id.contact_phone_edit)
    MyEditText contactPhoneEdit;
    @BindView(R.id.carrier_license_edit)
    MyEditText carrierLicenseEdit;

    /**
     * Photo slot 0 for pIndex; a new image here also triggers ID-card OCR to fill the agent
     * fields.
     */
    @BindView(R.id.la_zheng_view)
    UploadPhotoView laZhengView;
    /**
     * Photo slot 1 for pIndex.
     */
    @BindView(R.id.la_fanmi_view)
    UploadPhotoView laFanmiView;
    /**
     * Photo slot 2 for pIndex; submit refuses to go on while its file is null.
     */
    @BindView(R.id.uploadView)
    UploadPhotoView uploadView;
    /**
     * Photo slot 3 for pIndex; optional, its file may be null when passed to the upload task.
     */
    @BindView(R.id.carrier_license_photo)
    UploadPhotoView carrierLicensePhoto;

    @BindView(R.id.company_name_edit)
    MyEditText companyNameEdit;
    @BindView(R.id.ll_radio)
    LinearLayout mLlRadio;
    @BindView(R.id.legal_name_edit)
    MyEditText legalNameEdit;
    @BindView(R.id.legal_card_edit)
    MyEditText legalCardEdit;
    @BindView(R.id.agent_name_edit)
    MyEditText agentNameEdit;
    @BindView(R.id.agent_card_edit)
    MyEditText agentCardEdit;
    @BindView(R.id.sign_contract_edit)
    MyEditText signContractEdit;

    @BindView(R.id.btn)
    TextView mBtn;

    /**
     * Tab indicators: circleView is shown with the left panel, circleView1 with the right one.
     */
    @BindView(R.id.circleView)
    View circleView;
    @BindView(R.id.circleView1)
    View circleView1;

    @BindView(R.id.my_title)
    ImageView mTitleView;


    /**
     * index drives the mode: 0 returns to HomeActivity on back or success, 2 prefills for
     * resubmission, 3 prefills read-only, 4 opens the name-only panel.
     */
    public static void open(Context context, int index) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        Navigation.navigationOpen(context, EnterCompanyFragment.class, bundle);
    }

    /**
     * Same as the other open, but also passes a company name to preset the name fields.
     */
    public static void open(Context context, int index, String companyName) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("companyName", companyName);
        Navigation.navigationOpen(context, EnterCompanyFragment.class, bundle);
    }


    /**
     * Mode chosen by the caller; stays 0 when no arguments are passed.
     */
    private int mIndex;
    /**
     * Null unless the second open overload was used.
     */
    private String mCompanyName;

    /**
     * Bundle.getInt gives 0 for a missing key, so a bundle without "index" acts as mode 0.
     */
    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        if (getArguments() != null) {
            mIndex = getArguments().getInt("index");
            mCompanyName = getArguments().getString("companyName");
        }
    }

    @Override
    protected MeContract.Presenter getPresenter() {
        return new MePresenter(this);
    }

    /**
     * Stores the three parts for uploadData and shows them space-separated, e.g. province A, city
     * B, county C shows as "A B C".
     */
    @Subscribe
    public void onCityEvent(CityEvent event) {
        provinceName = event.provinceName;
        cityName = event.cityName;
        countyName = event.countyName;
        locationEdit.setText(new StringBuffer(event.provinceName).append(" ").append(event.cityName)
                .append(" ").append(event.countyName).toString());
        mDivider.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    /**
     * Handles only the back key-down event, so the matching key-up does not trigger a second
     * finish; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Mode 0 has no screen to return to, so it opens HomeActivity before closing.
            if (mIndex == 0) {
                Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
                finish();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same navigation as the back key, for the title bar's back button.
     */
    public void onBackClick() {
        if (mIndex == 0) {
            Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Registers with the event bus here; onDestroy unregisters, so CityEvent and DiffViewEvent
     * reach this fragment only while it exists.
     */
    @Override
    protected void initGlobalViews() {
        EventBus.get().register(this);
        nameEdit.setTitle("您的公司全称");
        if (!TextUtils.isEmpty(mCompanyName)) {
            nameEdit.setContent(mCompanyName);
        }
        shuiEdit.setTitle("统一社会信用代码");
        addressEdit.setTitle("详细地址（选填)");
        phoneEdit.setTitle("公司电话（选填)");
        bankNameEdit.setTitle("公司开户行（选填)");
        bankEdit.setTitle("银行账号（选填)");
        contactorEdit.setTitle("联系人（选填)");
        contactPhoneEdit.setTitle("联系方式（选填)");
        laZhengView.setTitleText("上传代理人身份证正面");
        laFanmiView.setTitleText("上传代理人身份证反面");
        uploadView.setTitleText("上传营业执照");
        carrierLicensePhoto.setTitleText("上传道路运输经营许可证");

        companyNameEdit.setTitle("您的公司全称");
        legalNameEdit.setTitle("法人姓名");
        legalCardEdit.setTitle("法人身份证号（选填)");
        agentNameEdit.setTitle("代理人姓名");
        agentCardEdit.setTitle("代理人身份证号");
        signContractEdit.setTitle("签合同手机号码");
        carrierLicenseEdit.setTitle("道路运输经营许可证号");
        // Bank account field accepts only digits from the soft keyboard.
        bankEdit.editText.setInputType(InputType.TYPE_CLASS_NUMBER);

        laZhengView.setRightDrawable(R.mipmap.ic_card_z_icon);
        laFanmiView.setRightDrawable(R.mipmap.ic_card_f_icon);
        uploadView.setRightDrawable2(R.mipmap.business_license_icon);
        carrierLicensePhoto.setRightDrawable(R.mipmap.yunshuzheng_icon);

        // The full form is the default panel; mode 4 switches to the name-only panel below.
        setTab(true);

        // Modes 2 and 3 prefill both panels from AccountManager's cached company data.
        if (mIndex == 2 | mIndex == 3) {
            companyNameEdit.setContent(AccountManager.getInstance().getCompanyName());
            nameEdit.setContent(AccountManager.getInstance().getCompanyName());
            shuiEdit.setContent(AccountManager.getInstance().getTaxNumber());
            phoneEdit.setContent(AccountManager.getInstance().getComPhone());
            bankNameEdit.setContent(AccountManager.getInstance().getBankName());
            contactorEdit.setContent(AccountManager.getInstance().getContactor());
            contactPhoneEdit.setContent(AccountManager.getInstance().getContactPhone());
            locationEdit.setText(AccountManager.getInstance().getPccName());
            // With no wl_company record the method stops here, so address, bank account, photos,
            // legal/agent fields and the mode 3 read-only setup are all skipped.
            if (AccountManager.getInstance().getUserInfo().data.user.wl_company == null) {
                return;
            }
            addressEdit.setContent(AccountManager.getInstance().getUserInfo().data.user.wl_company.address);
            bankEdit.setContent(AccountManager.getInstance().getUserInfo().data.user.wl_company.bank_account);

            // Each stored picture is shown and downloaded into the slot's file, so resubmission
            // passes the photo checks without new uploads.
            initUploadView(uploadView, AccountManager.getInstance().getUserInfo().data.user.wl_company.cert_pic);
            initUploadView(laZhengView, AccountManager.getInstance().getUserInfo().data.user.wl_company.pic_card1);
            initUploadView(laFanmiView, AccountManager.getInstance().getUserInfo().data.user.wl_company.pic_card2);
            initUploadView(carrierLicensePhoto, AccountManager.getInstance().getUserInfo().data.user.wl_company.actual_carrier_business_license_upload_pic);
            carrierLicenseEdit.setContent(AccountManager.getInstance().getUserInfo().data.user.wl_company.actual_carrier_business_license);

            legalNameEdit.setContent(AccountManager.getInstance().getLegalPerson());
            legalCardEdit.setContent(AccountManager.getInstance().getLegalPersonIdNumber());
            agentNameEdit.setContent(AccountManager.getInstance().getOperatorName());
            agentCardEdit.setContent(AccountManager.getInstance().getOperatorIdNumber());
            signContractEdit.setContent(AccountManager.getInstance().getManagerPhone());

            // Mode 3 only displays data: no submit button, locked names and a hidden radio row;
            // mode 2 keeps the form editable.
            if (mIndex == 3) {
                mBtn.setVisibility(View.GONE);
                companyNameEdit.setReadOnly(true);
                nameEdit.setReadOnly(true);
                mLlRadio.setVisibility(View.GONE);
            } else {
                mBtn.setText("重新提交");
            }
        } else if (mIndex == 4) {
            setTab(false);
            if (!TextUtils.isEmpty(mCompanyName)) {
                companyNameEdit.setContent(mCompanyName);
                companyNameEdit.setReadOnly(true);
            }
            mLlRadio.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the full address by prefixing ConstantUrl.IMG_URL() to the relative path, shows it in
     * the slot, then downloads it through Glide on a TaskEngine thread. Glide's submit().get()
     * blocks, so it must stay off the UI thread. On interruption or failure the slot's file is
     * left unchanged, and submit then asks for that photo again. An empty path does nothing.
     */
    private void initUploadView(UploadPhotoView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String fileUrl = ConstantUrl.IMG_URL() + url;
        ImageLoader.loadImage(view.mPhoto, fileUrl, 0);
        TaskEngine.getInstance().execute(() -> {
            try {
                view.file = Glide.with(getContext()).asFile().load(fileUrl).submit().get();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Unwraps a PicBean and ignores a null bean or empty url before delegating to the String
     * overload.
     */
    private void initUploadView(UploadPhotoView view, PicBean bean) {
        if (bean == null) {
            return;
        }
        if (TextUtils.isEmpty(bean.url)) {
            return;
        }
        initUploadView(view, bean.url);
    }

    /**
     * Fetches the area list only while AccountManager says it has not been fetched. It caches the
     * list's string form in prefs and sets the flag, so later screens skip the request.
     */
    @Override
    protected void requestDatas() {
        if (!AccountManager.getInstance().isQueryCity()) {
            CommonLoader.getInstance().getAllArea(new BaseLoader.Listener<AreaModel>() {
                @Override
                public void onSuccess(AreaModel model) {
                    // The prefs comparison and write run on a TaskEngine thread rather than the
                    // listener's thread.
                    TaskEngine.getInstance().execute(() -> {
                        if (model != null && model.code == 0) {
                            // Writes prefs only when the cached string differs, so an unchanged
                            // list causes no write.
                            if (!AccountManager.getInstance().getAreaInfoFromPrefs().equals(model.toString())) {
                                AccountManager.getInstance().saveAreaInfoToPrefs(model.toString());
                            }
                            AccountManager.getInstance().setQueryCity(true);
                        } else if (model != null) {
                            // The toast is posted back to the UI thread because this runs on the
                            // worker.
                            runOnUiThread(() -> showToast(model.message));
                        }
                    });

                }

                @Override
                public void onFailure(int errorCode) {
                    showToast("网络错误~");
                }
            });
        }
    }

    /**
     * pIndex, set from the most recent DiffViewEvent, decides which of the four slots receives the
     * result: 0 front ID, 1 back ID, 2 business licence, 3 carrier licence.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 1001: the photo path is already on the view; 1002: the path comes from the picker result
        if (requestCode == 1001) {
            if (pIndex == 0) {
                laZhengView.setImage(laZhengView.mPhotoStr, laZhengView.mPhoto);
                // Only slot 0 is read by OCR, and the slot's file is sent.
                ocrIdCardHome(laZhengView.file);
            } else if (pIndex == 1) {
                laFanmiView.setImage(laFanmiView.mPhotoStr, laFanmiView.mPhoto);
            } else if (pIndex == 2) {
                uploadView.setImage(uploadView.mPhotoStr, uploadView.mPhoto);
            } else if (pIndex == 3) {
                carrierLicensePhoto.setImage(carrierLicensePhoto.mPhotoStr, carrierLicensePhoto.mPhoto);
            }
        } else if (requestCode == 1002) {
            // Only the first selected path is used, so picking several images still fills one
            // slot.
            ArrayList<String> strings = data.getStringArrayListExtra("select_result");
            if (pIndex == 0) {
                laZhengView.mPhotoStr = strings.get(0);
                laZhengView.setImage(laZhengView.mPhotoStr, laZhengView.mPhoto);
                ocrIdCardHome(laZhengView.file);
            } else if (pIndex == 1) {
                laFanmiView.mPhotoStr = strings.get(0);
                laFanmiView.setImage(laFanmiView.mPhotoStr, laFanmiView.mPhoto);
            } else if (pIndex == 2) {
                uploadView.mPhotoStr = strings.get(0);
                uploadView.setImage(uploadView.mPhotoStr, uploadView.mPhoto);
            } else if (pIndex == 3) {
                carrierLicensePhoto.mPhotoStr = strings.get(0);
                carrierLicensePhoto.setImage(carrierLicensePhoto.mPhotoStr, carrierLicensePhoto.mPhoto);
            }

        }
    }


    /**
     * One handler for the two tabs, the region picker and the submit button.
     */
    @OnClick({R.id.btn, R.id.location_click, R.id.left_view, R.id.right_view})
    public void onViewClicked(View view) {
        // Drops a repeated tap on the same view in quick succession.
        if (ViewUtil.isFastDoubleClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.right_view:
                setTab(true);
                break;
            case R.id.left_view:
                setTab(false);
                break;
            case R.id.location_click:
                ViewUtil.hideSoftInput(getActivity());
                // Opens the region picker with fixed initial values; the choice comes back through
                // onCityEvent.
                CityPickerWindow.init(getContext(), "北京", "北京市", 0);
                break;
            case R.id.btn:
                // The name-only panel needs just a non-empty name; everything below checks the
                // full form.
                if (mLeftParent.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(companyNameEdit.getText())) {
                        showToast("名称不能为空");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(nameEdit.getText())) {
                        showToast("公司全称不能为空");
                        return;
                    }
                    // Checks run in a fixed order and the first failure shows its toast and stops,
                    // so the user fixes one problem at a time.
                    if (uploadView.file == null) {
                        showToast("请上传营业执照照片");
                        return;
                    }
                    if (laZhengView.file == null) {
                        showToast("请上传代理人身份证正面照片");
                        return;
                    }
                    if (laFanmiView.file == null) {
                        showToast("请上传代理人身份证反面照片");
                        return;
                    }
                    if (TextUtils.isEmpty(shuiEdit.getText())) {
                        showToast("统一社会信用代码不能为空");
                        return;
                    }
                    // Beyond being non-empty, the code must also pass ValidatorUtil.isTaxNumber
                    // while the full form is shown.
                    if (mRightParent.getVisibility() == View.VISIBLE && !ValidatorUtil.isTaxNumber(shuiEdit.getText())) {
                        showToast("请输入正确的统一社会信用代码~");
                        return;
                    }
                    if (TextUtils.isEmpty(agentNameEdit.getText())) {
                        showToast("代理人姓名不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(agentCardEdit.getText())) {
                        showToast("代理人身份证号不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(signContractEdit.getText())) {
                        showToast("签合同手机号码不能为空");
                        return;
                    }
                    // The address is optional but cannot be only digits: "123" is rejected, while
                    // an empty address or "12A" passes.
                    if (!TextUtils.isEmpty(addressEdit.getText()) && NumberUtils.isDigits(addressEdit.getText())) {
                        showToast("详细地址不能全部都是数字");
                        return;
                    }
                    if (TextUtils.isEmpty(legalNameEdit.getText())) {
                        showToast("法人姓名不能为空");
                        return;
                    }
                }
                // Reached only when every check for the visible panel has passed.
                uploadData();
                break;
        }
    }

    /**
     * Sends an ID-card image to the OCR service behind a loading dialog, which both callbacks
     * close. On success it fills the agent name and ID-number fields from the returned values.
     */
    private void ocrIdCardHome(File file) {
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().ocrIdCardHome(file, new BaseLoader.Listener<IdCardHomeOrcResult>() {
            @Override
            public void onSuccess(IdCardHomeOrcResult model) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
                // A non-successful response shows the server's message; a successful one without
                // result data asks the user to type the details by hand.
                if (model.isSuccessful()) {
                    if (model.data != null && model.data.ocr_result != null) {
                        IdCardHome data = model.data.ocr_result.data;
                        if (data == null) {
                            showToast("自动识别失败，请参照身份证手动填写");
                            return;
                        }
                        // Each recognized field is written separately, so a partial result still
                        // fills the part that was read.
                        if (data.name != null) {
                            agentNameEdit.setContent(data.name.val);
                        }
                        if (data.id != null) {
                            agentCardEdit.setContent(data.id.val);
                        }
                    } else {
                        showToast("自动识别失败，请参照身份证手动填写");
                    }
                } else {
                    showToast(model.message);
                }

            }

            @Override
            public void onFailure(int errorCode) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });

    }

    /**
     * Empty until a CityEvent arrives; in mode 2 an empty value falls back to the stored region in
     * uploadData.
     */
    String provinceName = "";
    String cityName = "";
    String countyName = "";

    /**
     * Builds the request map from the visible panel. The name-only panel sends "wl_company_name"
     * with type "name"; the full form sends type "new" and every form field. The map is raw, so
     * values keep their types, such as the integer is_super_company.
     */
    private void uploadData() {
        Map map = new HashMap();
        if (mLeftParent.getVisibility() == View.VISIBLE) {
            map.put("wl_company_name", companyNameEdit.getText());
            map.put("type", "name");
        } else {
            map.put("name", nameEdit.getText());
            map.put("type", "new");
            map.put("tax_number", shuiEdit.getText());
            map.put("bank", bankNameEdit.getText());
            map.put("bank_account", bankEdit.getText());
            map.put("legal_person", legalNameEdit.getText());
            map.put("legal_person_id_number", legalCardEdit.getText());
            map.put("operator_name", agentNameEdit.getText());
            map.put("operator_id_number", agentCardEdit.getText());
            map.put("manager_phone", signContractEdit.getText());
            map.put("contactor", contactorEdit.getText());
            map.put("contact_phone", contactPhoneEdit.getText());
            map.put("actual_carrier_business_license", carrierLicenseEdit.getText());
            // Mode 2 resubmits an existing company: untouched region and address fields fall back
            // to AccountManager, and the company id and super-company flag are added.
            if (mIndex == 2) {

                map.put("provinceName", TextUtils.isEmpty(provinceName) ? AccountManager.getInstance().getProvinceName() : provinceName);
                map.put("cityName", TextUtils.isEmpty(cityName) ? AccountManager.getInstance().getCityName() : cityName);
                map.put("countyName", TextUtils.isEmpty(countyName) ? AccountManager.getInstance().getCountyName() : countyName);
                map.put("address", TextUtils.isEmpty(addressEdit.getText()) ? AccountManager.getInstance().getComAddress() : addressEdit.getText());
                map.put("id", AccountManager.getInstance().getCompanyId());
                // Sent as 1 or 0 rather than a boolean.
                map.put("is_super_company", AccountManager.getInstance().isSuperCompany() ? 1 : 0);
            } else {
                map.put("provinceName", provinceName);
                map.put("cityName", cityName);
                map.put("countyName", countyName);
                map.put("address", addressEdit.getText());
            }

            // The phone field's value is sent under the "fax" key.
            map.put("fax", phoneEdit.getText());
        }

        PromptManager.getIMPL().showLoading(getContext());
        // The four photo files (the carrier licence may be null) and the same map go to
        // UploadCompanayPhotoTask. Because the map instance is shared, any entries the task adds
        // reach submitCompany.
        BgTaskExecutor.execute(new UploadCompanayPhotoTask(uploadView.file, laZhengView.file, laFanmiView.file, carrierLicensePhoto.file, map),
                new BgTaskExecutor.BgTaskCallback<Void>() {
                    @Override
                    protected void onData(Void data) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                        submitCompany(map);
                    }

                    @Override
                    protected void onFail(int errorCode, String message) {
                        // On failure the map is not submitted and the form stays filled for
                        // another try.
                        showToast(message);
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                    }
                });
    }

    /**
     * Chooses the endpoint: bindCom is used only for the full form in mode 2; every other case
     * goes through the presenter's bindOwnerCompany.
     */
    private void submitCompany(Map map) {
        if (mIndex == 2) {
            if (mLeftParent.getVisibility() == View.VISIBLE) {
                mPresenter.bindOwnerCompany(map, getContext());
            } else {
                PromptManager.getIMPL().showLoading(getContext());
                CommonLoader.getInstance().bindCom(map, new BaseLoader.Listener<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject object) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                        // The server message is shown whatever the code; the steps after it run
                        // only for code 0.
                        showToast(object.optString("message"));
                        if (object.optInt("code") == 0) {
                            String url = null;
                            try {
                                JSONObject data = object.getJSONObject("data");
                                if (data != null && data.has("url")) {
                                    url = data.optString("url");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // A non-empty "data.url" opens the signing page; otherwise the flow
                            // ends through success(). UpdateUserEvent is posted in both cases.
                            if (url != null && !"".equals(url)) {
                                openBestsign(url);
                            } else {
                                success();
                            }

                            EventBus.get().post(new UpdateUserEvent());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode) {
                        PromptManager.getIMPL().dismissLoadingDialog(getContext());
                        // The failure toast shows only the numeric error code.
                        showToast("" + errorCode);
                    }
                });
            }
        } else {
            mPresenter.bindOwnerCompany(map, getContext());
        }

    }

    /**
     * Shows one panel and its indicator and hides the other. The submit button's top margin is
     * 56dp under the full form and 24dp under the name-only form; its other margins stay 24dp.
     */
    public void setTab(boolean rightFlag) {
        int margin = ScreenUtils.dp2px(getContext(), 24);
        int rightTabTopMargin = ScreenUtils.dp2px(getContext(), 56);
        if (rightFlag) {
            ViewUtil.updateViewVisibility(circleView, false);
            ViewUtil.updateViewVisibility(circleView1, true);
            ViewUtil.updateViewVisibility(mRightParent, true);
            ViewUtil.updateViewVisibility(mLeftParent, false);
            ViewUtil.setMargins(mBtn, margin, rightTabTopMargin, margin, margin);
        } else {
            ViewUtil.setMargins(mBtn, margin, margin, margin, margin);
            ViewUtil.updateViewVisibility(circleView, true);
            ViewUtil.updateViewVisibility(circleView1, false);
            ViewUtil.updateViewVisibility(mRightParent, false);
            ViewUtil.updateViewVisibility(mLeftParent, true);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragmen_enter_company;
    }

    /**
     * Unregisters after the base teardown, balancing the registration in initGlobalViews.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    /**
     * Sets AccountManager's pop flag. Mode 0 then opens HomeActivity without finishing this
     * screen; other modes simply finish.
     */
    @Override
    public void success() {
        AccountManager.getInstance().setPop();
        if (mIndex == 0) {
            Navigation.navigationOpen(getContext(), HomeActivity.getIntent(getContext()));
        } else {
            finish();
        }
    }

    /**
     * Photo slot chosen by the last DiffViewEvent, read by onActivityResult; 0 until an event
     * arrives.
     */
    private int pIndex = 0;

    /**
     * Records which slot started the photo picker or camera, so the result lands in that slot.
     */
    @Subscribe
    public void onDiffViewEvent(DiffViewEvent event) {
        Logger.i(TAG, "onDiffViewEvent: " + event.index);
        pIndex = event.index;

    }

    /**
     * Sets the same pop flag as success(), then opens the returned url in WebPageFragment with an
     * empty second argument and closes this screen.
     */
    @Override
    public void openBestsign(String url) {
        AccountManager.getInstance().setPop();
        WebPageFragment.open(getContext(), url, "");
        finish();
    }
}
