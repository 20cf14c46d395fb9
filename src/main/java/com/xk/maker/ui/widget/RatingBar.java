package com.xk.maker.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A row of five stars showing a rating. setStar sets the shown value (fractions fill part of a
 * star). While the bar is clickable, touching it picks a rating in whole or half stars (see
 * setStepSize) and reports it to the OnRatingChangeListener; when it is not clickable, touches
 * pass through to the parent.
 */
public class RatingBar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    private static final float DEFAULT_STAR_SIZE_DP = 18f;
    private static final float STAR_SPACING_DP = 4f;
    private static final int COLOR_FILL = Color.parseColor("#FFB400");
    private static final int COLOR_EMPTY = Color.parseColor("#DDDDDD");

    public enum StepSize {
        Half,
        Full
    }

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private float mStar = 0f;
    private StepSize mStepSize = StepSize.Full;
    private OnRatingChangeListener mOnRatingChangeListener;

    private float mStarSize;
    private final float mSpacing;
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mEmptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mStarPath = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mStarSize = dp(DEFAULT_STAR_SIZE_DP);
        mSpacing = dp(STAR_SPACING_DP);
        mFillPaint.setColor(COLOR_FILL);
        mEmptyPaint.setColor(COLOR_EMPTY);
    }

    /**
     * Shows the given number of stars, clamped to 0..5. A listener that is set is told the new
     * value, so a form reset through setStar also resets what the listener holds.
     */
    public void setStar(float star) {
        if (star < 0f) {
            star = 0f;
        } else if (star > STAR_COUNT) {
            star = STAR_COUNT;
        }
        mStar = star;
        invalidate();
        if (mOnRatingChangeListener != null) {
            mOnRatingChangeListener.onRatingChange(mStar);
        }
    }

    /**
     * Whether a touch picks whole stars (Full, the default) or half stars.
     */
    public void setStepSize(StepSize stepSize) {
        mStepSize = stepSize == null ? StepSize.Full : stepSize;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mOnRatingChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            // An exact height sets the star size.
            mStarSize = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - verticalPadding);
        } else {
            mStarSize = dp(DEFAULT_STAR_SIZE_DP);
        }
        int wantWidth = Math.round(STAR_COUNT * mStarSize + (STAR_COUNT - 1) * mSpacing)
                + getPaddingLeft() + getPaddingRight();
        int wantHeight = Math.round(mStarSize) + verticalPadding;
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec),
                resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = drawnStarSize();
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + mSpacing);
            buildStar(left, top, size);
            canvas.drawPath(mStarPath, mEmptyPaint);
            float fill = mStar - i;
            if (fill >= 1f) {
                canvas.drawPath(mStarPath, mFillPaint);
            } else if (fill > 0f) {
                // A fractional value fills the left part of this star.
                int saveCount = canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(mStarPath, mFillPaint);
                canvas.restoreToCount(saveCount);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                pickStar(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                pickStar(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                pickStar(event.getX());
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * Turns a touch x into a rating: the star under the finger and all before it, at least one
     * star; with half steps, the left half of a star counts as half of it.
     */
    private void pickStar(float x) {
        float size = drawnStarSize();
        float pitch = size + mSpacing;
        float offset = x - getPaddingLeft();
        int index = pitch > 0 ? (int) Math.floor(offset / pitch) : 0;
        if (index < 0) {
            index = 0;
        } else if (index > STAR_COUNT - 1) {
            index = STAR_COUNT - 1;
        }
        float value = index + 1;
        if (mStepSize == StepSize.Half && offset - index * pitch < size / 2f) {
            value = index + 0.5f;
        }
        if (value != mStar) {
            setStar(value);
        }
    }

    /**
     * The measured star size, shrunk if the laid-out bar is narrower or lower than it needs.
     */
    private float drawnStarSize() {
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        float size = Math.min(mStarSize, (available - (STAR_COUNT - 1) * mSpacing) / STAR_COUNT);
        return Math.min(size, getHeight() - getPaddingTop() - getPaddingBottom());
    }

    private void buildStar(float left, float top, float size) {
        mStarPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten points alternating between the outer and inner radius, starting at the top.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = (i % 2 == 0) ? outer : inner;
            float px = cx + (float) (r * Math.cos(angle));
            float py = cy + (float) (r * Math.sin(angle)) + outer * 0.05f;
            if (i == 0) {
                mStarPath.moveTo(px, py);
            } else {
                mStarPath.lineTo(px, py);
            }
        }
        mStarPath.close();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
