/*
 * setRange and setSamples only store state and invalidate, and onDraw turns that state into bars.
 * millisToPixels maps song time to x with the same scale the highlight uses, so callers can place
 * markers that line up with the highlighted bars.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a row of bars across the song's length, one per slice of its samples, each as tall as
 * that slice's loudest sample, with the bars inside the chosen range (start to end, in ms)
 * highlighted. Without samples it draws no bars.
 */
public class WaveformView extends View {

    private static final int BAR_COLOR = 0x80FFFFFF;
    private static final int RANGE_COLOR = 0xFFFF9800;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private final float barGap;
    private int startMs;
    private int endMs;
    private int durationMs;
    private short[] samples;

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // A 2 dp bar followed by a 1 dp gap, so each bar takes 3 dp of width.
        barWidth = 2 * density;
        barGap = density;
        barPaint.setColor(BAR_COLOR);
        rangePaint.setColor(RANGE_COLOR);
    }

    /**
     * Sets the song's length and the chosen range, all in ms. A duration of 0 clears the range.
     */
    public void setRange(int startMs, int endMs, int durationMs) {
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationMs = durationMs;
        invalidate();
    }

    /**
     * Sets the song's samples, spread evenly over its length; null draws no bars.
     */
    public void setSamples(short[] samples) {
        this.samples = samples;
        invalidate();
    }

    /**
     * The x offset inside this view of a position in the song, e.g. the middle of the view for
     * half the duration. 0 while there is no song.
     */
    public int millisToPixels(int ms) {
        if (durationMs <= 0) {
            return 0;
        }
        // Linear in the view's width. For example, a 1000 px wide view puts 15000 ms of a 60000 ms
        // song at 250; before layout, the width is 0, so this gives 0.
        return Math.round(getWidth() * (float) ms / durationMs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (samples == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        float startX = millisToPixels(startMs);
        float endX = millisToPixels(endMs);
        // Counts bars that fit when the last one has no gap after it. For example, with a density
        // of 1, a width of 100 gives (100 + 1) / 3 = 33 bars. A width of 0 gives none, so the
        // slice divisions below never run.
        int bars = (int) ((getWidth() + barGap) / (barWidth + barGap));
        for (int bar = 0; bar < bars; bar++) {
            float x = bar * (barWidth + barGap);
            int peak = 0;
            // Slices split the samples evenly by integer division. For example, 1000 samples over
            // 33 bars give bar 0 the indices 0 to 29; with fewer samples than bars, some slices
            // are empty and draw flat.
            int sliceEnd = samples.length * (bar + 1) / bars;
            for (int i = samples.length * bar / bars; i < sliceEnd; i++) {
                // The short is widened to int before Math.abs, so −32768 gives 32768, not a
                // negative value.
                peak = Math.max(peak, Math.abs(samples[i]));
            }
            // A peak of 32768 reaches the full half height; the bar is drawn symmetrically around
            // the centre line.
            float halfHeight = peak / 32768f * centerY;
            // Only bars lying wholly between the start and end x are highlighted; none are
            // highlighted while the duration is 0.
            boolean inRange = durationMs > 0 && x >= startX && x + barWidth <= endX;
            canvas.drawRect(x, centerY - halfHeight, x + barWidth, centerY + halfHeight,
                    inRange ? rangePaint : barPaint);
        }
    }
}
