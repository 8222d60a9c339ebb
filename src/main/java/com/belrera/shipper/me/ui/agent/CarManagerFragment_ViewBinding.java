/*
 * Binds CarManagerFragment's two tab labels, TabIndicatorNumeral and ViewPager to views found by
 * id under the source root, using the same ids and field names as the message screen's binding.
 * The base back-fragment binding runs first, and then each view is looked up and cast. Both tabs
 * forward clicks through debounced listeners to the fragment's onViewClicked, with the tapped view
 * as the argument. unbind nulls the four fields, detaches both listeners and calls the base
 * unbind, and it throws if called twice.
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

public class CarManagerFragment_ViewBinding extends BaseCommonBackFragment_ViewBinding {
    /**
     * Non-null only between the constructor and the first unbind; unbind relies on this to reject
     * a second call.
     */
    private CarManagerFragment target;
    /**
     * Kept so unbind can detach the listeners, which capture the fragment and would otherwise keep
     * it reachable from the tab views.
     */
    private View tab1ClickView;
    private View tab2ClickView;

    public CarManagerFragment_ViewBinding(final CarManagerFragment target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each tab is found once and cast, so the field and the listener refer to the same view.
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
        // The target is copied and cleared before the fields are nulled, so a repeated call fails
        // at once.
        CarManagerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab1 = null;
        target.tab2 = null;
        target.mTabIndicator = null;
        target.mViewPager = null;

        // This assumes the constructor completed, since both click views are dereferenced without
        // a null check.
        tab1ClickView.setOnClickListener(null);
        tab1ClickView = null;
        tab2ClickView.setOnClickListener(null);
        tab2ClickView = null;

        super.unbind();
    }
}
