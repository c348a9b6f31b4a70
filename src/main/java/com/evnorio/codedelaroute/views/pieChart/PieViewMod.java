/*
 * The share is fixed at construction, and angle starts at its full sweep, so the pie shows
 * complete until PieAngleAnimationMod calls setAngle, which invalidates. onDraw fits a square in
 * the view and draws the slice clockwise from 12 o'clock. It then covers the middle with a disc
 * inset by innerPadding, so the slice shows as a ring. Last, it writes the share as a rounded
 * percent centred in that disc.
 */
package com.evnorio.codedelaroute.views.pieChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

/**
 * Pie of a share from 0 to 1, its slice drawn up to the angle PieAngleAnimationMod moves.
 */
public class PieViewMod extends View {

    private final float percentage;
    private float angle;
    private float innerPadding;

    private final Paint percentagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public PieViewMod(Context context, float percentage) {
        super(context);
        this.percentage = percentage;
        // A share of 0.25 starts at 90 degrees.
        angle = percentage * 360;
        innerPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public float getPercentage() {
        return percentage;
    }

    /**
     * Package-private, so only code in this package, such as the animation, can move the sweep.
     */
    void setAngle(float angle) {
        this.angle = angle;
        invalidate();
    }

    /**
     * @param padding width of the slice ring, in dp
     */
    public void setPieInnerPadding(int padding) {
        innerPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding,
                getResources().getDisplayMetrics());
    }

    /**
     * These setters do not invalidate; the new colour shows at the next redraw.
     */
    public void setInnerBackgroundColor(int color) {
        innerPaint.setColor(color);
    }

    public void setPercentageBackgroundColor(int color) {
        percentagePaint.setColor(color);
    }

    /**
     * @param size in sp
     */
    public void setPercentageTextSize(float size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The pie is a square of the smaller side, centred: a 300x200 view gives size 200, left
        // 50, top 0.
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2;
        float top = (getHeight() - size) / 2;

        oval.set(left, top, left + size, top + size);
        // A start of -90 degrees is 12 o'clock; useCenter true draws a wedge rather than an arc.
        canvas.drawArc(oval, -90, angle, true, percentagePaint);

        // Each side moves in by innerPadding: a 200 px square with 20 px padding leaves a 160 px
        // inner disc.
        oval.inset(innerPadding, innerPadding);
        canvas.drawOval(oval, innerPaint);

        // ascent is negative, so subtracting half of descent plus ascent centres the glyphs
        // vertically on the disc.
        float textY = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // The share is rounded to a whole percent: 0.256 shows as 26%.
        canvas.drawText(Math.round(percentage * 100) + "%", oval.centerX(), textY, textPaint);
    }
}
