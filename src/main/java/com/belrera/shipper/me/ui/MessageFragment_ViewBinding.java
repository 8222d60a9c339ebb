/*
 * Binds MessageFragment's two tab labels, its TabIndicatorNumeral and its ViewPager to views found
 * by id under the source root. The base back-fragment binding runs first, and then each view is
 * looked up and cast to the field's type. Both tabs get a debounced listener that forwards the
 * tapped view to the fragment's onViewClicked. unbind undoes this in reverse: it nulls the fields,
 * detaches the listeners, then calls the base unbind. A second call to unbind throws.
 */
package com.belrera.shipper.me.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonBackFragment_ViewBinding;
import com.belrera.shipper.common.widgets.TabIndicatorNumeral;

public class MessageFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
  /**
   * Set by the constructor and nulled at the start of unbind, so a null here is what makes a
   * repeat unbind throw.
   */
  private MessageFragment target;

  /**
   * Kept only so unbind can remove the listeners; each anonymous listener captures the fragment,
   * so a view still holding one keeps the fragment reachable.
   */
  private View tab1ClickView;
  private View tab2ClickView;

  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'tab1' and method 'onViewClicked'");
    target.tab1 = Utils.castView(view, R.id.tab_1, "field 'tab1'", TextView.class);
    tab1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'tab2' and method 'onViewClicked'");
    target.tab2 = Utils.castView(view, R.id.tab_2, "field 'tab2'", TextView.class);
    tab2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabIndicator = Utils.findRequiredViewAsType(source, R.id.tab_indicator, "field 'mTabIndicator'", TabIndicatorNumeral.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab1 = null;
    target.tab2 = null;
    target.mTabIndicator = null;
    target.mViewPager = null;

    tab1ClickView.setOnClickListener(null);
    tab1ClickView = null;
    tab2ClickView.setOnClickListener(null);
    tab2ClickView = null;

    super.unbind();
  }
}
