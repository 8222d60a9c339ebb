package com.belrera.shipper.detail;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.detail.manager.LatLngListManager;
import com.belrera.shipper.detail.ui.BidFragment;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.NewAssignCarFragment;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

import static com.belrera.shipper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The in-transit page (DetailsFragment6: geocoding through the map stand-in, node actions, the end
 * of the trip, the trace), the bid page, the truck and driver assignment and the appraisal, each
 * reached as the app reaches it, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TransitAndBidTest {

    private StubServer server;
    private final List<ActivityController<PageActivity>> pages = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        for (ActivityController<PageActivity> page : pages) {
            page.pause().stop().destroy();
        }
        server.stop();
    }

    @Test
    public void inTransitPageGeocodesEveryNodeInOrderBeforeFilling() {
        PageActivity page = openTransit(11);
        // Each row carries the point geocoded for its own node (data "places").
        assertEquals("1. 装货点 北京市 (39.9215, 116.4434) 已到达", row(page, 0));
        assertEquals("2. 卸货点 济南市 (36.6665, 117.0768)", row(page, 1));
        assertEquals("3. 卸货点 上海市 (31.2215, 121.5447)", row(page, 2));
        assertEquals("到达济南市", text(page, R.id.node_btn));
        waitFor(() -> "轨迹点 1 个，最新位置 (39.9215, 116.4434) 2026-12-16 08:20:00".equals(text(page, R.id.trace_view)));
    }

    @Test
    public void failedLookupLeavesThePageUnfilledAndDoesNotHoldUpTheNextWaybill() {
        task(11).getAsJsonArray("task_nodes").get(1).getAsJsonObject().addProperty("county_name", "无此区");
        PageActivity page = open(() -> DetailsFragment6.open(MyApplication.getContext(), 11, 0));
        waitFor(() -> LatLngListManager.getInstance().getLatLons().size() == 1);
        TestSupport.settle();
        assertEquals(1, LatLngListManager.getInstance().getLatLons().size());
        assertFalse(page.findViewById(R.id.node_btn).isShown());
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.node_parent)).getChildCount());

        // Back from that page, starting another waybill from its details page still reaches its
        // in-transit page.
        close(page);
        PageActivity details = open(() -> TaskDetailsFragment.open(MyApplication.getContext(), 10));
        waitFor(() -> "开始运输".equals(text(details, R.id.right_btn)));
        details.findViewById(R.id.right_btn).performClick();
        waitFor(details::isFinishing);
        assertEquals(DetailsFragment6.class.getName(),
                shadowOf(MyApplication.getContext()).getNextStartedActivity().getStringExtra("fragment"));
    }

    @Test
    public void arrivingAtNodesAndEndingTheTripReachTheServer() {
        AccountManager.getInstance().setLocationFlag(true);
        PageActivity page = openTransit(11);
        click(page, R.id.node_btn);
        waitFor(() -> "到达上海市，结束运输".equals(text(page, R.id.node_btn)));
        assertEquals("已到达", ShadowToast.getTextOfLatestToast());
        assertTrue(row(page, 1).endsWith("已到达"));
        assertFalse(actionTime(11, 1).isEmpty());
        waitFor(() -> text(page, R.id.trace_view).startsWith("轨迹点 2 个，最新位置 (36.6665, 117.0768)"));

        click(page, R.id.node_btn);
        waitFor(page::isFinishing);
        assertEquals("运输已完成", ShadowToast.getTextOfLatestToast());
        assertFalse(actionTime(11, 2).isEmpty());
        assertEquals(7, task(11).get("status").getAsInt());
        assertFalse(MyApplication.getContext().getSharedPreferences("account", 0).getBoolean("location_flag", true));
        Intent next = shadowOf(MyApplication.getContext()).getNextStartedActivity();
        assertEquals(TaskDetailsFragment.class.getName(), next.getStringExtra("fragment"));
        assertEquals(11, next.getBundleExtra("args").getInt("taskId"));
    }

    @Test
    public void perTonBidIsCheckedAgainstTheMaxPriceAndSubmitted() {
        PageActivity details = openDetails(2);
        PageActivity bid = openFrom(details, R.id.right_btn, BidFragment.class);
        assertTrue(bid.findViewById(R.id.type2PriceLayout).isShown());
        assertFalse(bid.findViewById(R.id.type1PriceLayout).isShown());
        assertEquals("¥3000.0", text(bid, R.id.tv_can_max_price));

        click(bid, R.id.confirm_btn);
        assertEquals("请输入出价", ShadowToast.getTextOfLatestToast());
        EditText perTon = bid.findViewById(R.id.perWeightEditText);
        perTon.setText("200");
        click(bid, R.id.confirm_btn);
        assertEquals("出价不能高于 ¥3000.0", ShadowToast.getTextOfLatestToast());
        assertTrue(task(2).get("my_latest_bid").isJsonNull());

        perTon.setText("100");
        assertEquals("¥2000.0", text(bid, R.id.totalWeightValueTv));
        click(bid, R.id.confirm_btn);
        waitFor(bid::isFinishing);
        assertEquals("出价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2000f, task(2).getAsJsonObject("my_latest_bid").get("price").getAsFloat(), 0f);
        // The details page reloads into "bid placed" (202).
        waitFor(() -> "您已出价".equals(text(details, R.id.task_state_hint)));
    }

    @Test
    public void totalBidMustUndercutTheLowestBidByTheReduction() {
        PageActivity details = openDetails(4);
        assertEquals("当前已有更低出价", text(details, R.id.price_driver_msg_view));
        PageActivity bid = openFrom(details, R.id.right_btn, BidFragment.class);
        assertTrue(bid.findViewById(R.id.type1PriceLayout).isShown());
        assertEquals("¥3500.0", text(bid, R.id.tv_can_max_price));

        EditText total = bid.findViewById(R.id.edit_text);
        total.setText("3550");
        click(bid, R.id.confirm_btn);
        assertEquals("出价不能高于 ¥3500.0", ShadowToast.getTextOfLatestToast());

        total.setText("3400");
        click(bid, R.id.confirm_btn);
        waitFor(bid::isFinishing);
        assertEquals(3400f, task(4).getAsJsonObject("latest_bid").get("price").getAsFloat(), 0f);
        waitFor(() -> "¥3400.0 (含票)".equals(text(details, R.id.price_driver_price_view)));
        assertEquals("", text(details, R.id.price_driver_msg_view));
    }

    @Test
    public void assigningATruckAndADriverLeadsToTheContract() {
        PageActivity details = openDetails(8);
        PageActivity assign = openFrom(details, R.id.right_btn, NewAssignCarFragment.class);
        click(assign, R.id.btn);
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());

        choose(assign, R.id.assign_car_view, 1);
        assertEquals("冀A54321 平板", text(assign, R.id.assign_car_text));
        click(assign, R.id.btn);
        assertEquals("请选择司机", ShadowToast.getTextOfLatestToast());
        choose(assign, R.id.assign_driver_view, 2);
        assertEquals("赵师傅 13900000003", text(assign, R.id.assign_driver_text));

        // Method 1 (网络货运) needs the driver's amount.
        choose(assign, R.id.shipping_method_group, 1);
        assertEquals("网络货运", text(assign, R.id.shipping_method_info));
        assertTrue(assign.findViewById(R.id.method_group1).isShown());
        click(assign, R.id.btn);
        assertEquals("请输入司机运费", ShadowToast.getTextOfLatestToast());
        click(assign, R.id.driver_money2_group);
        AlertDialog money = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(money).getView()).setText("1800");
        money.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1800", text(assign, R.id.tv_driver_money2));

        click(assign, R.id.btn);
        waitFor(assign::isFinishing);
        assertEquals("指派成功", ShadowToast.getTextOfLatestToast());
        JsonObject task = task(8);
        assertEquals(4, task.get("status").getAsInt());
        assertEquals(2, task.getAsJsonObject("truck").get("id").getAsInt());
        assertEquals(3, task.getAsJsonObject("driver_admin").get("id").getAsInt());
        assertEquals("1", task.get("shipping_method").getAsString());
        assertEquals("1800", task.get("driver_money").getAsString());
        waitFor(() -> details.findViewById(R.id.sign_contract_btn).isShown());
    }

    @Test
    public void appraisalTakesTheStarsAndSubmitsThem() {
        PageActivity details = openDetails(12);
        View submit = details.findViewById(R.id.submit_btn);
        click(details, R.id.submit_btn);
        waitFor(() -> "请选择评分".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(submit.isEnabled());

        details.findViewById(R.id.star_4).performClick();
        int on = details.getColor(R.color.manage_star_on);
        int[] stars = {R.id.star_1, R.id.star_2, R.id.star_3, R.id.star_4, R.id.star_5};
        for (int i = 0; i < stars.length; i++) {
            int color = ((ColorDrawable) details.findViewById(stars[i]).getBackground()).getColor();
            assertEquals("star " + (i + 1), i < 4, color == on);
        }
        click(details, R.id.submit_btn);
        waitFor(() -> !submit.isEnabled());
        assertEquals("已评价", ((TextView) submit).getText().toString());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        assertEquals(4, task(12).get("stars").getAsInt());
    }

    // --- helpers ---

    private PageActivity open(Runnable opener) {
        opener.run();
        ActivityController<PageActivity> page = Robolectric.buildActivity(PageActivity.class,
                shadowOf(MyApplication.getContext()).getNextStartedActivity()).setup();
        pages.add(page);
        return page.get();
    }

    private void close(PageActivity activity) {
        for (ActivityController<PageActivity> page : pages) {
            if (page.get() == activity) {
                page.pause().stop().destroy();
                pages.remove(page);
                return;
            }
        }
    }

    private PageActivity openDetails(int taskId) {
        PageActivity page = open(() -> TaskDetailsFragment.open(MyApplication.getContext(), taskId));
        waitFor(() -> !text(page, R.id.city_line_view).isEmpty());
        return page;
    }

    private PageActivity openTransit(int taskId) {
        PageActivity page = open(() -> DetailsFragment6.open(MyApplication.getContext(), taskId, 0));
        waitFor(() -> page.findViewById(R.id.node_btn).isShown());
        return page;
    }

    /** Taps a button of one page and runs the page it opens, which must be the given one. */
    private PageActivity openFrom(PageActivity from, int button, Class<?> expected) {
        return open(() -> {
            click(from, button);
            assertEquals(expected.getName(), shadowOf(MyApplication.getContext()).peekNextStartedActivity()
                    .getStringExtra("fragment"));
        });
    }

    /** Taps a row that opens a list sheet and picks the item at index. */
    private void choose(PageActivity page, int row, int index) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(page, row);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((ViewGroup) sheet.findViewById(R.id.item_container)).getChildAt(index).performClick();
        assertFalse(sheet.isShowing());
    }

    /** A tap; idling afterwards lets the debounced click listeners take the next tap. */
    private static void click(PageActivity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String row(PageActivity page, int index) {
        return ((TextView) ((ViewGroup) page.findViewById(R.id.node_parent)).getChildAt(index)).getText().toString();
    }

    private static String text(PageActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private String actionTime(int taskId, int node) {
        return task(taskId).getAsJsonArray("task_nodes").get(node).getAsJsonObject().get("action_time").getAsString();
    }

    private JsonObject task(int id) {
        for (JsonElement e : server.data.getAsJsonArray("tasks")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
