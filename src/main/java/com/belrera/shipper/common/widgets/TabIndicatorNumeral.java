package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Tab indicator row next to a ViewPager.
 */
public class TabIndicatorNumeral extends LinearLayout {

    public TabIndicatorNumeral(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
