/*
 * Holds IDs of animation interpolator resources under the prefix 0x7f0c, which
 * AnimationUtils.loadInterpolator(context, id) turns into Interpolator objects.
 */
package com.zentatix.lib.privacy;

public final class R$interpolator {
    /**
     * The _0 and _1 suffixes are only part of the names; the values 0x7f0c0000 and 0x7f0c0001
     * follow name order.
     */
    public static int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0c0000;
    public static int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0c0001;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0c0002;
    public static int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0c0003;
    public static int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0c0004;
    public static int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0c0005;
    public static int fast_out_slow_in = 0x7f0c0006;

    private R$interpolator() {
    }
}
