/*
 * Defines an analytics event with a fixed German name and a value of zero.
 */
package app.analytics;

public final class BonusPointsRetroEvent extends AnalyticsEvent2 {
   public BonusPointsRetroEvent() {
      super("Bonuspunkte nachtragen", 0.0D);
   }
}
