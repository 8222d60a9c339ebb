package com.belrera.shipper.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.market.model.MarketType;

/**
 * Market listing of one section, optionally of a sub type; with no market server it shows it empty.
 */
public class MarketHomeFragment extends BaseCommonBackFragment<BasePresenter> {

    TextView contentView;

    private MarketType type;
    private String subType;

    public static void open(Context context, MarketType type, String subType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("type", type);
        bundle.putString("subType", subType);
        Navigation.navigationOpen(context, MarketHomeFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        type = (MarketType) getArguments().getSerializable("type");
        subType = getArguments().getString("subType");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_market_home;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        String name = type == MarketType.Storage ? "仓储" : "车辆";
        mTitleView.setTitleText(subType == null ? name + "市场" : subType);
        contentView.setText("暂无" + (subType == null ? name : subType) + "信息");
    }

    @Override
    protected void requestDatas() {
    }
}
