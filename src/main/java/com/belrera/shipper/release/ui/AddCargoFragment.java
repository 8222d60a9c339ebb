/*
 * Form for one loading or unloading stop. The action argument sets the title, hint and colour. The
 * area comes either from the city picker, whose CityEvent is accepted only while picking is set,
 * or from the saved contact address, which also fills the address, name and phone rows. save
 * checks the rows in order, fills the CargoNode, posts it on the EventBus and closes the page.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bean.UserInfo;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.release.bean.CargoNode;
import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.utils.ViewUtil;

import com.squareup.otto.Subscribe;

/** A loading (action 1) or unloading (action 2) point; save posts a CargoNode and closes. */
public class AddCargoFragment extends BaseCommonBackFragment<BasePresenter> {
    RelativeLayout bookParent;
    ClassifyBoxRightView locationParent;
    ClassifyBoxEditView addressParent;
    ClassifyBoxEditView nameParent;
    ClassifyBoxEditView phoneParent;
    ClassifyBoxRightView timeParent;
    ClassifyBoxEditView weightParent;
    ClassifyBoxEditView volumeParent;
    TextView mTitleHint;
    ImageView mView;

    /**
     * This one node collects the picked area as it changes, and save writes the remaining fields
     * into it before posting.
     */
    private final CargoNode node = new CargoNode();
    /**
     * True only between opening this screen's city picker and the first CityEvent that follows, so
     * other city events are ignored.
     */
    private boolean picking;

    public static void open(Context context, int action) {
        Bundle bundle = new Bundle();
        bundle.putInt("action", action);
        Navigation.navigationOpen(context, AddCargoFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        // Action 1 means loading; any other value is handled as unloading.
        node.action = getArguments().getInt("action");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_add_cargo;
    }

    @Override
    protected void initGlobalViews() {
        // Registered for CityEvent; onDestroy unregisters.
        EventBus.get().register(this);
        setTitle();
        boolean load = node.action == 1;
        mTitleView.setTitleText(load ? "装货地址" : "卸货地址");
        mTitleHint.setText(load ? "装货信息" : "卸货信息");
        mView.setBackgroundResource(load ? R.color.c_00bbe0 : R.color.c_a8adb3);
    }

    @Override
    protected void requestDatas() {
    }

    @Subscribe
    public void onCityEvent(CityEvent event) {
        if (!picking) {
            return;
        }
        // Cleared before use, so a repeated event without a new pick is dropped.
        picking = false;
        showArea(event.provinceName, event.cityName, event.countyName);
    }

    private void showArea(String province, String city, String county) {
        node.province_name = province;
        node.city_name = city;
        node.county_name = county;
        // Example: "广东", "深圳市", "南山区" shows "广东 深圳市 南山区".
        FormRows.value(locationParent).setText(province + " " + city + " " + county);
    }

    void onViewClicked(View view) {
        // Fast repeated taps are ignored.
        if (ViewUtil.isFastDoubleClick(view)) return;
        switch (view.getId()) {
            case R.id.book_parent:
                // the saved contact address ("常用地址")
                updateUserInfo(info -> {
                    // The user info is refreshed first. With no saved address, a toast is shown
                    // and the rows stay as they are.
                    UserInfo.DataBean.UserBean.AddressBean a = info.data.user.address;
                    if (a == null) {
                        showToast("暂无常用地址");
                        return;
                    }
                    showArea(a.provinceName, a.cityName, a.countyName);
                    FormRows.value(addressParent).setText(a.address);
                    FormRows.value(nameParent).setText(a.name);
                    FormRows.value(phoneParent).setText(a.phone);
                });
                break;
            case R.id.location_parent:
                ViewUtil.hideSoftInput(getActivity());
                picking = true;
                CityPickerWindow.init(getContext(), "北京", "北京市", 0);
                break;
            case R.id.time_parent:
                ViewUtil.hideSoftInput(getActivity());
                // The selected text goes into the time row; cancel leaves it unchanged.
                DatePickerPopWindow.init(getContext(), true, new DatePickerPopWindow.OnTimeSelect() {
                    @Override
                    public void onSelect(String text) {
                        FormRows.value(timeParent).setText(text);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.save_btn:
                save();
                break;
            default:
                // Any other clicked row focuses its edit field and opens the keyboard.
                View edit = FormRows.value(view);
                edit.requestFocus();
                ViewUtil.showSoftInput(edit);
        }
    }

    private void save() {
        String phone = FormRows.text(phoneParent);
        String weight = FormRows.text(weightParent);
        String volume = FormRows.text(volumeParent);
        boolean load = node.action == 1;
        // Checked in order, and the first failure's message is shown. The phone must be 11 digits
        // starting with 1: "13800138000" passes, "23800138000" fails.
        String message = TextUtils.isEmpty(node.province_name) ? "请选择所在地区"
                : FormRows.text(addressParent).isEmpty() ? "请输入详细地址"
                : FormRows.text(nameParent).isEmpty() ? "请输入联系人"
                : !phone.matches("1\\d{10}") ? "请输入正确的联系电话"
                : FormRows.text(timeParent).isEmpty() ? "请选择时间"
                : (load || !weight.isEmpty()) && !FormRows.isNumber(weight) ? "请输入货物重量"
                : (load || !volume.isEmpty()) && !FormRows.isNumber(volume) ? "请输入货物体积" : null;
        if (message != null) {
            showToast(message);
            return;
        }
        node.address = FormRows.text(addressParent);
        node.contact_name = FormRows.text(nameParent);
        node.contact_phone = phone;
        // Stored with seconds, the form the waybill cards parse.
        node.plan_time = FormRows.text(timeParent) + ":00";
        node.cargo_weight = weight;
        node.cargo_volume = volume;
        // Posted before finish so that the screen waiting for a CargoNode receives it.
        EventBus.get().post(node);
        finish();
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
