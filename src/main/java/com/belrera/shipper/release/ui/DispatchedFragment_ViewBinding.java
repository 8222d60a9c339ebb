/*
 * Binds DispatchedFragment's summary text views and its price_parent container by id. Clicks on
 * details_btn and release_again_btn, which are not kept as fragment fields, are routed to the
 * fragment's onViewClicked with the clicked view. unbind releases the fields and both listeners
 * once, then defers to the base binding.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class DispatchedFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Non-null only between the constructor and the first unbind; unbind treats null as already
   * cleared.
   */
  private DispatchedFragment target;

  /**
   * The two buttons are reachable only through these references, which unbind needs in order to
   * remove their listeners.
   */
  private View detailsBtnRef;
  private View releaseAgainBtnRef;

  public DispatchedFragment_ViewBinding(final DispatchedFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.orderType = Utils.findRequiredViewAsType(source, R.id.order_type, "field 'orderType'", TextView.class);
    target.kilometreView = Utils.findRequiredViewAsType(source, R.id.kilometre_view, "field 'kilometreView'", TextView.class);
    target.startCityView = Utils.findRequiredViewAsType(source, R.id.start_city_view, "field 'startCityView'", TextView.class);
    target.endCityView = Utils.findRequiredViewAsType(source, R.id.end_city_view, "field 'endCityView'", TextView.class);
    target.transitView = Utils.findRequiredViewAsType(source, R.id.transit_view, "field 'transitView'", TextView.class);
    target.carType = Utils.findRequiredViewAsType(source, R.id.car_type, "field 'carType'", TextView.class);
    target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.hintView = Utils.findRequiredViewAsType(source, R.id.hint_view, "field 'hintView'", TextView.class);
    // priceParent is bound here as a LinearLayout, and the lookup throws IllegalStateException if
    // the view under price_parent in this layout is of another class.
    target.priceParent = Utils.findRequiredViewAsType(source, R.id.price_parent, "field 'priceParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.details_btn, "method 'onViewClicked'");
    detailsBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons share this handler, so the argument view is what tells the two apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_again_btn, "method 'onViewClicked'");
    releaseAgainBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DispatchedFragment target = this.target;
    // The first unbind set this.target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderType = null;
    target.kilometreView = null;
    target.startCityView = null;
    target.endCityView = null;
    target.transitView = null;
    target.carType = null;
    target.timeView = null;
    target.priceView = null;
    target.orderNum = null;
    target.hintView = null;
    target.priceParent = null;

    // Removing a listener drops the anonymous object that captures target, so the button no longer
    // reaches the fragment.
    detailsBtnRef.setOnClickListener(null);
    detailsBtnRef = null;
    releaseAgainBtnRef.setOnClickListener(null);
    releaseAgainBtnRef = null;

    super.unbind();
  }
}
