/*
 * Supplies OkHttpClient to Dagger by calling RepositoryModule.providesHTTPClient. That method
 * takes no inputs, so this factory holds no providers, only the module.
 */
package com.zenraria.bhagavadgita.di;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryModule_ProvidesHTTPClientFactory
    implements Factory<OkHttpClient> {
  private final RepositoryModule module;

  public RepositoryModule_ProvidesHTTPClientFactory(RepositoryModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.providesHTTPClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RepositoryModule_ProvidesHTTPClientFactory create(RepositoryModule module) {
    return new RepositoryModule_ProvidesHTTPClientFactory(module);
  }

  /**
   * Same null check as get(), for callers that hold a module instance but no factory.
   */
  public static OkHttpClient proxyProvidesHTTPClient(RepositoryModule instance) {
    return Preconditions.checkNotNull(
        instance.providesHTTPClient(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
