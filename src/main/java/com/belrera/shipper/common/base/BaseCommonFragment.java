/*
 * Base page that builds its view in a fixed order: arguments, presenter, layout inflation, view
 * binding, then initGlobalViews() and requestDatas(). It unbinds views in onDestroyView and stops
 * the presenter in onDestroy. It also supplies helpers that guard against a detached fragment,
 * plus two server listeners: one refreshes the stored user and one handles a form save.
 */
package com.belrera.shipper.common.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bean.UserInfo;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.PageFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.event.EventBus;
import com.utils.Consumer;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Base page: arguments, presenter, layout and binding, then initGlobalViews() and requestDatas().
 */
public abstract class BaseCommonFragment<P> extends PageFragment {

    protected P mPresenter;
    private Unbinder mUnbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first, so getPresenter and the later steps can rely on the parsed arguments.
        getIntentParams();
        mPresenter = getPresenter();
        View view = inflater.inflate(getLayoutRes(), container, false);
        // Must come before initGlobalViews, which works on the bound view fields.
        mUnbinder = ButterKnife.bind(this, view);
        initGlobalViews();
        requestDatas();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, so callbacks that arrive after this must not touch
        // views.
        mUnbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only presenters that extend BasePresenter are stopped; any other P type is left alone.
        if (mPresenter instanceof BasePresenter) {
            ((BasePresenter) mPresenter).stop();
        }
    }

    protected void getIntentParams() {
    }

    protected abstract P getPresenter();

    protected abstract int getLayoutRes();

    protected abstract void initGlobalViews();

    protected abstract void requestDatas();

    public void setPresenter(P presenter) {
        mPresenter = presenter;
    }

    public void showToast(String msg) {
        // Does nothing when the fragment is detached or the message is null or empty.
        if (getContext() != null && !TextUtils.isEmpty(msg)) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public void finish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void runOnUiThread(Runnable runnable) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(runnable);
        }
    }

    /** Reloads and stores the user; a failure only shows a toast. */
    protected void updateUserInfo(Consumer<UserInfo> callback) {
        Map<String, String> params = new HashMap<>();
        // Sent with the user/info request, so a fresh copy is asked for rather than a cached one.
        params.put("no_cache", "1");
        CommonLoader.getInstance().updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                // Stores the reply as its Gson JSON before the callback runs, so AccountManager
                // getters called inside the callback already see the new values.
                AccountManager.getInstance().updateUserInfo(result.toString());
                callback.accept(result);
            }

            @Override
            public void onFailure(int code) {
                // On failure the callback is never called.
                showToast("网络错误：" + code);
            }
        }, params);
    }

    /**
     * The listener of a form's save: shows the reply's message and, on code 0, posts event (if
     * any) and closes the page.
     */
    protected BaseLoader.Listener<JSONObject> saved(Object event) {
        return new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                showToast(result.optString("message"));
                // A reply such as {code: 1, message: "..."} only shows its message and keeps the
                // page open; only code 0 posts and finishes.
                if (result.optInt("code") == 0) {
                    if (event != null) {
                        EventBus.get().post(event);
                    }
                    finish();
                }
            }

            @Override
            public void onFailure(int code) {
                showToast("网络错误：" + code);
            }
        };
    }
}
