/*
 * Wires a StartShipmentFragment to its inflated views. The constructor lets the parent binding run
 * first, looks up the required list and empty-text views, and hooks a debounced click on the add
 * button. unbind releases these bindings and then hands off to the parent's unbind.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

/** Binds the focus area list and its empty text, and sends add_view to onViewClicked. */
public class StartShipmentFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private StartShipmentFragment target;

  private View addViewView;

  public StartShipmentFragment_ViewBinding(final StartShipmentFragment target, View source) {
    // The parent binding binds its own views before this class fills the fragment's fields.
    super(target, source);

    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecycler'", MultiTypeRecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.add_view, "method 'onViewClicked'");
    // Kept so that unbind can detach the click listener from the same view.
    addViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StartShipmentFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.empty_view = null;

    addViewView.setOnClickListener(null);
    addViewView = null;

    // The parent is released only after this class has cleared its own fields and listener.
    super.unbind();
  }
}
