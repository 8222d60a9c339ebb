/*
 * Robolectric tests that drive the waybill details page, the in-transit page and the bid,
 * assignment and appraisal screens against the server supplied by withServer. Each test edits a
 * task's JSON through task(n), opens a page, and waits for it to load: the city line fills on the
 * details page, and the node button appears on the in-transit page. It then checks view text, the
 * TaskStateHelper singleton state, toasts, started intents, and the server data the page wrote
 * back. Because pages fetch the record when they open, any edit to a task must come before the
 * page for it is opened.
 */
package com.belrera.shipper.detail;

import android.app.*;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.*;
import android.widget.*;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.detail.ui.*;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.widgets.TaskAppraiseView;
import com.belrera.shipper.web.WebPageFragment;
import com.belrera.shipper.common.event.NotifyTaskEvent;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.PageActivity;
import com.google.gson.*;

import org.junit.*;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.concurrent.CountDownLatch;

import com.squareup.otto.Subscribe;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The details page and its actions, the in-transit page, the bid, truck and driver assignment, the appraisal. */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {

    /**
     * Wraps every test with the server returned by withServer, so task data and request handling
     * come from it.
     */
    @Rule
    public final TestRule rule = withServer();

    /**
     * Table-driven: each row's expected text uses the format built by summary(). For example,
     * waybill 2 gives state 201, only a right button, and a LinearLayout in the frame.
     */
    @Test
    public void eachStatusGivesStateTitleHintAndActions() {
        // task id, then state | title | hint | left button | right button | sign | frame
        String[][] table = {
                {"1", "1|等待调度|调度员已开始为您找车|-|取消运单|-|-"},
                {"2", "201|开放寻车|您尚未为此运单出价|-|出价|-|LinearLayout"},
                {"3", "203|开放寻车|您尚未为此运单出价|出价|确认|-|LinearLayout"},
                {"5", "204|开放寻车|暂时还没有承运方接受承运|-|接单|-|LinearLayout"},
                {"6", "301|指派车辆|请确认是否接受此运单|拒绝|接受|-|-"},
                {"7", "302|指派车辆|您已指派了车辆及司机，等待货主确认|-|-|-|-"},
                {"8", "303|指派车辆|您已成功中标运单，请尽快指派车辆及司机|-|指派车辆|-|-"},
                {"9", "401|合同签署|签署合同|-|-|签署合同|-"},
                {"10", "5|即将起运|司机需按时到达装货点|-|开始运输|-|-"},
                {"12", "7|本次运输已完成||-|-|-|评价"},
                {"13", "8|取消运输|该运单在运输前已被货主主动取消|-|删除运单|-|-"},
                {"14", "11|运输完成|等待货主发起价格确认|-|-|-|评价"},
                {"15", "12|等待承运方接受价格|等待承运方接受价格|-|-|-|-"},
        };
        for (String[] row : table) {
            // Every row opens a fresh page, and the task id in the message shows which row failed.
            assertEquals("task " + row[0], row[1], summary(openDetails(Integer.parseInt(row[0]))));
        }
        // Outside 202 the bid block shows the latest bid and its bidder, else the price and commission.
        texts(openDetails(3), R.id.price_driver_price_view, "¥4200.0 (含票)", R.id.price_driver_bidder_view, "王师傅 冀A88888");
        // Waybill 5 takes the other branch, so its label view shows the current-price text instead
        // of a bidder.
        texts(openDetails(5), R.id.price_driver_price_view, "¥9800.0 (含票)", R.id.price_driver_label_view, "当前价格");
        // Statuses the data lacks; contract statuses 1 and other.
        task(1).addProperty("status", 10);
        // A status of 10 on waybill 1 maps to state 204 with an empty title and no buttons, but
        // the frame still holds a LinearLayout.
        assertEquals("204||暂时还没有承运方接受承运|-|-|-|LinearLayout", summary(openDetails(1)));
        task(13).addProperty("status", 9);
        // Status 9 maps to state 9, with delete as its only action.
        assertEquals("9|异常终止|该运单已被管理员终止|-|删除运单|-|-", summary(openDetails(13)));
        task(9).addProperty("contractStatus", 1);
        // A contractStatus of 1 moves waybill 9 to state 402 and hides the sign button.
        assertEquals("402|合同签署|待货主签署合同|-|-|-|-", summary(openDetails(9)));
        task(9).addProperty("contractStatus", 3);
        // Any other contractStatus, here 3, leaves state 0 with an empty hint.
        assertEquals("0|合同签署||-|-|-|-", summary(openDetails(9)));
    }

    @Test
    public void infoBlockAndChangedPrice() {
        PageActivity page = openDetails(15);
        // The info block is waited on by itself, apart from the city line that openDetails already
        // waited for.
        waitFor(() -> !text(page, R.id.user_name_info_view).isEmpty());
        texts(page, R.id.user_name_info_view, "李师傅 13900000002", R.id.car_num_info_view, "冀A54321",
                R.id.car_info_view, "厢式车、9.6 米", R.id.price_info_view, "¥9500.0(含票) 价格已修改点击查看");
        // The name row dials the phone number that is shown in that same row.
        click(page, R.id.user_name_info_view);
        dialed("13900000002");
        // A changed price opens a dialog whose title holds the old and new prices and whose
        // message holds the reason.
        click(page, R.id.price_info_view);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("卸货延误，运费调整为9000元", shadowOf(dialog).getMessage().toString());
        assertEquals("原价：¥9500.0，修改后：¥9000.0", shadowOf(dialog).getTitle().toString());

        // No truck or driver yet: only the price row.
        PageActivity pending = openDetails(6);
        // Only the price row fills for waybill 6, so the test waits on the price instead of the
        // name.
        waitFor(() -> "¥2600.0(含票)".equals(text(pending, R.id.price_info_view)));
        assertFalse(pending.findViewById(R.id.user_parent).isShown());
        assertFalse(pending.findViewById(R.id.car_parent).isShown());
    }

    @Test
    public void unknownWaybillMessage() {
        // Uses open, not openDetails, because the city line stays empty for an unknown waybill and
        // waiting on it would never succeed.
        PageActivity page = open(99);
        waitFor(() -> "运单不存在".equals(toast()));
        assertEquals("", text(page, R.id.city_line_view));
        assertFalse(page.findViewById(R.id.double_parent).isShown());
    }

    @Test
    public void actionsReloadOrCloseThePage() {
        // Each action tells the waybill lists.
        Notified notified = new Notified();
        // Counts each NotifyTaskEvent across the six actions below: cancel, delete, accept 5,
        // confirm 3, accept 6, and reject 7.
        EventBus.get().register(notified);
        PageActivity page = openDetails(1);
        // On waybill 1 the right button cancels. The server stores status 8, and the same button
        // then turns into delete.
        click(page, R.id.right_btn);
        waitFor(() -> "取消运输".equals(text(page, R.id.task_state_text)));
        assertEquals(8, task(1).get("status").getAsInt());
        assertEquals("删除运单", text(page, R.id.right_btn));
        // Deleting closes the page and removes the waybill from the server data, so task(1)
        // becomes null.
        click(page, R.id.right_btn);
        waitFor(page::isFinishing);
        assertNull(task(1));

        PageActivity fixed = openDetails(5);
        // Accepting waybill 5 stores status 3. The page reloads into state 303, and its right
        // button then opens the truck assignment page.
        click(fixed, R.id.right_btn);
        waitFor(() -> TaskStateHelper.getInstance().getState() == 303 && "指派车辆".equals(text(fixed, R.id.right_btn)));
        assertEquals(3, task(5).get("status").getAsInt());
        assertEquals("要求 无限制", text(openFrom(fixed, R.id.right_btn, NewAssignCarFragment.class), R.id.title_view));

        PageActivity bidding = openDetails(3);
        // Confirming waybill 3 in state 203 stores status 3 and takes the price 4200 from the
        // latest bid checked above.
        click(bidding, R.id.right_btn);
        waitFor(() -> "指派车辆".equals(text(bidding, R.id.right_btn)));
        assertEquals(3, task(3).get("status").getAsInt());
        assertEquals(4200f, task(3).get("price").getAsFloat(), 0f);

        PageActivity accepted = openDetails(6);
        // Accepting waybill 6 moves it to the state-302 hint and hides both buttons.
        click(accepted, R.id.right_btn);
        waitFor(() -> "您已指派了车辆及司机，等待货主确认".equals(text(accepted, R.id.task_state_hint)));
        assertEquals("已接受该运单", toast());
        assertFalse(accepted.findViewById(R.id.double_parent).isShown());

        // Waybill 7 made to wait for the user's answer.
        task(7).remove("truck");
        task(7).remove("driver_admin");
        PageActivity rejected = openDetails(7);
        // On waybill 7 the left button rejects. This closes the page and stores status 9.
        click(rejected, R.id.left_btn);
        waitFor(rejected::isFinishing);
        assertEquals("已拒绝该调度运单", toast());
        assertEquals(9, task(7).get("status").getAsInt());
        assertEquals(6, notified.count);
    }

    /**
     * Subscriber that counts every NotifyTaskEvent delivered while it is registered.
     */
    public static class Notified {
        int count;

        @Subscribe
        public void onNotifyTaskEvent(NotifyTaskEvent event) {
            count++;
        }
    }

    @Test
    public void signingOpensPageAndReloads() {
        PageActivity page = openDetails(9);
        // The sign button opens a dialog, and its negative button is the one that opens the
        // contract page.
        click(page, R.id.sign_contract_btn);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> started());
        // The web page gets the server's file path for this waybill, and signing has already
        // stored contractStatus 4.
        assertEquals(server.url() + "files/contract-9.html", nextArgs(WebPageFragment.class).getString("url"));
        assertEquals(4, task(9).get("contractStatus").getAsInt());

        // Lets two seconds of scheduled work run so the details page can reload into the
        // driver-signing hint.
        idle(2000);
        waitFor(() -> "待司机签署合同".equals(text(page, R.id.task_state_hint)));
        assertFalse(page.findViewById(R.id.sign_contract_btn).isShown());
    }

    @Test
    public void inTransitPageGeocodesEveryNode() {
        PageActivity page = openTransit();
        assertEquals("1. 装货点 北京市 (39.9215, 116.4434) 已到达", row(page, 0));
        assertEquals("2. 卸货点 济南市 (36.6665, 117.0768)", row(page, 1));
        assertEquals("3. 卸货点 上海市 (31.2215, 121.5447)", row(page, 2));
        assertEquals("到达济南市", text(page, R.id.node_btn));
        // The trace arrives after the rows, so the test waits for it: one point at the first
        // node's coordinates.
        waitFor(() -> "轨迹点 1 个，最新位置 (39.9215, 116.4434) 2026-12-16 08:20:00".equals(text(page, R.id.trace_view)));
        texts(page, R.id.user_name_info_view, "赵师傅 13900000003", R.id.price_info_view, "¥8800.0(含票)");
    }

    @Test
    public void failedOrNoLookupsStillFillPageAndStartOpensIt() {
        // An unknown county makes the lookup for node 2 fail.
        JsonObject node = task(11).getAsJsonArray("task_nodes").get(1).getAsJsonObject();
        node.addProperty("county_name", "无此区");
        PageActivity page = openTransit();
        assertEquals("1. 装货点 北京市 (39.9215, 116.4434) 已到达", row(page, 0));
        // The failed row and the row after it show no coordinates, yet the page still fills.
        assertEquals("2. 卸货点 济南市", row(page, 1));
        assertEquals("3. 卸货点 上海市", row(page, 2));
        // A reload looks the names up again from the first.
        node.addProperty("county_name", "历下区");
        // Posting the event makes the open page reload and repeat its lookups.
        EventBus.get().post(new NotifyTaskEvent());
        waitFor(() -> "3. 卸货点 上海市 (31.2215, 121.5447)".equals(row(page, 2)));
        assertEquals("2. 卸货点 济南市 (36.6665, 117.0768)", row(page, 1));
        close(page);

        // No nodes: the page fills with nothing to arrive at.
        task(11).add("task_nodes", new JsonArray());
        // Opened directly because openTransit waits for the node button, which stays hidden here.
        DetailsFragment6.open(MyApplication.getContext(), 11, 0);
        PageActivity empty = page();
        waitFor(() -> "赵师傅 13900000003".equals(text(empty, R.id.user_name_info_view)));
        assertFalse(empty.findViewById(R.id.node_btn).isShown());
        assertEquals(0, ((ViewGroup) empty.findViewById(R.id.node_parent)).getChildCount());

        // Starting waybill 10 arrives at its first node and opens its in-transit page.
        close(empty);
        PageActivity details = openDetails(10);
        // Starting waybill 10 records an action time on its first node, stores status 6, sets
        // location_flag in the account preferences, and opens the in-transit page for task 10.
        click(details, R.id.right_btn);
        waitFor(details::isFinishing);
        assertEquals("已到达", toast());
        assertEquals(6, task(10).get("status").getAsInt());
        assertFalse(actionTime(10, 0).isEmpty());
        assertTrue(MyApplication.getContext().getSharedPreferences("account", Context.MODE_PRIVATE).getBoolean("location_flag", false));
        assertEquals(10, nextArgs(DetailsFragment6.class).getInt("taskId"));
    }

    @Test
    public void arrivingAndEndingTheTrip() {
        // Sets the location flag that a started trip would have set, so the ending can be seen to
        // clear it.
        AccountManager.getInstance().setLocationFlag(true);
        PageActivity page = openTransit();
        // The first click arrives at node 2. The button then offers to arrive at the last node and
        // end the trip.
        click(page, R.id.node_btn);
        waitFor(() -> "到达上海市，结束运输".equals(text(page, R.id.node_btn)));
        assertEquals("已到达", toast());
        assertTrue(row(page, 1).endsWith("已到达"));
        assertFalse(actionTime(11, 1).isEmpty());
        // The trace grows to two points, the newest at the node just reached.
        waitFor(() -> text(page, R.id.trace_view).startsWith("轨迹点 2 个，最新位置 (36.6665, 117.0768)"));

        // The second click records the last node's time, stores status 7, clears the flag, and
        // reopens the details page for task 11.
        click(page, R.id.node_btn);
        waitFor(page::isFinishing);
        assertEquals("运输已完成", toast());
        assertFalse(actionTime(11, 2).isEmpty());
        assertEquals(7, task(11).get("status").getAsInt());
        assertFalse(MyApplication.getContext().getSharedPreferences("account", Context.MODE_PRIVATE).getBoolean("location_flag", true));
        assertEquals(11, nextArgs(TaskDetailsFragment.class).getInt("taskId"));
    }

    @Test
    public void endingCompletesAfterThePageCloses() {
        AccountManager.getInstance().setLocationFlag(true);
        // Giving node 2 an action time makes the node button end the trip straight away.
        task(11).getAsJsonArray("task_nodes").get(1).getAsJsonObject().addProperty("action_time", "2026-12-16 16:10:00");
        PageActivity page = openTransit();
        // Holds the server's reply to task/end until the latch is released, so the page can be
        // closed while the request is still pending.
        CountDownLatch end = hold("task/end");
        click(page, R.id.node_btn);
        waitFor(() -> calls.contains("task/end"));
        close(page);
        end.countDown();
        // The ending still completes and stores status 7 after the page is gone.
        waitFor(() -> task(11).get("status").getAsInt() == 7);
        // Lets the remaining work finish before the flag is read.
        settle();
        assertFalse(MyApplication.getContext().getSharedPreferences("account", Context.MODE_PRIVATE).getBoolean("location_flag", true));
    }

    @Test
    public void perTonBidCheckedAndSubmitted() {
        // Waybill 2 bids per ton, so the total-price layout stays hidden and the cap is 3000.
        PageActivity details = openDetails(2);
        PageActivity bid = openFrom(details, R.id.right_btn, BidFragment.class);
        assertFalse(bid.findViewById(R.id.type1PriceLayout).isShown());
        assertEquals("¥3000.0", text(bid, R.id.tv_can_max_price));
        click(bid, R.id.confirm_btn);
        assertEquals("请输入出价", toast());
        EditText perTon = bid.findViewById(R.id.perWeightEditText);
        // At 100 per ton the total shows 2000, so 200 per ton comes to 4000. That is above the
        // cap, so it is refused and no bid is stored.
        perTon.setText("200");
        click(bid, R.id.confirm_btn);
        assertEquals("出价不能高于 ¥3000.0", toast());
        assertTrue(task(2).get("my_latest_bid").isJsonNull());

        perTon.setText("100");
        assertEquals("¥2000.0", text(bid, R.id.totalWeightValueTv));
        click(bid, R.id.confirm_btn);
        waitFor(bid::isFinishing);
        assertEquals("出价成功", toast());
        // The accepted bid is stored as the 2000 total, and the details page reloads into the
        // bid-made hint.
        assertEquals(2000f, task(2).getAsJsonObject("my_latest_bid").get("price").getAsFloat(), 0f);
        waitFor(() -> "您已出价".equals(text(details, R.id.task_state_hint)));
    }

    @Test
    public void bidStateAndTotalBid() {
        // Waybill 4 is in state 202, so the frame holds a DetailsFragment202 and the bid block
        // shows the user's own bid.
        PageActivity details = openDetails(4);
        assertEquals(202, TaskStateHelper.getInstance().getState());
        assertTrue(fragment(details).getChildFragmentManager().findFragmentById(R.id.frameLayout) instanceof DetailsFragment202);
        texts(details, R.id.task_state_hint, "您已出价", R.id.city_line_view, "济南市历下区 - 青岛市黄岛区",
                R.id.city_site_view, "无经停", R.id.price_driver_price_view, "¥3800.0 (含票)", R.id.price_driver_label_view, "您的出价",
                R.id.price_driver_msg_view, "当前已有更低出价", R.id.detail_max_price_view, "最高限价：¥5500.0",
                R.id.right_btn, "出价");

        PageActivity bid = openFrom(details, R.id.right_btn, BidFragment.class);
        assertTrue(bid.findViewById(R.id.type1PriceLayout).isShown());
        // A total-price bid shows the total layout, with a cap of 3500.
        assertEquals("¥3500.0", text(bid, R.id.tv_can_max_price));
        EditText total = bid.findViewById(R.id.edit_text);
        total.setText("3400");
        click(bid, R.id.confirm_btn);
        waitFor(bid::isFinishing);
        // The 3400 bid becomes latest_bid. On reload the price view shows it and the lower-bid
        // message clears.
        assertEquals(3400f, task(4).getAsJsonObject("latest_bid").get("price").getAsFloat(), 0f);
        waitFor(() -> "¥3400.0 (含票)".equals(text(details, R.id.price_driver_price_view)));
        assertEquals("", text(details, R.id.price_driver_msg_view));
    }

    @Test
    public void assigningTruckAndDriver() {
        PageActivity details = openDetails(8);
        PageActivity assign = openFrom(details, R.id.right_btn, NewAssignCarFragment.class);
        // The checks run in order: first the truck, then the driver, then the driver's amount when
        // method 1 is chosen.
        click(assign, R.id.btn);
        assertEquals("请选择车辆", toast());
        // Indexes 1 and 2 end up as truck id 2 and driver id 3 in the stored task.
        pick(assign.findViewById(R.id.assign_car_view), 1);
        click(assign, R.id.btn);
        assertEquals("请选择司机", toast());
        pick(assign.findViewById(R.id.assign_driver_view), 2);
        // Method 1 needs the driver's amount.
        pick(assign.findViewById(R.id.shipping_method_group), 1);
        texts(assign, R.id.assign_car_text, "冀A54321 平板", R.id.assign_driver_text, "赵师傅 13900000003",
                R.id.shipping_method_info, "网络货运");
        assertTrue(assign.findViewById(R.id.method_group1).isShown());
        click(assign, R.id.btn);
        assertEquals("请输入司机运费", toast());
        // The amount row opens a dialog with an EditText. Its positive button copies the amount
        // into tv_driver_money2.
        click(assign, R.id.driver_money2_group);
        AlertDialog money = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(money).getView()).setText("1800");
        tap(money.getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("1800", text(assign, R.id.tv_driver_money2));

        click(assign, R.id.btn);
        waitFor(assign::isFinishing);
        assertEquals("指派成功", toast());
        // Assigning stores status 4 with the method and amount. On reload the details page shows
        // the sign button.
        stored(task(8), "status=4 shipping_method=1 driver_money=1800");
        assertEquals(2, task(8).getAsJsonObject("truck").get("id").getAsInt());
        assertEquals(3, task(8).getAsJsonObject("driver_admin").get("id").getAsInt());
        waitFor(() -> details.findViewById(R.id.sign_contract_btn).isShown());
    }

    @Test
    public void appraisalStarsAndSubmit() {
        PageActivity details = openDetails(12);
        View submit = details.findViewById(R.id.submit_btn);
        // Submitting with no stars chosen gives a prompt and leaves the button enabled.
        click(details, R.id.submit_btn);
        waitFor(() -> "请选择评分".equals(toast()));
        assertTrue(submit.isEnabled());

        // Tapping star 4 colours stars 1 to 4 and leaves star 5 off.
        click(details, R.id.star_4);
        int on = details.getColor(R.color.manage_star_on);
        assertEquals(on, star(details, R.id.star_1));
        assertEquals(on, star(details, R.id.star_4));
        assertNotEquals(on, star(details, R.id.star_5));
        click(details, R.id.submit_btn);
        // A successful submit disables the button, relabels it, and stores 4 stars.
        waitFor(() -> !submit.isEnabled());
        assertEquals("已评价", text(details, R.id.submit_btn));
        assertEquals("评价成功", toast());
        assertEquals(4, task(12).get("stars").getAsInt());
    }

    /**
     * Reads the colour of a star's background, which must be a ColorDrawable or the cast fails.
     */
    private static int star(PageActivity page, int id) {
        return ((ColorDrawable) page.findViewById(id).getBackground()).getColor();
    }

    private static PageActivity openTransit() {
        // Opens task 11 and returns once the node button is shown, which marks the page as loaded.
        DetailsFragment6.open(MyApplication.getContext(), 11, 0);
        PageActivity page = page();
        waitFor(() -> page.findViewById(R.id.node_btn).isShown());
        return page;
    }

    /**
     * Clicks the button, checks that the next started intent names the expected fragment in its
     * "fragment" extra, and opens the page from that intent.
     */
    private static PageActivity openFrom(PageActivity from, int button, Class<?> expected) {
        click(from, button);
        Intent intent = next();
        assertEquals(expected.getName(), intent.getStringExtra("fragment"));
        return page(intent);
    }

    private static String row(PageActivity page, int index) {
        // Each node row is a TextView child of node_parent, indexed from 0.
        return ((TextView) ((ViewGroup) page.findViewById(R.id.node_parent)).getChildAt(index)).getText().toString();
    }

    private static String actionTime(int task, int node) {
        // Reads a node's action_time from the server copy of the task.
        return task(task).getAsJsonArray("task_nodes").get(node).getAsJsonObject().get("action_time").getAsString();
    }

    private static PageActivity open(int taskId) {
        // Returns the page without waiting for its data to load.
        TaskDetailsFragment.open(MyApplication.getContext(), taskId);
        return page();
    }

    private static PageActivity openDetails(int taskId) {
        PageActivity page = open(taskId);
        // A non-empty city line is the sign that the details data has loaded.
        waitFor(() -> !text(page, R.id.city_line_view).isEmpty());
        return page;
    }

    /**
     * Builds state|title|hint|left|right|sign|frame, with "-" for anything hidden. The left button
     * counts only when double_parent is also shown. A TaskAppraiseView frame reads as the
     * appraisal label, and any other first child reads as its simple class name.
     */
    private static String summary(PageActivity page) {
        boolean buttons = page.findViewById(R.id.double_parent).isShown();
        ViewGroup frame = page.findViewById(R.id.frameLayout);
        return TaskStateHelper.getInstance().getState()
                + "|" + text(page, R.id.task_state_text)
                + "|" + text(page, R.id.task_state_hint)
                + "|" + (buttons && page.findViewById(R.id.left_btn).isShown() ? text(page, R.id.left_btn) : "-")
                + "|" + (buttons ? text(page, R.id.right_btn) : "-")
                + "|" + (page.findViewById(R.id.sign_contract_btn).isShown() ? text(page, R.id.sign_contract_btn) : "-")
                + "|" + (frame.getChildCount() > 0 && frame.getChildAt(0) instanceof TaskAppraiseView ? "评价"
                : frame.getChildCount() > 0 ? frame.getChildAt(0).getClass().getSimpleName() : "-");
    }
}
