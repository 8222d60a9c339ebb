package com.belrera.shipper.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutResId() into itself and binds it, so the views are bound when the constructor
 * returns; initView() runs after binding.
 */
public abstract class BaseRelativeLayout extends RelativeLayout {

    private Unbinder mUnbinder;

    public BaseRelativeLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View content = LayoutInflater.from(context).inflate(getLayoutResId(), this, true);
        mUnbinder = getUnBinder(content);
        initView();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected Unbinder getUnBinder(View contentView) {
        return ButterKnife.bind(this, contentView);
    }
}
