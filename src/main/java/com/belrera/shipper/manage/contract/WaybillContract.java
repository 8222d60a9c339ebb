/*
 * Pairs a waybill list tab with its presenter: the tab passes its query params to queryTaskList
 * and gets the whole reply back through TaskListRs, or a message through showToast.
 */
package com.belrera.shipper.manage.contract;

import com.framework_library.base.BasePresenter;
import com.belrera.shipper.manage.bean.TaskWaybillBean;

import java.util.Map;

/**
 * A waybill list tab and its presenter.
 */
public interface WaybillContract {

    interface Presenter extends BasePresenter {
        void queryTaskList(Map<String, String> params);
    }

    interface View {
        void TaskListRs(TaskWaybillBean bean);

        void showToast(String errMsg);
    }
}
