package com.belrera.shipper.common.widgets;

import android.Manifest;
import android.app.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelectorActivity;
import com.belrera.shipper.common.widgets.window.*;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.event.EventBus;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.File;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import com.squareup.otto.Subscribe;

import static com.belrera.shipper.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The widgets: input rows, edit texts, pager, image view, title bar, photo upload view, popup windows. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Activity activity;
    private UploadPhotoView upload;
    private final Events events = new Events();

    public static class Events {
        final List<Integer> got = new ArrayList<>();

        @Subscribe
        public void onEvent(DiffViewEvent event) {
            got.add(event.index);
        }
    }

    @Before
    public void setUp() throws Exception {
        resetPhotoCaches();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        EventBus.get().register(events);
    }

    @After
    public void tearDown() {
        EventBus.get().unregister(events);
    }

    @Test
    public void itemRowsXmlAttributesAndReadOnly() {
        ItemEditView edit = new ItemEditView(activity, attrs(R.attr.item_label, "车牌号", R.attr.item_hint, "请输入车牌号",
                R.attr.item_inputType, "number", R.attr.item_readOnly, "true", R.attr.item_showDes, "true"));
        EditText value = edit.findViewById(R.id.value_view);
        assertEquals("车牌号", text(edit, R.id.label_view));
        assertEquals("请输入车牌号", value.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, value.getInputType());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.label_view_des).getVisibility());
        assertFalse(value.isFocusable());
        assertEquals(0, clicks(edit));
        edit.setReadOnly(false);
        assertTrue(value.isEnabled());
        assertTrue(value.isFocusable());
        assertEquals(1, clicks(edit));

        ItemSelectView select = new ItemSelectView(activity,
                attrs(R.attr.item_label, "车型", R.attr.item_hint, "请选择车型", R.attr.item_readOnly, "true"));
        assertEquals("请选择车型", ((TextView) select.findViewById(R.id.value_view)).getHint().toString());
        assertEquals(View.GONE, select.findViewById(R.id.arrow_view).getVisibility());
        assertEquals(0, clicks(select));
        select.setReadOnly(false);
        assertEquals(View.VISIBLE, select.findViewById(R.id.arrow_view).getVisibility());
        assertEquals(1, clicks(select));
        assertEquals("", select.getText());
        select.setText(ItemSelectView.DEFAULT_VALUE_STR);
        assertNull(select.getText());
        ItemSelectView plain = new ItemSelectView(activity, attrs(R.attr.item_label, "车长"));
        assertEquals("选择", ((TextView) plain.findViewById(R.id.value_view)).getHint().toString());
    }

    @Test
    public void editTextsFocusReadOnlyAndContent() {
        MyEditText view = new MyEditText(activity, attrs(R.attr.item_label, "联系人", R.attr.item_hint, "请输入联系人"));
        EditText other = show(view);
        assertEquals("联系人", view.title.getText().toString());
        assertEquals("请输入联系人", view.editText.getHint().toString());
        assertEquals("ffffffff ff5d5f60", focus(view.editText, other, view.divider));
        // Losing focus while read-only leaves flag and divider as they were.
        assertTrue(view.editText.requestFocus());
        view.setReadOnly(true);
        assertTrue(other.requestFocus());
        assertFalse(view.editText.requestFocus());
        assertTrue(view.hasFocus);
        assertEquals(0xffffffff, color(view.divider));
        view.setContent("张三");
        view.setContent("");
        view.setContent(null);
        assertEquals("张三", view.getText());
        MyEditText readOnly = new MyEditText(activity, attrs(R.attr.item_readOnly, "true", R.attr.item_showDes, "true"));
        assertFalse(readOnly.editText.isFocusable());
        assertEquals(View.VISIBLE, readOnly.mTvDes.getVisibility());

        MyEditText2 view2 = new MyEditText2(activity);
        assertEquals("ff1a2027 ffdddedf", focus(view2.editText, show(view2), view2.divider));
        view2.setContent("13800000000");
        assertEquals("13800000000", view2.getContent());
        view2.setContent("");
        assertEquals("", view2.getContent());
    }

    @Test
    public void pagerReportsSingleTap() {
        GestureDetectViewPager pager = new GestureDetectViewPager(activity);
        AtomicInteger taps = new AtomicInteger();
        pager.setOnSingleTouchListener(taps::incrementAndGet);
        long down = SystemClock.uptimeMillis();
        // No page takes the touch, so the lift skips the intercept hook.
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        assertEquals(0, taps.get());
        // Confirmed once no second tap follows.
        idle(400);
        assertEquals(1, taps.get());
    }

    @Test
    public void imageViewDrawsAndSwallowsFailures() {
        ImageView view = new ImageView(activity);
        AtomicInteger drawn = new AtomicInteger();
        view.setImageDrawable(picture(drawn::incrementAndGet));
        view.layout(0, 0, 10, 10);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        assertEquals(1, drawn.get());
        // Not debuggable: a failing picture does not take the screen down.
        view.setImageDrawable(picture(() -> {
            throw new IllegalStateException("broken picture");
        }));
        view.draw(canvas);
    }

    @Test
    public void titleBarRightTextAndBack() {
        WebPageFragment.open(activity, "http://127.0.0.1/files/help.html", "帮助中心");
        Activity page = page();
        CommonTitleLayout titleBar = page.findViewById(R.id.title_layout);
        assertEquals("帮助中心", text(titleBar, R.id.title));
        AtomicInteger saves = new AtomicInteger();
        titleBar.setRightText("保存", v -> saves.incrementAndGet());
        assertEquals("保存", titleBar.getRightText().getText().toString());
        titleBar.getRightText().performClick();
        assertEquals(1, saves.get());
        assertFalse(page.isFinishing());
        titleBar.findViewById(R.id.left_icon_menu).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void uploadTapPostsEventAndStartsCamera() {
        upload().setTitleText("上传身份证反面");
        MoreFuncWindow menu = menu();
        assertEquals(List.of(1), events.got);
        clickRow(menu, 0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.common_client.provider", output.getAuthority());
        assertEquals(new File(upload.mPhotoStr).getName(), output.getLastPathSegment());
        assertNull(upload.mPhotoRightStr);

        // Right title hidden: kept as the right photo; an unlisted title posts no event.
        upload.titleRight.setVisibility(View.GONE);
        upload.setTitleText("上传其它照片");
        clickRow(menu(), 0);
        assertEquals(List.of(1), events.got);
        assertNotNull(upload.mPhotoRightStr);
    }

    @Test
    public void uploadAlbumPickerReturnsThePicture() throws Exception {
        File picture = writePicture(activity, "licence.png", 60, 40);
        upload().setTitleText("上传道路运输经营许可证");
        clickRow(menu(), 1);
        assertEquals(List.of(3), events.got);

        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, album.requestCode);
        assertTrue(((ImageConfig) album.intent.getSerializableExtra(ImageSelectorActivity.EXTRA_CONFIG)).crop);

        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, album.intent).setup().get();
        GridView grid = picker.findViewById(R.id.grid_view);
        assertEquals(picture.getAbsolutePath(), grid.getAdapter().getItem(0));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> chosen = shadowOf(picker).getResultIntent().getStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
        // Cropping writes the chosen picture to a new file.
        assertTrue(new File(chosen.get(0)).isFile());
        assertNotEquals(picture.getPath(), chosen.get(0));
    }

    @Test
    public void uploadTapNeedsIconAndPermissions() {
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        upload().setTitleText("上传身份证正面");
        tap(upload.mPhoto);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        upload.upload_icon.setVisibility(View.GONE);
        tap(upload.mPhoto);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void uploadSetAndClearImage() throws Exception {
        File picture = writePicture(activity, "car.png", 30, 30);
        upload().mPhotoStr = picture.getAbsolutePath();
        upload.mPhotoRightStr = "/right.jpg";
        int frame = pictureWidth();
        upload.setImage(picture.getAbsolutePath(), upload.mPhoto);
        // The picture is cropped to the view, wider than the empty frame.
        waitFor(() -> pictureWidth() > frame);

        upload.clearImage(upload.mPhoto);
        idle();
        assertNull(upload.file);
        assertEquals("", upload.mPhotoStr);
        assertEquals("/right.jpg", upload.mPhotoRightStr);
        assertEquals(frame, pictureWidth());
    }

    @Test
    public void loopImageWindowLoadsAndCloses() throws Exception {
        LoopImageWindow.init(activity, writePicture(activity, "ad.png", 40, 20).getAbsolutePath());
        idle();
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window instanceof LoopImageWindow && window.isShowing());
        android.widget.ImageView image = window.findViewById(R.id.image_view);
        waitFor(() -> image.getDrawable() != null);
        tap(window.findViewById(R.id.close));
        assertFalse(window.isShowing());
    }

    @Test
    public void moreFuncWindowRunsAndCancels() {
        List<String> ran = new ArrayList<>();
        MoreFuncWindow window = MoreFuncWindow.newInstance(activity, func("编辑", ran), func("删除", ran));
        show(window);
        ViewGroup rows = window.findViewById(R.id.func_container);
        assertEquals("删除", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals(List.of("删除"), ran);
        assertFalse(window.isShowing());
        closes(window, R.id.tv_cancel);
        assertEquals(List.of("删除"), ran);
    }

    @Test
    public void selectPhotoWindowCameraAlbumCancel() {
        ShadowActivity host = shadowOf(activity);
        SelectPhotoPopupWindow window = new SelectPhotoPopupWindow(activity);
        closes(window, R.id.tv_take_picture);
        ShadowActivity.IntentForResult camera = host.getNextStartedActivityForResult();
        assertEquals(1001, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        closes(window, R.id.tv_photo_album);
        ShadowActivity.IntentForResult album = host.getNextStartedActivityForResult();
        assertEquals(1002, album.requestCode);
        assertFalse(((ImageConfig) album.intent.getSerializableExtra(ImageSelectorActivity.EXTRA_CONFIG)).crop);
        closes(window, R.id.tv_cancel);
        assertNull(host.getNextStartedActivityForResult());
    }

    private static int clicks(View view) {
        AtomicInteger clicks = new AtomicInteger();
        view.setOnClickListener(v -> clicks.incrementAndGet());
        view.performClick();
        return clicks.get();
    }

    private static AttributeSet attrs(Object... attrValue) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < attrValue.length; i += 2) {
            builder.addAttribute((Integer) attrValue[i], (String) attrValue[i + 1]);
        }
        return builder.build();
    }

    /** Shows the view above a second field to move the focus to. */
    private EditText show(View view) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(view);
        EditText other = new EditText(activity);
        column.addView(other);
        activity.setContentView(column);
        return other;
    }

    private static void show(Dialog window) {
        window.show();
        idle();
    }

    /** Shows the window, taps the item and sees it closed. */
    private static void closes(Dialog window, int item) {
        show(window);
        tap(window.findViewById(item));
        assertFalse(window.isShowing());
    }

    /** The divider's colours with the field focused, then with the focus moved away. */
    private static String focus(EditText field, EditText other, View divider) {
        assertTrue(field.requestFocus());
        String on = Integer.toHexString(color(divider));
        assertTrue(other.requestFocus());
        return on + " " + Integer.toHexString(color(divider));
    }

    private static int color(View divider) {
        return ((ColorDrawable) divider.getBackground()).getColor();
    }

    private static Drawable picture(Runnable onDraw) {
        return new ColorDrawable(0xff00ff00) {
            @Override
            public void draw(Canvas canvas) {
                onDraw.run();
            }
        };
    }

    private UploadPhotoView upload() {
        upload = new UploadPhotoView(activity);
        activity.setContentView(upload);
        idle();
        return upload;
    }

    private int pictureWidth() {
        return ((RoundedDrawable) upload.mPhoto.getDrawable()).getSourceBitmap().getWidth();
    }

    private MoreFuncWindow menu() {
        tap(upload.mPhoto);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (MoreFuncWindow) dialog;
    }

    private static void clickRow(MoreFuncWindow menu, int index) {
        tap(((ViewGroup) menu.findViewById(R.id.func_container)).getChildAt(index));
    }

    private static MoreFuncWindow.MoreFunc func(String name, List<String> ran) {
        return new MoreFuncWindow.MoreFunc() {
            @Override
            protected Bundle getItemInfos() {
                Bundle bundle = new Bundle();
                bundle.putString("name", name);
                return bundle;
            }

            @Override
            protected void doItemFunc() {
                ran.add(name);
            }
        };
    }
}
