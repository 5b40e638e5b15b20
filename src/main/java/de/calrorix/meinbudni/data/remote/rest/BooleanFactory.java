/*
 * Exposes only a static helper that reads provideScanAndGoEnabled from NetworkModule and rejects a
 * null result.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public abstract class BooleanFactory implements Provider<Boolean> {
  public static Boolean provideFlag(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScanAndGoEnabled());
  }
}
