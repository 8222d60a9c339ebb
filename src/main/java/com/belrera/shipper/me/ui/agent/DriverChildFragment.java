package com.belrera.shipper.me.ui.agent;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.ptr.PtrFrameLayout;
import com.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.binder.DriverBinder;
import com.utils.ViewUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A driver list of the driver manager (type 1 with a truck, 2 without): search (tab_1), refresh,
 * load-more, "add driver". Reloads page 1 on resume.
 */
public class DriverChildFragment extends BaseCommonFragment<BasePresenter> implements PtrHandler {

    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    TextView empty_view;
    TextView mAddView;
    TextView mKeyWordEditView;

    private final List<Object> mList = new ArrayList<>();
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private int type;
    private int curPage = 1;
    private int totalPage;
    private boolean loading;

    public static DriverChildFragment getInstance(int type) {
        DriverChildFragment fragment = new DriverChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getIntentParams() {
        type = getArguments().getInt("type");
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_driver_child;
    }

    @Override
    protected void initGlobalViews() {
        empty_view.setText("暂无司机");
        mRefresh.setPtrHandler(this);
        mAdapter.register(JSONObject.class, new DriverBinder());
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
    }

    @Override
    protected void requestDatas() {
    }

    @Override
    public void onResume() {
        super.onResume();
        load(1);
    }

    void onViewClicked(View v) {
        if (v.getId() == R.id.add_view) {
            AddDriverHangFragment.open(getContext());
        } else {
            load(1);
        }
    }

    private void load(int page) {
        loading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(page));
        params.put("keyword", mKeyWordEditView.getText().toString().trim());
        params.put("type", String.valueOf(type));
        CommonLoader.getInstance().getHangDriverList(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                loading = false;
                if (mRefresh == null) {
                    return;
                }
                if (mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                if (result.optInt("code") != 0) {
                    showToast(result.optString("message"));
                    return;
                }
                JSONObject data = result.optJSONObject("data");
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
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return !mRecycler.canScrollVertically(-1) && !loading;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        load(1);
    }
}
