/*
 * Exposes the module's application context through the Provider interface; every get() calls
 * provideContext again and rejects a null result with a NullPointerException.
 */
package de.calrorix.meinbudni;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextFactory implements Provider {

   private final AppModule module;

   public ContextFactory(AppModule module) {
      this.module = module;
   }

   public static ContextFactory create(AppModule module) {
      return new ContextFactory(module);
   }

   public static Context proxyProvideContext(AppModule instance) {
      return (Context) Preconditions.checkNotNull(instance.provideContext());
   }

   @Override
   public Context get() {
      // Needs no other provider, so it can be resolved before anything else in the graph.
      return proxyProvideContext(this.module);
   }
}
