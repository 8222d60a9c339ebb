package com.belrera.shipper.common.widgets;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrera.shipper.MyApplication;
import com.belrera.shipper.web.WebPageFragment;
import com.common_client.R;
import com.framework_library.navigation.PageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input rows, the edit texts, the tap-reporting pager, the drawing image view and the back page's title bar. */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void itemEditViewTakesXmlAttributesAndReadOnlyBlocksTypingAndClicks() {
        ItemEditView view = new ItemEditView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_label, "车牌号")
                .addAttribute(R.attr.item_hint, "请输入车牌号")
                .addAttribute(R.attr.item_inputType, "number")
                .addAttribute(R.attr.item_readOnly, "true")
                .addAttribute(R.attr.item_showDes, "true")
                .build());
        EditText value = view.findViewById(R.id.value_view);
        assertEquals("车牌号", ((TextView) view.findViewById(R.id.label_view)).getText().toString());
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
        view.setText("京A12345");
        assertEquals("京A12345", view.getText());
    }

    @Test
    public void itemSelectViewHidesArrowWhenReadOnlyAndTreatsDefaultTextAsNothing() {
        ItemSelectView view = new ItemSelectView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_label, "车型")
                .addAttribute(R.attr.item_hint, "请选择车型")
                .addAttribute(R.attr.item_readOnly, "true")
                .build());
        TextView value = view.findViewById(R.id.value_view);
        assertEquals("车型", ((TextView) view.findViewById(R.id.label_view)).getText().toString());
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
        view.setText("厢式货车");
        assertEquals("厢式货车", view.getText());

        // Without a hint attribute the hint falls back to "选择".
        ItemSelectView plain = new ItemSelectView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_label, "车长").build());
        assertEquals("选择", ((TextView) plain.findViewById(R.id.value_view)).getHint().toString());
        assertEquals(View.VISIBLE, plain.findViewById(R.id.arrow_view).getVisibility());
    }

    @Test
    public void myEditTextShowsFocusOnItsDividerUntilReadOnlyAndIgnoresEmptyContent() {
        MyEditText view = new MyEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_label, "联系人")
                .addAttribute(R.attr.item_hint, "请输入联系人")
                .build());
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
        MyEditText readOnly = new MyEditText(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.item_readOnly, "true")
                .addAttribute(R.attr.item_showDes, "true")
                .build());
        assertFalse(readOnly.editText.isFocusable());
        assertEquals(View.VISIBLE, readOnly.mTvDes.getVisibility());
    }

    @Test
    public void myEditText2ColoursItsDividerOnFocusAndEmptyContentClears() {
        MyEditText2 view = new MyEditText2(activity);
        EditText other = show(view);
        view.setTitle("手机号");
        view.setTextHint("请输入手机号");
        assertEquals("手机号", view.title.getText().toString());
        assertEquals("请输入手机号", view.editText.getHint().toString());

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
        shadowOf(Looper.getMainLooper()).idle();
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
        PageActivity page = Robolectric.buildActivity(PageActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        CommonTitleLayout titleBar = page.findViewById(R.id.title_layout);
        assertEquals("帮助中心", ((TextView) titleBar.findViewById(R.id.title)).getText().toString());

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
}
