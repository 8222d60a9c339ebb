package com.belrera.shipper.me;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.belrera.shipper.common.widgets.*;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.ui.agent.AddCarFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.*;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The car manager: its two lists (paging, refresh, filters, search) and the car form (add, edit, stop). */
@RunWith(RobolectricTestRunner.class)
public class CarManagerTest {

    @Rule
    public final TestRule rule = withServer();

    private static ActivityController<PageActivity> openManager() {
        HomeActivity home = run(Robolectric.buildActivity(HomeActivity.class));
        ListView list = home.findViewById(R.id.me_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if ("车辆管理".equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        ActivityController<PageActivity> page = Robolectric.buildActivity(PageActivity.class, next());
        run(page);
        return page;
    }

    /** The view of the pager's list of the given tab. */
    private static View tab(PageActivity page, int index) {
        Fragment manager = page.getSupportFragmentManager().findFragmentById(android.R.id.content);
        for (Fragment f : manager.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == index) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + index);
    }

    private static void count(View tab, int expected) {
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == expected);
    }

    /** The first row's first line. */
    private static String first(View tab) {
        RecyclerView list = tab.findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return text(list.getChildAt(0), android.R.id.text1);
    }

    /** Taps the view and returns the sheet it opened. */
    private static Dialog sheet(View tapped) {
        Dialog before = ShadowDialog.getLatestDialog();
        tapped.performClick();
        idle();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(View tapped, int index) {
        ((ViewGroup) sheet(tapped).findViewById(R.id.item_container)).getChildAt(index).performClick();
        idle();
    }

    @Test
    public void listsPageRefreshFilterSearchAndOpenACarToStop() {
        PageActivity page = openManager().get();
        View approved = tab(page, 0);
        count(approved, 10);
        assertEquals("沪D60011  已认证", first(approved));
        RecyclerView list = approved.findViewById(R.id.recycler_view);
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() == 11);

        server.data.getAsJsonArray("cars").get(0).getAsJsonObject().addProperty("status", 0);
        ((XcShowRefreshLayout) approved.findViewById(R.id.refresh)).autoRefresh();
        count(approved, 10);

        pick(approved.findViewById(R.id.tab_1), 1);
        count(approved, 4);
        assertEquals("厢式", text(approved, R.id.tab_1));
        pick(approved.findViewById(R.id.tab_3), 4);
        count(approved, 0);
        assertEquals(View.VISIBLE, approved.findViewById(R.id.empty_view).getVisibility());
        pick(approved.findViewById(R.id.tab_1), 0);
        count(approved, 3);
        assertEquals("车型", text(approved, R.id.tab_1));
        EditText search = approved.findViewById(R.id.car_num_edit);
        search.setText("鲁");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        count(approved, 1);
        assertEquals("鲁B40007  已认证", first(approved));

        // The other tab: cars in review, rejected or stopped; a row opens the car's form.
        click(page, R.id.tab_2);
        View others = tab(page, 1);
        count(others, 2);
        assertEquals("冀B20013  未通过", first(others));
        ((RecyclerView) others.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        PageActivity car = page(next());
        texts(car, R.id.car_num_view, "冀B20013", R.id.reject_title_view, "审核未通过：行驶证照片不清晰",
                R.id.btn_pop, "冀", R.id.edit_text, "B20013");
        click(car, R.id.btnStop);
        waitFor(car::isFinishing);
        assertEquals("车辆已停用", toast());
        assertEquals(3, server.data.getAsJsonArray("cars").get(12).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void addedCarIsCheckedUploadedStoredAndListed() throws Exception {
        resetPhotoCaches();
        ActivityController<PageActivity> manager = openManager();
        View others = tab(manager.get(), 1);
        count(others, 2);
        tab(manager.get(), 0).findViewById(R.id.add_view).performClick();
        idle();
        PageActivity page = page();
        assertEquals(AddCarFragment.class.getName(), page.getIntent().getStringExtra("fragment"));
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);

        click(page, R.id.btn);
        assertEquals("请输入车牌号", toast());
        ((EditText) page.findViewById(R.id.edit_text)).setText("B77777");
        pick(page.findViewById(R.id.btn_pop), 18);
        click(page, R.id.btn);
        assertEquals("请选择车型", toast());
        pick(page.findViewById(R.id.car_type_select_view), 0);
        pick(page.findViewById(R.id.car_length_select_view), 2);
        pick(page.findViewById(R.id.energy_type_view), 1);
        Dialog date = sheet(page.findViewById(R.id.register_date_view));
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2020, 4, 6);
        date.findViewById(R.id.tv_confirm).performClick();
        ((EditText) page.findViewById(R.id.vin_view).findViewById(R.id.value_view)).setText("LVIN0001");
        click(page, R.id.btn);
        assertEquals("请上传行驶证主页照片", toast());

        // Each view's tap names its slot; the album result then lands in that view.
        int[] ids = {R.id.driving_license_home_view, R.id.driving_license_second_view, R.id.navicert_view};
        File[] pictures = new File[3];
        for (int i = 2; i >= 0; i--) {
            pictures[i] = writePicture(page, "car" + i + ".png", 30 + i, 20);
            UploadPhotoView view = page.findViewById(ids[i]);
            view.mPhoto.performClick();
            idle();
            ShadowDialog.getLatestDialog().dismiss();
            Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(pictures[i].getAbsolutePath())));
            page.getSupportFragmentManager().findFragmentById(android.R.id.content).onActivityResult(1002, Activity.RESULT_OK, result);
            assertEquals(pictures[i], view.file);
        }
        click(page, R.id.btn);
        waitFor(page::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        JsonObject car = server.data.getAsJsonArray("cars").get(13).getAsJsonObject();
        for (String kv : "number=粤B77777 car_type=厢式 car_length=9.6 energy_type=柴油 register_date=2020-05-06 vin=LVIN0001 status=0".split(" ")) {
            assertEquals(kv, kv.split("=")[1], car.get(kv.split("=")[0]).getAsString());
        }
        String[] pics = {"driving_license_home_pic", "driving_license_second_pic", "navicert_pic"};
        for (int i = 0; i < 3; i++) {
            assertArrayEquals(Files.readAllBytes(pictures[i].toPath()), server.files.get(car.get(pics[i]).getAsString()));
        }

        // Back on the manager, the lists reload: the new car waits for review.
        manager.pause().resume();
        count(others, 3);
        assertEquals("粤B77777  审核中", first(others));
    }
}
