/*
 * A labelled text input built on BaseLinearLayout: its child views are bound with ButterKnife
 * through getUnBinder, and initViews configures them from XML attributes. The focus listener
 * recolours the divider and records focus in hasFocus, except in read-only mode. Read-only here
 * only turns off focusability of the inner EditText and does not disable it. Helpers set title,
 * hint and content, read the text back as a non-null string, and open the soft keyboard after a
 * short delay.
 */
package com.belrera.shipper.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common_client.R;
import com.manager.ImeObserver;
import com.belrera.shipper.common.base.BaseLinearLayout;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.TimerTask;

/**
 * File Name:    MyEditText
 * Description:  自定义的edittext
 */
public class MyEditText extends BaseLinearLayout implements View.OnFocusChangeListener {

    /**
     * editText, divider, title and mTvDes are filled in by the binding, so they are null until it
     * has run.
     */
    public EditText editText;

    public TextView divider;
    public TextView title;

    public TextView mTvDes;

    public boolean hasFocus = false;
    private boolean mReadOnly = false;
    private boolean mShowDes;
    private String mHintText;
    private String mLabelText;
    private int mInputType;

    public MyEditText(Context context) {
        super(context);
        initViews(context, null);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // Runs after the super constructor and uses title, editText and mTvDes directly, so those
        // views must already be bound by then.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyEditText);
            mLabelText = a.getString(R.styleable.MyEditText_item_label);
            mHintText = a.getString(R.styleable.MyEditText_item_hint);
            mInputType = a.getInt(R.styleable.MyEditText_item_inputType, InputType.TYPE_NULL);
            mReadOnly = a.getBoolean(R.styleable.MyEditText_item_readOnly, false);
            mShowDes = a.getBoolean(R.styleable.MyEditText_item_showDes, false);
            a.recycle();
        }

        // Empty attributes are skipped, leaving any label or hint set in the layout in place.
        if (!TextUtils.isEmpty(mLabelText)) {
            title.setText(mLabelText);
        }
        if (!TextUtils.isEmpty(mHintText)) {
            editText.setHint(mHintText);
        }
        editText.setFocusable(!mReadOnly);
        if (mShowDes) {
            mTvDes.setVisibility(VISIBLE);
        }
    }

    @Override
    protected Unbinder getUnBinder(View contentView) {
        return ButterKnife.bind(this, contentView);
    }

    public void setTitle(int title) {
        this.title.setText(getResources().getString(title));
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTextHint(String hintText) {
        editText.setHint(hintText);
    }

    public void setTextHintColorRes(int resId) {
        editText.setHintTextColor(
                getContext().getResources().getColor(resId));
    }

    public void showSoftInput() {
        // The context must be an Activity, or the cast throws. The keyboard request runs 200 ms
        // later through TaskEngine instead of right away.
        ImeObserver.observer((Activity) getContext());
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                ViewUtil.showSoftInput(editText);
            }
        }, 200);
    }

    public String getText() {
        // A null or empty Editable gives an empty string, so callers never get null.
        if (TextUtils.isEmpty(editText.getText())) {
            return "";
        } else {
            return editText.getText().toString();
        }
    }

    public void setContent(String content) {
        // Null or empty content is ignored, so this method cannot clear the field.
        if (TextUtils.isEmpty(content)) return;
        editText.setText(content);
    }

    @Override
    protected void initView() {
        editText.setOnFocusChangeListener(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_edit_text;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // In read-only mode both the divider change and the hasFocus update are skipped, so
        // hasFocus keeps its last value.
        if (mReadOnly) {
            return;
        }
        this.hasFocus = hasFocus;
        divider.setBackgroundColor(
                Color.parseColor(hasFocus ? "#ffffff" : "#5d5f60"));
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        editText.setOnClickListener(l);
    }

    public void setReadOnly(boolean readOnly) {
        mReadOnly = readOnly;
        editText.setFocusable(!readOnly);
    }
}
