/*
 * Binds InvoiceTitleFragment's form rows by id: ten as ItemEditView and mail_address_view as
 * ItemSelectView. Clicks on save_btn are routed through a debounced listener to onViewClicked. A
 * missing id or a mismatched type aborts construction with IllegalStateException. unbind may run
 * once; it clears the fields and the save listener before the base binding's own teardown.
 */
package com.belrera.shipper.release.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;

public class InvoiceTitleFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private InvoiceTitleFragment target;

  /**
   * save_btn is not a fragment field, so this reference is what unbind uses to detach its
   * listener.
   */
  private View saveBtnRef;

  public InvoiceTitleFragment_ViewBinding(final InvoiceTitleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.name_view, "field 'mNameView'", ItemEditView.class);
    target.mNoView = Utils.findRequiredViewAsType(source, R.id.no_view, "field 'mNoView'", ItemEditView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.address_view, "field 'mAddressView'", ItemEditView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", ItemEditView.class);
    target.mBankNameView = Utils.findRequiredViewAsType(source, R.id.bank_name_view, "field 'mBankNameView'", ItemEditView.class);
    target.mBankNoView = Utils.findRequiredViewAsType(source, R.id.bank_no_view, "field 'mBankNoView'", ItemEditView.class);
    // mMailAddressView is the one row bound as ItemSelectView, so a layout with any other view
    // class under mail_address_view fails at this line.
    target.mMailAddressView = Utils.findRequiredViewAsType(source, R.id.mail_address_view, "field 'mMailAddressView'", ItemSelectView.class);
    target.mMailFullAddressView = Utils.findRequiredViewAsType(source, R.id.mail_full_address_view, "field 'mMailFullAddressView'", ItemEditView.class);
    target.mMailNameView = Utils.findRequiredViewAsType(source, R.id.mail_name_view, "field 'mMailNameView'", ItemEditView.class);
    target.mMailPhoneView = Utils.findRequiredViewAsType(source, R.id.mail_phone_view, "field 'mMailPhoneView'", ItemEditView.class);
    target.mMailEmailView = Utils.findRequiredViewAsType(source, R.id.mail_email_view, "field 'mMailEmailView'", ItemEditView.class);
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The debouncer ignores clicks until its main-thread re-enable runs, so a quick double tap
        // on save reaches the handler once.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceTitleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is nulled before anything else, so any later unbind call fails fast at the check
    // above.
    this.target = null;

    target.mNameView = null;
    target.mNoView = null;
    target.mAddressView = null;
    target.mPhoneView = null;
    target.mBankNameView = null;
    target.mBankNoView = null;
    target.mMailAddressView = null;
    target.mMailFullAddressView = null;
    target.mMailNameView = null;
    target.mMailPhoneView = null;
    target.mMailEmailView = null;

    saveBtnRef.setOnClickListener(null);
    saveBtnRef = null;

    super.unbind();
  }
}
