/*
 * Wraps the app's Resources in a ResourceHelper. get() pulls Resources from the stored provider
 * and passes them to AppModule.provideResourceHelper, which creates a new ResourceHelperImpl each
 * time. ResourcesFactory produces the input type this needs.
 */
package de.calrorix.meinbudni;

import android.content.res.Resources;

import dagger.internal.Preconditions;

import resources.ResourceHelper;

import javax.inject.Provider;

public final class ResourceHelperFactory implements Provider {

   private final AppModule module;
   /**
    * Must yield android Resources, since get() casts to that type before the module call.
    */
   private final Provider resourcesProvider;

   public ResourceHelperFactory(AppModule module, Provider provider) {
      this.module = module;
      this.resourcesProvider = provider;
   }

   public static ResourceHelperFactory create(AppModule module, Provider provider) {
      return new ResourceHelperFactory(module, provider);
   }

   public static ResourceHelper proxyProvideResourceHelper(AppModule instance, Resources resources) {
      return (ResourceHelper) Preconditions.checkNotNull(instance.provideResourceHelper(resources));
   }

   @Override
   public ResourceHelper get() {
      return proxyProvideResourceHelper(this.module, (Resources) this.resourcesProvider.get());
   }
}
