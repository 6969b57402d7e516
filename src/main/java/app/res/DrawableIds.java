/*
 * Holds a table of named int constants, one public static final field per name, that other code
 * reads directly; nothing here computes or stores anything else. Fields given a value in their
 * declaration are compile-time constants, so the compiler copies the number into each class that
 * uses them. The remaining blank finals get their numbers in the static block, so reads of them go
 * through this class at run time and first trigger its initialization. Across both kinds, values
 * rise strictly in declaration order, in four runs of consecutive numbers separated by gaps.
 */
package app.res;

/**
 * Declared final and holding only static fields, with no methods or instance fields, so callers
 * use it purely as a namespace of constants.
 */
public final class DrawableIds {
    /**
     * Blank final whose value, 2131230948, is the lowest in the table and is assigned in the
     * static block. Because it is not a constant expression, it cannot appear as a switch case
     * label, and code that uses it reads it at run time.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * Initialized inline, so this is a constant expression; classes compiled against it keep their
     * own copy of 2131230949, and changing the number here has no effect on them until they are
     * recompiled.
     */
    public static final int abc_action_bar_item_background_material = 2131230949;
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * From the first field down to abc_vector_test, each value is one more than the previous
     * field's, whether it is set inline or in the static block; here abc_btn_check_material_anim's
     * 2131230952 plus one gives 2131230953.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230953;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230954;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230959;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230960;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230961;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230962;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131230966;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material = 2131230969;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230970;
    public static final int abc_ic_clear_material = 2131230971;
    /**
     * Blank final assigned 2131230972 below, which fills the slot between abc_ic_clear_material
     * (2131230971) and abc_ic_go_search_api_material (2131230973), so splitting values between
     * inline and deferred forms does not break the ascending sequence.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131230973;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131230976;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131230980;
    public static final int abc_ic_voice_search_api_material = 2131230981;
    public static final int abc_item_background_holo_dark = 2131230982;
    public static final int abc_item_background_holo_light = 2131230983;
    public static final int abc_list_divider_material = 2131230984;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131230986;
    public static final int abc_list_longpressed_holo = 2131230987;
    public static final int abc_list_pressed_holo_dark = 2131230988;
    public static final int abc_list_pressed_holo_light = 2131230989;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230990;
    public static final int abc_list_selector_background_transition_holo_light = 2131230991;
    public static final int abc_list_selector_disabled_holo_dark = 2131230992;
    public static final int abc_list_selector_disabled_holo_light = 2131230993;
    public static final int abc_list_selector_holo_dark = 2131230994;
    public static final int abc_list_selector_holo_light = 2131230995;
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    /**
     * The scrubber fields take five consecutive inline values, 2131231001 through 2131231005.
     */
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231001;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231002;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231003;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231004;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231005;
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_star_black_48dp;
    public static final int abc_star_half_black_48dp;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231016;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl;
    public static final int abc_text_select_handle_middle_mtrl;
    public static final int abc_text_select_handle_right_mtrl;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    public static final int abc_vector_test = 2131231026;
    /**
     * A new run starts here: 2131231049 follows abc_vector_test's 2131231026 with 22 unused
     * numbers between them, so values are unique and ordered but not dense.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231049;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231050;
    public static final int btn_checkbox_unchecked_mtrl = 2131231051;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231052;
    public static final int btn_radio_off_mtrl = 2131231053;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231054;
    public static final int btn_radio_on_mtrl = 2131231055;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231056;
    /**
     * Third run, 2131231235 through 2131231246, covering the twelve notification fields, all
     * inline and one apart.
     */
    public static final int notification_action_background = 2131231235;
    public static final int notification_bg = 2131231236;
    public static final int notification_bg_low = 2131231237;
    public static final int notification_bg_low_normal = 2131231238;
    public static final int notification_bg_low_pressed = 2131231239;
    public static final int notification_bg_normal = 2131231240;
    public static final int notification_bg_normal_pressed = 2131231241;
    public static final int notification_icon_background = 2131231242;
    public static final int notification_template_icon_bg = 2131231243;
    public static final int notification_template_icon_low_bg = 2131231244;
    public static final int notification_tile_bg = 2131231245;
    public static final int notify_panel_notification_icon_bg = 2131231246;
    /**
     * Final run of two, 2131231284 and 2131231285, the highest values in the table.
     */
    public static final int tooltip_frame_dark = 2131231284;
    public static final int tooltip_frame_light = 2131231285;

    static {
        // Runs once, during class initialization, which the first read of any blank final here
        // triggers; reads of inline constants are compiled into callers and do not trigger it. The
        // assignments follow no particular order because none reads another field, so they may be
        // reordered freely. Java requires every blank final to be assigned exactly once here, so
        // adding a field without a value in its declaration needs a matching line in this block or
        // compilation fails.
        abc_ic_commit_search_api_mtrl_alpha = 2131230972;
        abc_list_divider_mtrl_alpha = 2131230985;
        abc_text_select_handle_left_mtrl = 2131231018;
        abc_text_select_handle_right_mtrl = 2131231020;
        abc_text_select_handle_middle_mtrl = 2131231019;
        abc_ic_menu_selectall_mtrl_alpha = 2131230978;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230974;
        abc_ic_menu_cut_mtrl_alpha = 2131230975;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230977;
        abc_ic_menu_share_mtrl_alpha = 2131230979;
        abc_cab_background_top_mtrl_alpha = 2131230965;
        abc_textfield_activated_mtrl_alpha = 2131231021;
        abc_textfield_default_mtrl_alpha = 2131231022;
        abc_textfield_search_activated_mtrl_alpha = 2131231023;
        abc_textfield_search_default_mtrl_alpha = 2131231024;
        abc_cab_background_top_material = 2131230964;
        abc_popup_background_mtrl_mult = 2131230997;
        abc_tab_indicator_material = 2131231015;
        abc_textfield_search_material = 2131231025;
        abc_btn_default_mtrl_shape = 2131230956;
        abc_edit_text_material = 2131230968;
        abc_seekbar_track_material = 2131231008;
        abc_spinner_textfield_background_material = 2131231010;
        abc_switch_track_mtrl_alpha = 2131231014;
        abc_switch_thumb_material = 2131231013;
        abc_ratingbar_indicator_material = 2131230998;
        abc_ratingbar_small_material = 2131231000;
        abc_text_cursor_material = 2131231017;
        abc_spinner_mtrl_am_alpha = 2131231009;
        abc_star_half_black_48dp = 2131231012;
        abc_seekbar_tick_mark_material = 2131231007;
        abc_btn_radio_material = 2131230957;
        abc_btn_radio_material_anim = 2131230958;
        abc_btn_colored_material = 2131230955;
        abc_btn_check_material = 2131230951;
        abc_dialog_material_background = 2131230967;
        abc_menu_hardkey_panel_mtrl_mult = 2131230996;
        abc_cab_background_internal_bg = 2131230963;
        abc_seekbar_thumb_material = 2131231006;
        abc_btn_check_material_anim = 2131230952;
        abc_ratingbar_material = 2131230999;
        abc_btn_borderless_material = 2131230950;
        abc_star_black_48dp = 2131231011;
        // Gives the first-declared field the table's lowest number, 2131230948, one below
        // abc_action_bar_item_background_material's 2131230949.
        abc_ab_share_pack_mtrl_alpha = 2131230948;
    }
}
