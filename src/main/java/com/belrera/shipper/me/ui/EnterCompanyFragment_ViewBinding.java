/*
 * Wires the views of an inflated company-entry layout into an EnterCompanyFragment's fields and
 * routes clicks back to that fragment, then undoes all of it in unbind. The constructor looks up
 * each view by id from the given root and stores it on the fragment. It also attaches debouncing
 * listeners to five views: four call onViewClicked with the clicked view and one calls
 * onBackClick. Each view that gets a listener is kept in a field here so unbind can detach it.
 * unbind may run only once per instance.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.ImageView;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class EnterCompanyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which also marks the bindings as already
   * cleared.
   */
  private EnterCompanyFragment target;

  /**
   * Views with click listeners are held here only so unbind can remove those listeners; the other
   * bound views need no such field.
   */
  private View view2131689703;

  private View view2131689595;

  private View view2131689850;

  private View view2131689853;

  private View view2131689849;

  /**
   * Lookups fail fast: each required lookup throws if the id is absent from source, and typed
   * lookups also throw if the view is not of the stated class, naming the quoted field in the
   * message. So source must be the root of a layout that declares all these ids.
   */
  public EnterCompanyFragment_ViewBinding(final EnterCompanyFragment target, View source) {
    this.target = target;

    View view;
    target.mLlRadio = Utils.findRequiredViewAsType(source, R.id.ll_company_radio, "field 'mLlRadio'", LinearLayout.class);
    target.circleView = Utils.findRequiredView(source, R.id.circle_view, "field 'circleView'");
    target.circleView1 = Utils.findRequiredView(source, R.id.circle_view1, "field 'circleView1'");
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'nameEdit'", MyEditText.class);
    target.shuiEdit = Utils.findRequiredViewAsType(source, R.id.shui_edit, "field 'shuiEdit'", MyEditText.class);
    target.legalNameEdit = Utils.findRequiredViewAsType(source, R.id.legalName_edit, "field 'legalNameEdit'", MyEditText.class);
    target.legalCardEdit = Utils.findRequiredViewAsType(source, R.id.legalCard_edit, "field 'legalCardEdit'", MyEditText.class);
    target.agentNameEdit = Utils.findRequiredViewAsType(source, R.id.agentName_edit, "field 'agentNameEdit'", MyEditText.class);
    target.agentCardEdit = Utils.findRequiredViewAsType(source, R.id.agentCard_edit, "field 'agentCardEdit'", MyEditText.class);
    target.signContractEdit = Utils.findRequiredViewAsType(source, R.id.signContract_edit, "field 'signContractEdit'", MyEditText.class);
    target.addressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'addressEdit'", MyEditText.class);
    target.locationEdit = Utils.findRequiredViewAsType(source, R.id.loacation_edit, "field 'locationEdit'", TextView.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", MyEditText.class);
    target.bankNameEdit = Utils.findRequiredViewAsType(source, R.id.bank_name_edit, "field 'bankNameEdit'", MyEditText.class);
    target.bankEdit = Utils.findRequiredViewAsType(source, R.id.bank_edit, "field 'bankEdit'", MyEditText.class);
    target.laZhengView = Utils.findRequiredViewAsType(source, R.id.la_zheng_view, "field 'laZhengView'", UploadPhotoView.class);
    target.laFanmiView = Utils.findRequiredViewAsType(source, R.id.la_fanmi_view, "field 'laFanmiView'", UploadPhotoView.class);
    target.uploadView = Utils.findRequiredViewAsType(source, R.id.upload_view, "field 'uploadView'", UploadPhotoView.class);
    target.companyNameEdit = Utils.findRequiredViewAsType(source, R.id.company_name_edit, "field 'companyNameEdit'", MyEditText.class);
    target.carrierLicenseEdit = Utils.findRequiredViewAsType(source, R.id.carrier_license_edit, "field 'carrierLicenseEdit'", MyEditText.class);
    target.carrierLicensePhoto = Utils.findRequiredViewAsType(source, R.id.carrier_license_photo, "field 'carrierLicensePhoto'", UploadPhotoView.class);
    // One lookup serves two uses here: the submit view is stored as mBtn and also gets a listener,
    // and the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.btn, "field 'mBtn' and method 'onViewClicked'");
    target.mBtn = Utils.castView(view, R.id.btn, "field 'mBtn'", TextView.class);
    view2131689703 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap on this view calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is cast to the project's own ImageView widget, and its click calls
    // onBackClick, which takes no view argument.
    view = Utils.findRequiredView(source, R.id.back_view, "field 'mTitleView' and method 'onBackClick'");
    target.mTitleView = Utils.castView(view, R.id.back_view, "field 'mTitleView'", ImageView.class);
    view2131689595 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    target.mDivider = Utils.findRequiredViewAsType(source, R.id.divider_city, "field 'mDivider'", TextView.class);
    target.mLeftParent = Utils.findRequiredViewAsType(source, R.id.left_parent, "field 'mLeftParent'", LinearLayout.class);
    target.mRightParent = Utils.findRequiredViewAsType(source, R.id.right_parent, "field 'mRightParent'", LinearLayout.class);
    target.contactorEdit = Utils.findRequiredViewAsType(source, R.id.contactor_edit, "field 'contactorEdit'", MyEditText.class);
    target.contactPhoneEdit = Utils.findRequiredViewAsType(source, R.id.contact_phone_edit, "field 'contactPhoneEdit'", MyEditText.class);
    // location_click, right_view and left_view are not stored on the fragment and only forward
    // clicks. onViewClicked gets these and the submit view alike, so it must tell them apart by
    // the view it is passed.
    view = Utils.findRequiredView(source, R.id.location_click, "method 'onViewClicked'");
    view2131689850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_view, "method 'onViewClicked'");
    view2131689853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_view, "method 'onViewClicked'");
    view2131689849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterCompanyFragment target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the bound views once bindings are
    // cleared.
    target.mLlRadio = null;
    target.circleView = null;
    target.circleView1 = null;
    target.nameEdit = null;
    target.shuiEdit = null;
    target.legalNameEdit = null;
    target.legalCardEdit = null;
    target.agentNameEdit = null;
    target.agentCardEdit = null;
    target.signContractEdit = null;
    target.addressEdit = null;
    target.locationEdit = null;
    target.phoneEdit = null;
    target.bankNameEdit = null;
    target.bankEdit = null;
    target.laZhengView = null;
    target.laFanmiView = null;
    target.uploadView = null;
    target.companyNameEdit = null;
    target.carrierLicenseEdit = null;
    target.carrierLicensePhoto = null;
    target.mBtn = null;
    target.mTitleView = null;
    target.mDivider = null;
    target.mLeftParent = null;
    target.mRightParent = null;
    target.contactorEdit = null;
    target.contactPhoneEdit = null;

    // Each listener is an anonymous class that captures target, so detaching it removes the path
    // from the view back to the fragment.
    view2131689703.setOnClickListener(null);
    view2131689703 = null;
    view2131689595.setOnClickListener(null);
    view2131689595 = null;
    view2131689850.setOnClickListener(null);
    view2131689850 = null;
    view2131689853.setOnClickListener(null);
    view2131689853 = null;
    view2131689849.setOnClickListener(null);
    view2131689849 = null;
  }
}
