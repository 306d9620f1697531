package photoeditor.internal.core.views.brush;

import android.content.Context;
import android.view.View;

// SKELETON: to be written.
public class BrushDrawingView extends View {
    public BrushDrawingView(Context context) {
        super(context);
    }

    public void setBrushColor(int color) {
    }

    public void setBrushSize(float size) {
    }

    public float getBrushSize() {
        return 10;
    }

    public void setBrushEraserSize(float size) {
    }

    public void enableEraser() {
    }
}
