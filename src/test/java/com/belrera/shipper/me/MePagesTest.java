/*
 * Robolectric tests that drive the "me" pages against the test server from withServer(). Each test
 * clicks and types, waits for a toast or for the page to finish, and then reads what the server
 * kept through user(), server.data or server.files. The company name check runs through check(),
 * and then refused() or routes() decide between two outcomes: the page stays with a toast, or it
 * finishes and starts EnterCompanyFragment with an index and a name. enter() opens the entry form
 * directly. Several tests change company_status on user() partway through, so the order of steps
 * inside a test matters.
 */
package com.belrera.shipper.me;

import android.app.*;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.*;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.event.UpdateUserEvent;
import com.belrera.shipper.common.manager.AccountManager;
import com.belrera.shipper.common.widgets.*;
import com.belrera.shipper.common.widgets.window.*;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.me.ui.*;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.*;
import com.google.gson.JsonObject;

import org.junit.*;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.lang.reflect.Field;
import java.util.*;
import java.util.concurrent.CountDownLatch;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;

/** The "我的" pages: company, focus areas, address, certification, about, bills, complaints. */
@RunWith(RobolectricTestRunner.class)
public class MePagesTest {

    /**
     * The name of the user's own company in the server data; the answer to entering it depends on
     * company_status, as the first and third tests show.
     */
    private static final String OWN = "北京示例物流有限公司";
    /**
     * Supplies the server, user() and the other state the static helpers read.
     */
    @Rule
    public final TestRule rule = withServer();

    @Test
    public void nameCheckRoutesByTheAnswer() {
        // An empty name is refused before any lookup. An unknown name routes with index 1, and a
        // name of another known company routes with index 4; both pass the typed name on.
        refused("", "公司全称不能为空");
        routes("新开物流有限公司", 1, "新开物流有限公司");
        routes("天津港运物流有限公司", 4, "天津港运物流有限公司");
        // For OWN, status 3 routes to index 2 with no name, while statuses 1 and 2 are each
        // refused with their own toast.
        user().addProperty("company_status", 3);
        routes(OWN, 2, null);
        user().addProperty("company_status", 1);
        refused(OWN, "公司已入驻，仍在审核中，若有问题请联系管理员");
        user().addProperty("company_status", 2);
        refused(OWN, "您的公司已认证通过");
        // After the last refusal no activity start is left pending.
        assertFalse(started());
    }

    @Test
    public void entryFormTabsCityAndOcr() throws Exception {
        // Index 1 starts with the left panel hidden and the passed name already in name_edit.
        PageActivity page = enter(1, "新开物流有限公司");
        View left = page.findViewById(R.id.left_parent);
        assertFalse(left.isShown());
        assertEquals("新开物流有限公司", value(page, R.id.name_edit));
        // left_view shows left_parent and keeps right_parent hidden; right_view hides left_parent
        // again.
        click(page, R.id.left_view);
        assertTrue(left.isShown());
        assertFalse(page.findViewById(R.id.right_parent).isShown());
        click(page, R.id.right_view);
        assertFalse(left.isShown());

        // The location row is tapped only after AccountManager reports isQueryCity(), so the
        // picker opens once that query is done.
        waitFor(() -> AccountManager.getInstance().isQueryCity());
        click(page, R.id.location_click);
        confirmCityPicker();
        assertEquals("北京 北京市 东城区", text(page, R.id.loacation_edit));

        // The ID front goes to the recognition stand-in, which fails.
        photos(page, R.id.la_zheng_view);
        // Recognition fails, so nothing is filled into the agent name.
        waitFor(() -> String.valueOf(toast()).startsWith("自动识别失败"));
        assertEquals("", value(page, R.id.agentName_edit));

        // Index 4 opens with the left panel already shown and no company radio, and the name goes
        // into company_name_edit instead of name_edit.
        page = enter(4, "天津港运物流有限公司");
        assertTrue(page.findViewById(R.id.left_parent).isShown());
        assertFalse(page.findViewById(R.id.ll_company_radio).isShown());
        assertEquals("天津港运物流有限公司", value(page, R.id.company_name_edit));
    }

    @Test
    public void entryFormChecksUploadsAndSubmits() throws Exception {
        PageActivity page = enter(1, null);
        // Each submit shows the toast for the first missing item, so the steps fill items in the
        // order the form checks them: name, licence photo, ID front, then legal name.
        submit(page, "公司全称不能为空");
        put(page, R.id.name_edit, "新开物流有限公司");
        submit(page, "请上传营业执照照片");
        photos(page, R.id.upload_view);
        submit(page, "请上传代理人身份证正面照片");
        // Both ID sides, the tax number and the agent's name, ID and phone are in place, so only
        // the legal name is still missing.
        photos(page, R.id.la_zheng_view, R.id.la_fanmi_view);
        put(page, R.id.shui_edit, "91110105MA01ABCD3X");
        put(page, R.id.agentName_edit, "赵六");
        put(page, R.id.agentCard_edit, "110105199202020044");
        put(page, R.id.signContract_edit, "13900000009");
        submit(page, "法人姓名不能为空");

        put(page, R.id.legalName_edit, "钱七");
        submit(page, "提交成功，请等待审核");
        waitFor(page::isFinishing);
        // The photos went first.
        JsonObject company = user().getAsJsonObject("wl_company");
        stored(company, "operator_name=赵六");
        stored(user(), "company_status=1");
        // Three photos were uploaded, and each URL stored under cert_pic, pic_card1 and pic_card2
        // is a key of server.files.
        assertEquals(3, server.files.size());
        for (String key : new String[]{"cert_pic", "pic_card1", "pic_card2"}) {
            assertTrue(server.files.containsKey(company.getAsJsonObject(key).get("url").getAsString()));
        }
    }

    @Test
    public void resubmittingOpensSigningPage() throws Exception {
        user().addProperty("company_status", 3);
        // storeUser() puts status 3 into the account before the form opens, so index 2 prefills
        // OWN.
        storeUser();
        PageActivity page = enter(2, null);
        assertEquals(OWN, value(page, R.id.name_edit));
        photos(page, R.id.upload_view, R.id.la_zheng_view, R.id.la_fanmi_view);
        put(page, R.id.contactor_edit, "孙八");

        submit(page, "提交成功，请等待审核");
        waitFor(page::isFinishing);
        // On success the next start is WebPageFragment, with the signing page URL built from
        // server.url().
        assertEquals(server.url() + "files/company-sign-1.html", nextArgs(WebPageFragment.class).getString("url"));
        // The stored company keeps its id 1 and county and gains the new contactor.
        stored(user().getAsJsonObject("wl_company"), "id=1 contactor=孙八 countyName=朝阳区");
    }

    @Test
    public void auditPopupOncePerRun() throws Exception {
        // isAuthWindowShowed is a static flag on AuthHelper that survives between tests in one
        // JVM, so it is cleared by reflection first.
        Field shown = AuthHelper.class.getDeclaredField("isAuthWindowShowed");
        shown.setAccessible(true);
        shown.set(null, false);
        // Status 0 with no wl_company gives the popup its not-certified label.
        user().addProperty("company_status", 0);
        user().remove("wl_company");

        run(Robolectric.buildActivity(HomeActivity.class));
        waitFor(() -> popups().size() == 1);
        Dialog popup = popups().get(0);
        assertEquals("未认证", text(popup.getWindow().getDecorView(), R.id.text_company_auth));
        // Tapping the company row closes the popup and starts InputCompanyFragment.
        tap(popup.findViewById(R.id.group_company_auth));
        assertFalse(popup.isShowing());
        nextArgs(InputCompanyFragment.class);

        // The user is fetched again; no second popup this run.
        user().addProperty("company_status", 1);
        // UpdateUserEvent makes the app fetch the user again; the wait confirms that
        // AccountManager saw status 1.
        EventBus.get().post(new UpdateUserEvent());
        waitFor(() -> AccountManager.getInstance().getCompanyStatus() == 1);
        user().addProperty("company_status", 3);
        run(Robolectric.buildActivity(HomeActivity.class));
        waitFor(() -> AccountManager.getInstance().getCompanyStatus() == 3);
        // A second HomeActivity with another status change still leaves exactly one popup, because
        // the static flag is now set.
        assertEquals(1, popups().size());
    }

    /**
     * Keeps only CompanyAuthWidow dialogs from the ones ShadowDialog saw shown, so other dialogs
     * do not affect the counts.
     */
    private static List<Dialog> popups() {
        List<Dialog> found = new ArrayList<>(ShadowDialog.getShownDialogs());
        found.removeIf(d -> !(d instanceof CompanyAuthWidow));
        return found;
    }

    /** Opens the name check, enters the name and taps 下一步, until the answer is handled. */
    private static PageActivity check(String name) {
        // Every call opens a fresh name check page, and page() returns it.
        InputCompanyFragment.open(MyApplication.getContext());
        PageActivity page = page();
        put(page, R.id.name_edit, name);
        // The toast count is taken before the click, so the wait ends on a new toast or on the
        // page finishing, whichever comes first.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.btn).performClick();
        waitFor(() -> page.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // idle(600) lets queued work run further before the outcome is read.
        idle(600);
        return page;
    }

    private static void refused(String name, String toast) {
        // A refusal leaves the page open, and the latest toast must match exactly.
        assertFalse(check(name).isFinishing());
        assertEquals(toast, toast());
    }

    private static void routes(String name, int index, String companyName) {
        // A route finishes the page and starts EnterCompanyFragment; companyName is null in the
        // status 3 case.
        assertTrue(check(name).isFinishing());
        Bundle args = nextArgs(EnterCompanyFragment.class);
        assertEquals(index, args.getInt("index"));
        assertEquals(companyName, args.getString("companyName"));
    }

    private static PageActivity enter(int index, String name) {
        // Skips the name check; index and name go straight into the fragment's arguments.
        EnterCompanyFragment.open(MyApplication.getContext(), index, name);
        return page();
    }

    private static void submit(Activity page, String toast) {
        click(page, R.id.btn);
        // Waits for this exact toast, so an earlier toast with different text does not end the
        // wait.
        waitFor(() -> toast.equals(toast()));
    }

    private static String value(Activity page, int id) {
        // MyEditText exposes its text through getText(), while put() writes into the inner
        // editText field.
        return ((MyEditText) page.findViewById(id)).getText();
    }

    private static void put(Activity page, int id, String text) {
        ((MyEditText) page.findViewById(id)).editText.setText(text);
    }

    /** Confirms the city picker on its first choices (北京 北京市 东城区) once the area tree is in. */
    private static void confirmCityPicker() {
        // The picker is the most recent dialog. Confirming only after the province column has more
        // than one entry selects the first province, city and county.
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker province = picker.findViewById(R.id.picker_province);
        waitFor(() -> province.getDisplayedValues() != null && province.getDisplayedValues().length > 1);
        picker.findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void focusAreasDeleteAndAdd() {
        // The first page holds two areas; tapping row 0 deletes it, both on screen and in the
        // server's focus_area.
        PageActivity page = openFromMe("关注区域");
        RecyclerView list = count(page.findViewById(R.id.recycler_view), 2);
        assertEquals("北京   北京市", text(row(list, 0), R.id.name));
        row(list, 0).performClick();
        count(list, 1);
        assertEquals(1, user().getAsJsonArray("focus_area").size());

        // Adding through the picker appends the first choices as the second entry.
        click(page, R.id.add_view);
        confirmCityPicker();
        count(list, 2);
        stored(user().getAsJsonArray("focus_area").get(1).getAsJsonObject(), "province_name=北京 city_name=北京市");
    }

    @Test
    public void addressLoadsAndSavesTheForm() {
        // The form loads the saved address asynchronously, so the test waits for its content
        // before checking the area and the name.
        PageActivity page = openFromMe("常用地址");
        MyEditText2 address = page.findViewById(R.id.address_edit);
        waitFor(() -> "建国路1号".equals(address.getContent()));
        assertEquals("北京 北京市 朝阳区", text(page, R.id.loacation_view));
        assertEquals("王五", ((MyEditText2) page.findViewById(R.id.name_edit)).getContent());

        // An empty address is refused on the spot, before any save.
        address.setContent("");
        click(page, R.id.btn);
        assertEquals("请输入详细地址", toast());
        click(page, R.id.location_click);
        confirmCityPicker();
        assertEquals("北京 北京市 东城区", text(page, R.id.loacation_view));
        address.setContent("长安街2号");
        click(page, R.id.btn);
        waitFor(page::isFinishing);
        // The save replaces county and address, and the phone stays as loaded.
        stored(user().getAsJsonObject("address"), "countyName=东城区 address=长安街2号 phone=13800000002");
    }

    @Test
    public void attestationSavesPhotos() throws Exception {
        // user_parent on the credentials page opens AttestationInfoFragment in a new page.
        click(openFromMe("认证信息"), R.id.user_parent);
        PageActivity page = page();
        assertTrue(fragment(page) instanceof AttestationInfoFragment);
        waitFor(() -> "110105198505050033".equals(text(page, R.id.id_card_view)));
        click(page, R.id.save_btn);
        assertEquals("请上传身份证正面照片", toast());

        // The back photo alone is not enough; the front is still reported missing.
        photos(page, R.id.fan_view);
        click(page, R.id.save_btn);
        assertEquals("请上传身份证正面照片", toast());
        // photos() returns the picked files. uploaded() ties the front file to the stored
        // pic_card1 URL, and the back URL is a different one.
        File picture = photos(page, R.id.zheng_view)[0];
        click(page, R.id.save_btn);
        waitFor(page::isFinishing);
        String front = user().getAsJsonObject("pic_card1").get("url").getAsString();
        uploaded(picture, front);
        assertNotEquals(front, user().getAsJsonObject("pic_card2").get("url").getAsString());
    }

    @Test
    public void credentialsOpenCompanyEntryByState() {
        PageActivity page = openFromMe("认证信息");
        // The labels fill in after the user loads. Opening the company row under this state starts
        // the entry form with index 3.
        waitFor(() -> "王五".equals(text(page, R.id.content_text)));
        texts(page, R.id.credential_type_view, "已认证", R.id.company_content_text, "北京示例物流有限公司",
                R.id.company_credential_type_view, "已认证");
        click(page, R.id.company_parent);
        assertEquals(3, nextArgs(EnterCompanyFragment.class).getInt("index"));

        // Coming back reloads the user.
        user().addProperty("company_status", 3);
        reload(page);
        waitFor(() -> "认证未通过".equals(text(page, R.id.company_credential_type_view)));
        click(page, R.id.company_parent);
        assertEquals(2, nextArgs(EnterCompanyFragment.class).getInt("index"));

        // Status -1 leaves the company label empty and sends the tap to the name check instead.
        user().addProperty("company_status", -1);
        reload(page);
        waitFor(() -> text(page, R.id.company_credential_type_view).isEmpty());
        click(page, R.id.company_parent);
        nextArgs(InputCompanyFragment.class);
    }

    private static PageActivity open(Class<? extends Fragment> page) {
        // Opens the fragment through the navigation helper and returns the page that hosts it.
        Navigation.navigationOpen(MyApplication.getContext(), page);
        return page();
    }

    @Test
    public void aboutDialsOpensAgreementsAndNewerUpdate() {
        PageActivity page = open(AboutFragment.class);
        View update = page.findViewById(R.id.new_ver_Layout);
        // The update row appears only after the version reply arrives; the server's 3.0.0 is newer
        // than the app's 2.9.9.
        waitFor(update::isShown);
        texts(page, R.id.version, "版本号：2.9.9", R.id.service_phone, "010-5550100", R.id.new_version, "最新版本：3.0.0");

        click(page, R.id.service_parent);
        // The service row dials the number shown on screen.
        dialed("010-5550100");

        click(page, R.id.protocol_parent);
        assertEquals("隐私协议", nextArgs(WebPageFragment.class).getString("title"));
        click(page, R.id.user_privacy_parent);
        // The privacy row's intent carries its URL in the args bundle extra.
        assertEquals("http://www.app.example/user_privacy/index.html", next().getBundleExtra("args").getString("url"));

        click(page, R.id.update_button);
        // The update button starts ACTION_VIEW on the server's download page.
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(server.url() + "files/app-3.0.0.html", view.getDataString());

        // Same version as the app: no update.
        server.data.getAsJsonObject("app_version").addProperty("version", "2.9.9");
        PageActivity same = open(AboutFragment.class);
        settle();
        assertFalse(same.findViewById(R.id.new_ver_Layout).isShown());
        click(same, R.id.update_button);
        assertFalse(started());

        // A newer version told after the page has closed changes nothing.
        server.data.getAsJsonObject("app_version").addProperty("version", "3.0.1");
        // hold() keeps the version reply back until the latch counts down, so the reply arrives
        // after close(left). No assertion follows: the test passes if the late reply is handled
        // without an error.
        CountDownLatch reply = hold("app/version");
        PageActivity left = open(AboutFragment.class);
        waitFor(() -> calls.contains("app/version"));
        close(left);
        reply.countDown();
        settle();
    }

    @Test
    public void billsPageAndFilter() {
        // record() collects the calls made to the bill dictionary path; the last assertion expects
        // exactly one call, even after two filter changes.
        List<Map<String, String>> dict = record("bill/dict");
        PageActivity page = open(BillListFragment.class);
        RecyclerView list = count(page.findViewById(R.id.recycler_view), 10);
        texts(row(list, 0), R.id.no_tv, "DN2026120012", R.id.value1_tv, "2450元", R.id.to1_tv, "上海市",
                R.id.line_count_tv, "2经停");
        // A failed load-more keeps the first 10 rows, and the retry brings the total to 12.
        failedLoadMore(list);
        loadMore(list, 12);

        TextView filter = ((CommonTitleLayout) page.findViewById(R.id.title_layout)).getRightText();
        // Filter choice 1 leaves 5 rows and renames the title button after the status; choice 0
        // restores all 10 rows and the default label.
        pick(filter, 1);
        count(list, 5);
        assertEquals("待结算", filter.getText().toString());
        assertEquals("待结算", text(row(list, 4), R.id.status_tv));

        pick(filter, 0);
        count(list, 10);
        assertEquals("筛选", filter.getText().toString());
        assertEquals(1, dict.size());
    }

    @Test
    public void complaintsFilterAndPage() {
        PageActivity page = open(ComplainListFragment.class);
        RecyclerView list = count(page.findViewById(R.id.recycler_view), 10);
        failedLoadMore(list);
        // Paging behaves as on the bills page: 10 rows, one failed load-more, then 12.
        loadMore(list, 12);

        TextView status = page.findViewById(R.id.query_status_view);
        TextView start = page.findViewById(R.id.query_start_time_view);
        TextView end = page.findViewById(R.id.query_end_time_view);
        // Filters combine. The status filter alone gives 6 rows, a start date gives 4, and an end
        // date gives 3.
        pick(status, 1);
        count(list, 6);
        assertEquals("待处理", text(row(list, 0), R.id.status_tv));

        pickDate(start, 2026, 12, 5);
        count(list, 4);
        assertEquals("2026-12-05", start.getText().toString());
        pickDate(end, 2026, 12, 10);
        count(list, 3);

        // Cancel clears a date bound; "全部" clears the status.
        sheet(start).findViewById(R.id.tv_cancel).performClick();
        count(list, 5);
        assertEquals("投诉开始时间", start.getText().toString());
        pick(status, 0);
        count(list, 10);
        assertEquals("投诉状态", status.getText().toString());
    }

    @Test
    public void addedComplaintListedWithDetail() {
        PageActivity listPage = open(ComplainListFragment.class);
        RecyclerView list = count(listPage.findViewById(R.id.recycler_view), 10);
        // The title's right text opens ComplainAddFragment.
        tap(((CommonTitleLayout) listPage.findViewById(R.id.title_layout)).getRightText());
        PageActivity add = page();
        assertTrue(fragment(add) instanceof ComplainAddFragment);
        // Without a type the submit is refused before anything else is checked.
        click(add, R.id.submit_btn);
        assertEquals("请选择投诉类型", toast());

        pick(add.findViewById(R.id.type_view), 1);
        pick(add.findViewById(R.id.obj_view), 0);
        ((EditText) add.findViewById(R.id.desc_edit)).setText("司机未按约定时间到达。");
        click(add, R.id.submit_btn);
        waitFor(add::isFinishing);
        assertEquals("投诉已提交", toast());

        // The list reloads, and the new complaint appears as row 0 with type and content.
        reload(listPage);
        waitFor(() -> "司机未按约定时间到达。".equals(text(row(list, 0), R.id.content_tv)));
        assertEquals("运输时效", text(row(list, 0), R.id.type_tv));

        // Tapping the row opens ComplainDetailFragment, whose content view shows the text and the
        // pending status once loaded.
        tap(row(list, 0));
        PageActivity detail = page();
        assertTrue(fragment(detail) instanceof ComplainDetailFragment);
        TextView content = detail.findViewById(R.id.content_view);
        waitFor(() -> content.getText().toString().contains("投诉内容：司机未按约定时间到达。"));
        assertTrue(content.getText().toString().contains("处理状态：待处理"));
    }
}
