/*
 * Bottom popup with a DatePicker and, when asked for, a 24-hour TimePicker. Confirm formats the
 * choice into one string for the callback, and cancel reports onCancel; both then dismiss the
 * popup.
 */
package com.belrera.shipper.common.widgets.window;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseCommonPopupWindow;

import java.util.Locale;

/**
 * Date (and time) picker: "yyyy-MM-dd" or "yyyy-MM-dd HH:mm".
 */
public class DatePickerPopWindow extends BaseCommonPopupWindow {

    public interface OnTimeSelect {
        void onSelect(String text);

        void onCancel();
    }

    public static void init(Context context, boolean withTime, OnTimeSelect callback) {
        new DatePickerPopWindow(context, withTime, callback).show();
    }

    public DatePickerPopWindow(Context context, boolean withTime, OnTimeSelect callback) {
        super(context);
        DatePicker date = findViewById(R.id.date_picker);
        TimePicker time = findViewById(R.id.time_picker);
        time.setIs24HourView(true);
        // Without time, the time picker is hidden and its value is never read.
        time.setVisibility(withTime ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            callback.onCancel();
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // Locale.US keeps ASCII digits whatever the device locale is. getMonth is zero-based,
            // so month 0 prints 01, and zero-padding makes single digits two characters wide.
            String text = String.format(Locale.US, "%04d-%02d-%02d",
                    date.getYear(), date.getMonth() + 1, date.getDayOfMonth());
            if (withTime) {
                // The 24-hour view plus getCurrentHour gives hours 0 to 23, so 9:05 in the evening
                // prints 21:05.
                text += String.format(Locale.US, " %02d:%02d", time.getCurrentHour(), time.getCurrentMinute());
            }
            callback.onSelect(text);
            dismiss();
        });
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        // Anchors the popup to the bottom of the screen.
        params.gravity = Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_date_picker;
    }
}
