package photoeditor.internal.core.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.RelativeLayout;

/**
 * RelativeLayout whose children, the photo and the drawing over it, are zoomed by a pinch and
 * panned by a drag while zoom is allowed; while it is not, touches go to the children.
 */
public class BaseBrushView extends RelativeLayout {
    public static final float MAX_SCALE = 8;

    public boolean allowZoom;
    public float scale = 1;
    public float translateX;
    public float translateY;
    // Focus of the pointers at the last event, and how many pointers there were.
    public float lastX;
    public float lastY;
    public int lastPointerCount;
    public ScaleGestureDetector scaleDetector;

    public BaseBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setTransform(Math.max(1, Math.min(scale * detector.getScaleFactor(), MAX_SCALE)), translateX, translateY);
                return true;
            }
        });
        // A double tap and drag would scale too; here a one-finger drag only pans.
        scaleDetector.setQuickScaleEnabled(false);
    }

    public final void setAllowZoom(boolean allowZoom) {
        this.allowZoom = allowZoom;
    }

    /**
     * Scales the children about their centres and centres them again; 1 shows the whole image.
     */
    public final void setScale(float scale) {
        setTransform(scale, 0, 0);
    }

    /**
     * Gives every child the same scale and offset, so the strokes stay on the photo.
     */
    public final void setTransform(float scale, float translateX, float translateY) {
        this.scale = scale;
        this.translateX = translateX;
        this.translateY = translateY;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setScaleX(scale);
            getChildAt(i).setScaleY(scale);
            getChildAt(i).setTranslationX(translateX);
            getChildAt(i).setTranslationY(translateY);
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        return allowZoom;
    }

    /**
     * While zoom is allowed, pinches scale and the moving focus of the pointers pans. A change in
     * the number of pointers skips one move, so lifting or adding a finger makes no jump.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!allowZoom) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i) / count;
            y += event.getY(i) / count;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
            setTransform(scale, translateX + x - lastX, translateY + y - lastY);
        }
        lastX = x;
        lastY = y;
        lastPointerCount = count;
        return true;
    }
}
