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

    public static void updateViewVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** The same view clicked within 500 ms. */
    public static boolean isFastDoubleClick(View view) {
        long now = SystemClock.uptimeMillis();
        boolean fast = view.getId() == sLastClickId && now - sLastClickTime < FAST_CLICK_MS;
        sLastClickId = view.getId();
        sLastClickTime = now;
        return fast;
    }

    /** From any thread. */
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

    public static void setDrawableResIcon(TextView view, Context context, int left, int top, int right, int bottom) {
        view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /** The middle four digits are masked until a carrier is settled (states 1, 2xx, 301). */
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
