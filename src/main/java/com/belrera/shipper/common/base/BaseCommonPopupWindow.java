package com.belrera.shipper.common.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * A dialog without title or frame that shows getLayoutResourceId(). Views are bound when the
 * constructor returns.
 */
public abstract class BaseCommonPopupWindow extends Dialog {

    protected Context mContext;

    public BaseCommonPopupWindow(Context context) {
        super(context);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setContentView(getLayoutResourceId());
        ButterKnife.bind(this, getWindow().getDecorView());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        updateWindowAttributes(lp);
        getWindow().setAttributes(lp);
    }

    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        params.gravity = Gravity.CENTER;
        params.dimAmount = 0.5f;
    }

    public abstract int getLayoutResourceId();
}
