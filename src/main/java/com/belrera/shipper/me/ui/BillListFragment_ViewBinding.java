/*
 * Binds BillListFragment's refresh layout, recycler and empty text on top of the base
 * back-fragment binding. unbind clears these three fields and the target, then lets the base clear
 * its own.
 */
package com.belrera.shipper.me.ui;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

/** Binds the bill list's refresh layout, list and empty text (layout "list"). */
public class BillListFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private BillListFragment target;

  public BillListFragment_ViewBinding(BillListFragment target, View source) {
    // The base views are bound first, before this level's three lookups.
    super(target, source);

    this.target = target;

    // Throws if any id is absent or the view has another type, so the layout must contain all
    // three.
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    BillListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefresh = null;
    target.mRecycler = null;
    target.mEmptyView = null;

    // Runs last, after this level's fields are cleared; a repeated unbind throws above and never
    // reaches it.
    super.unbind();
  }
}
