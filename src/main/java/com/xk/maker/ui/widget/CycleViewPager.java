package com.xk.maker.ui.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The banner pager. startAutoScroll moves to the next page every few seconds until
 * stopAutoScroll; with setCycle(true) it goes from the last page back to the first. A touch
 * pauses the auto-scroll until the finger is lifted, and auto-scroll also pauses while the pager
 * is detached from the window. With slide border mode 1, swiping past the first page jumps to the
 * last one and swiping past the last page jumps to the first. Page positions stay 0..count-1.
 */
public class CycleViewPager extends ViewPager {

    private static final long AUTO_SCROLL_INTERVAL = 4000;
    /**
     * Slide border mode: swiping beyond either end goes round to the other end.
     */
    private static final int SLIDE_BORDER_MODE_CYCLE = 1;

    private boolean isCycle = false;
    private int slideBorderMode = 0;
    /**
     * Whether auto-scroll has been asked for; a touch or detaching only pauses it.
     */
    private boolean isAutoScroll = false;
    private boolean isPausedByTouch = false;

    private float downX;
    private int pageAtDown;
    private final int touchSlop;

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            scrollToNextPage();
            scheduleNext();
        }
    };

    public CycleViewPager(Context context) {
        this(context, null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * With true, auto-scroll continues from the last page to the first; with false it stays on
     * the last page.
     */
    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    /**
     * 1 makes a swipe beyond the first or last page go round to the other end; 0 leaves the
     * pager's normal edge behaviour.
     */
    public void setSlideBorderMode(int mode) {
        slideBorderMode = mode;
    }

    /**
     * Starts (or restarts) paging every few seconds. Safe to call repeatedly and before an adapter
     * is set: nothing moves until there are at least two pages.
     */
    public void startAutoScroll() {
        isAutoScroll = true;
        isPausedByTouch = false;
        scheduleNext();
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        isPausedByTouch = false;
        removeCallbacks(autoScrollTask);
    }

    private void scheduleNext() {
        removeCallbacks(autoScrollTask);
        if (isAutoScroll && !isPausedByTouch) {
            postDelayed(autoScrollTask, AUTO_SCROLL_INTERVAL);
        }
    }

    private void scrollToNextPage() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (!isCycle) {
                return;
            }
            next = 0;
        }
        setCurrentItem(next, true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                pageAtDown = getCurrentItem();
                if (isAutoScroll) {
                    isPausedByTouch = true;
                    removeCallbacks(autoScrollTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                boolean handled = super.dispatchTouchEvent(ev);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    slideOverBorder(ev.getX() - downX);
                }
                if (isPausedByTouch) {
                    isPausedByTouch = false;
                    scheduleNext();
                }
                return handled;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * In the cycle border mode, a swipe that tried to go before the first page or after the last
     * one, and so left the page unchanged, moves to the other end instead.
     */
    private void slideOverBorder(float deltaX) {
        if (slideBorderMode != SLIDE_BORDER_MODE_CYCLE) {
            return;
        }
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1 || getCurrentItem() != pageAtDown) {
            return;
        }
        if (pageAtDown == 0 && deltaX > touchSlop) {
            setCurrentItem(count - 1, true);
        } else if (pageAtDown == count - 1 && deltaX < -touchSlop) {
            setCurrentItem(0, true);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleNext();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoScrollTask);
        super.onDetachedFromWindow();
    }
}
