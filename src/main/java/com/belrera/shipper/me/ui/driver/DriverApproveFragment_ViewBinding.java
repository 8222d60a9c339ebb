/*
 * Finds views under a source view and stores them in the fields of a DriverApproveFragment,
 * sending clicks on six of them to the fragment's single onViewClicked method. The constructor
 * first lets the base binding do its own lookups. It then fetches each id, casts it and assigns it
 * to the target, and keeps every clickable view in a private field. unbind uses those fields to
 * remove the listeners. It must run at most once, and after it the target's view fields are null.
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
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ClassifyBoxRightView;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class DriverApproveFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the binding as already
   * released, which is how unbind detects a second call.
   */
  private DriverApproveFragment target;

  /**
   * Kept only so unbind can take the listener off this view. The other *Click fields follow the
   * same rule for their own ids.
   */
  private View btnClick;

  private View timeCheckExpireClick;

  private View timePermitExpireClick;

  private View btnPopClick;

  private View typeParentClick;

  private View lengthParentClick;

  /**
   * The super call comes first so the base class binds its views from the same source before this
   * class adds the fragment's. If any listed id is missing from source, or holds a view of another
   * class, Utils throws. The layout must therefore contain every id used here, and the quoted text
   * only names the field in that error.
   */
  public DriverApproveFragment_ViewBinding(final DriverApproveFragment target, View source) {
    super(target, source);

    this.target = target;

    // Scratch variable reused for each view that both fills a field and gets a listener.
    View view;
    target.userNum = Utils.findRequiredViewAsType(source, R.id.user_num, "field 'userNum'", TextView.class);
    target.zhengView = Utils.findRequiredViewAsType(source, R.id.zheng_view, "field 'zhengView'", UploadPhotoView.class);
    target.fanView = Utils.findRequiredViewAsType(source, R.id.fan_view, "field 'fanView'", UploadPhotoView.class);
    target.drivingLicenseView = Utils.findRequiredViewAsType(source, R.id.driving_license_view, "field 'drivingLicenseView'", UploadPhotoView.class);
    target.userParent = Utils.findRequiredViewAsType(source, R.id.user_parent, "field 'userParent'", LinearLayout.class);
    target.carNumView = Utils.findRequiredViewAsType(source, R.id.car_num_view, "field 'carNumView'", TextView.class);
    target.carTypeView = Utils.findRequiredViewAsType(source, R.id.car_type_view, "field 'carTypeView'", TextView.class);
    target.carLengthView = Utils.findRequiredViewAsType(source, R.id.car_length_view, "field 'carLengthView'", TextView.class);
    target.carParent = Utils.findRequiredViewAsType(source, R.id.car_parent, "field 'carParent'", RelativeLayout.class);
    target.editTextNum = Utils.findRequiredViewAsType(source, R.id.edit_text_num, "field 'editTextNum'", EditText.class);
    target.settingParent = Utils.findRequiredViewAsType(source, R.id.setting_parent, "field 'settingParent'", LinearLayout.class);
    target.carTypeBtn = Utils.findRequiredViewAsType(source, R.id.car_type_btn, "field 'carTypeBtn'", TextView.class);
    target.carLengthBtn = Utils.findRequiredViewAsType(source, R.id.car_length_btn, "field 'carLengthBtn'", TextView.class);
    target.mPlatePrefixView = Utils.findRequiredViewAsType(source, R.id.car_address, "field 'mPlatePrefixView'", TextView.class);
    // The view is fetched once, then cast for the field and reused for the listener, so the field
    // and the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    btnClick = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once. All six listeners call the same method with the clicked
    // view, so the fragment has to branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two expiry rows are ClassifyBoxRightView instances that take clicks. Their text is held
    // in the separate *Text fields bound just below.
    view = Utils.findRequiredView(source, R.id.time_check_expire, "field 'timeCheckExpireView' and method 'onViewClicked'");
    target.timeCheckExpireView = Utils.castView(view, R.id.time_check_expire, "field 'timeCheckExpireView'", ClassifyBoxRightView.class);
    timeCheckExpireClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.time_permit_expire, "field 'timePermitExpireView' and method 'onViewClicked'");
    target.timePermitExpireView = Utils.castView(view, R.id.time_permit_expire, "field 'timePermitExpireView'", ClassifyBoxRightView.class);
    timePermitExpireClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.timeCheckExpireText = Utils.findRequiredViewAsType(source, R.id.time_check_expire_text, "field 'timeCheckExpireText'", TextView.class);
    target.timePermitExpireText = Utils.findRequiredViewAsType(source, R.id.time_permit_expire_text, "field 'timePermitExpireText'", TextView.class);
    target.rejectTitleView = Utils.findRequiredViewAsType(source, R.id.reject_title_view, "field 'rejectTitleView'", TextView.class);
    // btn_pop, type_parent and length_parent get a listener but no fragment field. The fragment
    // sees them only as the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_pop, "method 'onViewClicked'");
    btnPopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_parent, "method 'onViewClicked'");
    typeParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.length_parent, "method 'onViewClicked'");
    lengthParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied into a local before the field is cleared, so the rest of the method can
    // still null the fragment's references. A second call finds null and throws.
    DriverApproveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these references cleared, the views can be collected while the fragment object stays
    // alive. Fragment code that reads these fields after unbind gets null.
    target.userNum = null;
    target.zhengView = null;
    target.fanView = null;
    target.drivingLicenseView = null;
    target.userParent = null;
    target.carNumView = null;
    target.carTypeView = null;
    target.carLengthView = null;
    target.carParent = null;
    target.editTextNum = null;
    target.settingParent = null;
    target.carTypeBtn = null;
    target.carLengthBtn = null;
    target.mPlatePrefixView = null;
    target.btn = null;
    target.timeCheckExpireView = null;
    target.timePermitExpireView = null;
    target.timeCheckExpireText = null;
    target.timePermitExpireText = null;
    target.rejectTitleView = null;

    // Each listener holds the target, so it is removed from its view before the stored reference
    // is dropped. Otherwise the view tree would keep the fragment reachable.
    btnClick.setOnClickListener(null);
    btnClick = null;
    timeCheckExpireClick.setOnClickListener(null);
    timeCheckExpireClick = null;
    timePermitExpireClick.setOnClickListener(null);
    timePermitExpireClick = null;
    btnPopClick.setOnClickListener(null);
    btnPopClick = null;
    typeParentClick.setOnClickListener(null);
    typeParentClick = null;
    lengthParentClick.setOnClickListener(null);
    lengthParentClick = null;

    // Base bindings are released last, the reverse of the constructor, which created them first.
    super.unbind();
  }
}
