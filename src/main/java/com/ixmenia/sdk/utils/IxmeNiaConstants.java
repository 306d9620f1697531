package com.ixmenia.sdk.utils;

/**
 * Photo editor configuration constants
 */
public class IxmeNiaConstants {

    /** Custom API Key. */
    public static final String DS_PHOTO_EDITOR_API_KEY = "ds_photo_editor_api_key";

    /**
     * Background color
     * <br/><br/>
     * color
     */
    public static final String DS_MAIN_BACKGROUND_COLOR = "ds_main_background_color";

    /**
     * Top Bar Background color
     * <br/><br/>
     * color
     */
    public static final String DS_TOOL_BAR_BACKGROUND_COLOR = "ds_tool_bar_background_color";


    /**
     * Top Button Apply Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOP_BUTTON_APPLY_DRAWABLE = "ds_top_button_apply_drawable";

    /**
     * Top Button Cancel Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOP_BUTTON_CANCEL_DRAWABLE = "ds_top_button_cancel_drawable";


    /**
     * Crop Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_CROP_DRAWABLE = "ds_tool_crop_drawable";

    /**
     * Orientation Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_ORIENTATION_DRAWABLE = "ds_tool_orientation_drawable";

    /**
     * Text Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_TEXT_DRAWABLE = "ds_tool_text_drawable";

    /**
     * Sticker Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_STICKER_DRAWABLE = "ds_tool_sticker_drawable";

    /**
     * Draw Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_DRAW_DRAWABLE = "ds_tool_draw_drawable";

    /**
     * Frame Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_FRAME_DRAWABLE = "ds_tool_frame_drawable";

    /**
     * Round Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_ROUND_DRAWABLE = "ds_tool_round_drawable";

    /**
     * Pixelate Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_PIXELATE_DRAWABLE = "ds_tool_pixelate_drawable";

    /**
     * Filter Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_FILTER_DRAWABLE = "ds_tool_filter_drawable";

    /**
     * Exposure Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_EXPOSURE_DRAWABLE = "ds_tool_exposure_drawable";

    /**
     * Contrast Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_CONTRAST_DRAWABLE = "ds_tool_contrast_drawable";

    /**
     * Warmth Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_WARMTH_DRAWABLE = "ds_tool_warmth_drawable";

    /**
     * Saturation Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_SATURATION_DRAWABLE = "ds_tool_saturation_drawable";

    /**
     * Vignette Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_VIGNETTE_DRAWABLE = "ds_tool_vignette_drawable";

    /**
     * Sharpness Tool Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_TOOL_SHARPNESS_DRAWABLE = "ds_tool_sharpness_drawable";


    /**
     * ORIENTATION Left Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_ORIENTATION_LEFT_DRAWABLE = "ds_orientation_left_drawable";

    /**
     * ORIENTATION Right Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_ORIENTATION_RIGHT_DRAWABLE = "ds_orientation_right_drawable";

    /**
     * ORIENTATION Horizontal Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_ORIENTATION_HORIZONTAL_DRAWABLE = "ds_orientation_horizontal_drawable";


    /**
     * ORIENTATION Vertical Drawable
     * <br/><br/>
     * Drawable/res Reference
     */
    public static final String DS_ORIENTATION_VERTICAL_DRAWABLE = "ds_orientation_vertical_drawable";

    /**
     * Custom AddView
     */
    public static final String DS_CUSTOM_VIEW = "ds_custom_view";

    /**
     * Custom sticker list
     */
    public static final String DS_CUSTOM_STICKERS = "ds_custom_stickers";

    /**
     * Custom Output Directory Path
     */
    public static final String DS_PHOTO_EDITOR_OUTPUT_DIRECTORY = "ds_photo_editor_output_directory";

    /**
     * List of Tools to hide
     */
    public static final String DS_PHOTO_EDITOR_TOOLS_TO_HIDE = "ds_photo_editor_tools_to_hide";

}
