/*
 * Stand-in for Android-SpinKit's Wave (com.github.ybq.android.spinkit.style.Wave): a progress
 * drawable of a row of five bars that stretch up and back in turn, left to right, while it runs.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

public class Wave extends Drawable implements Animatable, Runnable {

    private static final int BARS = 5;
    private static final long CYCLE_MS = 1200;
    private static final long FRAME_MS = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    public Wave() {
        paint.setColor(Color.GRAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float slot = size / BARS;
        float left = bounds.exactCenterX() - size / 2;
        float cy = bounds.exactCenterY();
        float phase = running ? (SystemClock.uptimeMillis() - startTime) % CYCLE_MS / (float) CYCLE_MS : 0;
        for (int i = 0; i < BARS; i++) {
            // Each bar runs a tenth of a cycle behind the one on its left.
            float t = phase - i * 0.1f;
            t -= (float) Math.floor(t);
            float scale = t < 0.2f ? 0.4f + 3 * t : t < 0.4f ? 1 - 3 * (t - 0.2f) : 0.4f;
            float half = size * scale / 2;
            float x = left + i * slot;
            canvas.drawRect(x + slot * 0.15f, cy - half, x + slot * 0.85f, cy + half, paint);
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            startTime = SystemClock.uptimeMillis();
            scheduleSelf(this, startTime + FRAME_MS);
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
        invalidateSelf();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        invalidateSelf();
        if (running) {
            scheduleSelf(this, SystemClock.uptimeMillis() + FRAME_MS);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
