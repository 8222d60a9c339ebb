/*
 * Builds a bottom sheet that lists the given strings, one inflated row each. Tapping a row passes
 * its text and position to the callback and closes the sheet. Cancel closes it without a callback.
 */
package com.belrera.shipper.release.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;

/**
 * Bottom sheet with a single-choice list. Type 7 lists the given strings; a tap hands over the
 * text and its index and closes the sheet.
 */
public class TruckTypeWindow extends BaseCommonPopupWindow {

    public interface OnTruckTypeSelect {
        void onSelect(String text, int index);
    }

    public static void init(Context context, int type, String[] items, OnTruckTypeSelect callback) {
        new TruckTypeWindow(context, items, callback).show();
    }

    public TruckTypeWindow(Context context, String[] items, OnTruckTypeSelect callback) {
        super(context);
        LinearLayout container = findViewById(R.id.item_container);
        for (int i = 0; i < items.length; i++) {
            // A final copy of the loop index, so each row's lambda reports its own position.
            final int index = i;
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.item_window_row, container, false);
            row.setText(items[i]);
            row.setOnClickListener(v -> {
                // Rows with the same text stay distinct, because the index rather than the text
                // identifies the choice.
                callback.onSelect(items[index], index);
                dismiss();
            });
            container.addView(row);
        }
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        // Full width, as tall as its rows and pinned to the bottom, applied on top of the base
        // window settings.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_truck_type;
    }
}
