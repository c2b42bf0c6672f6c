/*
 * Dagger members injector that fills ContextJob's package-private mDataManager field.
 * injectMembers gets a DataManagerLib from the provider and the static injectMDataManager assigns
 * it.
 */
package com.garnonia.chatui.jobs;

import com.garnonia.chatui.data.DataManagerLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContextJob_MembersInjector implements MembersInjector<ContextJob> {
  private final Provider<DataManagerLib> mDataManagerProvider;

  public ContextJob_MembersInjector(Provider<DataManagerLib> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<ContextJob> create(Provider<DataManagerLib> mDataManagerProvider) {
    return new ContextJob_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(ContextJob instance) {
    // The provider is asked on every injection, so whether jobs share one DataManagerLib depends
    // on that provider's scope.
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  public static void injectMDataManager(ContextJob instance, DataManagerLib mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
