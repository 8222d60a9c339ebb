/*
 * A LinearLayout row with only the two-argument constructor used for XML inflation; it adds no
 * behaviour of its own.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A label and input row.
 */
public class ClassifyBoxEditView extends LinearLayout {

    public ClassifyBoxEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
