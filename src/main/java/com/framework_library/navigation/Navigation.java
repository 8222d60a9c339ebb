package com.framework_library.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Opens pages: PageActivity shows the fragment class.
 */
public class Navigation {

    public static void navigationOpen(Context context, Class<? extends Fragment> page) {
        navigationOpen(context, page, new Bundle());
    }

    public static void navigationOpen(Context context, Class<? extends Fragment> page, Bundle args) {
        Intent intent = new Intent(context, PageActivity.class);
        intent.putExtra(PageActivity.EXTRA_FRAGMENT, page.getName());
        intent.putExtra(PageActivity.EXTRA_ARGS, args);
        navigationOpen(context, intent);
    }

    public static void navigationOpen(Context context, Intent intent) {
        if (activityOf(context) == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Started from the activity, so PageActivity hands the result on. */
    public static void navigationOpenForResult(Context context, Intent intent, int requestCode) {
        activityOf(context).startActivityForResult(intent, requestCode);
    }

    public static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
