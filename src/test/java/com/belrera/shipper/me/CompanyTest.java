package com.belrera.shipper.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.MyEditText;
import com.belrera.shipper.common.widgets.UploadPhotoView;
import com.belrera.shipper.common.widgets.window.CityPickerWindow;
import com.belrera.shipper.common.widgets.window.CompanyAuthWidow;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.ui.AuthHelper;
import com.belrera.shipper.me.ui.EnterCompanyFragment;
import com.belrera.shipper.me.ui.InputCompanyFragment;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The company pages: the name check, the entry form and the audit popup of the home screen. */
@RunWith(RobolectricTestRunner.class)
public class CompanyTest {

    private static final String OWN = "北京示例物流有限公司";
    private StubServer server;
    private JsonObject user;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetPhotoCaches();
        server = TestSupport.startServer();
        user = server.data.getAsJsonObject("user").getAsJsonObject("user");
        shadowOf(MyApplication.getContext()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void nameCheckRoutesByTheAnswer() {
        assertFalse(check("").isFinishing());
        assertEquals("公司全称不能为空", ShadowToast.getTextOfLatestToast());
        routes("新开物流有限公司", 1, "新开物流有限公司");
        routes("天津港运物流有限公司", 4, "天津港运物流有限公司");
        user.addProperty("company_status", 3);
        routes(OWN, 2, null);
        user.addProperty("company_status", 1);
        assertFalse(check(OWN).isFinishing());
        assertEquals("公司已入驻，仍在审核中，若有问题请联系管理员", ShadowToast.getTextOfLatestToast());
        user.addProperty("company_status", 2);
        assertFalse(check(OWN).isFinishing());
        assertEquals("您的公司已认证通过", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(MyApplication.getContext()).getNextStartedActivity());
    }

    @Test
    public void entryFormTabsCityPickerAndIdCardRecognition() throws Exception {
        PageActivity page = enter(1, "新开物流有限公司");
        View left = page.findViewById(R.id.left_parent);
        View right = page.findViewById(R.id.right_parent);
        assertEquals(View.GONE, left.getVisibility());
        assertEquals("新开物流有限公司", text(page, R.id.name_edit));
        tap(page, R.id.left_view);
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.GONE, right.getVisibility());
        tap(page, R.id.right_view);
        assertEquals(View.VISIBLE, right.getVisibility());

        TestSupport.waitFor(() -> AccountManager.getInstance().isQueryCity());
        tap(page, R.id.location_click);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof CityPickerWindow);
        picker.findViewById(R.id.tv_confirm).performClick();
        idle(100);
        assertEquals("北京 北京市 东城区", ((TextView) page.findViewById(R.id.loacation_edit)).getText().toString());

        // The ID front goes to recognition, which the stand-in does not have.
        pick(page, R.id.la_zheng_view, "front.png");
        TestSupport.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("自动识别失败"));
        assertEquals("", text(page, R.id.agentName_edit));

        page = enter(4, "天津港运物流有限公司");
        assertEquals(View.VISIBLE, page.findViewById(R.id.left_parent).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.ll_company_radio).getVisibility());
        assertEquals("天津港运物流有限公司", text(page, R.id.company_name_edit));
    }

    @Test
    public void entryFormChecksInOrderThenUploadsThePhotosAndSubmits() throws Exception {
        PageActivity page = enter(1, null);
        submit(page, "公司全称不能为空");
        put(page, R.id.name_edit, "新开物流有限公司");
        submit(page, "请上传营业执照照片");
        pick(page, R.id.upload_view, "licence.png");
        submit(page, "请上传代理人身份证正面照片");
        pick(page, R.id.la_zheng_view, "front.png");
        pick(page, R.id.la_fanmi_view, "back.png");
        put(page, R.id.shui_edit, "91110105MA01ABCD3X");
        put(page, R.id.agentName_edit, "赵六");
        put(page, R.id.agentCard_edit, "110105199202020044");
        put(page, R.id.signContract_edit, "13900000009");
        submit(page, "法人姓名不能为空");

        put(page, R.id.legalName_edit, "钱七");
        submit(page, "提交成功，请等待审核");
        TestSupport.waitFor(page::isFinishing);
        // The photos went first: the company holds their stored paths.
        JsonObject company = user.getAsJsonObject("wl_company");
        assertEquals("赵六", company.get("operator_name").getAsString());
        assertEquals(1, user.get("company_status").getAsInt());
        assertEquals(3, server.files.size());
        for (String key : new String[]{"cert_pic", "pic_card1", "pic_card2"}) {
            assertTrue(server.files.containsKey(company.getAsJsonObject(key).get("url").getAsString()));
        }
    }

    @Test
    public void resubmittingOwnCompanyOpensTheSigningPage() throws Exception {
        user.addProperty("company_status", 3);
        AccountManager.getInstance().updateUserInfo("{\"data\":" + server.data.get("user") + "}");
        PageActivity page = enter(2, null);
        assertEquals(OWN, text(page, R.id.name_edit));
        pick(page, R.id.upload_view, "licence.png");
        pick(page, R.id.la_zheng_view, "front.png");
        pick(page, R.id.la_fanmi_view, "back.png");
        put(page, R.id.contactor_edit, "孙八");

        submit(page, "提交成功，请等待审核");
        TestSupport.waitFor(page::isFinishing);
        assertEquals(server.url() + "files/company-sign-1.html", nextPage(WebPageFragment.class).getString("url"));
        JsonObject company = user.getAsJsonObject("wl_company");
        assertEquals(1, company.get("id").getAsInt());
        assertEquals("孙八", company.get("contactor").getAsString());
        assertEquals("朝阳区", company.get("countyName").getAsString());
    }

    @Test
    public void auditPopupShowsOncePerRunAndOpensTheCompanyEntry() throws Exception {
        Field shown = AuthHelper.class.getDeclaredField("isAuthWindowShowed");
        shown.setAccessible(true);
        shown.set(null, false);
        user.addProperty("company_status", 0);
        user.remove("wl_company");

        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.waitFor(() -> popups().size() == 1);
        Dialog popup = popups().get(0);
        assertEquals("未认证", ((TextView) popup.findViewById(R.id.text_company_auth)).getText().toString());
        popup.findViewById(R.id.group_company_auth).performClick();
        idle(100);
        assertFalse(popup.isShowing());
        nextPage(InputCompanyFragment.class);

        // After a submission the home screen fetches the user again; no second popup this run.
        user.addProperty("company_status", 1);
        EventBus.get().post(new UpdateUserEvent());
        TestSupport.waitFor(() -> AccountManager.getInstance().getCompanyStatus() == 1);
        user.addProperty("company_status", 3);
        Robolectric.buildActivity(HomeActivity.class).setup();
        TestSupport.waitFor(() -> AccountManager.getInstance().getCompanyStatus() == 3);
        assertEquals(1, popups().size());
    }

    private static List<Dialog> popups() {
        List<Dialog> found = new ArrayList<>(ShadowDialog.getShownDialogs());
        found.removeIf(d -> !(d instanceof CompanyAuthWidow));
        return found;
    }

    /** Opens the name check, enters the name and taps 下一步, until the answer is handled. */
    private static PageActivity check(String name) {
        InputCompanyFragment.open(MyApplication.getContext());
        PageActivity page = Robolectric.buildActivity(PageActivity.class, nextIntent()).setup().get();
        put(page, R.id.name_edit, name);
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.btn).performClick();
        TestSupport.waitFor(() -> page.isFinishing() || ShadowToast.shownToastCount() > toasts);
        idle(600);
        return page;
    }

    private static void routes(String name, int index, String companyName) {
        assertTrue(check(name).isFinishing());
        Bundle args = nextPage(EnterCompanyFragment.class);
        assertEquals(index, args.getInt("index"));
        assertEquals(companyName, args.getString("companyName"));
    }

    private static PageActivity enter(int index, String name) {
        EnterCompanyFragment.open(MyApplication.getContext(), index, name);
        return Robolectric.buildActivity(PageActivity.class, nextIntent()).setup().get();
    }

    /** Chooses a picture for the slot through its album item, as the picker returns it. */
    private static void pick(PageActivity page, int slot, String name) throws Exception {
        String path = TestSupport.writePicture(page, name, 40, 30).getAbsolutePath();
        ((UploadPhotoView) page.findViewById(slot)).mPhoto.performClick();
        idle(100);
        ViewGroup rows = ShadowDialog.getLatestDialog().findViewById(R.id.func_container);
        rows.getChildAt(1).performClick();
        idle(100);
        Intent album = shadowOf(page).getNextStartedActivityForResult().intent;
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(path)));
        shadowOf(page).receiveResult(album, Activity.RESULT_OK, result);
        idle(600);
    }

    /** Taps the button and waits for the toast. */
    private static void submit(Activity page, String toast) {
        page.findViewById(R.id.btn).performClick();
        TestSupport.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        idle(600);
    }

    private static String text(Activity page, int id) {
        return ((MyEditText) page.findViewById(id)).getText();
    }

    private static void put(Activity page, int id, String text) {
        ((MyEditText) page.findViewById(id)).editText.setText(text);
    }

    private static void tap(Activity page, int id) {
        page.findViewById(id).performClick();
        idle(600);
    }

    private static Intent nextIntent() {
        Intent intent = shadowOf(MyApplication.getContext()).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        return intent;
    }

    private static Bundle nextPage(Class<?> fragment) {
        Intent intent = nextIntent();
        assertEquals(fragment.getName(), intent.getStringExtra("fragment"));
        return intent.getBundleExtra("args");
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
