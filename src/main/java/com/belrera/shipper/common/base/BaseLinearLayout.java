/*
 * LinearLayout base that, from every constructor, inflates the subclass's layout into itself,
 * binds it, then calls initView(). Both hooks run during construction, before any subclass field
 * initialiser.
 */
package com.belrera.shipper.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutResId() into itself and binds it in the constructor, then runs initView().
 */
public abstract class BaseLinearLayout extends LinearLayout {

    public BaseLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, inflate returns this view itself, so fields are bound against
        // the whole layout; the returned Unbinder is not kept.
        getUnBinder(LayoutInflater.from(context).inflate(getLayoutResId(), this, true));
        // Runs after binding, so bound views are ready, but before subclass constructors finish.
        initView();
    }

    protected abstract int getLayoutResId();

    protected abstract void initView();

    protected Unbinder getUnBinder(View contentView) {
        return ButterKnife.bind(this, contentView);
    }
}
