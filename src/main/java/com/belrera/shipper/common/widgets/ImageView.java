/*
 * An AppCompatImageView whose drawing failures are swallowed, unless the application reports
 * itself as debuggable, in which case they are rethrown.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.belrera.shipper.MyApplication;

/**
 * @desc: 自定义ImageView
 */
public class ImageView extends AppCompatImageView {

    public ImageView(Context context) {
        super(context);
        disableHardwareBelowLOLLIPOP(context);
    }

    public ImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        disableHardwareBelowLOLLIPOP(context);
    }

    public ImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        disableHardwareBelowLOLLIPOP(context);
    }

    public ImageView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr);
        disableHardwareBelowLOLLIPOP(context);
    }

    private void disableHardwareBelowLOLLIPOP(Context context) {
    }

    @Override
    public void draw(Canvas canvas) {
        // Catches any Throwable, errors included; outside debuggable builds, a failing draw is
        // dropped for this frame instead of crashing.
        try {
            super.draw(canvas);
        } catch (Throwable ex) {
            if (MyApplication.getContext().isDebuggable()) {
                throw ex;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only Exceptions are caught here, so an Error thrown from onDraw still propagates up to
        // draw, whose broader catch handles it.
        try {
            super.onDraw(canvas);
        } catch (Exception ex) {
            if (MyApplication.getContext().isDebuggable()) {
                throw ex;
            }
        }
    }

}
