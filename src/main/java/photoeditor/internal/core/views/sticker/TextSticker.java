package photoeditor.internal.core.views.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.ixmenia.sdk.ui.stickerview.Sticker;

/**
 * A sticker that shows a text over a background drawable; the background sets the sticker's
 * size and the text is laid out inside it, centred vertically.
 */
public class TextSticker extends Sticker {
    public String text = "";
    public TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    public Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;

    /**
     * The context is what the callers hand in; the sticker needs nothing from it.
     */
    public TextSticker(Context context) {
    }

    /**
     * Sets the background, whose intrinsic size becomes the sticker's.
     */
    public final void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setTextColor(int color) {
        paint.setColor(color);
    }

    public final void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public final void setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /**
     * Sets the largest whole text size at which the text fits inside the background: no word
     * wider than the background, and all lines together no taller than it.
     */
    public final void resizeText() {
        float size = getHeight();
        while (size > 1 && !fits(size)) {
            size--;
        }
        paint.setTextSize(size);
    }

    /**
     * Whether the text fits the background at this size; leaves the paint at it.
     */
    public final boolean fits(float size) {
        paint.setTextSize(size);
        for (String word : text.split("\\s+")) {
            if (paint.measureText(word) > getWidth()) {
                return false;
            }
        }
        return makeLayout().getHeight() <= getHeight();
    }

    /**
     * Lays the text out at the background's width; the plain constructor keeps API 21.
     */
    public final StaticLayout makeLayout() {
        return new StaticLayout(text, paint, getWidth(), alignment, 1f, 0f, false);
    }

    @Override
    public final void drawContent(Canvas canvas) {
        drawable.draw(canvas);
        StaticLayout layout = makeLayout();
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
    }
}
