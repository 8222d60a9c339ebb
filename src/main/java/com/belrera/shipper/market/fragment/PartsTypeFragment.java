/*
 * Shows a fixed list of parts categories from a string array and, on a tap, opens
 * MarketHomeFragment for the Vehicle section with the tapped category as its sub type. That sub
 * type becomes the page title and the category sent to the server. Nothing is requested from the
 * server here.
 */
package com.belrera.shipper.market.fragment;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.common_client.R;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.market.model.MarketType;

/**
 * Parts categories. Tapping one opens the vehicle market narrowed to that category.
 */
public class PartsTypeFragment extends BaseCommonBackFragment<BasePresenter> {

    /**
     * The click handler indexes this same array by position, so the adapter and the lookup always
     * agree on order.
     */
    static final String[] PARTS_TYPES = {"轮胎", "滤清器", "刹车片", "蓄电池", "灯具"};

    ListView partsListView;

    public static void open(Context context) {
        Navigation.navigationOpen(context, PartsTypeFragment.class);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_parts_type;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("配件");
        partsListView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, PARTS_TYPES));
        // position comes from the adapter built on PARTS_TYPES, so it is always a valid index into
        // it.
        partsListView.setOnItemClickListener((parent, view, position, id) ->
                MarketHomeFragment.open(getContext(), MarketType.Vehicle, PARTS_TYPES[position]));
    }

    @Override
    protected void requestDatas() {
    }
}
