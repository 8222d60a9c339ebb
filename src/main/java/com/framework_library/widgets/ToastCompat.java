package com.framework_library.widgets;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast on the application context.
 */
public class ToastCompat {

    public static Toast makeText(Context context, CharSequence text) {
        return Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }
}
