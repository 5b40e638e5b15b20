/*
 * Builds a ShopUrls on demand by asking the stored provider for a ServiceUrls and passing it to
 * AppModule.provideApiClient; each get() repeats both steps, and the module constructs a new
 * ShopUrls every time.
 */
package de.calrorix.meinbudni;

import app.config.ServiceUrls;
import app.deeplink.ShopUrls;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApiClientFactory implements Provider {

   private final AppModule module;
   private final Provider helperProvider;

   public ApiClientFactory(AppModule module, Provider provider) {
      this.module = module;
      this.helperProvider = provider;
   }

   public static ApiClientFactory create(AppModule module, Provider provider) {
      return new ApiClientFactory(module, provider);
   }

   /**
    * A null from the module raises a NullPointerException here, so callers of this helper or of
    * get() never receive null.
    */
   public static ShopUrls proxyProvideApiClient(AppModule instance, ServiceUrls helper) {
      return (ShopUrls) Preconditions.checkNotNull(instance.provideApiClient(helper));
   }

   @Override
   public ShopUrls get() {
      return proxyProvideApiClient(this.module, (ServiceUrls) this.helperProvider.get());
   }
}
