/*
 * Filter bar above a list, inflated from view_selector, whose sort chooser feeds request
 * parameters. Tapping the sort view opens a TruckTypeWindow over SORT_LABELS. The picked index
 * selects the matching SORT_VALUES entry, updates the label and notifies the listener. The page
 * then calls getParams to copy the sort into its query.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;

import java.util.Map;

/**
 * Filter bar over a waybill list; the chosen sort is sent as "sort".
 */
public class SelectorView extends BaseLinearLayout {

    private static final String[] SORT_LABELS = {"默认排序", "起运时间"};
    /**
     * Matches SORT_LABELS by index. The null at index 0 means the default order sends no sort key.
     */
    private static final String[] SORT_VALUES = {null, "plan_time"};

    public interface OnSelectListener {
        void onSelect();
    }

    private TextView mTabView;
    private View mTypeView;
    private View mCargoTypeView;
    private View mCargoClassView;
    private TextView mSortView;
    private String mSort;
    private OnSelectListener mListener;

    public SelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_selector;
    }

    @Override
    protected void initView() {
        mTabView = findViewById(R.id.selector_tab);
        mTypeView = findViewById(R.id.selector_type);
        mCargoTypeView = findViewById(R.id.selector_cargo_type);
        mCargoClassView = findViewById(R.id.selector_cargo_class);
        mSortView = findViewById(R.id.selector_sort);
        mSortView.setOnClickListener(v -> TruckTypeWindow.init(getContext(), 7, SORT_LABELS, (text, index) -> {
            // Picking index 1 stores plan_time, so getParams then adds sort=plan_time. Picking
            // index 0 sets it back to null.
            mSort = SORT_VALUES[index];
            mSortView.setText(text);
            if (mListener != null) {
                mListener.onSelect();
            }
        }));
    }

    public void setOnSelectListener(OnSelectListener listener) {
        mListener = listener;
    }

    public void hindTypeView() {
        mTypeView.setVisibility(GONE);
    }

    public void hindCargoTypeView() {
        mCargoTypeView.setVisibility(GONE);
    }

    public void hindCargoClassView() {
        mCargoClassView.setVisibility(GONE);
    }

    /** An empty label hides it. */
    public void setStrings(String tabStr) {
        mTabView.setText(tabStr);
        mTabView.setVisibility(TextUtils.isEmpty(tabStr) ? GONE : VISIBLE);
    }

    public void getParams(Map<String, String> map) {
        // Writes only when a sort is set, and leaves other keys, including any sort entry already
        // in the map, as they are.
        if (mSort != null) {
            map.put("sort", mSort);
        }
    }
}
