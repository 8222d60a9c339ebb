/*
 * Process-wide cache of waybill details keyed by waybill id. A later model with the same id
 * replaces the earlier one, and the plain HashMap has no synchronisation.
 */
package com.belrera.shipper.common.manager;

import com.belrera.shipper.manage.bean.TaskDetailsBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest fetched details of each waybill.
 */
public class WaybillManager {

    private static final WaybillManager INSTANCE = new WaybillManager();

    private final Map<Integer, TaskDetailsBean.DataBean> mWaybills = new HashMap<>();

    public static WaybillManager defaultManager() {
        return INSTANCE;
    }

    public void updateFetchedWaybillModel(TaskDetailsBean.DataBean model) {
        // model must not be null, since its id is read for the key.
        mWaybills.put(model.id, model);
    }
}
