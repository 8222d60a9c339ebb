/*
 * ButterKnife binding for DetailsFragment6 built on the base back-fragment binding: it assigns
 * five view fields and forwards node-button taps to onViewClicked. unbind undoes this class's work
 * and then calls the base unbind.
 */
package com.belrera.shipper.detail.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.manage.widgets.TaskInfoView1;
import com.belrera.shipper.manage.widgets.TaskStateView;

public class DetailsFragment6_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private DetailsFragment6 target;

  private View nodeBtnClickView;

  public DetailsFragment6_ViewBinding(final DetailsFragment6 target, View source) {
    // The base binding runs first so its fields are set before this class's.
    super(target, source);

    this.target = target;

    target.taskStateView = Utils.findRequiredViewAsType(source, R.id.task_state_view, "field 'taskStateView'", TaskStateView.class);
    target.taskInfoView1 = Utils.findRequiredViewAsType(source, R.id.task_info_view1, "field 'taskInfoView1'", TaskInfoView1.class);
    target.nodeParent = Utils.findRequiredViewAsType(source, R.id.node_parent, "field 'nodeParent'", LinearLayout.class);
    View view = Utils.findRequiredView(source, R.id.node_btn, "field 'nodeBtn' and method 'onViewClicked'");
    target.nodeBtn = Utils.castView(view, R.id.node_btn, "field 'nodeBtn'", TextView.class);
    // The button view is kept so unbind can remove the listener even after the target's field is
    // nulled.
    nodeBtnClickView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, which
    // keeps a double tap from acting on two nodes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.traceView = Utils.findRequiredViewAsType(source, R.id.trace_view, "field 'traceView'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailsFragment6 target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskStateView = null;
    target.taskInfoView1 = null;
    target.nodeParent = null;
    target.nodeBtn = null;
    target.traceView = null;

    nodeBtnClickView.setOnClickListener(null);
    nodeBtnClickView = null;

    super.unbind();
  }
}
