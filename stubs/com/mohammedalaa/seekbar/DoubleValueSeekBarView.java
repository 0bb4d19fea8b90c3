// Stand-in for com.mohammedalaa.seekbar.DoubleValueSeekBarView from
// com.github.MohammedAlaaMorsi:RangeSeekBar, which is not served here. Only the members the app
// calls, under the library's names.
package com.mohammedalaa.seekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal range seek bar: a track from minValue to maxValue with two thumbs, the current min
 * and max. A touch grabs the nearer thumb and drags it, never past the other one.
 */
public class DoubleValueSeekBarView extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;
    private int minValue = 0;
    private int maxValue = 100;
    private int currentMinValue = 0;
    private int currentMaxValue = 100;
    private OnDoubleValueSeekBarChangeListener listener;
    /** Whether the touch being followed moves the min thumb (else the max one). */
    private boolean draggingMin;

    /**
     * The range and colours set as XML attributes in a layout are not read, unlike the library's
     * view, so the values start at 0 to 100 until the setters are called.
     */
    public DoubleValueSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 9 * density;
        trackHeight = 4 * density;
        trackPaint.setColor(Color.GRAY);
        fillPaint.setColor(Color.RED);
        thumbPaint.setColor(Color.WHITE);
    }

    public void setOnRangeSeekBarViewChangeListener(OnDoubleValueSeekBarChangeListener l) {
        listener = l;
    }

    public void setMinValue(int value) {
        minValue = value;
        clampCurrentValues();
    }

    public void setMaxValue(int value) {
        maxValue = value;
        clampCurrentValues();
    }

    /**
     * Kept within minValue and the current max.
     */
    public void setCurrentMinValue(int value) {
        currentMinValue = Math.max(minValue, Math.min(value, currentMaxValue));
        invalidate();
    }

    /**
     * Kept within the current min and maxValue.
     */
    public void setCurrentMaxValue(int value) {
        currentMaxValue = Math.min(maxValue, Math.max(value, currentMinValue));
        invalidate();
    }

    private void clampCurrentValues() {
        currentMinValue = Math.max(minValue, Math.min(currentMinValue, maxValue));
        currentMaxValue = Math.max(currentMinValue, Math.min(currentMaxValue, maxValue));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(2 * thumbRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float minX = valueToX(currentMinValue);
        float maxX = valueToX(currentMaxValue);
        canvas.drawRect(trackLeft(), centerY - trackHeight / 2f, trackRight(),
                centerY + trackHeight / 2f, trackPaint);
        canvas.drawRect(minX, centerY - trackHeight / 2f, maxX, centerY + trackHeight / 2f,
                fillPaint);
        canvas.drawCircle(minX, centerY, thumbRadius, thumbPaint);
        canvas.drawCircle(maxX, centerY, thumbRadius, thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float minDistance = Math.abs(event.getX() - valueToX(currentMinValue));
                float maxDistance = Math.abs(event.getX() - valueToX(currentMaxValue));
                // With both thumbs at one spot, the max one is taken when touched on its right.
                draggingMin = minDistance < maxDistance
                        || (minDistance == maxDistance && event.getX() < valueToX(currentMinValue));
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (listener != null) {
                    listener.onStartTrackingTouch(this, currentMinValue, currentMaxValue);
                }
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveThumb(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moveThumb(event.getX());
                if (listener != null) {
                    listener.onStopTrackingTouch(this, currentMinValue, currentMaxValue);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            default:
                return false;
        }
    }

    private void moveThumb(float x) {
        int value = xToValue(x);
        int oldMin = currentMinValue;
        int oldMax = currentMaxValue;
        if (draggingMin) {
            setCurrentMinValue(value);
        } else {
            setCurrentMaxValue(value);
        }
        if (listener != null && (oldMin != currentMinValue || oldMax != currentMaxValue)) {
            listener.onValueChanged(this, currentMinValue, currentMaxValue, true);
        }
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius;
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float valueToX(int value) {
        if (maxValue <= minValue) {
            return trackLeft();
        }
        return trackLeft() + (trackRight() - trackLeft()) * (value - minValue) / (maxValue - minValue);
    }

    private int xToValue(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) {
            return minValue;
        }
        float fraction = Math.max(0f, Math.min(1f, (x - trackLeft()) / width));
        return minValue + Math.round(fraction * (maxValue - minValue));
    }
}
