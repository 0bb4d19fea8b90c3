/*
 * Draws a two-segment chevron whose middle point moves from above its ends to below them as the
 * fraction goes from 0 to 1. setFraction either stores the value or animates toward it, and each
 * step calls invalidate so that onDraw rebuilds the path from the current fraction.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chevron arrow that points up at fraction 0, lies flat at 0.5 and points down at fraction 1.
 */
public class ExpandIconView extends View {

    private static final long ANIMATION_MS = 150L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final int defaultSize;
    private float fraction;
    /**
     * Only one animation runs at a time; setFraction cancels the previous one, and the next starts
     * from wherever that one left the fraction.
     */
    private ValueAnimator animator;

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The 24 dp default is converted to pixels once; the parent's measure spec can override it
        // in onMeasure.
        defaultSize = Math.round(24 * density);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Moves the arrow to the given fraction (clamped to 0..1), either at once or in a short
     * animation from where it is now.
     */
    public void setFraction(float fraction, boolean animate) {
        // Clamped, so a target of 1.4 becomes 1 and -0.2 becomes 0.
        fraction = Math.max(0f, Math.min(1f, fraction));
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animate) {
            // this.fraction is the value drawn now, and the parameter is the target.
            animator = ValueAnimator.ofFloat(this.fraction, fraction);
            animator.setDuration(ANIMATION_MS);
            animator.addUpdateListener(animation -> {
                this.fraction = (float) animation.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            this.fraction = fraction;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps the default under an unspecified spec, takes the exact size under
        // EXACTLY, and takes the smaller value under AT_MOST.
        setMeasuredDimension(resolveSize(defaultSize, widthMeasureSpec),
                resolveSize(defaultSize, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        // Each arm spans 40% of the smaller inner side, so a 48 px inner side gives a halfWidth of
        // 19.2 px.
        float halfWidth = Math.min(width, height) * 0.4f;
        // Positive tilt lifts the middle point above the two ends (an up arrow).
        float tilt = (1f - 2f * fraction) * halfWidth / 2f;
        path.reset();
        // The ends sit at centerY + tilt and the middle at centerY - tilt, so at the extremes the
        // middle is halfWidth above or below the ends.
        path.moveTo(centerX - halfWidth, centerY + tilt);
        path.lineTo(centerX, centerY - tilt);
        path.lineTo(centerX + halfWidth, centerY + tilt);
        canvas.drawPath(path, paint);
    }
}
