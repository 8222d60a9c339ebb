/*
 * Finds the four market entry views in the fragment's source view and attaches a debouncing click
 * listener to each, which calls the matching handler on the fragment. Each view is kept in its own
 * field only so unbind can detach the listener later. The anonymous listeners capture the final
 * target, so removing them in unbind is what drops the views' references to the fragment. unbind
 * may run once.
 */
package com.belrera.shipper.market.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;

/**
 * Wires the four market entries to their click handlers. unbind removes the listeners.
 */
public class MarketFragment_ViewBinding implements Unbinder {
  private MarketFragment target;

  /**
   * Kept only so unbind can remove the listener; each is null after unbind.
   */
  private View vehicleClickView;
  private View storageClickView;
  private View partsClickView;
  private View oilClickView;

  /**
   * Must be constructed on the main thread, and source must contain all four ids or the required
   * lookups throw.
   */
  @UiThread
  public MarketFragment_ViewBinding(final MarketFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vehicle_view, "method 'onVehicleClick'");
    vehicleClickView = view;
    // DebouncingOnClickListener filters rapid repeated taps, so a quick double tap reaches
    // onVehicleClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVehicleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.storage_view, "method 'onStorageClick'");
    storageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStorageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.parts_view, "method 'onPartsClick'");
    partsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPartsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.oil_view, "method 'onOilClick'");
    oilClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOilClick();
      }
    });
  }

  /**
   * Subclasses that override unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Only target is checked, so after one unbind a second call throws before touching the nulled
    // view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener before dropping the field removes the last path from the view back to
    // the fragment.
    vehicleClickView.setOnClickListener(null);
    vehicleClickView = null;
    storageClickView.setOnClickListener(null);
    storageClickView = null;
    partsClickView.setOnClickListener(null);
    partsClickView = null;
    oilClickView.setOnClickListener(null);
    oilClickView = null;
  }
}
