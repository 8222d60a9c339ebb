/*
 * Wires the tv_cancel view of a MoreFuncWindow to its onViewClicked handler and undoes that in
 * unbind. No view fields are assigned on the target.
 */
package com.belrera.shipper.common.widgets.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

public class MoreFuncWindow_ViewBinding implements Unbinder {
  private MoreFuncWindow target;

  private View view2131296803;

  /**
   * With no source view given, the lookup searches the target window's decor view, so tv_cancel
   * must be inside that window's content.
   */
  public MoreFuncWindow_ViewBinding(MoreFuncWindow target) {
    this(target, target.getWindow().getDecorView());
  }

  public MoreFuncWindow_ViewBinding(MoreFuncWindow target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    view2131296803 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MoreFuncWindow target = this.target;
    // Throws on a second unbind, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296803.setOnClickListener(null);
    view2131296803 = null;
  }
}
