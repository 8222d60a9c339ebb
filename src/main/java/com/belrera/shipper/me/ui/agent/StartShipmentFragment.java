/*
 * Shows the user's focus areas as a list, where clicking a row deletes that area on the server and
 * then reloads. requestDatas fetches fresh user info, stores it in AccountManager and calls
 * setData. setData reads the stored info on a background task, turns each focus area into a
 * CityBean and switches to the UI thread to fill the adapter and toggle the empty view. Every
 * reload, including one triggered by a CityEvent from the bus, ends in setData even when the fetch
 * fails. initGlobalViews must run before any reload, since it creates the loader, adapter and list
 * those steps use.
 */
package com.belrera.shipper.me.ui.agent;

import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bean.CitiesBean;
import com.bean.ProvincesBean;
import com.bean.UserInfo;
import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.me.bean.CityBean;
import com.belrera.shipper.me.binder.StartShipmentBinder;
import com.utils.TaskEngine;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import com.squareup.otto.Subscribe;

public class StartShipmentFragment extends BaseCommonBackFragment implements OnItemClickListener {
    MultiTypeRecyclerView mRecycler;
    TextView empty_view;
    private CommonLoader loader;
    private MultiTypeAdapter mAdapter;
    private List<Object> mList;
    List<CityBean> areas;
    List<ProvincesBean> provinces;
    List<CitiesBean> cities;
    List<String> pCode;
    List<String> cCode;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_start_shipment;
    }

    @Override
    protected void initGlobalViews() {
        // Registration lets onCityEvent receive CityEvent posts from the shared bus.
        EventBus.get().register(this);
        setTitle();
        mTitleView.setTitleText(getContext().getResources().getString(R.string.me_34));
        loader = new CommonLoader();
        mAdapter = new MultiTypeAdapter();
        mList = new ArrayList<>();

        // The binder gets this fragment as its listener, which links row clicks to onItemClick.
        mAdapter.register(CityBean.class, new StartShipmentBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
    }

    @Subscribe
    public void onCityEvent(CityEvent event) {
        requestDatas();
    }

    private void setData() {
        TaskEngine.getInstance().execute(() -> {
                    UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                    UserInfo.DataBean data = userInfo.data;
                    if (data != null && null != data.user) {
                        List<UserInfo.DataBean.UserBean.FocusAreaBean> focus_area = data.user.focus_area;
                        if (focus_area == null) {
                            focus_area = new ArrayList<>();
                        }
                        // areas is reused across reloads and is cleared first so rows don't pile
                        // up.
                        if (null == areas) {
                            areas = new ArrayList<>();
                        }else{
                            areas.clear();
                        }
                        for (int i = 0; i < focus_area.size(); i++) {
                            // Each row label joins province and city with three spaces, so
                            // province P and city C give "P   C". City and province are also kept
                            // separately for the delete request.
                            areas.add(new CityBean(focus_area.get(i).province_name + "   " + focus_area.get(i).city_name, focus_area.get(i).city_name, focus_area.get(i).province_name));
                        }
                        // The adapter and views change only on the UI thread. areas was filled on
                        // the worker before this is posted.
                        runOnUiThread(() -> {
                            // Both branches leave mList matching areas. The empty view is shown
                            // exactly when no areas remain.
                            if (!areas.isEmpty()) {
                                if (mList != null) {
                                    mList.clear();
                                }
                                mList.addAll(areas);
                                mAdapter.setItems(mList);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            ViewUtil.updateViewVisibility(empty_view, mList.isEmpty());
                        });
                    }
                }

        );
    }


    @Override
    protected void requestDatas() {
        HashMap<String, String> params = new HashMap<>();
        params.put("no_cache", "1");
        loader.updateMeInfo(new BaseLoader.Listener<UserInfo>() {
            @Override
            public void onSuccess(UserInfo result) {
                // Stored before setData runs, because setData reads the user info back from
                // AccountManager, not from result.
                AccountManager.getInstance().updateUserInfo(result.toString());
                setData();
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }

            @Override
            public void onFailure(int code) {
                // On failure the list is rebuilt from the user info already stored, so the screen
                // still shows the last known areas.
                setData();
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        }, params);

    }

    public void onViewClicked(View view) {
        // Returns early on a rapid second tap of the same view.
        if (ViewUtil.isFastDoubleClick(view)) return;
        // Opens the city picker with fixed default province and city strings and -1 as its last
        // argument.
        CityPickerWindow.init(getContext(), "北京", "北京市", -1);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    public void onItemClick(int position, Object item) {
        CityBean bean = (CityBean) item;
        HashMap<String, String> params = new HashMap<>();
        params.put("province", bean.province);
        params.put("city", bean.city);
        params.put("type", "del");
        // The dialog shown here is dismissed by onFailure below or, after a successful delete, by
        // the callbacks of the reload that requestDatas starts.
        PromptManager.getIMPL().showLoading(getContext());
        CommonLoader.getInstance().updateFocusArea(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                // Each list is cleared only when it exists, and the reload from requestDatas then
                // refills areas.
                if (null != provinces) {
                    provinces.clear();
                }
                if(null != cities){
                    cities.clear();
                }
                if(null != areas){
                    areas.clear();
                }
                if(null != pCode){
                    pCode.clear();
                }
                if(null != cCode){
                    cCode.clear();
                }
                requestDatas();
            }

            @Override
            public void onFailure(int code) {
                PromptManager.getIMPL().dismissLoadingDialog(getContext());
            }
        });
    }
}
