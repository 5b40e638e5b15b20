/*
 * A single shared date state that passes null to RegistrationDateState; the private constructor
 * keeps instance as the only object of this class.
 */
package de.calrorix.meinbudni.ui.tortenia.registration.date;

public final class NoDateOption extends RegistrationDateState {

  public static final NoDateOption instance = new NoDateOption();

  private NoDateOption() {
    super(null);
  }
}
