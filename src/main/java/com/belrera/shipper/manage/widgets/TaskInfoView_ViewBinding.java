/*
 * Injects fifteen views of a TaskInfoView layout, with the same ids and field names as the
 * TaskInfoView1 binding, into TaskInfoView's package-visible fields. The constructor runs a
 * required, type-checked lookup for each id under the source view, so a missing or mistyped view
 * stops binding with an exception naming the field. unbind nulls every field and may run only once
 * per binding.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.ImageView;

/**
 * Binds the price, user, company, vehicle and driver money rows of view_task_info.
 */
public class TaskInfoView_ViewBinding implements Unbinder {
  private TaskInfoView target;

  /**
   * With no separate source, the view searches its own hierarchy, so the ids must belong to the
   * layout TaskInfoView inflated.
   */
  public TaskInfoView_ViewBinding(TaskInfoView target) {
    this(target, target);
  }

  /**
   * Fields are filled one after another; if a lookup throws, the fields before it stay set and the
   * rest stay as they were.
   */
  public TaskInfoView_ViewBinding(TaskInfoView target, View source) {
    this.target = target;

    target.priceInfoView = Utils.findRequiredViewAsType(source, R.id.price_info_view, "field 'priceInfoView'", TextView.class);
    target.shippingMethodTV = Utils.findRequiredViewAsType(source, R.id.shipping_method_tv, "field 'shippingMethodTV'", TextView.class);
    target.userNameInfoView = Utils.findRequiredViewAsType(source, R.id.user_name_info_view, "field 'userNameInfoView'", TextView.class);
    target.companyNameInfoView = Utils.findRequiredViewAsType(source, R.id.company_name_info_view, "field 'companyNameInfoView'", TextView.class);
    target.carNumInfoView = Utils.findRequiredViewAsType(source, R.id.car_num_info_view, "field 'carNumInfoView'", TextView.class);
    target.carInfoView = Utils.findRequiredViewAsType(source, R.id.car_info_view, "field 'carInfoView'", TextView.class);
    // Typed to the app's own ImageView widget, so the layout element for this id must be that
    // class or the lookup fails.
    target.userHeadImageView = Utils.findRequiredViewAsType(source, R.id.user_head_image_view, "field 'userHeadImageView'", ImageView.class);
    target.priceParent = Utils.findRequiredViewAsType(source, R.id.price_parent, "field 'priceParent'", RelativeLayout.class);
    target.userParent = Utils.findRequiredViewAsType(source, R.id.user_parent, "field 'userParent'", RelativeLayout.class);
    target.companyParent = Utils.findRequiredViewAsType(source, R.id.company_parent, "field 'companyParent'", RelativeLayout.class);
    target.carParent = Utils.findRequiredViewAsType(source, R.id.car_parent, "field 'carParent'", RelativeLayout.class);
    // Only ViewGroup is required here, leaving the concrete container type to the layout.
    target.driverPriceGroup = Utils.findRequiredViewAsType(source, R.id.driver_price_group, "field 'driverPriceGroup'", ViewGroup.class);
    target.agentMoneyTV = Utils.findRequiredViewAsType(source, R.id.agent_money_tv, "field 'agentMoneyTV'", TextView.class);
    target.driverMoneyTV = Utils.findRequiredViewAsType(source, R.id.driver_money_tv, "field 'driverMoneyTV'", TextView.class);
    target.driverTaxMoneyTV = Utils.findRequiredViewAsType(source, R.id.driver_tax_money_tv, "field 'driverTaxMoneyTV'", TextView.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target before the fields makes a repeat call throw "Bindings already cleared."
    // rather than run twice.
    TaskInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, TaskInfoView's fields are all null, so its code must not touch them once
    // unbound.
    target.priceInfoView = null;
    target.shippingMethodTV = null;
    target.userNameInfoView = null;
    target.companyNameInfoView = null;
    target.carNumInfoView = null;
    target.carInfoView = null;
    target.userHeadImageView = null;
    target.priceParent = null;
    target.userParent = null;
    target.companyParent = null;
    target.carParent = null;
    target.driverPriceGroup = null;
    target.agentMoneyTV = null;
    target.driverMoneyTV = null;
    target.driverTaxMoneyTV = null;
  }
}
