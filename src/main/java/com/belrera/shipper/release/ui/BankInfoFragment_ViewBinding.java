/*
 * Binds the bank-info fragment's account, number and name views on top of the white-back base
 * binding. Clicks on the save button and the bank-name row both go to target.onViewClicked(View).
 * unbind nulls the three fields, removes both listeners, then calls super.unbind. It throws if it
 * is run a second time.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxEditView;

public class BankInfoFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private BankInfoFragment target;

  private View saveBtnClickView;
  private View bankNameParentClickView;

  public BankInfoFragment_ViewBinding(final BankInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // bank_account and bank_name must be TextViews and bank_number a ClassifyBoxEditView, or
    // findRequiredViewAsType throws IllegalStateException naming the field.
    target.bank_account = Utils.findRequiredViewAsType(source, R.id.bank_account, "field 'bank_account'", TextView.class);
    target.bank_number = Utils.findRequiredViewAsType(source, R.id.bank_number, "field 'bank_number'", ClassifyBoxEditView.class);
    target.bank_name = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bank_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This listener shares its handler with the save button, and the view passed in is what
    // separates the two cases.
    view = Utils.findRequiredView(source, R.id.bank_name_parent, "method 'onViewClicked'");
    bankNameParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BankInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps marks the binding as spent even if a later step
    // throws.
    this.target = null;

    target.bank_account = null;
    target.bank_number = null;
    target.bank_name = null;

    // Removing the listeners drops the anonymous classes' captured reference to target.
    saveBtnClickView.setOnClickListener(null);
    saveBtnClickView = null;
    bankNameParentClickView.setOnClickListener(null);
    bankNameParentClickView = null;

    super.unbind();
  }
}
