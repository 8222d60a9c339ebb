/*
 * Binds a DriverChildFragment's layout views into its fields and sends clicks on add_view and
 * tab_1 to the fragment's onViewClicked through debounced listeners. The constructor does every
 * lookup against the given source view at once. unbind later nulls those same fields and detaches
 * both listeners, and it may run only once per binding.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class DriverChildFragment_ViewBinding implements Unbinder {
  private DriverChildFragment target;

  /**
   * Kept only so unbind can remove the click listener, since the fragment's own mAddView field is
   * nulled separately.
   */
  private View addViewView;

  private View tab1View;

  public DriverChildFragment_ViewBinding(final DriverChildFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    // The lookup throws when the id is missing from source, so the layout must contain add_view
    // and tab_1 along with the other ids used here.
    view = Utils.findRequiredView(source, R.id.add_view, "field 'mAddView' and method 'onViewClicked'");
    target.mAddView = Utils.castView(view, R.id.add_view, "field 'mAddView'", TextView.class);
    addViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mKeyWordEditView = Utils.findRequiredViewAsType(source, R.id.keyword_edit, "field 'mKeyWordEditView'", TextView.class);
    // tab_1 gets no fragment field, so this binding's tab1View is its only stored reference.
    view = Utils.findRequiredView(source, R.id.tab_1, "method 'onViewClicked'");
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DriverChildFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of touching
    // views that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.empty_view = null;
    target.mAddView = null;
    target.mKeyWordEditView = null;

    addViewView.setOnClickListener(null);
    addViewView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
  }
}
