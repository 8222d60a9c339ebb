package com.belrera.shipper.me.ui.driver;

import android.content.Context;
import android.view.View;

import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.me.ui.agent.AddCarFragment;

import org.json.JSONObject;

/**
 * The driver's own truck on the car form (its trailer row hidden), loaded from the bound one:
 * submit binds it ("truck/bind", then under review), btnStop unbinds it.
 */
public class DriverCarFragment extends AddCarFragment {

    public static void open(Context context) {
        Navigation.navigationOpen(context, DriverCarFragment.class);
    }

    /** No args: the truck comes with the user. */
    @Override
    protected void getIntentParams() {
        mRejected = "认证未通过：";
    }

    @Override
    protected void initGlobalViews() {
        super.initGlobalViews();
        mTitleView.setTitleText("我的车辆");
        trailerVehiclePlateNumberView.setVisibility(View.GONE);
        btnBack.setVisibility(View.VISIBLE);
        btnStop.setText("解绑");
    }

    @Override
    protected void requestDatas() {
        super.show(null);
        loadUser();
    }

    /** The truck's status: 0 bound, 1 under review, 2 rejected. */
    @Override
    protected void show(JSONObject user) {
        super.show(user.optJSONObject("truck"));
    }

    @Override
    protected void stop() {
        CommonLoader.getInstance().unbindTruck(reply());
    }

    @Override
    protected Sender sender() {
        return CommonLoader.getInstance()::bindTruck;
    }

    @Override
    protected void done() {
        updateUserInfo(info -> finish());
    }
}
