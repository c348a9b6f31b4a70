/*
 * min, max and value are held as floats. Each setter that changes the drawing invalidates, so
 * onDraw repaints; setTouchEnabled only gates onTouchEvent. setValue clamps into [min, max], and
 * touches go through it, so a drag past either end stops at the bound. setMinMax does not re-clamp
 * the value already held.
 */
package com.evnorio.codedelaroute.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal bar filled from min up to value, inside a border. Min/max and value can be written
 * on it; with touch enabled, a touch sets the value at that point.
 */
public class ValueBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float min = 0f;
    private float max = 100f;
    private float value = 0f;
    private int color = Color.GRAY;
    private int borderColor = Color.LTGRAY;
    private boolean drawMinMaxText = true;
    private boolean drawValueText = true;
    private boolean touchEnabled = true;

    public ValueBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinMax(float min, float max) {
        this.min = min;
        this.max = max;
        invalidate();
    }

    public void setValue(float value) {
        // Clamps into range: with min 0 and max 100, 130 becomes 100 and -5 becomes 0. If min
        // exceeds max, the result is always min.
        this.value = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public void setDrawMinMaxText(boolean drawMinMaxText) {
        this.drawMinMaxText = drawMinMaxText;
        invalidate();
    }

    public void setDrawValueText(boolean drawValueText) {
        this.drawValueText = drawValueText;
        invalidate();
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        paint.setColor(borderColor);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setColor(color);
        // The fill width is proportional to the value's place in the range: width 200, min 0, max
        // 100 and value 25 give 50 px.
        canvas.drawRect(0, 0, width * (value - min) / (max - min), height, paint);
        paint.setColor(Color.BLACK);
        // Text height is 80% of the bar, and the baseline sits at 80% of its height, so the glyphs
        // stay inside the bar.
        paint.setTextSize(height * 0.8f);
        float baseline = height * 0.8f;
        if (drawMinMaxText) {
            canvas.drawText(String.valueOf(min), 0, baseline, paint);
            String maxText = String.valueOf(max);
            // Right-aligned by starting the text its measured width before the right edge.
            canvas.drawText(maxText, width - paint.measureText(maxText), baseline, paint);
        }
        if (drawValueText) {
            String valueText = String.valueOf(value);
            // Centred by splitting the leftover width evenly on both sides.
            canvas.drawText(valueText, (width - paint.measureText(valueText)) / 2, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event to the parent, and a zero width would divide by zero
        // below.
        if (!touchEnabled || getWidth() == 0) {
            return false;
        }
        // x is mapped linearly onto the range: width 200, x 50, range 0 to 100 gives 25. Returning
        // true keeps the rest of the gesture coming here.
        setValue(min + (max - min) * event.getX() / getWidth());
        return true;
    }
}
