package com.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public class ViewUtil {

    private static final long FAST_CLICK_MS = 500;
    private static int sLastClickId;
    private static long sLastClickTime;

    /**
     * VISIBLE or GONE; a null view is ignored.
     */
    public static void updateViewVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True when the same view (by id) was clicked less than 500 ms before.
     */
    public static boolean isFastDoubleClick(View view) {
        long now = SystemClock.uptimeMillis();
        boolean fast = view.getId() == sLastClickId && now - sLastClickTime < FAST_CLICK_MS;
        sLastClickId = view.getId();
        sLastClickTime = now;
        return fast;
    }

    /**
     * May be called from any thread: the work is posted to the view.
     */
    public static void showSoftInput(View view) {
        view.post(() -> {
            view.requestFocus();
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        });
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.requestLayout();
    }

    /**
     * Compound drawables from resource ids; 0 means none.
     */
    public static void setDrawableResIcon(TextView view, Context context, int left, int top, int right, int bottom) {
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * The middle four digits of an 11-digit number are masked while no carrier is settled yet
     * (display states 1, 2xx and 301); other states show the whole number. Null gives "".
     */
    public static String formatPhone(String phone, int state) {
        if (phone == null) {
            return "";
        }
        boolean mask = state == 1 || (state >= 200 && state < 300) || state == 301;
        if (mask && phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }
}
