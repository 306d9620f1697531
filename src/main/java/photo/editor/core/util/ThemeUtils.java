package photo.editor.core.util;

import android.os.Bundle;

import app.editor.theme.ThemeIcons;
import app.resource.DrawableIds;

import com.ixmenia.sdk.utils.IxmeNiaConstants;

/**
 * Holds the editor's colours, top-bar icons and custom stickers, read from the extras that start
 * the editor. A key the extras do not hold gives its default.
 */
public class ThemeUtils {

    public static final int DEFAULT_BACKGROUND_COLOR = 0xFF222222;
    public static final int DEFAULT_BAR_COLOR = 0xFF333333;
    public static final int DISABLED_COLOR = 0xFF777777;

    /**
     * The extras of the last start; every getter reads them.
     */
    public static Bundle extras = Bundle.EMPTY;

    /**
     * Takes the theme from the editor's extras; null gives the defaults.
     */
    public static void loadFromExtras(Bundle bundle) {
        extras = bundle != null ? bundle : Bundle.EMPTY;
    }

    public static int getBackgroundColor() {
        return extras.getInt(IxmeNiaConstants.DS_MAIN_BACKGROUND_COLOR, DEFAULT_BACKGROUND_COLOR);
    }

    public static int getBarColor() {
        return extras.getInt(IxmeNiaConstants.DS_TOOL_BAR_BACKGROUND_COLOR, DEFAULT_BAR_COLOR);
    }

    /**
     * The colour of a bar that takes no touches, such as the draw screen's while zoom is on.
     */
    public static int getDisabledColor() {
        return DISABLED_COLOR;
    }

    public static int getApplyIcon() {
        return extras.getInt(IxmeNiaConstants.DS_TOP_BUTTON_APPLY_DRAWABLE, DrawableIds.ds_top_bar_apply);
    }

    public static int getCancelIcon() {
        return extras.getInt(IxmeNiaConstants.DS_TOP_BUTTON_CANCEL_DRAWABLE, DrawableIds.ds_top_bar_cancel);
    }

    /**
     * The drawable ids of the caller's own stickers, or null when none were given.
     */
    public static int[] getStickers() {
        return extras.getIntArray(IxmeNiaConstants.DS_CUSTOM_STICKERS);
    }
}
