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
 * Bottom sheet with a date picker (and a time picker when withTime). Confirm hands over
 * "yyyy-MM-dd" ("yyyy-MM-dd HH:mm" with time); cancel calls onCancel.
 */
public class DatePickerPopWindow extends BaseCommonPopupWindow {

    public interface OnTimeSelect {
        void onSelect(String text);

        void onCancel();
    }

    public static void init(Context context, boolean withTime, OnTimeSelect callback) {
        new DatePickerPopWindow(context, withTime, callback).show();
    }

    private final DatePicker mDatePicker;
    private final TimePicker mTimePicker;

    public DatePickerPopWindow(Context context, boolean withTime, OnTimeSelect callback) {
        super(context);
        mDatePicker = findViewById(R.id.date_picker);
        mTimePicker = findViewById(R.id.time_picker);
        mTimePicker.setIs24HourView(true);
        mTimePicker.setVisibility(withTime ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            callback.onCancel();
            dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String text = String.format(Locale.US, "%04d-%02d-%02d",
                    mDatePicker.getYear(), mDatePicker.getMonth() + 1, mDatePicker.getDayOfMonth());
            if (withTime) {
                text += String.format(Locale.US, " %02d:%02d", mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute());
            }
            callback.onSelect(text);
            dismiss();
        });
    }

    @Override
    protected void updateWindowAttributes(WindowManager.LayoutParams params) {
        super.updateWindowAttributes(params);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.window_date_picker;
    }
}
