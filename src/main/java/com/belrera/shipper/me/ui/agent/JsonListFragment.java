/*
 * Base for paged JSON lists. Subclasses call initList when their views are set up and implement
 * request to add their own params; load puts curPage in and delegates to request. Page 1 replaces
 * the list and later pages are appended. onResume reloads page 1 every time, so returning from
 * another screen refreshes the list. curPage, totalPage and loading are shared by the scroll
 * listener, pull-to-refresh and load, and keep requests from overlapping.
 */
package com.belrera.shipper.me.ui.agent;

import me.drakeet.multitype.ItemViewBinder;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.ptr.PtrFrameLayout;
import com.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.utils.ViewUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A paged list of JSON items (layout_message_list) with pull-to-refresh and load-more on scroll;
 * page 1 reloads on resume.
 */
abstract class JsonListFragment extends BaseCommonFragment<BasePresenter> implements PtrHandler {

    MultiTypeRecyclerView mRecycler;
    XcShowRefreshLayout mRefresh;
    TextView empty_view;

    /**
     * The adapter gets this same list in initList, so changes here appear after
     * notifyDataSetChanged.
     */
    private final List<Object> mList = new ArrayList<>();
    private final MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private int curPage = 1;
    /**
     * 0 until the first success, which keeps load-more off until then.
     */
    private int totalPage;
    private boolean loading;

    /** Adds the list's own params and requests the page. */
    protected abstract void request(HashMap<String, String> params, BaseLoader.Listener<JSONObject> listener);

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * The binder is registered for JSONObject, and every item load adds is a JSONObject.
     */
    protected void initList(String empty, ItemViewBinder<JSONObject, ?> binder) {
        empty_view.setText(empty);
        mRefresh.setPtrHandler(this);
        mAdapter.register(JSONObject.class, binder);
        mAdapter.setItems(mList);
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: curPage 1 and totalPage 2, scrolling stops at the bottom, so page 2 is
                // loaded. After that curPage is 2 and nothing more is requested.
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
        // Each resume starts again from page 1 and drops the appended pages.
        load(1);
    }

    void load(int page) {
        loading = true;
        HashMap<String, String> params = new HashMap<>();
        params.put("curPage", String.valueOf(page));
        request(params, new BaseLoader.Listener<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                loading = false;
                // When mRefresh is null the reply is dropped, after loading has been cleared.
                if (mRefresh == null) {
                    return;
                }
                if (mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                JSONObject data = result.optJSONObject("data");
                // A non-zero code or missing data shows the message and keeps the list and
                // counters as they were.
                if (result.optInt("code") != 0 || data == null) {
                    showToast(result.optString("message"));
                    return;
                }
                curPage = page;
                // Example: a totalPage of 3 allows load-more until page 3 has loaded.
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
                // The same null check as on success, so a failure that arrives without views only
                // clears loading and shows the toast.
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                showToast("网络错误：" + code);
            }
        });
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh may start only at the top and with no request running.
        return !mRecycler.canScrollVertically(-1) && !loading;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        load(1);
    }
}
