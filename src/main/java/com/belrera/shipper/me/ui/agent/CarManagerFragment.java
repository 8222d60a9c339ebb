package com.belrera.shipper.me.ui.agent;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.framework_library.navigation.Navigation;
import com.belrera.shipper.me.ui.TabsFragment;

/** The agent's cars: approved (type 0) and the others (type 1), each a VehicleFragment list. */
public class CarManagerFragment extends TabsFragment {

    public static void open(Context context) {
        Navigation.navigationOpen(context, CarManagerFragment.class);
    }

    @Override
    protected void initGlobalViews() {
        initTabs("车辆管理", "已认证", "未认证");
    }

    @Override
    protected Fragment page(int position) {
        return VehicleFragment.getInstance(position);
    }
}
