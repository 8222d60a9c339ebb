package com.belrera.shipper.me.contract;

import android.content.Context;

import com.framework_library.base.BasePresenter;

import java.util.Map;

/**
 * The company entry screens and their presenter.
 */
public interface MeContract {

    interface Presenter extends BasePresenter {
        /**
         * Submits the company form (CommonLoader.bindCom); context shows the loading dialog.
         */
        void bindOwnerCompany(Map map, Context context);
    }

    interface View {
        void showToast(String msg);

        /**
         * The company was submitted and no signing is needed.
         */
        void success();

        /**
         * The company was submitted and its papers are to be signed on the page at url.
         */
        void openBestsign(String url);
    }
}
