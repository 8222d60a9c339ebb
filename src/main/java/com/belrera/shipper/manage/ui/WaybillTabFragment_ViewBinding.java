package com.belrera.shipper.manage.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

/**
 * Binds the list, its pull-to-refresh container, the empty text and the filter bar of
 * layout_common_recycler_view1. unbind clears them and may run only once.
 */
public class WaybillTabFragment_ViewBinding implements Unbinder {
  private WaybillTabFragment target;

  public WaybillTabFragment_ViewBinding(WaybillTabFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", MultiTypeRecyclerView.class);
    // mRefresh carries no @BindView in the fragment, but initGlobalViews uses it at once.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.mEmptyView, "field 'mEmptyView'", TextView.class);
    target.selectorView = Utils.findRequiredViewAsType(source, R.id.selectorView, "field 'selectorView'", SelectorView.class);
  }

  @Override
  public void unbind() {
    WaybillTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.mEmptyView = null;
    target.selectorView = null;
  }
}
