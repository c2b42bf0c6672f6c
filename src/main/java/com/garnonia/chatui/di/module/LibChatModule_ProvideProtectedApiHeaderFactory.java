/*
 * Dagger factory for the protected API header binding. Unlike the single-input factories, it holds
 * two providers, one for the API key String and one for the PreferencesHelper. Each get() fetches
 * a value from both providers and passes them to LibChatModule.provideProtectedApiHeader, then
 * null-checks the header that comes back. create and the static proxy give a component a way to
 * build the factory or call the binding directly. Nothing is cached here, so each get() queries
 * both providers.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.data.network.ApiHeader;
import com.garnonia.chatui.data.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibChatModule_ProvideProtectedApiHeaderFactory implements Factory<ApiHeader.ProtectedApiHeader> {
    private final LibChatModule module;

  /**
   * Which String binding feeds this provider is decided by the component that calls create; the
   * module expects the ApiInfo_Lib-qualified key.
   */
  private final Provider<String> apiKeyProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  public LibChatModule_ProvideProtectedApiHeaderFactory(
      LibChatModule module, Provider<String> apiKeyProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    this.module = module;
    this.apiKeyProvider = apiKeyProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
  }

  @Override
  public ApiHeader.ProtectedApiHeader get() {
    return provideInstance(module, apiKeyProvider, preferencesHelperProvider);
  }

  public static ApiHeader.ProtectedApiHeader provideInstance(
      LibChatModule module, Provider<String> apiKeyProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    // Java evaluates arguments left to right, so the API key provider is called before the
    // preferences helper provider.
    return proxyProvideProtectedApiHeader(module, apiKeyProvider.get(),
        preferencesHelperProvider.get());
  }

  public static LibChatModule_ProvideProtectedApiHeaderFactory create(
      LibChatModule module, Provider<String> apiKeyProvider,
      Provider<PreferencesHelper> preferencesHelperProvider) {
    return new LibChatModule_ProvideProtectedApiHeaderFactory(module, apiKeyProvider, preferencesHelperProvider);
  }

  public static ApiHeader.ProtectedApiHeader proxyProvideProtectedApiHeader(
      LibChatModule instance, String apiKey, PreferencesHelper preferencesHelper) {
    // A null header from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        instance.provideProtectedApiHeader(apiKey, preferencesHelper),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
