/*
 * Fills the injected Calligraphy config field of AppLoaderChatLib. injectMembers takes one value
 * from the provider on each call and writes it into the instance's package-private field.
 * AppLoaderChatLib.setComponentlib reads that field right after its component's inject call, so
 * the field must be filled before that read.
 */
package com.garnonia.chatui;

import dagger.MembersInjector;

import javax.inject.Provider;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public final class AppLoaderChatLib_MembersInjector implements MembersInjector<AppLoaderChatLib> {
  private final Provider<CalligraphyConfig> mCalligraphyConfigLibProvider;

  public AppLoaderChatLib_MembersInjector(Provider<CalligraphyConfig> mCalligraphyConfigLibProvider) {
    this.mCalligraphyConfigLibProvider = mCalligraphyConfigLibProvider;
  }

  public static MembersInjector<AppLoaderChatLib> create(
      Provider<CalligraphyConfig> mCalligraphyConfigLibProvider) {
    return new AppLoaderChatLib_MembersInjector(mCalligraphyConfigLibProvider);
  }

  @Override
  public void injectMembers(AppLoaderChatLib instance) {
    // Calls get on every injection, so whether instances share one config depends on how the
    // provider's binding is scoped.
    injectMCalligraphyConfigLib(instance, mCalligraphyConfigLibProvider.get());
  }

  public static void injectMCalligraphyConfigLib(AppLoaderChatLib instance,
      CalligraphyConfig mCalligraphyConfigLib) {
    instance.mCalligraphyConfigLib = mCalligraphyConfigLib;
  }
}
