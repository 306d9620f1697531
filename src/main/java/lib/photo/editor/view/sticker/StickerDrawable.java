package lib.photo.editor.view.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.ixmenia.sdk.ui.stickerview.Sticker;

/**
 * A sticker that draws a drawable at its intrinsic size.
 */
public class StickerDrawable extends Sticker {
    public StickerDrawable(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public final void drawContent(Canvas canvas) {
        drawable.draw(canvas);
    }
}
