/*
 * Creates AppDbHelper for the dependency graph. get and provideInstance resolve the context
 * provider and call the constructor, create wraps a provider, and newAppDbHelper builds from a
 * context directly.
 */
package com.garnonia.chatui.data.db;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDbHelper_Factory implements Factory<AppDbHelper> {
  private final Provider<Context> contextProvider;

  public AppDbHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDbHelper get() {
    // Every call makes a new helper; nothing is cached here.
    return provideInstance(contextProvider);
  }

  public static AppDbHelper provideInstance(Provider<Context> contextProvider) {
    return new AppDbHelper(contextProvider.get());
  }

  public static AppDbHelper_Factory create(Provider<Context> contextProvider) {
    return new AppDbHelper_Factory(contextProvider);
  }

  public static AppDbHelper newAppDbHelper(Context context) {
    return new AppDbHelper(context);
  }
}
