/*
 * Exposes three view identifier values as public static ints, all assigned together in one static
 * initializer when the class is first loaded.
 */
package androidx.fragment;

public final class R$id {
    public static int fragment_container_view_tag;
    public static int special_effects_controller_view_tag;
    public static int visible_removing_fragment_view_tag;

    static {
        R$id.visible_removing_fragment_view_tag = 0x7F0A07AE;
        R$id.special_effects_controller_view_tag = 0x7F0A0662;
        R$id.fragment_container_view_tag = 0x7F0A0255;
    }

    /**
     * The private constructor means no instance can be created outside the class itself.
     */
    private R$id() {
        super();
    }
}
