/*
 * Dagger factory that supplies a Retrofit instance. get() takes a converter factory and a base URL
 * from their providers and passes them to the module's provideRetrofit. create builds the factory,
 * and the static provideInstance and proxyProvideRetrofit run the same steps without one.
 */
package com.garnonia.chatui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class NetworkLibModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkLibModule module;

  private final Provider<Converter.Factory> converterProvider;

  private final Provider<String> baseUrlProvider;

  public NetworkLibModule_ProvideRetrofitFactory(NetworkLibModule module,
      Provider<Converter.Factory> converterProvider, Provider<String> baseUrlProvider) {
    this.module = module;
    this.converterProvider = converterProvider;
    this.baseUrlProvider = baseUrlProvider;
  }

  @Override
  public Retrofit get() {
    return provideInstance(module, converterProvider, baseUrlProvider);
  }

  public static Retrofit provideInstance(NetworkLibModule module,
      Provider<Converter.Factory> converterProvider, Provider<String> baseUrlProvider) {
    // Both providers are read again on every call, so any reuse of the converter or URL depends on
    // how those providers are scoped, not on this factory.
    return proxyProvideRetrofit(module, converterProvider.get(), baseUrlProvider.get());
  }

  public static NetworkLibModule_ProvideRetrofitFactory create(NetworkLibModule module,
      Provider<Converter.Factory> converterProvider, Provider<String> baseUrlProvider) {
    return new NetworkLibModule_ProvideRetrofitFactory(module, converterProvider, baseUrlProvider);
  }

  public static Retrofit proxyProvideRetrofit(NetworkLibModule instance, Converter.Factory converter,
      String baseUrl) {
    // A null from provideRetrofit becomes a NullPointerException with this message, because the
    // provides method is not marked @Nullable.
    return Preconditions.checkNotNull(instance.provideRetrofit(converter, baseUrl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
