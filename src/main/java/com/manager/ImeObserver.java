package com.manager;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.utils.Logger;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Logs when the soft keyboard shows or hides.
 */
public class ImeObserver {

    private static final Map<Activity, Boolean> sShowing = new WeakHashMap<>();

    public static void observer(Activity activity) {
        if (sShowing.containsKey(activity)) {
            return;
        }
        sShowing.put(activity, false);
        View root = activity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            boolean showing = root.getHeight() - visible.bottom > root.getHeight() / 4;
            if (!Boolean.valueOf(showing).equals(sShowing.put(activity, showing))) {
                Logger.i("ImeObserver", activity.getClass().getSimpleName() + " ime showing: " + showing);
            }
        });
    }
}
