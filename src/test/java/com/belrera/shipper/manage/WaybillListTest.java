package com.belrera.shipper.manage;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.ui.WaybillTabFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;
import com.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The waybill tabs (WaybillTabFragment with the real WaybillPresenter and ManagerLoader against
 * the server stand-in) and their cards (OrderAgentBinder). Seed: 15 waybills, ids 1..10 before
 * transport (statuses 1–5), 11 in transport, 12..15 after (7, 8, 11, 12).
 */
@RunWith(RobolectricTestRunner.class)
public class WaybillListTest {

    private StubServer server;
    /** Every request the stand-in got, in order: "name" followed by its params. */
    private final List<String> calls = new CopyOnWriteArrayList<>();
    private final List<Map<String, String>> listParams = new CopyOnWriteArrayList<>();
    private final List<ActivityController<FragmentActivity>> hosts = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        spy("user/info");
        spy("task/sign");
        spy("task/list");
        storeUser();
    }

    @After
    public void tearDown() {
        // Destroying the hosts unregisters their tabs from the EventBus singleton.
        for (ActivityController<FragmentActivity> host : hosts) {
            host.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void eachTabAsksForItsPhase() {
        String[] phases = {null, "before-trans", "in-trans", "after-trans"};
        int[] counts = {10, 10, 1, 4};
        for (int i = 0; i < 4; i++) {
            RecyclerView list = list(host(i, "tab"));
            int index = i;
            TestSupport.waitFor(() -> list.getAdapter().getItemCount() == counts[index]);
            Map<String, String> p = lastList();
            assertEquals(phases[i], p.get("phase"));
            assertEquals("1", p.get("curPage"));
            assertEquals("0", p.get("request_task"));
        }
        // A super company's tabs are shifted by one: 2, 3, 4 ask for what 1, 2, 3 ask otherwise.
        synchronized (server) {
            wlCompany().addProperty("is_super_company", 1);
        }
        storeUser();
        String[] shifted = {null, null, "before-trans", "in-trans", "after-trans"};
        for (int i = 0; i < 5; i++) {
            int before = listParams.size();
            host(i, "tab");
            TestSupport.waitFor(() -> listParams.size() > before);
            assertEquals(shifted[i], lastList().get("phase"));
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        FragmentActivity activity = host(0, "全部");
        RecyclerView list = list(activity);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        dragUp(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals("2", lastList().get("curPage"));
        // The last page is reached: one more pull at the end asks for page 3, which has nothing;
        // the list stays and the app says there is no more data.
        dragUp(list);
        TestSupport.waitFor(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", lastList().get("curPage"));
        assertEquals(15, list.getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshUpdatesTheUserThenReloadsPageOne() {
        FragmentActivity activity = host(0, "全部");
        RecyclerView list = list(activity);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        dragUp(list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 15);
        synchronized (server) {
            wlCompany().addProperty("name", "新名字物流");
        }
        list.scrollToPosition(0);
        idle();
        calls.clear();

        pullDown(activity.findViewById(R.id.refresh));
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(2, calls.size());
        assertTrue(calls.get(0), calls.get(0).startsWith("user/info"));
        assertTrue(calls.get(1), calls.get(1).startsWith("task/list"));
        assertEquals("1", lastList().get("curPage"));
        assertEquals("新名字物流", AccountManager.getInstance().getCompanyName());
        PtrFrameLayout refresh = activity.findViewById(R.id.refresh);
        assertFalse(refresh.isRefreshing());

        // A refused reload is told, ends the refresh and keeps the list; the next pull works.
        server.route("task/list", p -> {
            calls.add("task/list " + p);
            return StubServer.fail(1, "服务器忙");
        });
        pullDown(refresh);
        TestSupport.waitFor(() -> "服务器忙".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());
        calls.clear();
        pullDown(refresh);
        TestSupport.waitFor(() -> calls.size() == 2);
    }

    @Test
    public void theChosenSortGoesIntoTheRequest() {
        FragmentActivity activity = host(1, "待起运");
        RecyclerView list = list(activity);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertNull(lastList().get("sort"));

        activity.findViewById(R.id.selector_sort).performClick();
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.item_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("起运时间".equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                rows.getChildAt(i).performClick();
            }
        }
        TestSupport.waitFor(() -> "plan_time".equals(lastList().get("sort")));
        // Waybill 10 (planned 2027-01-03) now comes first.
        TestSupport.waitFor(() -> text(card(list, 0), R.id.start_city_view).equals("深圳市南山区 - 北京市朝阳区"));
    }

    @Test
    public void anEmptyTabSaysSo() {
        synchronized (server) {
            server.data.getAsJsonArray("tasks").get(10).getAsJsonObject().addProperty("status", 7);
        }
        FragmentActivity activity = host(2, "运输中");
        TextView empty = activity.findViewById(R.id.mEmptyView);
        TestSupport.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("尚无任何运单", empty.getText().toString());

        FragmentActivity full = host(3, "已完成");
        RecyclerView list = list(full);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, full.findViewById(R.id.mEmptyView).getVisibility());
    }

    @Test
    public void cardsFollowTheirStatus() {
        RecyclerView before = list(host(1, "待起运"));
        TestSupport.waitFor(() -> before.getAdapter().getItemCount() == 10);

        View c1 = card(before, 0);              // status 1, dispatched, two places
        assertEquals("委托调度", text(c1, R.id.card_type_view));
        assertEquals("广州市天河区 - 深圳市南山区", text(c1, R.id.start_city_view));
        assertEquals("无经停", text(c1, R.id.site_view));
        assertEquals("135公里", text(c1, R.id.distance_view));
        assertEquals("即将起运", text(c1, R.id.state_hint_view));
        assertEquals("货物 服装 20.0 吨 40.0 立方", text(c1, R.id.info_view));

        View c2 = card(before, 1);              // status 2, bidding per ton
        assertEquals("竞价", text(c2, R.id.card_type_view));
        assertEquals("1 个经停", text(c2, R.id.site_view));
        assertEquals(View.INVISIBLE, c2.findViewById(R.id.state_parent).getVisibility());
        assertEquals("每吨：¥120.0(含票)", text(c2, R.id.price_view));
        assertEquals("总计：¥2400.0(含票)", text(c2, R.id.total_price_view));
        assertEquals("报价模式：按吨报价", text(c2, R.id.bidtype_view));
        assertTrue(text(c2, R.id.state_hint_view).endsWith("发布"));

        View c6 = card(before, 5);              // status 3, dispatched, nothing assigned yet
        assertEquals("指派车辆", text(c6, R.id.state_view_1));
        assertEquals("恒通物流有限公司正在安排承运适宜", text(c6, R.id.state_hint_view));
        assertEquals("要求 厢式，9.6米", text(c6, R.id.ask_view));
        assertEquals(View.GONE, c6.findViewById(R.id.info_view).getVisibility());

        View c9 = card(before, 8);              // status 4, the shipper's signature awaited
        assertEquals("签署合同", text(c9, R.id.btn));
        assertEquals(View.VISIBLE, c9.findViewById(R.id.btn).getVisibility());
        assertEquals("已安排 冀A54321 承运，司机 李师傅", text(c9, R.id.ask_view));
        assertEquals("每吨：¥250.0(含票)", text(c9, R.id.state_view_1));

        View c10 = card(before, 9);             // status 5: the driver's button
        assertEquals("张师傅", text(c10, R.id.btn));
        assertEquals("粤A12345", text(c10, R.id.state_view_2));
        assertEquals(View.GONE, c10.findViewById(R.id.state_view_1).getVisibility());

        RecyclerView moving = list(host(2, "运输中"));
        TestSupport.waitFor(() -> moving.getAdapter().getItemCount() == 1);
        View c11 = card(moving, 0);             // status 6: the last node reached
        assertEquals("货物正在运输途中", text(c11, R.id.state_hint_view));
        assertEquals(View.VISIBLE, c11.findViewById(R.id.arrive_time_parent).getVisibility());
        assertEquals("1", text(c11, R.id.arrive_num_view));
        assertEquals("装货点，完成装货", text(c11, R.id.arrive_node_text));
        assertEquals("厢式 9.6米", text(c11, R.id.state_view_3));
        assertEquals("赵师傅", text(c11, R.id.btn));

        RecyclerView after = list(host(3, "已完成"));
        TestSupport.waitFor(() -> after.getAdapter().getItemCount() == 4);
        View c12 = card(after, 0);              // status 7
        assertEquals("本次运输已完成", text(c12, R.id.state_hint_view));
        assertEquals(View.INVISIBLE, c12.findViewById(R.id.ask_view).getVisibility());
        assertTrue(text(c12, R.id.count_time_view).startsWith("完成运输 "));
        View c14 = card(after, 2);              // status 11, a bidding waybill
        assertEquals("运输已完成,等待货主确认价格", text(c14, R.id.state_hint_view));
        View c15 = card(after, 3);              // status 12
        assertEquals("查看价格", text(c15, R.id.btn));
        assertEquals("等待承运方确认价格", text(c15, R.id.state_hint_view));
    }

    @Test
    public void aTapOpensTheDetails() {
        FragmentActivity activity = host(0, "全部");
        RecyclerView list = list(activity);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        card(list, 0).performClick();
        assertPage(activity, TaskDetailsFragment.class, "taskId", 1);

        FragmentActivity moving = host(2, "运输中");
        RecyclerView one = list(moving);
        TestSupport.waitFor(() -> one.getAdapter().getItemCount() == 1);
        card(one, 0).performClick();
        Bundle args = assertPage(moving, DetailsFragment6.class, "taskId", 11);
        assertEquals(0, args.getInt("flag"));

        // Status 12's button opens the details too.
        FragmentActivity after = host(3, "已完成");
        RecyclerView done = list(after);
        TestSupport.waitFor(() -> done.getAdapter().getItemCount() == 4);
        card(done, 3).findViewById(R.id.btn).performClick();
        assertPage(after, TaskDetailsFragment.class, "taskId", 15);

        // A company not yet approved gets the notice instead of the details.
        server.data.getAsJsonObject("user").getAsJsonObject("user").addProperty("company_status", 1);
        storeUser();
        card(list, 0).performClick();
        assertEquals("在您的公司认证成功通过之后，方可使用此功能操作。",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void signingTheContractConfirmsSignsOpensThePageAndRefreshes() {
        FragmentActivity activity = host(1, "待起运");
        RecyclerView list = list(activity);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        View sign = card(list, 8).findViewById(R.id.btn);

        // "取消" does nothing.
        sign.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认签署合同？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
        assertFalse(calls.toString(), calls.stream().anyMatch(c -> c.startsWith("task/sign")));

        sign.performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(calls.stream().anyMatch(c -> c.startsWith("task/sign") && c.contains("task_id=9")));
        Bundle args = assertPage(activity, WebPageFragment.class, null, 0);
        assertEquals(server.url() + "files/contract-9.html", args.getString("url"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());

        // The list is asked again 2 s later and the card then waits for the driver.
        int before = listParams.size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(before, listParams.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        TestSupport.waitFor(() -> "待司机签署合同".equals(text(card(list, 8), R.id.state_hint_view)));
        assertEquals(before + 1, listParams.size());
        assertEquals(View.GONE, card(list, 8).findViewById(R.id.btn).getVisibility());
    }

    @Test
    public void theDriverButtonDialsTheDriver() {
        FragmentActivity activity = host(1, "待起运");
        RecyclerView list = list(activity);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 10);
        card(list, 9).findViewById(R.id.btn).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
    }

    // --- helpers ---

    private FragmentActivity host(int index, String label) {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        hosts.add(controller);
        FragmentActivity activity = controller.get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, WaybillTabFragment.getInstance(index, label)).commitNow();
        idle();
        return activity;
    }

    private static RecyclerView list(FragmentActivity activity) {
        return activity.findViewById(R.id.mRecycler);
    }

    /** The card at the position, scrolled into view and bound. */
    private static View card(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    private static Bundle assertPage(FragmentActivity from, Class<?> page, String key, int value) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(PageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(page.getName(), intent.getStringExtra("fragment"));
        Bundle args = intent.getBundleExtra("args");
        if (key != null) {
            assertEquals(value, args.getInt(key));
        }
        return args;
    }

    private Map<String, String> lastList() {
        return listParams.get(listParams.size() - 1);
    }

    private JsonObject wlCompany() {
        return server.data.getAsJsonObject("user").getAsJsonObject("user").getAsJsonObject("wl_company");
    }

    /** Stores the stand-in's user as the logged-in user (company approved in the seed). */
    private void storeUser() {
        synchronized (server) {
            AccountManager.getInstance().updateUserInfo("{\"code\":0,\"data\":" + server.data.get("user") + "}");
        }
    }

    /** Wraps a stand-in route so that each request it gets is recorded. */
    @SuppressWarnings("unchecked")
    private void spy(String name) throws Exception {
        Field field = StubServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Function<Map<String, String>, JsonObject> route =
                ((Map<String, Function<Map<String, String>, JsonObject>>) field.get(server)).get(name);
        server.route(name, p -> {
            calls.add(name + " " + p);
            if (name.equals("task/list")) {
                listParams.add(p);
            }
            return route.apply(p);
        });
    }

    private static void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** A finger drags the list far up (towards its end), stops, then lifts: no fling. */
    private static void dragUp(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
        touch(list, new float[]{300, 250, 200, 100}, true);
    }

    /** A finger pulls the refresh layout down past its header and lifts. */
    private static void pullDown(View refresh) {
        touch(refresh, new float[]{50, 100, 600}, false);
    }

    private static void touch(View view, float[] ys, boolean pauseBeforeUp) {
        long down = SystemClock.uptimeMillis();
        long t = down;
        view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            t += 10;
            view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, 100, ys[i], 0));
        }
        if (pauseBeforeUp) {
            t += 500;
            view.dispatchTouchEvent(MotionEvent.obtain(down, t, MotionEvent.ACTION_MOVE, 100, ys[ys.length - 1], 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, t + 10, MotionEvent.ACTION_UP, 100, ys[ys.length - 1], 0));
        idle();
    }
}
