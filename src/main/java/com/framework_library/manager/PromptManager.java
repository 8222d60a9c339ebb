package com.framework_library.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ProgressBar;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Modal dialogs: messages and one loading dialog per context.
 */
public class PromptManager {

    private static final PromptManager IMPL = new PromptManager();

    private final Map<Context, Dialog> mLoadingDialogs = new WeakHashMap<>();

    public static PromptManager getIMPL() {
        return IMPL;
    }

    /** An empty title is left out; an empty noText gives one button. */
    public void showCommonDialog(Context context, String title, String message, String okText, String noText, CommonDialogCallback callback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okText, (dialog, which) -> callback.onOkClick());
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(noText)) {
            builder.setNegativeButton(noText, (dialog, which) -> callback.onNoClick());
        }
        builder.show();
    }

    public void showLoading(Context context) {
        Dialog dialog = mLoadingDialogs.get(context);
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        dialog.show();
        mLoadingDialogs.put(context, dialog);
    }

    public void dismissLoadingDialog(Context context) {
        Dialog dialog = mLoadingDialogs.remove(context);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface CommonDialogCallback {
        void onOkClick();

        void onNoClick();
    }
}
