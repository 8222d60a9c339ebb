package com.belrera.shipper;

import android.graphics.*;
import android.view.*;
import android.widget.TextView;

import com.belrera.shipper.home.ui.HomeActivity;
import com.common_client.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;

import java.io.FileOutputStream;

import stub.StubServer;

import static org.junit.Assert.assertNotNull;

/**
 * The start command (mvn test -Dtest=StartApp): starts the server stand-in, launches HomeActivity,
 * saves the screen as target/home.png and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(0);
        TestSupport.setServerUrl(server.url());
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Let the HTTP replies arrive and their callbacks run on the main looper.
        for (int i = 0; i < 30; i++) {
            TestSupport.idle(100);
            Thread.sleep(100);
        }

        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        printTexts(root);
        assertNotNull(activity.findViewById(R.id.market_page));
        assertNotNull(activity.findViewById(R.id.waybill_page));
        assertNotNull(activity.findViewById(R.id.me_page));
        server.stop();
    }

    /** Only what is on the screen: not the pages beside the current one, nor hidden headers. */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect()) && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
