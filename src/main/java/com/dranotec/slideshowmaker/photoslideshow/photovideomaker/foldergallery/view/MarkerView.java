/*
 * Draws a white vertical line down the middle of the view that ends in a filled circle touching
 * the bottom edge, all sized from the view's own width and height.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical line with a round knob at its bottom, which the screen moves (with setX) to the start
 * or the end of the chosen range over the waveform.
 */
public class MarkerView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float lineWidth;

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Two density-independent pixels, so the line keeps the same visual thickness on every
        // screen density.
        lineWidth = 2 * getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        // Half the smaller side. For example, a 20 x 100 view gets a radius of 10, so the line
        // runs from y 0 to y 90, where the circle's centre sits.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawRect(centerX - lineWidth / 2f, 0, centerX + lineWidth / 2f,
                getHeight() - radius, paint);
        canvas.drawCircle(centerX, getHeight() - radius, radius, paint);
    }
}
