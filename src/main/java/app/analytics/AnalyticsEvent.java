/*
 * Defines an analytics event with a fixed German name and a value of zero.
 */
package app.analytics;

public final class AnalyticsEvent extends AnalyticsEvent2 {
   public AnalyticsEvent() {
      super("SHOPCO-Karte gesehen", 0.0D);
   }
}
