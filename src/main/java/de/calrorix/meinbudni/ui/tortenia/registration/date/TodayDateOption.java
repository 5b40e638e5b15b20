/*
 * A single shared date state that also passes null to RegistrationDateState, so it differs from
 * NoDateOption only by its class.
 */
package de.calrorix.meinbudni.ui.tortenia.registration.date;

public final class TodayDateOption extends RegistrationDateState {

  public static final TodayDateOption instance = new TodayDateOption();

  private TodayDateOption() {
    super(null);
  }
}
