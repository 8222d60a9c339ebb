/*
 * Binds the DriverAuthWidow layout by assigning its two status text views to the window's fields.
 * It routes clicks on the user-auth group, the bind-car group and the submit button to the single
 * onViewClicked(View), which branches on the view id. unbind reverses each of these steps.
 */
package com.belrera.shipper.common.widgets.window;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

public class DriverAuthWidow_ViewBinding implements Unbinder {
  private DriverAuthWidow target;

  private View view2131296451;

  private View view2131296449;

  private View view2131296799;

  public DriverAuthWidow_ViewBinding(DriverAuthWidow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or names a view of another
    // type, so the layout must contain both DrawableTextViews under these ids.
    target.userAuthText = Utils.findRequiredViewAsType(source, R.id.text_user_auth, "field 'userAuthText'", DrawableTextView.class);
    target.carBindText = Utils.findRequiredViewAsType(source, R.id.text_car_bind, "field 'carBindText'", DrawableTextView.class);
    view = Utils.findRequiredView(source, R.id.group_user_auth, "method 'onViewClicked'");
    view2131296451 = view;
    // DebouncingOnClickListener drops repeat clicks that arrive too quickly, so one tap cannot
    // open the target screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group_bind_car, "method 'onViewClicked'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    view2131296799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverAuthWidow target = this.target;
    // A second unbind fails here instead of dereferencing view fields the first call already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAuthText = null;
    target.carBindText = null;

    // Detaching each listener lets these views drop their references back to the window.
    view2131296451.setOnClickListener(null);
    view2131296451 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
    view2131296799.setOnClickListener(null);
    view2131296799 = null;
  }
}
