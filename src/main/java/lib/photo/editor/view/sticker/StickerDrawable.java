package lib.photo.editor.view.sticker;

import android.graphics.drawable.Drawable;

import com.ixmenia.sdk.ui.stickerview.Sticker;

// SKELETON: to be written.
public class StickerDrawable extends Sticker {
    public StickerDrawable(Drawable drawable) {
    }
}
