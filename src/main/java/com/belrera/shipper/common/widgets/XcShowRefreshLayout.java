/*
 * A PtrFrameLayout with only the XML inflation constructor and no added behaviour.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ptr.PtrFrameLayout;

public class XcShowRefreshLayout extends PtrFrameLayout {

    public XcShowRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
