/*
 * Binds MaxPriceFragment's two ClassifyBoxEditView fields, name and type, on top of the white-back
 * base binding. Clicks on save_btn are forwarded to onViewClicked, and unbind reverses all of this
 * once.
 */
package com.belrera.shipper.release.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class MaxPriceFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private MaxPriceFragment target;

  private View saveBtnRef;

  public MaxPriceFragment_ViewBinding(final MaxPriceFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", ClassifyBoxEditView.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", ClassifyBoxEditView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other bindings here, this handler takes no arguments, so the clicked view p0
        // is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MaxPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is nulled here on the first call, a repeat unbind throws at the check above.
    this.target = null;

    target.name = null;
    target.type = null;

    saveBtnRef.setOnClickListener(null);
    saveBtnRef = null;

    super.unbind();
  }
}
