package com.belrera.shipper.common.base;

/**
 * Back page with a white title bar.
 */
public abstract class BaseCommonWhiteBackFragment<P> extends BaseCommonBackFragment<P> {

    @Override
    protected void setTitle() {
        super.setTitle();
        mTitleView.setWhiteMode(true);
    }
}
