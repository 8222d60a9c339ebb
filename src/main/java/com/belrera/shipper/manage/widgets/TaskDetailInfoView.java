package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.UIUtils;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.utils.ViewUtil;

/**
 * description : 运单详细信息 视图 (cargo, vehicle requirement, owner, invoice and bidding terms)
 */
public class TaskDetailInfoView extends BaseLinearLayout {

    TextView cargoView;
    TextView truckView;
    TextView temperatureView;
    TextView memoView;
    TextView taskNoView;
    TextView ctimeView;
    TextView ownerView;
    TextView replyView;
    TextView invoiceView;
    TextView bidTypeView;
    TextView maxPriceView;
    TextView priceReductionView;
    TextView bidEndTimeView;

    public TaskDetailInfoView(Context context) {
        super(context);
    }

    public TaskDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskDetailInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_detail_info;
    }

    @Override
    protected void initView() {
        cargoView = findViewById(R.id.detail_cargo_view);
        truckView = findViewById(R.id.detail_truck_view);
        temperatureView = findViewById(R.id.detail_temperature_view);
        memoView = findViewById(R.id.detail_memo_view);
        taskNoView = findViewById(R.id.detail_task_no_view);
        ctimeView = findViewById(R.id.detail_ctime_view);
        ownerView = findViewById(R.id.detail_owner_view);
        replyView = findViewById(R.id.detail_reply_view);
        invoiceView = findViewById(R.id.detail_invoice_view);
        bidTypeView = findViewById(R.id.detail_bid_type_view);
        maxPriceView = findViewById(R.id.detail_max_price_view);
        priceReductionView = findViewById(R.id.detail_price_reduction_view);
        bidEndTimeView = findViewById(R.id.detail_bid_end_time_view);
    }

    /**
     * bidType -1 and maxPrice -1.0F mean the waybill is not a bidding one, so the bidding rows are
     * hidden; temperatureController -1 hides the temperature row.
     */
    public void setData(TaskDetailsBean.DataBean data, float cargoWeight, float cargoVolume, int cargoTypeId, String cargoName,
                        PlanTruckTypeBean planTruckType, String memo, int taskId, String ctime, String ownerCompanyName,
                        String ownerMobile, int needReply, int needInvoice, int bidType, float maxPrice,
                        int temperatureController, String bidPriceEndTime, int type, float priceReduction) {
        cargoView.setText("货物：" + cargoName + " " + cargoWeight + " 吨 " + cargoVolume + " 立方");
        truckView.setText("车型要求：" + (planTruckType.type.equals("无限制") ? planTruckType.type
                : planTruckType.type + "，" + planTruckType.length + " 米"));
        ViewUtil.updateViewVisibility(temperatureView, temperatureController != -1);
        temperatureView.setText("温控：" + (temperatureController == 1 ? "需要" : "不需要"));
        memoView.setText("备注：" + (TextUtils.isEmpty(memo) ? "无" : memo));
        taskNoView.setText("运单号：" + taskId);
        ctimeView.setText("发布时间：" + ctime);
        ownerView.setText("货主：" + ownerCompanyName + " " + ownerMobile);
        replyView.setText("回单：" + (needReply == 1 ? "需要" : "不需要"));
        invoiceView.setText("发票：" + (needInvoice == 1 ? "含票" : "不含票"));
        ViewUtil.updateViewVisibility(bidTypeView, bidType != -1);
        bidTypeView.setText("报价模式：" + UIUtils.getBidTypeStr(bidType));
        ViewUtil.updateViewVisibility(maxPriceView, maxPrice != -1.0F);
        maxPriceView.setText("最高限价：¥" + maxPrice);
        ViewUtil.updateViewVisibility(priceReductionView, maxPrice != -1.0F);
        priceReductionView.setText("每次降价不少于：¥" + priceReduction);
        ViewUtil.updateViewVisibility(bidEndTimeView, type == 1);
        bidEndTimeView.setText("竞价截止：" + bidPriceEndTime);
    }
}
