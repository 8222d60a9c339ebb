package com.belrera.shipper;

import android.app.*;
import android.content.*;
import android.os.*;
import android.view.*;

import com.belrera.shipper.common.loader.CommonLoader;
import com.belrera.shipper.common.manager.AccountManager;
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
import java.time.Duration;
import java.util.*;

import squareup.otto.Subscribe;
import stub.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The framework rules the jobs rest on: loaders, events, pages, dialogs, dates, versions, account. */
@RunWith(RobolectricTestRunner.class)
public class FrameworkTest {

    /** Records what a loader call answered, and on which thread. */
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
    }

    @Test
    public void loaderRepliesAndErrorsReachTheMainThread() {
        StubServer server = TestSupport.startServer();
        Reply<JSONObject> json = new Reply<>();
        CommonLoader.getInstance().getAppVersion(json);
        Reply<NotificationBean> bean = new Reply<>();
        HashMap<String, String> params = new HashMap<>(Map.of("type", "2"));
        CommonLoader.getInstance().getNotificationList(params, bean);
        TestSupport.waitFor(() -> json.thread != null && bean.thread != null);
        assertEquals(0, json.data.optInt("code", -9));
        assertEquals(3, bean.data.data.items.size());
        assertSame(Looper.getMainLooper().getThread(), json.thread);
        assertSame(Looper.getMainLooper().getThread(), bean.thread);

        // An HTTP error status is handed over as it is.
        TestSupport.setServerUrl(server.url() + "missing/");
        Reply<JSONObject> notFound = new Reply<>();
        CommonLoader.getInstance().getAppVersion(notFound);
        TestSupport.waitFor(() -> notFound.thread != null);
        assertEquals(Integer.valueOf(404), notFound.failure);

        // An unreachable server gives -1, on the main thread too.
        server.stop();
        Reply<NotificationBean> down = new Reply<>();
        CommonLoader.getInstance().getNotificationList(params, down);
        TestSupport.waitFor(() -> down.thread != null);
        assertEquals(Integer.valueOf(-1), down.failure);
        assertSame(Looper.getMainLooper().getThread(), down.thread);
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
    public void eventBusDeliversByTypeOnceAndLater() throws Exception {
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299));
        assertEquals(1, s.got.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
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

    /** A page that records what its container hands it. */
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
    public void pageActivityHandsArgsKeysAndResultsToThePage() {
        Bundle args = new Bundle();
        args.putInt("taskId", 7);
        Navigation.navigationOpen(MyApplication.getContext(), RecordingPage.class, args);
        PageActivity activity = TestSupport.page();
        RecordingPage page = (RecordingPage) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertEquals(7, page.getArguments().getInt("taskId"));

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("key 4", page.calls.get(0));

        // A result of a request started through the activity arrives with its raw code.
        Intent camera = new Intent("android.media.action.IMAGE_CAPTURE");
        Navigation.navigationOpenForResult(page.getContext(), camera, 1001);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("x", "photo"));
        assertEquals("result 1001 -1 photo", page.calls.get(1));
        assertEquals(2, page.calls.size());
    }

    @Test
    public void commonDialogCallsBackByPositionAndCanHaveOneButton() {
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
        assertTrue(single.isShowing());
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
    public void versionsCompareNumericallyPartByPart() {
        assertTrue(AppVersionUtils.compareVersionNames("1.10", "1.9") > 0);
        assertTrue(AppVersionUtils.compareVersionNames("1.2", "1.2.1") < 0);
        assertEquals(0, AppVersionUtils.compareVersionNames("2.0.0", "2"));
    }

    @Test
    public void accountKeepsTheUserAcrossInstances() {
        assertEquals(0, AccountManager.getInstance().getMessageCount());
        assertEquals(-1, AccountManager.getInstance().getUserStatus());
        AccountManager.getInstance().updateUserInfo(
                "{\"data\":{\"user\":{\"status\":2,\"message_count\":4,\"wl_company\":{\"name\":\"示例物流\"}}}}");
        AccountManager fresh = new AccountManager();
        assertEquals(4, fresh.getMessageCount());
        assertEquals(2, fresh.getUserStatus());
        assertEquals("示例物流", fresh.getCompanyName());
    }
}
