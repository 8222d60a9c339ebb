package com.belrera.shipper.common.base;

import com.common_client.R;
import com.belrera.shipper.common.widgets.CommonTitleLayout;

/**
 * Page with a title bar (R.id.title_layout) whose back icon finishes the page.
 */
public abstract class BaseCommonBackFragment<P> extends BaseCommonFragment<P> {

    protected CommonTitleLayout mTitleView;

    protected void setTitle() {
        mTitleView.setWhiteMode(false);
        mTitleView.setLeftIcon(R.drawable.abc_ic_ab_back_material, v -> finish());
    }
}
