package com.belrera.shipper.home;

import android.content.Intent;
import android.os.*;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.*;
import android.widget.*;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.MessageIconView;
import com.belrera.shipper.detail.ui.*;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.market.fragment.*;
import com.belrera.shipper.market.model.MarketType;
import com.belrera.shipper.me.ui.MessageFragment;
import com.common_client.R;
import com.framework_library.helper.NavigationHelper;
import com.framework_library.navigation.*;

import org.junit.*;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** HomeActivity: the market page's entries and oil, the message icon's badge, the messages page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final TestRule rule = withServer();

    @Test
    public void marketEntriesOpenTheirMarketPages() {
        HomeActivity home = market();
        click(home, R.id.vehicle_view);
        Intent vehicle = next();
        assertEquals(MarketHomeFragment.class.getName(), vehicle.getStringExtra("fragment"));
        assertEquals(MarketType.Vehicle, vehicle.getBundleExtra("args").getSerializable("type"));
        assertEquals("暂无车辆信息", text(page(vehicle), R.id.content_view));

        click(home, R.id.storage_view);
        Intent storage = next();
        assertEquals(MarketType.Storage, storage.getBundleExtra("args").getSerializable("type"));
        assertEquals("暂无仓储信息", text(page(storage), R.id.content_view));

        click(home, R.id.parts_view);
        PageActivity parts = page(next());
        assertEquals(PartsTypeFragment.class.getName(), parts.getIntent().getStringExtra("fragment"));
        ListView list = parts.findViewById(R.id.parts_list);
        assertEquals("轮胎", list.getAdapter().getItem(0));
        // A category opens the vehicle market narrowed to it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent tyres = next();
        assertEquals(MarketType.Vehicle, tyres.getBundleExtra("args").getSerializable("type"));
        assertEquals("暂无轮胎信息", text(page(tyres), R.id.content_view));
    }

    @Test
    public void oilHandsTheMiniProgramRequestToWeChat() {
        HomeActivity home = market();
        ShadowLog.clear();
        click(home, R.id.oil_view);
        // The SDK's sendReq refuses it as WeChat is not installed; nothing opens.
        assertTrue("sendReq was not reached", ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(item -> item.type == Log.ERROR && item.msg.startsWith("sendReq failed")));
        assertFalse(started());
        assertFalse(home.isFinishing());
    }

    @Test
    public void badgeShowsTheUsersCountAndTapOpensMessages() {
        HomeActivity home = run(Robolectric.buildActivity(HomeActivity.class));
        // HomeActivity reloads the user (message_count 3 in the stand-in's data).
        waitFor(() -> AccountManager.getInstance().getMessageCount() == 3);
        idle(500);
        MessageIconView icon = find(home.getWindow().getDecorView());
        TextView badge = icon.findViewById(R.id.red_budge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());
        icon.performClick();
        assertEquals(View.GONE, badge.getVisibility());
        nextArgs(MessageFragment.class);

        // Over 99 shows 99; 0 hides the badge.
        AccountManager.getInstance().updateUserInfo("{\"data\":{\"user\":{\"message_count\":150}}}");
        icon.refreshCount();
        idle(500);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("99", badge.getText().toString());
        AccountManager.getInstance().updateUserInfo("{\"data\":{\"user\":{\"message_count\":0}}}");
        icon.refreshCount();
        idle(500);
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void messageListsLoadRowsOpenTheirTaskByStatusAndTheFirstLoadsMore() {
        Navigation.navigationOpen(MyApplication.getContext(), MessageFragment.class);
        ViewPager pager = page().findViewById(R.id.viewpager);
        RecyclerView waybill = pager.getChildAt(0).findViewById(R.id.recycler_view);
        RecyclerView system = pager.getChildAt(1).findViewById(R.id.recycler_view);
        waitFor(() -> waybill.getAdapter().getItemCount() == 10 && system.getAdapter().getItemCount() == 3);
        idle(100);
        // Newest first, each list of its own type.
        assertEquals("运单已被取消。", text(row(waybill, 0), R.id.content_view));
        assertEquals("运单运费已结算，请查看账单。", text(row(system, 0), R.id.content_view));

        // Row 2: status 6, task 11 -> the status-6 page.
        row(waybill, 2).findViewById(R.id.content_view).performClick();
        Bundle six = nextArgs(DetailsFragment6.class);
        assertEquals(11, six.getInt("taskId"));
        assertEquals(0, six.getInt("flag"));
        // Row 0: status 8, task 13; its look button opens the details.
        row(waybill, 0).findViewById(R.id.look_btn).performClick();
        assertEquals(13, nextArgs(TaskDetailsFragment.class).getInt("taskId"));
        // A message about no task has no look button.
        assertEquals(View.GONE, row(system, 1).findViewById(R.id.look_btn).getVisibility());
        assertEquals(View.VISIBLE, row(system, 0).findViewById(R.id.look_btn).getVisibility());

        // Scrolling to the end of the first list loads its second (last) page.
        waybill.smoothScrollToPosition(9);
        waitFor(() -> {
            idle(50);
            return waybill.getAdapter().getItemCount() == 12;
        });
    }

    private static HomeActivity market() {
        HomeActivity home = run(Robolectric.buildActivity(HomeActivity.class));
        home.findViewById(R.id.market_tab).performClick();
        assertEquals(0, NavigationHelper.getCurrentPage());
        return home;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static MessageIconView find(View root) {
        if (root instanceof MessageIconView) {
            return (MessageIconView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            MessageIconView found = find(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
