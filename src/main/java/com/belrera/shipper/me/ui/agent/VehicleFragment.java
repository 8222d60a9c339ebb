package com.belrera.shipper.me.ui.agent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.ptr.PtrFrameLayout;
import com.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.DrawableTextView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.binder.CarBinder;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.Consumer;
import com.utils.ViewUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One car list of the car manager (type = its tab) with pull-to-refresh, load-more on scroll, a
 * plate search (the keyboard's search action) and two filters: car type (tab_1) and car length
 * (tab_3), where "全部" clears a filter. A row opens the car's form; add_view a new one.
 */
public class VehicleFragment extends BaseCommonFragment<BasePresenter> implements OnItemClickListener, PtrHandler {

    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    DrawableTextView addView;
    DrawableTextView tab1;
    DrawableTextView tab3;
    TextView empty_view;
    EditText carNumEdit;

    private int type;
    private final List<Object> mList = new ArrayList<>();
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private int curPage = 1;
    private int totalPage;
    private boolean loading;
    private String mCarType;
    private String mCarLength;

    public static VehicleFragment getInstance(int index) {
        VehicleFragment fragment = new VehicleFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        type = getArguments().getInt("index");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vehicle;
    }

    @Override
    protected void initGlobalViews() {
        empty_view.setText("暂无车辆");
        mRefresh.setPtrHandler(this);
        mAdapter.register(JSONObject.class, new CarBinder(this));
        mAdapter.setItems(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                        && !recyclerView.canScrollVertically(1) && curPage < totalPage) {
                    load(curPage + 1);
                }
            }
        });
        carNumEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            load(1);
            return true;
        });
    }

    /** Loaded in onResume, which also reloads after a car was added or saved. */
    @Override
    protected void requestDatas() {

    }

    @Override
    public void onResume() {
        super.onResume();
        load(1);
    }

    void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.add_view:
                AddCarFragment.open(getContext(), null);
                break;
            case R.id.tab_1:
                choose(tab1, R.array.car_types, "车型", value -> mCarType = value);
                break;
            case R.id.tab_3:
                choose(tab3, R.array.car_lengths, "车长", value -> mCarLength = value);
                break;
        }
    }

    /** Options "全部" + the given ones; the choice (null for "全部") is kept and the list reloads. */
    private void choose(TextView tab, int array, String title, Consumer<String> filter) {
        String[] options = getResources().getStringArray(array);
        String[] items = new String[options.length + 1];
        items[0] = "全部";
        System.arraycopy(options, 0, items, 1, options.length);
        TruckTypeWindow.init(getContext(), 7, items, (label, i) -> {
            tab.setText(i == 0 ? title : label);
            filter.accept(i == 0 ? null : label);
            load(1);
        });
    }

    private void load(int page) {
        loading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(page));
        params.put("type", String.valueOf(type));
        params.put("number", carNumEdit.getText().toString().trim());
        if (mCarType != null) {
            params.put("car_type", mCarType);
        }
        if (mCarLength != null) {
            params.put("car_length", mCarLength);
        }
        CommonLoader.getInstance().getCarList(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                loading = false;
                if (mRefresh == null) {
                    return;
                }
                if (mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                JSONObject data = result.optJSONObject("data");
                if (data == null) {
                    showToast(result.optString("message"));
                    return;
                }
                curPage = page;
                totalPage = data.optJSONObject("pagination").optInt("totalPage");
                if (page == 1) {
                    mList.clear();
                }
                JSONArray items = data.optJSONArray("items");
                for (int i = 0; i < items.length(); i++) {
                    mList.add(items.optJSONObject(i));
                }
                mAdapter.notifyDataSetChanged();
                ViewUtil.updateViewVisibility(empty_view, mList.isEmpty());
            }

            @Override
            public void onFailure(int code) {
                loading = false;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                showToast("网络错误：" + code);
            }
        });
    }

    @Override
    public void onItemClick(int position, Object item) {
        AddCarFragment.open(getContext(), (JSONObject) item);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Only at the top of the list and while no page is loading.
        return !mRecycler.canScrollVertically(-1) && !loading;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        load(1);
    }
}
