package com.ixmenia.sdk.ui.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import photo.editor.core.ui.crop.callback.CropResultCallback;

/**
 * Shows a bitmap fitted in the view with a crop frame over it, the outside dimmed. A drag inside
 * the frame moves it and a drag at a corner resizes it, at the mode's ratio except in FREE, always
 * within the image. The crop is cut from the bitmap's own pixels under the frame.
 */
public class CropImageView extends ImageView {
    public enum CropMode { SQUARE, RATIO_3_4, RATIO_4_3, RATIO_16_9, RATIO_9_16, FREE, CIRCLE }

    /**
     * How near a corner, in dp on screen, a touch grabs it.
     */
    public static final float HANDLE_REACH_DP = 24;

    /**
     * The frame's smallest side, in dp on screen.
     */
    public static final float MIN_FRAME_DP = 40;

    /**
     * MOVE is 4 so it cannot collide with the corner values 0 to 3 that hit returns. NONE is -1.
     */
    public static final int MOVE = 4;
    public static final int NONE = -1;

    public Bitmap bitmap;
    public CropMode cropMode = CropMode.FREE;

    /**
     * The frame, in the bitmap's pixels.
     */
    public RectF frame = new RectF();

    /**
     * Where the bitmap is drawn in the view and at what scale; measureImage sets them.
     */
    public RectF imageRect = new RectF();
    /**
     * View pixels per bitmap pixel.
     */
    public float scale = 1;

    /**
     * What the current drag does: NONE, MOVE, or the corner it resizes (bit 0 right, bit 1 bottom).
     */
    public int dragging = NONE;
    public float lastX;
    public float lastY;

    public RectF viewFrame = new RectF();
    public Path dimPath = new Path();
    public Paint dimPaint = new Paint();
    public Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        dimPaint.setColor(0xAA000000);
        // EVEN_ODD makes the frame a hole in the image rectangle, so only the area between the two
        // shapes is dimmed.
        dimPath.setFillType(Path.FillType.EVEN_ODD);
        linePaint.setStyle(Paint.Style.STROKE);
        // A 2 dp line. Handles are drawn at three times this width.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFFFFFFFF);
        handlePaint.setColor(0xFFFFFFFF);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        // A new bitmap gets a new full-size frame, since the old one may lie outside it.
        resetFrame();
    }

    public final void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    /**
     * The frame's width over its height, 0 for FREE.
     */
    public final float ratio() {
        switch (cropMode) {
            case RATIO_3_4: return 3f / 4;
            case RATIO_4_3: return 4f / 3;
            case RATIO_16_9: return 16f / 9;
            case RATIO_9_16: return 9f / 16;
            case FREE: return 0;
            default: return 1;
        }
    }

    /**
     * Makes the frame the largest one of the mode's ratio, centred on the image.
     */
    public final void resetFrame() {
        if (bitmap == null) return;
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        float ratio = ratio();
        if (ratio > 0) {
            // For example, 800x600 at 16:9: 800 / 600 is below 16 / 9, so h becomes 450 and the
            // frame is (0, 75, 800, 525).
            if (w / h > ratio) w = h * ratio; else h = w / ratio;
        }
        float left = (bitmap.getWidth() - w) / 2;
        float top = (bitmap.getHeight() - h) / 2;
        frame.set(left, top, left + w, top + h);
        invalidate();
    }

    /**
     * Places the bitmap fitted and centred in the view, where FIT_CENTER draws it.
     */
    public final void measureImage() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Needs a non-null bitmap, which both callers check. For example, a 1000x500 view with an
        // 800x600 bitmap gives scale 0.833, a width of 666.7 and a left of 166.7.
        scale = Math.min(width / bitmap.getWidth(), height / bitmap.getHeight());
        float left = getPaddingLeft() + (width - bitmap.getWidth() * scale) / 2;
        float top = getPaddingTop() + (height - bitmap.getHeight() * scale) / 2;
        imageRect.set(left, top, left + bitmap.getWidth() * scale, top + bitmap.getHeight() * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bitmap is drawn first, then the dimming and the frame go over it.
        super.onDraw(canvas);
        if (bitmap == null) return;
        measureImage();
        viewFrame.set(imageRect.left + frame.left * scale, imageRect.top + frame.top * scale,
                imageRect.left + frame.right * scale, imageRect.top + frame.bottom * scale);
        dimPath.reset();
        dimPath.addRect(imageRect, Path.Direction.CW);
        if (cropMode == CropMode.CIRCLE) {
            dimPath.addOval(viewFrame, Path.Direction.CW);
        } else {
            dimPath.addRect(viewFrame, Path.Direction.CW);
        }
        canvas.drawPath(dimPath, dimPaint);
        // In CIRCLE the oval is drawn as well as its bounding rectangle.
        if (cropMode == CropMode.CIRCLE) canvas.drawOval(viewFrame, linePaint);
        canvas.drawRect(viewFrame, linePaint);
        float radius = 3 * linePaint.getStrokeWidth();
        for (int corner = 0; corner < 4; corner++) {
            canvas.drawCircle((corner & 1) != 0 ? viewFrame.right : viewFrame.left,
                    (corner & 2) != 0 ? viewFrame.bottom : viewFrame.top, radius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) return false;
        measureImage();
        // Converted to bitmap pixels, the same units as frame.
        float x = (event.getX() - imageRect.left) / scale;
        float y = (event.getY() - imageRect.top) / scale;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // What a gesture does is fixed on ACTION_DOWN and lasts until ACTION_UP or
            // ACTION_CANCEL.
            dragging = hit(x, y);
        } else if (action == MotionEvent.ACTION_MOVE) {
            if (dragging == MOVE) {
                // Moves by the change since the previous event. lastX and lastY are updated after
                // every event, ACTION_DOWN included.
                move(x - lastX, y - lastY);
            } else if (dragging != NONE) {
                resize(x, y);
            }
            invalidate();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = NONE;
        }
        lastX = x;
        lastY = y;
        // Always true while a bitmap is set, so the view gets the rest of the gesture even when
        // the down grabbed NONE.
        return true;
    }

    /**
     * What a touch at (x, y) in bitmap pixels grabs: a corner within reach, else MOVE inside the
     * frame, else NONE.
     */
    public final int hit(float x, float y) {
        // Reach is in bitmap pixels: 24 dp at density 2 is 48 screen px, and at scale 0.5 that is
        // 96 bitmap px. Corners are tested before the inside, and the first corner in reach wins.
        float reach = HANDLE_REACH_DP * getResources().getDisplayMetrics().density / scale;
        for (int corner = 0; corner < 4; corner++) {
            float cornerX = (corner & 1) != 0 ? frame.right : frame.left;
            float cornerY = (corner & 2) != 0 ? frame.bottom : frame.top;
            if (Math.abs(x - cornerX) <= reach && Math.abs(y - cornerY) <= reach) return corner;
        }
        return frame.contains(x, y) ? MOVE : NONE;
    }

    /**
     * Moves the frame by (dx, dy) bitmap pixels, stopping at the image's edges.
     */
    public final void move(float dx, float dy) {
        // Keeps the frame within 0 to the bitmap's size: with frame.left at 10, a dx of -30
        // becomes -10.
        dx = Math.max(-frame.left, Math.min(bitmap.getWidth() - frame.right, dx));
        dy = Math.max(-frame.top, Math.min(bitmap.getHeight() - frame.bottom, dy));
        frame.offset(dx, dy);
    }

    /**
     * Brings the dragged corner to (x, y) with the opposite corner fixed: no smaller than
     * MIN_FRAME_DP, no bigger than the room up to the image's edges, and at the mode's ratio, the
     * side pulled furthest leading.
     */
    public final void resize(float x, float y) {
        boolean right = (dragging & 1) != 0;
        boolean bottom = (dragging & 2) != 0;
        float anchorX = right ? frame.left : frame.right;
        float anchorY = bottom ? frame.top : frame.bottom;
        // The room from the fixed corner to the image edge on the dragged side.
        float maxW = right ? bitmap.getWidth() - anchorX : anchorX;
        float maxH = bottom ? bitmap.getHeight() - anchorY : anchorY;
        float min = MIN_FRAME_DP * getResources().getDisplayMetrics().density / scale;
        // The maximum is applied after the minimum, so when there is less room than min, the frame
        // shrinks below MIN_FRAME_DP.
        float w = Math.min(Math.max(right ? x - anchorX : anchorX - x, min), maxW);
        float h = Math.min(Math.max(bottom ? y - anchorY : anchorY - y, min), maxH);
        float ratio = ratio();
        if (ratio > 0) {
            // The larger side leads: at 4:3, w 400 and h 200 become 400 by 300. Each clamp below
            // shrinks both sides and keeps the ratio. The h clamp only makes w smaller, so w stays
            // within maxW.
            if (w / h > ratio) h = w / ratio; else w = h * ratio;
            if (w > maxW) {
                w = maxW;
                h = w / ratio;
            }
            if (h > maxH) {
                h = maxH;
                w = h * ratio;
            }
        }
        // The frame is rebuilt from the fixed corner.
        frame.set(right ? anchorX : anchorX - w, bottom ? anchorY : anchorY - h,
                right ? anchorX + w : anchorX, bottom ? anchorY + h : anchorY);
    }

    /**
     * A request to crop the frame out of the bitmap. The Uri is not used: the result goes to the
     * callback.
     */
    public final CropRequest crop(Uri uri) {
        // The bitmap, frame and mode are read when execute runs, not here.
        return new CropRequest();
    }

    /**
     * Cuts the frame's pixels out of the source; in a circle, the outside of the circle is left
     * transparent.
     */
    public static Bitmap cropBitmap(Bitmap source, Rect rect, boolean circle) {
        // rect must lie within the source. Since frame stays within the bitmap, rounding keeps it
        // there.
        Bitmap cut = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
        if (!circle) return cut;
        Bitmap round = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(round);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The oval is drawn first as a mask. SRC_IN then keeps the cut only where the oval is
        // opaque.
        canvas.drawOval(0, 0, rect.width(), rect.height(), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cut, 0, 0, paint);
        return round;
    }

    /**
     * Crops on a background thread and reports to the callback on the main thread.
     */
    public class CropRequest {
        public final void execute(final CropResultCallback callback) {
            // The frame is copied into rect and the mode read now, so a drag after execute does
            // not change this crop.
            final Bitmap source = bitmap;
            final Rect rect = new Rect(Math.round(frame.left), Math.round(frame.top),
                    Math.round(frame.right), Math.round(frame.bottom));
            final boolean circle = cropMode == CropMode.CIRCLE;
            // The main looper, so the callback runs on the main thread whichever thread calls
            // execute.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Throwable is caught, so any failure, OutOfMemoryError included, is reported
                    // through onError.
                    try {
                        final Bitmap result = cropBitmap(source, rect, circle);
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(result);
                            }
                        });
                    } catch (final Throwable throwable) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onError(throwable);
                            }
                        });
                    }
                }
            }).start();
        }
    }
}
