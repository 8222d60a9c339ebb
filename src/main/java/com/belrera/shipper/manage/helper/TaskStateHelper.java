/*
 * Holds the details screen's display state in one process-wide instance: state, invoice flag,
 * title and title hint are plain fields with getters and setters. Values written for one waybill
 * stay until the next write, whichever screen reads them. The status, delivery number and
 * exception setters accept values and drop them.
 */
package com.belrera.shipper.manage.helper;

/**
 * Display state of the waybill on the details screen, written by TaskDetailsPresenter.
 */
public class TaskStateHelper {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares
     * these fields.
     */
    private static final TaskStateHelper INSTANCE = new TaskStateHelper();

    /**
     * Fields start at 0 and null until a setter runs.
     */
    private int state;
    private int needInvoice;
    private String titleStr;
    private String titleHintStr;

    public static TaskStateHelper getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /** Status, delivery number and exception text are not kept: nothing reads them. */
    public void setStatus(int status) {
    }

    public int getNeedInvoice() {
        return needInvoice;
    }

    public void setNeedInvoice(int needInvoice) {
        this.needInvoice = needInvoice;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getTitleHintStr() {
        return titleHintStr;
    }

    public void setTitleHintStr(String titleHintStr) {
        this.titleHintStr = titleHintStr;
    }

    public void setDelivery_number(String delivery_number) {
    }

    public void setExceptionStr(String exceptionStr) {
    }
}
