package com.belrera.shipper.me;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.CommonTitleLayout;
import com.belrera.shipper.me.ui.AboutFragment;
import com.belrera.shipper.me.ui.BillListFragment;
import com.belrera.shipper.me.ui.ComplainAddFragment;
import com.belrera.shipper.me.ui.ComplainDetailFragment;
import com.belrera.shipper.me.ui.ComplainListFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.StubServer;

import static com.belrera.shipper.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * About (version, phone, agreements, update), bills (paging, status filter from the dictionary)
 * and complaints (filters, paging, add, detail) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BillsAndComplaintsTest {

    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static Intent nextPage() {
        Intent intent = shadowOf(MyApplication.getContext()).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        return intent;
    }

    private static ActivityController<PageActivity> open(Class<? extends android.support.v4.app.Fragment> page) {
        Navigation.navigationOpen(MyApplication.getContext(), page);
        return Robolectric.buildActivity(PageActivity.class, nextPage()).setup();
    }

    /** A tap, then time for the click debounce and the double-click guard to reset. */
    private static void click(View view) {
        view.performClick();
        idle(600);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the next sheet (a list or date window) after the tap and returns it. */
    private static Dialog sheet(View tapped) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(tapped);
        waitFor(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(View tapped, int index) {
        ((ViewGroup) sheet(tapped).findViewById(R.id.item_container)).getChildAt(index).performClick();
        idle(100);
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollToEnd(RecyclerView list, int expected) {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> {
            idle(50);
            return list.getAdapter().getItemCount() == expected;
        });
    }

    @Test
    public void aboutShowsVersionDialsOpensAgreementsAndUpdatesOnlyWhenNewer() {
        PageActivity page = open(AboutFragment.class).get();
        View update = page.findViewById(R.id.new_ver_Layout);
        waitFor(() -> update.getVisibility() == View.VISIBLE);
        View root = page.getWindow().getDecorView();
        assertEquals("版本号：2.9.9", text(root, R.id.version));
        assertEquals("010-5550100", text(root, R.id.service_phone));
        assertEquals("最新版本：3.0.0", text(root, R.id.new_version));

        click(page.findViewById(R.id.service_parent));
        Intent dial = nextPage();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-5550100", dial.getDataString());

        click(page.findViewById(R.id.protocol_parent));
        Intent privacy = nextPage();
        assertEquals(WebPageFragment.class.getName(), privacy.getStringExtra("fragment"));
        assertEquals("隐私协议", privacy.getBundleExtra("args").getString("title"));
        click(page.findViewById(R.id.user_privacy_parent));
        assertEquals("http://www.app.example/user_privacy/index.html", nextPage().getBundleExtra("args").getString("url"));

        click(page.findViewById(R.id.update_button));
        Intent view = nextPage();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "files/app-3.0.0.html", view.getDataString());

        // Same version as the app: no prompt, and the update button opens nothing.
        server.data.getAsJsonObject("app_version").addProperty("version", "2.9.9");
        PageActivity same = open(AboutFragment.class).get();
        TestSupport.settle();
        assertEquals(View.GONE, same.findViewById(R.id.new_ver_Layout).getVisibility());
        click(same.findViewById(R.id.update_button));
        assertNull(shadowOf(MyApplication.getContext()).getNextStartedActivity());
    }

    @Test
    public void billsPageAndFilterByTheDictionaryFetchedOnce() {
        int[] dictCalls = {0};
        server.route("bill/dict", p -> {
            dictCalls[0]++;
            return StubServer.ok(server.data.getAsJsonObject("bill_dict"));
        });
        PageActivity page = open(BillListFragment.class).get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        idle(100);
        // Newest first; the route "北京市/海淀区-…-上海市/浦东新区" has two stops.
        View first = row(list, 0);
        assertEquals("DN2026120012", text(first, R.id.no_tv));
        assertEquals("2450元", text(first, R.id.value1_tv));
        assertEquals("上海市", text(first, R.id.to1_tv));
        assertEquals("2经停", text(first, R.id.line_count_tv));
        scrollToEnd(list, 12);

        TextView filter = ((CommonTitleLayout) page.findViewById(R.id.title_layout)).getRightText();
        pick(filter, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("待结算", filter.getText().toString());
        assertEquals("待结算", text(row(list, 4), R.id.status_tv));

        pick(filter, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("筛选", filter.getText().toString());
        assertEquals(1, dictCalls[0]);
    }

    private static void pickDate(View tapped, int year, int month, int day) {
        Dialog window = sheet(tapped);
        ((DatePicker) window.findViewById(R.id.date_picker)).updateDate(year, month - 1, day);
        window.findViewById(R.id.tv_confirm).performClick();
        idle(100);
    }

    @Test
    public void complaintsFilterByStatusAndDatesAndPage() {
        PageActivity page = open(ComplainListFragment.class).get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollToEnd(list, 12);

        TextView status = page.findViewById(R.id.query_status_view);
        TextView start = page.findViewById(R.id.query_start_time_view);
        TextView end = page.findViewById(R.id.query_end_time_view);
        pick(status, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 6);
        assertEquals("待处理", text(row(list, 0), R.id.status_tv));

        pickDate(start, 2026, 12, 5);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        assertEquals("2026-12-05", start.getText().toString());
        pickDate(end, 2026, 12, 10);
        waitFor(() -> list.getAdapter().getItemCount() == 3);

        // Cancel clears a date bound; "全部" clears the status.
        sheet(start).findViewById(R.id.tv_cancel).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("投诉开始时间", start.getText().toString());
        pick(status, 0);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("投诉状态", status.getText().toString());
    }

    @Test
    public void addedComplaintShowsInTheListAndOpensItsDetail() {
        ActivityController<PageActivity> listPage = open(ComplainListFragment.class);
        RecyclerView list = listPage.get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        click(((CommonTitleLayout) listPage.get().findViewById(R.id.title_layout)).getRightText());
        Intent addIntent = nextPage();
        assertEquals(ComplainAddFragment.class.getName(), addIntent.getStringExtra("fragment"));
        PageActivity add = Robolectric.buildActivity(PageActivity.class, addIntent).setup().get();
        click(add.findViewById(R.id.submit_btn));
        assertEquals("请选择投诉类型", ShadowToast.getTextOfLatestToast());

        pick(add.findViewById(R.id.type_view), 1);
        pick(add.findViewById(R.id.obj_view), 0);
        ((EditText) add.findViewById(R.id.desc_edit)).setText("司机未按约定时间到达。");
        click(add.findViewById(R.id.submit_btn));
        waitFor(add::isFinishing);
        assertEquals("投诉已提交", ShadowToast.getTextOfLatestToast());

        // Back on the list, it reloads with the new complaint first.
        listPage.pause().resume();
        waitFor(() -> {
            idle(50);
            return "司机未按约定时间到达。".equals(text(row(list, 0), R.id.content_tv));
        });
        assertEquals("运输时效", text(row(list, 0), R.id.type_tv));

        click(row(list, 0));
        Intent detailIntent = nextPage();
        assertEquals(ComplainDetailFragment.class.getName(), detailIntent.getStringExtra("fragment"));
        PageActivity detail = Robolectric.buildActivity(PageActivity.class, detailIntent).setup().get();
        TextView content = detail.findViewById(R.id.content_view);
        waitFor(() -> content.getText().toString().contains("投诉内容：司机未按约定时间到达。"));
        assertTrue(content.getText().toString().contains("处理状态：待处理"));
    }
}
