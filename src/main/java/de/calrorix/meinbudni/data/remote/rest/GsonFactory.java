/*
 * Supplies the Gson from the static NetworkModule.provideGson, so it holds no module and no
 * providers. Each get(), and each direct call to the static provideGson, builds a new Gson with
 * the same registered adapters.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import com.google.gson.Gson;

import javax.inject.Provider;

/**
 * Provides the Gson with the app's date and enum adapters; it needs no module instance.
 */
public final class GsonFactory implements Provider<Gson> {
  public GsonFactory() {
  }

  @Override
  public Gson get() {
    return provideGson();
  }

  public static GsonFactory create() {
    return new GsonFactory();
  }

  public static Gson provideGson() {
    // A null value from the module fails here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideGson());
  }
}
