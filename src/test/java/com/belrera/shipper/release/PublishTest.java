/*
 * Robolectric tests for the publish entries and the two order forms, up to the summary after
 * dispatch. The bidding form gets its points and cargo through the sub-form pages; the network
 * form receives CargoNode and CargoInfo beans posted straight onto EventBus. missing() presses
 * release and checks the first failing toast. agreeAndPublish() passes through AgreementActivity,
 * feeds its result back to the form and returns the DispatchedFragment page.
 */
package com.belrera.shipper.release;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.release.bean.*;
import com.belrera.shipper.release.ui.*;
import com.common_client.R;
import com.event.CityEvent;
import com.event.EventBus;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.*;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The publish entries and both order forms up to the dispatched summary. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    @Rule
    public final TestRule rule = withServer();
    /**
     * Application context used to open the fragments.
     */
    private final Context ctx = MyApplication.getContext();

    @Test
    public void optionsOpenTheFormOfTheirType() {
        PageActivity publish = openFromMe("发布货源");
        assertEquals("发布货源", text(publish, R.id.title));
        int[] rows = {R.id.ll1, R.id.ll2, R.id.ll3};
        // Rows ll1 to ll3 open the dispatch form with type 0, 1 and 2 in turn.
        for (int i = 0; i < 3; i++) {
            click(publish, rows[i]);
            assertEquals(i, nextArgs(DispatchOrderFragment.class).getInt("type"));
        }
        NHPublishFragment.open(ctx);
        PageActivity nh = page();
        assertEquals("发布货源", text(nh, R.id.title));
        click(nh, R.id.ll1);
        // The first row of the other publish page opens the form with nh set.
        assertTrue(nextArgs(DispatchOrderFragment.class).getBoolean("nh"));
        // With company_status 1 stored in the account, opening the publish page starts nothing.
        user().addProperty("company_status", 1);
        storeUser();
        PublishFragment.open(ctx);
        assertFalse(started());
    }

    @Test
    public void biddingFormChecksEachItemAndPublishes() {
        DispatchOrderFragment.open(ctx, 1, false);
        PageActivity form = page();
        // Each release shows the toast for the first missing item, so the steps add them in the
        // order the form checks them.
        missing(form, "请添加装货地");
        click(form, R.id.add_click_view);
        // The loading point uses the saved address; the unloading point is moved to another area
        // by posting a CityEvent.
        point(page(), null);
        missing(form, "请添加卸货地");
        click(form, R.id.add_xie_view);
        point(page(), new CityEvent("广东", "深圳市", "南山区"));
        missing(form, "请填写货物信息");
        click(form, R.id.info_parent);
        PageActivity info = page();
        box(info, R.id.name).setText("钢材");
        box(info, R.id.type).setText("重货");
        click(info, R.id.save_btn);
        missing(form, "请选择车型车长");
        // Car choice 1 opens a length dialog, and tapping the third child of its item container
        // picks the length.
        pick(form.findViewById(R.id.car_parent), 1);
        tap(((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.item_container)).getChildAt(2));
        missing(form, "请选择报价方式");
        pick(form.findViewById(R.id.bidtype_parent), 0);
        missing(form, "请填写最高限价");
        click(form, R.id.max_price_parent);
        PageActivity max = page();
        box(max, R.id.name).setText("5000");
        click(max, R.id.save_btn);
        missing(form, "请选择竞价截止时间");
        // The bid deadline is set one day before the points' plan date of 2027-01-05.
        pickDate(form.findViewById(R.id.bid_price_end_time_parent), 2027, 1, 4);
        PageActivity done = agreeAndPublish(form);
        texts(done, R.id.order_type, "竞价", R.id.start_city_view, "北京市朝阳区", R.id.end_city_view, "深圳市南山区",
                R.id.car_type, "厢式车、9.6 米", R.id.order_num, "16", R.id.kilometre_view, "1948公里");
        // The summary hides the price row for a bidding order.
        assertEquals(View.GONE, done.findViewById(R.id.price_parent).getVisibility());
        JsonObject task = task(16);
        stored(task, "status=2 type=1 bid_type=0 max_price=5000.0 cargo_name=钢材 node_line=北京市/朝阳区-深圳市/南山区");
        // The node at index 1 of the stored task has action 1.
        assertEquals(1, task.getAsJsonArray("task_nodes").get(1).getAsJsonObject().get("action").getAsInt());
        // Times are stored as the waybill cards parse them.
        assertTrue(task.get("plan_time").getAsString().matches("2027-01-05 \\d\\d:\\d\\d:00"));
        assertTrue(task.get("bid_price_end_time").getAsString().matches("2027-01-04 \\d\\d:\\d\\d:00"));
    }

    @Test
    public void networkFormNeedsVehicleAndDriver() {
        WHSystemDispatchOrderFragment.open(ctx);
        PageActivity form = page();
        // Posts a loading node (action 1) and an unloading node (action 2) as the sub-form would,
        // then the cargo bean.
        for (int action = 1; action <= 2; action++) {
            CargoNode node = new CargoNode();
            node.action = action;
            node.province_name = "广东省";
            node.city_name = action == 1 ? "广州市" : "深圳市";
            node.county_name = action == 1 ? "天河区" : "南山区";
            node.plan_time = "2027-01-08 08:00:00";
            EventBus.get().post(node);
        }
        CargoInfo cargo = new CargoInfo();
        cargo.cargo_name = "服装";
        EventBus.get().post(cargo);
        pick(form.findViewById(R.id.car_parent), 0);
        click(form, R.id.price_parent);
        // The price dialog's view is an EditText; the positive button applies 1500.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("1500");
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The inherited type rows leave the network form's type as it is.
        pick(form.findViewById(R.id.pattern_parent), 1);
        assertEquals("网络货运", text(form, R.id.pattern_text_type));
        // Car, price and type are set, so a vehicle is the next missing item.
        missing(form, "请选择车辆");
        // Every approved car, over two pages.
        pick(form.findViewById(R.id.choose_vehicle_parent), 10);
        missing(form, "请选择司机");
        // Driver choice 0 completes the form, leaving only the agreement check.
        pick(form.findViewById(R.id.choose_driver_parent), 0);
        PageActivity done = agreeAndPublish(form);
        texts(done, R.id.order_type, "网络货运", R.id.price_view, "¥1500(不含票)", R.id.kilometre_view, "88公里",
                R.id.car_type, "无限制车");
        // The chosen car and driver are assigned, as 指派车辆 does.
        stored(task(16), "status=4 type=2 is_network=1 price=1500.0 contractStatus=2");
        assertEquals("京A10001", task(16).getAsJsonObject("truck").get("number").getAsString());
        assertEquals("张师傅", task(16).getAsJsonObject("driver_admin").get("name").getAsString());
    }

    private static void missing(PageActivity form, String toast) {
        // The toast is read right after the click, so each check must respond without waiting.
        click(form, R.id.release_btn);
        assertEquals(toast, toast());
    }

    /** Fills AddCargoFragment from the saved address, another area if given, and saves. */
    private static void point(PageActivity page, CityEvent area) {
        click(page, R.id.book_parent);
        // Waits for the address book fill, then optionally replaces the area. The 2027-01-05 date,
        // the weight and the volume are filled before a save that must finish at once.
        waitFor(() -> !box(page, R.id.name_parent).getText().toString().isEmpty());
        if (area != null) {
            click(page, R.id.location_parent);
            EventBus.get().post(area);
        }
        pickDate(page.findViewById(R.id.time_parent), 2027, 1, 5);
        box(page, R.id.weight_parent).setText("20");
        box(page, R.id.volume_parent).setText("30");
        click(page, R.id.save_btn);
        assertTrue(page.isFinishing());
    }

    /** The agreement opens on release; agreeing publishes and opens the summary. */
    private static PageActivity agreeAndPublish(PageActivity form) {
        missing(form, "请阅读并同意协议");
        // The first release click starts AgreementActivity for result. The test builds that
        // activity from the same intent, presses agree, and hands its result code to the form
        // through receiveResult.
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(AgreementActivity.class.getName(), next().getComponent().getClassName());
        Activity agreement = run(Robolectric.buildActivity(AgreementActivity.class, intent));
        click(agreement, R.id.tv_agree);
        shadowOf(form).receiveResult(intent, shadowOf(agreement).getResultCode(), null);
        // The form then starts the summary: a page whose "fragment" extra names
        // DispatchedFragment, which page(summary) builds.
        waitFor(() -> started());
        Intent summary = next();
        assertEquals(DispatchedFragment.class.getName(), summary.getStringExtra("fragment"));
        return page(summary);
    }

    private static TextView box(PageActivity page, int row) {
        // A row holds either an editable box_edit or a read-only box_value; the editable one is
        // preferred.
        View view = page.findViewById(row);
        TextView edit = view.findViewById(R.id.box_edit);
        return edit != null ? edit : view.findViewById(R.id.box_value);
    }
}
