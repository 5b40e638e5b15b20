package de.calrorix.meinbudni;

public final class R$styleable {

   public static int CircularMultiProgressView_cmpv_indicator_cap = 0x0;
   public static int CircularMultiProgressView_cmpv_indicator_width = 0x1;
   public static int CircularMultiProgressView_cmpv_indicator_width_dashed = 0x2;
   public static int CircularMultiProgressView_cmpv_progress_cap = 0x3;
   public static int CircularMultiProgressView_cmpv_progress_spacing = 0x4;
   public static int CircularMultiProgressView_cmpv_progress_width = 0x5;
   /**
    * Each CircularMultiProgressView_* constant above is an index into this array, so reordering
    * the array without renumbering the constants reads the wrong attribute from a TypedArray.
    */
   public static int[] CircularMultiProgressView = { 0x7f040105, 0x7f040106, 0x7f040107, 0x7f040108, 0x7f040109, 0x7f04010a };
   public static int CircularProgressView_cpv_indicator_cap = 0x0;
   public static int CircularProgressView_cpv_indicator_color = 0x1;
   public static int CircularProgressView_cpv_indicator_color_dashed = 0x2;
   public static int CircularProgressView_cpv_indicator_dashed = 0x3;
   public static int CircularProgressView_cpv_indicator_width = 0x4;
   public static int CircularProgressView_cpv_progress_angle_start = 0x5;
   public static int CircularProgressView_cpv_progress_cap = 0x6;
   public static int CircularProgressView_cpv_progress_color = 0x7;
   public static int CircularProgressView_cpv_progress_value = 0x8;
   public static int CircularProgressView_cpv_progress_value_max = 0x9;
   public static int CircularProgressView_cpv_progress_width = 0xa;
   /**
    * The eleven CircularProgressView_* indexes 0x0 to 0xa must line up one to one with these
    * eleven attribute ids.
    */
   public static int[] CircularProgressView = { 0x7f040192, 0x7f040193, 0x7f040194, 0x7f040195, 0x7f040196, 0x7f040197, 0x7f040198, 0x7f040199, 0x7f04019a, 0x7f04019b, 0x7f04019c };
   public static int GradientView_centerX = 0x0;
   public static int GradientView_centerY = 0x1;
   public static int GradientView_color0 = 0x2;
   public static int GradientView_color1 = 0x3;
   public static int GradientView_corner_radius = 0x4;
   /**
    * The array holds the attribute ids in ascending order, and the GradientView_* constants are
    * positions in it; for example, color0 is index 2, which maps to 0x7f040117.
    */
   public static int[] GradientView = { 0x7f0400c5, 0x7f0400c6, 0x7f040117, 0x7f040118, 0x7f04018b };
   public static int SearchCompoundView_hint = 0x0;
   public static int SearchCompoundView_show_add_action = 0x1;
   public static int SearchCompoundView_show_back_arrow = 0x2;
   public static int SearchCompoundView_show_keyboard = 0x3;
   public static int SearchCompoundView_show_logo = 0x4;
   public static int SearchCompoundView_show_ready = 0x5;
   public static int SearchCompoundView_show_scanner = 0x6;
   public static int SearchCompoundView_show_voice = 0x7;
   /**
    * SearchCompoundView_* indexes 0 to 7 select from this eight-entry array of attribute ids.
    */
   public static int[] SearchCompoundView = { 0x7f040266, 0x7f040447, 0x7f040448, 0x7f040449, 0x7f04044a, 0x7f04044b, 0x7f04044c, 0x7f04044d };
   public static int StepIndicator_indicator_margin = 0x0;
   public static int StepIndicator_indicator_steps = 0x1;
   /**
    * StepIndicator_indicator_margin is position 0 and StepIndicator_indicator_steps is position 1
    * of this array.
    */
   public static int[] StepIndicator = { 0x7f04028a, 0x7f04028b };

   /**
    * The private constructor keeps this holder of constants from being instantiated.
    */
   private R$styleable() {
   }
}
