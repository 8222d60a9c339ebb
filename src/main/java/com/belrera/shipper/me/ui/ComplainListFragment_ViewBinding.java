/*
 * Binds ComplainListFragment's refresh layout, list, empty text and three query texts (status,
 * start time, end time) after the base back-fragment binding. unbind nulls these six fields and
 * the target, then calls the base unbind. A second call throws.
 */
package com.belrera.shipper.me.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

/** Binds the complaint list and its three filter texts (layout "complain_list"). */
public class ComplainListFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private ComplainListFragment target;

  public ComplainListFragment_ViewBinding(ComplainListFragment target, View source) {
    // The base binding runs first, so its views are set before these six.
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent or has another view type, so the layout must provide
    // all six.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    target.mQueryStatusView = Utils.findRequiredViewAsType(source, R.id.query_status_view, "field 'mQueryStatusView'", TextView.class);
    target.mQueryStartTimeView = Utils.findRequiredViewAsType(source, R.id.query_start_time_view, "field 'mQueryStartTimeView'", TextView.class);
    target.mQueryEndTimeView = Utils.findRequiredViewAsType(source, R.id.query_end_time_view, "field 'mQueryEndTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    ComplainListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
    target.mEmptyView = null;
    target.mQueryStatusView = null;
    target.mQueryStartTimeView = null;
    target.mQueryEndTimeView = null;

    // Called after this level is cleared, so the base can release its own fields.
    super.unbind();
  }
}
