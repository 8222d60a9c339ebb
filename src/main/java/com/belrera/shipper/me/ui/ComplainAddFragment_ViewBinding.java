/*
 * Connects a ComplainAddFragment to its inflated layout. The constructor finds each required view
 * by id, stores it in the fragment's fields, and routes submit-button clicks to onSubmit through a
 * debouncing listener. unbind undoes this by nulling each field and removing the listener, and it
 * may run only once per binding. The base binding is set up first and torn down last.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.common.widgets.ItemSelectView;

public class ComplainAddFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Becomes null after unbind, which marks this binding as cleared.
   */
  private ComplainAddFragment target;

  /**
   * Kept only so unbind can detach its click listener.
   */
  private View submitBtnView;

  public ComplainAddFragment_ViewBinding(final ComplainAddFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws with the quoted field description if the id is missing or the
    // view has another type.
    target.mDescEdit = Utils.findRequiredViewAsType(source, R.id.desc_edit, "field 'mDescEdit'", EditText.class);
    target.mPhotoParent = Utils.findRequiredView(source, R.id.photo_parent, "field 'mPhotoParent'");
    target.mUploadPhotoView = Utils.findRequiredViewAsType(source, R.id.upload_phone_view, "field 'mUploadPhotoView'", ImageView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.type_view, "field 'mTypeView'", ItemSelectView.class);
    target.mObjView = Utils.findRequiredViewAsType(source, R.id.obj_view, "field 'mObjView'", ItemSelectView.class);
    target.mTaskNoView = Utils.findRequiredViewAsType(source, R.id.task_no_view, "field 'mTaskNoView'", ItemEditView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'mTimeView'", ItemSelectView.class);
    target.mContractNameView = Utils.findRequiredViewAsType(source, R.id.contract_name_view, "field 'mContractNameView'", ItemEditView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.phone_view, "field 'mPhoneView'", ItemEditView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onSubmit'");
    submitBtnView = view;
    // The debouncing listener ignores quick repeat taps, so onSubmit is not run twice for a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    ComplainAddFragment target = this.target;
    // A second unbind fails here rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescEdit = null;
    target.mPhotoParent = null;
    target.mUploadPhotoView = null;
    target.mTypeView = null;
    target.mObjView = null;
    target.mTaskNoView = null;
    target.mTimeView = null;
    target.mContractNameView = null;
    target.mPhoneView = null;

    // The listener is removed so the view no longer holds the fragment after unbinding.
    submitBtnView.setOnClickListener(null);
    submitBtnView = null;

    // Base bindings are released last, after this class's own fields.
    super.unbind();
  }
}
