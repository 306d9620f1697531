package photoeditor.internal.core.views.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent overlay on which a finger draws strokes in the brush's colour and size. The strokes
 * are drawn on a layer of their own, so the eraser's clearing strokes remove strokes and never
 * the photo beneath.
 */
public class BrushDrawingView extends View {
    public List<Path> paths = new ArrayList<>();
    public List<Paint> paints = new ArrayList<>();
    public Path currentPath;
    public int brushColor = Color.BLACK;
    public float brushSize = 10;
    public float eraserSize = 50;
    public boolean eraser;

    public BrushDrawingView(Context context) {
        super(context);
    }

    /**
     * Choosing a brush colour or size turns the eraser off, shows the view and so turns drawing on.
     */
    public final void setBrushColor(int color) {
        brushColor = color;
        eraser = false;
        setVisibility(VISIBLE);
    }

    public final void setBrushSize(float size) {
        brushSize = size;
        eraser = false;
        setVisibility(VISIBLE);
    }

    public final float getBrushSize() {
        return brushSize;
    }

    public final void setBrushEraserSize(float size) {
        eraserSize = size;
    }

    public final void enableEraser() {
        eraser = true;
        setVisibility(VISIBLE);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(brushColor);
            paint.setStrokeWidth(eraser ? eraserSize : brushSize);
            if (eraser) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
            currentPath = new Path();
            currentPath.moveTo(x, y);
            paths.add(currentPath);
            paints.add(paint);
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // A tap ends here too: a line of no length with round caps shows as a dot.
            currentPath.lineTo(x, y);
        }
        invalidate();
        return true;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        int layer = canvas.saveLayer(null, null);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
        canvas.restoreToCount(layer);
    }
}
