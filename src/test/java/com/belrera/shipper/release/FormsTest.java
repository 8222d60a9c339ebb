/*
 * Robolectric tests for the sub-forms of the order form, for the invoice title and bank info
 * forms, and for the price change on task details. The cargo sub-forms post a CargoNode or
 * CargoInfo on EventBus when saved, and Catch collects them in the order they arrive. The other
 * forms are checked through the data that the server from withServer() keeps. forgetLastClick()
 * runs before each test.
 */
package com.belrera.shipper.release;

import android.app.AlertDialog;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.common.widgets.ItemEditView;
import com.belrera.shipper.detail.ui.TaskDetailsFragment;
import com.belrera.shipper.release.bean.CargoInfo;
import com.belrera.shipper.release.bean.CargoNode;
import com.belrera.shipper.release.ui.*;
import com.common_client.R;
import com.event.EventBus;
import com.framework_library.navigation.PageActivity;
import com.google.gson.JsonObject;
import com.utils.ViewUtil;

import org.junit.*;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.lang.reflect.Field;
import java.util.*;

import com.squareup.otto.Subscribe;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The sub-forms of the order form, the invoice title, the bank info and the price change. */
@RunWith(RobolectricTestRunner.class)
public class FormsTest {
    @Rule
    public final TestRule rule = withServer();

    /** ViewUtil's double-click guard keeps the last click of an earlier test, on a reset clock. */
    @Before
    public void forgetLastClick() throws Exception {
        // sLastClickId is static, so it carries over between tests in one JVM. setAccessible is
        // needed to write it from the test.
        Field last = ViewUtil.class.getDeclaredField("sLastClickId");
        last.setAccessible(true);
        last.setInt(null, 0);
    }

    /**
     * Otto subscriber whose got list keeps beans in arrival order; subFormsCheckAndPostTheirBeans
     * reads the node at index 0 and the info at index 1.
     */
    public static class Catch {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void node(CargoNode node) {
            got.add(node);
        }

        @Subscribe
        public void info(CargoInfo info) {
            got.add(info);
        }
    }

    @Test
    public void subFormsCheckAndPostTheirBeans() {
        Catch c = new Catch();
        EventBus.get().register(c);
        // Action 1 gives the loading title and ends up as the node's action.
        AddCargoFragment.open(MyApplication.getContext(), 1);
        PageActivity page = page();
        assertEquals("装货信息", text(page, R.id.title_hint));
        // Tapping a row focuses that row's edit.
        click(page, R.id.name_parent);
        assertTrue(box(page, R.id.name_parent).hasFocus());
        // The checks run in this order: area, phone, time, then weight. Each save shows only the
        // first failure.
        click(page, R.id.save_btn);
        assertEquals("请选择所在地区", toast());
        // The address book button fills name, area and address from the saved address.
        click(page, R.id.book_parent);
        waitFor(() -> "王五".equals(box(page, R.id.name_parent).getText().toString()));
        assertEquals("北京 北京市 朝阳区", box(page, R.id.location_parent).getText().toString());
        // A 7-digit phone is rejected; an 11-digit one passes.
        box(page, R.id.phone_parent).setText("1380000");
        click(page, R.id.save_btn);
        assertEquals("请输入正确的联系电话", toast());
        box(page, R.id.phone_parent).setText("13800000009");
        click(page, R.id.save_btn);
        assertEquals("请选择时间", toast());
        pickDate(page.findViewById(R.id.time_parent), 2027, 1, 5);
        click(page, R.id.save_btn);
        assertEquals("请输入货物重量", toast());
        box(page, R.id.weight_parent).setText("20");
        box(page, R.id.volume_parent).setText("35.5");
        click(page, R.id.save_btn);
        // Saving finishes the page at once, with no wait, and the node is already posted.
        assertTrue(page.isFinishing());
        CargoNode node = (CargoNode) c.got.get(0);
        assertEquals("1|北京|朝阳区|建国路1号|13800000009|20|35.5", node.action + "|" + node.province_name + "|"
                + node.county_name + "|" + node.address + "|" + node.contact_phone + "|" + node.cargo_weight + "|" + node.cargo_volume);
        // Only the date part is fixed; the clock part comes from the picker.
        assertTrue(node.plan_time.startsWith("2027-01-05 "));

        CargoInfoFragment.open(MyApplication.getContext());
        PageActivity info = page();
        box(info, R.id.name).setText("钢材");
        // Cargo type is checked after the name, and the info bean is the second one caught.
        click(info, R.id.save_btn);
        assertEquals("请输入货物类型", toast());
        box(info, R.id.type).setText("重货");
        click(info, R.id.save_btn);
        assertEquals("钢材 重货", ((CargoInfo) c.got.get(1)).cargo_name + " " + ((CargoInfo) c.got.get(1)).cargo_type);
    }

    @Test
    public void invoiceAndBankSaveWhatTheFormShows() {
        PageActivity page = openFromMe("发票抬头");
        // Every row takes typing, the phone rows as phone numbers.
        ViewGroup rows = (ViewGroup) page.findViewById(R.id.name_view).getParent();
        // Rows that are not ItemEditView are skipped; every ItemEditView's value_view must accept
        // text input.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            assertTrue(!(row instanceof ItemEditView) || row.findViewById(R.id.value_view).onCheckIsTextEditor());
        }
        assertEquals(InputType.TYPE_CLASS_PHONE, ((TextView) page.findViewById(R.id.mail_phone_view).findViewById(R.id.value_view)).getInputType());
        click(page, R.id.save_btn);
        assertEquals("请输入发票抬头", toast());
        ((ItemEditView) page.findViewById(R.id.name_view)).setText("北京示例物流有限公司");
        ((ItemEditView) page.findViewById(R.id.no_view)).setText("91110105MA01ABCD2X");
        ((ItemEditView) page.findViewById(R.id.mail_name_view)).setText("张三");
        // The mail address row opens the city picker, which is confirmed on its first choices once
        // the province column has data.
        tap(page.findViewById(R.id.mail_address_view));
        Dialog picker = ShadowDialog.getLatestDialog();
        NumberPicker province = picker.findViewById(R.id.picker_province);
        waitFor(() -> province.getDisplayedValues() != null && province.getDisplayedValues().length > 1);
        picker.findViewById(R.id.tv_confirm).performClick();
        click(page, R.id.save_btn);
        waitFor(page::isFinishing);
        // The invoice is kept in server.data, and the mail county comes from the picker.
        stored(server.data.getAsJsonObject("invoice"), "tax_number=91110105MA01ABCD2X mail_name=张三 mail_county_name=东城区");
        PageActivity again = openFromMe("发票抬头");
        // Reopening the page loads the saved mail name back.
        waitFor(() -> "张三".equals(((ItemEditView) again.findViewById(R.id.mail_name_view)).getText()));

        PageActivity bank = openFromMe("银行信息");
        // The bank form prefills the account name and the bank from the company.
        waitFor(() -> "北京示例物流有限公司".equals(text(bank, R.id.bank_account)));
        assertEquals("示例银行北京分行", text(bank, R.id.bank_name));
        // Choice 1 changes the bank; the letters in "12ab" make the card number invalid.
        pick(bank.findViewById(R.id.bank_name_parent), 1);
        box(bank, R.id.bank_number).setText("12ab");
        click(bank, R.id.save_btn);
        assertEquals("请输入正确的银行卡号", toast());
        box(bank, R.id.bank_number).setText("6222000099998888");
        click(bank, R.id.save_btn);
        waitFor(bank::isFinishing);
        stored(user().getAsJsonObject("wl_company"), "bank=中国农业银行 bank_account=6222000099998888");
    }

    @Test
    public void changedPriceIsCheckedStoredAndLogged() {
        TaskDetailsFragment.open(MyApplication.getContext(), 10);
        PageActivity details = page();
        TextView right = details.findViewById(R.id.right_text_menu);
        // The change menu and the price label appear only after the task loads.
        waitFor(() -> right.isShown() && "¥12000.0(含票)".equals(text(details, R.id.price_info_view)));
        assertEquals("改价", right.getText().toString());
        tap(right);
        PageActivity page = page();
        click(page, R.id.save_btn);
        // An empty price is refused.
        assertEquals("请输入正确的价格", toast());
        box(page, R.id.price).setText("11500");
        ((TextView) page.findViewById(R.id.note_text)).setText("多装一处");
        click(page, R.id.save_btn);
        waitFor(page::isFinishing);
        JsonObject log = task(10).getAsJsonArray("task_price_logs").get(0).getAsJsonObject();
        stored(log, "price=11500.0 note=多装一处 status=1");
        // The change is logged with status 1, while the task price stays at 12000.
        assertEquals(12000, task(10).get("price").getAsInt());

        // The details page then appends a note to the price label, and tapping it shows the old
        // and new price with the note.
        waitFor(() -> text(details, R.id.price_info_view).equals("¥12000.0(含票) 价格已修改点击查看"));
        click(details, R.id.price_info_view);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("原价：¥12000.0，修改后：¥11500.0", shadowOf(dialog).getTitle().toString());
        assertEquals("多装一处", shadowOf(dialog).getMessage().toString());
    }

    private static TextView box(PageActivity page, int row) {
        // A row holds either an editable box_edit or a read-only box_value; the editable one is
        // preferred.
        View view = page.findViewById(row);
        TextView edit = view.findViewById(R.id.box_edit);
        return edit != null ? edit : view.findViewById(R.id.box_value);
    }
}
