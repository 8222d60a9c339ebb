/*
 * Shows one tab of a paged waybill list: it builds a query from the page number, a phase chosen by
 * tab index and account type, and the selector view's filters, sends it to the presenter, and
 * appends each result page to the adapter in TaskListRs. A reload from page 1 starts when the tab
 * becomes visible, a filter changes, pull-to-refresh runs or a NotifyTaskEvent arrives, and
 * scrolling to the bottom while idle asks for the next page. The scroll listener, refresh handler,
 * TaskListRs and the error path showToast share curPage, totalPage and loadingMore so that only
 * one load-more runs at a time. Tapping a row opens a details screen only when the company status
 * is 2.
 */
package com.belrera.shipper.manage.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.event.EventBus;
import com.event.RefreshEvent;
import com.framework_library.helper.NavigationHelper;
import com.framework_library.manager.PromptManager;
import com.ptr.PtrFrameLayout;
import com.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.SelectorView;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.bean.TaskWaybillBean;
import com.belrera.shipper.manage.binder.OrderAgentBinder;
import com.belrera.shipper.manage.contract.WaybillContract;
import com.belrera.shipper.manage.presenter.WaybillPresenter;
import com.utils.Logger;
import com.utils.ScreenUtils;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import com.squareup.otto.Subscribe;

public class WaybillTabFragment extends BaseCommonFragment<WaybillContract.Presenter> implements WaybillContract.View, OnItemClickListener, PtrHandler, SelectorView.OnSelectListener {
    @BindView(R.id.mRecycler)
    MultiTypeRecyclerView mRecycler;
    public XcShowRefreshLayout mRefresh;
    @BindView(R.id.mEmptyView)
    public TextView mEmptyView;
    @BindView(R.id.selectorView)
    public SelectorView selectorView;

    /**
     * Set from each response's pagination; it stays 0 until the first response, so the scroll
     * check (1 < 0 or 1 == 0) fails and no load-more can start before data arrives.
     */
    int totalPage;
    /**
     * Set by a scroll-triggered load or a refresh, and cleared by TaskListRs or showToast; while
     * true it blocks further load-more and makes checkCanDoRefresh refuse pull-to-refresh.
     */
    private boolean loadingMore;
    /**
     * One-based page number sent as "curPage" in every request.
     */
    private int curPage = 1;

    private MultiTypeAdapter mAdapter;
    private List<Object> mList;

    /**
     * Tab position, mapped to a "phase" value in requestDatas.
     */
    private int index;
    /**
     * Handed to selectorView.setStrings; it stays "" when the fragment comes from the driverClue
     * factory, which never stores it.
     */
    private String tabStr = "";
    private boolean driverClue;

    /**
     * Cleared by every requestDatas. onResume acts on it only while it is still true.
     */
    boolean reloadOnResume = true;

    public static WaybillTabFragment getInstance(int index, String tabStr) {
        WaybillTabFragment waybillTabFragment = new WaybillTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("tabStr", tabStr);
        waybillTabFragment.setArguments(bundle);
        return waybillTabFragment;
    }

    /**
     * Stores no "tabStr", so getIntentParams falls back to "" for it.
     */
    public static WaybillTabFragment getInstance(int index, boolean driverClue) {
        WaybillTabFragment waybillTabFragment = new WaybillTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("driverClue", driverClue);
        waybillTabFragment.setArguments(bundle);
        return waybillTabFragment;
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
        // Without arguments, index, driverClue and tabStr keep their field defaults.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
            driverClue = getArguments().getBoolean("driverClue");
            tabStr = getArguments().getString("tabStr", "");
        }
    }

    @Override
    protected WaybillContract.Presenter getPresenter() {
        return new WaybillPresenter(this);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_common_recycler_view1;
    }

    @Override
    protected void initGlobalViews() {
        // Unregistered in onDestroy; the fragment receives RefreshEvent and NotifyTaskEvent
        // through the subscriber methods below.
        EventBus.get().register(this);
        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        // Only ItemsBean rows have a binder, and the binder gets this fragment as its listener, so
        // row taps arrive in onItemClick.
        mAdapter.register(TaskWaybillBean.DataBean.ItemsBean.class, new OrderAgentBinder(this));
        selectorView.setOnSelectListener(this);
        selectorView.hindTypeView();
        selectorView.setStrings(tabStr);
        selectorView.hindCargoTypeView();
        selectorView.hindCargoClassView();
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) false means the list is at its bottom edge.
                    if ((recyclerView != null) && !recyclerView.canScrollVertically(1) && !loadingMore) {
                        if (mPresenter != null) {
                            // For example, with curPage 2 and totalPage 3 the check passes,
                            // curPage becomes 3 and page 3 is requested.
                            if (curPage < totalPage || curPage == totalPage) {
                                curPage++;
                                loadingMore = true;
                                requestDatas();
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        mRecycler.setPadding(0, ScreenUtils.dp2px(getContext(), 4.0F), 0, ScreenUtils.dp2px(getContext(), 4.0F));
    }

    @Override
    protected void requestDatas() {
        // A new map is built on every call, so no parameter from an earlier request carries over
        // except through selectorView.
        Map<String, String> map = new HashMap<>();
        map.put("curPage", String.valueOf(curPage));
        map.put("request_task", "0");
        // Super-company accounts use tab indexes 2–4 for the three phases and others use 1–3: tab
        // 2 means before-trans for a super company but in-trans otherwise. An index outside its
        // range adds no phase at all.
        if (AccountManager.getInstance().isSuperCompany()){
            switch (index){
                case 2:
                    map.put("phase", "before-trans");
                    break;
                case 3:
                    map.put("phase", "in-trans");
                    break;
                case 4:
                    map.put("phase", "after-trans");
                    break;
            }
        }else {
            switch (index) {
                case 1:
                    map.put("phase", "before-trans");
                    break;
                case 2:
                    map.put("phase", "in-trans");
                    break;
                case 3:
                    map.put("phase", "after-trans");
                    break;
            }
        }
        // The selector writes its current filter values into the same map.
        if (selectorView!=null)
        selectorView.getParams(map);
        if (mPresenter != null) {
            mPresenter.queryTaskList(map);
        }
        // Cleared even when no presenter exists, so onResume will not trigger a reload after this.
        reloadOnResume = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the tab becomes visible, the list is requested again from page 1.
        if (isVisibleToUser) {
            curPage = 1;
            requestDatas();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on resume only while navigation page 1 is current and no request has been made
        // yet.
        if (NavigationHelper.getCurrentPage() == 1 && reloadOnResume)
            requestDatas();
    }

    @Override
    public void onItemClick(int position, Object item) {
        final TaskWaybillBean.DataBean.ItemsBean bean = (TaskWaybillBean.DataBean.ItemsBean) item;
        // Any status other than 2 shows an informational dialog with empty callbacks and opens
        // nothing.
        if (AccountManager.getInstance().getCompanyStatus() != 2) {
            PromptManager.getIMPL().showCommonDialog(getContext(), "", "在您的公司认证成功通过之后，方可使用此功能操作。", "知道了", "", new PromptManager.CommonDialogCallback() {
                @Override
                public void onOkClick() {

                }

                @Override
                public void onNoClick() {

                }
            });
            return;
        }
        // Status 6 waybills open DetailsFragment6 with a second argument of 0; every other status
        // opens TaskDetailsFragment.
        if (bean.status == 6) {
            DetailsFragment6.open(getContext(), bean.id, 0);
        } else
            TaskDetailsFragment.open(getContext(), bean.id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.get().unregister(this);
    }

    @Subscribe
    public void onRefreshEvent(RefreshEvent event) {
        // Outside events switch pull-to-refresh on or off.
        mRefresh.setEnabled(event.isRefreshing);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (mRecycler == null) {
            return false;
        }
        // Pull is allowed only at the top of the list and while no load-more is running.
        return !mRecycler.canScrollVertically(-1) && !loadingMore;
    }

    /**
     * The reload runs inside the updateUserInfo callback, so it starts only once that callback
     * fires. Setting loadingMore first keeps the scroll listener from paging while the refresh is
     * in flight.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        //刷新
        updateUserInfo(info -> {
            loadingMore = true;
            curPage = 1;
            requestDatas();
        });
    }

    @Override
    public void TaskListRs(TaskWaybillBean bean) {
        loadingMore = false;
        // Refreshed from every response, so the paging limit follows the server's latest count.
        totalPage = bean.data.pagination.totalPage;
        if (mRefresh != null && mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
        // Page 1 replaces the list; later pages append to it.
        if (curPage == 1) {
            mList.clear();
        }
        if (bean.data.items != null) {
            if (mList != null) {
                // The server's own page number is checked too, so a page-1 response clears the
                // list even if curPage has already moved past 1.
                if (bean.data.pagination.curPage == 1) {
                    mList.clear();
                }
            }
            mList.addAll(bean.data.items);
            mAdapter.setItems(mList);
            mAdapter.notifyDataSetChanged();
        } else {
            // loadingMore was cleared above, so the showToast override does not step curPage back
            // for this message.
            showToast(getContext().getResources().getString(R.string.order_62));
        }
        // Evaluated after every response, so an empty first page shows the empty text.
        setEmpty(mList.isEmpty());
    }

    @Subscribe
    public void onNotifyTaskEvent(NotifyTaskEvent event) {
        // An outside task change reloads from page 1 with the current filters.
        curPage = 1;
        requestDatas();
    }

    @Override
    public void showToast(String errMsg) {
        super.showToast(errMsg);
        // Error messages go through here, so the loading flag and refresh animation are reset.
        // Without this, paging and pull-to-refresh would stay blocked. A failed load-more also
        // gives its page back, so the next scroll asks for it again.
        if (loadingMore && curPage > 1) {
            curPage--;
        }
        loadingMore = false;
        if (mRefresh.isRefreshing()) {
            mRefresh.refreshComplete();
        }
    }

    /**
     * Shows or hides the empty text and sets its wording only when shown.
     */
    private void setEmpty(boolean empty) {
        ViewUtil.updateViewVisibility(mEmptyView, empty);
        if (empty) {
            mEmptyView.setText("尚无任何运单");
        }
    }

    @Override
    public void onSelect() {
        // A filter change requests the list again from page 1.
        curPage = 1;
        requestDatas();
        // Logs each filter-triggered request.
        Logger.e("过滤条件请求-->>");
    }
}
