/*
 * Reads the max price and reduction step rows, checks them, posts the result as a MaxPrice on the
 * event bus and closes. DispatchOrderFragment receives it in onMaxPrice.
 */
package com.belrera.shipper.release.ui;

import android.content.Context;

import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;
import com.belrera.shipper.release.bean.MaxPrice;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;

/** The max price form of a bidding order: name = max price, type = reduction step; posts a MaxPrice. */
public class MaxPriceFragment extends BaseCommonWhiteBackFragment<BasePresenter> {
    ClassifyBoxEditView name;
    ClassifyBoxEditView type;

    public static void open(Context context) {
        Navigation.navigationOpen(context, MaxPriceFragment.class);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_max_price;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("最高限价");
    }

    @Override
    protected void requestDatas() {
    }

    void onViewClicked() {
        MaxPrice price = new MaxPrice();
        price.max_price = FormRows.text(name);
        price.price_reduction = FormRows.text(type);
        // The max price must be a positive plain decimal; "0" matches the pattern but fails the >
        // 0 test.
        if (!FormRows.isNumber(price.max_price) || Float.parseFloat(price.max_price) <= 0) {
            showToast("请输入最高限价");
            return;
        }
        // The reduction is optional: empty text passes and is posted as "", while any other text
        // must match the number pattern.
        if (!price.price_reduction.isEmpty() && !FormRows.isNumber(price.price_reduction)) {
            showToast("请输入正确的降价幅度");
            return;
        }
        // Posted before finish, so the order form still shows the new values when it comes back
        // into view.
        EventBus.get().post(price);
        finish();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
