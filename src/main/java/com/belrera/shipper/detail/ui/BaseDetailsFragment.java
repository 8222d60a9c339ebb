package com.belrera.shipper.detail.ui;

import com.framework_library.base.BasePresenter;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.manage.bean.TaskDetailsBean;

/**
 * A part of the details screen rendering the bean in its arguments ("bean"); no presenter.
 */
public abstract class BaseDetailsFragment extends BaseCommonFragment<BasePresenter> {

    protected TaskDetailsBean.DataBean mData;

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        mData = (TaskDetailsBean.DataBean) getArguments().getSerializable("bean");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initGlobalViews() {
    }

    @Override
    protected void requestDatas() {
    }
}
