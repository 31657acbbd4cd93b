/*
 * Stand-in for Android-SpinKit's Wave (com.github.ybq.android.spinkit.style.Wave): a progress
 * drawable of a row of five bars that stretch up and back in turn, left to right, while it runs.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

public class Wave extends Sprite {

    private static final int BARS = 5;

    public Wave() {
        super(1200);
    }

    @Override
    void draw(Canvas canvas, float phase) {
        Rect bounds = getBounds();
        float size = Math.min(bounds.width(), bounds.height());
        float slot = size / BARS;
        float left = bounds.exactCenterX() - size / 2;
        float cy = bounds.exactCenterY();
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
}
