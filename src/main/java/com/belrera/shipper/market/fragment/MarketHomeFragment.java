/*
 * Lists market items for one MarketType, optionally narrowed to a sub type that arrives from the
 * parts category page. open packs type and sub type into a Bundle; getIntentParams reads them
 * back; initGlobalViews derives the title and empty text and wires the adapter; requestDatas sends
 * the type name and optional category to CommonLoader.getMarketList and fills the adapter on
 * success. initGlobalViews and requestDatas both read type and subType, so they rely on
 * getIntentParams having run first.
 */
package com.belrera.shipper.market.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.market.binder.MarketBinder;
import com.belrera.shipper.market.model.MarketBean;
import com.belrera.shipper.market.model.MarketType;
import com.utils.ViewUtil;

import java.util.HashMap;

/**
 * Market listing of one section, optionally of a sub type (a parts category); the empty text
 * shows when the server has none.
 */
public class MarketHomeFragment extends BaseCommonBackFragment<BasePresenter> {

    TextView contentView;
    MultiTypeRecyclerView mRecycler;

    /**
     * Created with the fragment and given its binder once in initGlobalViews; the reply only swaps
     * its items.
     */
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();

    private MarketType type;
    private String subType;

    public static void open(Context context, MarketType type, String subType) {
        Bundle bundle = new Bundle();
        // MarketType is an enum, so it travels in the Bundle as a Serializable; subType may be
        // null.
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
        // Storage reads as the storage label; Vehicle, the only other value, reads as the vehicle
        // label.
        String name = type == MarketType.Storage ? "仓储" : "车辆";
        // With no sub type the title is the section label plus "市场"; with one it is the sub type
        // itself, e.g. tapping "轮胎" on the parts page gives the title "轮胎" and the empty text
        // "暂无轮胎信息".
        mTitleView.setTitleText(subType == null ? name + "市场" : subType);
        contentView.setText("暂无" + (subType == null ? name : subType) + "信息");
        mAdapter.register(MarketBean.Item.class, new MarketBinder());
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void requestDatas() {
        HashMap<String, String> params = new HashMap<>();
        // name() sends the enum constant name, "Vehicle" or "Storage"; type must be non-null or
        // this throws.
        params.put("type", type.name());
        // The category key is only sent for a sub type, so a section-wide request carries the type
        // alone.
        if (subType != null) {
            params.put("category", subType);
        }
        CommonLoader.getInstance().getMarketList(params, new BaseLoader.Listener<MarketBean>() {
            @Override
            public void onSuccess(MarketBean data) {
                // contentView is nulled by the view binding's unbind, so a reply arriving after
                // the view is gone is dropped.
                if (contentView == null) {
                    return;
                }
                mAdapter.setItems(data.data);
                mAdapter.notifyDataSetChanged();
                // The empty text shows only when the reply has no items and hides again once a
                // later reply has some.
                ViewUtil.updateViewVisibility(contentView, data.data.isEmpty());
            }

            @Override
            public void onFailure(int code) {
                // On failure only a toast with the code appears; the adapter keeps whatever items
                // it had.
                showToast("网络错误：" + code);
            }
        });
    }
}
