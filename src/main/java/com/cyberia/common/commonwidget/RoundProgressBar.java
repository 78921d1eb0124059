/*
 * Draws a grey ring, an orange arc that sweeps clockwise from the top in proportion to progress
 * out of 100, and the percentage centered inside. setProgress clamps the value and asks for a
 * redraw, and onDraw works out all geometry from the current view size.
 */
package com.cyberia.common.commonwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条：灰色圆环上画出进度弧，中间显示百分比（0~100）
 */
public class RoundProgressBar extends View {
    private static final int MAX = 100;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused on every draw, so onDraw creates no new rectangle.
     */
    private final RectF oval = new RectF();
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke widths and text size are given in dp: at density 2.0 the strokes are 6 px and the
        // text is 24 px.
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3 * density);
        ringPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(3 * density);
        progressPaint.setColor(Color.parseColor("#FF802F"));
        textPaint.setColor(Color.parseColor("#FF802F"));
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    //设置进度（0~100）并重绘
    public void setProgress(int progress) {
        // Clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        // Half the stroke is subtracted because the stroke is centered on the path: a 100 px view
        // with a 6 px stroke gets radius 47, so the ring ends exactly at the edge.
        float radius = size / 2 - stroke / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawCircle(cx, cy, radius, ringPaint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is twelve o'clock; progress 25 sweeps 360 * 25 / 100 = 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, progressPaint);
        // ascent is negative and descent is positive, so subtracting their mean puts the vertical
        // middle of the text at cy.
        float textY = cy - (textPaint.descent() + textPaint.ascent()) / 2;
        canvas.drawText(progress + "%", cx, textY, textPaint);
    }
}
