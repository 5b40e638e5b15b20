/*
 * Maps Android layout resource names to integer IDs, stored as public static fields, for code that
 * refers to these layouts by ID rather than by name. The class holds only static data and has no
 * behaviour, so each lookup is a plain field read.
 */
package com.bumptech.glide.integration.ktx;

public final class R$layout {
  /**
   * The private constructor keeps the class from being instantiated, since every member is static.
   */
  private R$layout() { }

  /**
   * These fields are not final, so they are not compile-time constants: they cannot be used as
   * switch case labels, and any code that can see them can reassign them at run time.
   */
  public static int abc_action_bar_title_item = 2131558400;
  public static int abc_action_bar_up_container = 2131558401;
  public static int abc_action_menu_item_layout = 2131558402;
  public static int abc_action_menu_layout = 2131558403;
  public static int abc_action_mode_bar = 2131558404;
  public static int abc_action_mode_close_item_material =
      2131558405;
  public static int abc_activity_chooser_view = 2131558406;
  public static int abc_activity_chooser_view_list_item =
      2131558407;
  public static int abc_alert_dialog_button_bar_material =
      2131558408;
  public static int abc_alert_dialog_material = 2131558409;
  public static int abc_alert_dialog_title_material = 2131558410;
  public static int abc_cascading_menu_item_layout = 2131558411;
  public static int abc_dialog_title_material = 2131558412;
  public static int abc_expanded_menu_layout = 2131558413;
  public static int abc_list_menu_item_checkbox = 2131558414;
  public static int abc_list_menu_item_icon = 2131558415;
  public static int abc_list_menu_item_layout = 2131558416;
  public static int abc_list_menu_item_radio = 2131558417;
  public static int abc_popup_menu_header_item_layout =
      2131558418;
  public static int abc_popup_menu_item_layout = 2131558419;
  public static int abc_screen_content_include = 2131558420;
  public static int abc_screen_simple = 2131558421;
  public static int abc_screen_simple_overlay_action_mode =
      2131558422;
  public static int abc_screen_toolbar = 2131558423;
  public static int abc_search_dropdown_item_icons_2line =
      2131558424;
  public static int abc_search_view = 2131558425;
  public static int abc_select_dialog_material = 2131558426;
  public static int abc_tooltip = 2131558427;
  /**
   * The abc_ entries above run consecutively from 2131558400 to 2131558427, one apart; from here
   * the values jump to 2131558494 and then 2131558731, so neighbouring names need not have
   * neighbouring IDs.
   */
  public static int custom_dialog = 2131558494;
  public static int notification_action = 2131558731;
  public static int notification_action_tombstone = 2131558732;
  public static int notification_template_custom_big =
      2131558740;
  public static int notification_template_icon_group =
      2131558741;
  public static int notification_template_part_chronometer =
      2131558745;
  public static int notification_template_part_time = 2131558746;
  public static int select_dialog_item_material = 2131558766;
  public static int select_dialog_multichoice_material =
      2131558767;
  public static int select_dialog_singlechoice_material =
      2131558768;
  public static int support_simple_spinner_dropdown_item =
      2131558778;
}
