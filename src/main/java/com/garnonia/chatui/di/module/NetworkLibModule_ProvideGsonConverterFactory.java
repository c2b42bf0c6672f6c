/*
 * Dagger factory for the Gson converter binding. It needs only the module, because
 * provideGsonConverter takes no arguments. get() calls provideInstance, which calls the static
 * proxy, which invokes the module method and null-checks the result. create builds the factory
 * around a module instance.
 */
package com.garnonia.chatui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Converter;

public final class NetworkLibModule_ProvideGsonConverterFactory implements Factory<Converter.Factory> {
    private final NetworkLibModule module;

  public NetworkLibModule_ProvideGsonConverterFactory(NetworkLibModule module) {
    this.module = module;
  }

  @Override
  public Converter.Factory get() {
    return provideInstance(module);
  }

  public static Converter.Factory provideInstance(NetworkLibModule module) {
    return proxyProvideGsonConverter(module);
  }

  public static NetworkLibModule_ProvideGsonConverterFactory create(NetworkLibModule module) {
    return new NetworkLibModule_ProvideGsonConverterFactory(module);
  }

  public static Converter.Factory proxyProvideGsonConverter(NetworkLibModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGsonConverter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
