package com.belrera.shipper.common.widgets.window;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.common.widgets.UploadPhotoViewTest;
import com.belrera.shipper.common.widgets.imageselector.ImageConfig;
import com.belrera.shipper.common.widgets.imageselector.ui.ImageSelectorActivity;
import com.common_client.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The popup windows: the single-image window, the function menu and the photo source menu. */
@RunWith(RobolectricTestRunner.class)
public class WindowsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        UploadPhotoViewTest.resetPhotoCaches();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void loopImageWindowLoadsItsUrlAndCloses() throws Exception {
        String url = UploadPhotoViewTest.writePicture(activity, "ad.png", 40, 20).getAbsolutePath();
        LoopImageWindow.init(activity, url);
        idle();
        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window instanceof LoopImageWindow);
        assertTrue(window.isShowing());
        android.widget.ImageView image = window.findViewById(R.id.image_view);
        TestSupport.waitFor(() -> image.getDrawable() != null);

        window.findViewById(R.id.close).performClick();
        idle();
        assertFalse(window.isShowing());
    }

    @Test
    public void moreFuncWindowRunsTheTappedItemAndCancels() {
        List<String> ran = new ArrayList<>();
        MoreFuncWindow window = MoreFuncWindow.newInstance(activity, func("编辑", ran), func("删除", ran));
        window.show();
        idle();
        ViewGroup rows = window.findViewById(R.id.func_container);
        assertEquals(2, rows.getChildCount());
        assertEquals("编辑", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("删除", ((TextView) rows.getChildAt(1)).getText().toString());

        rows.getChildAt(1).performClick();
        assertEquals(List.of("删除"), ran);
        assertFalse(window.isShowing());

        window.show();
        idle();
        window.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(window.isShowing());
        assertEquals(List.of("删除"), ran);
    }

    @Test
    public void selectPhotoPopupWindowStartsCameraOrAlbumAndCancels() {
        ShadowActivity host = shadowOf(activity);
        SelectPhotoPopupWindow window = new SelectPhotoPopupWindow(activity);
        window.show();
        idle();
        assertEquals("拍照", window.mFirst.getText().toString());
        window.mFirst.performClick();
        idle();
        assertFalse(window.isShowing());
        ShadowActivity.IntentForResult camera = host.getNextStartedActivityForResult();
        assertEquals(1001, camera.requestCode);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.common_client.provider", output.getAuthority());

        window.show();
        idle();
        window.mSecond.performClick();
        idle();
        assertFalse(window.isShowing());
        ShadowActivity.IntentForResult album = host.getNextStartedActivityForResult();
        assertEquals(1002, album.requestCode);
        assertEquals(ImageSelectorActivity.class.getName(), album.intent.getComponent().getClassName());
        ImageConfig config = (ImageConfig) album.intent.getSerializableExtra(ImageSelectorActivity.EXTRA_CONFIG);
        assertEquals(1, config.maxSize);
        assertFalse(config.crop);

        window.show();
        idle();
        window.findViewById(R.id.tv_cancel).performClick();
        idle();
        assertFalse(window.isShowing());
        assertNull(host.getNextStartedActivityForResult());
    }

    /**
     * Runs the main looper: a shown window is attached (so that its debounced clicks re-enable)
     * and posted work is done.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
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
