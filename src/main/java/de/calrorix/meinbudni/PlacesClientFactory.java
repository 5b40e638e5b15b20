/*
 * Offers one static route to AppModule.providePlacesClient with a null check on the result. The
 * class is abstract and holds no state, so callers pass the module and the Application themselves.
 */
package de.calrorix.meinbudni;

import android.app.Application;

import com.google.android.libraries.places.api.net.PlacesClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class PlacesClientFactory implements Provider {

   public static PlacesClient proxyProvidePlacesClient(AppModule instance, Application application) {
      return (PlacesClient) Preconditions.checkNotNull(instance.providePlacesClient(application));
   }
}
