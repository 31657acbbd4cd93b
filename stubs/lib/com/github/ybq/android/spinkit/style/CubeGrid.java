/*
 * Stand-in for Android-SpinKit's CubeGrid (com.github.ybq.android.spinkit.style.CubeGrid): a
 * progress drawable of a 3x3 grid of squares that shrink and grow in turn, from the top-left corner
 * to the bottom-right one, while it runs.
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

public class CubeGrid extends Drawable implements Animatable, Runnable {

    private static final long CYCLE_MS = 1300;
    private static final long FRAME_MS = 50;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private long startTime;

    public CubeGrid() {
        paint.setColor(Color.GRAY);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cell = Math.min(bounds.width(), bounds.height()) / 3f;
        float left = bounds.exactCenterX() - 1.5f * cell;
        float top = bounds.exactCenterY() - 1.5f * cell;
        float phase = running ? (SystemClock.uptimeMillis() - startTime) % CYCLE_MS / (float) CYCLE_MS : 0;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                // Each diagonal runs a tenth of a cycle behind the one before it.
                float t = phase - (row + col) * 0.1f;
                t -= (float) Math.floor(t);
                float scale = t < 0.35f ? 1 - t / 0.35f : t < 0.7f ? (t - 0.35f) / 0.35f : 1;
                float half = cell * scale / 2;
                float cx = left + (col + 0.5f) * cell;
                float cy = top + (row + 0.5f) * cell;
                canvas.drawRect(cx - half, cy - half, cx + half, cy + half, paint);
            }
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
