/*
 * Fills the text rows of the task detail layout from plain values passed in one setData call and
 * hides the optional rows when the caller passes sentinel values. Each row goes through row, which
 * looks the TextView up by id, sets its text and returns the view so the caller can pass it
 * straight to ViewUtil.updateViewVisibility. initView caches nothing, so every setData call
 * repeats the lookups. The data bean parameter and the reply flag are the only inputs here that
 * feed nothing but their own row, and the bean is never read.
 */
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

    public TaskDetailInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_detail_info;
    }

    @Override
    protected void initView() {
    }

    /**
     * bidType -1 and maxPrice -1.0F hide the bidding rows; temperatureController -1 hides the temperature row.
     */
    public void setData(TaskDetailsBean.DataBean data, float cargoWeight, float cargoVolume, int cargoTypeId, String cargoName,
                        PlanTruckTypeBean planTruckType, String memo, int taskId, String ctime, String ownerCompanyName,
                        String ownerMobile, int needReply, int needInvoice, int bidType, float maxPrice,
                        int temperatureController, String bidPriceEndTime, int type, float priceReduction) {
        // Floats print in Java's default form, so a weight of 12 shows as "12.0 吨", and a null
        // cargoName prints as "null".
        row(R.id.detail_cargo_view, "货物：" + cargoName + " " + cargoWeight + " 吨 " + cargoVolume + " 立方");
        // When the truck type is exactly the no-limit text, only that text shows; otherwise the
        // length is appended, e.g. type X with length 9.6 gives "X，9.6 米". planTruckType and its
        // type must be non-null, or equals throws.
        row(R.id.detail_truck_view, "车型要求：" + (planTruckType.type.equals("无限制") ? planTruckType.type
                : planTruckType.type + "，" + planTruckType.length + " 米"));
        // 1 reads as needed and any other value as not needed, but -1 hides the whole row.
        ViewUtil.updateViewVisibility(row(R.id.detail_temperature_view, "温控：" + (temperatureController == 1 ? "需要" : "不需要")),
                temperatureController != -1);
        row(R.id.detail_memo_view, "备注：" + (TextUtils.isEmpty(memo) ? "无" : memo));
        row(R.id.detail_task_no_view, "运单号：" + taskId);
        row(R.id.detail_ctime_view, "发布时间：" + ctime);
        row(R.id.detail_owner_view, "货主：" + ownerCompanyName + " " + ownerMobile);
        // Only 1 means a return slip is needed; 0 or any other value reads as not needed, and the
        // same rule holds for the invoice row below.
        row(R.id.detail_reply_view, "回单：" + (needReply == 1 ? "需要" : "不需要"));
        row(R.id.detail_invoice_view, "发票：" + (needInvoice == 1 ? "含票" : "不含票"));
        ViewUtil.updateViewVisibility(row(R.id.detail_bid_type_view, "报价模式：" + UIUtils.getBidTypeStr(bidType)), bidType != -1);
        // The exact float -1.0F is the hidden marker; any other value, 0 included, shows the row.
        ViewUtil.updateViewVisibility(row(R.id.detail_max_price_view, "最高限价：¥" + maxPrice), maxPrice != -1.0F);
        // Visibility follows maxPrice, not priceReduction, so the two price rows always show or
        // hide together.
        ViewUtil.updateViewVisibility(row(R.id.detail_price_reduction_view, "每次降价不少于：¥" + priceReduction), maxPrice != -1.0F);
        // The bid end time shows only for type 1, whatever bidType says.
        ViewUtil.updateViewVisibility(row(R.id.detail_bid_end_time_view, "竞价截止：" + bidPriceEndTime), type == 1);
    }

    /**
     * Looks the view up on every call and returns it, so callers can chain a visibility change; an
     * id missing from the layout gives null and setText throws.
     */
    private TextView row(int id, String text) {
        TextView view = findViewById(id);
        view.setText(text);
        return view;
    }
}
