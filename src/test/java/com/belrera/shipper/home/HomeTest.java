/*
 * Drives HomeActivity under Robolectric against the stub server that the withServer rule wraps
 * around every test. It checks each market entry's page, the oil entry's hand-off, the message
 * badge and the message list pages. Each test builds its own activity. The helpers at the bottom
 * poll the badge and reduce a market page to one string, so an assertion compares a whole rendered
 * page rather than single views. Pages opened by a tap are read back through page() or nextArgs().
 */
package com.belrera.shipper.home;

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
import com.belrera.shipper.me.ui.MessageFragment;
import com.common_client.R;
import com.framework_library.helper.NavigationHelper;
import com.framework_library.navigation.*;

import org.junit.*;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;

/** HomeActivity: the market page's entries and oil, the message icon's badge, the messages page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final TestRule rule = withServer();

    @Test
    public void marketEntries() {
        HomeActivity home = market();
        click(home, R.id.vehicle_view);
        // The string holds the type argument followed by one title/detail pair per row, so two
        // pairs mean the vehicle list drew exactly two rows.
        assertEquals("Vehicle 东风天龙 9.6米厢式货车/2019年 · 北京 · 16.8万元 解放J6P 13米平板挂车/2020年 · 天津 · 23.5万元", marketPage());
        click(home, R.id.storage_view);
        assertEquals("Storage 天津港保税区常温仓/天津市滨海新区 · 1.2元/㎡/天 石家庄冷链仓/石家庄市长安区 · 2.5元/㎡/天", marketPage());
        click(home, R.id.parts_view);
        // The parts entry opens a category picker, not a market page, so it is checked as
        // PartsTypeFragment before any market page appears.
        PageActivity parts = page();
        assertTrue(fragment(parts) instanceof PartsTypeFragment);
        ListView list = parts.findViewById(R.id.parts_list);
        assertEquals("轮胎", list.getAdapter().getItem(0));
        // A category opens the vehicle market narrowed to it; 灯具 has none.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("Vehicle 米其林 295/80R22.5/1680元/条 朝阳 12R22.5/980元/条", marketPage());
        // The first category has rows and the fifth has none; performItemClick with a null view
        // still reaches the list's item-click listener, so no child view is needed for position 4.
        list.performItemClick(null, 4, 4);
        assertEquals("Vehicle 暂无灯具信息", marketPage());
    }

    @Test
    public void oilHandsRequestToWeChat() {
        HomeActivity home = market();
        // The log is cleared so the check below only sees entries written by this tap.
        ShadowLog.clear();
        click(home, R.id.oil_view);
        // The SDK refuses it as WeChat is not installed.
        assertTrue(ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(item -> item.type == Log.ERROR && item.msg.startsWith("sendReq failed")));
        // No page is started for the oil entry; the hand-off to the SDK is the whole effect.
        assertFalse(started());
    }

    @Test
    public void badgeCountAndTap() {
        HomeActivity home = run(Robolectric.buildActivity(HomeActivity.class));
        TextView badge = home.findViewById(R.id.red_budge);
        // The badge TextView sits two levels inside the MessageIconView, so the icon is reached
        // through the badge's grandparent.
        MessageIconView icon = (MessageIconView) badge.getParent().getParent();
        // All 15 seeded messages are unread.
        waitFor(() -> shows(badge, "15"));
        // The badge is hidden right after the tap, before any message list has loaded.
        icon.performClick();
        assertFalse(badge.isShown());
        // Listing them marks the first page of each type read.
        ViewPager pager = page(next()).findViewById(R.id.viewpager);
        // Both tabs must load, with 10 and 3 rows, before a fresh HomeActivity reads the count
        // again, which then drops from 15 to 2 (15 − 10 − 3).
        count(pager.getChildAt(0).findViewById(R.id.recycler_view), 10);
        count(pager.getChildAt(1).findViewById(R.id.recycler_view), 3);
        HomeActivity again = run(Robolectric.buildActivity(HomeActivity.class));
        waitFor(() -> shows(again.findViewById(R.id.red_budge), "2"));

        // Over 99 shows 99; 0 hides the badge.
        for (int count : new int[]{150, 0}) {
            // Only message_count is set in the stored user JSON; refreshCount redraws the badge
            // from it, and the 500 ms idle lets that settle.
            AccountManager.getInstance().updateUserInfo("{\"data\":{\"user\":{\"message_count\":" + count + "}}}");
            icon.refreshCount();
            idle(500);
            // With 150 the badge is capped at "99". With 0 both sides read "hidden", because the
            // badge is not shown.
            assertEquals(count > 0 ? "99" : "hidden", badge.isShown() ? badge.getText().toString() : "hidden");
        }
    }

    @Test
    public void messageListsLoadOpenTasksAndPage() {
        // MessageFragment is opened directly through navigation rather than from the home icon, so
        // no badge is involved.
        Navigation.navigationOpen(MyApplication.getContext(), MessageFragment.class);
        ViewPager pager = page().findViewById(R.id.viewpager);
        RecyclerView waybill = pager.getChildAt(0).findViewById(R.id.recycler_view);
        RecyclerView system = pager.getChildAt(1).findViewById(R.id.recycler_view);
        count(waybill, 10);
        count(system, 3);
        assertEquals("运单已被取消。", text(row(waybill, 0), R.id.content_view));
        assertEquals("运单运费已结算，请查看账单。", text(row(system, 0), R.id.content_view));

        // Row 2: status 6, task 11.
        row(waybill, 2).findViewById(R.id.content_view).performClick();
        // A status-6 task opens DetailsFragment6 with flag 0, while the status-8 task below opens
        // TaskDetailsFragment; the tapped views differ too, the content text here and the look
        // button there.
        Bundle six = nextArgs(DetailsFragment6.class);
        assertEquals(11, six.getInt("taskId"));
        assertEquals(0, six.getInt("flag"));
        // Row 0: status 8, task 13.
        row(waybill, 0).findViewById(R.id.look_btn).performClick();
        assertEquals(13, nextArgs(TaskDetailsFragment.class).getInt("taskId"));
        // A message about no task has no look button.
        assertFalse(row(system, 1).findViewById(R.id.look_btn).isShown());

        // Scrolling to the end appends a second page, taking the waybill list from 10 to 12 rows.
        loadMore(waybill, 12);
    }

    private static boolean shows(TextView badge, String count) {
        // Idling 100 ms on each call lets the badge update between the checks that waitFor
        // repeats.
        idle(100);
        return badge.isShown() && count.equals(badge.getText().toString());
    }

    private static HomeActivity market() {
        // Every market test starts here: HomeActivity is switched to the market tab, which must be
        // NavigationHelper's page 0.
        HomeActivity home = run(Robolectric.buildActivity(HomeActivity.class));
        home.findViewById(R.id.market_tab).performClick();
        assertEquals(0, NavigationHelper.getCurrentPage());
        return home;
    }

    /** The type of the market page just opened, then its rows (title/detail) or its empty text. */
    private static String marketPage() {
        PageActivity page = page();
        assertTrue(fragment(page) instanceof MarketHomeFragment);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        TextView empty = page.findViewById(R.id.content_view);
        // Rows arrive only after a server reply, so the method waits until the list has items or
        // the empty text is shown.
        waitFor(() -> list.getAdapter().getItemCount() > 0 || empty.isShown());
        // The type comes from the fragment's "type" argument in its printed form, such as Vehicle.
        // The empty text is appended only when it is shown.
        String shown = fragment(page).getArguments().getSerializable("type") + (empty.isShown() ? " " + empty.getText() : "");
        // Each row adds " title/detail", read from the two android.R.id text views of that row.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            shown += " " + text(row(list, i), android.R.id.text1) + "/" + text(row(list, i), android.R.id.text2);
        }
        return shown;
    }
}
