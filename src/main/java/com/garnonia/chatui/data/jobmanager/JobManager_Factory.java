/*
 * Supplies JobManager to the dependency graph. get resolves the context and WorkManager providers,
 * in that order, and passes both to the constructor, which keeps only the WorkManager. create
 * wraps the two providers and newJobManager builds from ready values. No step caches, so each get
 * returns a new JobManager.
 */
package com.garnonia.chatui.data.jobmanager;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JobManager_Factory implements Factory<JobManager> {
  private final Provider<Context> contextProvider;

  private final Provider<WorkManager> workManagerProvider;

  public JobManager_Factory(Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider) {
    this.contextProvider = contextProvider;
    this.workManagerProvider = workManagerProvider;
  }

  @Override
  public JobManager get() {
    return provideInstance(contextProvider, workManagerProvider);
  }

  public static JobManager provideInstance(Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider) {
    // The context is still resolved here even though the constructor does not use it.
    return new JobManager(contextProvider.get(), workManagerProvider.get());
  }

  public static JobManager_Factory create(Provider<Context> contextProvider,
      Provider<WorkManager> workManagerProvider) {
    return new JobManager_Factory(contextProvider, workManagerProvider);
  }

  public static JobManager newJobManager(Context context, WorkManager workManager) {
    return new JobManager(context, workManager);
  }
}
