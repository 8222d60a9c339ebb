package com.manager;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.utils.Logger;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Watches whether the soft keyboard covers part of an activity's window and logs each change.
 */
public class ImeObserver {

    private static final Map<Activity, Boolean> sShowing = new WeakHashMap<>();

    /**
     * Observing an activity a second time has no further effect.
     */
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
