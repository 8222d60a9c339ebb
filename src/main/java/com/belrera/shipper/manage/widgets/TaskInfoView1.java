/*
 * Fills a task-detail card from the view_task_info1 layout. setData shows the driver price
 * breakdown when its rule holds, then the price with an invoice suffix, the user's name and phone,
 * the avatar, the plate number and the vehicle type, and it hides the company row. The invoice
 * flag and the task state come from the TaskStateHelper singleton at call time, and tapping the
 * user name opens the phone dialer.
 */
package com.belrera.shipper.manage.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ImageLoader;
import com.utils.NumberUtil;
import com.utils.ViewUtil;

public class TaskInfoView1 extends BaseLinearLayout {

    TextView priceInfoView;//金额

    TextView shippingMethodTV;//运输方式

    TextView userNameInfoView;//用户名称

    TextView companyNameInfoView;//公司名称

    TextView carNumInfoView;//车牌号

    TextView carInfoView;//车辆类型

    ImageView userHeadImageView;//头像

    RelativeLayout priceParent;//价格父布局

    RelativeLayout userParent;//用户父布局

    RelativeLayout companyParent;//公司父布局

    RelativeLayout carParent;//车辆父布局

    ViewGroup driverPriceGroup;
    TextView agentMoneyTV;
    TextView driverMoneyTV;
    TextView driverTaxMoneyTV;

    public TaskInfoView1(Context context) {
        super(context);
    }

    public TaskInfoView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskInfoView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_info1;
    }

    @Override
    protected void initView() {

    }

    /**
     * 拨打电话
     */
    private void callServicePhone(String phone) {
        // ACTION_DIAL only fills in the dialer, so no call is placed; a null phone yields
        // "tel:null".
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        getContext().startActivity(intent);
    }

    public void setData(TaskDetailsBean.DataBean dataBean, float price, String userPhone, String userName, String headUrl, String carNum, PlanTruckTypeBean truckType, String companyName) {

        // Resets the driver price group before anything else; dataBean must be non-null.
        initDriverPriceGroup(dataBean);


            // Price 85.5f with getNeedInvoice() == 1 reads "¥85.5(含票)", and any other flag gives
            // "(不含票)".
            priceInfoView.setText("¥" + price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)"));//金额
            userNameInfoView.setText(userName + " " + ViewUtil.formatPhone(userPhone, TaskStateHelper.getInstance().getState()));//用户名


        // The lambda captures userPhone, so a later call replaces the number dialed.
        userNameInfoView.setOnClickListener(v -> callServicePhone(userPhone));

        ImageLoader.loadCircleCropImage(userHeadImageView, ConstantUrl.IMG_URL() + headUrl, R.drawable.default_user_icon);//头像
        carNumInfoView.setText(carNum);//车牌号
        updateCompanyNameUI(companyName, dataBean);//公司名

        // Returns only after all other fields are set, so a null truckType leaves just the vehicle
        // line with its previous text.
        if (truckType == null) {
            return;
        }
        // A type "X" with length 4.2 reads "X车、4.2 米".
        carInfoView.setText(truckType.type + "车、" + truckType.length + " 米");//车辆、车长
    }

    private void updateCompanyNameUI(String companyName, TaskDetailsBean.DataBean dataBean) {
        // Hides the company row whatever the arguments hold.
        ViewUtil.updateViewVisibility(companyParent, false);
    }


    private void initDriverPriceGroup(TaskDetailsBean.DataBean dataBean) {
        // Hidden first so a reused view does not keep an earlier task's breakdown.
        driverPriceGroup.setVisibility(View.GONE);
        // driver_admin_id is boxed, so its null check must come first; every one of the six
        // conditions must hold for the group to appear.
        if (dataBean.driver_admin_id != null && dataBean.driver_admin_id > 0 && dataBean.is_network == 1 && dataBean.ver >= 2 && dataBean.is_nh == 0 && dataBean.is_fp == 0) {
            driverPriceGroup.setVisibility(View.VISIBLE);
            driverPriceGroup.setVisibility(View.VISIBLE);
            agentMoneyTV.setText(NumberUtil.format2(dataBean.agent_money));
            driverMoneyTV.setText(NumberUtil.format2(dataBean.driver_money));
            driverTaxMoneyTV.setText(NumberUtil.format2(dataBean.driver_tax_money));
        }
    }

    public void setColor() {
        userNameInfoView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
    }

    public void setVisPrice(boolean b) {
        ViewUtil.updateViewVisibility(priceParent, b);
    }
}
