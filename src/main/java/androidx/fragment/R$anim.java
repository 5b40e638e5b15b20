/*
 * Exposes one animation resource identifier as a public static int, assigned when the class is
 * first loaded.
 */
package androidx.fragment;

public final class R$anim {
    public static int fragment_fast_out_extra_slow_in;

    static {
        R$anim.fragment_fast_out_extra_slow_in = 2130772004;
    }

    private R$anim() {
        super();
    }
}
