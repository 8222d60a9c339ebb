/*
 * A simpler labelled text input on BaseLinearLayout with no XML attributes and no read-only mode.
 * Its views are bound through getUnBinder, and initView installs a focus listener that records
 * focus and recolours the divider. Helpers set title, hint and content, read the content back, and
 * open the soft keyboard 200 ms after the request.
 */
package com.belrera.shipper.common.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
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
 * File Name:    MyEditText2
 * Description:  自定义的edittext
 */
public class MyEditText2 extends BaseLinearLayout {

    public EditText editText;

    public TextView divider;
    public TextView title;

    public boolean hasFocus = false;

    public MyEditText2(Context context) {
        super(context);
    }

    public MyEditText2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected Unbinder getUnBinder(View contentView) {
        return ButterKnife.bind(this, contentView);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    public void setTitle(int title) {
        this.title.setText(getResources().getString(title));
    }

    public void setContent(String text) {
        // Any text is passed through, including null or empty, so this can clear the field.
        editText.setText(text);
    }

    public void setTextHint(String hintText) {
        editText.setHint(hintText);
    }

    public void showSoftInput() {
        // Casts the context to Activity, so this view must be hosted in an Activity context for
        // the call to work.
        ImeObserver.observer((Activity) getContext());
        TaskEngine.getInstance().schedule(new TimerTask() {
            @Override
            public void run() {
                ViewUtil.showSoftInput(editText);
            }
        }, 200);
    }

    public String getContent() {
        // Returns an empty string until the edit field has been bound.
        if (this.editText != null) {
            return this.editText.getText().toString();
        }
        return "";
    }

    @Override
    protected void initView() {
        // Focus state and divider colour are updated on every focus change, with one colour while
        // focused and another otherwise.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            MyEditText2.this.hasFocus = hasFocus;
            divider.setBackgroundColor(Color.parseColor(hasFocus ? "#1A2027" : "#dddedf"));
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_edit_text2;
    }
}
