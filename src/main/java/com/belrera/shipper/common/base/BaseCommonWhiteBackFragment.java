package com.belrera.shipper.common.base;

/**
 * Back page whose title bar is white with dark text and icons.
 */
public abstract class BaseCommonWhiteBackFragment<P> extends BaseCommonBackFragment<P> {

    @Override
    protected void setTitle() {
        super.setTitle();
        mTitleView.setWhiteMode(true);
    }
}
