/*
 * Resolves the editor's tool and orientation icon ids. Each getter passes icon an IxmeNiaConstants
 * key and a built-in drawable id. icon reads ThemeUtils.extras on every call, so no getter may run
 * before that field is set.
 */
package app.editor.theme;

import app.resource.DrawableIds;

import com.ixmenia.sdk.utils.IxmeNiaConstants;

import photo.editor.core.util.ThemeUtils;

/**
 * The tool and orientation icons, from the same extras as ThemeUtils; an icon the extras do not
 * give is the built-in one.
 */
public class ThemeIcons {

    /**
     * Nothing checks the value read: whatever int extras holds under key is returned as it is, and
     * fallback is returned only when the lookup gives its default.
     */
    public static int icon(String key, int fallback) {
        return ThemeUtils.extras.getInt(key, fallback);
    }

    public static int getFiltersIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_FILTER_DRAWABLE, DrawableIds.ds_btn_filter);
    }

    public static int getFrameIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_FRAME_DRAWABLE, DrawableIds.ds_btn_frame);
    }

    public static int getRoundCornerIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_ROUND_DRAWABLE, DrawableIds.ds_btn_round);
    }

    public static int getExposureIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_EXPOSURE_DRAWABLE, DrawableIds.ds_btn_exposure);
    }

    public static int getContrastIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_CONTRAST_DRAWABLE, DrawableIds.ds_btn_contrast);
    }

    public static int getVignetteIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_VIGNETTE_DRAWABLE, DrawableIds.ds_btn_vignette);
    }

    public static int getCropIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_CROP_DRAWABLE, DrawableIds.ds_btn_crop);
    }

    /**
     * This is the orientation tool's own button, and the four getters at the end give the icons of
     * its options.
     */
    public static int getOrientationIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_ORIENTATION_DRAWABLE, DrawableIds.ds_btn_orientation);
    }

    public static int getSaturationIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_SATURATION_DRAWABLE, DrawableIds.ds_btn_saturation);
    }

    public static int getSharpnessIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_SHARPNESS_DRAWABLE, DrawableIds.ds_btn_sharpness);
    }

    public static int getWarmthIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_WARMTH_DRAWABLE, DrawableIds.ds_btn_warmth);
    }

    public static int getPixelateIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_PIXELATE_DRAWABLE, DrawableIds.ds_btn_pixelate);
    }

    public static int getDrawIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_DRAW_DRAWABLE, DrawableIds.ds_btn_draw);
    }

    public static int getStickerIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_STICKER_DRAWABLE, DrawableIds.ds_btn_sticker);
    }

    public static int getTextIcon() {
        return icon(IxmeNiaConstants.DS_TOOL_TEXT_DRAWABLE, DrawableIds.ds_btn_text);
    }

    /**
     * The orientation options use DS_ORIENTATION_ keys rather than DS_TOOL_ ones.
     * ImageProcessor.applyOrientation turns left with operation 3, a -90 degree rotation.
     */
    public static int getRotateLeftIcon() {
        return icon(IxmeNiaConstants.DS_ORIENTATION_LEFT_DRAWABLE, DrawableIds.ds_orientation_rotate_left);
    }

    /**
     * In applyOrientation the right turn is operation 4, a 90 degree rotation.
     */
    public static int getRotateRightIcon() {
        return icon(IxmeNiaConstants.DS_ORIENTATION_RIGHT_DRAWABLE, DrawableIds.ds_orientation_rotate_right);
    }

    /**
     * In applyOrientation the horizontal flip is operation 1, a scale of -1 along x.
     */
    public static int getFlipHorizontalIcon() {
        return icon(IxmeNiaConstants.DS_ORIENTATION_HORIZONTAL_DRAWABLE, DrawableIds.ds_orientation_flip_horizontal);
    }

    /**
     * In applyOrientation the vertical flip is operation 2, a scale of -1 along y.
     */
    public static int getFlipVerticalIcon() {
        return icon(IxmeNiaConstants.DS_ORIENTATION_VERTICAL_DRAWABLE, DrawableIds.ds_orientation_flip_vertical);
    }
}
