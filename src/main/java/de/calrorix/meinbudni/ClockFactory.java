/*
 * Exposes AppModule's clock through the Provider interface; each get() asks the module again, and
 * the module returns a system clock in the default time zone.
 */
package de.calrorix.meinbudni;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClockFactory implements Provider {

   private final AppModule module;

   public ClockFactory(AppModule module) {
      this.module = module;
   }

   public static ClockFactory create(AppModule module) {
      return new ClockFactory(module);
   }

   public static org.threeten.bp.Clock proxyProvideClock(AppModule instance) {
      return (org.threeten.bp.Clock) Preconditions.checkNotNull(instance.provideClock());
   }

   @Override
   public org.threeten.bp.Clock get() {
      // Each call builds a new clock, so a clock taken after a time zone change uses the new zone
      // while earlier ones keep theirs.
      return proxyProvideClock(this.module);
   }
}
