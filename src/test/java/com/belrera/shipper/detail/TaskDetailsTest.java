package com.belrera.shipper.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.TestSupport;
import com.belrera.shipper.detail.ui.DetailsFragment202;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.manage.helper.TaskStateHelper;
import com.belrera.shipper.manage.widgets.TaskAppraiseView;
import com.belrera.shipper.web.WebPageFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

import static com.belrera.shipper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The waybill details page (TaskDetailsFragment with the real TaskDetailsPresenter and
 * ManagerLoader) against the server stand-in: the presenter's state table, the 202 bid part, and
 * the actions.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {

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
    public void eachStatusGivesThePresentersStateTitleHintAndActions() {
        // task id, then state | title | hint | left button | right button | sign | frame
        String[][] table = {
                {"1", "1|等待调度|调度员已开始为您找车|-|取消运单|-|-"},
                {"2", "201|开放寻车|您尚未为此运单出价|-|出价|-|-"},
                {"3", "203|开放寻车|您尚未为此运单出价|出价|确认|-|-"},
                {"5", "204|开放寻车|暂时还没有承运方接受承运|-|接单|-|-"},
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
            assertEquals("task " + row[0], row[1], summary(openDetails(Integer.parseInt(row[0]))));
        }
        // Statuses the seed lacks: 10 keeps 204 with an empty title and no action; 9 falls back
        // to a fixed hint; contract statuses 1 and other give 402 and 0.
        task(1).addProperty("status", 10);
        assertEquals("204||暂时还没有承运方接受承运|-|-|-|-", summary(openDetails(1)));
        task(13).addProperty("status", 9);
        assertEquals("9|异常终止|该运单已被管理员终止|-|删除运单|-|-", summary(openDetails(13)));
        task(9).addProperty("contractStatus", 1);
        assertEquals("402|合同签署|待货主签署合同|-|-|-|-", summary(openDetails(9)));
        task(9).addProperty("contractStatus", 3);
        assertEquals("0|合同签署||-|-|-|-", summary(openDetails(9)));
    }

    @Test
    public void bidStateShowsOwnBidAndLowerBidWarning() {
        PageActivity page = openDetails(4);
        assertEquals(202, TaskStateHelper.getInstance().getState());
        assertEquals("您已出价", text(page, R.id.task_state_hint));
        assertEquals("济南市历下区 - 青岛市黄岛区", text(page, R.id.city_line_view));
        assertEquals("无经停", text(page, R.id.city_site_view));
        assertEquals("360公里", text(page, R.id.city_distance_view));

        Fragment part = fragment(page).getChildFragmentManager().findFragmentById(R.id.frameLayout);
        assertTrue(part instanceof DetailsFragment202);
        View frame = page.findViewById(R.id.frameLayout);
        assertEquals("¥3800.0 (含票)", text(frame, R.id.price_driver_price_view));
        assertEquals("您的出价", text(frame, R.id.price_driver_label_view));
        assertEquals("当前已有更低出价", text(frame, R.id.price_driver_msg_view));
        assertEquals("最高限价：¥5500.0", text(frame, R.id.detail_max_price_view));
        assertEquals("出价", text(page, R.id.right_btn));
    }

    @Test
    public void unknownWaybillShowsTheServerMessage() {
        PageActivity page = open(99);
        waitFor(() -> "运单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(page, R.id.city_line_view));
        assertFalse(page.findViewById(R.id.double_parent).isShown());
    }

    @Test
    public void cancelReloadsAndRemoveClosesThePage() {
        PageActivity page = openDetails(1);
        page.findViewById(R.id.right_btn).performClick();
        waitFor(() -> "取消运输".equals(text(page, R.id.task_state_text)));
        assertEquals(8, task(1).get("status").getAsInt());
        assertEquals("删除运单", text(page, R.id.right_btn));

        page.findViewById(R.id.right_btn).performClick();
        waitFor(page::isFinishing);
        assertNull(task(1));
    }

    @Test
    public void applyAndBidConfirmReloadIntoAssigning() {
        PageActivity fixed = openDetails(5);
        fixed.findViewById(R.id.right_btn).performClick();
        waitFor(() -> TaskStateHelper.getInstance().getState() == 303 && "指派车辆".equals(text(fixed, R.id.right_btn)));
        assertEquals(3, task(5).get("status").getAsInt());

        PageActivity bidding = openDetails(3);
        bidding.findViewById(R.id.right_btn).performClick();
        waitFor(() -> "指派车辆".equals(text(bidding, R.id.right_btn)));
        assertEquals(3, task(3).get("status").getAsInt());
        assertEquals(4200f, task(3).get("price").getAsFloat(), 0f);
    }

    @Test
    public void acceptReloadsAndRejectClosesThePage() {
        PageActivity accepted = openDetails(6);
        accepted.findViewById(R.id.right_btn).performClick();
        waitFor(() -> "您已指派了车辆及司机，等待货主确认".equals(text(accepted, R.id.task_state_hint)));
        assertEquals("已接受该运单", ShadowToast.getTextOfLatestToast());
        assertFalse(accepted.findViewById(R.id.double_parent).isShown());

        // Waybill 7 made to wait for the user's answer as well.
        task(7).remove("truck");
        task(7).remove("driver_admin");
        PageActivity rejected = openDetails(7);
        rejected.findViewById(R.id.left_btn).performClick();
        waitFor(rejected::isFinishing);
        assertEquals("已拒绝该调度运单", ShadowToast.getTextOfLatestToast());
        assertEquals(9, task(7).get("status").getAsInt());
    }

    @Test
    public void startingTheTripArrivesAtTheLoadingPointAndMovesToTheInTransitPage() {
        PageActivity page = openDetails(10);
        page.findViewById(R.id.right_btn).performClick();
        waitFor(page::isFinishing);
        assertEquals("已到达", ShadowToast.getTextOfLatestToast());
        assertEquals(6, task(10).get("status").getAsInt());
        assertFalse(task(10).getAsJsonArray("task_nodes").get(0).getAsJsonObject()
                .get("action_time").getAsString().isEmpty());
        assertTrue(MyApplication.getContext().getSharedPreferences("account", 0).getBoolean("location_flag", false));
        Intent next = shadowOf(MyApplication.getContext()).getNextStartedActivity();
        assertEquals(DetailsFragment6.class.getName(), next.getStringExtra("fragment"));
        assertEquals(10, next.getBundleExtra("args").getInt("taskId"));
    }

    @Test
    public void signingTheContractOpensTheSigningPageAndReloads() {
        PageActivity page = openDetails(9);
        page.findViewById(R.id.sign_contract_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(MyApplication.getContext()).peekNextStartedActivity() != null);
        Intent web = shadowOf(MyApplication.getContext()).getNextStartedActivity();
        assertEquals(WebPageFragment.class.getName(), web.getStringExtra("fragment"));
        assertEquals(server.url() + "files/contract-9.html", web.getBundleExtra("args").getString("url"));
        assertEquals(4, task(9).get("contractStatus").getAsInt());

        // The page reloads 2 s after signing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        waitFor(() -> "待司机签署合同".equals(text(page, R.id.task_state_hint)));
        assertFalse(page.findViewById(R.id.sign_contract_btn).isShown());
    }

    // --- helpers ---

    private PageActivity open(int taskId) {
        TaskDetailsFragment.open(MyApplication.getContext(), taskId);
        ActivityController<PageActivity> page = Robolectric.buildActivity(PageActivity.class,
                shadowOf(MyApplication.getContext()).getNextStartedActivity()).setup();
        pages.add(page);
        return page.get();
    }

    private PageActivity openDetails(int taskId) {
        PageActivity page = open(taskId);
        waitFor(() -> !text(page, R.id.city_line_view).isEmpty());
        return page;
    }

    private static Fragment fragment(PageActivity page) {
        return page.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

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

    private static String text(PageActivity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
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
