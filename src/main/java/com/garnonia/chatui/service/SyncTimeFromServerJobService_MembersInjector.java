/*
 * Fills the package-private mDataManager of SyncTimeFromServerJobService from a Provider.
 * injectMembers calls get() on every use, so whether instances share one manager depends on that
 * provider.
 */
package com.garnonia.chatui.service;

import com.garnonia.chatui.data.DataManagerLib;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncTimeFromServerJobService_MembersInjector implements MembersInjector<SyncTimeFromServerJobService> {
  private final Provider<DataManagerLib> mDataManagerProvider;

  public SyncTimeFromServerJobService_MembersInjector(Provider<DataManagerLib> mDataManagerProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<SyncTimeFromServerJobService> create(
      Provider<DataManagerLib> mDataManagerProvider) {
    return new SyncTimeFromServerJobService_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(SyncTimeFromServerJobService instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
  }

  /**
   * Static, so a caller that already holds a manager can set the field without a Provider.
   */
  public static void injectMDataManager(SyncTimeFromServerJobService instance,
      DataManagerLib mDataManager) {
    instance.mDataManager = mDataManager;
  }
}
