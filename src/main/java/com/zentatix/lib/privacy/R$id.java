/*
 * Maps view and other ID names to int resource IDs, all sharing the prefix 0x7f0a. That second
 * byte 0x0a sets them apart from the 0x7f08 drawable IDs and the 0x7f0b and 0x7f0c values in the
 * sibling classes, so an ID from one class can never equal one from another. Views declared in
 * layouts carry these numbers, and View.findViewById(int) searches the view tree for a match,
 * returning null when none matches. The class holds no logic: each field is read independently,
 * and the numbering follows the character order of the names, not any grouping by use.
 */
package com.zentatix.lib.privacy;

/**
 * The class is a final namespace with public static, non-final fields. Readers load each value at
 * run time, so the fields cannot serve as switch case labels, and an assignment anywhere would be
 * seen by every reader.
 */
public final class R$id {
    /**
     * Names are sorted by character code, which puts upper-case names first: 'N' (0x4E) and 'S'
     * (0x53) both precede 'a' (0x61), so NO_DEBUG at 0x7f0a0006 opens the class. In decimal that
     * is 2130706432 + 655360 + 6 = 2131361798, a positive non-zero int like every value here.
     */
    public static int NO_DEBUG = 0x7f0a0006;
    /**
     * The sequence skips 0x7f0a0007 between NO_DEBUG and SHOW_ALL, so adjacent fields do not
     * always differ by 1.
     */
    public static int SHOW_ALL = 0x7f0a0008;
    public static int SHOW_PATH = 0x7f0a0009;
    public static int SHOW_PROGRESS = 0x7f0a000a;
    public static int accelerate = 0x7f0a0017;
    public static int accessibility_action_clickable_span = 0x7f0a0018;
    /**
     * The numbered accessibility actions follow string order, not numeric order: _0 is 0x7f0a0019
     * and _1 is 0x7f0a001a, then _10 through _19 take 0x7f0a001b to 0x7f0a0024, and _2 only
     * arrives at 0x7f0a0025. Code that wants action n must pick the field by name. Adding n to the
     * value of _0 gives the wrong ID for every n from 2 to 31; for example, 0x19 + 2 = 0x1b, which
     * is _10.
     */
    public static int accessibility_custom_action_0 = 0x7f0a0019;
    public static int accessibility_custom_action_1 = 0x7f0a001a;
    public static int accessibility_custom_action_10 = 0x7f0a001b;
    public static int accessibility_custom_action_11 = 0x7f0a001c;
    public static int accessibility_custom_action_12 = 0x7f0a001d;
    public static int accessibility_custom_action_13 = 0x7f0a001e;
    public static int accessibility_custom_action_14 = 0x7f0a001f;
    public static int accessibility_custom_action_15 = 0x7f0a0020;
    public static int accessibility_custom_action_16 = 0x7f0a0021;
    public static int accessibility_custom_action_17 = 0x7f0a0022;
    public static int accessibility_custom_action_18 = 0x7f0a0023;
    public static int accessibility_custom_action_19 = 0x7f0a0024;
    /**
     * _2 lands at 0x7f0a0025, twelve places after _0, because _1 and the ten two-digit names
     * beginning with '1' sort ahead of it.
     */
    public static int accessibility_custom_action_2 = 0x7f0a0025;
    public static int accessibility_custom_action_20 = 0x7f0a0026;
    public static int accessibility_custom_action_21 = 0x7f0a0027;
    public static int accessibility_custom_action_22 = 0x7f0a0028;
    public static int accessibility_custom_action_23 = 0x7f0a0029;
    public static int accessibility_custom_action_24 = 0x7f0a002a;
    public static int accessibility_custom_action_25 = 0x7f0a002b;
    public static int accessibility_custom_action_26 = 0x7f0a002c;
    public static int accessibility_custom_action_27 = 0x7f0a002d;
    public static int accessibility_custom_action_28 = 0x7f0a002e;
    public static int accessibility_custom_action_29 = 0x7f0a002f;
    /**
     * _3 follows _29 and precedes _30 and _31, because "3" is a prefix of "30" and a prefix sorts
     * first.
     */
    public static int accessibility_custom_action_3 = 0x7f0a0030;
    public static int accessibility_custom_action_30 = 0x7f0a0031;
    public static int accessibility_custom_action_31 = 0x7f0a0032;
    public static int accessibility_custom_action_4 = 0x7f0a0033;
    public static int accessibility_custom_action_5 = 0x7f0a0034;
    public static int accessibility_custom_action_6 = 0x7f0a0035;
    public static int accessibility_custom_action_7 = 0x7f0a0036;
    public static int accessibility_custom_action_8 = 0x7f0a0037;
    public static int accessibility_custom_action_9 = 0x7f0a0038;
    /**
     * actionDown sorts before action_bar because 'D' (0x44) is smaller than '_' (0x5F). The three
     * camel-case names therefore sit at 0x7f0a0041 to 0x7f0a0043, ahead of every action_ name,
     * which start at 0x7f0a0044.
     */
    public static int actionDown = 0x7f0a0041;
    public static int actionDownUp = 0x7f0a0042;
    public static int actionUp = 0x7f0a0043;
    public static int action_bar = 0x7f0a0044;
    public static int action_bar_activity_content = 0x7f0a0045;
    public static int action_bar_container = 0x7f0a0046;
    public static int action_bar_root = 0x7f0a0047;
    public static int action_bar_spinner = 0x7f0a0048;
    public static int action_bar_subtitle = 0x7f0a0049;
    public static int action_bar_title = 0x7f0a004a;
    public static int action_container = 0x7f0a004b;
    public static int action_context_bar = 0x7f0a004c;
    public static int action_divider = 0x7f0a004d;
    public static int action_image = 0x7f0a004e;
    public static int action_menu_divider = 0x7f0a004f;
    public static int action_menu_presenter = 0x7f0a0050;
    public static int action_mode_bar = 0x7f0a0051;
    public static int action_mode_bar_stub = 0x7f0a0052;
    public static int action_mode_close_button = 0x7f0a0053;
    public static int action_text = 0x7f0a0054;
    public static int actions = 0x7f0a0055;
    public static int activity_chooser_view_content = 0x7f0a0057;
    public static int add = 0x7f0a0058;
    public static int adjust_height = 0x7f0a005a;
    public static int adjust_width = 0x7f0a005b;
    public static int alertTitle = 0x7f0a0067;
    public static int aligned = 0x7f0a0068;
    public static int allStates = 0x7f0a006a;
    public static int animateToEnd = 0x7f0a006d;
    public static int animateToStart = 0x7f0a006e;
    public static int antiClockwise = 0x7f0a006f;
    public static int anticipate = 0x7f0a0070;
    public static int asConfigured = 0x7f0a0072;
    public static int async = 0x7f0a0073;
    public static int auto = 0x7f0a0074;
    public static int autoComplete = 0x7f0a0075;
    public static int autoCompleteToEnd = 0x7f0a0076;
    public static int autoCompleteToStart = 0x7f0a0077;
    /**
     * A wide gap: autoCompleteToStart is 0x7f0a0077 and back_button jumps to 0x7f0a00b3, so the
     * IDs cannot be enumerated by counting up from the first one.
     */
    public static int back_button = 0x7f0a00b3;
    public static int background_color = 0x7f0a00b4;
    public static int baseline = 0x7f0a00b8;
    public static int bestChoice = 0x7f0a00bc;
    public static int blocking = 0x7f0a00bf;
    public static int border_color = 0x7f0a00c6;
    public static int bottom = 0x7f0a00c7;
    public static int bounce = 0x7f0a00c8;
    public static int buttonPanel = 0x7f0a0106;
    public static int buttons_layout = 0x7f0a0107;
    public static int buttons_view = 0x7f0a0108;
    public static int carryVelocity = 0x7f0a0125;
    public static int categories_layout_container = 0x7f0a0137;
    public static int categories_stroke_container = 0x7f0a0138;
    public static int category_description = 0x7f0a013d;
    public static int category_name_tv = 0x7f0a013e;
    public static int center = 0x7f0a013f;
    public static int chain = 0x7f0a0144;
    public static int checkbox = 0x7f0a0147;
    public static int checked = 0x7f0a0148;
    public static int chronometer = 0x7f0a0154;
    public static int clockwise = 0x7f0a0178;
    public static int closest = 0x7f0a0179;
    /**
     * The five consent_ fields run contiguously from 0x7f0a019c to 0x7f0a01a0 because their names
     * share a prefix, not because the values encode any grouping; how close two IDs are carries no
     * meaning.
     */
    public static int consent_interests_switch = 0x7f0a019c;
    public static int consent_switch_label_tv = 0x7f0a019d;
    public static int consent_view_description = 0x7f0a019e;
    public static int consent_view_drop_down = 0x7f0a019f;
    public static int consent_view_layout_container = 0x7f0a01a0;
    public static int constraint = 0x7f0a01a1;
    public static int content = 0x7f0a01a6;
    public static int contentPanel = 0x7f0a01b1;
    public static int continuousVelocity = 0x7f0a01b4;
    public static int cos = 0x7f0a01b6;
    public static int currentState = 0x7f0a01c0;
    public static int custom = 0x7f0a01c1;
    public static int customPanel = 0x7f0a01c2;
    public static int dark = 0x7f0a01c4;
    public static int decelerate = 0x7f0a01c7;
    public static int decelerateAndComplete = 0x7f0a01c8;
    public static int decor_content_parent = 0x7f0a01c9;
    public static int default_activity_button = 0x7f0a01ca;
    public static int deltaRelative = 0x7f0a01cd;
    public static int dialog_button = 0x7f0a01db;
    public static int dragAnticlockwise = 0x7f0a01f1;
    public static int dragClockwise = 0x7f0a01f2;
    public static int dragDown = 0x7f0a01f3;
    public static int dragEnd = 0x7f0a01f4;
    public static int dragLeft = 0x7f0a01f5;
    public static int dragRight = 0x7f0a01f6;
    public static int dragStart = 0x7f0a01f7;
    public static int dragUp = 0x7f0a01f8;
    public static int easeIn = 0x7f0a01fb;
    public static int easeInOut = 0x7f0a01fc;
    public static int easeOut = 0x7f0a01fd;
    public static int east = 0x7f0a01fe;
    public static int edit_query = 0x7f0a0200;
    public static int end = 0x7f0a0204;
    public static int expand_activities_button = 0x7f0a0227;
    public static int expanded_menu = 0x7f0a0228;
    public static int flip = 0x7f0a024f;
    public static int forever = 0x7f0a0252;
    public static int fragment_container = 0x7f0a0254;
    public static int fragment_container_view_tag = 0x7f0a0255;
    public static int frost = 0x7f0a0263;
    public static int gone = 0x7f0a0271;
    public static int group_divider = 0x7f0a027a;
    public static int guideline = 0x7f0a0282;
    public static int header_tv = 0x7f0a0287;
    public static int header_view_layout_container = 0x7f0a0288;
    public static int home = 0x7f0a028e;
    public static int honorRequest = 0x7f0a02a3;
    public static int horizontal_only = 0x7f0a02a4;
    public static int icon = 0x7f0a02a6;
    public static int icon_group = 0x7f0a02a8;
    public static int icon_only = 0x7f0a02aa;
    public static int ignore = 0x7f0a02ac;
    public static int ignoreRequest = 0x7f0a02ad;
    public static int image = 0x7f0a02ae;
    public static int immediateStop = 0x7f0a02b0;
    public static int included = 0x7f0a02bd;
    public static int info = 0x7f0a02bf;
    public static int invisible = 0x7f0a02c4;
    public static int italic = 0x7f0a02c7;
    /**
     * Between italic at 0x7f0a02c7 and this field at 0x7f0a0381 lie 185 numbers that no field here
     * holds.
     */
    public static int item_touch_helper_previous_elevation = 0x7f0a0381;
    public static int items_container = 0x7f0a0382;
    public static int jumpToEnd = 0x7f0a0386;
    public static int jumpToStart = 0x7f0a0387;
    public static int layout = 0x7f0a038b;
    public static int left = 0x7f0a0390;
    public static int legales_button = 0x7f0a0393;
    public static int light = 0x7f0a039d;
    /**
     * line1 and line3 hold consecutive values, 0x7f0a039e and 0x7f0a039f; the digit in a name is
     * only text and says nothing about the value.
     */
    public static int line1 = 0x7f0a039e;
    public static int line3 = 0x7f0a039f;
    public static int linear = 0x7f0a03a0;
    public static int listMode = 0x7f0a03a1;
    public static int list_item = 0x7f0a03a2;
    public static int manage_vendor_layout_container = 0x7f0a03ca;
    public static int match_constraint = 0x7f0a03db;
    public static int match_parent = 0x7f0a03dc;
    public static int message = 0x7f0a03f3;
    public static int middle = 0x7f0a03f5;
    public static int motion_base = 0x7f0a03fe;
    public static int multiply = 0x7f0a0416;
    public static int neverCompleteToEnd = 0x7f0a0448;
    public static int neverCompleteToStart = 0x7f0a0449;
    public static int noState = 0x7f0a044f;
    public static int none = 0x7f0a0451;
    public static int normal = 0x7f0a0452;
    public static int north = 0x7f0a0453;
    public static int notification_background = 0x7f0a0454;
    public static int notification_main_column = 0x7f0a0457;
    public static int notification_main_column_container = 0x7f0a0458;
    public static int off = 0x7f0a045d;
    public static int on = 0x7f0a0460;
    public static int overshoot = 0x7f0a0476;
    public static int packed = 0x7f0a0477;
    public static int parent = 0x7f0a047b;
    public static int parentPanel = 0x7f0a047d;
    public static int parentRelative = 0x7f0a047e;
    /**
     * path precedes pathRelative, at 0x7f0a048e and 0x7f0a048f, because a name that is a prefix of
     * a longer one sorts first.
     */
    public static int path = 0x7f0a048e;
    public static int pathRelative = 0x7f0a048f;
    public static int percent = 0x7f0a0491;
    public static int position = 0x7f0a04a6;
    public static int postLayout = 0x7f0a04a7;
    public static int progress_circular = 0x7f0a04fb;
    public static int progress_horizontal = 0x7f0a04fc;
    public static int purpose_details_container = 0x7f0a04fd;
    public static int purposes_group_header = 0x7f0a04fe;
    public static int purposes_scroll_view = 0x7f0a04ff;
    public static int purposes_vendors_view_container = 0x7f0a0500;
    public static int radio = 0x7f0a0502;
    public static int rectangles = 0x7f0a0505;
    public static int related_vendors_tv = 0x7f0a053e;
    public static int reverseSawtooth = 0x7f0a0551;
    public static int right = 0x7f0a0552;
    public static int right_icon = 0x7f0a0554;
    public static int right_side = 0x7f0a0555;
    public static int sawtooth = 0x7f0a0571;
    public static int screen = 0x7f0a05b5;
    public static int scrollIndicatorDown = 0x7f0a05b7;
    public static int scrollIndicatorUp = 0x7f0a05b8;
    public static int scrollView = 0x7f0a05b9;
    public static int search_badge = 0x7f0a05c8;
    public static int search_bar = 0x7f0a05c9;
    public static int search_button = 0x7f0a05ca;
    public static int search_close_btn = 0x7f0a05cb;
    public static int search_edit_frame = 0x7f0a05cc;
    public static int search_go_btn = 0x7f0a05cd;
    public static int search_mag_icon = 0x7f0a05ce;
    public static int search_plate = 0x7f0a05cf;
    public static int search_src_text = 0x7f0a05d0;
    public static int search_voice_btn = 0x7f0a05d1;
    public static int select_dialog_listview = 0x7f0a05d2;
    public static int separator = 0x7f0a05d5;
    public static int sharedValueSet = 0x7f0a05dd;
    public static int sharedValueUnset = 0x7f0a05de;
    /**
     * shortcut at 0x7f0a0648 follows sharedValueUnset at 0x7f0a05de because after the shared "sh"
     * the 'a' comes before 'o'; the 105 numbers in between belong to no field here.
     */
    public static int shortcut = 0x7f0a0648;
    public static int simple_label_text = 0x7f0a064c;
    public static int sin = 0x7f0a064d;
    public static int skipped = 0x7f0a064f;
    public static int south = 0x7f0a065a;
    public static int spacer = 0x7f0a065e;
    public static int special_effects_controller_view_tag = 0x7f0a0662;
    public static int spline = 0x7f0a0666;
    public static int split_action_bar = 0x7f0a0667;
    public static int spread = 0x7f0a0668;
    public static int spread_inside = 0x7f0a0669;
    public static int spring = 0x7f0a066a;
    public static int square = 0x7f0a066b;
    public static int src_atop = 0x7f0a066c;
    public static int src_in = 0x7f0a066d;
    public static int src_over = 0x7f0a066e;
    public static int standard = 0x7f0a066f;
    public static int start = 0x7f0a0670;
    /**
     * startHorizontal is 0x7f0a0671 and startVertical is 0x7f0a0673, so even two fields next to
     * each other can differ by 2.
     */
    public static int startHorizontal = 0x7f0a0671;
    public static int startVertical = 0x7f0a0673;
    public static int staticLayout = 0x7f0a0674;
    public static int staticPostLayout = 0x7f0a0675;
    public static int stop = 0x7f0a0677;
    public static int submenuarrow = 0x7f0a0679;
    public static int submit_area = 0x7f0a067a;
    public static int tabMode = 0x7f0a067f;
    /**
     * View.setTag(int, Object) and View.getTag(int) require keys like these: the platform rejects
     * keys that are not application resource IDs. Every value here has top byte 0x7f, so each
     * qualifies, and two different fields never hold the same key.
     */
    public static int tag_accessibility_actions = 0x7f0a0680;
    public static int tag_accessibility_clickable_spans = 0x7f0a0681;
    public static int tag_accessibility_heading = 0x7f0a0682;
    public static int tag_accessibility_pane_title = 0x7f0a0683;
    public static int tag_on_apply_window_listener = 0x7f0a0686;
    public static int tag_on_receive_content_listener = 0x7f0a0687;
    public static int tag_on_receive_content_mime_types = 0x7f0a0688;
    public static int tag_screen_reader_focusable = 0x7f0a068c;
    public static int tag_state_description = 0x7f0a068d;
    public static int tag_transition_group = 0x7f0a0692;
    public static int tag_unhandled_key_event_manager = 0x7f0a0693;
    public static int tag_unhandled_key_listeners = 0x7f0a0694;
    public static int tag_window_insets_animation_callback = 0x7f0a0695;
    public static int tc_categories_container = 0x7f0a0696;
    public static int tc_center_button = 0x7f0a0697;
    public static int tc_home_layout_container = 0x7f0a0698;
    public static int tc_left_button = 0x7f0a0699;
    public static int tc_manage_purposes_layout_container = 0x7f0a069a;
    public static int tc_right_button = 0x7f0a069b;
    /**
     * Between tc_right_button at 0x7f0a069b and text at 0x7f0a0756 lie 186 numbers that no field
     * here holds.
     */
    public static int text = 0x7f0a0756;
    public static int text2 = 0x7f0a0757;
    public static int textSpacerNoButtons = 0x7f0a0759;
    public static int textSpacerNoTitle = 0x7f0a075a;
    public static int time = 0x7f0a0768;
    public static int title = 0x7f0a076a;
    public static int titleDividerNoCustom = 0x7f0a076b;
    public static int title_template = 0x7f0a076c;
    public static int title_tv = 0x7f0a076d;
    public static int top = 0x7f0a0781;
    public static int topPanel = 0x7f0a0782;
    public static int triangle = 0x7f0a078e;
    public static int unchecked = 0x7f0a0793;
    public static int uniform = 0x7f0a0794;
    public static int up = 0x7f0a0797;
    public static int vendor_categories_container = 0x7f0a079b;
    public static int vendor_drop_down_layout = 0x7f0a079c;
    public static int vendor_link_label = 0x7f0a079d;
    public static int vendor_link_tv = 0x7f0a079e;
    public static int vendor_name_tv = 0x7f0a079f;
    public static int vendor_purposes_tv = 0x7f0a07a0;
    public static int vendors_details_layout_container = 0x7f0a07a1;
    public static int vendors_purposes_button = 0x7f0a07a2;
    public static int vendors_recycler = 0x7f0a07a3;
    public static int vendors_view_container = 0x7f0a07a4;
    public static int vertical_only = 0x7f0a07a5;
    public static int view_transition = 0x7f0a07a8;
    public static int view_tree_lifecycle_owner = 0x7f0a07a9;
    /**
     * view_tree_lifecycle_owner is 0x7f0a07a9 and this field is 0x7f0a07ab, with 0x7f0a07aa
     * unused, so code keyed on these must compare exact values.
     */
    public static int view_tree_saved_state_registry_owner = 0x7f0a07ab;
    public static int view_tree_view_model_store_owner = 0x7f0a07ac;
    public static int visible = 0x7f0a07ad;
    public static int visible_removing_fragment_view_tag = 0x7f0a07ae;
    public static int west = 0x7f0a07c0;
    public static int wide = 0x7f0a07c1;
    public static int wrap = 0x7f0a07c5;
    public static int wrap_content = 0x7f0a07c6;
    public static int wrap_content_constrained = 0x7f0a07c7;
    public static int x_left = 0x7f0a07ca;
    /**
     * Last by name and highest by value at 0x7f0a07cb; every field in the class holds a larger
     * value than the one above it, so sorted names and sorted values line up.
     */
    public static int x_right = 0x7f0a07cb;

    /**
     * Private and empty, so no instance can exist and the class acts purely as a namespace.
     */
    private R$id() {
    }
}
