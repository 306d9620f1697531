/*
 * Holds named int constants for drawables, with no methods or state, so other classes just read
 * the fields by name. Values rise strictly in declaration order, and the names are in character
 * order, which puts ds_frame_10 between ds_frame_1 and ds_frame_2. Each field is a compile-time
 * constant, so javac copies its value into every class that uses it. Changing a number here
 * therefore has no effect on already compiled callers until they are rebuilt too. Because of the
 * gaps in the numbering, values cannot be computed from one another across groups.
 */
package app.resource;

/**
 * The class is final, so it cannot be subclassed to add or shadow constants. Each field is static,
 * final and set from a literal, so it can also serve as a switch case label.
 */
public final class DrawableIds {
    /**
     * The first run of constants, abc_ab_share_pack_mtrl_alpha through abc_vector_test, goes up by
     * exactly one per line, from 2131165190 to 2131165275. That makes 86 consecutive values, since
     * 2131165275 - 2131165190 + 1 = 86.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    /**
     * The pair with suffixes _000 and _015 sorts by its zero-padded digits, so the lower suffix
     * gets the lower value: 2131165195 and then 2131165196.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    /**
     * The _00001 and _00012 suffixes are zero-padded to the same width, so character order matches
     * numeric order here, giving 2131165203 and then 2131165204.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    /**
     * The star entries are ordered by name and not by size. For each of 16dp, 36dp and 48dp, the
     * full star comes before the half star: abc_ic_star_black_16dp is 2131165223 and
     * abc_ic_star_half_black_16dp is 2131165226.
     */
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    /**
     * The pressed-scrubber pair uses the suffixes _000 and _005, so 2131165250 comes before
     * 2131165251. The padding keeps character order the same as numeric order.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    public static final int abc_vector_test = 2131165275;
    /**
     * The numbering jumps from 2131165275 on the line above to 2131165278 here, so the abc_ run
     * and this btn_ run do not join up. Adding one to the last abc_ value does not give the first
     * btn_ value.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165278;
    /**
     * Each static checkbox state is followed by the animation that leaves it: checked is
     * 2131165278 and checked_to_unchecked is 2131165279. The unchecked pair follows at 2131165280
     * and 2131165281.
     */
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165279;
    public static final int btn_checkbox_unchecked_mtrl = 2131165280;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165281;
    /**
     * The radio entries follow the same pattern as the checkbox block above: off, off_to_on, on,
     * on_to_off, with values 2131165282 to 2131165285.
     */
    public static final int btn_radio_off_mtrl = 2131165282;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165283;
    public static final int btn_radio_on_mtrl = 2131165284;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165285;
    /**
     * The ds_ group starts after a jump from 2131165285 to 2131165292. From here the values stay
     * consecutive through ds_top_bar_cancel at 2131165460, which is 169 values.
     */
    public static final int ds_ads_back = 2131165292;
    /**
     * The fifteen ds_btn_ constants, ds_btn_apps through ds_btn_warmth, take 2131165293 to
     * 2131165307 in name order. Their order here says nothing about the order buttons appear
     * anywhere.
     */
    public static final int ds_btn_apps = 2131165293;
    public static final int ds_btn_contrast = 2131165294;
    public static final int ds_btn_crop = 2131165295;
    public static final int ds_btn_draw = 2131165296;
    public static final int ds_btn_exposure = 2131165297;
    public static final int ds_btn_filter = 2131165298;
    public static final int ds_btn_frame = 2131165299;
    public static final int ds_btn_orientation = 2131165300;
    public static final int ds_btn_pixelate = 2131165301;
    public static final int ds_btn_round = 2131165302;
    public static final int ds_btn_saturation = 2131165303;
    public static final int ds_btn_sharpness = 2131165304;
    public static final int ds_btn_sticker = 2131165305;
    public static final int ds_btn_text = 2131165306;
    public static final int ds_btn_vignette = 2131165307;
    public static final int ds_btn_warmth = 2131165308;
    /**
     * The fifteen color dot constants are sorted by color name, so a variant such as blue_dark
     * (2131165310) comes before blue_light (2131165311). ds_color_plus sorts after every dot and
     * takes 2131165324.
     */
    public static final int ds_color_dot_black = 2131165309;
    public static final int ds_color_dot_blue_dark = 2131165310;
    public static final int ds_color_dot_blue_light = 2131165311;
    public static final int ds_color_dot_cyan = 2131165312;
    public static final int ds_color_dot_dark_gray = 2131165313;
    public static final int ds_color_dot_green_dark = 2131165314;
    public static final int ds_color_dot_green_light = 2131165315;
    public static final int ds_color_dot_orange = 2131165316;
    public static final int ds_color_dot_pink = 2131165317;
    public static final int ds_color_dot_purple_dark = 2131165318;
    public static final int ds_color_dot_purple_light = 2131165319;
    public static final int ds_color_dot_red_dark = 2131165320;
    public static final int ds_color_dot_red_light = 2131165321;
    public static final int ds_color_dot_white = 2131165322;
    public static final int ds_color_dot_yellow = 2131165323;
    public static final int ds_color_plus = 2131165324;
    /**
     * The eraser and zoom constants sit between the color block and the frame block only because
     * of name order. They are 2131165325 and 2131165326.
     */
    public static final int ds_draw_eraser = 2131165325;
    public static final int ds_draw_zoom = 2131165326;
    /**
     * The nineteen ds_frame_ constants are in character order, not numeric order. ds_frame_1 is
     * 2131165327, ds_frame_10 to ds_frame_19 take 2131165328 to 2131165337, and ds_frame_2 is
     * 2131165338. So frame n is not ds_frame_1 plus n - 1.
     */
    public static final int ds_frame_1 = 2131165327;
    public static final int ds_frame_10 = 2131165328;
    public static final int ds_frame_11 = 2131165329;
    public static final int ds_frame_12 = 2131165330;
    public static final int ds_frame_13 = 2131165331;
    public static final int ds_frame_14 = 2131165332;
    public static final int ds_frame_15 = 2131165333;
    public static final int ds_frame_16 = 2131165334;
    public static final int ds_frame_17 = 2131165335;
    public static final int ds_frame_18 = 2131165336;
    public static final int ds_frame_19 = 2131165337;
    public static final int ds_frame_2 = 2131165338;
    public static final int ds_frame_3 = 2131165339;
    public static final int ds_frame_4 = 2131165340;
    public static final int ds_frame_5 = 2131165341;
    public static final int ds_frame_6 = 2131165342;
    public static final int ds_frame_7 = 2131165343;
    public static final int ds_frame_8 = 2131165344;
    public static final int ds_frame_9 = 2131165345;
    /**
     * The nineteen ds_frame_icon_ constants use the same suffixes in the same order as ds_frame_
     * above. For any suffix n, ds_frame_icon_n is ds_frame_n plus 19: ds_frame_icon_9 is
     * 2131165364 = 2131165345 + 19.
     */
    public static final int ds_frame_icon_1 = 2131165346;
    public static final int ds_frame_icon_10 = 2131165347;
    public static final int ds_frame_icon_11 = 2131165348;
    public static final int ds_frame_icon_12 = 2131165349;
    public static final int ds_frame_icon_13 = 2131165350;
    public static final int ds_frame_icon_14 = 2131165351;
    public static final int ds_frame_icon_15 = 2131165352;
    public static final int ds_frame_icon_16 = 2131165353;
    public static final int ds_frame_icon_17 = 2131165354;
    public static final int ds_frame_icon_18 = 2131165355;
    public static final int ds_frame_icon_19 = 2131165356;
    public static final int ds_frame_icon_2 = 2131165357;
    public static final int ds_frame_icon_3 = 2131165358;
    public static final int ds_frame_icon_4 = 2131165359;
    public static final int ds_frame_icon_5 = 2131165360;
    public static final int ds_frame_icon_6 = 2131165361;
    public static final int ds_frame_icon_7 = 2131165362;
    public static final int ds_frame_icon_8 = 2131165363;
    public static final int ds_frame_icon_9 = 2131165364;
    /**
     * The ds_frame_landscape_ block repeats the same nineteen suffixes again. For the same n it
     * sits 38 above ds_frame_n: ds_frame_landscape_1 is 2131165365 = 2131165327 + 38. Adding or
     * removing a frame in any of the three blocks would shift every value after it.
     */
    public static final int ds_frame_landscape_1 = 2131165365;
    public static final int ds_frame_landscape_10 = 2131165366;
    public static final int ds_frame_landscape_11 = 2131165367;
    public static final int ds_frame_landscape_12 = 2131165368;
    public static final int ds_frame_landscape_13 = 2131165369;
    public static final int ds_frame_landscape_14 = 2131165370;
    public static final int ds_frame_landscape_15 = 2131165371;
    public static final int ds_frame_landscape_16 = 2131165372;
    public static final int ds_frame_landscape_17 = 2131165373;
    public static final int ds_frame_landscape_18 = 2131165374;
    public static final int ds_frame_landscape_19 = 2131165375;
    public static final int ds_frame_landscape_2 = 2131165376;
    public static final int ds_frame_landscape_3 = 2131165377;
    public static final int ds_frame_landscape_4 = 2131165378;
    public static final int ds_frame_landscape_5 = 2131165379;
    public static final int ds_frame_landscape_6 = 2131165380;
    public static final int ds_frame_landscape_7 = 2131165381;
    public static final int ds_frame_landscape_8 = 2131165382;
    public static final int ds_frame_landscape_9 = 2131165383;
    /**
     * The forty ds_lut_ constants run from 2131165384 to 2131165423 in character order. ds_lut_1
     * to ds_lut_19 are followed by ds_lut_2 at 2131165395 and ds_lut_20 at 2131165396. ds_lut_4
     * falls after ds_lut_39, at 2131165417, and ds_lut_40 is 2131165418.
     */
    public static final int ds_lut_1 = 2131165384;
    public static final int ds_lut_10 = 2131165385;
    public static final int ds_lut_11 = 2131165386;
    public static final int ds_lut_12 = 2131165387;
    public static final int ds_lut_13 = 2131165388;
    public static final int ds_lut_14 = 2131165389;
    public static final int ds_lut_15 = 2131165390;
    public static final int ds_lut_16 = 2131165391;
    /**
     * For example, ds_lut_17 is 2131165392, eight above ds_lut_1, because ds_lut_10 to ds_lut_16
     * come between them in character order.
     */
    public static final int ds_lut_17 = 2131165392;
    public static final int ds_lut_18 = 2131165393;
    public static final int ds_lut_19 = 2131165394;
    public static final int ds_lut_2 = 2131165395;
    public static final int ds_lut_20 = 2131165396;
    public static final int ds_lut_21 = 2131165397;
    public static final int ds_lut_22 = 2131165398;
    public static final int ds_lut_23 = 2131165399;
    public static final int ds_lut_24 = 2131165400;
    public static final int ds_lut_25 = 2131165401;
    public static final int ds_lut_26 = 2131165402;
    public static final int ds_lut_27 = 2131165403;
    public static final int ds_lut_28 = 2131165404;
    public static final int ds_lut_29 = 2131165405;
    public static final int ds_lut_3 = 2131165406;
    public static final int ds_lut_30 = 2131165407;
    public static final int ds_lut_31 = 2131165408;
    public static final int ds_lut_32 = 2131165409;
    public static final int ds_lut_33 = 2131165410;
    public static final int ds_lut_34 = 2131165411;
    public static final int ds_lut_35 = 2131165412;
    public static final int ds_lut_36 = 2131165413;
    public static final int ds_lut_37 = 2131165414;
    public static final int ds_lut_38 = 2131165415;
    public static final int ds_lut_39 = 2131165416;
    public static final int ds_lut_4 = 2131165417;
    public static final int ds_lut_40 = 2131165418;
    public static final int ds_lut_5 = 2131165419;
    public static final int ds_lut_6 = 2131165420;
    public static final int ds_lut_7 = 2131165421;
    public static final int ds_lut_8 = 2131165422;
    public static final int ds_lut_9 = 2131165423;
    /**
     * The four orientation constants sort as flip_horizontal, flip_vertical, rotate_left,
     * rotate_right, giving 2131165424 to 2131165427. The two flips come before the two rotations.
     */
    public static final int ds_orientation_flip_horizontal = 2131165424;
    public static final int ds_orientation_flip_vertical = 2131165425;
    public static final int ds_orientation_rotate_left = 2131165426;
    public static final int ds_orientation_rotate_right = 2131165427;
    /**
     * The thirty-one ds_sticker_ constants take 2131165428 to 2131165458 in character order.
     * ds_sticker_2 is 2131165439 and ds_sticker_3 is 2131165450. Each comes after its own
     * ten-to-nineteen or twenty-to-twenty-nine run.
     */
    public static final int ds_sticker_1 = 2131165428;
    public static final int ds_sticker_10 = 2131165429;
    public static final int ds_sticker_11 = 2131165430;
    public static final int ds_sticker_12 = 2131165431;
    public static final int ds_sticker_13 = 2131165432;
    public static final int ds_sticker_14 = 2131165433;
    public static final int ds_sticker_15 = 2131165434;
    public static final int ds_sticker_16 = 2131165435;
    public static final int ds_sticker_17 = 2131165436;
    public static final int ds_sticker_18 = 2131165437;
    public static final int ds_sticker_19 = 2131165438;
    public static final int ds_sticker_2 = 2131165439;
    public static final int ds_sticker_20 = 2131165440;
    public static final int ds_sticker_21 = 2131165441;
    public static final int ds_sticker_22 = 2131165442;
    public static final int ds_sticker_23 = 2131165443;
    public static final int ds_sticker_24 = 2131165444;
    public static final int ds_sticker_25 = 2131165445;
    public static final int ds_sticker_26 = 2131165446;
    public static final int ds_sticker_27 = 2131165447;
    public static final int ds_sticker_28 = 2131165448;
    public static final int ds_sticker_29 = 2131165449;
    public static final int ds_sticker_3 = 2131165450;
    /**
     * ds_sticker_30 and ds_sticker_31 sort between ds_sticker_3 and ds_sticker_4, so they get
     * 2131165451 and 2131165452, not the top of the sticker range.
     */
    public static final int ds_sticker_30 = 2131165451;
    public static final int ds_sticker_31 = 2131165452;
    public static final int ds_sticker_4 = 2131165453;
    public static final int ds_sticker_5 = 2131165454;
    public static final int ds_sticker_6 = 2131165455;
    public static final int ds_sticker_7 = 2131165456;
    public static final int ds_sticker_8 = 2131165457;
    public static final int ds_sticker_9 = 2131165458;
    /**
     * The apply and cancel constants close the ds_ group in name order at 2131165459 and
     * 2131165460.
     */
    public static final int ds_top_bar_apply = 2131165459;
    public static final int ds_top_bar_cancel = 2131165460;
    /**
     * The numbering jumps from 2131165460 to 2131165484, so the notification constants do not
     * follow on from the ds_ group. Within this block the twelve values are consecutive up to
     * 2131165495.
     */
    public static final int notification_action_background = 2131165484;
    public static final int notification_bg = 2131165485;
    public static final int notification_bg_low = 2131165486;
    /**
     * Each variant sorts directly after its shorter prefix: notification_bg_low (2131165486) is
     * followed by _low_normal and _low_pressed, and then comes notification_bg_normal.
     */
    public static final int notification_bg_low_normal = 2131165487;
    public static final int notification_bg_low_pressed = 2131165488;
    public static final int notification_bg_normal = 2131165489;
    public static final int notification_bg_normal_pressed = 2131165490;
    public static final int notification_icon_background = 2131165491;
    public static final int notification_template_icon_bg = 2131165492;
    public static final int notification_template_icon_low_bg = 2131165493;
    public static final int notification_tile_bg = 2131165494;
    public static final int notify_panel_notification_icon_bg = 2131165495;
    /**
     * The sticker_ constants start at 2131165497, one past the next value after
     * notify_panel_notification_icon_bg. These four run consecutively to 2131165500.
     */
    public static final int sticker_ic_close_white_18dp = 2131165497;
    public static final int sticker_ic_flip_white_18dp = 2131165498;
    public static final int sticker_ic_scale_white_18dp = 2131165499;
    public static final int sticker_transparent_background = 2131165500;
    /**
     * The two tooltip constants end the class at 2131165502 and 2131165503, again after a jump
     * from the previous block. The highest value in the class is 2131165503.
     */
    public static final int tooltip_frame_dark = 2131165502;
    public static final int tooltip_frame_light = 2131165503;
}
