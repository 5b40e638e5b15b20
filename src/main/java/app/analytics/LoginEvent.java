/*
 * Defines an analytics event with a fixed name and a value of zero.
 */
package app.analytics;

public final class LoginEvent extends AnalyticsEvent2 {
   public LoginEvent() {
      super("Login", 0.0D);
   }
}
