/*
 * Stand-in for Android-SpinKit's CubeGrid (com.github.ybq.android.spinkit.style.CubeGrid): a
 * progress drawable of a 3x3 grid of squares that shrink and grow in turn, from the top-left corner
 * to the bottom-right one, while it runs.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

public class CubeGrid extends Sprite {

    public CubeGrid() {
        super(1300);
    }

    @Override
    void draw(Canvas canvas, float phase) {
        Rect bounds = getBounds();
        float cell = Math.min(bounds.width(), bounds.height()) / 3f;
        float left = bounds.exactCenterX() - 1.5f * cell;
        float top = bounds.exactCenterY() - 1.5f * cell;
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
}
