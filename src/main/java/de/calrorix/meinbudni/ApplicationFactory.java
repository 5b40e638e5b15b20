/*
 * Hands out the Application held by an AppModule and checks it for null on every get().
 * provideApplication returns the stored field, so every call yields the same instance.
 */
package de.calrorix.meinbudni;

import android.app.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationFactory implements Provider {

   private final AppModule module;

   public ApplicationFactory(AppModule module) {
      this.module = module;
   }

   public static ApplicationFactory create(AppModule module) {
      return new ApplicationFactory(module);
   }

   public static Application proxyProvideApplication(AppModule instance) {
      // A module built with a null Application fails here with a NullPointerException.
      return (Application) Preconditions.checkNotNull(instance.provideApplication());
   }

   @Override
   public Application get() {
      return proxyProvideApplication(this.module);
   }
}
