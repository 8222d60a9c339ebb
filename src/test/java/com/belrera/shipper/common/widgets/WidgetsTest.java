package com.belrera.shipper.common.widgets;

import android.Manifest;
import android.app.*;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.*;
import android.widget.*;

import com.belrera.shipper.MyApplication;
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
import java.time.Duration;
import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;

import squareup.otto.Subscribe;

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

    /** What the upload view posts on the event bus. */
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
    public void itemEditViewTakesXmlAttributesAndReadOnlyBlocksTypingAndClicks() {
        ItemEditView view = new ItemEditView(activity, attrs(R.attr.item_label, "车牌号", R.attr.item_hint, "请输入车牌号",
                R.attr.item_inputType, "number", R.attr.item_readOnly, "true", R.attr.item_showDes, "true"));
        EditText value = view.findViewById(R.id.value_view);
        assertEquals("车牌号", text(view, R.id.label_view));
        assertEquals("请输入车牌号", value.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, value.getInputType());
        assertEquals(View.VISIBLE, view.findViewById(R.id.label_view_des).getVisibility());
        assertFalse(value.isEnabled());
        assertFalse(value.isFocusable());
        AtomicInteger clicks = new AtomicInteger();
        view.setOnClickListener(v -> clicks.incrementAndGet());
        view.performClick();
        assertEquals(0, clicks.get());

        view.setReadOnly(false);
        assertTrue(value.isEnabled());
        assertTrue(value.isFocusable());
        view.performClick();
        assertEquals(1, clicks.get());
    }

    @Test
    public void itemSelectViewHidesArrowWhenReadOnlyAndTreatsDefaultTextAsNothing() {
        ItemSelectView view = new ItemSelectView(activity,
                attrs(R.attr.item_label, "车型", R.attr.item_hint, "请选择车型", R.attr.item_readOnly, "true"));
        TextView value = view.findViewById(R.id.value_view);
        assertEquals("车型", text(view, R.id.label_view));
        assertEquals("请选择车型", value.getHint().toString());
        assertEquals(View.GONE, view.findViewById(R.id.arrow_view).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.label_view_des).getVisibility());
        AtomicInteger clicks = new AtomicInteger();
        view.setOnClickListener(v -> clicks.incrementAndGet());
        view.performClick();
        assertEquals(0, clicks.get());

        view.setReadOnly(false);
        assertEquals(View.VISIBLE, view.findViewById(R.id.arrow_view).getVisibility());
        view.performClick();
        assertEquals(1, clicks.get());

        assertEquals("", view.getText());
        view.setText(ItemSelectView.DEFAULT_VALUE_STR);
        assertNull(view.getText());

        // Without a hint attribute the hint falls back to "选择".
        ItemSelectView plain = new ItemSelectView(activity, attrs(R.attr.item_label, "车长"));
        assertEquals("选择", ((TextView) plain.findViewById(R.id.value_view)).getHint().toString());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.arrow_view).getVisibility());
    }

    @Test
    public void myEditTextShowsFocusOnItsDividerUntilReadOnlyAndIgnoresEmptyContent() {
        MyEditText view = new MyEditText(activity, attrs(R.attr.item_label, "联系人", R.attr.item_hint, "请输入联系人"));
        EditText other = show(view);
        assertEquals("联系人", view.title.getText().toString());
        assertEquals("请输入联系人", view.editText.getHint().toString());
        assertEquals(View.GONE, view.mTvDes.getVisibility());

        assertTrue(view.editText.requestFocus());
        assertTrue(view.hasFocus);
        assertEquals(0xffffffff, color(view.divider));
        assertTrue(other.requestFocus());
        assertFalse(view.hasFocus);
        assertEquals(0xff5d5f60, color(view.divider));

        // Read-only: no focus, and losing focus while read-only leaves flag and divider as they were.
        assertTrue(view.editText.requestFocus());
        view.setReadOnly(true);
        assertTrue(other.requestFocus());
        assertFalse(view.editText.requestFocus());
        assertTrue(view.hasFocus);
        assertEquals(0xffffffff, color(view.divider));

        assertEquals("", view.getText());
        view.setContent("张三");
        view.setContent("");
        view.setContent(null);
        assertEquals("张三", view.getText());

        // Read-only from XML: the field never takes focus.
        MyEditText readOnly = new MyEditText(activity, attrs(R.attr.item_readOnly, "true", R.attr.item_showDes, "true"));
        assertFalse(readOnly.editText.isFocusable());
        assertEquals(View.VISIBLE, readOnly.mTvDes.getVisibility());
    }

    @Test
    public void myEditText2ColoursItsDividerOnFocusAndEmptyContentClears() {
        MyEditText2 view = new MyEditText2(activity);
        EditText other = show(view);
        assertTrue(view.editText.requestFocus());
        assertTrue(view.hasFocus);
        assertEquals(0xff1a2027, color(view.divider));
        assertTrue(other.requestFocus());
        assertFalse(view.hasFocus);
        assertEquals(0xffdddedf, color(view.divider));

        view.setContent("13800000000");
        assertEquals("13800000000", view.getContent());
        view.setContent("");
        assertEquals("", view.getContent());
    }

    @Test
    public void gestureDetectViewPagerReportsASingleTap() {
        GestureDetectViewPager pager = new GestureDetectViewPager(activity);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(container.getContext());
                page.setClickable(true);
                container.addView(page);
                return page;
            }
        });
        activity.setContentView(pager);
        idle();
        AtomicInteger taps = new AtomicInteger();
        pager.setOnSingleTouchListener(taps::incrementAndGet);
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        assertEquals(0, taps.get());
        // Confirmed once no second tap follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1, taps.get());
    }

    @Test
    public void imageViewDrawsItsPictureAndSwallowsDrawingFailures() {
        ImageView view = new ImageView(activity);
        AtomicInteger drawn = new AtomicInteger();
        view.setImageDrawable(picture(drawn::incrementAndGet));
        view.layout(0, 0, 10, 10);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        assertEquals(1, drawn.get());
        // The app is not debuggable here, so a failing picture does not take the screen down.
        assertFalse(MyApplication.getContext().isDebuggable());
        view.setImageDrawable(picture(() -> {
            throw new IllegalStateException("broken picture");
        }));
        view.draw(canvas);
    }

    @Test
    public void backPageTitleBarShowsTitleRunsRightTextAndBackFinishes() {
        WebPageFragment.open(activity, "http://127.0.0.1/files/help.html", "帮助中心");
        Activity page = page();
        CommonTitleLayout titleBar = page.findViewById(R.id.title_layout);
        assertEquals("帮助中心", text(titleBar, R.id.title));
        AtomicInteger saves = new AtomicInteger();
        titleBar.setRightText("保存", v -> saves.incrementAndGet());
        TextView right = titleBar.getRightText();
        assertEquals(View.VISIBLE, right.getVisibility());
        assertEquals("保存", right.getText().toString());
        right.performClick();
        assertEquals(1, saves.get());

        View back = titleBar.findViewById(R.id.left_icon_menu);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertFalse(page.isFinishing());
        back.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void uploadTapPostsTheTitlesEventAndCameraItemStartsTheCamera() {
        upload().setTitleText("上传身份证反面");
        MoreFuncWindow menu = tap();
        assertEquals(List.of(1), events.got);
        clickRow(menu, 0);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.common_client.provider", output.getAuthority());
        // The path kept is the file the uri points at, in the app's Pictures folder.
        File kept = new File(upload.mPhotoStr);
        assertEquals(kept.getName(), output.getLastPathSegment());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), kept.getParentFile());
        assertNull(upload.mPhotoRightStr);

        // Right-hand title hidden: the path is kept as the right photo; a title not listed posts no event.
        upload.titleRight.setVisibility(View.GONE);
        upload.setTitleText("上传其它照片");
        clickRow(tap(), 0);
        assertEquals(List.of(1), events.got);
        assertNotNull(upload.mPhotoRightStr);
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void uploadAlbumItemOpensThePickerWhichReturnsTheChosenPicture() throws Exception {
        File picture = writePicture(activity, "licence.png", 60, 40);
        upload().setTitleText("上传道路运输经营许可证");
        clickRow(tap(), 1);
        assertEquals(List.of(3), events.got);

        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, album.requestCode);
        ImageConfig config = (ImageConfig) album.intent.getSerializableExtra(ImageSelectorActivity.EXTRA_CONFIG);
        assertEquals(1, config.maxSize);
        assertTrue(config.crop);

        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, album.intent).setup().get();
        GridView grid = picker.findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(picture.getAbsolutePath(), grid.getAdapter().getItem(0));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<String> chosen = shadowOf(picker).getResultIntent().getStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
        // Cropping writes the chosen picture to a new file next to it.
        assertEquals(1, chosen.size());
        File result = new File(chosen.get(0));
        assertTrue(result.isFile());
        assertEquals(picture.getParentFile(), result.getParentFile());
        assertNotEquals(picture, result);
    }

    @Test
    public void uploadTapDoesNothingWithoutIconOrBeforePermissionsAreGranted() {
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        upload().setTitleText("上传身份证正面");
        upload.mPhoto.performClick();
        idle();
        // Not granted: the permissions are asked for, and no menu opens yet.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        upload.upload_icon.setVisibility(View.GONE);
        upload.mPhoto.performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(events.got.isEmpty());
    }

    @Test
    public void uploadSetImageShowsTheFileAndClearImageForgetsTheLeftPhoto() throws Exception {
        File picture = writePicture(activity, "car.png", 30, 30);
        upload().mPhotoStr = picture.getAbsolutePath();
        upload.mPhotoRightStr = "/right.jpg";
        int frame = pictureWidth();
        upload.setImage(picture.getAbsolutePath(), upload.mPhoto);
        assertEquals(picture, upload.file);
        // The loaded picture is cropped to the view, wider than the empty frame.
        waitFor(() -> pictureWidth() > frame);

        upload.clearImage(upload.mPhoto);
        idle();
        assertNull(upload.file);
        assertEquals("", upload.mPhotoStr);
        assertEquals("/right.jpg", upload.mPhotoRightStr);
        assertEquals(frame, pictureWidth());
    }

    @Test
    public void loopImageWindowLoadsItsUrlAndCloses() throws Exception {
        LoopImageWindow.init(activity, writePicture(activity, "ad.png", 40, 20).getAbsolutePath());
        idle();
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window instanceof LoopImageWindow);
        assertTrue(window.isShowing());
        android.widget.ImageView image = window.findViewById(R.id.image_view);
        waitFor(() -> image.getDrawable() != null);
        window.findViewById(R.id.close).performClick();
        idle();
        assertFalse(window.isShowing());
    }

    @Test
    public void moreFuncWindowRunsTheTappedItemAndCancels() {
        List<String> ran = new ArrayList<>();
        MoreFuncWindow window = MoreFuncWindow.newInstance(activity, func("编辑", ran), func("删除", ran));
        show(window);
        ViewGroup rows = window.findViewById(R.id.func_container);
        assertEquals(2, rows.getChildCount());
        assertEquals("编辑", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("删除", ((TextView) rows.getChildAt(1)).getText().toString());
        rows.getChildAt(1).performClick();
        assertEquals(List.of("删除"), ran);
        assertFalse(window.isShowing());

        show(window);
        window.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(window.isShowing());
        assertEquals(List.of("删除"), ran);
    }

    @Test
    public void selectPhotoPopupWindowStartsCameraOrAlbumAndCancels() {
        ShadowActivity host = shadowOf(activity);
        SelectPhotoPopupWindow window = new SelectPhotoPopupWindow(activity);
        show(window);
        window.findViewById(R.id.tv_take_picture).performClick();
        idle();
        assertFalse(window.isShowing());
        ShadowActivity.IntentForResult camera = host.getNextStartedActivityForResult();
        assertEquals(1001, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.common_client.provider", output.getAuthority());

        show(window);
        window.findViewById(R.id.tv_photo_album).performClick();
        idle();
        assertFalse(window.isShowing());
        ShadowActivity.IntentForResult album = host.getNextStartedActivityForResult();
        assertEquals(1002, album.requestCode);
        assertEquals(ImageSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        ImageConfig config = (ImageConfig) album.intent.getSerializableExtra(ImageSelectorActivity.EXTRA_CONFIG);
        assertEquals(1, config.maxSize);
        assertFalse(config.crop);

        show(window);
        window.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(window.isShowing());
        assertNull(host.getNextStartedActivityForResult());
    }

    private static AttributeSet attrs(Object... attrValue) {
        org.robolectric.android.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int i = 0; i < attrValue.length; i += 2) {
            builder.addAttribute((Integer) attrValue[i], (String) attrValue[i + 1]);
        }
        return builder.build();
    }

    /** Shows the view above a second field, to which the focus can move. */
    private EditText show(View view) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(view);
        EditText other = new EditText(activity);
        column.addView(other);
        activity.setContentView(column);
        return other;
    }

    /** Shows the window; idling attaches it, so that its debounced clicks re-enable. */
    private static void show(Dialog window) {
        window.show();
        idle();
    }

    private static int color(View divider) {
        return ((ColorDrawable) divider.getBackground()).getColor();
    }

    /** A picture that runs the given action whenever it is drawn. */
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

    /** Taps the photo and returns the menu it opened. */
    private MoreFuncWindow tap() {
        upload.mPhoto.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (MoreFuncWindow) dialog;
    }

    private static void clickRow(MoreFuncWindow menu, int index) {
        ((ViewGroup) menu.findViewById(R.id.func_container)).getChildAt(index).performClick();
        idle();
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
