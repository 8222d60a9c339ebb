package com.belrera.shipper.common.manager;

import com.belrera.shipper.manage.bean.TaskDetailsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest fetched details of each waybill, by waybill id.
 */
public class WaybillManager {

    private static final WaybillManager INSTANCE = new WaybillManager();

    private final Map<Integer, TaskDetailsBean.DataBean> mWaybills = new HashMap<>();

    public static WaybillManager defaultManager() {
        return INSTANCE;
    }

    /**
     * 同步最新的运单状态
     */
    public void updateFetchedWaybillModel(TaskDetailsBean.DataBean model) {
        mWaybills.put(model.id, model);
    }
}
