/*
 * Finds views under a source view and stores them in the fields of a DriverCarFragment, sending
 * clicks on thirteen of them to the fragment's single onViewClicked method. The constructor first
 * lets the base binding bind its views. It then fetches each id, casts it and assigns it to the
 * target, and keeps each clickable view in a private field. unbind nulls every fragment field,
 * removes those listeners and then calls the base unbind. The binding lives from construction
 * until one call to unbind, and a second call throws.
 */
package com.belrera.shipper.me.ui.driver;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;
import com.belrera.shipper.common.widgets.UploadPhotoView;

/**
 * The fields are split into the fragment's view fields, set on target, and this class's own *Click
 * fields, which exist only for listener removal.
 */
public class DriverCarFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released.
   */
  private DriverCarFragment target;

  /**
   * Same view object as target.carTypeSelectView, kept here so unbind can still remove its
   * listener after the fragment field is nulled.
   */
  private View carTypeSelectClick;

  private View carLengthSelectClick;

  private View btnClick;

  private View btnStopClick;

  private View btnBackClick;

  private View checkExpireSelectClick;

  private View permitExpireSelectClick;

  private View vehicleTypeClick;

  private View vehiclePlateColorClick;

  private View energyTypeClick;

  private View registerDateClick;

  private View issueDateClick;

  private View btnPopClick;

  /**
   * The super call comes first so the base class binds its own views from the same source. If any
   * id below is missing from source, or holds a view of another class, Utils throws with the
   * quoted field name. The layout must therefore provide all of these ids.
   */
  public DriverCarFragment_ViewBinding(final DriverCarFragment target, View source) {
    super(target, source);

    this.target = target;

    // Scratch variable for each view that is both stored on the fragment and given a click
    // listener. Every such view is fetched once and reused for the listener.
    View view;
    // Plain lookups with no listener. The fragment only reads or writes these views and gets no
    // click callback from them.
    target.carAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'carAddress'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.car_type_select_view, "field 'carTypeSelectView' and method 'onViewClicked'");
    target.carTypeSelectView = Utils.castView(view, R.id.car_type_select_view, "field 'carTypeSelectView'", ItemSelectView.class);
    carTypeSelectClick = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls onViewClicked once. Every listener in this class passes the clicked view to the same
    // method, so onViewClicked has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name differs from the id, since carLongSelectView is bound to
    // car_length_select_view. Renaming either side must keep this line in step.
    view = Utils.findRequiredView(source, R.id.car_length_select_view, "field 'carLongSelectView' and method 'onViewClicked'");
    target.carLongSelectView = Utils.castView(view, R.id.car_length_select_view, "field 'carLongSelectView'", ItemSelectView.class);
    carLengthSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Three UploadPhotoView fields get no listener here. Any tap handling for them sits outside
    // this binding.
    target.drivingLicenseHomeView = Utils.findRequiredViewAsType(source, R.id.driving_license_home_view, "field 'drivingLicenseHomeView'", UploadPhotoView.class);
    target.drivingLicenseSecondView = Utils.findRequiredViewAsType(source, R.id.driving_license_second_view, "field 'drivingLicenseSecondView'", UploadPhotoView.class);
    target.navicertView = Utils.findRequiredViewAsType(source, R.id.navicert_view, "field 'navicertView'", UploadPhotoView.class);
    target.settingParent = Utils.findRequiredViewAsType(source, R.id.setting_parent, "field 'settingParent'", LinearLayout.class);
    target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
    target.infoParent = Utils.findRequiredViewAsType(source, R.id.info_parent, "field 'infoParent'", RelativeLayout.class);
    // btn, btnStop and btnBack are each stored as a TextView and also routed to onViewClicked. The
    // fragment can change them through the fields and tell them apart by id on click.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onViewClicked'");
    target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", TextView.class);
    btnStopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
    btnBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here too the field name differs from the id: timeCheckExpireView is bound to
    // check_expire_select_view, and timePermitExpireView just below is bound to
    // permit_expire_select_view.
    view = Utils.findRequiredView(source, R.id.check_expire_select_view, "field 'timeCheckExpireView' and method 'onViewClicked'");
    target.timeCheckExpireView = Utils.castView(view, R.id.check_expire_select_view, "field 'timeCheckExpireView'", ItemSelectView.class);
    checkExpireSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permit_expire_select_view, "field 'timePermitExpireView' and method 'onViewClicked'");
    target.timePermitExpireView = Utils.castView(view, R.id.permit_expire_select_view, "field 'timePermitExpireView'", ItemSelectView.class);
    permitExpireSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rejectTitle is bound to the same reject_title_view id that DriverApproveFragment's binding
    // uses for rejectTitleView.
    target.rejectTitle = Utils.findRequiredViewAsType(source, R.id.reject_title_view, "field 'rejectTitle'", TextView.class);
    // The ItemEditView rows from here on get no listener, so their content is reached only through
    // these fields.
    target.vehicleTonnageView = Utils.findRequiredViewAsType(source, R.id.vehicle_tonnage_view, "field 'vehicleTonnageView'", ItemEditView.class);
    target.grossMassView = Utils.findRequiredViewAsType(source, R.id.gross_mass_view, "field 'grossMassView'", ItemEditView.class);
    target.useCharacterEdit = Utils.findRequiredViewAsType(source, R.id.use_character_view, "field 'useCharacterEdit'", ItemEditView.class);
    target.issuingOrganizationsEdit = Utils.findRequiredViewAsType(source, R.id.issuing_organizations_view, "field 'issuingOrganizationsEdit'", ItemEditView.class);
    target.vinEdit = Utils.findRequiredViewAsType(source, R.id.vin_view, "field 'vinEdit'", ItemEditView.class);
    target.ownerView = Utils.findRequiredViewAsType(source, R.id.owner_view, "field 'ownerView'", ItemEditView.class);
    target.roadTransportCertificateNumberView = Utils.findRequiredViewAsType(source, R.id.road_transport_certificate_number_view, "field 'roadTransportCertificateNumberView'", ItemEditView.class);
    // The five ItemSelectView rows from vehicle_type_view to issue_date_view are stored on the
    // fragment and also routed to onViewClicked, each with its own *Click field.
    view = Utils.findRequiredView(source, R.id.vehicle_type_view, "field 'vehicleTypeSelectView' and method 'onViewClicked'");
    target.vehicleTypeSelectView = Utils.castView(view, R.id.vehicle_type_view, "field 'vehicleTypeSelectView'", ItemSelectView.class);
    vehicleTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vehicle_plate_color_view, "field 'vehiclePlateColorSelectView' and method 'onViewClicked'");
    target.vehiclePlateColorSelectView = Utils.castView(view, R.id.vehicle_plate_color_view, "field 'vehiclePlateColorSelectView'", ItemSelectView.class);
    vehiclePlateColorClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.energy_type_view, "field 'energyTypeSelectView' and method 'onViewClicked'");
    target.energyTypeSelectView = Utils.castView(view, R.id.energy_type_view, "field 'energyTypeSelectView'", ItemSelectView.class);
    energyTypeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_date_view, "field 'registerDateView' and method 'onViewClicked'");
    target.registerDateView = Utils.castView(view, R.id.register_date_view, "field 'registerDateView'", ItemSelectView.class);
    registerDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_date_view, "field 'issueDateView' and method 'onViewClicked'");
    target.issueDateView = Utils.castView(view, R.id.issue_date_view, "field 'issueDateView'", ItemSelectView.class);
    issueDateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Height, width and length are plain EditText fields with no listener, unlike the ItemEditView
    // rows above.
    target.vehicleHeightEdit = Utils.findRequiredViewAsType(source, R.id.et_vehicleheight, "field 'vehicleHeightEdit'", EditText.class);
    target.vehicleWidthEdit = Utils.findRequiredViewAsType(source, R.id.et_vehiclewidth, "field 'vehicleWidthEdit'", EditText.class);
    target.vehicleLengthEdit = Utils.findRequiredViewAsType(source, R.id.et_vehiclelength, "field 'vehicleLengthEdit'", EditText.class);
    target.vehicleLicenseNoView = Utils.findRequiredViewAsType(source, R.id.vehicle_license_no_view, "field 'vehicleLicenseNoView'", ItemEditView.class);
    // btn_pop gets a listener but no fragment field. The fragment sees it only as the View passed
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_pop, "method 'onViewClicked'");
    btnPopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is cleared, so the fragment's references can
    // still be nulled below. A second call finds null and throws IllegalStateException.
    DriverCarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field set in the constructor is cleared, so fragment code that touches them
    // after unbind reads null.
    target.carAddress = null;
    target.editText = null;
    target.carTypeSelectView = null;
    target.carLongSelectView = null;
    target.drivingLicenseHomeView = null;
    target.drivingLicenseSecondView = null;
    target.navicertView = null;
    target.settingParent = null;
    target.carNumView = null;
    target.infoParent = null;
    target.btn = null;
    target.btnStop = null;
    target.btnBack = null;
    target.timeCheckExpireView = null;
    target.timePermitExpireView = null;
    target.rejectTitle = null;
    target.vehicleTonnageView = null;
    target.grossMassView = null;
    target.useCharacterEdit = null;
    target.issuingOrganizationsEdit = null;
    target.vinEdit = null;
    target.ownerView = null;
    target.roadTransportCertificateNumberView = null;
    target.vehicleTypeSelectView = null;
    target.vehiclePlateColorSelectView = null;
    target.energyTypeSelectView = null;
    target.registerDateView = null;
    target.issueDateView = null;
    target.vehicleHeightEdit = null;
    target.vehicleWidthEdit = null;
    target.vehicleLengthEdit = null;
    target.vehicleLicenseNoView = null;

    // Listeners are removed before the *Click references are dropped, because each listener holds
    // the target and would keep it reachable from the view tree. The thirteen pairs match the
    // thirteen listeners set in the constructor.
    carTypeSelectClick.setOnClickListener(null);
    carTypeSelectClick = null;
    carLengthSelectClick.setOnClickListener(null);
    carLengthSelectClick = null;
    btnClick.setOnClickListener(null);
    btnClick = null;
    btnStopClick.setOnClickListener(null);
    btnStopClick = null;
    btnBackClick.setOnClickListener(null);
    btnBackClick = null;
    checkExpireSelectClick.setOnClickListener(null);
    checkExpireSelectClick = null;
    permitExpireSelectClick.setOnClickListener(null);
    permitExpireSelectClick = null;
    vehicleTypeClick.setOnClickListener(null);
    vehicleTypeClick = null;
    vehiclePlateColorClick.setOnClickListener(null);
    vehiclePlateColorClick = null;
    energyTypeClick.setOnClickListener(null);
    energyTypeClick = null;
    registerDateClick.setOnClickListener(null);
    registerDateClick = null;
    issueDateClick.setOnClickListener(null);
    issueDateClick = null;
    btnPopClick.setOnClickListener(null);
    btnPopClick = null;

    // Base bindings are released last, the reverse of the constructor, which created them first.
    super.unbind();
  }
}
