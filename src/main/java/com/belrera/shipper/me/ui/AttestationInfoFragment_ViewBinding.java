/*
 * Binds AttestationInfoFragment to its layout: one id card text view, two UploadPhotoView fields,
 * and a debounced listener on the save button. Unlike the other bindings here, the click calls
 * onViewClicked with no argument, since only one view routes to it. unbind clears the fields and
 * listener, throws if run twice, and runs before super.unbind.
 */
package com.belrera.shipper.me.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonWhiteBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.UploadPhotoView;

public class AttestationInfoFragment_ViewBinding extends BaseCommonWhiteBackFragment_ViewBinding {
  private AttestationInfoFragment target;

  private View saveBtnView;

  public AttestationInfoFragment_ViewBinding(final AttestationInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    target.idCardView = Utils.findRequiredViewAsType(source, R.id.id_card_view, "field 'idCardView'", TextView.class);
    target.zhengView = Utils.findRequiredViewAsType(source, R.id.zheng_view, "field 'zhengView'", UploadPhotoView.class);
    target.fanView = Utils.findRequiredViewAsType(source, R.id.fan_view, "field 'fanView'", UploadPhotoView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.save_btn, "method 'onViewClicked'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, so the fragment's handler takes no parameter and has
        // only the save button as its source.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttestationInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idCardView = null;
    target.zhengView = null;
    target.fanView = null;

    saveBtnView.setOnClickListener(null);
    saveBtnView = null;

    super.unbind();
  }
}
