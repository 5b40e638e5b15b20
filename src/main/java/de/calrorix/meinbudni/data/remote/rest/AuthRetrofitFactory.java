/*
 * Supplies a Retrofit from NetworkModule.provideAuthRetrofit over whatever OkHttpClient and Gson
 * the two injected providers yield. Each get() resolves both providers and hands them, with the
 * module, to the static provideAuthRetrofit. The class stores none of what it returns, so every
 * get() asks the module again.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import javax.inject.Provider;

/**
 * Provides the Retrofit instance over the authenticated client.
 */
public final class AuthRetrofitFactory implements Provider<Retrofit> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public AuthRetrofitFactory(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideAuthRetrofit(module, clientProvider.get(), gsonProvider.get());
  }

  public static AuthRetrofitFactory create(NetworkModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new AuthRetrofitFactory(module, clientProvider, gsonProvider);
  }

  /**
   * Static so that a caller already holding a client and a Gson can skip the providers and still
   * get the same result as get().
   */
  public static Retrofit provideAuthRetrofit(NetworkModule instance, OkHttpClient client, Gson gson) {
    // A null value from the module fails here.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRetrofit(client, gson));
  }
}
