/*
 * An AppCompatTextView with only the XML inflation constructor; compound drawables come from the
 * inherited TextView support.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * TextView used for texts with compound drawables.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
