/*
 * Binds AddressFragment to its layout. Required views go into its TextView and MyEditText2 fields,
 * and the location row and the btn view get debounced listeners. Both listeners call onViewClicked
 * with the tapped view. unbind clears those fields and listeners, throws if called twice, and runs
 * its own cleanup before super.unbind.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.MyEditText2;

public class AddressFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private AddressFragment target;

  private View locationClickView;

  private View btnView;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    super(target, source);

    this.target = target;

    // The field names match the fragment's fields as written, including loacationView. The quoted
    // names appear in the error thrown when a view is missing.
    target.loacationView = Utils.findRequiredViewAsType(source, R.id.loacation_view, "field 'loacationView'", TextView.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", MyEditText2.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", MyEditText2.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", MyEditText2.class);
    target.remarkEdit = Utils.findRequiredViewAsType(source, R.id.remark_edit, "field 'remarkEdit'", MyEditText2.class);
    // The divider field is filled from the divider_text id, so the layout id and the field name
    // differ.
    target.divider = Utils.findRequiredViewAsType(source, R.id.divider_text, "field 'divider'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.location_click, "method 'onViewClicked'");
    locationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both listeners pass the clicked view, so the fragment must tell the location row and btn
    // apart by id.
    view = Utils.findRequiredView(source, R.id.btn, "method 'onViewClicked'");
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // target also acts as the bound flag: after the first unbind it is null and a repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loacationView = null;
    target.addressEdit = null;
    target.nameEdit = null;
    target.phoneEdit = null;
    target.remarkEdit = null;
    target.divider = null;

    locationClickView.setOnClickListener(null);
    locationClickView = null;
    btnView.setOnClickListener(null);
    btnView = null;

    super.unbind();
  }
}
