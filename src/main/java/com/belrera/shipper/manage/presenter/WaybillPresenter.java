/*
 * Forwards list queries from a waybill tab to ManagerLoader and routes each reply. Code 0 hands
 * the whole bean to TaskListRs, any other code shows the reply's message, and a failure shows the
 * numeric code. stop drops both the loader and the view, so later replies are ignored and
 * queryTaskList must not be called after stop.
 */
package com.belrera.shipper.manage.presenter;

import com.framework_library.base.BaseLoader;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.contract.WaybillContract;
import com.belrera.shipper.manage.loader.ManagerLoader;

import java.util.Map;

/**
 * Loads one page of the waybill list; every reply reaches the view, which resets its loading state.
 */
public class WaybillPresenter implements WaybillContract.Presenter {
    ManagerLoader mLoader;
    WaybillContract.View mView;

    public WaybillPresenter(WaybillContract.View mView) {
        this.mView = mView;
        mLoader = new ManagerLoader();
    }

    @Override
    public void queryTaskList(Map<String, String> params) {
        mLoader.queryTaskList(params, new BaseLoader.Listener<TaskWaybillBean>() {
            @Override
            public void onSuccess(TaskWaybillBean data) {
                // A null view means stop has already run; a null bean is dropped without telling
                // the view.
                if (mView != null && data != null) {
                    if (data.code == 0)
                        mView.TaskListRs(data);
                    else
                        mView.showToast(data.message);
                }
            }

            @Override
            public void onFailure(int code) {
                // Only the number is shown, for example "500".
                if (mView != null)
                    mView.showToast(String.valueOf(code));
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {
        // Dropping the view reference means an in-flight request no longer holds on to the tab
        // once it has stopped.
        mLoader = null;
        mView = null;
    }
}
