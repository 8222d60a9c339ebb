/*
 * Fills a task-detail card with the price, the user's name and phone, the avatar, the plate number
 * and the vehicle type, plus a driver price breakdown and a company row. Each public setter first
 * runs initDriverPriceGroup, then writes text and visibility on the row views, and ends by hiding
 * the company row through updateCompanyNameUI. The invoice flag and the task state are read from
 * the TaskStateHelper singleton at call time, so it must hold the current task before any setter
 * runs. Tapping the user name opens the dialer, and when price logs exist, tapping the price opens
 * a dialog with the latest change.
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
import com.framework_library.manager.PromptManager;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.common.bean.PlanTruckTypeBean;
import com.belrera.shipper.common.constans.ConstantUrl;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.manage.bean.TaskDetailsBean;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.utils.ImageLoader;
import com.utils.NumberUtil;
import com.utils.ViewUtil;

/**
 * description : 任务基本信息 视图
 */
public class TaskInfoView extends BaseLinearLayout {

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
    public TaskInfoView(Context context) {
        super(context);
    }

    public TaskInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TaskInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_task_info;
    }

    @Override
    protected void initView() {

    }

    /**
     * 拨打电话
     */
    private void callServicePhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed and no
        // call permission is needed; a null phone still builds the URI "tel:null".
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        getContext().startActivity(intent);
    }

    public void setData(TaskDetailsBean.DataBean dataBean, float price, String userPhone, String userName, String headUrl, String carNum, PlanTruckTypeBean truckType, String companyName) {

        // Runs before the other fields so the driver price group is reset for this bean; dataBean
        // must be non-null because the rule reads its fields directly.
        initDriverPriceGroup(dataBean);

        if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null && AccountManager.getInstance().getUserInfo().data.user != null) {
            if (AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {//管理人员
            } else {//非管理人员
            }
        }

        // Float concatenation always prints a decimal: price 1200f with getNeedInvoice() == 1
        // shows "¥1200.0(含票)", and any other flag value gives "(不含票)".
        priceInfoView.setText("¥" + price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? "(含票)" : "(不含票)"));//金额
        userNameInfoView.setText(userName + " " + ViewUtil.formatPhone(userPhone, TaskStateHelper.getInstance().getState()));//用户名
        // The lambda captures userPhone, so each call replaces the number dialed on tap.
        userNameInfoView.setOnClickListener(v -> callServicePhone(userPhone));

        // headUrl is appended to the image base URL unchanged, with default_user_icon passed along
        // as the default drawable.
        ImageLoader.loadCircleCropImage(userHeadImageView, ConstantUrl.IMG_URL() + headUrl, R.drawable.default_user_icon);//头像
        carNumInfoView.setText(carNum);//车牌号
        updateCompanyNameUI(companyName, dataBean);//公司名

        // Every other field is already set here, so a null truckType only leaves the vehicle line
        // with its earlier text.
        if (truckType == null) {
            return;
        }
        // A type "X" with length 9.6 reads "X车、9.6 米".
        carInfoView.setText(truckType.type + "车、" + truckType.length + " 米");//车辆、车长
    }

    private void updateCompanyNameUI(String companyName, TaskDetailsBean.DataBean dataBean) {
        // Hides the company row on every call; neither argument is read.
        ViewUtil.updateViewVisibility(companyParent, false);
    }


    private void initDriverPriceGroup(TaskDetailsBean.DataBean dataBean) {
        // The group is hidden first so a view filled earlier for another task does not keep
        // showing it.
        driverPriceGroup.setVisibility(View.GONE);
        // driver_admin_id is boxed, so its null check must come before the > 0 comparison to avoid
        // an unboxing NullPointerException; all six conditions must hold, e.g. ver 1 or is_fp 1
        // leaves the group hidden.
        if (dataBean.driver_admin_id != null && dataBean.driver_admin_id > 0 && dataBean.is_network == 1 && dataBean.ver >= 2 && dataBean.is_nh == 0 && dataBean.is_fp == 0) {
            driverPriceGroup.setVisibility(View.VISIBLE);
            driverPriceGroup.setVisibility(View.VISIBLE);
            agentMoneyTV.setText(NumberUtil.format2(dataBean.agent_money));
            driverMoneyTV.setText(NumberUtil.format2(dataBean.driver_money));
            driverTaxMoneyTV.setText(NumberUtil.format2(dataBean.driver_tax_money));
        }
    }

    public void setTypeData3(TaskDetailsBean.DataBean dataBean, String price, String companyName) {
        // The state is read once and picks one of three layouts: 303 and 301 show the price row
        // with the raw price string, and any other value hides the price, user and vehicle rows.
        int state = TaskStateHelper.getInstance().getState();
        initDriverPriceGroup(dataBean);

        if (state == 303) {
            if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null && AccountManager.getInstance().getUserInfo().data.user != null) {
                if (AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {//管理人员
                } else {//非管理人员
                }
            }

            // price is shown as given, with no currency sign or invoice suffix added.
            priceInfoView.setText(price);//金额
            ViewUtil.updateViewVisibility(priceParent, true);
            ViewUtil.updateViewVisibility(userParent, false);
            ViewUtil.updateViewVisibility(carParent, false);
        } else if (state == 301) {
            ViewUtil.updateViewVisibility(priceParent, true);
            if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null && AccountManager.getInstance().getUserInfo().data.user != null) {
                if (AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {//管理人员
                } else {//非管理人员
                }
            }
            priceInfoView.setText(price);//金额
            // Only this branch changes the price color, and the color stays on the view for later
            // calls.
            priceInfoView.setTextColor(getContext().getResources().getColor(R.color.c_fe3b31));
            ViewUtil.updateViewVisibility(userParent, false);
            ViewUtil.updateViewVisibility(carParent, false);
        } else {
            // The price text is left as it was; only its row is hidden.
            ViewUtil.updateViewVisibility(priceParent, false);
            ViewUtil.updateViewVisibility(userParent, false);
            ViewUtil.updateViewVisibility(carParent, false);
        }
        // Runs for every state, so the company row ends hidden in all three branches.
        updateCompanyNameUI(companyName, dataBean);//公司名
    }

    public void setColor() {
        userNameInfoView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
    }

    public void setVisPrice(boolean b) {
        ViewUtil.updateViewVisibility(priceParent, b);
    }

    /**
     * dataBean drives the driver price group and company row. priceLogData supplies the price change
     * log and must be non-null.
     */
    public void setDataChangePrice(TaskDetailsBean.DataBean dataBean, float price, String userPhone, String userName, String headUrl, String carNum, PlanTruckTypeBean truckType, String companyName, TaskDetailsBean.DataBean priceLogData) {

        initDriverPriceGroup(dataBean);
        String withInvoice = "(含票)";
        // A null or empty log list takes the plain branch; any entry, whatever its status,
        // switches to the highlighted, clickable text.
        if (priceLogData.task_price_logs != null && priceLogData.task_price_logs.size() > 0) {
            priceInfoView.setTextColor(getContext().getResources().getColor(R.color.c_00bbe0));
            if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null && AccountManager.getInstance().getUserInfo().data.user != null) {
                if (AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {//管理人员
                } else {//非管理人员
                }
            }
            priceInfoView.setText("¥" + price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? withInvoice : "(不含票)") + " 价格已修改点击查看");
            // priceLogData is captured, so its task_price_logs must still be non-null when the
            // price is tapped.
            priceInfoView.setOnClickListener(v -> showChangeLog(priceLogData));//点击 展示log
        } else {

            if (AccountManager.getInstance().getUserInfo() != null && AccountManager.getInstance().getUserInfo().data != null && AccountManager.getInstance().getUserInfo().data.user != null) {
                if (AccountManager.getInstance().getUserInfo().data.user.is_admin == 1) {//管理人员
                } else {//非管理人员
                }
            }
            priceInfoView.setText("¥" + price + (TaskStateHelper.getInstance().getNeedInvoice() == 1 ? withInvoice : "(不含票)"));
        }//金额


        userNameInfoView.setText(userName + " " + ViewUtil.formatPhone(userPhone, TaskStateHelper.getInstance().getState()));//用户名
        userNameInfoView.setOnClickListener(v -> callServicePhone(userPhone));

        ImageLoader.loadCircleCropImage(userHeadImageView, ConstantUrl.IMG_URL() + headUrl, R.drawable.default_user_icon);//头像
        carNumInfoView.setText(carNum);//车牌号
        updateCompanyNameUI(companyName, dataBean);//公司名

        if (truckType == null) {
            return;
        }
        carInfoView.setText(truckType.type + "车、" + truckType.length + " 米");//车辆、车长
    }

    public void showChangeLog(TaskDetailsBean.DataBean dataBean) {
        // A blank log is the fallback: if no entry has status 1 or 2, the dialog shows this
        // object's default price and note. task_price_logs must be non-null or the loop throws;
        // the shown caller wires this up only after a non-empty check.
        TaskDetailsBean.DataBean.TaskPriceLog taskPriceLog = new TaskDetailsBean.DataBean.TaskPriceLog();
        // 取最后一条状态为 1 或 2 的改价记录
        for (TaskDetailsBean.DataBean.TaskPriceLog item : dataBean.task_price_logs) {
            if (item.status == 1 || item.status == 2) {
                taskPriceLog = item;
            }
        }
        // The first text sets dataBean.price against the chosen log's price, the log's note is the
        // second text, "知道了" is the first button label, and both callbacks do nothing.
        PromptManager.getIMPL().showCommonDialog(
                getContext(),
                "原价：" + "¥" + dataBean.price + "，修改后：" + "¥" + taskPriceLog.price,
                taskPriceLog.note,
                "知道了", "",
                new PromptManager.CommonDialogCallback() {
                    @Override
                    public void onOkClick() {

                    }

                    @Override
                    public void onNoClick() {

                    }
                });
    }

}
