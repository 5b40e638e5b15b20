package de.calrorix.meinbudni;

/**
 * Integer resource IDs use type byte 0x0b. The field holds the resource ID, not the integer
 * itself; read the actual value through the resources API.
 */
public final class R$integer {
  public static int slide_duration = 0x7f0b0045;

  private R$integer() {
  }
}
