/*
 * Stand-in for the bar chart library's view (me.ithebk.barchart): draws one vertical bar per added
 * model, left to right in the order added, as tall as its value over the chart's max value, in the
 * bar's colour, with the bar's text above it and its bottom text under it. The view is as wide as
 * its bars need, so a HorizontalScrollView around it scrolls through long series.
 */
package me.ithebk.barchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarChart extends View {

    private final List<BarChartModel> bars = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float gap;
    private int barMaxValue = 100;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10,
                getResources().getDisplayMetrics()));
    }

    public void setBarMaxValue(int barMaxValue) {
        this.barMaxValue = barMaxValue;
        invalidate();
    }

    public void addBar(List<BarChartModel> models) {
        bars.addAll(models);
        requestLayout();
        invalidate();
    }

    /** The bars added so far, in drawing order. */
    public List<BarChartModel> getBars() {
        return Collections.unmodifiableList(bars);
    }

    /** Width of one bar's column: the widest text plus a gap, at least four gaps. */
    private float slotWidth() {
        float widest = 3 * gap;
        for (BarChartModel bar : bars) {
            widest = Math.max(widest, textWidth(bar.getBarText()));
            widest = Math.max(widest, textWidth(bar.getBottomText()));
        }
        return widest + gap;
    }

    private float textWidth(String text) {
        return text == null ? 0 : textPaint.measureText(text);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(bars.size() * slotWidth()) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(Math.max(wanted, getSuggestedMinimumWidth()), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = slotWidth();
        float lineHeight = textPaint.getFontSpacing();
        float barBottom = getHeight() - getPaddingBottom() - lineHeight - gap / 2;
        float barAreaTop = getPaddingTop() + lineHeight + gap / 2;
        float barArea = Math.max(0, barBottom - barAreaTop);
        float left = getPaddingLeft();
        for (BarChartModel bar : bars) {
            float fraction = barMaxValue > 0 ? (float) bar.getBarValue() / barMaxValue : 0;
            float top = barBottom - barArea * Math.max(0, Math.min(1, fraction));
            float centre = left + slot / 2;
            barPaint.setColor(bar.getBarColor());
            canvas.drawRect(left + gap / 2, top, left + slot - gap / 2, barBottom, barPaint);
            if (bar.getBarText() != null) {
                canvas.drawText(bar.getBarText(), centre, top - gap / 2, textPaint);
            }
            if (bar.getBottomText() != null) {
                canvas.drawText(bar.getBottomText(), centre, barBottom + lineHeight, textPaint);
            }
            left += slot;
        }
    }
}
