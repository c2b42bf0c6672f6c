/*
 * Fills the package-private mDataManager of SyncTimeFromServerService from a Provider.
 * injectMembers calls get() on every use, so whether instances share one manager depends on that
 * provider.
 */
package com.garnonia.chatui.service;

import com.garnonia.chatui.data.DataManagerLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncTimeFromServerService_MembersInjector implements MembersInjector<SyncTimeFromServerService> {
  private final Provider<DataManagerLib> mDataManagerProvider;

  public SyncTimeFromServerService_MembersInjector(Provider<DataManagerLib> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SyncTimeFromServerService> create(
      Provider<DataManagerLib> mDataManagerProvider) {
    return new SyncTimeFromServerService_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(SyncTimeFromServerService instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static, so a caller that already holds a manager can set the field without a Provider.
   */
  public static void injectMDataManager(SyncTimeFromServerService instance,
      DataManagerLib mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
