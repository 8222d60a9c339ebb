/*
 * Pairs the waybill details view with its presenter. The view asks the presenter to load or act on
 * a waybill by id, and the presenter answers through TaskDetailsRs with the details, through
 * showToast with a message, or through finishPage to close the screen.
 */
package com.belrera.shipper.manage.contract;

import com.framework_library.base.BasePresenter;
import com.belrera.shipper.manage.bean.TaskDetailsBean;

import java.util.List;

/**
 * The waybill details screens and their presenter.
 */
public interface TaskDetailsContract {

    interface Presenter extends BasePresenter {
        void getTaskDetails(int taskId);

        void cancelTask(int taskId);

        void removeTask(int taskId);

        void applyTask(int taskId);

        void rejectTask(int taskId);

        /**
         * Needs the chosen bid's id as well as the task id, since a waybill can carry more than
         * one bid.
         */
        void bidConfirmTask(int taskId, int bidId);

        void acceptTask(int taskId);

        void startTask(int taskId, int nodeId);

        void nodeActTask(int taskId, int nodeId);

        void endTask(int taskId, int nodeId);

        void queryLatLng(List<String> nameList);

        void traceTask(int taskId);
    }

    interface View {
        void TaskDetailsRs(TaskDetailsBean.DataBean data);

        void showToast(String msg);

        void finishPage();
    }
}
