/*
 * Shows two notification lists in a tab pager, one per message type, and each list keeps its own
 * page counter and loading flag. initGlobalViews builds both pages and gives the pager an adapter
 * that shows each page's prebuilt view. requestDatas then asks each page for page 1. A page loads
 * page 1 again on pull-to-refresh. When scrolling stops at the bottom and more pages remain, it
 * loads the next page. A successful page 1 replaces the list, and later pages are appended to it.
 */
package com.belrera.shipper.me.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import me.drakeet.multitype.MultiTypeAdapter;
import android.support.v7.widget.MultiTypeRecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common_client.R;
import com.framework_library.base.BaseLoader;
import com.ptr.PtrFrameLayout;
import com.ptr.PtrHandler;
import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.me.bean.NotificationBean;
import com.belrera.shipper.me.binder.MessageBinder;
import com.utils.ViewUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Messages: waybill messages (type 1) and system messages (type 2), each a list with
 * pull-to-refresh and load-more on scroll. A row opens its task.
 */
public class MessageFragment extends TabsFragment {

    /**
     * Index equals pager position: index 0 holds type 1 and index 1 holds type 2.
     */
    private MessagePage[] mPages;

    @Override
    protected void initGlobalViews() {
        // The pages must exist before initTabs installs the adapter, because getCount and
        // instantiateItem read mPages.
        mPages = new MessagePage[]{new MessagePage(1), new MessagePage(2)};
        initTabs("消息", new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // A page is identified by its view object, because instantiateItem returns the
                // view itself as the key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each view is built once and reused. destroyItem only detaches it, so a page's
                // list and counters survive being swiped out of range.
                container.addView(mPages[position].view);
                return mPages[position].view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void requestDatas() {
        // Both types are requested at once, so the second tab already has data when the user
        // switches to it.
        for (MessagePage page : mPages) {
            page.load(1);
        }
    }

    /** One notification list of the given type. */
    private class MessagePage implements PtrHandler {
        final int type;
        final View view;
        final XcShowRefreshLayout refresh;
        final MultiTypeRecyclerView recycler;
        final TextView emptyView;
        final List<Object> list = new ArrayList<>();
        final MultiTypeAdapter adapter = new MultiTypeAdapter();
        /**
         * Last page loaded successfully; it changes only in onSuccess with code 0.
         */
        int curPage = 1;
        /**
         * Stays 0 until the first success, so the load-more test (curPage < totalPage) is false
         * until then.
         */
        int totalPage;
        /**
         * Set for every request and cleared in both callbacks. It keeps load-more and
         * pull-to-refresh from starting a second request while one is running.
         */
        boolean loading;

        MessagePage(int type) {
            this.type = type;
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_message_list, mViewPager, false);
            refresh = view.findViewById(R.id.refresh);
            recycler = view.findViewById(R.id.recycler_view);
            emptyView = view.findViewById(R.id.empty_view);
            refresh.setPtrHandler(this);
            adapter.register(NotificationBean.DataBean.ItemsBean.class, new MessageBinder(null));
            // The adapter is given this same list, so clear and addAll in load change what it
            // shows once notifyDataSetChanged runs.
            adapter.setItems(list);
            recycler.setLayoutManager(new LinearLayoutManager(getContext()));
            recycler.setAdapter(adapter);
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Example: curPage 2 and totalPage 3, scrolling stops at the bottom with
                    // nothing loading, so page 3 is requested. After it succeeds, curPage is 3 and
                    // no further request is made.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !loading
                            && !recyclerView.canScrollVertically(1) && curPage < totalPage) {
                        load(curPage + 1);
                    }
                }
            });
        }

        void load(int page) {
            loading = true;
            HashMap<String, String> params = new HashMap<>();
            params.put("curPage", String.valueOf(page));
            params.put("type", String.valueOf(type));
            CommonLoader.getInstance().getNotificationList(params, new BaseLoader.Listener<NotificationBean>() {
                @Override
                public void onSuccess(NotificationBean bean) {
                    loading = false;
                    // The refresh header is closed on success and on server error alike, so it
                    // never stays spinning.
                    if (refresh.isRefreshing()) {
                        refresh.refreshComplete();
                    }
                    // On a server error the list and curPage are unchanged, so scrolling to the
                    // bottom again retries the same next page.
                    if (bean.code != 0) {
                        showToast(bean.message);
                        return;
                    }
                    curPage = page;
                    totalPage = bean.data.pagination.totalPage;
                    // Page 1 means a first load or a refresh, so old items are dropped. Any other
                    // page is appended.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(bean.data.items);
                    adapter.notifyDataSetChanged();
                    // The empty view is shown only when the list is still empty after the update.
                    ViewUtil.updateViewVisibility(emptyView, list.isEmpty());
                }

                @Override
                public void onFailure(int code) {
                    loading = false;
                    if (refresh.isRefreshing()) {
                        refresh.refreshComplete();
                    }
                    // A network failure only reports the code; the list and page counters keep
                    // their previous values.
                    showToast("网络错误：" + code);
                }
            });
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            // Refresh may start only at the top of the list and with no request running, so a
            // refresh never overlaps a load-more.
            return !recycler.canScrollVertically(-1) && !loading;
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            load(1);
        }
    }
}
