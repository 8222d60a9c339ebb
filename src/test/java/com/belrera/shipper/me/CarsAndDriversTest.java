/*
 * Exercises the car and driver managers opened from the 我的 page, the driver's own certification
 * and truck forms, and the home window that shows both certification states. Each runs against
 * stub data in server.data or user(). Form tests submit early to see the first validation toast,
 * then fill fields through pick, pickDate and photos. Last, they compare what the stub stored and
 * the files it received. Manager pages are ViewPagers of child fragments: tab() reaches each
 * page's view by fragment index, and reload() is used after a form closes so the lists pick up the
 * new row.
 */
package com.belrera.shipper.me;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.XcShowRefreshLayout;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.login.ui.RegisterUserFragment;
import com.belrera.shipper.me.ui.agent.*;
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

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;

/** The car and driver managers, the driver's certification and truck forms, the certification window. */
@RunWith(RobolectricTestRunner.class)
public class CarsAndDriversTest {

    @Rule
    public final TestRule rule = withServer();

    /** The page of the manager's tab. */
    private static View tab(PageActivity manager, int index) {
        // The index follows the order of getFragments() on the manager fragment's child manager,
        // which these tests take as the tab order.
        return fragment(manager).getChildFragmentManager().getFragments().get(index).getView();
    }

    private static String first(RecyclerView list) {
        // The short idle lets the list lay out first. getChildAt(0) is the first attached row, not
        // adapter position 0.
        idle(50);
        return text(list.getChildAt(0), android.R.id.text1);
    }

    @Test
    public void carListsFilterSearchAndStop() {
        PageActivity page = openFromMe("车辆管理");
        View tab = tab(page, 0);
        // Ten approved cars fill the first page, and loading more adds one, for 11 in all.
        RecyclerView approved = count(tab.findViewById(R.id.recycler_view), 10);
        assertEquals("沪D60011  已认证", first(approved));
        loadMore(approved, 11);

        // Car 0 is set to status 0 and the tab refreshed. It leaves the approved list, which goes
        // from 11 to 10.
        server.data.getAsJsonArray("cars").get(0).getAsJsonObject().addProperty("status", 0);
        ((XcShowRefreshLayout) tab.findViewById(R.id.refresh)).autoRefresh();
        count(approved, 10);

        // Type option 1 narrows the list to 4 rows and relabels tab_1. Length option 4 on top
        // gives none and the empty view. Type option 0 restores the 车型 label and leaves the length
        // filter on, with 3 rows.
        pick(tab.findViewById(R.id.tab_1), 1);
        count(approved, 4);
        assertEquals("厢式", text(tab, R.id.tab_1));
        pick(tab.findViewById(R.id.tab_3), 4);
        count(approved, 0);
        assertTrue(tab.findViewById(R.id.empty_view).isShown());
        pick(tab.findViewById(R.id.tab_1), 0);
        count(approved, 3);
        assertEquals("车型", text(tab, R.id.tab_1));
        EditText search = tab.findViewById(R.id.car_num_edit);
        search.setText("鲁");
        // The keyword goes through the editor's search action, after which exactly one car
        // matches.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        count(approved, 1);
        assertEquals("鲁B40007  已认证", first(approved));

        // The other tab; a row opens the car's form.
        click(page, R.id.tab_2);
        // The second tab lists cars that are not approved. Its first row opens a form in which the
        // province button and the rest of the plate are separate fields.
        RecyclerView others = count(tab(page, 1).findViewById(R.id.recycler_view), 2);
        assertEquals("冀B20013  未通过", first(others));
        others.getChildAt(0).performClick();
        PageActivity car = page();
        texts(car, R.id.car_num_view, "冀B20013", R.id.reject_title_view, "审核未通过：行驶证照片不清晰",
                R.id.btn_pop, "冀", R.id.edit_text, "B20013");
        // Stopping closes the form, shows a toast and leaves the stub's car at index 12 with
        // status 3.
        click(car, R.id.btnStop);
        waitFor(car::isFinishing);
        assertEquals("车辆已停用", toast());
        assertEquals(3, server.data.getAsJsonArray("cars").get(12).getAsJsonObject().get("status").getAsInt());
    }

    @Test
    public void addedCarStoredAndListed() throws Exception {
        PageActivity manager = openFromMe("车辆管理");
        RecyclerView others = count(tab(manager, 1).findViewById(R.id.recycler_view), 2);
        tap(tab(manager, 0).findViewById(R.id.add_view));
        PageActivity page = page();
        assertTrue(fragment(page) instanceof AddCarFragment);

        // Each submit stops at the first missing field: the plate, then the car type, then the
        // main licence photo.
        click(page, R.id.btn);
        assertEquals("请输入车牌号", toast());
        ((EditText) page.findViewById(R.id.edit_text)).setText("B77777");
        // Option 18 of the province picker supplies the prefix stored before B77777 below.
        pick(page.findViewById(R.id.btn_pop), 18);
        click(page, R.id.btn);
        assertEquals("请选择车型", toast());
        pick(page.findViewById(R.id.car_type_select_view), 0);
        pick(page.findViewById(R.id.car_length_select_view), 2);
        pick(page.findViewById(R.id.energy_type_view), 1);
        pickDate(page.findViewById(R.id.register_date_view), 2020, 5, 6);
        ((EditText) page.findViewById(R.id.vin_view).findViewById(R.id.value_view)).setText("LVIN0001");
        click(page, R.id.btn);
        assertEquals("请上传行驶证主页照片", toast());
        // The three files come back in the order of the view ids, which is the order of the
        // picture fields checked below.
        File[] pictures = photos(page, R.id.driving_license_home_view, R.id.driving_license_second_view, R.id.navicert_view);
        click(page, R.id.btn);
        waitFor(page::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        // The new car is appended to the stub as index 13, stored with status 0, pending review.
        JsonObject car = server.data.getAsJsonArray("cars").get(13).getAsJsonObject();
        stored(car, "number=粤B77777 car_type=厢式 car_length=9.6 energy_type=柴油 register_date=2020-05-06 vin=LVIN0001 status=0");
        String[] pics = {"driving_license_home_pic", "driving_license_second_pic", "navicert_pic"};
        for (int i = 0; i < 3; i++) {
            uploaded(pictures[i], car.get(pics[i]).getAsString());
        }

        // After reload() the pending car appears in the second tab, which goes from 2 to 3 rows.
        reload(manager);
        count(others, 3);
        assertEquals("粤B77777  审核中", first(others));
    }

    private static RecyclerView list(View page) {
        return page.findViewById(R.id.recycler_view);
    }

    private static String name(View page, int position) {
        return text(row(list(page), position), R.id.name);
    }

    private static void query(PageActivity add, String mobile, String name) {
        ((EditText) add.findViewById(R.id.edit_text)).setText(mobile);
        ((EditText) add.findViewById(R.id.name_edit_text)).setText(name);
        // A blank name is refused with a toast before any lookup, as the first query below shows.
        click(add, R.id.btn);
    }

    private static void waitShown(PageActivity add, int id) {
        waitFor(() -> add.findViewById(id).isShown());
    }

    @Test
    public void driverListsSearchAndAdd() {
        // Ten more drivers without a truck: two pages.
        for (int i = 0; i < 10; i++) {
            // Copies of hang_drivers entry 2 get ids 100 to 109 and their own names, making 11
            // drivers without a truck: 10 on page 1 and 1 on page 2.
            JsonObject d = server.data.getAsJsonArray("hang_drivers").get(2).getAsJsonObject().deepCopy();
            d.addProperty("id", 100 + i);
            d.addProperty("name", "周师傅" + i);
            server.data.getAsJsonArray("hang_drivers").add(d);
        }
        PageActivity manager = openFromMe("司机管理");
        assertTrue(fragment(manager) instanceof DriverManagerFragment);
        View withCar = tab(manager, 0);
        View noCar = tab(manager, 1);
        count(list(withCar), 2);
        count(list(noCar), 10);
        assertEquals("张师傅", name(withCar, 0));
        texts(row(list(withCar), 1), R.id.name, "李师傅", R.id.mobile, "13900000002", R.id.car_info, "冀A54321 平板 13米");

        click(manager, R.id.tab_2);
        // Tapping tab_2 moves the ViewPager to page 1.
        assertEquals(1, ((ViewPager) manager.findViewById(R.id.viewpager)).getCurrentItem());
        loadMore(list(noCar), 11);
        assertEquals("赵师傅", name(noCar, 0));
        assertEquals("周师傅9", name(noCar, 10));

        ((EditText) noCar.findViewById(R.id.keyword_edit)).setText("周师傅3");
        // The keyword is applied by tapping tab_1 of the no-car page, leaving one match.
        tap(noCar.findViewById(R.id.tab_1));
        count(list(noCar), 1);
        assertEquals("周师傅3", name(noCar, 0));

        // Adding: not found, mismatch, already ours, the match.
        tap(withCar.findViewById(R.id.add_view));
        PageActivity add = page();
        assertTrue(fragment(add) instanceof AddDriverHangFragment);
        query(add, "13900000004", "");
        assertEquals("请输入司机姓名", toast());
        query(add, "13900000009", "钱师傅");
        waitShown(add, R.id.empty_parent);
        // Each retry button hides the last result panel, so the next query starts from a blank
        // state.
        click(add, R.id.query_again_btn);
        assertFalse(add.findViewById(R.id.empty_parent).isShown());
        query(add, "13900000004", "孙师傅");
        waitShown(add, R.id.un_match_parent);
        click(add, R.id.before_again_btn);
        query(add, "13900000001", "张师傅");
        waitShown(add, R.id.result_parent);
        // A driver already in the company gets hint_state_3 and no add button.
        assertTrue(add.findViewById(R.id.hint_state_3).isShown());
        assertFalse(add.findViewById(R.id.add_btn).isShown());
        query(add, "13900000004", "钱师傅");
        waitShown(add, R.id.add_btn);
        assertFalse(add.findViewById(R.id.hint_state_3).isShown());
        texts(add, R.id.name, "钱师傅", R.id.phone_state_1, "13900000004", R.id.car_num, "鲁B67890", R.id.car_info, "高栏 17.5米");
        // car_info must sit to the right of car_num, so the two lie side by side.
        assertTrue(add.findViewById(R.id.car_info).getLeft() > add.findViewById(R.id.car_num).getRight());
        assertNotNull(((ImageView) add.findViewById(R.id.head_image)).getDrawable());
        click(add, R.id.add_btn);
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());

        // After reload() the added driver is last among the 3 drivers with a truck.
        reload(manager);
        count(list(withCar), 3);
        assertEquals("钱师傅", name(withCar, 2));
    }

    @Test
    public void driverApproveForm() throws Exception {
        // Status 3 with a reject reason opens the form in its rejected state. It is filled from
        // the stored user, with the plate split into province and remainder.
        user().addProperty("status", 3);
        user().addProperty("reject_reason", "照片不清晰");
        user().getAsJsonObject("truck").addProperty("number", "冀C13579");
        DriverApproveFragment.open(MyApplication.getContext());
        PageActivity page = page();
        waitFor(() -> "110105198505050033".equals(text(page, R.id.user_num)));
        assertEquals("认证未通过：照片不清晰", text(page, R.id.reject_title_view));
        assertFalse(page.findViewById(R.id.car_parent).isShown());
        texts(page, R.id.car_address, "冀", R.id.edit_text_num, "C13579", R.id.car_type_btn, "厢式", R.id.car_length_btn, "9.6");

        click(page, R.id.btn);
        assertEquals("请上传身份证正面", toast());
        // With the photos attached first, the next refusal concerns the plate, which is emptied
        // here.
        File[] pictures = photos(page, R.id.zheng_view, R.id.fan_view, R.id.driving_license_view);
        EditText number = page.findViewById(R.id.edit_text_num);
        number.setText("");
        click(page, R.id.btn);
        assertEquals("请输入车牌号", toast());
        number.setText("B12345");
        // Province option 1, type option 1 and length option 3 give 津, 平板 and 13 in the stored
        // truck.
        pick(page.findViewById(R.id.btn_pop), 1);
        pick(page.findViewById(R.id.type_parent), 1);
        pick(page.findViewById(R.id.length_parent), 3);
        // The month argument is 1-based, as the text shown after picking confirms.
        pickDate(page.findViewById(R.id.time_check_expire), 2027, 1, 31);
        assertEquals("2027-01-31", text(page, R.id.time_check_expire_text));

        click(page, R.id.btn);
        waitFor(page::isFinishing);
        assertEquals("提交成功，请等待审核", toast());
        stored(user().getAsJsonObject("truck"), "number=津B12345 car_type=平板 car_length=13 check_expire=2027-01-31 status=1");
        uploaded(pictures[2], user().getAsJsonObject("driving_license_pic").get("url").getAsString());
        // Submitting also moves the stored account to user status 1 and truck state 1.
        assertEquals(1, AccountManager.getInstance().getUserStatus());
        assertEquals(1, AccountManager.getInstance().getTruckState());
    }

    @Test
    public void driverCarForm() throws Exception {
        DriverCarFragment.open(MyApplication.getContext());
        PageActivity page = page();
        waitFor(() -> "京A12345".equals(text(page, R.id.car_num_view)));
        // The truck form is filled from the stored truck; for it, the trailer plate field stays
        // hidden and the stop button reads 解绑.
        texts(page, R.id.car_address, "厢式 9.6米", R.id.btn_pop, "京", R.id.edit_text, "A12345",
                R.id.btnStop, "解绑");
        assertFalse(page.findViewById(R.id.trailer_vehicle_plate_number_view).isShown());

        click(page, R.id.btn);
        assertEquals("请上传行驶证主页照片", toast());
        File[] pictures = photos(page, R.id.driving_license_home_view, R.id.driving_license_second_view, R.id.navicert_view);
        // The plate colour and register date are the fields the stored truck gains besides the
        // three photos.
        pick(page.findViewById(R.id.vehicle_plate_color_view), 1);
        pickDate(page.findViewById(R.id.register_date_view), 2020, 5, 6);
        click(page, R.id.btn);
        waitFor(page::isFinishing);
        JsonObject truck = user().getAsJsonObject("truck");
        stored(truck, "number=京A12345 car_type=厢式 car_length=9.6 vehicle_plate_color=黄色 register_date=2020-05-06 status=1");
        uploaded(pictures[2], truck.get("navicert_pic").getAsString());
        assertEquals(1, AccountManager.getInstance().getTruckState());
    }

    /** Sets the states and taps the "我的" entry: the window shown, or null. */
    private static Dialog window(HomeActivity home, int userStatus, int truckStatus) {
        user().addProperty("status", userStatus);
        // A negative userStatus is stored as it is, while a negative truckStatus removes the truck
        // altogether.
        if (truckStatus < 0) {
            user().remove("truck");
        } else {
            user().getAsJsonObject("truck").addProperty("status", truckStatus);
        }
        storeUser();
        Dialog before = ShadowDialog.getLatestDialog();
        tapMe(home, "司机认证");
        // Comparing with the latest dialog from before the tap means a tap that shows no new
        // window returns null rather than an older one.
        return ShadowDialog.getLatestDialog() == before ? null : ShadowDialog.getLatestDialog();
    }

    private static void shows(Dialog window, String user, int userColor, String car, int carColor) {
        TextView u = window.findViewById(R.id.text_user_auth);
        TextView c = window.findViewById(R.id.text_car_bind);
        int[] colors = {u.getCurrentTextColor(), c.getCurrentTextColor()};
        assertEquals(user + "|" + car, u.getText() + "|" + c.getText());
        // Both expected colours are resolved through u's resources and compared with the two
        // texts' current colours in one array.
        assertArrayEquals(new int[]{u.getResources().getColor(userColor), u.getResources().getColor(carColor)}, colors);
    }

    @Test
    public void authWindowStatesAndShortcuts() throws Exception {
        HomeActivity home = run(Robolectric.buildActivity(HomeActivity.class));
        // One HomeActivity serves every call; only the stored user changes between taps.
        shows(window(home, 2, 0), "已认证", R.color.c_00cc0e, "京A12345", R.color.c_a8adb3);

        shows(window(home, 3, 2), "认证未通过", R.color.c_fe3b31, "认证未通过", R.color.c_fe3b31);
        shows(window(home, 1, 1), "审核中", R.color.c_a8adb3, "等待认证", R.color.c_a8adb3);
        shows(window(home, 0, 0), "未完成", R.color.c_fe3b31, "京A12345", R.color.c_a8adb3);
        // With status -1 and no truck, the user line is empty but hinted 去认证, and the car line
        // offers binding.
        Dialog none = window(home, -1, -1);
        shows(none, "", R.color.c_a8adb3, "绑定车辆", R.color.c_a8adb3);
        assertEquals("去认证", ((TextView) none.findViewById(R.id.text_user_auth)).getHint().toString());

        // Tapping the car group closes the window and opens DriverCarFragment.
        tap(none.findViewById(R.id.group_bind_car));
        assertFalse(none.isShowing());
        nextArgs(DriverCarFragment.class);

        // A new window is needed because the previous one closed on the tap.
        Dialog window = window(home, -1, -1);
        tap(window.findViewById(R.id.group_user_auth));
        assertFalse(window.isShowing());
        PageActivity page = page();
        assertTrue(fragment(page) instanceof RegisterUserFragment);
        waitFor(() -> "王五".equals(text(page.findViewById(R.id.name_view), R.id.value_view)));
        EditText idCard = page.findViewById(R.id.id_card_view).findViewById(R.id.value_view);
        // A four-digit id number is refused. An 18-character one ending in X passes once both
        // photos are attached.
        idCard.setText("1101");
        click(page, R.id.submit_btn);
        assertEquals("请输入正确的身份证号", toast());
        idCard.setText("11010519850505003X");
        photos(page, R.id.zheng_view, R.id.fan_view);
        click(page, R.id.submit_btn);
        waitFor(page::isFinishing);
        // The stub user must end with the shown name, the new id card and status 1.
        stored(user(), "name=王五 id_card=11010519850505003X status=1");
    }
}
