/*
 * Frameless, dimmed dialog that shows a subclass's layout. Everything is set up in the
 * constructor: no title, transparent background, content, binding, then window attributes.
 */
package com.belrera.shipper.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * A frameless dialog showing getLayoutResourceId(), bound in the constructor.
 */
public abstract class BaseCommonPopupWindow extends Dialog {

    protected Context mContext;

    public BaseCommonPopupWindow(Context context) {
        super(context);
        mContext = context;
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(getLayoutResourceId());
        // Binds against the decor view, so every view in the layout can be reached.
        ButterKnife.bind(this, getWindow().getDecorView());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Called from the constructor, so an override runs before the subclass's own field
        // initialisers; the same holds for getLayoutResourceId. Defaults are centred, full width,
        // wrap height and 0.5 dim.
        updateWindowAttributes(lp);
        getWindow().setAttributes(lp);
    }

    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.5f;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public abstract int getLayoutResourceId();
}
