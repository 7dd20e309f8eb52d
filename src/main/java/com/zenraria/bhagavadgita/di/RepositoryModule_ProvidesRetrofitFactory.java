/*
 * Supplies Retrofit to Dagger as the middle link of the network chain: get() first obtains an
 * OkHttpClient from clientProvider, then hands it to RepositoryModule.providesRetrofit. Whether
 * the client is shared or new on each call depends on how clientProvider is bound, not on this
 * class.
 */
package com.zenraria.bhagavadgita.di;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final RepositoryModule module;

  private final Provider<OkHttpClient> clientProvider;

  public RepositoryModule_ProvidesRetrofitFactory(
      RepositoryModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // Throws on a null Retrofit, so a missing instance fails here rather than in the ApiInterface
    // factory that consumes it.
    return Preconditions.checkNotNull(
        module.providesRetrofit(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesRetrofitFactory create(
      RepositoryModule module, Provider<OkHttpClient> clientProvider) {
    return new RepositoryModule_ProvidesRetrofitFactory(module, clientProvider);
  }

  public static Retrofit proxyProvidesRetrofit(RepositoryModule instance, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.providesRetrofit(client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
