package com.xk.maker.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that shows its image clipped to a circle, centred in the view and as large as the
 * shorter side allows (used for user head images).
 */
public class RoundnessImageView extends ImageView {

    private final Path mClipPath = new Path();

    public RoundnessImageView(Context context) {
        super(context);
    }

    public RoundnessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundnessImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        mClipPath.reset();
        mClipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        int saveCount = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(saveCount);
    }
}
