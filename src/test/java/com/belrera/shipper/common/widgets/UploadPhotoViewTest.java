package com.belrera.shipper.common.widgets;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.bumptech.glide.Glide;
import com.belrera.shipper.common.event.DiffViewEvent;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelectorActivity;
import com.belrera.shipper.common.widgets.window.MoreFuncWindow;
import com.common_client.R;
import com.event.EventBus;
import com.makeramen.roundedimageview.RoundedDrawable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import squareup.otto.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo upload view: its tap, the camera/album menu, the picker, and showing or clearing a photo. */
@RunWith(RobolectricTestRunner.class)
public class UploadPhotoViewTest {

    private static final String[] PERMISSIONS =
            {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Activity activity;
    private UploadPhotoView view;
    private final Events events = new Events();

    /** Receives what the view posts on the app's event bus. */
    public static class Events {
        public final List<Integer> indices = new ArrayList<>();

        @Subscribe
        public void onEvent(DiffViewEvent event) {
            indices.add(event.index);
        }
    }

    /**
     * Each test has new app folders, but Glide and FileProvider keep what they learnt of the first
     * ones in static state for the whole run: start both afresh.
     */
    public static void resetPhotoCaches() throws Exception {
        Glide.tearDown();
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
    }

    @Before
    public void setUp() throws Exception {
        resetPhotoCaches();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        view = new UploadPhotoView(activity);
        activity.setContentView(view);
        idle();
        EventBus.get().register(events);
    }

    @After
    public void tearDown() {
        EventBus.get().unregister(events);
    }

    @Test
    public void tapPostsTheTitlesEventAndCameraItemStartsTheCamera() {
        view.setTitleText("上传身份证反面");
        MoreFuncWindow menu = tap();
        assertEquals(List.of(1), events.indices);

        clickRow(menu, "拍照");
        assertFalse(menu.isShowing());
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.common_client.provider", output.getAuthority());
        // The path kept is the file the uri points at, in the app's Pictures folder.
        File kept = new File(view.mPhotoStr);
        assertEquals(kept.getName(), output.getLastPathSegment());
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), kept.getParentFile());
        assertNull(view.mPhotoRightStr);

        // With the right-hand title hidden, the path is kept as the right photo; a title not in the
        // list posts no event.
        view.titleRight.setVisibility(View.GONE);
        view.setTitleText("上传其它照片");
        clickRow(tap(), "拍照");
        assertEquals(List.of(1), events.indices);
        assertNotNull(view.mPhotoRightStr);
        assertEquals(1001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void albumItemOpensThePickerWhichReturnsTheChosenPicture() throws Exception {
        File picture = writePicture(activity, "licence.png", 60, 40);
        view.setTitleText("上传道路运输经营许可证");
        clickRow(tap(), "从相册选择");
        assertEquals(List.of(3), events.indices);

        ShadowActivity.IntentForResult album = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1002, album.requestCode);
        ImageConfig config = (ImageConfig) album.intent.getSerializableExtra(ImageSelectorActivity.EXTRA_CONFIG);
        assertEquals(1, config.maxSize);
        assertTrue(config.crop);

        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, album.intent)
                .setup().get();
        GridView grid = picker.findViewById(R.id.grid_view);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(picture.getAbsolutePath(), grid.getAdapter().getItem(0));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> chosen = shadowOf(picker).getResultIntent()
                .getStringArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
        // Cropping writes the chosen picture to a new file next to it.
        assertEquals(1, chosen.size());
        File result = new File(chosen.get(0));
        assertTrue(result.isFile());
        assertEquals(picture.getParentFile(), result.getParentFile());
        assertNotEquals(picture, result);
    }

    @Test
    public void tapDoesNothingWithoutIconOrBeforePermissionsAreGranted() {
        shadowOf(activity.getApplication()).denyPermissions(PERMISSIONS);
        view.setTitleText("上传身份证正面");
        view.mPhoto.performClick();
        idle();
        // Not granted: the permissions are asked for, and no menu opens yet.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(events.indices.isEmpty());

        shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
        view.upload_icon.setVisibility(View.GONE);
        view.mPhoto.performClick();
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(events.indices.isEmpty());
    }

    @Test
    public void setImageShowsTheFileAndClearImageForgetsTheLeftPhoto() throws Exception {
        File picture = writePicture(activity, "car.png", 30, 30);
        view.mPhotoStr = picture.getAbsolutePath();
        view.mPhotoRightStr = "/right.jpg";

        int frame = pictureWidth();
        view.setImage(picture.getAbsolutePath(), view.mPhoto);
        assertEquals(picture, view.file);
        // The loaded picture is cropped to the view, wider than the empty frame.
        TestSupport.waitFor(() -> pictureWidth() > frame);

        view.clearImage(view.mPhoto);
        idle();
        assertNull(view.file);
        assertEquals("", view.mPhotoStr);
        assertEquals("/right.jpg", view.mPhotoRightStr);
        assertEquals(frame, pictureWidth());
    }

    /** A real PNG file in the app's Pictures folder, where the camera and the picker keep photos. */
    public static File writePicture(Context context, String name, int width, int height) throws Exception {
        File picture = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), name);
        picture.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", picture);
        return picture;
    }

    /** Width of the bitmap the photo shows. */
    private int pictureWidth() {
        return ((RoundedDrawable) view.mPhoto.getDrawable()).getSourceBitmap().getWidth();
    }

    /** Taps the photo and returns the menu it opened. */
    private MoreFuncWindow tap() {
        view.mPhoto.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MoreFuncWindow);
        assertTrue(dialog.isShowing());
        ViewGroup rows = dialog.findViewById(R.id.func_container);
        assertEquals(2, rows.getChildCount());
        assertEquals("拍照", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("从相册选择", ((TextView) rows.getChildAt(1)).getText().toString());
        return (MoreFuncWindow) dialog;
    }

    private static void clickRow(MoreFuncWindow menu, String name) {
        ViewGroup rows = menu.findViewById(R.id.func_container);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.contentEquals(((TextView) rows.getChildAt(i)).getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
