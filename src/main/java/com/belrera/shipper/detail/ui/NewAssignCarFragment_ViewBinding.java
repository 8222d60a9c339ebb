/*
 * Binds the views of a car-assignment layout onto a fragment's fields and routes taps to the
 * fragment's handler methods, on top of what the base back-fragment binding already binds. The
 * constructor finds each required view in the source view, casts it to the field's type and, for
 * five tappable views, stores the view and attaches a debouncing click listener that calls into
 * the fragment. unbind reverses this: it nulls every bound field, detaches each stored listener
 * and then lets the base binding clear its own state, and it may run only once per binding.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;

public class NewAssignCarFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Kept only so unbind can clear the fragment's fields; set to null by unbind, which is how a
   * second unbind is detected.
   */
  private NewAssignCarFragment target;

  /**
   * Views that were given listeners, kept so unbind can detach them; btn, shipping_method_group
   * and driver_money2_group have no field on the fragment and are reachable only through these.
   */
  private View assignCarClickView;
  private View assignDriverClickView;
  private View btnClickView;
  private View shippingMethodGroupClickView;
  private View driverMoney2GroupClickView;

  public NewAssignCarFragment_ViewBinding(final NewAssignCarFragment target, View source) {
    // The base binding runs first, so the fragment's inherited views are bound before the ones
    // below.
    super(target, source);

    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TextView.class);
    target.carInfoView = Utils.findRequiredViewAsType(source, R.id.car_info_view, "field 'carInfoView'", TextView.class);
    target.carLengthInfoView = Utils.findRequiredViewAsType(source, R.id.car_length_info_view, "field 'carLengthInfoView'", TextView.class);
    target.carWeightView = Utils.findRequiredViewAsType(source, R.id.car_weight_view, "field 'carWeightView'", TextView.class);
    target.carVolumeInfoView = Utils.findRequiredViewAsType(source, R.id.car_volume_info_view, "field 'carVolumeInfoView'", TextView.class);
    // Found as a plain View so the same reference can be cast into the fragment field and also
    // receive a listener; if the id is absent, the lookup fails with a message naming both the
    // field and the method.
    View view = Utils.findRequiredView(source, R.id.assign_car_view, "field 'assignCarView' and method 'onViewClicked'");
    target.assignCarView = Utils.castView(view, R.id.assign_car_view, "field 'assignCarView'", ClassifyBoxRightView.class);
    assignCarClickView = view;
    // Debouncing ignores a rapid repeat tap, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both assign rows call the same onViewClicked(View), which has to tell them apart by the
        // view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.assign_driver_view, "field 'assignDriverView' and method 'onViewClicked'");
    target.assignDriverView = Utils.castView(view, R.id.assign_driver_view, "field 'assignDriverView'", ClassifyBoxRightView.class);
    assignDriverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mShippingMethodInfoTV = Utils.findRequiredViewAsType(source, R.id.shipping_method_info, "field 'mShippingMethodInfoTV'", TextView.class);
    target.mShippingPriceInfoTV = Utils.findRequiredViewAsType(source, R.id.shipping_price_info, "field 'mShippingPriceInfoTV'", TextView.class);
    target.mConsultFeeInfoTV = Utils.findRequiredViewAsType(source, R.id.consult_fee_info, "field 'mConsultFeeInfoTV'", TextView.class);
    target.mDriverMoney1TV = Utils.findRequiredViewAsType(source, R.id.tv_driver_money1, "field 'mDriverMoney1TV'", TextView.class);
    target.mDriverMoney2TV = Utils.findRequiredViewAsType(source, R.id.tv_driver_money2, "field 'mDriverMoney2TV'", TextView.class);
    // Both method groups are only assigned to fields; no listener is set on either of them here.
    target.methodGroup1 = Utils.findRequiredViewAsType(source, R.id.method_group1, "field 'methodGroup1'", ViewGroup.class);
    target.methodGroup0 = Utils.findRequiredViewAsType(source, R.id.method_group0, "field 'methodGroup0'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument onViewClicked, a different overload from the one used by the two
        // assign rows.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.shipping_method_group, "method 'onShippingMethodClicked'");
    shippingMethodGroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShippingMethodClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver_money2_group, "method 'onDriverMoneyClicked'");
    driverMoney2GroupClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriverMoneyClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewAssignCarFragment target = this.target;
    // A second unbind fails here, before it would call setOnClickListener on views that were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.carInfoView = null;
    target.carLengthInfoView = null;
    target.carWeightView = null;
    target.carVolumeInfoView = null;
    target.assignCarView = null;
    target.assignDriverView = null;
    target.mShippingMethodInfoTV = null;
    target.mShippingPriceInfoTV = null;
    target.mConsultFeeInfoTV = null;
    target.mDriverMoney1TV = null;
    target.mDriverMoney2TV = null;
    target.methodGroup1 = null;
    target.methodGroup0 = null;

    // Removing the listeners means these views no longer reach the fragment through the anonymous
    // listener objects.
    assignCarClickView.setOnClickListener(null);
    assignCarClickView = null;
    assignDriverClickView.setOnClickListener(null);
    assignDriverClickView = null;
    btnClickView.setOnClickListener(null);
    btnClickView = null;
    shippingMethodGroupClickView.setOnClickListener(null);
    shippingMethodGroupClickView = null;
    driverMoney2GroupClickView.setOnClickListener(null);
    driverMoney2GroupClickView = null;

    // The base cleanup runs last, the reverse of the constructor, where it ran first.
    super.unbind();
  }
}
