/*
 * A row widget that pairs a label with a value which is not typed in but set from code, plus an
 * arrow that shows while the row is selectable. All constructors go through initViews, which reads
 * XML attributes, inflates the fixed layout into this FrameLayout, and applies hint, label and
 * read-only state. Read-only hides the arrow and makes the row drop clicks from listeners set
 * through setOnClickListener.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common_client.R;

public class ItemSelectView extends FrameLayout {

    /**
     * Used as the hint when no item_hint attribute is given, and also the text that getText reads
     * as no value.
     */
    public static final String DEFAULT_VALUE_STR = "选择";
    private TextView mLabelView;
    private TextView mValueView;
    private TextView mTvLabelDes;
    private String mLabelText;
    private String mHintText;
    private android.widget.ImageView mArrowView;
    private boolean mReadOnly = false;
    private boolean mShowDes;

    public ItemSelectView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ItemSelectView(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ItemSelectView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public ItemSelectView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ItemSelectView);
            mLabelText = a.getString(R.styleable.ItemSelectView_item_label);
            mReadOnly = a.getBoolean(R.styleable.ItemSelectView_item_readOnly, false);
            mShowDes = a.getBoolean(R.styleable.ItemSelectView_item_showDes, false);
            mHintText = a.getString(R.styleable.ItemSelectView_item_hint);
            a.recycle();
        }
        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.widget_item_select, this, true);

        mLabelView = view.findViewById(R.id.label_view);
        mTvLabelDes = view.findViewById(R.id.label_view_des);
        mValueView = view.findViewById(R.id.value_view);
        mArrowView = view.findViewById(R.id.arrow_view);

        // An empty or missing hint attribute falls back to DEFAULT_VALUE_STR, so the value view
        // always has a hint.
        if (TextUtils.isEmpty(mHintText)) {
            mValueView.setHint(DEFAULT_VALUE_STR);
        } else {
            mValueView.setHint(mHintText);
        }

        mLabelView.setText(mLabelText);
        updateReadOnlyUI();

        if (mShowDes) {
            mTvLabelDes.setVisibility(VISIBLE);
        }
    }

    private void updateReadOnlyUI() {
        // Only the arrow changes here; the value view keeps the same enabled and focus state in
        // both modes.
        if (mReadOnly) {
            mArrowView.setVisibility(GONE);
        } else {
            mArrowView.setVisibility(VISIBLE);
        }
    }

    public void setText(String text) {
        mValueView.setText(text);
    }

    /**
     * Returns null when the displayed text equals DEFAULT_VALUE_STR, so a value set to exactly
     * that text reads back as null. An empty view returns an empty string, because the hint is not
     * part of getText().
     */
    public String getText() {
        String content = mValueView.getText().toString();
        return DEFAULT_VALUE_STR.equals(content) ? null : content == null ? "" : content;
    }

    public void setReadOnly(boolean readOnly) {
        mReadOnly = readOnly;
        updateReadOnlyUI();
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mReadOnly) {
                    return;
                }
                l.onClick(v);
            }
        });
    }

    public void setTextColor(int color) {
        mValueView.setTextColor(color);
    }
}
