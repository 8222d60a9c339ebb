/*
 * A LinearLayout row with only the XML inflation constructor; all its behaviour comes from
 * LinearLayout.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A label and chooser row.
 */
public class ClassifyBoxRightView extends LinearLayout {

    public ClassifyBoxRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
