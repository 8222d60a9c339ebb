/*
 * Screen for placing a bid on a waybill passed in as a serialized bean. initGlobalViews derives
 * the price ceiling once, shows the input layout that fits bid_type and labels each with the
 * invoice status. afterTextChanged turns an entered unit price into a load-total preview, and the
 * submit check compares the load total against the ceiling before sending one price field through
 * ManagerLoader. On success it posts NotifyTaskEvent so detail screens reload, then closes.
 */
package com.belrera.shipper.detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.loader.ManagerLoader;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Bid on a bidding waybill: per ton (bid type 1) or for the whole load. The total may not exceed
 * the max price, nor the lowest bid less the price reduction.
 */
public class BidFragment extends BaseCommonWhiteBackFragment<BasePresenter> {

    EditText editTextView;
    TextView isInvoiceView;
    TextView confirmBtnView;
    TextView canMaxPriceTV;
    RelativeLayout type1PriceLayout;
    LinearLayout type2PriceLayout;
    TextView bidTypeValueView;
    TextView cargoWeightValView;
    TextView cargoWeightTitleTv;
    TextView perWeightPriceTv;
    EditText perWeightEditTextView;
    TextView perWeightIsInvoiceView;
    TextView totalWeightValueView;
    TextView totalWeightIsInvoiceView;
    TextView maxPriceView;
    TextView priceReductionView;

    private int taskId;
    private TaskDetailsBean.DataBean mData;
    /**
     * Computed once in initGlobalViews from the bean passed at open, so a bid placed while this
     * screen is open is not reflected.
     */
    private float canMaxPrice;

    public static void open(Context context, int taskId, TaskDetailsBean.DataBean data) {
        Bundle bundle = new Bundle();
        bundle.putInt("taskId", taskId);
        bundle.putSerializable("bean", data);
        Navigation.navigationOpen(context, BidFragment.class, bundle);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        taskId = getArguments().getInt("taskId");
        mData = (TaskDetailsBean.DataBean) getArguments().getSerializable("bean");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_bid;
    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setTitleText("出价");
        String invoice = mData.need_invoice == 1 ? "含票" : "不含票";
        canMaxPrice = mData.max_price;
        if (mData.latest_bid != null) {
            // Example: max_price 5000, latest bid 4800 and reduction 100 give min(5000, 4700) =
            // 4700; with no latest bid the ceiling stays 5000.
            canMaxPrice = Math.min(canMaxPrice, mData.latest_bid.price - mData.price_reduction);
        }
        bidTypeValueView.setText(UIUtils.getBidTypeStr(mData.bid_type));
        cargoWeightValView.setText(mData.cargo_weight + " 吨");
        maxPriceView.setText("¥" + mData.max_price);
        priceReductionView.setText("¥" + mData.price_reduction);
        canMaxPriceTV.setText("¥" + canMaxPrice);
        isInvoiceView.setText(invoice);
        perWeightIsInvoiceView.setText(invoice);
        totalWeightIsInvoiceView.setText(invoice);
        // bid_type 1 shows type2PriceLayout and hides type1PriceLayout; any other value does the
        // opposite, matching which input onViewClicked reads.
        type1PriceLayout.setVisibility(mData.bid_type == 1 ? View.GONE : View.VISIBLE);
        type2PriceLayout.setVisibility(mData.bid_type == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void requestDatas() {
    }

    void afterTextChanged(Editable s) {
        float unitPrice = parsePrice(s.toString());
        // Unparsable or non-positive input clears the total; otherwise, e.g. 120 per ton at 40 t,
        // it shows ¥4800.0.
        totalWeightValueView.setText(unitPrice > 0 ? "¥" + unitPrice * mData.cargo_weight : "");
    }

    void onViewClicked() {
        boolean perTon = mData.bid_type == 1;
        // Reads the per-ton field for bid_type 1 and the whole-load field otherwise; empty or
        // unparsable text becomes -1 and is rejected below.
        float price = parsePrice((perTon ? perWeightEditTextView : editTextView).getText().toString());
        if (price <= 0) {
            showToast("请输入出价");
            return;
        }
        // The ceiling applies to the whole load: 120 per ton at 40 t is 4800, which a ceiling of
        // 4700 rejects.
        float total = perTon ? price * mData.cargo_weight : price;
        if (total > canMaxPrice) {
            showToast("出价不能高于 ¥" + canMaxPrice);
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Only the entered figure is sent, under unit_price for per-ton bids, not the computed
        // total.
        params.put(perTon ? "unit_price" : "price", String.valueOf(price));
        new ManagerLoader().bidTask(taskId, params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                showToast(data.optString("message"));
                // The server message is shown whatever the code; only code 0 notifies listeners
                // and closes the screen.
                if (data.optInt("code") == 0) {
                    EventBus.get().post(new NotifyTaskEvent());
                    finish();
                }
            }

            @Override
            public void onFailure(int code) {
                showToast(String.valueOf(code));
            }
        });
    }

    private static float parsePrice(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            // A value below zero makes callers treat bad input like a missing price.
            return -1;
        }
    }
}
