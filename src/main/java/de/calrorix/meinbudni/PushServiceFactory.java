/*
 * Builds a PushManager from a BelreniaRepository and a UserSettings taken from two providers and
 * passed to AppModule.providePushService. get() fetches both dependencies on each call, and the
 * module constructs a new PushManager each time, so instances are not shared across calls.
 */
package de.calrorix.meinbudni;

import de.calrorix.meinbudni.data.push.PushManager;
import de.calrorix.meinbudni.data.remote.BelreniaRepository;

import app.config.UserSettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PushServiceFactory implements Provider {

   private final AppModule module;
   /**
    * Queried first in get(), before the user settings provider, so its failures stop the build
    * before settings are fetched.
    */
   private final Provider shoppingListProductRepositoryProvider;
   private final Provider userSettingsProvider;

   /**
    * The first provider has to yield a BelreniaRepository and the second a
    * UserSettings, because get() casts them in that order.
    */
   public PushServiceFactory(AppModule module, Provider provider, Provider provider2) {
      this.module = module;
      this.shoppingListProductRepositoryProvider = provider;
      this.userSettingsProvider = provider2;
   }

   public static PushServiceFactory create(AppModule module, Provider provider, Provider provider2) {
      return new PushServiceFactory(module, provider, provider2);
   }

   public static PushManager proxyProvidePushService(
         AppModule instance,
         BelreniaRepository shoppingListProductRepository,
         UserSettings userSettings
   ) {
      // Arguments reach the module in the order its method declares them; a null PushManager from
      // the module raises a NullPointerException.
      return (PushManager) Preconditions.checkNotNull(instance.providePushService(shoppingListProductRepository, userSettings));
   }

   @Override
   public PushManager get() {
      return proxyProvidePushService(
            this.module,
            (BelreniaRepository) this.shoppingListProductRepositoryProvider.get(),
            (UserSettings) this.userSettingsProvider.get()
      );
   }
}
