/*
 * Part of the Android-SpinKit stand-in: the running clock shared by CubeGrid and Wave. While it
 * runs it redraws every 50 ms; draw(canvas, phase) gets the position in the cycle, 0 to 1.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

/**
 * Phase is (elapsed ms mod cycleMs) / cycleMs, e.g. 1950 ms into a 1300 ms cycle gives 0.5, or 0
 * when stopped; frames go through the Drawable callback, so none come without one.
 */
abstract class Sprite extends Drawable implements Animatable, Runnable {

    private static final long FRAME_MS = 50;

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final long cycleMs;
    private boolean running;
    private long startTime;

    Sprite(long cycleMs) {
        this.cycleMs = cycleMs;
        paint.setColor(Color.GRAY);
    }

    abstract void draw(Canvas canvas, float phase);

    @Override
    public void draw(Canvas canvas) {
        draw(canvas, running ? (SystemClock.uptimeMillis() - startTime) % cycleMs / (float) cycleMs : 0);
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
