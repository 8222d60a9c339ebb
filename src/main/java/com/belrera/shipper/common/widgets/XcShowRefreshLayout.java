package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.ptr.PtrFrameLayout;

/**
 * The app's pull-to-refresh container.
 */
public class XcShowRefreshLayout extends PtrFrameLayout {

    public XcShowRefreshLayout(Context context) {
        super(context);
    }

    public XcShowRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
