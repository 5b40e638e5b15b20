/*
 * Holds named int ids for anim entries, one public static field per name, read by other code
 * through the field name. Every value starts with 0x7f01, and values rise in declaration order,
 * which is also the alphabetical order of the names. No method reads or changes the fields, and
 * nothing here links one id to another.
 */
package com.google.accompanist.themeadapter.material;

/**
 * Each field is static int but not final, so no value is a compile-time constant. None can serve
 * as a switch case label or an annotation argument, and any code may reassign one, so a reader
 * always gets the value held at the moment of the read.
 */
public final class R$anim {
  public static int abc_fade_in = 0x7f010000;

  public static int abc_fade_out = 0x7f010001;

  public static int abc_grow_fade_in_from_bottom = 0x7f010002;

  public static int abc_popup_enter = 0x7f010003;

  public static int abc_popup_exit = 0x7f010004;

  public static int abc_shrink_fade_out_from_bottom = 0x7f010005;

  public static int abc_slide_in_bottom = 0x7f010006;

  public static int abc_slide_in_top = 0x7f010007;

  public static int abc_slide_out_bottom = 0x7f010008;

  public static int abc_slide_out_top = 0x7f010009;

  public static int abc_tooltip_enter = 0x7f01000a;

  public static int abc_tooltip_exit = 0x7f01000b;

  /**
   * The values are not contiguous. abc_tooltip_exit is 0x7f01000b but this one is 0x7f01000e, a
   * step of 3, so code must never get one id from a neighbour by adding an offset.
   */
  public static int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000e;

  public static int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000f;

  public static int btn_checkbox_to_checked_icon_null_animation = 0x7f010010;

  public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010011;

  public static int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010012;

  public static int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010013;

  public static int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010014;

  public static int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010015;

  public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010016;

  public static int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010017;

  public static int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010018;

  public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010019;

  public static int design_bottom_sheet_slide_in = 0x7f01001a;

  public static int design_bottom_sheet_slide_out = 0x7f01001b;

  public static int design_snackbar_in = 0x7f01001c;

  public static int design_snackbar_out = 0x7f01001d;

  /**
   * The values jump again here, from design_snackbar_out at 0x7f01001d to 0x7f010024, a step of 7.
   * Position in the list and value drift further apart from this point on.
   */
  public static int fragment_fast_out_extra_slow_in = 0x7f010024;

  public static int linear_indeterminate_line1_head_interpolator = 0x7f010025;

  public static int linear_indeterminate_line1_tail_interpolator = 0x7f010026;

  public static int linear_indeterminate_line2_head_interpolator = 0x7f010027;

  public static int linear_indeterminate_line2_tail_interpolator = 0x7f010028;

  public static int m3_bottom_sheet_slide_in = 0x7f010029;

  public static int m3_bottom_sheet_slide_out = 0x7f01002a;

  public static int m3_motion_fade_enter = 0x7f01002b;

  public static int m3_motion_fade_exit = 0x7f01002c;

  public static int mtrl_bottom_sheet_slide_in = 0x7f010031;

  public static int mtrl_bottom_sheet_slide_out = 0x7f010032;

  public static int mtrl_card_lowers_interpolator = 0x7f010033;

  /**
   * Being private, the constructor stops outside code from creating instances, so only the static
   * fields can be reached.
   */
  private R$anim() {
  }
}
