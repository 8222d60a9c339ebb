/*
 * Builds the market landing page and maps its click handlers to navigation. The vehicle and
 * storage entries open the same market home page with different MarketType values. Parts opens the
 * parts type list, and oil launches a WeChat mini program through the WeChat Open SDK. The
 * ButterKnife binding made in onCreateView is released in onDestroyView, so the two must stay
 * paired.
 */
package com.belrera.shipper.market.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.market.model.MarketType;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MarketFragment extends PageFragment {
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_market, container, false);
        // The Unbinder is kept because onDestroyView calls unbind on it, so it must be set here
        // before the view is torn down.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onVehicleClick() {
        MarketHomeFragment.open(getContext(), MarketType.Vehicle, null);
    }

    public void onStorageClick() {
        MarketHomeFragment.open(getContext(), MarketType.Storage, null);
    }

    public void onPartsClick() {
        PartsTypeFragment.open(getContext());
    }

    public void onOilClick() {
        // Each click creates and registers a new API object, and the request targets the release
        // type of the mini program named by req.userName.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID"; // WX原始ID
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;

        api.sendReq(req);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super so the binding drops its view references once the view is gone.
        mUnbinder.unbind();
    }
}
