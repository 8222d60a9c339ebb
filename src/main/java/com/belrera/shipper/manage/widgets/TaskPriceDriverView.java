/*
 * Shows a price with a label and, optionally, the current bidder beneath it, plus a warning line
 * the caller reaches directly through the public msgView field. initView caches all four
 * TextViews, so both setData overloads need it to have run. The two-argument form hides the bidder
 * line; the five-argument form fixes the label and builds the bidder text from the driver or the
 * company.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.utils.ViewUtil;

/**
 * description : 运单价格及承运方 视图
 */
public class TaskPriceDriverView extends BaseLinearLayout {

    /**
     * Package-visible and filled only in initView; null until then.
     */
    TextView priceView;
    TextView labelView;
    TextView bidderView;
    /** A warning under the price. */
    public TextView msgView;

    public TaskPriceDriverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_price_driver;
    }

    @Override
    protected void initView() {
        priceView = findViewById(R.id.price_driver_price_view);
        labelView = findViewById(R.id.price_driver_label_view);
        bidderView = findViewById(R.id.price_driver_bidder_view);
        msgView = findViewById(R.id.price_driver_msg_view);
    }

    public void setData(String price, String label) {
        priceView.setText(price);
        labelView.setText(label);
        // This form carries no bidder, so a line shown by an earlier call to the other form is
        // hidden again.
        ViewUtil.updateViewVisibility(bidderView, false);
    }

    /**
     * The current price and its bidder: a driver with his plate, or an agent company.
     */
    public void setData(String price, String driverName, String plateNumber, String companyName, boolean isDriver) {
        priceView.setText(price);
        labelView.setText("当前价格");
        // A driver gives name and plate joined by a space, a company gives its name; trim removes
        // the lone space when both driver parts are empty, so the line hides. A null name prints
        // as "null" and keeps the line visible.
        String bidder = (isDriver ? driverName + " " + plateNumber : companyName).trim();
        bidderView.setText(bidder);
        ViewUtil.updateViewVisibility(bidderView, !TextUtils.isEmpty(bidder));
    }
}
