/*
 * Presenter for the company entry form. It shows a loading prompt and sends the form map through
 * CommonLoader.bindCom. On any reply it dismisses the prompt and toasts the server message. Only
 * for code 0 does it route the view to the signing page or to success(), then post UpdateUserEvent
 * so subscribers reload user data. start and stop do nothing.
 */
package com.belrera.shipper.me.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.me.contract.MeContract;

import org.json.JSONObject;

import java.util.Map;

/** Submits the company form; on success opens the signing page (data.url) or calls success(). */
public class MePresenter implements MeContract.Presenter {

    private final MeContract.View mView;

    public MePresenter(MeContract.View view) {
        mView = view;
    }

    @Override
    public void bindOwnerCompany(Map map, Context context) {
        PromptManager.getIMPL().showLoading(context);
        CommonLoader.getInstance().bindCom(map, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject object) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                mView.showToast(object.optString("message"));
                // optInt returns 0 when "code" is absent, so a reply without a code is treated as
                // success.
                if (object.optInt("code") == 0) {
                    JSONObject data = object.optJSONObject("data");
                    // A missing data object and a missing url both give "", which picks success()
                    // over openBestsign.
                    String url = data == null ? "" : data.optString("url");
                    if (!TextUtils.isEmpty(url)) {
                        mView.openBestsign(url);
                    } else {
                        mView.success();
                    }
                    // Posted after either branch, so user data is refreshed whether signing is
                    // still pending or not.
                    EventBus.get().post(new UpdateUserEvent());
                }
            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(context);
                // Only the numeric failure code is shown, e.g. "500".
                mView.showToast("" + code);
            }
        });
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }
}
