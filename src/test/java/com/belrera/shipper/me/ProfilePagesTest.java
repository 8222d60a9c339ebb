package com.belrera.shipper.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.MyEditText2;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.ui.AttestationInfoFragment;
import com.belrera.shipper.me.ui.EnterCompanyFragment;
import com.belrera.shipper.me.ui.InputCompanyFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

import static com.belrera.shipper.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Focus areas, the contact address, the ID-card page and the certification overview. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePagesTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetPhotoCaches();
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Lets the bindings' click debounce re-enable itself.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    /** A bound click; the bindings ignore a second click until the main looper has run. */
    private static void tap(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonObject user() {
        return server.data.getAsJsonObject("user").getAsJsonObject("user");
    }

    private static Intent nextPage() {
        Intent intent = shadowOf(MyApplication.getContext()).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        return intent;
    }

    private static ActivityController<PageActivity> open(Intent intent) {
        return Robolectric.buildActivity(PageActivity.class, intent).setup();
    }

    private static ActivityController<PageActivity> openFromMe(String label) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = home.findViewById(R.id.me_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
            }
        }
        return open(nextPage());
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Confirms the city picker on its first choices (北京 北京市 东城区) once the area tree is in. */
    private static void confirmCityPicker() {
        Dialog picker = ShadowDialog.getLatestDialog();
        android.widget.NumberPicker province = picker.findViewById(R.id.picker_province);
        waitFor(() -> province.getDisplayedValues() != null && province.getDisplayedValues().length > 1);
        picker.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void focusAreasListTapDeletesAndPickerAdds() {
        PageActivity page = openFromMe("关注区域").get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        android.view.View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("北京   北京市", ((TextView) first.findViewById(R.id.name)).getText().toString());

        first.performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(1, user().getAsJsonArray("focus_area").size());

        tap(page, R.id.add_view);
        confirmCityPicker();
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        JsonObject added = user().getAsJsonArray("focus_area").get(1).getAsJsonObject();
        assertEquals("北京", added.get("province_name").getAsString());
        assertEquals("北京市", added.get("city_name").getAsString());
    }

    @Test
    public void addressLoadsAndSavesTheForm() {
        PageActivity page = openFromMe("常用地址").get();
        MyEditText2 address = page.findViewById(R.id.address_edit);
        waitFor(() -> "建国路1号".equals(address.getContent()));
        assertEquals("北京 北京市 朝阳区", text(page, R.id.loacation_view));
        assertEquals("王五", ((MyEditText2) page.findViewById(R.id.name_edit)).getContent());

        address.setContent("");
        tap(page, R.id.btn);
        assertEquals("请输入详细地址", ShadowToast.getTextOfLatestToast());

        tap(page, R.id.location_click);
        confirmCityPicker();
        assertEquals("北京 北京市 东城区", text(page, R.id.loacation_view));
        address.setContent("长安街2号");
        tap(page, R.id.btn);
        waitFor(page::isFinishing);
        JsonObject saved = user().getAsJsonObject("address");
        assertEquals("东城区", saved.get("countyName").getAsString());
        assertEquals("长安街2号", saved.get("address").getAsString());
        assertEquals("13800000002", saved.get("phone").getAsString());
    }

    @Test
    public void attestationShowsTheNumberAndSavesBothPhotos() throws Exception {
        tap(openFromMe("认证信息").get(), R.id.user_parent);
        PageActivity page = open(nextPage()).get();
        assertEquals(AttestationInfoFragment.class, fragment(page).getClass());
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        waitFor(() -> "110105198505050033".equals(text(page, R.id.id_card_view)));

        tap(page, R.id.save_btn);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());

        // Each view's tap names its slot; the album result then lands in that view.
        pickPhoto(page, R.id.fan_view, TestSupport.writePicture(page, "back.png", 30, 20));
        tap(page, R.id.save_btn);
        assertEquals("请上传身份证正面照片", ShadowToast.getTextOfLatestToast());
        File picture = TestSupport.writePicture(page, "front.png", 30, 20);
        pickPhoto(page, R.id.zheng_view, picture);
        tap(page, R.id.save_btn);
        waitFor(page::isFinishing);
        String front = user().getAsJsonObject("pic_card1").get("url").getAsString();
        String back = user().getAsJsonObject("pic_card2").get("url").getAsString();
        assertArrayEquals(Files.readAllBytes(picture.toPath()), server.files.get(front));
        assertFalse(front.equals(back));
    }

    private static void pickPhoto(PageActivity page, int id, File picture) {
        UploadPhotoView view = page.findViewById(id);
        view.mPhoto.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();
        ArrayList<String> paths = new ArrayList<>(List.of(picture.getAbsolutePath()));
        fragment(page).onActivityResult(1002, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        assertEquals(picture, view.file);
    }

    private static Fragment fragment(PageActivity page) {
        return page.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void credentialsShowTheStatesAndOpenTheCompanyEntryByState() {
        ActivityController<PageActivity> controller = openFromMe("认证信息");
        PageActivity page = controller.get();
        waitFor(() -> "王五".equals(text(page, R.id.content_text)));
        assertEquals("已认证", text(page, R.id.credential_type_view));
        assertEquals("北京示例物流有限公司", text(page, R.id.company_content_text));
        assertEquals("已认证", text(page, R.id.company_credential_type_view));

        tap(page, R.id.company_parent);
        Intent entry = nextPage();
        assertEquals(EnterCompanyFragment.class.getName(), entry.getStringExtra("fragment"));
        assertEquals(3, entry.getBundleExtra("args").getInt("index"));

        // Coming back reloads the user: a rejected company is submitted again, none is entered anew.
        user().addProperty("company_status", 3);
        controller.pause().resume();
        waitFor(() -> "认证未通过".equals(text(page, R.id.company_credential_type_view)));
        tap(page, R.id.company_parent);
        assertEquals(2, nextPage().getBundleExtra("args").getInt("index"));

        user().addProperty("company_status", -1);
        controller.pause().resume();
        waitFor(() -> text(page, R.id.company_credential_type_view).isEmpty());
        tap(page, R.id.company_parent);
        assertEquals(InputCompanyFragment.class.getName(), nextPage().getStringExtra("fragment"));
    }
}
