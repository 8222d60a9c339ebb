/*
 * Shows a paged, pull-to-refresh list of complaints that can be filtered by handling status and by
 * a start and end date. Each filter control stores its value in a field and restarts the list
 * through the refresh layout. requestDatas turns the non-empty filter fields into query
 * parameters, and its callback replaces the list for page 1 and appends later pages. onResume and
 * a pull-down refresh restart at page 1, and the scroll listener moves forward one page at a time.
 * loadingMore holds off scroll paging and pull-down refresh while those loads run. Tapping a row
 * opens that complaint's detail screen, and the title's right text opens the add-complaint screen.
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
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.framework_library.base.BasePresenter;
import com.framework_library.navigation.Navigation;
import com.ptr.PtrFrameLayout;
import com.ptr.PtrHandler;
import com.belrera.shipper.common.base.BaseCommonBackFragment;
import com.belrera.shipper.common.listener.OnItemClickListener;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.common.widgets.window.DatePickerPopWindow;
import com.belrera.shipper.me.bean.ComplainBean;
import com.belrera.shipper.me.bean.ComplainItem;
import com.belrera.shipper.me.binder.ComplainBinder;
import com.belrera.shipper.release.widgets.window.TruckTypeWindow;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own refresh handler and as the row click listener given to ComplainBinder.
 */
public class ComplainListFragment extends BaseCommonBackFragment implements OnItemClickListener, PtrHandler {

    XcShowRefreshLayout mRefresh;
    MultiTypeRecyclerView mRecycler;
    public TextView mEmptyView;
    public TextView mQueryStatusView;
    public TextView mQueryStartTimeView;
    public TextView mQueryEndTimeView;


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
     * null sends no status filter; chooseStatus sets 0 for "待处理" and 1 for "已处理".
     */
    private Integer mHandleStatus;
    /**
     * The start and end dates hold the first 10 characters of the picked text, or null when
     * cleared.
     */
    private String mQueryStartTime;
    private String mQueryEndTime;


    public static void open(Context context) {
        Bundle args = new Bundle();
        Navigation.navigationOpen(context, ComplainListFragment.class, args);
    }

    @Override
    protected void getIntentParams() {
        super.getIntentParams();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.complain_list;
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
        mTitleView.setTitleText("投诉管理");
        mTitleView.setRightText("投诉", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComplainAddFragment.open(getContext(), null);
            }
        });
        // Recolors the right title text after it is created by setRightText.
        mTitleView.getRightText().setTextColor(getResources().getColor(R.color.color_title));

        mRefresh.setPtrHandler(this);
        mList = new ArrayList<>();
        mAdapter = new MultiTypeAdapter();
        mAdapter.register(ComplainItem.class, new ComplainBinder(this));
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
                    // Example: with curPage 1 and totalPage 2, settling at the bottom requests
                    // page 2; at page 2 it stops. The increment comes first so the callback
                    // appends, and onFailure undoes it.
                    if (!loadingMore && !recyclerView.canScrollVertically(1) && curPage < totalPage) {
                        curPage++;
                        loadingMore = true;
                        requestDatas();
                    }
                }
            }
        });

        // Each of the three filter views opens its own picker.
        mQueryStatusView.setOnClickListener(v -> {
            chooseStatus();
        });

        mQueryStartTimeView.setOnClickListener(v -> {
            chooseStartTime();
        });

        mQueryEndTimeView.setOnClickListener(v -> {
            chooseEndTime();
        });
    }

    /**
     * A pick shorter than 10 characters, or null, is ignored and nothing reloads. Otherwise only
     * characters 0 to 9 are kept; for example, a 16-character pick loses its last 6. Cancelling
     * clears the start date, restores the placeholder and still reloads.
     */
    private void chooseStartTime() {
        DatePickerPopWindow.init(getContext(), false, new DatePickerPopWindow.OnTimeSelect() {
            @Override
            public void onSelect(String text) {
                if (text != null && text.length() >= 10) {
                    String time = text.substring(0, 10);
                    mQueryStartTime = time;
                    mQueryStartTimeView.setText(time);

                    mRefresh.autoRefresh();
                }
            }

            @Override
            public void onCancel() {
                mQueryStartTime = null;
                mQueryStartTimeView.setText("投诉开始时间");
                mRefresh.autoRefresh();
            }
        });
    }

    /**
     * Works like chooseStartTime, but for the end date, which is sent as lt_ctime.
     */
    private void chooseEndTime() {
        DatePickerPopWindow.init(getContext(), false, new DatePickerPopWindow.OnTimeSelect() {
            @Override
            public void onSelect(String text) {
                if (text != null && text.length() >= 10) {
                    String time = text.substring(0, 10);
                    mQueryEndTime = time;
                    mQueryEndTimeView.setText(time);

                    mRefresh.autoRefresh();
                }
            }

            @Override
            public void onCancel() {
                mQueryEndTime = null;
                mQueryEndTimeView.setText("投诉截止时间");
                mRefresh.autoRefresh();
            }
        });
    }

    private void chooseStatus() {
        final String[] status = new String[]{"全部", "待处理", "已处理"};
        // "全部", or any other text, clears the filter and restores the placeholder label.
        TruckTypeWindow.init(getContext(), 7, status, new TruckTypeWindow.OnTruckTypeSelect() {
            @Override
            public void onSelect(String text, int index) {
                if ("待处理".equals(text)) {
                    mHandleStatus = 0;
                    mQueryStatusView.setText(text);
                } else if ("已处理".equals(text)) {
                    mQueryStatusView.setText(text);
                    mHandleStatus = 1;
                } else {
                    mHandleStatus = null;
                    mQueryStatusView.setText("投诉状态");
                }

                mRefresh.autoRefresh();
            }
        });
    }

    @Override
    protected void requestDatas() {
        HashMap<String, String> params = new HashMap<>();
        // This list sends its page as "pageNo"; the date bounds go out as gt_ctime and lt_ctime
        // only when non-empty.
        params.put("pageNo", String.valueOf(curPage));
        if (mHandleStatus != null) {
            params.put("handleStatus", String.valueOf(mHandleStatus));
        }
        if (!TextUtils.isEmpty(mQueryStartTime)) {
            params.put("gt_ctime", mQueryStartTime);
        }
        if (!TextUtils.isEmpty(mQueryEndTime)) {
            params.put("lt_ctime", mQueryEndTime);
        }

        CommonLoader.getInstance().getComplainList(params, new BaseLoader.Listener<ComplainBean>() {
            @Override
            public void onSuccess(ComplainBean data) {
                loadingMore = false;
                if (mRefresh != null && mRefresh.isRefreshing()) {
                    mRefresh.refreshComplete();
                }
                // Refreshed on every page so the scroll limit follows the server's latest count.
                totalPage = data.data.pagination.totalPage;
                if (mList != null) {
                    switch (curPage) {
                        // case 1 falls into default without a break. Page 1 clears and refills the
                        // list, and later pages only append.
                        case 1:
                            mList.clear();
                        default:
                            if (data.data.items != null && !data.data.items.isEmpty()) {
                                mList.addAll(data.data.items);
                            }
                            mAdapter.setItems(mList);
                            mAdapter.notifyDataSetChanged();
                            break;
                    }
                }

                // Checked after every success, so filters with no matches show the empty text.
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
     * Every resume reloads from page 1, so a complaint added elsewhere shows up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        curPage = 1;
        requestDatas();
    }

    @Override
    public void onItemClick(int position, Object data) {
        // The cast relies on rows being ComplainItem, the only type registered with the adapter.
        ComplainItem item = (ComplainItem) data;
        ComplainDetailFragment.open(getContext(), item.id);
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when the list is at its top and no load is marked as running.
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
     * Visibility is set on every call; the text is set only when the view is shown.
     */
    private void setEmpty(boolean isEmpty) {
        ViewUtil.updateViewVisibility(mEmptyView, isEmpty);
        if (isEmpty) {
            mEmptyView.setText("尚无任何数据");
        }
    }
}
