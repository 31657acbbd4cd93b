/*
 * Stand-in for DecoView (com.hookedonplay.decoviewlib.DecoView): draws its series as arcs on one
 * circle, clockwise from 12 o'clock, in the order added (later ones on top); each arc sweeps the
 * share of a full turn that its current value takes of its range. An event, after its delay, shows
 * its series and animates it to the event's value.
 */
package com.hookedonplay.decoviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.util.ArrayList;
import java.util.List;

public class DecoView extends View {

    private static final long MOVE_DURATION_MS = 1000;

    private final List<SeriesItem> series = new ArrayList<>();
    private final List<Float> positions = new ArrayList<>();
    private final List<Boolean> visible = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DecoView(Context context) {
        this(context, null);
    }

    public DecoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    /** Adds a series and returns its index, which events use to address it. */
    public int addSeries(SeriesItem item) {
        series.add(item);
        positions.add(item.getInitialValue());
        visible.add(item.getInitialVisibility());
        invalidate();
        return series.size() - 1;
    }

    public void addEvent(final DecoEvent event) {
        postDelayed(() -> {
            int index = event.getIndex();
            visible.set(index, true);
            ValueAnimator animator = ValueAnimator.ofFloat(positions.get(index), event.getEndPosition());
            animator.setDuration(MOVE_DURATION_MS);
            animator.addUpdateListener(a -> {
                positions.set(index, (Float) a.getAnimatedValue());
                invalidate();
            });
            animator.start();
        }, event.getDelay());
    }

    /** Current value of the series at index (the value its arc is drawn at). */
    public float getSeriesValue(int index) {
        return positions.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float widest = 0;
        for (SeriesItem item : series) {
            widest = Math.max(widest, item.getLineWidth());
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = (Math.min(width, height) - widest) / 2;
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2;
        float cy = getPaddingTop() + height / 2;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        for (int i = 0; i < series.size(); i++) {
            SeriesItem item = series.get(i);
            float range = item.getMaxValue() - item.getMinValue();
            if (!visible.get(i) || range <= 0) {
                continue;
            }
            float share = Math.max(0, Math.min(1, (positions.get(i) - item.getMinValue()) / range));
            paint.setColor(item.getColor());
            paint.setStrokeWidth(item.getLineWidth());
            paint.setStrokeCap(item.getRoundCap() ? Paint.Cap.ROUND : Paint.Cap.BUTT);
            canvas.drawArc(oval, -90, 360 * share, false, paint);
        }
    }
}
