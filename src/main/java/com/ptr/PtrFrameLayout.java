package com.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull-to-refresh container: the header sits above the content (the last child).
 */
public class PtrFrameLayout extends ViewGroup {

    private static final String TEXT_PULL = "下拉刷新";
    private static final String TEXT_RELEASE = "释放立即刷新";
    private static final String TEXT_REFRESHING = "正在刷新…";

    private final int mTouchSlop;
    private PtrHandler mPtrHandler;
    private View mHeader;
    private View mContent;
    private boolean mRefreshing;
    private boolean mPulling;
    private float mDownY;
    private int mOffset;

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() == 1) {
            TextView header = new TextView(getContext());
            header.setGravity(Gravity.CENTER);
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            header.setPadding(0, padding, 0, padding);
            header.setText(TEXT_PULL);
            addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        mHeader = getChildAt(0);
        mContent = getChildAt(1);
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    /** Starts a refresh in the next frame, after the caller's own changes. */
    public void autoRefresh() {
        if (mRefreshing) {
            return;
        }
        mRefreshing = true;
        post(this::beginRefresh);
    }

    public void refreshComplete() {
        mRefreshing = false;
        setHeaderText(TEXT_PULL);
        moveTo(0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        mHeader.layout(0, -mHeader.getMeasuredHeight(), width, 0);
        mContent.layout(0, 0, width, mContent.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                mPulling = startsPull(ev);
                break;
        }
        return mPulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mPulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPulling) {
                    mPulling = startsPull(ev);
                }
                if (mPulling) {
                    moveTo((int) Math.max(0, (ev.getY() - mDownY) / 2));
                    setHeaderText(mOffset >= mHeader.getHeight() ? TEXT_RELEASE : TEXT_PULL);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPulling && mOffset >= mHeader.getHeight()) {
                    beginRefresh();
                } else {
                    moveTo(0);
                }
                mPulling = false;
                return true;
        }
        return true;
    }

    private boolean canPull() {
        return isEnabled() && !mRefreshing && mPtrHandler != null;
    }

    private boolean startsPull(MotionEvent ev) {
        return ev.getY() - mDownY > mTouchSlop && mPtrHandler.checkCanDoRefresh(this, mContent, mHeader);
    }

    private void beginRefresh() {
        mRefreshing = true;
        setHeaderText(TEXT_REFRESHING);
        moveTo(mHeader.getHeight());
        mPtrHandler.onRefreshBegin(this);
    }

    private void moveTo(int offset) {
        mOffset = offset;
        mHeader.setTranslationY(offset);
        mContent.setTranslationY(offset);
    }

    private void setHeaderText(String text) {
        if (mHeader instanceof TextView) {
            ((TextView) mHeader).setText(text);
        }
    }
}
