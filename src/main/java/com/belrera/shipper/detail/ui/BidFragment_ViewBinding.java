/*
 * Extends the base white-back fragment binding to attach the bid screen's views to a BidFragment:
 * price inputs, invoice labels, weight and price displays, and two price layouts. It wires the
 * confirm button to onViewClicked and forwards edits of the per-weight price field to the
 * fragment's afterTextChanged. The base binding runs first in the constructor and last in unbind,
 * so base views are bound before this class's own views and released after them.
 */
package com.belrera.shipper.detail.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;

public class BidFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Kept apart from the superclass's reference so that this class's unbind can detect its own
   * second call.
   */
  private BidFragment target;

  private View view2131296426;

  private View view2131296416;

  /**
   * Held in a field because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher perWeightEditTextWatcher;

  /**
   * target is final so the anonymous click listener and text watcher can capture it.
   */
  public BidFragment_ViewBinding(final BidFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from source or has a different view type,
    // so every id listed here must exist in the layout.
    target.editTextView = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editTextView'", EditText.class);
    target.isInvoiceView = Utils.findRequiredViewAsType(source, R.id.is_invoice, "field 'isInvoiceView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.confirm_btn, "field 'confirmBtnView' and method 'onViewClicked'");
    target.confirmBtnView = Utils.castView(view, R.id.confirm_btn, "field 'confirmBtnView'", TextView.class);
    view2131296426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.canMaxPriceTV = Utils.findRequiredViewAsType(source, R.id.tv_can_max_price, "field 'canMaxPriceTV'", TextView.class);
    target.type1PriceLayout = Utils.findRequiredViewAsType(source, R.id.type1PriceLayout, "field 'type1PriceLayout'", RelativeLayout.class);
    target.type2PriceLayout = Utils.findRequiredViewAsType(source, R.id.type2PriceLayout, "field 'type2PriceLayout'", LinearLayout.class);
    target.bidTypeValueView = Utils.findRequiredViewAsType(source, R.id.bidTypeValueTv, "field 'bidTypeValueView'", TextView.class);
    target.cargoWeightValView = Utils.findRequiredViewAsType(source, R.id.cargoWeightValTv, "field 'cargoWeightValView'", TextView.class);
    target.cargoWeightTitleTv = Utils.findRequiredViewAsType(source, R.id.cargoWeightTitleTv, "field 'cargoWeightTitleTv'", TextView.class);
    target.perWeightPriceTv = Utils.findRequiredViewAsType(source, R.id.perWeightPriceTv, "field 'perWeightPriceTv'", TextView.class);
    // The per-weight field is looked up once and used both as perWeightEditTextView and as the
    // host of the text watcher.
    view = Utils.findRequiredView(source, R.id.perWeightEditText, "field 'perWeightEditTextView' and method 'afterTextChanged'");
    target.perWeightEditTextView = Utils.castView(view, R.id.perWeightEditText, "field 'perWeightEditTextView'", EditText.class);
    view2131296416 = view;
    // Only afterTextChanged forwards to the fragment and the other two callbacks do nothing, so
    // the fragment sees each edit once, after the text has changed.
    perWeightEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(perWeightEditTextWatcher);
    target.perWeightIsInvoiceView = Utils.findRequiredViewAsType(source, R.id.perWeightIsInvoiceTv, "field 'perWeightIsInvoiceView'", TextView.class);
    target.totalWeightValueView = Utils.findRequiredViewAsType(source, R.id.totalWeightValueTv, "field 'totalWeightValueView'", TextView.class);
    target.totalWeightIsInvoiceView = Utils.findRequiredViewAsType(source, R.id.totalWeightIsInvoiceTv, "field 'totalWeightIsInvoiceView'", TextView.class);
    target.maxPriceView = Utils.findRequiredViewAsType(source, R.id.maxPrice, "field 'maxPriceView'", TextView.class);
    target.priceReductionView = Utils.findRequiredViewAsType(source, R.id.priceReduction, "field 'priceReductionView'", TextView.class);
  }

  @Override
  public void unbind() {
    BidFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTextView = null;
    target.isInvoiceView = null;
    target.confirmBtnView = null;
    target.canMaxPriceTV = null;
    target.type1PriceLayout = null;
    target.type2PriceLayout = null;
    target.bidTypeValueView = null;
    target.cargoWeightValView = null;
    target.cargoWeightTitleTv = null;
    target.perWeightPriceTv = null;
    target.perWeightEditTextView = null;
    target.perWeightIsInvoiceView = null;
    target.totalWeightValueView = null;
    target.totalWeightIsInvoiceView = null;
    target.maxPriceView = null;
    target.priceReductionView = null;

    view2131296426.setOnClickListener(null);
    view2131296426 = null;
    ((TextView) view2131296416).removeTextChangedListener(perWeightEditTextWatcher);
    perWeightEditTextWatcher = null;
    view2131296416 = null;

    // super.unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
