/*
 * Draws a countdown ring: the caller passes the fraction of time used and a warning flag, and
 * onDraw strokes the remaining arc in white, or with redPaint while warning. Setting the values
 * does not redraw the view, so it changes on screen only when something invalidates it.
 */
package com.king.kingchallenge.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TimerCircleView extends View {
    private Paint paint;
    private RectF rectF;
    private float percentDone;
    private boolean warning;
    private Paint redPaint;

    public TimerCircleView(Context context) {
        super(context);
        initPaints();
    }

    public TimerCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(8);

        // Same stroke as paint; only the colour differs, and it is used only while the warning
        // flag is set.
        redPaint = new Paint();
        redPaint.setAntiAlias(true);
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setColor(0xFFF28100);
        redPaint.setStrokeWidth(8);
    }

    public void updatePercentDoneAndWarning(float percentDone, boolean shouldWarn) {
        this.percentDone = percentDone;
        warning = shouldWarn;

        //invalidate calls onDraw by default
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The square is taken once, from the first draw's clip bounds, at two thirds of the
        // shorter side and centred; a 300 x 450 clip gives a 200 x 200 square at left 50, top 125.
        // It is not recomputed if the size changes.
        if (rectF == null) {
            Rect rect = new Rect();
            canvas.getClipBounds(rect);
            float width = rect.right - rect.left;
            float height = rect.bottom - rect.top;
            float length = Math.min(width, height) * 2/3;
            float left = rect.left + (width-length)/2;
            float top = rect.top + (height-length)/2;
            rectF = new RectF(left, top, left+length, top+length);
        }

        // Start at 12 o'clock, this will always go clockwise
        float startAngle = (percentDone < 0) ? 0 : 360 * percentDone;
        // For 0.25 the arc starts at 90 and sweeps 270 degrees; for -0.25 it starts at 0 and also
        // sweeps 270. Both cases leave a quarter of the ring empty.
        float sweep = (percentDone < 0) ? 360 + (360*percentDone) : 360-startAngle;
        // Subtracting 90 moves the canvas's zero angle from 3 o'clock to 12 o'clock, and the sweep
        // runs clockwise from there.
        canvas.drawArc(rectF, startAngle-90, sweep, false, warning ? redPaint : paint);
    }
}
