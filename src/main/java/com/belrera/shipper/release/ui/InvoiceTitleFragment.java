/*
 * Edits the company's invoice title and the invoice mailing details. requestDatas loads the saved
 * values and fills each edit row through the fields map, and the mailing region is set through
 * onCityEvent, both from the load and from the city picker's posted CityEvent. Saving needs a
 * title and a tax number, then sends each row's text under its fields key plus the three region
 * names. Because loading and saving share the fields map, a row added there is both loaded and
 * sent.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.view.View;

import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.utils.ViewUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import com.squareup.otto.Subscribe;

/** The invoice title and the mailing address for invoices, loaded and saved on the server. */
public class InvoiceTitleFragment extends BaseCommonBackFragment<BasePresenter> {
    ItemEditView mNameView;
    ItemEditView mNoView;
    ItemEditView mAddressView;
    ItemEditView mPhoneView;
    ItemEditView mBankNameView;
    ItemEditView mBankNoView;
    ItemSelectView mMailAddressView;
    ItemEditView mMailFullAddressView;
    ItemEditView mMailNameView;
    ItemEditView mMailPhoneView;
    ItemEditView mMailEmailView;

    /**
     * Empty until a region is picked or loaded, so a save before that sends three empty names.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";

    public static void open(Context context) {
        Navigation.navigationOpen(context, InvoiceTitleFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_invoice_title;
    }

    @Override
    protected void initGlobalViews() {
        // Registered so the CityEvent posted after a pick reaches onCityEvent; onDestroy
        // unregisters it.
        EventBus.get().register(this);
        setTitle();
        mTitleView.setTitleText("发票抬头");
        mMailAddressView.setOnClickListener(v -> {
            // The keyboard is hidden first so it does not sit over the picker.
            ViewUtil.hideSoftInput(getActivity());
            CityPickerWindow.init(getContext(), "北京", "北京市", 0);
        });
    }

    @Override
    protected void requestDatas() {
        CommonLoader.getInstance().getInvoiceTitle(new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                JSONObject d = result.optJSONObject("data");
                // A reply without a data object leaves the rows untouched.
                if (d == null) {
                    return;
                }
                // optString gives "" for a missing key, so a row whose key is absent is cleared.
                fields().forEach((key, view) -> view.setText(d.optString(key)));
                // onCityEvent is reused to set both the stored names and the row text, and only
                // when a province was saved.
                if (!d.optString("mail_province_name").isEmpty()) {
                    onCityEvent(new CityEvent(d.optString("mail_province_name"), d.optString("mail_city_name"),
                            d.optString("mail_county_name")));
                }
            }

            @Override
            public void onFailure(int code) {
                showToast("网络错误：" + code);
            }
        });
    }

    /** The request keys of the edit rows. */
    private Map<String, ItemEditView> fields() {
        // A new map is built on each call; LinkedHashMap keeps the order the rows are listed in.
        Map<String, ItemEditView> fields = new LinkedHashMap<>();
        fields.put("name", mNameView);
        fields.put("tax_number", mNoView);
        fields.put("address", mAddressView);
        fields.put("phone", mPhoneView);
        fields.put("bank", mBankNameView);
        fields.put("bank_account", mBankNoView);
        fields.put("mail_address", mMailFullAddressView);
        fields.put("mail_name", mMailNameView);
        fields.put("mail_phone", mMailPhoneView);
        fields.put("mail_email", mMailEmailView);
        return fields;
    }

    @Subscribe
    public void onCityEvent(CityEvent event) {
        provinceName = event.provinceName;
        cityName = event.cityName;
        countyName = event.countyName;
        // The row shows the three names joined by spaces; the names kept in the fields are what
        // the save sends.
        mMailAddressView.setText(provinceName + " " + cityName + " " + countyName);
    }

    void onViewClicked(View view) {
        if (ViewUtil.isFastDoubleClick(view)) return;
        // Only the title and tax number are required; every other row may be sent empty.
        if (mNameView.getText().isEmpty()) {
            showToast("请输入发票抬头");
            return;
        }
        if (mNoView.getText().isEmpty()) {
            showToast("请输入税号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Each row's text is sent under its fields key.
        fields().forEach((key, row) -> params.put(key, row.getText()));
        params.put("mail_province_name", provinceName);
        params.put("mail_city_name", cityName);
        params.put("mail_county_name", countyName);
        // saved() is given null where ChangePriceFragment passes an event.
        CommonLoader.getInstance().saveInvoiceTitle(params, saved(null));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
