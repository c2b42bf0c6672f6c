/*
 * Supplies AppApiHelper instances to Dagger from a Provider of ApiInterface.
 */
package com.garnonia.chatui.data.network;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppApiHelper_Factory implements Factory<AppApiHelper> {
  private final Provider<ApiInterface> apiInterfaceProvider;

  public AppApiHelper_Factory(Provider<ApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public AppApiHelper get() {
    // Fetches an ApiInterface and builds a new AppApiHelper on every call. Nothing is cached here,
    // so sharing one instance depends on how the caller wraps this factory.
    return provideInstance(apiInterfaceProvider);
  }

  public static AppApiHelper provideInstance(Provider<ApiInterface> apiInterfaceProvider) {
    return new AppApiHelper(apiInterfaceProvider.get());
  }

  public static AppApiHelper_Factory create(Provider<ApiInterface> apiInterfaceProvider) {
    return new AppApiHelper_Factory(apiInterfaceProvider);
  }

  /**
   * Builds straight from an existing ApiInterface, skipping the provider.
   */
  public static AppApiHelper newAppApiHelper(ApiInterface apiInterface) {
    return new AppApiHelper(apiInterface);
  }
}
