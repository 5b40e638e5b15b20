/*
 * Supplies DefaultConfig objects through the Provider interface; provideDefaultConfig constructs a
 * new one per call, so two get() calls return distinct instances.
 */
package de.calrorix.meinbudni;

import app.analytics.DefaultConfig;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DefaultConfigFactory implements Provider {

   private final AppModule module;

   public DefaultConfigFactory(AppModule module) {
      this.module = module;
   }

   public static DefaultConfigFactory create(AppModule module) {
      return new DefaultConfigFactory(module);
   }

   public static DefaultConfig proxyProvideDefaultConfig(AppModule instance) {
      return (DefaultConfig) Preconditions.checkNotNull(instance.provideDefaultConfig());
   }

   @Override
   public DefaultConfig get() {
      // Takes no dependencies, so nothing is fetched before the module call.
      return proxyProvideDefaultConfig(this.module);
   }
}
