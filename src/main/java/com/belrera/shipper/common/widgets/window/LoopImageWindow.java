/*
 * Pops up a full-width window that loads the image at a given URL into imageView, with a close
 * control that dismisses it.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.WindowManager;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;
import com.belrera.shipper.common.widgets.ImageView;
import com.utils.ImageLoader;

public class LoopImageWindow extends BaseCommonPopupWindow {

    /**
     * Creates and shows the window in one call and returns nothing, so the caller keeps no handle
     * to dismiss it later.
     */
    public static void init(Context context , String url) {
          new LoopImageWindow(context,url).show();
    }
    ImageView imageView;

    public LoopImageWindow(Context context,String url) {
        super(context);
        // imageView must be bound by this point; LoopImageWindow_ViewBinding assigns it.
        ImageLoader.loadImage(imageView,url,0);
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public void onViewClicked() {
        dismiss();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.pop_loop_window;
    }
}
