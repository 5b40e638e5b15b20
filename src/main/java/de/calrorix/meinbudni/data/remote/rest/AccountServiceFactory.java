/*
 * Supplies a ShoppingListApi for dependency injection. It asks the Retrofit provider for an
 * instance and passes it to NetworkModule.provideRemoteApi.
 */
package de.calrorix.meinbudni.data.remote.rest;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountServiceFactory implements Provider<ShoppingListApi> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public AccountServiceFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ShoppingListApi get() {
    return provideAccountService(module, retrofitProvider.get());
  }

  public static AccountServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new AccountServiceFactory(module, retrofitProvider);
  }

  /**
   * Throws a NullPointerException if the module method returns null.
   */
  public static ShoppingListApi provideAccountService(NetworkModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideRemoteApi(retrofit));
  }
}
