/*
 * Connects the view fields of an OrderAgentBinder.ViewHolder to child views of a row layout, and
 * later disconnects them. The constructor looks up each id in the source view and stores the
 * result on the holder. unbind nulls those same fields and may run only once per binding.
 */
package com.belrera.shipper.manage.binder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;

public class OrderAgentBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set in the constructor and cleared by unbind, which uses null
   * to detect a second call.
   */
  private OrderAgentBinder.ViewHolder target;

  public OrderAgentBinder$ViewHolder_ViewBinding(OrderAgentBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the quoted field if the id is missing
    // from the source view or the view is not of the given class. A layout change must therefore
    // keep every id and type below in step with the holder's fields.
    target.distanceView = Utils.findRequiredViewAsType(source, R.id.distance_view, "field 'distanceView'", TextView.class);
    target.siteView = Utils.findRequiredViewAsType(source, R.id.site_view, "field 'siteView'", TextView.class);
    target.cardTypeView = Utils.findRequiredViewAsType(source, R.id.card_type_view, "field 'cardTypeView'", TextView.class);
    target.startCityView = Utils.findRequiredViewAsType(source, R.id.start_city_view, "field 'startCityView'", TextView.class);
    target.askView = Utils.findRequiredViewAsType(source, R.id.ask_view, "field 'askView'", TextView.class);
    target.countTimeView = Utils.findRequiredViewAsType(source, R.id.count_time_view, "field 'countTimeView'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    target.stateView1 = Utils.findRequiredViewAsType(source, R.id.state_view_1, "field 'stateView1'", TextView.class);
    target.stateView2 = Utils.findRequiredViewAsType(source, R.id.state_view_2, "field 'stateView2'", TextView.class);
    target.stateView3 = Utils.findRequiredViewAsType(source, R.id.state_view_3, "field 'stateView3'", TextView.class);
    target.completeView = Utils.findRequiredViewAsType(source, R.id.complete_view, "field 'completeView'", TextView.class);
    target.cancleView = Utils.findRequiredViewAsType(source, R.id.cancle_view, "field 'cancleView'", TextView.class);
    // stateParent and arrive_time_parent are LinearLayouts, unlike the TextViews around them, and
    // the class argument must match the field's declared type.
    target.stateParent = Utils.findRequiredViewAsType(source, R.id.state_parent, "field 'stateParent'", LinearLayout.class);
    target.stateHintView = Utils.findRequiredViewAsType(source, R.id.state_hint_view, "field 'stateHintView'", TextView.class);
    target.myPriceView = Utils.findRequiredViewAsType(source, R.id.my_price_view, "field 'myPriceView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.price_view, "field 'priceView'", TextView.class);
    target.arrive_time_parent = Utils.findRequiredViewAsType(source, R.id.arrive_time_parent, "field 'arrive_time_parent'", LinearLayout.class);
    target.arrive_time_view = Utils.findRequiredViewAsType(source, R.id.arrive_time_view, "field 'arrive_time_view'", TextView.class);
    target.arrive_num_view = Utils.findRequiredViewAsType(source, R.id.arrive_num_view, "field 'arrive_num_view'", TextView.class);
    target.arrive_node_text = Utils.findRequiredViewAsType(source, R.id.arrive_node_text, "field 'arrive_node_text'", TextView.class);
    target.infoView = Utils.findRequiredViewAsType(source, R.id.info_view, "field 'infoView'", TextView.class);
    target.bidtypeView = Utils.findRequiredViewAsType(source, R.id.bidtype_view, "field 'bidtypeView'", TextView.class);
    target.totalPriceView = Utils.findRequiredViewAsType(source, R.id.total_price_view, "field 'totalPriceView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before nulling the views. A second unbind
    // call then finds null and throws instead of working on a released holder.
    OrderAgentBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is nulled here, so a field added there needs a
    // matching line here.
    target.distanceView = null;
    target.siteView = null;
    target.cardTypeView = null;
    target.startCityView = null;
    target.askView = null;
    target.countTimeView = null;
    target.btn = null;
    target.stateView1 = null;
    target.stateView2 = null;
    target.stateView3 = null;
    target.completeView = null;
    target.cancleView = null;
    target.stateParent = null;
    target.stateHintView = null;
    target.myPriceView = null;
    target.priceView = null;
    target.arrive_time_parent = null;
    target.arrive_time_view = null;
    target.arrive_num_view = null;
    target.arrive_node_text = null;
    target.infoView = null;
    target.bidtypeView = null;
    target.totalPriceView = null;
  }
}
