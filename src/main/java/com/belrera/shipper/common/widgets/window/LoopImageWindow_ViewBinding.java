/*
 * Binds the LoopImageWindow layout by assigning image_view to imageView and wiring the close view
 * to the no-argument onViewClicked. unbind clears both and throws if it is called a second time.
 */
package com.belrera.shipper.common.widgets.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.ImageView;

public class LoopImageWindow_ViewBinding implements Unbinder {
  private LoopImageWindow target;

  private View view2131296422;

  public LoopImageWindow_ViewBinding(LoopImageWindow target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    view2131296422 = view;
    // The clicked view is discarded because the target's handler takes no argument and only
    // dismisses the window.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LoopImageWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    // Removing the listener lets the close view drop its reference back to the target window.
    view2131296422.setOnClickListener(null);
    view2131296422 = null;
  }
}
