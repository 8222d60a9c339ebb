package com.belrera.shipper.market;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.belrera.shipper.TestSupport;
import com.belrera.shipper.home.ui.HomeActivity;
import com.belrera.shipper.market.fragment.MarketHomeFragment;
import com.belrera.shipper.market.fragment.PartsTypeFragment;
import com.belrera.shipper.market.model.MarketType;
import com.common_client.R;
import com.framework_library.helper.NavigationHelper;
import com.framework_library.navigation.PageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The market page (HomeActivity page 0): its entries open the market pages, and oil hands a
 * mini-program request to the WeChat SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketTest {

    private StubServer server;
    private HomeActivity home;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.market_tab).performClick();
        assertEquals(0, NavigationHelper.getCurrentPage());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps an entry of the market page and returns the page it started. */
    private Intent tap(int id) {
        shadowOf(Looper.getMainLooper()).idle(); // the click debouncer re-enables on the looper
        assertTrue(home.findViewById(id).performClick());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertNotNull("nothing opened", started);
        assertEquals(PageActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    private static PageActivity run(Intent intent) {
        return Robolectric.buildActivity(PageActivity.class, intent).setup().get();
    }

    private static String content(PageActivity page) {
        return ((TextView) page.findViewById(R.id.content_view)).getText().toString();
    }

    @Test
    public void entriesOpenTheirMarketPages() {
        Intent vehicle = tap(R.id.vehicle_view);
        assertEquals(MarketHomeFragment.class.getName(), vehicle.getStringExtra("fragment"));
        assertEquals(MarketType.Vehicle, vehicle.getBundleExtra("args").getSerializable("type"));
        assertEquals("暂无车辆信息", content(run(vehicle)));

        Intent storage = tap(R.id.storage_view);
        assertEquals(MarketType.Storage, storage.getBundleExtra("args").getSerializable("type"));
        assertEquals("暂无仓储信息", content(run(storage)));

        Intent parts = tap(R.id.parts_view);
        assertEquals(PartsTypeFragment.class.getName(), parts.getStringExtra("fragment"));
        PageActivity partsPage = run(parts);
        ListView list = partsPage.findViewById(R.id.parts_list);
        assertEquals("轮胎", list.getAdapter().getItem(0));
        // A category opens the vehicle market narrowed to it.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent tyres = shadowOf(partsPage).getNextStartedActivity();
        assertEquals(MarketType.Vehicle, tyres.getBundleExtra("args").getSerializable("type"));
        assertEquals("暂无轮胎信息", content(run(tyres)));
    }

    @Test
    public void oilHandsTheMiniProgramRequestToWeChat() {
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.findViewById(R.id.oil_view).performClick());
        shadowOf(Looper.getMainLooper()).idle();

        // The request reached the SDK's sendReq, which refuses it as WeChat is not installed;
        // nothing is opened and the market page stays.
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            refused |= item.type == Log.ERROR && item.msg.startsWith("sendReq failed");
        }
        assertTrue("sendReq was not reached", refused);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(!home.isFinishing());
    }
}
