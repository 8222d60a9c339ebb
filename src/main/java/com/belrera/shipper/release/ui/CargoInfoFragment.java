/*
 * Collects a cargo name and type and posts them as a CargoInfo on the EventBus before closing. A
 * typed type takes priority; when it is blank, the label of the checked radio button is used.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.release.bean.CargoInfo;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;

/** Cargo name and type (class_parent: the cargo class of the NH form); save posts a CargoInfo. */
public class CargoInfoFragment extends BaseCommonWhiteBackFragment<BasePresenter> {
    ClassifyBoxEditView name;
    ClassifyBoxEditView type;
    LinearLayout class_parent;
    RadioGroup radioGroup_hwfl;
    RadioButton select_htys;
    RadioButton select_spll;

    public static void open(Context context) {
        Navigation.navigationOpen(context, CargoInfoFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_info;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("货物信息");
    }

    @Override
    protected void requestDatas() {
    }

    /**
     * The name is checked before the type, so an empty name is reported first.
     */
    void onViewClicked() {
        CargoInfo info = new CargoInfo();
        info.cargo_name = FormRows.text(name);
        info.cargo_type = FormRows.text(type);
        if (info.cargo_name.isEmpty()) {
            showToast("请输入货物名称");
            return;
        }
        if (info.cargo_type.isEmpty()) {
            // select_htys is checked before select_spll, and "" is used when neither button is
            // checked.
            info.cargo_type = select_htys.isChecked() ? select_htys.getText().toString()
                    : select_spll.isChecked() ? select_spll.getText().toString() : "";
        }
        // Reached when nothing was typed and no radio button is checked.
        if (info.cargo_type.isEmpty()) {
            showToast("请输入货物类型");
            return;
        }
        // Only the name and type are set, so every other CargoInfo field is posted as null.
        EventBus.get().post(info);
        finish();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
