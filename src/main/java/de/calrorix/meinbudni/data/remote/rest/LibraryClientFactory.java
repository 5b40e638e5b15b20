/*
 * Supplies the ScoClient binding straight from NetworkModule.provideScanAndGoLib, with no other
 * dependencies to resolve.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import de.belrenia.sco.lib.ScoClient;

import javax.inject.Provider;

public final class LibraryClientFactory implements Provider<ScoClient> {
  private final NetworkModule module;

  public LibraryClientFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ScoClient get() {
    return provideLibraryClient(module);
  }

  public static LibraryClientFactory create(NetworkModule module) {
    return new LibraryClientFactory(module);
  }

  public static ScoClient provideLibraryClient(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideScanAndGoLib());
  }
}
