/*
 * Static helpers for form rows: value returns the row's box_edit child if there is one and
 * otherwise its box_value child, text returns that view's trimmed text, and isNumber accepts plain
 * unsigned decimals.
 */
package com.belrera.shipper.release.ui;

import android.view.View;
import android.widget.TextView;

import com.common_client.R;

/** The value child of a ClassifyBoxEditView (box_edit) or ClassifyBoxRightView (box_value) row. */
final class FormRows {

    static TextView value(View row) {
        TextView edit = row.findViewById(R.id.box_edit);
        return edit != null ? edit : row.findViewById(R.id.box_value);
    }

    static String text(View row) {
        return value(row).getText().toString().trim();
    }

    /**
     * "12" and "12.5" match; "", "-1", ".5", "1." and "1,000" do not.
     */
    static boolean isNumber(String s) {
        return s.matches("\\d+(\\.\\d+)?");
    }
}
