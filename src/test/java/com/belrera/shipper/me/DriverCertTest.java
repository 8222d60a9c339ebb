package com.belrera.shipper.me;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.*;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.ui.driver.*;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.*;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.*;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The driver's certification form, the driver's truck form, and the certification window. */
@RunWith(RobolectricTestRunner.class)
public class DriverCertTest {

    @Rule
    public final TestRule rule = withServer();

    @Before
    public void setUp() throws Exception {
        resetPhotoCaches();
        shadowOf(MyApplication.getContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static Dialog sheet(View tapped) {
        Dialog before = ShadowDialog.getLatestDialog();
        tapped.performClick();
        idle();
        assertNotSame(before, ShadowDialog.getLatestDialog());
        return ShadowDialog.getLatestDialog();
    }

    private static void pick(PageActivity page, int id, int index) {
        ((ViewGroup) sheet(page.findViewById(id)).findViewById(R.id.item_container)).getChildAt(index).performClick();
        idle();
    }

    /** Picks a new picture from the album into each slot, last slot first; returns the pictures. */
    private static File[] photos(PageActivity page, int... ids) throws Exception {
        File[] pictures = new File[ids.length];
        for (int i = ids.length - 1; i >= 0; i--) {
            pictures[i] = writePicture(page, "p" + i + ".png", 30 + i, 20);
            UploadPhotoView view = page.findViewById(ids[i]);
            view.mPhoto.performClick();
            idle();
            ShadowDialog.getLatestDialog().dismiss();
            Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(pictures[i].getAbsolutePath())));
            page.getSupportFragmentManager().findFragmentById(android.R.id.content).onActivityResult(1002, Activity.RESULT_OK, result);
            assertEquals(pictures[i], view.file);
        }
        return pictures;
    }

    private static void stored(JsonObject owner, String kvs) {
        for (String kv : kvs.split(" ")) {
            assertEquals(kv, kv.split("=")[1], owner.get(kv.split("=")[0]).getAsString());
        }
    }

    @Test
    public void driverApproveLoadsChecksAndStoresTheForm() throws Exception {
        user().addProperty("status", 3);
        user().addProperty("reject_reason", "照片不清晰");
        DriverApproveFragment.open(MyApplication.getContext());
        PageActivity page = page();
        waitFor(() -> "110105198505050033".equals(text(page, R.id.user_num)));
        assertEquals("认证未通过：照片不清晰", text(page, R.id.reject_title_view));
        assertEquals(View.GONE, page.findViewById(R.id.car_parent).getVisibility());

        click(page, R.id.btn);
        assertEquals("请上传身份证正面", toast());
        File[] pictures = photos(page, R.id.zheng_view, R.id.fan_view, R.id.driving_license_view);
        click(page, R.id.btn);
        assertEquals("请输入车牌号", toast());
        ((EditText) page.findViewById(R.id.edit_text_num)).setText("B12345");
        pick(page, R.id.btn_pop, 1);
        pick(page, R.id.type_parent, 0);
        click(page, R.id.btn);
        assertEquals("请选择车长", toast());
        pick(page, R.id.length_parent, 2);
        Dialog date = sheet(page.findViewById(R.id.time_check_expire));
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2027, 0, 31);
        date.findViewById(R.id.tv_confirm).performClick();
        assertEquals("2027-01-31", text(page, R.id.time_check_expire_text));

        click(page, R.id.btn);
        waitFor(page::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        stored(user().getAsJsonObject("truck"), "number=津B12345 car_type=厢式 car_length=9.6 check_expire=2027-01-31 status=1");
        String url = user().getAsJsonObject("driving_license_pic").get("url").getAsString();
        assertArrayEquals(Files.readAllBytes(pictures[2].toPath()), server.files.get(url));
        assertEquals(1, AccountManager.getInstance().getUserStatus());
        assertEquals(1, AccountManager.getInstance().getTruckState());
    }

    @Test
    public void driverCarLoadsChecksAndStoresTheTruck() throws Exception {
        DriverCarFragment.open(MyApplication.getContext());
        PageActivity page = page();
        waitFor(() -> "京A12345".equals(text(page, R.id.car_num_view)));
        texts(page, R.id.car_address, "厢式 9.6米", R.id.btn_pop, "京", R.id.edit_text, "A12345",
                R.id.btnStop, "解绑");
        assertEquals(View.GONE, page.findViewById(R.id.trailer_vehicle_plate_number_view).getVisibility());

        click(page, R.id.btn);
        assertEquals("请上传行驶证主页照片", toast());
        File[] pictures = photos(page, R.id.driving_license_home_view, R.id.driving_license_second_view, R.id.navicert_view);
        pick(page, R.id.vehicle_plate_color_view, 1);
        Dialog date = sheet(page.findViewById(R.id.register_date_view));
        ((DatePicker) date.findViewById(R.id.date_picker)).updateDate(2020, 4, 6);
        date.findViewById(R.id.tv_confirm).performClick();
        click(page, R.id.btn);
        waitFor(page::isFinishing);
        JsonObject truck = user().getAsJsonObject("truck");
        stored(truck, "number=京A12345 car_type=厢式 car_length=9.6 vehicle_plate_color=黄色 register_date=2020-05-06 status=1");
        assertArrayEquals(Files.readAllBytes(pictures[2].toPath()), server.files.get(truck.get("navicert_pic").getAsString()));
        assertEquals(1, AccountManager.getInstance().getTruckState());
    }

    /** Sets the states and taps the "我的" entry: the window shown, or null. */
    private static Dialog window(HomeActivity home, int userStatus, int truckStatus) {
        user().addProperty("status", userStatus);
        if (truckStatus < 0) {
            user().remove("truck");
        } else {
            user().getAsJsonObject("truck").addProperty("status", truckStatus);
        }
        storeUser();
        ListView list = home.findViewById(R.id.me_list);
        int entry = 0;
        while (!"司机认证".equals(list.getAdapter().getItem(entry))) {
            entry++;
        }
        Dialog before = ShadowDialog.getLatestDialog();
        list.performItemClick(null, entry, entry);
        idle();
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    private static void shows(Dialog window, String user, int userColor, String car, int carColor) {
        TextView u = window.findViewById(R.id.text_user_auth);
        TextView c = window.findViewById(R.id.text_car_bind);
        int[] colors = {u.getCurrentTextColor(), c.getCurrentTextColor()};
        assertEquals(user + "|" + car, u.getText() + "|" + c.getText());
        assertArrayEquals(new int[]{u.getResources().getColor(userColor), u.getResources().getColor(carColor)}, colors);
    }

    @Test
    public void authWindowShowsTheStatesAndItsShortcutsOpenTheForms() throws Exception {
        HomeActivity home = run(Robolectric.buildActivity(HomeActivity.class));
        assertNull(window(home, 2, 0));

        shows(window(home, 3, 2), "认证未通过", R.color.c_fe3b31, "认证未通过", R.color.c_fe3b31);
        shows(window(home, 1, 1), "审核中", R.color.c_a8adb3, "等待认证", R.color.c_a8adb3);
        shows(window(home, 2, 2), "已认证", R.color.c_00cc0e, "认证未通过", R.color.c_fe3b31);
        shows(window(home, 0, 0), "未完成", R.color.c_fe3b31, "京A12345", R.color.c_a8adb3);
        Dialog none = window(home, -1, -1);
        shows(none, "", R.color.c_a8adb3, "绑定车辆", R.color.c_a8adb3);

        none.findViewById(R.id.group_bind_car).performClick();
        idle();
        assertFalse(none.isShowing());
        nextArgs(DriverCarFragment.class);

        Dialog window = window(home, -1, -1);
        window.findViewById(R.id.group_user_auth).performClick();
        idle();
        assertFalse(window.isShowing());
        PageActivity page = page();
        assertEquals(RegisterUserFragment.class.getName(), page.getIntent().getStringExtra("fragment"));
        waitFor(() -> "王五".equals(text(page.findViewById(R.id.name_view), R.id.value_view)));
        EditText idCard = page.findViewById(R.id.id_card_view).findViewById(R.id.value_view);
        idCard.setText("1101");
        click(page, R.id.submit_btn);
        assertEquals("请输入正确的身份证号", toast());
        idCard.setText("11010519850505003X");
        photos(page, R.id.zheng_view, R.id.fan_view);
        click(page, R.id.submit_btn);
        waitFor(page::isFinishing);
        stored(user(), "name=王五 id_card=11010519850505003X status=1");
    }
}
