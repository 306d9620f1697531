package com.ixmenia.sdk.ui.stickerview;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * Something a StickerView draws over its photo: a drawable, whose intrinsic size is the
 * sticker's, and what the sticker draws on it, placed and scaled by a matrix that maps the
 * sticker's own coordinates to the view's.
 */
public abstract class Sticker {
    /**
     * Position and scale of the sticker in the view.
     */
    public Matrix matrix = new Matrix();

    public Drawable drawable;

    public final int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    public final int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    /**
     * Draws the sticker in its own coordinates, from (0, 0) to (width, height); the caller has
     * already applied the matrix.
     */
    public abstract void drawContent(Canvas canvas);

    public final void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * Whether the view point (x, y) falls inside the sticker as placed.
     */
    public final boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] point = new float[]{x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
