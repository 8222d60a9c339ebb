/*
 * Wires a DispatchOrderFragment to its inflated layout with ButterKnife. The constructor looks up
 * each required id under the root view, stores the typed views in the fragment's fields, and
 * attaches debounced click listeners that forward to the fragment. Sixteen views are clickable.
 * Fifteen of them forward to onViewClicked with the clicked view, and oil_card_parent goes to
 * onOilCardClicked. The binding keeps its own reference to every clickable view, including those
 * the fragment never stores, so unbind can detach each listener. unbind may run only once and
 * clears the fragment fields before handing off to the base binding.
 */
package com.belrera.shipper.release.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class DispatchOrderFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind, which treats a
   * null here as a sign that teardown already happened.
   */
  private DispatchOrderFragment target;

  /**
   * There is one reference per clickable view, kept so unbind can remove its listener. Seven of
   * these views (oil_card_parent, hui_parent, add_xie_view, add_click_view, info_parent,
   * car_parent, remark_parent) have no field on the fragment, so these references are the only
   * handle to them.
   */
  private View singleParentRef;
  private View patternParentRef;
  private View releaseBtnRef;
  private View priceParentRef;
  private View bidtypeParentRef;
  private View maxPriceParentRef;
  private View maxPriceInfoRef;
  private View temperatureParentRef;
  private View bidPriceEndTimeParentRef;
  private View oilCardParentRef;
  private View huiParentRef;
  private View addXieRef;
  private View addClickRef;
  private View infoParentRef;
  private View carParentRef;
  private View remarkParentRef;

  public DispatchOrderFragment_ViewBinding(final DispatchOrderFragment target, View source) {
    // Whatever the base binding binds is bound before this class's fields. target must be final
    // because each anonymous listener below captures it.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup searches under source and throws IllegalStateException if the id is absent or
    // the view is not of the given class. The quoted description only feeds that exception
    // message.
    target.patternTextType = Utils.findRequiredViewAsType(source, R.id.pattern_text_type, "field 'patternTextType'", TextView.class);
    target.volumeView = Utils.findRequiredViewAsType(source, R.id.volume_view, "field 'volumeView'", TextView.class);
    target.weightView = Utils.findRequiredViewAsType(source, R.id.weight_view, "field 'weightView'", TextView.class);
    target.mCarInfo = Utils.findRequiredViewAsType(source, R.id.car_info, "field 'mCarInfo'", TextView.class);
    target.mRemarkInfo = Utils.findRequiredViewAsType(source, R.id.remark_info, "field 'mRemarkInfo'", TextView.class);
    target.mPriceInfo = Utils.findRequiredViewAsType(source, R.id.price_info, "field 'mPriceInfo'", TextView.class);
    target.mCargoInfo = Utils.findRequiredViewAsType(source, R.id.cargo_info, "field 'mCargoInfo'", TextView.class);
    target.mCountTime = Utils.findRequiredViewAsType(source, R.id.count_time, "field 'mCountTime'", TextView.class);
    target.huiInfo = Utils.findRequiredViewAsType(source, R.id.hui_info, "field 'huiInfo'", TextView.class);
    // A view that is both a field and a click source is found once as a plain View and then cast
    // for the field. The same instance therefore gets the listener and is kept in the matching Ref
    // field.
    view = Utils.findRequiredView(source, R.id.single_parent, "field 'singleParent' and method 'onViewClicked'");
    target.singleParent = Utils.castView(view, R.id.single_parent, "field 'singleParent'", LinearLayout.class);
    singleParentRef = view;
    // DebouncingOnClickListener drops clicks on any debounced view until its re-enable, posted to
    // the main thread, has run, so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged. Because most clickable views here share
        // onViewClicked, this argument is the only thing distinguishing their clicks.
        target.onViewClicked(p0);
      }
    });
    // doubleParent is bound as a field only; unlike singleParent above, it gets no listener.
    target.doubleParent = Utils.findRequiredViewAsType(source, R.id.double_parent, "field 'doubleParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.pattern_parent, "field 'patternParent' and method 'onViewClicked'");
    target.patternParent = Utils.castView(view, R.id.pattern_parent, "field 'patternParent'", LinearLayout.class);
    patternParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.release_btn, "field 'releaseBtn' and method 'onViewClicked'");
    target.releaseBtn = Utils.castView(view, R.id.release_btn, "field 'releaseBtn'", LinearLayout.class);
    releaseBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.releaseText = Utils.findRequiredViewAsType(source, R.id.release_text, "field 'releaseText'", DrawableTextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.price_parent, "field 'priceParent' and method 'onViewClicked'");
    target.priceParent = Utils.castView(view, R.id.price_parent, "field 'priceParent'", RelativeLayout.class);
    priceParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bidtype_parent, "field 'bidtypeParent' and method 'onViewClicked'");
    target.bidtypeParent = Utils.castView(view, R.id.bidtype_parent, "field 'bidtypeParent'", RelativeLayout.class);
    bidtypeParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bidtypeInfo = Utils.findRequiredViewAsType(source, R.id.bidtype_info, "field 'bidtypeInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.max_price_parent, "field 'maxPriceParent' and method 'onViewClicked'");
    target.maxPriceParent = Utils.castView(view, R.id.max_price_parent, "field 'maxPriceParent'", RelativeLayout.class);
    maxPriceParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // maxPriceInfo has its own listener besides being a field, so taps on it arrive at
    // onViewClicked with this TextView as the argument.
    view = Utils.findRequiredView(source, R.id.max_price_info, "field 'maxPriceInfo' and method 'onViewClicked'");
    target.maxPriceInfo = Utils.castView(view, R.id.max_price_info, "field 'maxPriceInfo'", TextView.class);
    maxPriceInfoRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.temperature_parent, "field 'temperatureParent' and method 'onViewClicked'");
    target.temperatureParent = Utils.castView(view, R.id.temperature_parent, "field 'temperatureParent'", RelativeLayout.class);
    temperatureParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.temperatureInfo = Utils.findRequiredViewAsType(source, R.id.temperature_info, "field 'temperatureInfo'", TextView.class);
    target.bidPriceEndTimeInfo = Utils.findRequiredViewAsType(source, R.id.bid_price_end_time_info, "field 'bidPriceEndTimeInfo'", TextView.class);
    // The fragment field is named bidPriceEndTimeParentView while the kept reference is
    // bidPriceEndTimeParentRef; unbind clears both.
    view = Utils.findRequiredView(source, R.id.bid_price_end_time_parent, "field 'bidPriceEndTimeParentView' and method 'onViewClicked'");
    target.bidPriceEndTimeParentView = Utils.castView(view, R.id.bid_price_end_time_parent, "field 'bidPriceEndTimeParentView'", RelativeLayout.class);
    bidPriceEndTimeParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views are bound as fields only, with no listener.
    target.priceReductionParentView = Utils.findRequiredViewAsType(source, R.id.price_reduction_parent, "field 'priceReductionParentView'", RelativeLayout.class);
    target.priceReduction = Utils.findRequiredViewAsType(source, R.id.price_reduction, "field 'priceReduction'", EditText.class);
    target.mOilCardInfo = Utils.findRequiredViewAsType(source, R.id.oil_card_info, "field 'mOilCardInfo'", TextView.class);
    target.erpNoEdit = Utils.findRequiredViewAsType(source, R.id.erp_no_edit, "field 'erpNoEdit'", EditText.class);
    target.erpNoGroup = Utils.findRequiredViewAsType(source, R.id.erp_no_parent, "field 'erpNoGroup'", ViewGroup.class);
    // From here on, the clickable views are not stored on the fragment. The Ref field is the only
    // reference the binding keeps to each of them.
    view = Utils.findRequiredView(source, R.id.oil_card_parent, "method 'onOilCardClicked'");
    oilCardParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // oil_card_parent is the only view in this binding routed to onOilCardClicked instead of
        // onViewClicked.
        target.onOilCardClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hui_parent, "method 'onViewClicked'");
    huiParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_xie_view, "method 'onViewClicked'");
    addXieRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_click_view, "method 'onViewClicked'");
    addClickRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_parent, "method 'onViewClicked'");
    infoParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.car_parent, "method 'onViewClicked'");
    carParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.remark_parent, "method 'onViewClicked'");
    remarkParentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DispatchOrderFragment target = this.target;
    // A second call finds target null and throws before touching any view. For example, calling
    // unbind() and then unbind() again fails on the second call with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared first, so if any later step throws, a retry is rejected rather than
    // repeating part of the teardown.
    this.target = null;

    // Nulling the fragment's fields means the fragment no longer holds these views after teardown.
    target.patternTextType = null;
    target.volumeView = null;
    target.weightView = null;
    target.mCarInfo = null;
    target.mRemarkInfo = null;
    target.mPriceInfo = null;
    target.mCargoInfo = null;
    target.mCountTime = null;
    target.huiInfo = null;
    target.singleParent = null;
    target.doubleParent = null;
    target.patternParent = null;
    target.releaseBtn = null;
    target.releaseText = null;
    target.mRecycler = null;
    target.priceParent = null;
    target.bidtypeParent = null;
    target.bidtypeInfo = null;
    target.maxPriceParent = null;
    target.maxPriceInfo = null;
    target.temperatureParent = null;
    target.temperatureInfo = null;
    target.bidPriceEndTimeInfo = null;
    target.bidPriceEndTimeParentView = null;
    target.priceReductionParentView = null;
    target.priceReduction = null;
    target.mOilCardInfo = null;
    target.erpNoEdit = null;
    target.erpNoGroup = null;

    // Each listener captures target, so removing it cuts the path from the view back to the
    // fragment. The Ref field is then dropped as well.
    singleParentRef.setOnClickListener(null);
    singleParentRef = null;
    patternParentRef.setOnClickListener(null);
    patternParentRef = null;
    releaseBtnRef.setOnClickListener(null);
    releaseBtnRef = null;
    priceParentRef.setOnClickListener(null);
    priceParentRef = null;
    bidtypeParentRef.setOnClickListener(null);
    bidtypeParentRef = null;
    maxPriceParentRef.setOnClickListener(null);
    maxPriceParentRef = null;
    maxPriceInfoRef.setOnClickListener(null);
    maxPriceInfoRef = null;
    temperatureParentRef.setOnClickListener(null);
    temperatureParentRef = null;
    bidPriceEndTimeParentRef.setOnClickListener(null);
    bidPriceEndTimeParentRef = null;
    oilCardParentRef.setOnClickListener(null);
    oilCardParentRef = null;
    huiParentRef.setOnClickListener(null);
    huiParentRef = null;
    addXieRef.setOnClickListener(null);
    addXieRef = null;
    addClickRef.setOnClickListener(null);
    addClickRef = null;
    infoParentRef.setOnClickListener(null);
    infoParentRef = null;
    carParentRef.setOnClickListener(null);
    carParentRef = null;
    remarkParentRef.setOnClickListener(null);
    remarkParentRef = null;

    // The base binding is torn down last, after this class has released what it set up. This
    // mirrors the constructor, where super ran first.
    super.unbind();
  }
}
