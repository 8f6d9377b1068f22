package com.renlaria;

/**
 * Holds the int ids of the color resources. All 130 constants fall in 2131427328 to 2131427457
 * with no gap and no repeat (457 - 328 + 1 = 130), so each id belongs to exactly one name. They
 * are static final ints set from constant expressions, so Java copies the value into each
 * referencing class at compile time. A changed value reaches a caller only when that caller is
 * recompiled.
 */
public final class R$color
{
    /**
     * Ids do not follow name order. This first name alphabetically gets 2131427446, not the lowest
     * id, so never derive an id from its neighbour's.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131427446;
    public static final int abc_background_cache_hint_selector_material_light = 2131427447;
    public static final int abc_color_highlight_material = 2131427448;
    /**
     * The lowest id in the class. 118 names share the main block 2131427328 to 2131427445 (445 -
     * 328 + 1 = 118). The other 12 sit in the upper block 2131427446 to 2131427457.
     */
    public static final int abc_input_method_navigation_guard = 2131427328;
    public static final int abc_primary_text_disable_only_material_dark = 2131427449;
    public static final int abc_primary_text_disable_only_material_light = 2131427450;
    public static final int abc_primary_text_material_dark = 2131427451;
    public static final int abc_primary_text_material_light = 2131427452;
    /**
     * Names with the same prefix can sit in different blocks. This one is 2131427453, while its
     * normal, pressed and selected siblings below are 2131427329 to 2131427331.
     */
    public static final int abc_search_url_text = 2131427453;
    public static final int abc_search_url_text_normal = 2131427329;
    public static final int abc_search_url_text_pressed = 2131427330;
    public static final int abc_search_url_text_selected = 2131427331;
    public static final int abc_secondary_text_material_dark = 2131427454;
    public static final int abc_secondary_text_material_light = 2131427455;
    /**
     * From here to white the ids climb by one per name in name order. The only exceptions are the
     * upper-block entries such as switch_thumb_material_dark and switch_thumb_material_light.
     */
    public static final int accent_material_dark = 2131427332;
    public static final int accent_material_light = 2131427333;
    public static final int background_floating_material_dark = 2131427334;
    public static final int background_floating_material_light = 2131427335;
    public static final int background_material_dark = 2131427336;
    public static final int background_material_light = 2131427337;
    public static final int bg_selected_item = 2131427338;
    public static final int black = 2131427339;
    public static final int blue_btn_bg_color = 2131427340;
    public static final int blue_btn_bg_pressed_color = 2131427341;
    public static final int bright_foreground_disabled_material_dark = 2131427342;
    public static final int bright_foreground_disabled_material_light = 2131427343;
    public static final int bright_foreground_inverse_material_dark = 2131427344;
    public static final int bright_foreground_inverse_material_light = 2131427345;
    public static final int bright_foreground_material_dark = 2131427346;
    public static final int bright_foreground_material_light = 2131427347;
    public static final int btn_cancel_press_color = 2131427348;
    public static final int btn_cancel_unpress_color = 2131427349;
    public static final int btn_default = 2131427350;
    public static final int btn_press_color = 2131427351;
    public static final int btn_pressed = 2131427352;
    public static final int btn_unpress_color = 2131427353;
    public static final int button_material_dark = 2131427354;
    public static final int button_material_light = 2131427355;
    public static final int button_text_color = 2131427356;
    public static final int cardview_dark_background = 2131427357;
    public static final int cardview_light_background = 2131427358;
    public static final int cardview_shadow_end_color = 2131427359;
    public static final int cardview_shadow_start_color = 2131427360;
    public static final int colorAccent = 2131427361;
    public static final int colorLine = 2131427362;
    public static final int colorPrimary = 2131427363;
    public static final int colorPrimaryDark = 2131427364;
    public static final int design_fab_shadow_end_color = 2131427365;
    public static final int design_fab_shadow_mid_color = 2131427366;
    public static final int design_fab_shadow_start_color = 2131427367;
    public static final int design_fab_stroke_end_inner_color = 2131427368;
    public static final int design_fab_stroke_end_outer_color = 2131427369;
    public static final int design_fab_stroke_top_inner_color = 2131427370;
    public static final int design_fab_stroke_top_outer_color = 2131427371;
    public static final int design_snackbar_background_color = 2131427372;
    public static final int design_textinput_error_color = 2131427373;
    public static final int dialog_bg = 2131427374;
    public static final int dim_foreground_disabled_material_dark = 2131427375;
    public static final int dim_foreground_disabled_material_light = 2131427376;
    public static final int dim_foreground_material_dark = 2131427377;
    public static final int dim_foreground_material_light = 2131427378;
    public static final int divider_color = 2131427379;
    public static final int error_stroke_color = 2131427380;
    public static final int float_transparent = 2131427381;
    public static final int foreground_material_dark = 2131427382;
    public static final int foreground_material_light = 2131427383;
    public static final int gray_btn_bg_color = 2131427384;
    public static final int gray_btn_bg_pressed_color = 2131427385;
    public static final int half_transparent = 2131427386;
    public static final int highlighted_text_material_dark = 2131427387;
    public static final int highlighted_text_material_light = 2131427388;
    public static final int hint_foreground_material_dark = 2131427389;
    public static final int hint_foreground_material_light = 2131427390;
    public static final int material_blue_grey_80 = 2131427391;
    public static final int material_blue_grey_800 = 2131427392;
    public static final int material_blue_grey_90 = 2131427393;
    public static final int material_blue_grey_900 = 2131427394;
    public static final int material_blue_grey_95 = 2131427395;
    public static final int material_blue_grey_950 = 2131427396;
    public static final int material_deep_teal_20 = 2131427397;
    public static final int material_deep_teal_200 = 2131427398;
    public static final int material_deep_teal_50 = 2131427399;
    public static final int material_deep_teal_500 = 2131427400;
    public static final int material_grey_100 = 2131427401;
    public static final int material_grey_300 = 2131427402;
    public static final int material_grey_50 = 2131427403;
    public static final int material_grey_600 = 2131427404;
    public static final int material_grey_800 = 2131427405;
    public static final int material_grey_850 = 2131427406;
    public static final int material_grey_900 = 2131427407;
    public static final int msg_color = 2131427408;
    public static final int my_success_stroke_color = 2131427409;
    public static final int my_trans_success_stroke_color = 2131427410;
    public static final int my_warning_stroke_color = 2131427411;
    public static final int primary_dark_material_dark = 2131427412;
    public static final int primary_dark_material_light = 2131427413;
    public static final int primary_material_dark = 2131427414;
    public static final int primary_material_light = 2131427415;
    public static final int primary_text_default_material_dark = 2131427416;
    public static final int primary_text_default_material_light = 2131427417;
    public static final int primary_text_disabled_material_dark = 2131427418;
    public static final int primary_text_disabled_material_light = 2131427419;
    public static final int red = 2131427420;
    public static final int red_btn_bg_color = 2131427421;
    public static final int red_btn_bg_pressed_color = 2131427422;
    public static final int ripple_material_dark = 2131427423;
    public static final int ripple_material_light = 2131427424;
    public static final int secondary_text_default_material_dark = 2131427425;
    public static final int secondary_text_default_material_light = 2131427426;
    public static final int secondary_text_disabled_material_dark = 2131427427;
    public static final int secondary_text_disabled_material_light = 2131427428;
    public static final int success_stroke_color = 2131427429;
    public static final int sweet_dialog_bg_color = 2131427430;
    public static final int switch_thumb_disabled_material_dark = 2131427431;
    public static final int switch_thumb_disabled_material_light = 2131427432;
    /**
     * This pair takes 2131427456 and 2131427457, the top of the upper block. Their alphabetical
     * neighbours use 2131427431 to 2131427434, so a gap between adjacent lines here is expected.
     */
    public static final int switch_thumb_material_dark = 2131427456;
    public static final int switch_thumb_material_light = 2131427457;
    public static final int switch_thumb_normal_material_dark = 2131427433;
    public static final int switch_thumb_normal_material_light = 2131427434;
    public static final int tab_default = 2131427435;
    public static final int tab_pressed = 2131427436;
    public static final int tb_munion_item_force = 2131427437;
    public static final int text_color = 2131427438;
    public static final int text_default_color = 2131427439;
    public static final int text_enable_color = 2131427440;
    public static final int text_light_grey = 2131427441;
    public static final int trans_success_stroke_color = 2131427442;
    public static final int transparent = 2131427443;
    public static final int warning_stroke_color = 2131427444;
    /**
     * The last name alphabetically closes the main block at 2131427445. That is one below the
     * first upper-block id, 2131427446.
     */
    public static final int white = 2131427445;

    /**
     * No instance state exists, because every member is static. Callers read R$color.name directly
     * and never need an object.
     */
    public R$color()
    {
    }
}
