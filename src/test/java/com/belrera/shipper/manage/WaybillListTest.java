/*
 * Hosts WaybillTabFragment in a bare FragmentActivity for each test and checks both the requests
 * it sends to the stub server and the cards it draws. setUp records the user/info, task/sign and
 * task/list calls and stores the user before any tab exists. `lists` then grows by one parameter
 * map per task/list request, and last() reads the latest one. Tests change the stub's user or
 * tasks first, then look at rows, toasts, the recorded calls or the page opened next.
 */
package com.belrera.shipper.manage;

import android.app.AlertDialog;
import android.os.*;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.TextView;

import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.detail.ui.*;
import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.ptr.PtrFrameLayout;

import org.junit.*;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.*;

import stub.StubServer;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The waybill tabs (WaybillTabFragment, WaybillPresenter, ManagerLoader) and their cards (OrderAgentBinder). */
@RunWith(RobolectricTestRunner.class)
public class WaybillListTest {

    @Rule
    public final TestRule rule = withServer();
    /**
     * Holds one map of request parameters per task/list call, in order. Tests compare its size
     * before and after an action to count reloads.
     */
    private List<Map<String, String>> lists;

    @Before
    public void setUp() {
        // Recording starts before any tab is hosted, so each test's first list request is already
        // in lists.
        record("user/info");
        record("task/sign");
        lists = record("task/list");
        storeUser();
    }

    @Test
    public void eachTabAsksForItsPhase() {
        // Tab index i must send phases[i]: index 0 sends no phase, then come the three transport
        // phases. counts[i] is the number of rows that tab shows, 10 being one full page.
        String[] phases = {null, "before-trans", "in-trans", "after-trans"};
        int[] counts = {10, 10, 1, 4};
        for (int i = 0; i < 4; i++) {
            list(host(i), counts[i]);
            assertEquals(phases[i], last().get("phase"));
        }
        // Every host(i) is a fresh fragment, so the last request still asks for page 1.
        assertEquals("1", last().get("curPage"));
        // A super company's tabs are shifted by one.
        synchronized (server) {
            user().getAsJsonObject("wl_company").addProperty("is_super_company", 1);
        }
        storeUser();
        // Once is_super_company is 1 and stored, indices 0 and 1 both send no phase, and each
        // phase sits one index higher than before.
        String[] shifted = {null, null, "before-trans", "in-trans", "after-trans"};
        for (int i = 0; i < 5; i++) {
            // The row counts are not fixed here, so the test waits for one more recorded request
            // instead of calling list().
            int before = lists.size();
            host(i);
            waitFor(() -> lists.size() > before);
            assertEquals(shifted[i], last().get("phase"));
        }
    }

    @Test
    public void scrollLoadsMorePullRefreshes() {
        FragmentActivity activity = host(0);
        RecyclerView list = list(activity, 10);
        // A failed load-more comes first. Then a real one brings the list to 15 rows, and it must
        // have asked for page 2.
        failedLoadMore(list);
        loadMore(list, 15);
        assertEquals("2", last().get("curPage"));
        // Page 3 is empty: the list stays.
        list.scrollToPosition(0);
        idle(100);
        // Scrolling from the top to the last row triggers a third page request; its empty answer
        // only raises the toast and leaves 15 rows.
        list.smoothScrollToPosition(14);
        waitFor(() -> {
            // The idle inside the condition keeps the main looper running while the test waits for
            // the toast.
            idle(50);
            return "没有更多数据了".equals(toast());
        });
        assertEquals("3", last().get("curPage"));
        assertEquals(15, list.getAdapter().getItemCount());

        synchronized (server) {
            user().getAsJsonObject("wl_company").addProperty("name", "新名字物流");
        }
        list.scrollToPosition(0);
        idle(100);
        // calls is cleared so the pull can be shown to send exactly user/info and then task/list.
        calls.clear();
        PtrFrameLayout refresh = activity.findViewById(R.id.refresh);
        pullDown(refresh);
        count(list, 10);
        assertEquals(List.of("user/info", "task/list"), calls);
        assertEquals("1", last().get("curPage"));
        // The refresh also fetched the user again: the company name changed on the stub reaches
        // AccountManager.
        assertEquals("新名字物流", AccountManager.getInstance().getCompanyName());
        assertFalse(refresh.isRefreshing());

        // A refused reload is told, ends the refresh and keeps the list.
        server.route("task/list", p -> StubServer.fail(1, "服务器忙"));
        // With task/list now answering error code 1, the pull must still toast the message, stop
        // refreshing and keep the 10 rows.
        pullDown(refresh);
        waitFor(() -> "服务器忙".equals(toast()));
        assertFalse(refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void sortGoesIntoRequest() {
        FragmentActivity activity = host(0);
        RecyclerView list = list(activity, 10);
        loadMore(list, 15);
        // A plain load-more sends no sort key.
        assertNull(last().get("sort"));
        // Option 1 of the sort selector sends sort=plan_time and restarts from page 1, so the list
        // is back to 10 rows.
        pick(activity.findViewById(R.id.selector_sort), 1);
        waitFor(() -> "plan_time".equals(last().get("sort")));
        // Sorted again from page 1: waybill 15 (planned 2026-11-10) now comes first.
        assertEquals("1", last().get("curPage"));
        count(list, 10);
        // The test waits because row 0 is redrawn only after the sorted reply arrives.
        waitFor(() -> text(row(list, 0), R.id.start_city_view).equals("上海市浦东新区 - 深圳市南山区"));
    }

    @Test
    public void anEmptyTabSaysSo() {
        synchronized (server) {
            // Setting task 11 to status 7 moves it out of the in-transit tab (index 2), which
            // becomes empty, and into the finished tab, whose rows go from 4 to 5.
            task(11).addProperty("status", 7);
        }
        TextView empty = host(2).findViewById(R.id.mEmptyView);
        waitFor(empty::isShown);
        assertEquals("尚无任何运单", empty.getText().toString());
        FragmentActivity full = host(3);
        list(full, 5);
        assertFalse(full.findViewById(R.id.mEmptyView).isShown());
    }

    @Test
    public void cardsFollowTheirStatus() {
        // Without driver_admin, the card for task 7 (row 6) names a truck but leaves the driver
        // text empty.
        task(7).remove("driver_admin");
        RecyclerView before = list(host(1), 10);
        View c = row(before, 0); // status 1, dispatched
        texts(c, R.id.card_type_view, "委托调度", R.id.start_city_view, "广州市天河区 - 深圳市南山区",
                R.id.distance_view, "135公里", R.id.state_hint_view, "即将起运",
                R.id.info_view, "货物 服装 20.0 吨 40.0 立方");
        c = row(before, 1); // status 2, bidding per ton
        texts(c, R.id.card_type_view, "竞价", R.id.site_view, "1 个经停", R.id.price_view, "每吨：¥120.0(含票)",
                R.id.total_price_view, "总计：¥2400.0(含票)", R.id.bidtype_view, "报价模式：按吨报价");
        assertTrue(text(c, R.id.state_hint_view).endsWith("发布"));
        c = row(before, 5); // status 3, nothing assigned yet
        texts(c, R.id.state_view_1, "指派车辆", R.id.state_hint_view, "恒通物流有限公司正在安排承运适宜",
                R.id.ask_view, "要求 厢式，9.6米");
        c = row(before, 6); // status 3, a truck but no driver yet
        texts(c, R.id.ask_view, "已安排 粤A12345 承运，司机 ", R.id.state_hint_view, "等待货主确认");
        c = row(before, 8); // status 4, the shipper's signature awaited
        texts(c, R.id.btn, "签署合同", R.id.ask_view, "已安排 冀A54321 承运，司机 李师傅",
                R.id.state_view_1, "每吨：¥250.0(含票)");
        c = row(before, 9); // status 5: the driver's button dials
        texts(c, R.id.btn, "张师傅", R.id.state_view_2, "粤A12345");
        assertFalse(c.findViewById(R.id.state_view_1).isShown());
        c.findViewById(R.id.btn).performClick();
        // The status-5 button places a call to the driver's number instead of opening a page.
        dialed("13900000001");
        // Back at the top, a recycled card keeps no other card's button.
        for (int i = 7; i >= 0; i--) {
            TextView button = row(before, i).findViewById(R.id.btn);
            assertEquals("", button.getText().toString());
            assertFalse(button.hasOnClickListeners());
        }

        // The in-transit tab holds a single task, checked for its node count and for the text of
        // the last node reached.
        c = row(list(host(2), 1), 0); // status 6: the last node reached
        texts(c, R.id.state_hint_view, "货物正在运输途中", R.id.arrive_num_view, "1",
                R.id.arrive_node_text, "装货点，完成装货", R.id.state_view_3, "厢式 9.6米");

        RecyclerView after = list(host(3), 4);
        c = row(after, 0); // status 7
        assertEquals("本次运输已完成", text(c, R.id.state_hint_view));
        assertTrue(text(c, R.id.count_time_view).startsWith("完成运输 "));
        // Statuses 11 and 12 differ in which side must confirm the price, and only status 12 draws
        // a button.
        assertEquals("运输已完成,等待货主确认价格", text(row(after, 2), R.id.state_hint_view)); // 11
        texts(row(after, 3), R.id.btn, "查看价格", R.id.state_hint_view, "等待承运方确认价格"); // 12
    }

    @Test
    public void aTapOpensTheDetails() {
        FragmentActivity activity = host(0);
        RecyclerView list = list(activity, 10);
        row(list, 0).performClick();
        // A plain tap opens TaskDetailsFragment with the task's id. A status-6 card opens
        // DetailsFragment6 instead, as the message list in HomeTest does.
        assertEquals(1, nextArgs(TaskDetailsFragment.class).getInt("taskId"));

        row(list(host(2), 1), 0).performClick();
        Bundle args = nextArgs(DetailsFragment6.class);
        assertEquals(11, args.getInt("taskId"));
        assertEquals(0, args.getInt("flag"));

        // The finished tab's last card opens its details through its button rather than through a
        // row tap.
        row(list(host(3), 4), 3).findViewById(R.id.btn).performClick();
        assertEquals(15, nextArgs(TaskDetailsFragment.class).getInt("taskId"));

        // A company not yet approved gets the notice instead.
        user().addProperty("company_status", 1);
        storeUser();
        row(list, 0).performClick();
        assertEquals("在您的公司认证成功通过之后，方可使用此功能操作。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signingConfirmsOpensPageAndRefreshes() {
        RecyclerView list = list(host(0), 10);
        loadMore(list, 15);
        // Row 8 is the status-4 card whose button reads 签署合同, as checked in
        // cardsFollowTheirStatus.
        View sign = row(list, 8).findViewById(R.id.btn);
        sign.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认签署合同？", shadowOf(dialog).getMessage().toString());
        // In this dialog the positive button is the cancel choice, so no task/sign request may
        // follow it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // 取消
        settle();
        assertFalse(calls.contains("task/sign"));

        sign.performClick();
        // The negative button confirms. The request is sent, a web page opens on the contract URL
        // built from server.url(), and the success toast shows.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> started());
        assertTrue(calls.contains("task/sign"));
        assertEquals(server.url() + "files/contract-9.html", nextArgs(WebPageFragment.class).getString("url"));
        assertEquals("操作成功", toast());

        // The list is asked again from page 1, 2 s later.
        int before = lists.size();
        // At 1900 ms after signing no new list request exists. After 200 ms more, past the 2 s
        // mark, exactly one follows and reloads page 1 with 10 rows.
        idle(1900);
        assertEquals(before, lists.size());
        idle(200);
        count(list, 10);
        waitFor(() -> "待司机签署合同".equals(text(row(list, 8), R.id.state_hint_view)));
        assertEquals(before + 1, lists.size());
        // After the reload, row 8 waits for the driver's signature and shows no button.
        assertFalse(row(list, 8).findViewById(R.id.btn).isShown());
    }

    @Test
    public void aTaskDeletedOnItsPageLeavesTheList() {
        RecyclerView list = list(host(3), 4);
        // The details page must first offer its delete button, then finish once the button is
        // tapped.
        row(list, 1).performClick(); // waybill 13, cancelled
        PageActivity details = page();
        waitFor(() -> "删除运单".equals(text(details, R.id.right_btn)));
        click(details, R.id.right_btn);
        waitFor(details::isFinishing);
        // Closing the page reloads the tab from page 1, leaving 3 of the 4 rows.
        count(list, 3);
        assertEquals("1", last().get("curPage"));
        // The closed page does not ask for the deleted waybill again.
        settle();
        // The absence of a toast after settling shows that no failed request was made for the
        // deleted waybill.
        assertNull(toast());
    }

    private static FragmentActivity host(int index) {
        // commitNow attaches the tab synchronously, so its views exist when this returns, and the
        // 100 ms idle lets its first request go out.
        FragmentActivity activity = run(Robolectric.buildActivity(FragmentActivity.class));
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WaybillTabFragment.getInstance(index, "tab")).commitNow();
        idle(100);
        return activity;
    }

    private static RecyclerView list(FragmentActivity activity, int count) {
        // Returns the tab's list once its row count has been asserted.
        return count(activity.findViewById(R.id.mRecycler), count);
    }

    private Map<String, String> last() {
        // Throws IndexOutOfBoundsException if no task/list request has been recorded yet.
        return lists.get(lists.size() - 1);
    }

    /** A finger pulls the refresh layout down past its header and lifts. */
    private static void pullDown(View refresh) {
        // All events share the down time t at x 100. They move y from 50 through 100 to 600, 10 ms
        // apart, and lift at the same point; the 100 ms idle lets the layout react.
        long t = SystemClock.uptimeMillis();
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 600, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 600, 0));
        idle(100);
    }
}
