/*
 * Dagger factory for the ApiInterface binding. get() fetches a Retrofit from its provider and
 * passes it to NetworkLibModule.provideApiClient, which creates the interface implementation. The
 * static proxy then rejects a null result. create builds this factory from a module and provider.
 * No client is kept here, so sharing one ApiInterface relies on the component's scoping.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.data.network.ApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkLibModule_ProvideApiClientFactory implements Factory<ApiInterface> {
    private final NetworkLibModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkLibModule_ProvideApiClientFactory(
      NetworkLibModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiInterface get() {
    return provideInstance(module, retrofitProvider);
  }

  public static ApiInterface provideInstance(
      NetworkLibModule module, Provider<Retrofit> retrofitProvider) {
    // The Retrofit instance is resolved first and then handed to the module, which builds the
    // service from it.
    return proxyProvideApiClient(module, retrofitProvider.get());
  }

  public static NetworkLibModule_ProvideApiClientFactory create(
      NetworkLibModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkLibModule_ProvideApiClientFactory(module, retrofitProvider);
  }

  public static ApiInterface proxyProvideApiClient(
      NetworkLibModule instance, Retrofit retrofit) {
    // A null from provideApiClient throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideApiClient(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
