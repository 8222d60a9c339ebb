package com.belrera.shipper.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.MessageIconView;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.ui.MessageFragment;
import com.common_client.R;
import com.framework_library.navigation.Navigation;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Messages: the icon's badge and what its tap opens, the two lists with load-more, and where a row
 * leads.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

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

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Intent nextPage() {
        Intent intent = shadowOf(MyApplication.getContext()).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        return intent;
    }

    private static PageActivity openMessages() {
        Navigation.navigationOpen(MyApplication.getContext(), MessageFragment.class);
        return Robolectric.buildActivity(PageActivity.class, nextPage()).setup().get();
    }

    /** The list of pager page 0 (waybill messages) or 1 (system messages). */
    private static RecyclerView list(Activity page, int index) {
        ViewPager pager = page.findViewById(R.id.viewpager);
        return pager.getChildAt(index).findViewById(R.id.recycler_view);
    }

    private static View row(RecyclerView list, int position, int id) {
        list.scrollToPosition(position);
        idle(50);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void badgeShowsTheUsersCountAndTapOpensMessages() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity reloads the user (message_count 3 in the stand-in's data).
        TestSupport.waitFor(() -> AccountManager.getInstance().getMessageCount() == 3);
        idle(500);
        MessageIconView icon = find(home.getWindow().getDecorView(), MessageIconView.class);
        TextView badge = icon.findViewById(R.id.red_budge);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        icon.performClick();
        assertEquals(View.GONE, badge.getVisibility());
        assertEquals(MessageFragment.class.getName(), nextPage().getStringExtra("fragment"));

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
    public void bothListsLoadAndTheFirstLoadsMoreAtItsEnd() {
        PageActivity page = openMessages();
        RecyclerView waybill = list(page, 0);
        RecyclerView system = list(page, 1);
        TestSupport.waitFor(() -> waybill.getAdapter().getItemCount() == 10 && system.getAdapter().getItemCount() == 3);
        idle(100);
        // Newest first, each list of its own type.
        assertEquals("运单已被取消。", ((TextView) row(waybill, 0, R.id.content_view)).getText().toString());
        assertEquals("运单运费已结算，请查看账单。", ((TextView) row(system, 0, R.id.content_view)).getText().toString());

        // Scrolling to the end of the first list loads its second (last) page.
        waybill.smoothScrollToPosition(9);
        TestSupport.waitFor(() -> {
            idle(50);
            return waybill.getAdapter().getItemCount() == 12;
        });
    }

    @Test
    public void rowsOpenTheirTaskByStatus() {
        PageActivity page = openMessages();
        RecyclerView waybill = list(page, 0);
        RecyclerView system = list(page, 1);
        TestSupport.waitFor(() -> waybill.getAdapter().getItemCount() == 10 && system.getAdapter().getItemCount() == 3);
        idle(100);

        // Row 2: status 6, task 11 -> the status-6 page.
        row(waybill, 2, R.id.content_view).performClick();
        Intent six = nextPage();
        assertEquals(DetailsFragment6.class.getName(), six.getStringExtra("fragment"));
        assertEquals(11, six.getBundleExtra("args").getInt("taskId"));
        assertEquals(0, six.getBundleExtra("args").getInt("flag"));

        // Row 0: status 8, task 13; its look button opens the task's details.
        row(waybill, 0, R.id.look_btn).performClick();
        Intent details = nextPage();
        assertEquals(TaskDetailsFragment.class.getName(), details.getStringExtra("fragment"));
        assertEquals(13, details.getBundleExtra("args").getInt("taskId"));

        // A message about no task has no look button.
        assertEquals(View.GONE, row(system, 1, R.id.look_btn).getVisibility());
        assertEquals(View.VISIBLE, row(system, 0, R.id.look_btn).getVisibility());
    }
}
