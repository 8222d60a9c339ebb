/*
 * Title bar inflated from view_common_title, with setters for the title, a left icon, right text
 * and the divider. setWhiteMode swaps the background and tints every text and icon view with one
 * shared colour, so each of those views must be set before it is called.
 */
package com.belrera.shipper.common.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common_client.R;
import com.belrera.shipper.common.base.BaseRelativeLayout;

/**
 * Title bar of the back pages: dark with white text, or white with dark text.
 */
public class CommonTitleLayout extends BaseRelativeLayout {

    TextView mTitleView;
    ImageView mLeftIconView;
    ImageView mRightIconView;
    TextView mRightTextView;
    TextView mLeftTextView;
    LinearLayout mRightParent;
    ImageView mLeftMenuView;
    MessageIconView messageIconView;
    View mDivider;

    public CommonTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.view_common_title;
    }

    @Override
    protected void initView() {
    }

    public void setTitleText(String text) {
        mTitleView.setText(text);
    }

    public void setDividerVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden divider takes up no space.
        mDivider.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setWhiteMode(boolean white) {
        int dark = getResources().getColor(R.color.c_1a2027);
        // The text colour is the opposite of the background. White mode gives a white bar with
        // c_1a2027 text and icons; otherwise the bar is c_1a2027 with white text and icons.
        int textColor = white ? dark : Color.WHITE;
        setBackgroundColor(white ? Color.WHITE : dark);
        mTitleView.setTextColor(textColor);
        mLeftTextView.setTextColor(textColor);
        mRightTextView.setTextColor(textColor);
        // Colour filters tint the icons with the same colour as the text.
        mLeftIconView.setColorFilter(textColor);
        mRightIconView.setColorFilter(textColor);
        mLeftMenuView.setColorFilter(textColor);
        messageIconView.setColorFilter(textColor);
    }

    public void setLeftIcon(int resId, OnClickListener listener) {
        mLeftIconView.setImageResource(resId);
        mLeftIconView.setOnClickListener(listener);
        mLeftIconView.setVisibility(VISIBLE);
    }

    public void setRightText(String text, OnClickListener listener) {
        mRightTextView.setText(text);
        mRightTextView.setOnClickListener(listener);
        mRightTextView.setVisibility(VISIBLE);
    }

    /**
     * Returns the view itself, so callers can restyle or hide it directly.
     */
    public TextView getRightText() {
        return mRightTextView;
    }
}
