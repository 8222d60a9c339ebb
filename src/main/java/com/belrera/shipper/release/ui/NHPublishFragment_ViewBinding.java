/*
 * Binds NHPublishFragment's ll1 as a RelativeLayout and sends clicks on both ll1 and back_view to
 * the same onViewClicked, passing the clicked view. back_view is reachable only through
 * backViewRef. unbind runs once, detaching both listeners before the base teardown.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;

public class NHPublishFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private NHPublishFragment target;

  private View llRef;
  private View backViewRef;

  public NHPublishFragment_ViewBinding(final NHPublishFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // ll1 is found once as a View and then cast, so the listener and the field refer to the same
    // instance. A view under ll1 that is not a RelativeLayout throws IllegalStateException.
    view = Utils.findRequiredView(source, R.id.ll1, "field 'll1' and method 'onViewClicked'");
    target.ll1 = Utils.castView(view, R.id.ll1, "field 'll1'", RelativeLayout.class);
    llRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClicked'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NHPublishFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll1 = null;

    // Both listeners capture target, so detaching them keeps the views from holding on to the
    // fragment after unbind.
    llRef.setOnClickListener(null);
    llRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;

    super.unbind();
  }
}
