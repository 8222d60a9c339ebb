/*
 * Binds the task-details layout's views onto a task-details fragment and wires its sign-contract
 * button to the fragment's click handler, after the base back-fragment binding has bound its own
 * views. Only the sign-contract button gets a listener; the other six views are just assigned.
 * unbind clears all seven fields, detaches that listener and then hands over to the base, and it
 * throws if called a second time.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.manage.widgets.TaskCityInfoView;
import com.belrera.shipper.manage.widgets.TaskStateView;

public class TaskDetailsFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private TaskDetailsFragment target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View signContractBtnClickView;

  public TaskDetailsFragment_ViewBinding(final TaskDetailsFragment target, View source) {
    super(target, source);

    this.target = target;

    // Found once as a plain View, then cast to DrawableTextView for the field, and that same
    // reference also receives the listener.
    View view = Utils.findRequiredView(source, R.id.sign_contract_btn, "field 'signContractBtn' and method 'onViewClicked'");
    target.signContractBtn = Utils.castView(view, R.id.sign_contract_btn, "field 'signContractBtn'", DrawableTextView.class);
    signContractBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because this handler takes no argument.
        target.onViewClicked();
      }
    });
    target.taskInfoView = Utils.findRequiredViewAsType(source, R.id.task_info_view, "field 'taskInfoView'", TaskCityInfoView.class);
    target.taskStateView = Utils.findRequiredViewAsType(source, R.id.task_state_view, "field 'taskStateView'", TaskStateView.class);
    target.doubleParent = Utils.findRequiredViewAsType(source, R.id.double_parent, "field 'doubleParent'", LinearLayout.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // The left and right buttons are bound without listeners here, so any tap handling for them
    // has to be set up by the fragment.
    target.mLeftBtn = Utils.findRequiredViewAsType(source, R.id.left_btn, "field 'mLeftBtn'", TextView.class);
    target.mRightBtn = Utils.findRequiredViewAsType(source, R.id.right_btn, "field 'mRightBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    TaskDetailsFragment target = this.target;
    // Clearing target right after this check makes any later unbind fail here instead of touching
    // views that were set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signContractBtn = null;
    target.taskInfoView = null;
    target.taskStateView = null;
    target.doubleParent = null;
    target.mFrameLayout = null;
    target.mLeftBtn = null;
    target.mRightBtn = null;

    // Detaching the listener drops the view's path back to the fragment before the base binding
    // cleans up its own views.
    signContractBtnClickView.setOnClickListener(null);
    signContractBtnClickView = null;

    super.unbind();
  }
}
