/*
 * Binds VehicleFragment's list, refresh layout, empty view, car_num_edit EditText and three
 * clickable views into its fields. add_view, tab_1 and tab_3 all send debounced clicks to the one
 * onViewClicked method, which gets the clicked view as its argument. unbind nulls every bound
 * field, detaches the three listeners and may run only once.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;

public class VehicleFragment_ViewBinding implements Unbinder {
  private VehicleFragment target;

  /**
   * Each of these three View fields mirrors a clickable view, so unbind can remove its listener
   * after the fragment's fields are nulled.
   */
  private View addViewView;

  private View tab1View;

  private View tab3View;

  public VehicleFragment_ViewBinding(final VehicleFragment target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", XcShowRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.add_view, "field 'addView' and method 'onViewClicked'");
    // castView throws when the found view is not a DrawableTextView, so the layout must use that
    // widget for add_view, tab_1 and tab_3.
    target.addView = Utils.castView(view, R.id.add_view, "field 'addView'", DrawableTextView.class);
    addViewView = view;
    // Butterknife's debouncing listener ignores a further click that arrives while the previous
    // one is still being handled, and otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", DrawableTextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3, "field 'tab3' and method 'onViewClicked'");
    target.tab3 = Utils.castView(view, R.id.tab_3, "field 'tab3'", DrawableTextView.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    target.carNumEdit = Utils.findRequiredViewAsType(source, R.id.car_num_edit, "field 'carNumEdit'", EditText.class);
  }

  @Override
  public void unbind() {
    VehicleFragment target = this.target;
    // A second unbind finds target null and throws rather than reaching views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRefresh = null;
    target.addView = null;
    target.tab1 = null;
    target.tab3 = null;
    target.empty_view = null;
    target.carNumEdit = null;

    // Listener removal comes after the field clears and uses this binding's own view references,
    // which are still set at this point.
    addViewView.setOnClickListener(null);
    addViewView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
  }
}
