/*
 * A row widget that pairs a label with an editable value, configured from XML attributes and
 * inflated from a fixed layout into itself. Every constructor funnels into initViews, which reads
 * the attributes, inflates the children, applies input type, hint and label, and then sets the
 * read-only state. Read-only mode disables the field and also makes the row ignore clicks from
 * listeners set through setOnClickListener.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common_client.R;

/**
 * Description : 输入框为左右两部分的文本view
 */

public class ItemEditView extends FrameLayout {

    private TextView mLabelView;
    private EditText mValueView;
    private TextView mTvLabelDes;
    private String mLabelText;
    private String mHintText;
    private int mInputType;
    private boolean mReadOnly = false;
    private boolean mShowDes;

    public ItemEditView(Context context) {
        super(context);
        initViews(context, null);
    }

    public ItemEditView(
            Context context,
            AttributeSet attrs
    ) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public ItemEditView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    public ItemEditView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // When the view is built from code there are no attributes, so label and hint stay null
        // and the input type stays 0, the same value as TYPE_NULL.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ItemEditView);
            mLabelText = a.getString(R.styleable.ItemEditView_item_label);
            mReadOnly = a.getBoolean(R.styleable.ItemEditView_item_readOnly, false);
            mShowDes = a.getBoolean(R.styleable.ItemEditView_item_showDes, false);
            mHintText = a.getString(R.styleable.ItemEditView_item_hint);
            mInputType = a.getInt(R.styleable.ItemEditView_item_inputType, InputType.TYPE_NULL);
            a.recycle();
        }
        // attachToRoot is true, so the children are added to this FrameLayout and the returned
        // root is this view itself.
        ViewGroup view = (ViewGroup) LayoutInflater.from(context)
                .inflate(R.layout.widget_item_edit, this, true);

        mLabelView = view.findViewById(R.id.label_view);
        mValueView = view.findViewById(R.id.value_view);
        mTvLabelDes = view.findViewById(R.id.label_view_des);

        mValueView.setInputType(mInputType);
        mValueView.setHint(mHintText);
        mLabelView.setText(mLabelText);
        updateReadOnlyUI();


        // The description view is only ever made visible here and nothing hides it again, so its
        // default visibility comes from the layout.
        if (mShowDes) {
            mTvLabelDes.setVisibility(VISIBLE);
        }
    }

    private void updateReadOnlyUI() {
        // Enabled and focusable are flipped together, so a read-only field can neither be typed
        // into nor take focus.
        if (mReadOnly) {
            mValueView.setEnabled(false);
            mValueView.setFocusable(false);
        } else {
            mValueView.setEnabled(true);
            mValueView.setFocusable(true);
        }
    }

    public void setText(String text) {
        mValueView.setText(text);
    }

    public String getText() {
        String content = mValueView.getText().toString();
        return content == null ? "" : content;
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
}
