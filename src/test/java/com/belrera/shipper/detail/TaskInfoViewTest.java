package com.belrera.shipper.detail;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.TestSupport;
import com.belrera.shipper.detail.ui.DetailsFragment6;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The carrier/driver/price block: TaskInfoView on the details page, TaskInfoView1 on the in-transit page.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskInfoViewTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static PageActivity open(Class<?> page, int taskId) {
        Bundle args = new Bundle();
        args.putInt("taskId", taskId);
        Intent intent = new Intent(MyApplication.getContext(), PageActivity.class)
                .putExtra("fragment", page.getName()).putExtra("args", args);
        return Robolectric.buildActivity(PageActivity.class, intent).setup().get();
    }

    private static TextView text(PageActivity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void detailsShowDriverCarAndChangedPrice() {
        // Task 15: status 12, driver 李师傅, truck 冀A54321, price 9500 changed to 9000.
        PageActivity activity = open(TaskDetailsFragment.class, 15);
        TestSupport.waitFor(() -> text(activity, R.id.user_name_info_view) != null
                && text(activity, R.id.user_name_info_view).getText().length() > 0);
        assertEquals("李师傅 13900000002", text(activity, R.id.user_name_info_view).getText().toString());
        assertEquals("冀A54321", text(activity, R.id.car_num_info_view).getText().toString());
        assertEquals("厢式车、9.6 米", text(activity, R.id.car_info_view).getText().toString());
        assertEquals("¥9500.0(含票) 价格已修改点击查看", text(activity, R.id.price_info_view).getText().toString());

        text(activity, R.id.user_name_info_view).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000002", dial.getDataString());

        text(activity, R.id.price_info_view).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("卸货延误，运费调整为9000元", shadowOf(dialog).getMessage().toString());
        assertEquals("原价：¥9500.0，修改后：¥9000.0", shadowOf(dialog).getTitle().toString());

        // Task 6: status 3 without truck or driver (state 301): only the price row.
        PageActivity pending = open(TaskDetailsFragment.class, 6);
        TestSupport.waitFor(() -> text(pending, R.id.price_info_view) != null
                && text(pending, R.id.price_info_view).getText().length() > 0);
        assertEquals("¥2600.0(含票)", text(pending, R.id.price_info_view).getText().toString());
        assertEquals(View.GONE, pending.findViewById(R.id.user_parent).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.car_parent).getVisibility());
    }

    @Test
    public void inTransitPageShowsDriverAndCar() {
        // Task 11: status 6, driver 赵师傅, truck 鲁B67890, price 8800.
        PageActivity activity = open(DetailsFragment6.class, 11);
        TestSupport.waitFor(() -> text(activity, R.id.user_name_info_view).getText().length() > 0);
        assertEquals("赵师傅 13900000003", text(activity, R.id.user_name_info_view).getText().toString());
        assertEquals("鲁B67890", text(activity, R.id.car_num_info_view).getText().toString());
        assertEquals("¥8800.0(含票)", text(activity, R.id.price_info_view).getText().toString());

        text(activity, R.id.user_name_info_view).performClick();
        assertEquals("tel:13900000003", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
