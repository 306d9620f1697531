package photoeditor.internal.core.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

// SKELETON: to be written.
public class BaseBrushView extends RelativeLayout {
    public BaseBrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowZoom(boolean allowZoom) {
    }

    public void setScale(float scale) {
    }
}
