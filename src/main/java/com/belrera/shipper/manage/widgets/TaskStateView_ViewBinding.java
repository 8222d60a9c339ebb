/*
 * Injects the three views of the task state layout into TaskStateView's fields and clears them in
 * unbind. Each lookup is required and type-checked, so a missing id or wrong class fails binding
 * with an exception naming the field. unbind can run once per binding.
 */
package com.belrera.shipper.manage.widgets;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.DrawableTextView;

/**
 * Binds the state title, the hint and their coloured parent of view_task_state.
 */
public class TaskStateView_ViewBinding implements Unbinder {
  private TaskStateView target;

  public TaskStateView_ViewBinding(TaskStateView target) {
    this(target, target);
  }

  public TaskStateView_ViewBinding(TaskStateView target, View source) {
    this.target = target;

    // Typed to the app's DrawableTextView, so the layout must declare that widget for this id.
    target.taskStateText = Utils.findRequiredViewAsType(source, R.id.task_state_text, "field 'taskStateText'", DrawableTextView.class);
    target.taskStateHint = Utils.findRequiredViewAsType(source, R.id.task_state_hint, "field 'taskStateHint'", TextView.class);
    target.taskStateParent = Utils.findRequiredViewAsType(source, R.id.task_state_parent, "field 'taskStateParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Nulling this.target first makes a repeat unbind throw instead of clearing twice.
    TaskStateView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskStateText = null;
    target.taskStateHint = null;
    target.taskStateParent = null;
  }
}
