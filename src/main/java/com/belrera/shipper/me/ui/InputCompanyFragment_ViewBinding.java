/*
 * Binds the company-name field of an InputCompanyFragment from its inflated layout. It sends
 * back-view and button clicks to onBackClick and onViewClicked through debouncing listeners. The
 * two clickable views are kept in fields only so unbind can detach their listeners. unbind clears
 * everything and throws if run a second time.
 */
package com.belrera.shipper.me.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.MyEditText;

public class InputCompanyFragment_ViewBinding implements Unbinder {
  private InputCompanyFragment target;

  private View view2131689595;

  private View view2131689703;

  public InputCompanyFragment_ViewBinding(final InputCompanyFragment target, View source) {
    this.target = target;

    View view;
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onBackClick'");
    view2131689595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    // The button is not stored on the fragment; only its clicks are forwarded, along with the
    // clicked view.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    view2131689703 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputCompanyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameEdit = null;

    view2131689595.setOnClickListener(null);
    view2131689595 = null;
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
  }
}
