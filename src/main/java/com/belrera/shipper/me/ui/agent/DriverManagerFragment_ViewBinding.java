/*
 * Binds DriverManagerFragment's two tabs, its tab indicator and its view pager into its fields, on
 * top of the bindings its base class makes. Both tab views send debounced clicks to the fragment's
 * onViewClicked. unbind undoes this class's work and then hands off to the base binding, so the
 * two layers are set up and torn down in mirror order.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.TabIndicatorNumeral;

public class DriverManagerFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  private DriverManagerFragment target;

  private View tab1View;

  private View tab2View;

  public DriverManagerFragment_ViewBinding(final DriverManagerFragment target, View source) {
    // The base binding runs first, so the base class's views are set before any field here.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'onViewClicked'");
    // castView throws if the tab view is not a TextView, so the layout must use one for tab_1 and
    // tab_2.
    target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", TextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab_2, "field 'tab2'", TextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", TabIndicatorNumeral.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DriverManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw above.
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.mTabIndicator = null;
    target.mViewPager = null;

    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;

    // Called last, after this class's fields and listeners are cleared, so the base binding then
    // clears its own.
    super.unbind();
  }
}
