/*
 * Maps each drawable resource name to its int resource ID, so Java code can refer to a drawable
 * without a string lookup. Every value shares the prefix 0x7f08, following Android's
 * package-type-entry layout: the top byte 0x7f marks the app's own package, the next byte 0x08 the
 * drawable type, and the low 16 bits the entry index. The IDs are passed to platform calls such as
 * Resources.getDrawable or ImageView.setImageResource, which resolve them against the resource
 * table. Nothing here is computed, and the fields can be read in any order.
 */
package com.zentatix.lib.privacy;

/**
 * The class is final with a private constructor, so it serves only as a namespace for static
 * fields. The fields are public static but not final, so Java code reads each value from the field
 * at run time instead of inlining a constant, and they cannot be used as case labels in a switch;
 * an assignment to one would change it for every reader in the process.
 */
public final class R$drawable {
    /**
     * Because the top byte 0x7f leaves the sign bit clear, every ID here is a positive int:
     * 0x7f080029 is 0x7f000000 (2130706432) plus 0x080000 (524288) plus 0x29 (41), which gives
     * 2131230761. None is 0, the value Resources.getIdentifier returns for a name it cannot find,
     * so a 0 result can never be mistaken for one of these.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 0x7f080029;
    public static int abc_action_bar_item_background_material = 0x7f08002a;
    public static int abc_btn_borderless_material = 0x7f08002b;
    public static int abc_btn_check_material = 0x7f08002c;
    public static int abc_btn_check_material_anim = 0x7f08002d;
    /**
     * Fields are sorted by name and the values rise in the same order, so these neighbours are
     * 0x7f08002e and 0x7f08002f; the digits at the end of a name have no arithmetic link to its
     * value, so code must read each field rather than compute one ID from another.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 0x7f08002e;
    public static int abc_btn_check_to_on_mtrl_015 = 0x7f08002f;
    public static int abc_btn_colored_material = 0x7f080030;
    public static int abc_btn_default_mtrl_shape = 0x7f080031;
    public static int abc_btn_radio_material = 0x7f080032;
    public static int abc_btn_radio_material_anim = 0x7f080033;
    public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080034;
    public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080035;
    public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080036;
    public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080037;
    public static int abc_cab_background_internal_bg = 0x7f080038;
    public static int abc_cab_background_top_material = 0x7f080039;
    public static int abc_cab_background_top_mtrl_alpha = 0x7f08003a;
    public static int abc_control_background_material = 0x7f08003b;
    public static int abc_dialog_material_background = 0x7f08003c;
    public static int abc_edit_text_material = 0x7f08003d;
    public static int abc_ic_ab_back_material = 0x7f08003e;
    public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08003f;
    public static int abc_ic_clear_material = 0x7f080040;
    public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080041;
    public static int abc_ic_go_search_api_material = 0x7f080042;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080043;
    public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080044;
    public static int abc_ic_menu_overflow_material = 0x7f080045;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080046;
    public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080047;
    public static int abc_ic_menu_share_mtrl_alpha = 0x7f080048;
    public static int abc_ic_search_api_material = 0x7f080049;
    public static int abc_ic_voice_search_api_material = 0x7f08004a;
    public static int abc_item_background_holo_dark = 0x7f08004b;
    public static int abc_item_background_holo_light = 0x7f08004c;
    public static int abc_list_divider_material = 0x7f08004d;
    public static int abc_list_divider_mtrl_alpha = 0x7f08004e;
    public static int abc_list_focused_holo = 0x7f08004f;
    public static int abc_list_longpressed_holo = 0x7f080050;
    public static int abc_list_pressed_holo_dark = 0x7f080051;
    public static int abc_list_pressed_holo_light = 0x7f080052;
    public static int abc_list_selector_background_transition_holo_dark = 0x7f080053;
    public static int abc_list_selector_background_transition_holo_light = 0x7f080054;
    public static int abc_list_selector_disabled_holo_dark = 0x7f080055;
    public static int abc_list_selector_disabled_holo_light = 0x7f080056;
    public static int abc_list_selector_holo_dark = 0x7f080057;
    public static int abc_list_selector_holo_light = 0x7f080058;
    public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080059;
    public static int abc_popup_background_mtrl_mult = 0x7f08005a;
    public static int abc_ratingbar_indicator_material = 0x7f08005b;
    public static int abc_ratingbar_material = 0x7f08005c;
    public static int abc_ratingbar_small_material = 0x7f08005d;
    public static int abc_scrubber_control_off_mtrl_alpha = 0x7f08005e;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08005f;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080060;
    public static int abc_scrubber_primary_mtrl_alpha = 0x7f080061;
    public static int abc_scrubber_track_mtrl_alpha = 0x7f080062;
    public static int abc_seekbar_thumb_material = 0x7f080063;
    public static int abc_seekbar_tick_mark_material = 0x7f080064;
    public static int abc_seekbar_track_material = 0x7f080065;
    public static int abc_spinner_mtrl_am_alpha = 0x7f080066;
    public static int abc_spinner_textfield_background_material = 0x7f080067;
    public static int abc_star_black_48dp = 0x7f080068;
    public static int abc_star_half_black_48dp = 0x7f080069;
    public static int abc_switch_thumb_material = 0x7f08006a;
    public static int abc_switch_track_mtrl_alpha = 0x7f08006b;
    public static int abc_tab_indicator_material = 0x7f08006c;
    public static int abc_tab_indicator_mtrl_alpha = 0x7f08006d;
    public static int abc_text_cursor_material = 0x7f08006e;
    public static int abc_text_select_handle_left_mtrl = 0x7f08006f;
    public static int abc_text_select_handle_middle_mtrl = 0x7f080070;
    public static int abc_text_select_handle_right_mtrl = 0x7f080071;
    public static int abc_textfield_activated_mtrl_alpha = 0x7f080072;
    public static int abc_textfield_default_mtrl_alpha = 0x7f080073;
    public static int abc_textfield_search_activated_mtrl_alpha = 0x7f080074;
    public static int abc_textfield_search_default_mtrl_alpha = 0x7f080075;
    public static int abc_textfield_search_material = 0x7f080076;
    public static int abc_vector_test = 0x7f080077;
    /**
     * Values are not consecutive across the class: abc_vector_test is 0x7f080077 and blue_bg jumps
     * to 0x7f0800b9, leaving 65 numbers between them that no field here holds, so stepping from
     * one ID to the next by adding 1 would not reach the next field.
     */
    public static int blue_bg = 0x7f0800b9;
    public static int btn_checkbox_checked_mtrl = 0x7f0800ba;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800bb;
    public static int btn_checkbox_unchecked_mtrl = 0x7f0800bc;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800bd;
    public static int btn_radio_off_mtrl = 0x7f0800be;
    public static int btn_radio_off_to_on_mtrl_animation = 0x7f0800bf;
    public static int btn_radio_on_mtrl = 0x7f0800c0;
    public static int btn_radio_on_to_off_mtrl_animation = 0x7f0800c1;
    public static int button_bg = 0x7f0800c2;
    /**
     * Another jump, from button_bg at 0x7f0800c2 to 0x7f0800e6; the name order still holds because
     * 'b' precedes 'c'.
     */
    public static int common_full_open_on_phone = 0x7f0800e6;
    public static int common_google_signin_btn_icon_dark = 0x7f0800e7;
    public static int common_google_signin_btn_icon_dark_focused = 0x7f0800e8;
    public static int common_google_signin_btn_icon_dark_normal = 0x7f0800e9;
    public static int common_google_signin_btn_icon_dark_normal_background = 0x7f0800ea;
    public static int common_google_signin_btn_icon_disabled = 0x7f0800eb;
    public static int common_google_signin_btn_icon_light = 0x7f0800ec;
    public static int common_google_signin_btn_icon_light_focused = 0x7f0800ed;
    public static int common_google_signin_btn_icon_light_normal = 0x7f0800ee;
    public static int common_google_signin_btn_icon_light_normal_background = 0x7f0800ef;
    public static int common_google_signin_btn_text_dark = 0x7f0800f0;
    public static int common_google_signin_btn_text_dark_focused = 0x7f0800f1;
    public static int common_google_signin_btn_text_dark_normal = 0x7f0800f2;
    public static int common_google_signin_btn_text_dark_normal_background = 0x7f0800f3;
    public static int common_google_signin_btn_text_disabled = 0x7f0800f4;
    public static int common_google_signin_btn_text_light = 0x7f0800f5;
    public static int common_google_signin_btn_text_light_focused = 0x7f0800f6;
    public static int common_google_signin_btn_text_light_normal = 0x7f0800f7;
    public static int common_google_signin_btn_text_light_normal_background = 0x7f0800f8;
    public static int cyan_bg = 0x7f0800fe;
    /**
     * Names are compared character by character, so googleg_ names sit between cyan_bg and
     * grey_bg: "go" precedes "gr" because 'o' comes before 'r'.
     */
    public static int googleg_disabled_color_18 = 0x7f08010e;
    public static int googleg_standard_color_18 = 0x7f08010f;
    public static int grey_bg = 0x7f080110;
    public static int grey_element_bg = 0x7f080111;
    public static int notification_action_background = 0x7f08021e;
    public static int notification_bg = 0x7f08021f;
    public static int notification_bg_low = 0x7f080220;
    public static int notification_bg_low_normal = 0x7f080221;
    public static int notification_bg_low_pressed = 0x7f080222;
    public static int notification_bg_normal = 0x7f080223;
    public static int notification_bg_normal_pressed = 0x7f080224;
    public static int notification_icon_background = 0x7f080225;
    /**
     * Gaps appear even between neighbouring names: notification_icon_background is 0x7f080225 and
     * this field is 0x7f080227, with no field holding 0x7f080226.
     */
    public static int notification_template_icon_bg = 0x7f080227;
    public static int notification_template_icon_low_bg = 0x7f080228;
    public static int notification_tile_bg = 0x7f080229;
    public static int notify_panel_notification_icon_bg = 0x7f08022a;
    /**
     * tc_stroke and tc_stroke_top_only are adjacent at 0x7f080251 and 0x7f080252, because a name
     * that is a prefix of another sorts first.
     */
    public static int tc_stroke = 0x7f080251;
    public static int tc_stroke_top_only = 0x7f080252;
    public static int tooltip_frame_dark = 0x7f080259;
    public static int tooltip_frame_light = 0x7f08025a;
    /**
     * Last by name and highest by value at 0x7f080263; every field in the class holds a larger
     * value than the one above it.
     */
    public static int white_bg = 0x7f080263;

    /**
     * Private and empty, so no instance can exist and the fields are reached through the class
     * name, as in R$drawable.blue_bg.
     */
    private R$drawable() {
    }
}
