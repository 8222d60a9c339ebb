/*
 * ButterKnife binding for DetailsFragment202: the constructor assigns its two view fields from the
 * inflated layout, failing at once if either id is missing, and unbind clears them.
 */
package com.belrera.shipper.detail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.manage.widgets.TaskDetailInfoView;
import com.belrera.shipper.manage.widgets.TaskPriceDriverView;

public class DetailsFragment202_ViewBinding implements Unbinder {
  private DetailsFragment202 target;

  @UiThread
  public DetailsFragment202_ViewBinding(DetailsFragment202 target, View source) {
    this.target = target;

    target.taskDetailInfoView = Utils.findRequiredViewAsType(source, R.id.task_detail_info_view, "field 'taskDetailInfoView'", TaskDetailInfoView.class);
    target.taskPriceDriverView = Utils.findRequiredViewAsType(source, R.id.task_price_driver_view, "field 'taskPriceDriverView'", TaskPriceDriverView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsFragment202 target = this.target;
    // Unbinding twice throws; target is nulled before the fields, so a second call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskDetailInfoView = null;
    target.taskPriceDriverView = null;
  }
}
