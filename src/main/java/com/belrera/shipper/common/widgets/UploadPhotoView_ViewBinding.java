/*
 * Binds each annotated UploadPhotoView field to the view with the matching id under source and
 * wires the main photo's click to onClick. The one-argument constructor uses the widget itself as
 * the source. The findRequired lookups throw when an id is absent, so every listed view must exist
 * in the layout. unbind reverses the work once, clearing all fields and the click listener.
 */
package com.belrera.shipper.common.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class UploadPhotoView_ViewBinding implements Unbinder {
  private UploadPhotoView target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View mUploadView;

  @UiThread
  public UploadPhotoView_ViewBinding(UploadPhotoView target) {
    this(target, target);
  }

  @UiThread
  public UploadPhotoView_ViewBinding(final UploadPhotoView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.upload, "field 'mPhoto' and method 'onClick'");
    target.mPhoto = Utils.castView(view, R.id.upload, "field 'mPhoto'", RoundedImageView.class);
    mUploadView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before target.onClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.mRightPhoto = Utils.findRequiredViewAsType(source, R.id.right_upload, "field 'mRightPhoto'", RoundedImageView.class);
    target.mRightPhoto2 = Utils.findRequiredViewAsType(source, R.id.right_upload2, "field 'mRightPhoto2'", RoundedImageView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mTvDes = Utils.findRequiredViewAsType(source, R.id.tv_upload_des, "field 'mTvDes'", TextView.class);
    target.mTvDesRight = Utils.findRequiredViewAsType(source, R.id.tv_upload_des_right, "field 'mTvDesRight'", TextView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_parent_view, "field 'rootView'", LinearLayout.class);
    target.upload_icon = Utils.findRequiredViewAsType(source, R.id.upload_icon, "field 'upload_icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadPhotoView target = this.target;
    // Unbinding is one-shot; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoto = null;
    target.mRightPhoto = null;
    target.mRightPhoto2 = null;
    target.rightImage = null;
    target.title = null;
    target.mTvDes = null;
    target.mTvDesRight = null;
    target.titleRight = null;
    target.rootView = null;
    target.upload_icon = null;

    // Clearing the listener stops the photo view from holding a reference to the widget.
    mUploadView.setOnClickListener(null);
    mUploadView = null;
  }
}
