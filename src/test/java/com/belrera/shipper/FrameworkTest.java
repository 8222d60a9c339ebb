package com.belrera.shipper;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;

import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.utils.*;
import com.belrera.shipper.me.bean.NotificationBean;
import com.event.*;
import com.framework_library.base.BaseLoader;
import com.framework_library.manager.PromptManager;
import com.framework_library.navigation.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.*;

import com.squareup.otto.Subscribe;
import stub.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The framework rules the app rests on: loaders, events, pages, dialogs, dates, versions. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    static class Reply<T> implements BaseLoader.Listener<T> {
        T data;
        Integer failure;
        Thread thread;

        @Override
        public void onSuccess(T d) {
            data = d;
            thread = Thread.currentThread();
        }

        @Override
        public void onFailure(int code) {
            failure = code;
            thread = Thread.currentThread();
        }

        Reply<T> get() {
            TestSupport.waitFor(() -> thread != null);
            assertSame(Looper.getMainLooper().getThread(), thread);
            return this;
        }
    }

    @Test
    public void loaderRepliesOnMainThread() {
        StubServer server = TestSupport.startServer();
        Reply<JSONObject> json = new Reply<>();
        CommonLoader.getInstance().getAppVersion(json);
        Reply<NotificationBean> bean = new Reply<>();
        HashMap<String, String> params = new HashMap<>(Map.of("type", "2"));
        CommonLoader.getInstance().getNotificationList(params, bean);
        assertEquals(0, json.get().data.optInt("code", -9));
        assertEquals(3, bean.get().data.data.items.size());

        // An HTTP error status is handed over as it is; an unreachable server gives -1.
        TestSupport.setServerUrl(server.url() + "missing/");
        Reply<JSONObject> notFound = new Reply<>();
        CommonLoader.getInstance().getAppVersion(notFound);
        assertEquals(Integer.valueOf(404), notFound.get().failure);
        server.stop();
        Reply<NotificationBean> down = new Reply<>();
        CommonLoader.getInstance().getNotificationList(params, down);
        assertEquals(Integer.valueOf(-1), down.get().failure);
    }

    public static class Subscriber {
        final List<Object> got = new ArrayList<>();

        @Subscribe
        public void onCity(CityEvent e) {
            got.add(e);
        }

        @Subscribe
        public void onRefresh(RefreshEvent e) {
            got.add(e);
        }
    }

    @Test
    public void eventBusDelivery() throws Exception {
        EventBus bus = EventBus.get();
        Subscriber s = new Subscriber();
        bus.unregister(new Subscriber()); // never registered: ignored
        bus.register(s);
        bus.register(s);
        CityEvent city = new CityEvent("北京", "北京市", "");
        bus.post(city);
        assertEquals(List.of(city), s.got); // once despite two registrations, and only to onCity

        RefreshEvent later = new RefreshEvent();
        bus.post(later, 300);
        TestSupport.idle(299);
        assertEquals(1, s.got.size());
        TestSupport.idle(1);
        assertSame(later, s.got.get(1));

        // Posted off the main thread, it is delivered on it.
        Thread poster = new Thread(() -> bus.post(new RefreshEvent()));
        poster.start();
        poster.join();
        assertEquals(2, s.got.size());
        TestSupport.idle();
        assertEquals(3, s.got.size());

        bus.unregister(s);
        bus.post(city);
        assertEquals(3, s.got.size());
    }

    public static class RecordingPage extends PageFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            calls.add("key " + keyCode);
            return keyCode == KeyEvent.KEYCODE_BACK;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + " " + resultCode + " " + data.getStringExtra("x"));
        }
    }

    @Test
    public void pageGetsArgsKeysAndResults() {
        Bundle args = new Bundle();
        args.putInt("taskId", 7);
        Navigation.navigationOpen(MyApplication.getContext(), RecordingPage.class, args);
        PageActivity activity = TestSupport.page();
        RecordingPage page = (RecordingPage) TestSupport.fragment(activity);
        assertEquals(7, page.getArguments().getInt("taskId"));

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("key 4", page.calls.get(0));

        // A result arrives with its raw request code.
        Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
        Navigation.navigationOpenForResult(page.getContext(), camera, 1001);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("x", "photo"));
        assertEquals("result 1001 -1 photo", page.calls.get(1));
        assertEquals(2, page.calls.size());
    }

    @Test
    public void commonDialogCallsBackByPosition() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        PromptManager.CommonDialogCallback callback = new PromptManager.CommonDialogCallback() {
            @Override
            public void onOkClick() {
                calls.add("ok");
            }

            @Override
            public void onNoClick() {
                calls.add("no");
            }
        };
        // Labels that read the other way round still follow their position.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            PromptManager.getIMPL().showCommonDialog(activity, "提示", "确定删除？", "取消", "确定", callback);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("取消", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(button).performClick();
        }
        TestSupport.idle();
        assertEquals(List.of("no", "ok"), calls);

        PromptManager.getIMPL().showCommonDialog(activity, "", "已提交", "知道了", "", callback);
        AlertDialog single = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, single.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        assertEquals("知道了", single.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    private static String at(long offsetMs) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() + offsetMs));
    }

    @Test
    public void dateUtilsRestAndBeforeTimes() {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        long s = 1000, min = 60 * s, h = 60 * min, d = 24 * h;
        assertEquals("2天3小时5分", DateUtils.getRestTime(at(2 * d + 3 * h + 5 * min + 30 * s), pattern));
        assertEquals("5分", DateUtils.getRestTime(at(5 * min + 30 * s), pattern));
        assertEquals("0分", DateUtils.getRestTime(at(-h), pattern));
        assertEquals("刚刚", DateUtils.getBeforeTime(at(-20 * s), pattern));
        assertEquals("5分钟前", DateUtils.getBeforeTime(at(-5 * min - 30 * s), pattern));
        assertEquals("3小时前", DateUtils.getBeforeTime(at(-3 * h - 30 * s), pattern));
        assertEquals("2天前", DateUtils.getBeforeTime(at(-2 * d - 30 * s), pattern));
        for (String bad : new String[]{null, "", "明天"}) {
            assertEquals("", DateUtils.getRestTime(bad, pattern));
            assertEquals("", DateUtils.getBeforeTime(bad, pattern));
            assertEquals("", DateUtils.getCardMdms(bad));
        }
    }

    @Test
    public void versionsCompareNumerically() {
        assertTrue(AppVersionUtils.compareVersionNames("1.10", "1.9") > 0);
        assertTrue(AppVersionUtils.compareVersionNames("1.2", "1.2.1") < 0);
        assertEquals(0, AppVersionUtils.compareVersionNames("2.0.0", "2"));
    }
}
