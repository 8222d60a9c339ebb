/*
 * Bottom sheet that turns each MoreFunc into a tappable row, in argument order. Each row's label
 * is the name string from the Bundle returned by getItemInfos, read once when the window is built.
 * A tap runs doItemFunc and then dismisses the sheet.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;

/**
 * Bottom sheet with one row per MoreFunc (labelled by its "name").
 */
public class MoreFuncWindow extends BaseCommonPopupWindow {

    public abstract static class MoreFunc {
        protected abstract Bundle getItemInfos();

        protected abstract void doItemFunc();
    }

    public static MoreFuncWindow newInstance(Context context, MoreFunc... funcs) {
        return new MoreFuncWindow(context, funcs);
    }

    public MoreFuncWindow(Context context, MoreFunc... funcs) {
        super(context);
        LinearLayout container = findViewById(R.id.func_container);
        // No funcs gives an empty sheet, and a Bundle without name gives a row with no text.
        for (MoreFunc func : funcs) {
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_window_row, container, false);
            row.setText(func.getItemInfos().getString("name"));
            row.setOnClickListener(v -> {
                // The action runs before the sheet closes.
                func.doItemFunc();
                dismiss();
            });
            container.addView(row);
        }
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        params.gravity = Gravity.BOTTOM;
    }

    /**
     * Closes the sheet without running any action.
     */
    public void onViewClicked() {
        dismiss();
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_more_func;
    }
}
