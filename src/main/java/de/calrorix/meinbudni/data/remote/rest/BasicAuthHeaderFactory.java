/*
 * Supplies the Authorization value from the static NetworkModule.provideBasicAuthHeader, so it
 * holds no module and no providers. get() and the static method both run the module call again on
 * every call.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;


import javax.inject.Provider;

/**
 * Provides the basic auth header; it needs no module instance.
 */
public final class BasicAuthHeaderFactory implements Provider<String> {
  public BasicAuthHeaderFactory() {
  }

  @Override
  public String get() {
    return provideBasicAuthHeader();
  }

  public static BasicAuthHeaderFactory create() {
    return new BasicAuthHeaderFactory();
  }

  public static String provideBasicAuthHeader() {
    // A null value from the module fails here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.provideBasicAuthHeader());
  }
}
