package de.calrorix.meinbudni;

/**
 * Holds the integer IDs that the Android resource packager assigns to drawable resources. Each
 * value packs three fields: the top byte 0x7f is the application package, the next byte 0x08 is
 * the drawable type, and the low 16 bits are the entry index. For example, 0x7f08007f is package
 * 0x7f, type 0x08, entry 0x007f. The entries here are sorted by name, and the indices rise with
 * that order but are not contiguous, so an ID cannot be computed from a neighbour's ID. The fields
 * are static but not final, so the compiler does not inline them into callers; code that reads
 * them sees whatever value is loaded at run time. Treat every value as valid only for the build
 * that produced it. Never store an ID in preferences, a database or a saved state that outlives an
 * app update, and never hard-code the literal elsewhere. Resolve the resource by reference each
 * time, or persist its name and look it up again.
 */
public final class R$drawable {
  /**
   * This is the lowest entry index in this class. Adding a drawable whose name sorts before this
   * one shifts the indices that follow it.
   */
  public static int banderole_bottom_triangle = 0x7f08007f;

  public static int bg_amount_round = 0x7f080080;

  public static int bg_baby_club_register_birthdate = 0x7f080081;

  public static int bg_baby_club_register_single_child = 0x7f080082;

  public static int bg_baby_club_register_stork = 0x7f080083;

  public static int bg_baby_club_register_twins = 0x7f080084;

  public static int bg_beauty_events = 0x7f080085;

  public static int bg_bubble = 0x7f080086;

  public static int bg_bubble_big = 0x7f080087;

  public static int bg_bubble_shop_pin = 0x7f080088;

  public static int bg_belrenia_card_advantages = 0x7f080089;

  public static int bg_belrenia_child_help = 0x7f08008a;

  public static int bg_button_active = 0x7f08008b;

  public static int bg_button_selectable = 0x7f08008c;

  public static int bg_category_current_offers = 0x7f08008d;

  public static int bg_category_current_offers_smaragd = 0x7f08008e;

  public static int bg_children_confirmation = 0x7f08008f;

  public static int bg_contact = 0x7f080090;

  public static int bg_error_state = 0x7f080091;

  public static int bg_fallback_smaragd = 0x7f080092;

  public static int bg_filialevents = 0x7f080093;

  public static int bg_filter_amount_round = 0x7f080094;

  public static int bg_gradient = 0x7f080095;

  public static int bg_gradient_sco_branch_scan_info = 0x7f080096;

  public static int bg_hinweise_und_ankuendigungen = 0x7f080097;

  public static int bg_home_login_teaser = 0x7f080098;

  public static int bg_home_stage_belrenia_card = 0x7f080099;

  public static int bg_home_stage_deutschland_card = 0x7f08009a;

  public static int bg_imprint = 0x7f08009b;

  public static int bg_login_dc = 0x7f08009c;

  public static int bg_login_woman_laughing = 0x7f08009d;

  public static int bg_map_pin_my_belrenia = 0x7f08009e;

  public static int bg_map_pin_shop_smaragd = 0x7f08009f;

  public static int bg_my_baby_club_ad = 0x7f0800a0;

  public static int bg_my_data = 0x7f0800a1;

  public static int bg_offer_divider = 0x7f0800a2;

  public static int bg_product_detail_label_item = 0x7f0800a3;

  public static int bg_product_detail_seals_group = 0x7f0800a4;

  public static int bg_public_events = 0x7f0800a5;

  public static int bg_punkte_nachtragen = 0x7f0800a6;

  public static int bg_sco_product_age_restriction = 0x7f0800a7;

  public static int bg_sco_scanner_notice = 0x7f0800a8;

  public static int bg_service_start = 0x7f0800a9;

  public static int bg_shop_finder_switch = 0x7f0800aa;

  public static int bg_shop_smaragd = 0x7f0800ab;

  public static int bg_shopping_cart_count = 0x7f0800ac;

  public static int bg_shopping_cart_drawer = 0x7f0800ad;

  public static int bg_shopping_cart_empty = 0x7f0800ae;

  public static int bg_shopping_list_delete = 0x7f0800af;

  public static int bg_special_fields_dialog = 0x7f0800b0;

  public static int bg_spezialevents_fuer_eine_filiale = 0x7f0800b1;

  public static int bg_splash = 0x7f0800b2;

  public static int bg_start_fallback = 0x7f0800b3;

  public static int bg_swipe_to_action = 0x7f0800b4;

  public static int bg_tabs = 0x7f0800b5;

  public static int bg_textinput_edittext = 0x7f0800b6;

  public static int bg_textinput_edittext_grey = 0x7f0800b7;

  public static int bg_textinput_edittext_search = 0x7f0800b8;

  /**
   * The index jumps from 0x00b8 to 0x00c4 here. A lookup that adds an offset to a previous ID to
   * reach the next one lands on a different resource.
   */
  public static int card_header_shape = 0x7f0800c4;

  public static int card_header_shape_shadow = 0x7f0800c5;

  public static int card_header_shape_small = 0x7f0800c6;

  public static int check_bold = 0x7f0800c7;

  public static int click_and_reserve_logo = 0x7f0800c8;

  public static int close_thick = 0x7f0800c9;

  /**
   * The entry index jumps again, to 0x0100. Only the field names are stable across builds, not the
   * numeric gaps between them.
   */
  public static int decoration_divider_default = 0x7f080100;

  public static int decoration_divider_shopping_cart = 0x7f080101;

  public static int divider_product_detail_label_item = 0x7f080109;

  public static int dotted_line = 0x7f08010a;

  public static int filialdetail_dummybild = 0x7f08010d;

  public static int ic_action_bg = 0x7f080113;

  public static int ic_add = 0x7f080114;

  public static int ic_arrow = 0x7f080115;

  public static int ic_arrow_back = 0x7f080116;

  public static int ic_arrow_back_azur = 0x7f080117;

  public static int ic_arrow_back_white = 0x7f080119;

  public static int ic_arrow_right = 0x7f08011a;

  public static int ic_arrow_right_blue = 0x7f08011b;

  public static int ic_arrow_right_white = 0x7f08011c;

  public static int ic_birthdate = 0x7f08011d;

  public static int ic_bonuspoints_baby_x2 = 0x7f08011e;

  public static int ic_bonuspoints_bubble = 0x7f08011f;

  public static int ic_bonuspoints_dc = 0x7f080120;

  public static int ic_bonuspoints_dc_x2 = 0x7f080121;

  public static int ic_branch_home = 0x7f080122;

  public static int ic_branch_normal = 0x7f080123;

  public static int ic_branch_smaragd = 0x7f080124;

  public static int ic_belrenia_card = 0x7f080125;

  public static int ic_belrenia_card_integrated = 0x7f080126;

  public static int ic_belrenia_karte = 0x7f080127;

  public static int ic_belrenia_splash_screen = 0x7f080128;

  public static int ic_budnifiliale = 0x7f080129;

  public static int ic_calendar_select = 0x7f08012a;

  public static int ic_call = 0x7f08012b;

  public static int ic_card = 0x7f080132;

  public static int ic_card_bg_belrenia = 0x7f080133;

  public static int ic_card_bg_dc = 0x7f080134;

  public static int ic_cart_stage_add = 0x7f080135;

  public static int ic_cart_stage_btn = 0x7f080136;

  public static int ic_cart_stage_delete = 0x7f080137;

  public static int ic_categories = 0x7f080138;

  public static int ic_category_animal = 0x7f080139;

  public static int ic_category_baby = 0x7f08013a;

  public static int ic_category_food = 0x7f08013b;

  public static int ic_category_head_body = 0x7f08013c;

  public static int ic_category_health = 0x7f08013d;

  public static int ic_category_household = 0x7f08013e;

  public static int ic_category_hygiene = 0x7f08013f;

  public static int ic_category_nature = 0x7f080140;

  public static int ic_category_offer = 0x7f080141;

  public static int ic_category_scent = 0x7f080142;

  public static int ic_check = 0x7f080143;

  public static int ic_check_blue = 0x7f080144;

  public static int ic_check_green = 0x7f080145;

  public static int ic_checkbox = 0x7f080146;

  public static int ic_checkbox_checked = 0x7f080147;

  public static int ic_checkbox_round = 0x7f080148;

  public static int ic_checkbox_round_checked = 0x7f080149;

  public static int ic_checkmark = 0x7f08014a;

  public static int ic_clear = 0x7f08014b;

  public static int ic_climate = 0x7f08014d;

  public static int ic_close_arrow = 0x7f080150;

  public static int ic_close_arrow_selected = 0x7f080151;

  public static int ic_close_azur = 0x7f080152;

  public static int ic_coupon = 0x7f080153;

  public static int ic_coupon_bg = 0x7f080154;

  public static int ic_delete = 0x7f080155;

  public static int ic_delete_chip = 0x7f080156;

  public static int ic_delete_input = 0x7f080157;

  public static int ic_discount = 0x7f080158;

  public static int ic_dropdown = 0x7f080159;

  public static int ic_edit = 0x7f08015a;

  public static int ic_edit_big = 0x7f08015b;

  public static int ic_facebook = 0x7f08015c;

  public static int ic_faq = 0x7f08015d;

  public static int ic_forward = 0x7f08015e;

  public static int ic_fresh_water = 0x7f08015f;

  public static int ic_fullscreen = 0x7f080160;

  public static int ic_fullscreen_big = 0x7f080161;

  public static int ic_green_score_empty = 0x7f080162;

  public static int ic_guidance_system_smaragd = 0x7f080163;

  public static int ic_guidance_system_smaragd_large = 0x7f080164;

  public static int ic_home = 0x7f080165;

  public static int ic_home_selected = 0x7f080166;

  public static int ic_home_smaragd = 0x7f080167;

  public static int ic_home_smaragd_selected = 0x7f080168;

  public static int ic_info_azur = 0x7f080169;

  public static int ic_input_filter24 = 0x7f08016a;

  public static int ic_input_micro = 0x7f08016b;

  public static int ic_input_scan = 0x7f08016c;

  public static int ic_instagram = 0x7f08016d;

  /**
   * The launcher icon foreground is addressed through this same drawable type, so its ID follows
   * the same rules about changing between builds.
   */
  public static int ic_launcher_foreground = 0x7f08016f;

  public static int ic_location = 0x7f080170;

  public static int ic_location_bubble = 0x7f080171;

  public static int ic_location_marker = 0x7f080172;

  public static int ic_logo_belrenia_card = 0x7f080173;

  public static int ic_logo_belrenia_smaragd = 0x7f080174;

  public static int ic_logo_belrenia_smaragd_card = 0x7f080175;

  public static int ic_logo_belrenia_smaragd_small = 0x7f080176;

  public static int ic_logo_deutschlandcard = 0x7f080177;

  public static int ic_logo_deutschlandcard_card = 0x7f080178;

  public static int ic_logo_deutschlandcard_points = 0x7f080179;

  public static int ic_logo_deutschlandcard_small = 0x7f08017a;

  public static int ic_minus = 0x7f08017e;

  public static int ic_minus_bubble = 0x7f08017f;

  public static int ic_my_baby_club_circle = 0x7f080184;

  public static int ic_my_baby_club_logo = 0x7f080185;

  public static int ic_my_baby_club_logo_small = 0x7f080186;

  public static int ic_my_baby_club_teaser = 0x7f080187;

  public static int ic_my_baby_club_teaser_header = 0x7f080188;

  public static int ic_my_baby_club_teaser_with_logo = 0x7f080189;

  public static int ic_new_birth = 0x7f08018a;

  public static int ic_notification = 0x7f08018b;

  public static int ic_parents = 0x7f08018c;

  public static int ic_password_hide = 0x7f08018d;

  public static int ic_password_show = 0x7f08018e;

  public static int ic_pending = 0x7f08018f;

  public static int ic_pin_my_belrenia = 0x7f080190;

  public static int ic_pin_smaragd = 0x7f080191;

  public static int ic_plus = 0x7f080192;

  public static int ic_plus_blue = 0x7f080193;

  public static int ic_plus_bubble = 0x7f080194;

  public static int ic_plus_tiny = 0x7f080195;

  public static int ic_present = 0x7f080196;

  public static int ic_profile = 0x7f080197;

  public static int ic_qr_code = 0x7f080198;

  public static int ic_resource_protection = 0x7f080199;

  public static int ic_round_checkbox_selected_solid = 0x7f08019a;

  public static int ic_round_checkbox_solid = 0x7f08019b;

  public static int ic_scanner = 0x7f08019c;

  public static int ic_scanner_barcode = 0x7f08019d;

  public static int ic_scanner_mark = 0x7f08019e;

  public static int ic_scanner_notice_success = 0x7f08019f;

  public static int ic_sco_scanner_mark = 0x7f0801a0;

  public static int ic_settings = 0x7f0801a2;

  public static int ic_share = 0x7f0801a3;

  public static int ic_shopping_cart = 0x7f0801a4;

  public static int ic_shopping_cart_delete = 0x7f0801a5;

  public static int ic_shopping_cart_discount_badge = 0x7f0801a6;

  public static int ic_shopping_cart_edit = 0x7f0801a7;

  public static int ic_shopping_list = 0x7f0801a8;

  public static int ic_shopping_list_large = 0x7f0801a9;

  public static int ic_species_diversity = 0x7f0801aa;

  /**
   * A fully transparent drawable is still a real resource with its own ID. Do not pass 0 in its
   * place, because 0 is not a valid resource ID and lookups with it fail.
   */
  public static int ic_transparent = 0x7f0801ac;

  public static int ic_trash = 0x7f0801ad;

  public static int ic_trash_bubble = 0x7f0801ae;

  public static int ic_trash_small = 0x7f0801af;

  public static int ic_warning_triangle = 0x7f0801b0;

  public static int image_belrenia_card = 0x7f0801b2;

  public static int image_fullscreen = 0x7f0801b3;

  public static int image_new_offers = 0x7f0801b4;

  public static int image_product_count = 0x7f0801b5;

  public static int image_product_plus = 0x7f0801b6;

  public static int image_product_scan = 0x7f0801b7;

  public static int image_shopping_list = 0x7f0801b8;

  public static int image_your_shops = 0x7f0801b9;

  public static int img_baby_club_bonus = 0x7f0801ba;

  public static int img_belrenia_bonus_points = 0x7f0801bb;

  public static int img_belrenia_coupons = 0x7f0801bc;

  public static int img_belrenia_gift = 0x7f0801bd;

  public static int img_checkin = 0x7f0801be;

  public static int img_checkout_success = 0x7f0801bf;

  public static int img_intro_screen_card_belrenia = 0x7f0801c0;

  public static int img_intro_screen_card_dc = 0x7f0801c1;

  public static int img_intro_screen_coupon_belrenia = 0x7f0801c2;

  public static int img_intro_screen_coupon_dc = 0x7f0801c3;

  public static int img_onboarding_intro_advantages = 0x7f0801c4;

  public static int img_onboarding_intro_advantages_dc = 0x7f0801c5;

  public static int img_onboarding_intro_advantages_no_card = 0x7f0801c6;

  public static int img_onboarding_intro_guidance = 0x7f0801c7;

  public static int img_onboarding_intro_guidance_dc = 0x7f0801c8;

  public static int img_onboarding_intro_guidance_smaragd = 0x7f0801c9;

  public static int img_onboarding_intro_welcome = 0x7f0801ca;

  public static int img_onboarding_intro_welcome_dc = 0x7f0801cb;

  public static int img_onboarding_intro_welcome_smaragd = 0x7f0801cc;

  public static int img_services_bonuspunkte_nachtragen = 0x7f0801cd;

  public static int img_services_kontakt_feedback = 0x7f0801ce;

  public static int img_services_vorteile_belrenia_karte = 0x7f0801cf;

  public static int indicator_circle = 0x7f0801d1;

  public static int indicator_tabs = 0x7f0801d2;

  public static int line_separator_azur = 0x7f0801d5;

  public static int list_bullet_point = 0x7f0801d6;

  /**
   * The four teaser IDs are consecutive here, 0x022b to 0x022e, but code must not rely on that by
   * looping over ID + n. Renaming or adding a drawable between them breaks that adjacency.
   * Reference each field by name.
   */
  public static int onboarding_sco_teaser_1 = 0x7f08022b;

  public static int onboarding_sco_teaser_2 = 0x7f08022c;

  public static int onboarding_sco_teaser_3 = 0x7f08022d;

  public static int onboarding_sco_teaser_4 = 0x7f08022e;

  public static int selectable_background = 0x7f080239;

  public static int selector_action_textcolor = 0x7f08023b;

  public static int selector_add_remove_from_shopping_list = 0x7f08023c;

  public static int selector_bubble_closed = 0x7f08023d;

  public static int selector_cartstage_products = 0x7f08023e;

  public static int selector_checkbox = 0x7f08023f;

  public static int selector_checkbox_round = 0x7f080240;

  public static int selector_checkbox_solid_button = 0x7f080241;

  public static int selector_close_arrow = 0x7f080242;

  public static int selector_ic_home = 0x7f080243;

  public static int selector_ic_home_smaragd = 0x7f080244;

  public static int selector_remove_from_shopping_list = 0x7f080245;

  public static int selector_shopping_list_action = 0x7f080246;

  public static int selector_shopping_list_action_big = 0x7f080247;

  public static int selector_shopping_list_participant_info = 0x7f080248;

  public static int selector_shopping_list_remove_action = 0x7f080249;

  public static int selector_special_fields_dialog_textfield = 0x7f08024a;

  public static int selector_textinput_password_toggle = 0x7f08024b;

  public static int shadow_top = 0x7f08024d;

  public static int shortcut_einkaufsliste = 0x7f08024e;

  public static int teaser_placeholder_smaragd = 0x7f080253;

  public static int text_underline = 0x7f080255;

  public static int text_underline_white = 0x7f080256;

  public static int textinput_cursor = 0x7f080257;

  public static int toolbar_bg_transition = 0x7f080258;

  /**
   * Selected and not-selected states are separate resources. Swapping them at run time means
   * swapping IDs, not changing the drawable's state.
   */
  public static int viewpager_indicator = 0x7f08025f;

  public static int viewpager_not_selected = 0x7f080260;

  public static int viewpager_selected = 0x7f080261;

  public static int welcome_gradient = 0x7f080262;

  /**
   * The private constructor means the class only carries constants and cannot be instantiated.
   */
  private R$drawable() {
  }
}
