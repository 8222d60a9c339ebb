/*
 * Binds AddCarFragment's vehicle form to views under the source root: text and edit fields,
 * ItemSelectView pickers, ItemEditView rows, three UploadPhotoView slots, layout containers and
 * action buttons. The base white-back binding runs first, and then each field is filled by looking
 * up its id and casting to the field's type. Thirteen views get a debounced click listener, and
 * each forwards the clicked view to the one onViewClicked method. unbind nulls all 33 fragment
 * fields, removes the 13 listeners and then lets the base class release its own bindings.
 */
package com.belrera.shipper.me.ui.agent;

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

public class AddCarFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
    /**
     * Assigned in the constructor and cleared first in unbind; its being null is how a second
     * unbind is detected and rejected.
     */
    private AddCarFragment target;
    /**
     * Each of these thirteen holds a view that was given a listener, so unbind can detach it
     * later; without these references the listeners, which capture the fragment, would stay on the
     * views.
     */
    private View carTypeSelectViewClick;
    private View carLengthSelectViewClick;
    private View btnClick;
    private View btnStopClick;
    private View btnBackClick;
    private View checkExpireSelectViewClick ;
    private View permitExpireSelectViewClick ;
    private View vehicleTypeViewClick;
    private View vehiclePlateColorViewClick;
    private View energyTypeViewClick;
    private View registerDateViewClick;
    private View issueDateViewClick;
    /**
     * The one click view with no matching fragment field, so this reference and its listener are
     * the only hold on it.
     */
    private View btnPopClick;

    public AddCarFragment_ViewBinding(final AddCarFragment target, View source) {
        // The base binding runs before any lookup here, so its views are set first and it is
        // unbound last.
        super(target, source);
        this.target = target;

        // Reused for each clickable view so that one found instance is stored in the field, kept
        // for unbind and given the listener.
        View view;
        // findRequiredViewAsType finds the id and casts in one step, and it throws if the id is
        // absent or the view is of another type. The quoted text is used only in that error
        // message.
        target.carAddress = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'carAddress'", TextView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
        // Views that are both a field and a click target are found once and then cast, so the
        // field and the listener share the same instance.
        view = Utils.findRequiredView(source, R.id.car_type_select_view, "field 'carTypeSelectView' and method 'onViewClicked'");
        target.carTypeSelectView = Utils.castView(view, R.id.car_type_select_view, "field 'carTypeSelectView'", ItemSelectView.class);
        carTypeSelectViewClick = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable post has run
        // on the main thread. The flag is shared, so a fast second tap on any debounced view is
        // dropped as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener in this class calls the same method with the clicked view, so the
                // fragment must tell callers apart by that view.
                target.onViewClicked(v);
            }
        });
        // The id names length while the field is carLongSelectView. Lookup goes only by id, and
        // the quoted text only labels a failure.
        view = Utils.findRequiredView(source, R.id.car_length_select_view, "field 'carLongSelectView' and method 'onViewClicked'");
        target.carLongSelectView = Utils.castView(view, R.id.car_length_select_view, "field 'carLongSelectView'", ItemSelectView.class);
        carLengthSelectViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The photo slots, containers and labels from here to infoParent are bound as fields only
        // and get no listener here.
        target.drivingLicenseHomeView = Utils.findRequiredViewAsType(source, R.id.driving_license_home_view, "field 'drivingLicenseHomeView'", UploadPhotoView.class);
        target.drivingLicenseSecondView = Utils.findRequiredViewAsType(source, R.id.driving_license_second_view, "field 'drivingLicenseSecondView'", UploadPhotoView.class);
        target.navicertView = Utils.findRequiredViewAsType(source, R.id.navicert_view, "field 'navicertView'", UploadPhotoView.class);
        target.settingParent = Utils.findRequiredViewAsType(source, R.id.setting_parent, "field 'settingParent'", LinearLayout.class);
        target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
        target.infoParent = Utils.findRequiredViewAsType(source, R.id.info_parent, "field 'infoParent'", RelativeLayout.class);
        // btn, btnStop and btnBack are each cast to TextView and forwarded to the same handler as
        // the selectors.
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        btnClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnStop, "field 'btnStop' and method 'onViewClicked'");
        target.btnStop = Utils.castView(view, R.id.btnStop, "field 'btnStop'", TextView.class);
        btnStopClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onViewClicked'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", TextView.class);
        btnBackClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The two expiry selectors are found under ids that differ from their field names; the id
        // decides the lookup, and the string decides only the error text.
        view = Utils.findRequiredView(source, R.id.check_expire_select_view, "field 'timeCheckExpireView' and method 'onViewClicked'");
        target.timeCheckExpireView = Utils.castView(view, R.id.check_expire_select_view, "field 'timeCheckExpireView'", ItemSelectView.class);
        checkExpireSelectViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.permit_expire_select_view, "field 'timePermitExpireView' and method 'onViewClicked'");
        target.timePermitExpireView = Utils.castView(view, R.id.permit_expire_select_view, "field 'timePermitExpireView'", ItemSelectView.class);
        permitExpireSelectViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // From rejectTitle through the length edit, the views are fields only, so unbind just
        // nulls them and detaches nothing.
        target.rejectTitle = Utils.findRequiredViewAsType(source, R.id.reject_title_view, "field 'rejectTitle'", TextView.class);
        target.vehicleTonnageView = Utils.findRequiredViewAsType(source, R.id.vehicle_tonnage_view, "field 'vehicleTonnageView'", ItemEditView.class);
        target.grossMassView = Utils.findRequiredViewAsType(source, R.id.gross_mass_view, "field 'grossMassView'", ItemEditView.class);
        target.useCharacterEdit = Utils.findRequiredViewAsType(source, R.id.use_character_view, "field 'useCharacterEdit'", ItemEditView.class);
        target.issuingOrganizationsEdit = Utils.findRequiredViewAsType(source, R.id.issuing_organizations_view, "field 'issuingOrganizationsEdit'", ItemEditView.class);
        target.vinEdit = Utils.findRequiredViewAsType(source, R.id.vin_view, "field 'vinEdit'", ItemEditView.class);
        target.ownerView = Utils.findRequiredViewAsType(source, R.id.owner_view, "field 'ownerView'", ItemEditView.class);
        target.roadTransportCertificateNumberView = Utils.findRequiredViewAsType(source, R.id.road_transport_certificate_number_view, "field 'roadTransportCertificateNumberView'", ItemEditView.class);
        target.vehicleLicenseNoView = Utils.findRequiredViewAsType(source, R.id.vehicle_license_no_view, "field 'vehicleLicenseNoView'", ItemEditView.class);
        target.trailerVehiclePlateNumberView = Utils.findRequiredViewAsType(source, R.id.trailer_vehicle_plate_number_view, "field 'trailerVehiclePlateNumberView'", ItemEditView.class);
        // The three dimension inputs are plain EditText found by et_ ids, unlike the ItemEditView
        // rows above.
        target.vehicleHeightEdit = Utils.findRequiredViewAsType(source, R.id.et_vehicleheight, "field 'vehicleHeightEdit'", EditText.class);
        target.vehicleWidthEdit = Utils.findRequiredViewAsType(source, R.id.et_vehiclewidth, "field 'vehicleWidthEdit'", EditText.class);
        target.vehicleLengthEdit = Utils.findRequiredViewAsType(source, R.id.et_vehiclelength, "field 'vehicleLengthEdit'", EditText.class);
        // The last five selectors, vehicle type through issue date, are again field-and-click
        // views with the same forwarding listener.
        view = Utils.findRequiredView(source, R.id.vehicle_type_view, "field 'vehicleTypeSelectView' and method 'onViewClicked'");
        target.vehicleTypeSelectView = Utils.castView(view, R.id.vehicle_type_view, "field 'vehicleTypeSelectView'", ItemSelectView.class);
        vehicleTypeViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.vehicle_plate_color_view, "field 'vehiclePlateColorSelectView' and method 'onViewClicked'");
        target.vehiclePlateColorSelectView = Utils.castView(view, R.id.vehicle_plate_color_view, "field 'vehiclePlateColorSelectView'", ItemSelectView.class);
        vehiclePlateColorViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.energy_type_view, "field 'energyTypeSelectView' and method 'onViewClicked'");
        target.energyTypeSelectView = Utils.castView(view, R.id.energy_type_view, "field 'energyTypeSelectView'", ItemSelectView.class);
        energyTypeViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.register_date_view, "field 'registerDateView' and method 'onViewClicked'");
        target.registerDateView = Utils.castView(view, R.id.register_date_view, "field 'registerDateView'", ItemSelectView.class);
        registerDateViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.issue_date_view, "field 'issueDateView' and method 'onViewClicked'");
        target.issueDateView = Utils.castView(view, R.id.issue_date_view, "field 'issueDateView'", ItemSelectView.class);
        issueDateViewClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_pop is found for its click alone: its description names only the method, and no cast
        // is made because no typed field stores it.
        view = Utils.findRequiredView(source, R.id.btn_pop, "method 'onViewClicked'");
        btnPopClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any other work. A repeat
        // call therefore throws at once instead of nulling fields on a fragment that was already
        // released.
        AddCarFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields drops its references to the views, so any later use of
        // them in the fragment fails with a NullPointerException instead of acting on a detached
        // layout.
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
        target.vehicleLicenseNoView = null;
        target.trailerVehiclePlateNumberView = null;
        target.vehicleHeightEdit = null;
        target.vehicleWidthEdit = null;
        target.vehicleLengthEdit = null;
        target.vehicleTypeSelectView = null;
        target.vehiclePlateColorSelectView = null;
        target.energyTypeSelectView = null;
        target.registerDateView = null;
        target.issueDateView = null;

        // Listeners are removed before the stored views are dropped, which breaks the
        // view-to-fragment link through each listener. Every click field is dereferenced without a
        // check, so this relies on the constructor having finished.
        carTypeSelectViewClick.setOnClickListener(null);
        carTypeSelectViewClick = null;
        carLengthSelectViewClick.setOnClickListener(null);
        carLengthSelectViewClick = null;
        btnClick.setOnClickListener(null);
        btnClick = null;
        btnStopClick.setOnClickListener(null);
        btnStopClick = null;
        btnBackClick.setOnClickListener(null);
        btnBackClick = null;
        checkExpireSelectViewClick.setOnClickListener(null);
        checkExpireSelectViewClick = null;
        permitExpireSelectViewClick.setOnClickListener(null);
        permitExpireSelectViewClick = null;
        vehicleTypeViewClick.setOnClickListener(null);
        vehicleTypeViewClick = null;
        vehiclePlateColorViewClick.setOnClickListener(null);
        vehiclePlateColorViewClick = null;
        energyTypeViewClick.setOnClickListener(null);
        energyTypeViewClick = null;
        registerDateViewClick.setOnClickListener(null);
        registerDateViewClick = null;
        issueDateViewClick.setOnClickListener(null);
        issueDateViewClick = null;
        btnPopClick.setOnClickListener(null);
        btnPopClick = null;

        // The base class is unbound last, the reverse of the constructor, where it was bound
        // first.
        super.unbind();
    }
}
