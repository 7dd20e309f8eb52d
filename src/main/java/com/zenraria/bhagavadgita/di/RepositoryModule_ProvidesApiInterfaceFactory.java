/*
 * Supplies the ApiInterface binding to Dagger by pulling a Retrofit instance from retrofitProvider
 * inside get() and passing it to RepositoryModule.providesApiInterface. Retrofit is therefore
 * resolved each time get() runs, just before the module method is called. The static create method
 * wires the module and provider together. The static proxy method skips the provider and calls the
 * module directly with a Retrofit the caller already holds.
 */
package com.zenraria.bhagavadgita.di;

import com.zenraria.bhagavadgita.network.ApiInterface;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvidesApiInterfaceFactory implements Factory<ApiInterface> {
  private final RepositoryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public RepositoryModule_ProvidesApiInterfaceFactory(
      RepositoryModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    // A null result from the module method throws here, so a missing ApiInterface fails at this
    // point and never reaches a dependent.
    return Preconditions.checkNotNull(
        module.providesApiInterface(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesApiInterfaceFactory create(
      RepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new RepositoryModule_ProvidesApiInterfaceFactory(module, retrofitProvider);
  }

  public static ApiInterface proxyProvidesApiInterface(
      RepositoryModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.providesApiInterface(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
