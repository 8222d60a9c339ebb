package com.belrera.shipper.me.contract;

import android.content.Context;

import com.framework_library.base.BasePresenter;

import java.util.Map;

/** The company entry screens and their presenter. */
public interface MeContract {

    interface Presenter extends BasePresenter {
        void bindOwnerCompany(Map map, Context context);
    }

    interface View {
        void showToast(String msg);

        void success();

        /** The company's papers are to be signed on the page at url. */
        void openBestsign(String url);
    }
}
