/*
 * Edits the user's saved contact address. requestDatas fills the form from fetched user info. The
 * area picker reports its choice as a CityEvent on the event bus, and onCityEvent shows it.
 * Submitting checks the required fields in turn, then posts all fields through
 * CommonLoader.addAddress. The fragment registers on the bus in initGlobalViews and unregisters in
 * onDestroy, so area choices reach it only in between.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bean.UserInfo;
import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.MyEditText2;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.utils.ViewUtil;


import java.util.HashMap;

import com.squareup.otto.Subscribe;

/** The user's contact address: area, street address, contact name and phone, remark. */
public class AddressFragment extends BaseCommonWhiteBackFragment<BasePresenter> {
    TextView loacationView;
    MyEditText2 addressEdit;
    MyEditText2 nameEdit;
    MyEditText2 phoneEdit;
    MyEditText2 remarkEdit;
    TextView divider;

    /**
     * All three start empty. An empty provinceName means no area has been chosen, and that blocks
     * submission.
     */
    private String provinceName = "";
    private String cityName = "";
    private String countyName = "";

    public static void open(Context context) {
        Navigation.navigationOpen(context, AddressFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_address;
    }

    @Override
    protected void initGlobalViews() {
        // Must be registered before the picker can post a CityEvent back here; it is undone in
        // onDestroy.
        EventBus.get().register(this);
        setTitle();
        mTitleView.setTitleText("常用地址");
        addressEdit.setTitle("详细地址");
        nameEdit.setTitle("联系人");
        phoneEdit.setTitle("联系电话");
        remarkEdit.setTitle("备注（选填）");
    }

    @Override
    protected void requestDatas() {
        updateUserInfo(info -> {
            UserInfo.DataBean.UserBean.AddressBean address = info.data.user.address;
            // A user without a saved address keeps the blank form.
            if (address == null) {
                return;
            }
            showArea(address.provinceName, address.cityName, address.countyName);
            addressEdit.setContent(address.address);
            nameEdit.setContent(address.name);
            phoneEdit.setContent(address.phone);
            remarkEdit.setContent(address.remark);
        });
    }

    @Subscribe
    public void onCityEvent(CityEvent event) {
        showArea(event.provinceName, event.cityName, event.countyName);
    }

    /**
     * Shared by the loaded address and the picker result. The names are kept for the request, and
     * the label joins them with single spaces, e.g. "P C D".
     */
    private void showArea(String province, String city, String county) {
        provinceName = province;
        cityName = city;
        countyName = county;
        loacationView.setText(province + " " + city + " " + county);
        divider.setBackgroundColor(Color.parseColor("#ffffff"));
    }

    void onViewClicked(View view) {
        if (view.getId() == R.id.location_click) {
            ViewUtil.hideSoftInput(getActivity());
            // Opens the picker with a fixed initial province and city. The picker returns nothing
            // here; its choice comes back through onCityEvent.
            CityPickerWindow.init(getContext(), "北京", "北京市", 0);
            return;
        }
        // Only the first missing field in this order is reported. cityName, countyName and the
        // remark are not checked, so they may be sent empty.
        String message = TextUtils.isEmpty(provinceName) ? "请选择所在地区"
                : TextUtils.isEmpty(addressEdit.getContent()) ? "请输入详细地址"
                : TextUtils.isEmpty(nameEdit.getContent()) ? "请输入联系人"
                : TextUtils.isEmpty(phoneEdit.getContent()) ? "请输入联系电话" : null;
        if (message != null) {
            showToast(message);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("provinceName", provinceName);
        params.put("cityName", cityName);
        params.put("countyName", countyName);
        params.put("address", addressEdit.getContent());
        params.put("name", nameEdit.getContent());
        params.put("phone", phoneEdit.getContent());
        params.put("remark", remarkEdit.getContent());
        CommonLoader.getInstance().addAddress(params, saved(null));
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
