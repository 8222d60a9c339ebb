package com.belrera.shipper.me;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.ui.agent.AddDriverHangFragment;
import com.belrera.shipper.me.ui.agent.DriverManagerFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The driver manager: its two lists (paging), the search, adding a driver found by mobile and name. */
@RunWith(RobolectricTestRunner.class)
public class DriverManagerTest {

    @Rule
    public final TestRule rule = withServer();

    /** Lets the main looper's clock run on, for layout passes and scroll animations. */
    private static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    private static String row(View page, int position) {
        RecyclerView list = list(page);
        list.scrollToPosition(position);
        frames();
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.name);
    }

    private static void query(PageActivity add, String mobile, String name) {
        ((EditText) add.findViewById(R.id.edit_text)).setText(mobile);
        ((EditText) add.findViewById(R.id.name_edit_text)).setText(name);
        click(add, R.id.btn);
    }

    private static void waitShown(PageActivity add, int id) {
        waitFor(() -> add.findViewById(id).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tabsSearchAndAddedDriverShowsInItsList() {
        // Ten more drivers without a truck: the second list has two pages.
        for (int i = 0; i < 10; i++) {
            JsonObject d = server.data.getAsJsonArray("hang_drivers").get(2).getAsJsonObject().deepCopy();
            d.addProperty("id", 100 + i);
            d.addProperty("name", "周师傅" + i);
            server.data.getAsJsonArray("hang_drivers").add(d);
        }
        HomeActivity home = run(Robolectric.buildActivity(HomeActivity.class));
        ListView me = home.findViewById(R.id.me_list);
        int entry = 0;
        while (!"司机管理".equals(me.getAdapter().getItem(entry))) {
            entry++;
        }
        me.performItemClick(null, entry, entry);
        Intent intent = next();
        assertEquals(DriverManagerFragment.class.getName(), intent.getStringExtra("fragment"));
        ActivityController<PageActivity> controller = Robolectric.buildActivity(PageActivity.class, intent);
        PageActivity manager = run(controller);
        List<Fragment> pages = manager.getSupportFragmentManager().findFragmentById(android.R.id.content)
                .getChildFragmentManager().getFragments();
        View withCar = pages.get(0).getView();
        View noCar = pages.get(1).getView();
        waitFor(() -> list(withCar).getAdapter().getItemCount() == 2 && list(noCar).getAdapter().getItemCount() == 10);
        assertEquals("张师傅", row(withCar, 0));
        texts(list(withCar).findViewHolderForAdapterPosition(1).itemView,
                R.id.name, "李师傅", R.id.mobile, "13900000002", R.id.car_info, "冀A54321 平板 13米");

        // The second tab shows the drivers without a truck; scrolling to the end loads page 2.
        click(manager, R.id.tab_2);
        assertEquals(1, ((ViewPager) manager.findViewById(R.id.viewpager)).getCurrentItem());
        list(noCar).smoothScrollToPosition(9);
        waitFor(() -> {
            frames();
            return list(noCar).getAdapter().getItemCount() == 11;
        });
        assertEquals("赵师傅", row(noCar, 0));
        assertEquals("周师傅9", row(noCar, 10));

        // The search narrows the tab's list.
        ((EditText) noCar.findViewById(R.id.keyword_edit)).setText("周师傅3");
        tap(noCar.findViewById(R.id.tab_1));
        waitFor(() -> list(noCar).getAdapter().getItemCount() == 1);
        assertEquals("周师傅3", row(noCar, 0));

        // Adding: the form asks for both fields, then shows not found, mismatch or the match.
        tap(withCar.findViewById(R.id.add_view));
        Intent addIntent = next();
        assertEquals(AddDriverHangFragment.class.getName(), addIntent.getStringExtra("fragment"));
        PageActivity add = page(addIntent);
        query(add, "13900000004", "");
        assertEquals("请输入司机姓名", toast());
        query(add, "13900000009", "钱师傅");
        waitShown(add, R.id.empty_parent);
        assertEquals(View.GONE, add.findViewById(R.id.query_parent).getVisibility());
        click(add, R.id.query_again_btn);
        assertEquals(View.VISIBLE, add.findViewById(R.id.query_parent).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.empty_parent).getVisibility());
        query(add, "13900000004", "孙师傅");
        waitShown(add, R.id.un_match_parent);
        click(add, R.id.before_again_btn);
        // One of the company's drivers already: no add button.
        query(add, "13900000001", "张师傅");
        waitShown(add, R.id.result_parent);
        assertEquals(View.VISIBLE, add.findViewById(R.id.hint_state_3).getVisibility());
        assertEquals(View.GONE, add.findViewById(R.id.add_btn).getVisibility());
        query(add, "13900000004", "钱师傅");
        waitFor(() -> add.findViewById(R.id.add_btn).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, add.findViewById(R.id.hint_state_3).getVisibility());
        assertEquals(View.VISIBLE, add.findViewById(R.id.car_info_state_2).getVisibility());
        texts(add, R.id.name, "钱师傅", R.id.phone_state_1, "13900000004", R.id.car_num, "鲁B67890", R.id.car_info, "高栏 17.5米");
        click(add, R.id.add_btn);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());

        // Back on the manager, the list with a truck shows the new driver.
        controller.pause().resume();
        waitFor(() -> list(withCar).getAdapter().getItemCount() == 3);
        assertEquals("钱师傅", row(withCar, 2));
    }
}
