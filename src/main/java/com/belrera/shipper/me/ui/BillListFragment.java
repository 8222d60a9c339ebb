/*
 * Shows a paged, pull-to-refresh list of bill entries that can be filtered by status. Every load
 * goes through requestDatas, which sends curPage and, when set, mStatusValue. Its callback
 * replaces the list when curPage is 1 and appends otherwise. onResume and a pull-down refresh
 * restart at page 1, while the scroll listener moves forward one page once the list reaches its
 * bottom. Filter labels come from a BillDict that getBillDict fetches once and keeps in mBillDict.
 * loadingMore is set by the scroll and refresh paths and cleared by both callbacks, and it blocks
 * further scroll paging and pull-down refresh while true.
 */
package com.belrera.shipper.me.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.Navigation;
import com.ptr.PtrFrameLayout;
import com.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.bean.BillBean;
import com.belrera.shipper.me.bean.BillDict;
import com.belrera.shipper.me.bean.BillItem;
import com.belrera.shipper.me.binder.BillBinder;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.Consumer;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * Acts as its own PtrHandler for the refresh layout and as the click listener handed to
 * BillBinder; item clicks do nothing here.
 */
public class BillListFragment extends BaseCommonBackFragment implements OnItemClickListener, PtrHandler {

    XcShowRefreshLayout mRefresh;
    MultiTypeRecyclerView mRecycler;
    public TextView mEmptyView;

    private List<Object> mList;
    private MultiTypeAdapter mAdapter;

    /**
     * 当前页
     */
    public int curPage = 1;

    /**
     * 当前加载总页数
     */
    private int totalPage;

    /**
     * 加载中
     */
    private boolean loadingMore;

    /**
     * mStatusValue is the request value looked up for mStatusLabel; null means requestDatas sends
     * no status parameter.
     */
    private String mStatusLabel;
    private String mStatusValue;
    /**
     * Cached after the first successful dictionary fetch; while it is null, each filter tap
     * fetches it again.
     */
    private BillDict mBillDict;


    public static void open(Context context) {
        Bundle args = new Bundle();
        Navigation.navigationOpen(context, BillListFragment.class, args);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(Object presenter) {

    }

    @Override
    protected void initGlobalViews() {
        setTitle();
        mTitleView.setDividerVisibility(false);
        mTitleView.setTitleText("经纪人账单");
        mTitleView.setWhiteMode(false);

        // The right title text doubles as the filter button and later shows the chosen label.
        mTitleView.setRightText("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showStatusChooseDialog();
            }
        });

        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(BillItem.class, new BillBinder(this));
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.line_divider));
        mRecycler.addItemDecoration(itemDecoration);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);

        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerView != null) {
                    // Example: with curPage 2 and totalPage 3, settling at the bottom loads page
                    // 3; at page 3 nothing more is requested. curPage is raised before the request
                    // so the callback appends, and onFailure lowers it again.
                    if (!loadingMore && !recyclerView.canScrollVertically(1) && curPage < totalPage) {
                        curPage++;
                        loadingMore = true;
                        requestDatas();
                    }
                }
            }
        });
    }

    private void showStatusChooseDialog() {
        getBillDict(new Consumer<BillDict>() {
            @Override
            public void accept(BillDict dict) {
                // Options appear in the dictionary's list order.
                String[] types = dict.getStatusList().toArray(new String[0]);
                TruckTypeWindow.init(getContext(), 7, types, new TruckTypeWindow.OnTruckTypeSelect() {
                    @Override
                    public void onSelect(String label, int index) {
                        mStatusLabel = label;
                        // The value is looked up first; for the "全部" label it is then overwritten
                        // with null, so that choice sends no status.
                        mStatusValue = dict.getValue(mStatusLabel);
                        if ("全部".equals(mStatusLabel)) {
                            mTitleView.getRightText().setText("筛选");
                            mStatusValue = null;
                        } else {
                            mTitleView.getRightText().setText(mStatusLabel);
                        }

                        // Restarts the list through the refresh layout so the new filter applies
                        // from page 1.
                        mRefresh.autoRefresh();
                    }
                });
            }
        });
    }

    /**
     * Passes the cached dictionary straight through. Otherwise it shows a loading prompt, fetches
     * the dictionary, caches it and then calls the consumer. On failure only the prompt is
     * dismissed and the consumer is never called, so no dialog opens.
     */
    private void getBillDict(Consumer<BillDict> consumer) {
        if (mBillDict != null) {
            consumer.accept(mBillDict);
        } else {
            PromptManager.getIMPL().showLoading(getContext());
            CommonLoader.getInstance().getBillDict(new BaseLoader.Listener<BillDict>() {
                @Override
                public void onSuccess(BillDict billDict) {
                    PromptManager.getIMPL().dismissLoadingDialog(getContext());
                    mBillDict = billDict;
                    consumer.accept(mBillDict);
                }

                @Override
                public void onFailure(int code) {
                    PromptManager.getIMPL().dismissLoadingDialog(getContext());
                }
            });
        }
    }

    @Override
    protected void requestDatas() {
        HashMap<String, String> params = new HashMap<>();
        // The page number goes under the key "curPage"; status is added only when non-empty.
        params.put("curPage", String.valueOf(curPage));
        if (StringUtils.isNotEmpty(mStatusValue)) {
            params.put("status", mStatusValue);
        }
        CommonLoader.getInstance().getBillList(params, new BaseLoader.Listener<BillBean>() {
            @Override
            public void onSuccess(BillBean data) {
                loadingMore = false;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                // totalPage is refreshed on every page, so the scroll limit follows the server's
                // latest count.
                totalPage = data.data.pagination.totalPage;
                if (mList != null) {
                    switch (curPage) {
                        // case 1 has no break and falls into default. For example, page 1 with 10
                        // items shows exactly those 10, and page 2 then adds its items after them.
                        case 1:
                            mList.clear();
                        default:
                            if (data.data.items != null && !data.data.items.isEmpty()) {
                                mList.addAll(data.data.items);
                            }
                            // The same list instance is handed over each time, followed by a full
                            // redraw.
                            mAdapter.setItems(mList);
                            mAdapter.notifyDataSetChanged();
                            break;
                    }
                }

                // Evaluated after every success, so a filter with no matches shows the empty text.
                setEmpty(mList.isEmpty());
            }

            @Override
            public void onFailure(int code) {
                loadingMore = false;
                // A failed load-more gives its page back, so the next scroll asks for it again.
                if (curPage > 1) {
                    curPage--;
                }
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
            }
        });
    }

    /**
     * Each resume reloads from page 1, replacing any pages loaded earlier.
     */
    @Override
    public void onResume() {
        super.onResume();
        curPage = 1;
        requestDatas();
    }

    @Override
    public void onItemClick(int position, Object data) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull-down is allowed only when the list is scrolled to the top and no load is marked
        // as running.
        return mRecycler != null && !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Marks a load as running so scroll paging waits for this page-1 reload.
        loadingMore = true;
        curPage = 1;
        requestDatas();
    }

    /**
     * Visibility is updated on every call; the text is set only when the view is shown.
     */
    private void setEmpty(boolean isEmpty) {
        ViewUtil.updateViewVisibility(mEmptyView, isEmpty);
        if (isEmpty) {
            mEmptyView.setText("尚无任何数据");
        }
    }
}
