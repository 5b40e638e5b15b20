/*
 * Exposes the Application's Resources through the Provider interface. Each get() calls
 * provideResources, which reads getResources() from the stored Application, and fails with a
 * NullPointerException if that is null. Its output is the input type of ResourceHelperFactory.
 */
package de.calrorix.meinbudni;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesFactory implements Provider {

   private final AppModule module;

   public ResourcesFactory(AppModule module) {
      this.module = module;
   }

   public static ResourcesFactory create(AppModule module) {
      return new ResourcesFactory(module);
   }

   public static Resources proxyProvideResources(AppModule instance) {
      return (Resources) Preconditions.checkNotNull(instance.provideResources());
   }

   @Override
   public Resources get() {
      return proxyProvideResources(this.module);
   }
}
