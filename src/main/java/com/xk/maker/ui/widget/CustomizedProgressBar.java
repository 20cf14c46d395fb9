/*
 * Draws a progress bar from two stored counts. The setters change a count and invalidate,
 * onMeasure picks a height of 4dp plus vertical padding unless the parent dictates otherwise, and
 * onDraw turns the counts into a fill width. Track and fill share one reusable rectangle and two
 * paints made once, so drawing allocates nothing.
 */
package com.xk.maker.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.xk.maker.R;

/**
 * A horizontal progress bar: a grey rounded track inside the padding, filled from the left in the
 * theme colour by currentCount / maxCount.
 */
public class CustomizedProgressBar extends View {

    private static final int TRACK_COLOR = Color.parseColor("#E5E5E5");
    private static final float DEFAULT_HEIGHT_DP = 4f;

    private float maxCount = 100f;
    private float currentCount = 0f;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public CustomizedProgressBar(Context context) {
        this(context, null);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTrackPaint.setColor(TRACK_COLOR);
        mProgressPaint.setColor(getResources().getColor(R.color.color_theam));
    }

    /**
     * The count that fills the whole bar. Values of 0 or less leave the bar empty.
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
        // Only a redraw is needed, because the measured size never depends on the counts.
        invalidate();
    }

    /**
     * The filled part, in the units of setMaxCount; clamped to 0..maxCount when drawn.
     */
    public void setCurrentCount(float currentCount) {
        this.currentCount = currentCount;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, at density 2 with 3px padding top and bottom, this gives round(4 * 2) + 3 +
        // 3 = 14px.
        int defaultHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                DEFAULT_HEIGHT_DP, getResources().getDisplayMetrics()))
                + getPaddingTop() + getPaddingBottom();
        // getDefaultSize takes the offered width for both AT_MOST and EXACTLY, so the bar spans
        // whatever the parent gives; only UNSPECIFIED falls back to the minimum width.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // resolveSize keeps an exact height, caps the 14px wish at an AT_MOST limit, and uses the
        // wish as is when unconstrained.
        int height = resolveSize(Math.max(defaultHeight, getSuggestedMinimumHeight()), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        // Padding that takes up the whole width or height leaves nothing to draw.
        if (right <= left || bottom <= top) {
            return;
        }
        // A corner radius of half the inner height makes both ends of the bar semicircular.
        float radius = (bottom - top) / 2f;
        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mTrackPaint);

        // With 180px between the paddings, a left padding of 10, current 30 and max 100, the ratio
        // is 0.3, so the fill ends at 10 + 180 * 0.3 = 64.
        float ratio = maxCount > 0 ? currentCount / maxCount : 0f;
        if (ratio > 1f) {
            ratio = 1f;
        }
        if (ratio > 0f) {
            mRect.set(left, top, left + (right - left) * ratio, bottom);
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
