package com.belrera.shipper.manage.helper;

/**
 * Display state of the waybill shown on the details screen. TaskDetailsPresenter writes it before
 * it hands the waybill to the view; the widgets of that screen read it.
 */
public class TaskStateHelper {
    private static final TaskStateHelper INSTANCE = new TaskStateHelper();

    private int state;
    private int status;
    private int needInvoice;
    private String titleStr;
    private String titleHintStr;
    private String delivery_number;
    private String exceptionStr;

    public static TaskStateHelper getInstance() {
        return INSTANCE;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setStatus(int status) {
        this.status = status;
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
        this.delivery_number = delivery_number;
    }

    public void setExceptionStr(String exceptionStr) {
        this.exceptionStr = exceptionStr;
    }
}
