/*
 * Binds a SelectPhotoPopupWindow. The take-picture and photo-album views become the target's
 * mFirst and mSecond fields. Those two views and the cancel view all send clicks to onClick(View),
 * which receives the clicked view so it can tell them apart. unbind nulls both fields and detaches
 * all three listeners.
 */
package com.belrera.shipper.common.widgets.window;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class SelectPhotoPopupWindow_ViewBinding implements Unbinder {
  private SelectPhotoPopupWindow target;

  private View view2131296537;

  private View view2131296538;

  private View view2131296803;

  public SelectPhotoPopupWindow_ViewBinding(SelectPhotoPopupWindow target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; castView then throws if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_take_picture, "field 'mFirst' and method 'onClick'");
    target.mFirst = Utils.castView(view, R.id.tv_take_picture, "field 'mFirst'", TextView.class);
    view2131296537 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_photo_album, "field 'mSecond' and method 'onClick'");
    target.mSecond = Utils.castView(view, R.id.tv_photo_album, "field 'mSecond'", TextView.class);
    view2131296538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel is wired for clicks only and gets no field on the target.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectPhotoPopupWindow target = this.target;
    // Calling unbind a second time throws rather than detaching already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirst = null;
    target.mSecond = null;

    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296538.setOnClickListener(null);
    view2131296538 = null;
    view2131296803.setOnClickListener(null);
    view2131296803 = null;
  }
}
