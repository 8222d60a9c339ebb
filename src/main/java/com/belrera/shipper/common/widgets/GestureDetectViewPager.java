/*
 * A ViewPager that reports single taps to an optional listener and leaves swiping and paging to
 * the base class. Each touch event goes through a GestureDetector in dispatchTouchEvent, and the
 * detector's listener calls the registered OnSingleTouchListener once a tap is confirmed as a
 * single one.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 支持响应单击事件的ViewPager
 */
public class GestureDetectViewPager extends ViewPager {

    private final GestureDetector mGesture;

    private final GestureDetector.OnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {

        // Runs only after the detector has ruled out a double tap; returning false tells the
        // detector that the event was not consumed.
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (mSingleTouch != null) {
                mSingleTouch.onSingleTouch();
            }
            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return false;
        }
    };

    public interface OnSingleTouchListener {
        void onSingleTouch();
    }

    /**
     * Stays null until setOnSingleTouchListener is called, and confirmed taps are ignored while it
     * is null.
     */
    private OnSingleTouchListener mSingleTouch;

    public GestureDetectViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The detector is given the listener field, which is already initialised before the
        // constructor body runs.
        mGesture = new GestureDetector(context, listener);
    }

    public GestureDetectViewPager(
            Context context) {
        super(context);
        mGesture = new GestureDetector(context, listener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every event is fed to the detector before the pager dispatches it, also those that skip
        // the intercept hook. The detector's return value is ignored.
        mGesture.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    public void setOnSingleTouchListener(OnSingleTouchListener l) {
        mSingleTouch = l;
    }

}
