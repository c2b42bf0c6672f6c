/*
 * Builds AppDataManagerLib for the dependency graph. get resolves each of the five providers once,
 * in constructor order, and passes the values to the constructor. The static provideInstance does
 * the same from providers, create wraps providers into a factory, and newAppDataManagerLib builds
 * from ready values. Nothing here caches, so each get makes a new object and any sharing must
 * happen outside this factory.
 */
package com.garnonia.chatui.data;

import android.content.Context;

import com.garnonia.chatui.data.db.DbHelper;
import com.garnonia.chatui.data.jobmanager.iJobManager;
import com.garnonia.chatui.data.network.ApiHelper;
import com.garnonia.chatui.data.prefs.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDataManagerLib_Factory implements Factory<AppDataManagerLib> {
  /**
   * Resolved on every get even though the constructor discards the context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DbHelper> dbHelperProvider;

  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<ApiHelper> apiHelperProvider;

  private final Provider<iJobManager> jobManagerProvider;

  public AppDataManagerLib_Factory(Provider<Context> contextProvider,
      Provider<DbHelper> dbHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider, Provider<iJobManager> jobManagerProvider) {
    this.contextProvider = contextProvider;
    this.dbHelperProvider = dbHelperProvider;
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.apiHelperProvider = apiHelperProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public AppDataManagerLib get() {
    return provideInstance(contextProvider, dbHelperProvider, preferencesHelperProvider,
        apiHelperProvider, jobManagerProvider);
  }

  public static AppDataManagerLib provideInstance(Provider<Context> contextProvider,
      Provider<DbHelper> dbHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider, Provider<iJobManager> jobManagerProvider) {
    // The get calls run in parameter order; if one provider throws, construction stops and later
    // providers are never asked.
    return new AppDataManagerLib(contextProvider.get(), dbHelperProvider.get(),
        preferencesHelperProvider.get(), apiHelperProvider.get(), jobManagerProvider.get());
  }

  public static AppDataManagerLib_Factory create(Provider<Context> contextProvider,
      Provider<DbHelper> dbHelperProvider, Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<ApiHelper> apiHelperProvider, Provider<iJobManager> jobManagerProvider) {
    return new AppDataManagerLib_Factory(contextProvider, dbHelperProvider,
        preferencesHelperProvider, apiHelperProvider, jobManagerProvider);
  }

  /**
   * Skips providers entirely, for code that already holds all five dependencies.
   */
  public static AppDataManagerLib newAppDataManagerLib(Context context, DbHelper dbHelper,
      PreferencesHelper preferencesHelper, ApiHelper apiHelper, iJobManager jobManager) {
    return new AppDataManagerLib(context, dbHelper, preferencesHelper, apiHelper, jobManager);
  }
}
