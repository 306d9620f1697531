package photoeditor.internal.core.views.sticker;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;

import com.ixmenia.sdk.ui.stickerview.Sticker;

// SKELETON: to be written.
public class TextSticker extends Sticker {
    public TextSticker(Context context) {
    }

    public void setDrawable(Drawable drawable) {
    }

    public void setText(String text) {
    }

    public void setTextColor(int color) {
    }

    public void setTypeface(Typeface typeface) {
    }

    public void setTextAlign(Layout.Alignment alignment) {
    }

    public void resizeText() {
    }
}
