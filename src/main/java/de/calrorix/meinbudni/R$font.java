package de.calrorix.meinbudni;

/**
 * Font resource IDs use type byte 0x09 under the same 0x7f package byte. For example, 0x7f090002
 * is font entry 2. The values are assigned per build and must not be persisted.
 */
public final class R$font {
  public static int garden_grown = 0x7f090000;

  public static int garden_grown_caps = 0x7f090001;

  public static int lato_bold = 0x7f090002;

  public static int lato_heavy = 0x7f090003;

  public static int lato_italic = 0x7f090004;

  public static int lato_medium = 0x7f090005;

  public static int lato_regular = 0x7f090006;

  public static int ubuntu_bold = 0x7f090007;

  public static int ubuntu_medium = 0x7f090008;

  public static int ubuntu_regular = 0x7f090009;

  private R$font() {
  }
}
