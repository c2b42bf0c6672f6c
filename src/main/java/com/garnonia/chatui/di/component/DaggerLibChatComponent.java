/*
 * Builds and holds the object graph for the chat library. The builder collects the two modules,
 * and the constructor wires every provider once in initialize. The interface methods then either
 * read from those providers or call the module directly. Most providers are wrapped in
 * DoubleCheck, so each wrapped binding is created on its first get and the same instance is
 * returned afterwards. Dependencies flow from the context provider through the database,
 * preferences, network and job helpers into AppDataManagerLib, which getDataManagerLib exposes. A
 * component can only be made through Builder, which requires a LibChatModule and supplies a
 * default NetworkLibModule.
 */
package com.garnonia.chatui.di.component;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkManager;

import com.garnonia.chatui.AppLoaderChatLib;
import com.garnonia.chatui.AppLoaderChatLib_MembersInjector;
import com.garnonia.chatui.data.AppDataManagerLib;
import com.garnonia.chatui.data.AppDataManagerLib_Factory;
import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.data.db.AppDbHelper;
import com.garnonia.chatui.data.db.AppDbHelper_Factory;
import com.garnonia.chatui.data.db.DbHelper;
import com.garnonia.chatui.data.jobmanager.JobManager_Factory;
import com.garnonia.chatui.data.jobmanager.iJobManager;
import com.garnonia.chatui.data.network.ApiHelper;
import com.garnonia.chatui.data.network.ApiInterface;
import com.garnonia.chatui.data.network.AppApiHelper;
import com.garnonia.chatui.data.network.AppApiHelper_Factory;
import com.garnonia.chatui.data.prefs.AppPreferencesHelper;
import com.garnonia.chatui.data.prefs.AppPreferencesHelper_Factory;
import com.garnonia.chatui.data.prefs.PreferencesHelper;
import com.garnonia.chatui.di.module.LibChatModule;
import com.garnonia.chatui.di.module.LibChatModule_ProvideApiHelperFactory;
import com.garnonia.chatui.di.module.LibChatModule_ProvideApplicationFactory;
import com.garnonia.chatui.di.module.LibChatModule_ProvideCalligraphyDefaultConfigFactory;
import com.garnonia.chatui.di.module.LibChatModule_ProvideContextFactory;
import com.garnonia.chatui.di.module.LibChatModule_ProvideDataManagerLibFactory;
import com.garnonia.chatui.di.module.LibChatModule_ProvideDbHelperFactory;
import com.garnonia.chatui.di.module.LibChatModule_ProvideJobManagerFactory;
import com.garnonia.chatui.di.module.LibChatModule_ProvidePreferenceNameFactory;
import com.garnonia.chatui.di.module.LibChatModule_ProvidePreferencesHelperFactory;
import com.garnonia.chatui.di.module.LibChatModule_ProvideWorkerManagerFactory;
import com.garnonia.chatui.di.module.NetworkLibModule;
import com.garnonia.chatui.di.module.NetworkLibModule_ProvideApiClientFactory;
import com.garnonia.chatui.di.module.NetworkLibModule_ProvideBaseUrlStringFactory;
import com.garnonia.chatui.di.module.NetworkLibModule_ProvideGsonConverterFactory;
import com.garnonia.chatui.di.module.NetworkLibModule_ProvideRetrofitFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public final class DaggerLibChatComponent implements LibChatComponent {
  /**
   * Cached, so inject hands every AppLoaderChatLib the same CalligraphyConfig instance.
   */
  private Provider<CalligraphyConfig> provideCalligraphyDefaultConfigProvider;

  /**
   * Kept apart from the builder so that context() and application() can still call the module
   * after construction.
   */
  private LibChatModule libChatModule;

  /**
   * Not wrapped in DoubleCheck, so each get calls the module's context method again. It feeds the
   * database, preferences, WorkManager, job manager and data manager factories.
   */
  private LibChatModule_ProvideContextFactory provideContextProvider;

  private Provider<AppDbHelper> appDbHelperProvider;

  private Provider<DbHelper> provideDbHelperProvider;

  /**
   * Also unwrapped, but its only consumer is the cached Retrofit provider.
   */
  private NetworkLibModule_ProvideBaseUrlStringFactory provideBaseUrlStringProvider;

  private Provider<AppPreferencesHelper> appPreferencesHelperProvider;

  private Provider<PreferencesHelper> providePreferencesHelperProvider;

  private Provider<Converter.Factory> provideGsonConverterProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<ApiInterface> provideApiClientProvider;

  private Provider<AppApiHelper> appApiHelperProvider;

  private Provider<ApiHelper> provideApiHelperProvider;

  private Provider<WorkManager> provideWorkerManagerProvider;

  /**
   * Unwrapped factory for JobManager. Caching happens one level up in provideJobManagerProvider,
   * so only the first get there constructs a JobManager.
   */
  private JobManager_Factory jobManagerProvider;

  private Provider<iJobManager> provideJobManagerProvider;

  /**
   * The concrete AppDataManagerLib and the module method that exposes it as DataManagerLib are
   * cached separately.
   */
  private Provider<AppDataManagerLib> appDataManagerLibProvider;

  private Provider<DataManagerLib> provideDataManagerLibProvider;

  /**
   * libChatModule is copied before initialize runs. By this point build has already checked it is
   * non-null and filled in networkLibModule.
   */
  private DaggerLibChatComponent(Builder builder) {
    this.libChatModule = builder.libChatModule;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory stores the provider references it is given, so the assignments must run in
   * dependency order. A field passed here before its own assignment would still be null and fail
   * on the first get. Nothing is instantiated in this method; objects are built lazily on the
   * first get of each provider.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.provideCalligraphyDefaultConfigProvider =
        DoubleCheck.provider(
            LibChatModule_ProvideCalligraphyDefaultConfigFactory.create(builder.libChatModule));

    this.provideContextProvider = LibChatModule_ProvideContextFactory.create(builder.libChatModule);

    // The DbHelper provider receives the cached AppDbHelper provider, so the module method is
    // always handed one shared AppDbHelper.
    this.appDbHelperProvider = DoubleCheck.provider(AppDbHelper_Factory.create(provideContextProvider));
    this.provideDbHelperProvider =
        DoubleCheck.provider(
            LibChatModule_ProvideDbHelperFactory.create(builder.libChatModule, appDbHelperProvider));

    this.provideBaseUrlStringProvider =
        NetworkLibModule_ProvideBaseUrlStringFactory.create(builder.networkLibModule);

    // The preference name factory is created inline and not kept as a field. The cached
    // AppPreferencesHelper reads it when it is first built.
    this.appPreferencesHelperProvider =
        DoubleCheck.provider(
            AppPreferencesHelper_Factory.create(
                provideContextProvider, LibChatModule_ProvidePreferenceNameFactory.create(builder.libChatModule)));
    this.providePreferencesHelperProvider =
        DoubleCheck.provider(
            LibChatModule_ProvidePreferencesHelperFactory.create(
                builder.libChatModule, appPreferencesHelperProvider));

    this.provideGsonConverterProvider =
        DoubleCheck.provider(
            NetworkLibModule_ProvideGsonConverterFactory.create(builder.networkLibModule));

    // Retrofit needs the Gson converter and base URL providers assigned above. The API client then
    // depends on Retrofit, and AppApiHelper depends on the client.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkLibModule_ProvideRetrofitFactory.create(
                builder.networkLibModule, provideGsonConverterProvider, provideBaseUrlStringProvider));

    this.provideApiClientProvider =
        DoubleCheck.provider(
            NetworkLibModule_ProvideApiClientFactory.create(
                builder.networkLibModule, provideRetrofitProvider));

    this.appApiHelperProvider = DoubleCheck.provider(AppApiHelper_Factory.create(provideApiClientProvider));
    this.provideApiHelperProvider =
        DoubleCheck.provider(
            LibChatModule_ProvideApiHelperFactory.create(builder.libChatModule, appApiHelperProvider));

    // WorkManager is cached and, together with the context, feeds the job manager factory.
    this.provideWorkerManagerProvider =
        DoubleCheck.provider(
            LibChatModule_ProvideWorkerManagerFactory.create(builder.libChatModule, provideContextProvider));

    this.jobManagerProvider = JobManager_Factory.create(provideContextProvider, provideWorkerManagerProvider);
    this.provideJobManagerProvider =
        DoubleCheck.provider(
            LibChatModule_ProvideJobManagerFactory.create(builder.libChatModule, jobManagerProvider));

    // The data manager takes five providers, and all of them must be assigned before this line, so
    // it comes near the end.
    this.appDataManagerLibProvider =
        DoubleCheck.provider(
            AppDataManagerLib_Factory.create(
                provideContextProvider,
                provideDbHelperProvider,
                providePreferencesHelperProvider,
                provideApiHelperProvider,
                provideJobManagerProvider));

    this.provideDataManagerLibProvider =
        DoubleCheck.provider(
            LibChatModule_ProvideDataManagerLibFactory.create(
                builder.libChatModule, appDataManagerLibProvider));
  }

  /**
   * The only member injected into AppLoaderChatLib is the Calligraphy config.
   */
  @Override
  public void inject(AppLoaderChatLib appLoaderChatLib) {
    injectAppLoaderChatLib(appLoaderChatLib);
  }

  @Override
  public Context context() {
    // Calls the module's method directly rather than going through provideContextProvider, so
    // every call reaches the module afresh.
    return LibChatModule_ProvideContextFactory.proxyProvideContext(libChatModule);
  }

  @Override
  public Application application() {
    // No provider field exists for Application, so this call reaches the module each time.
    return LibChatModule_ProvideApplicationFactory.proxyProvideApplication(libChatModule);
  }

  @Override
  public DataManagerLib getDataManagerLib() {
    // The first call builds the whole data-manager chain: database, preferences, Retrofit, API,
    // WorkManager and job manager. Later calls return the cached DataManagerLib.
    return provideDataManagerLibProvider.get();
  }

  private AppLoaderChatLib injectAppLoaderChatLib(AppLoaderChatLib instance) {
    // The config comes from the cached provider, so repeated injections share one instance.
    AppLoaderChatLib_MembersInjector.injectMCalligraphyConfigLib(instance, provideCalligraphyDefaultConfigProvider.get());
    return instance;
  }

  public static final class Builder {
    private LibChatModule libChatModule;

    private NetworkLibModule networkLibModule;

    private Builder() {}

    /**
     * Throws IllegalStateException if libChatModule was never set. A missing NetworkLibModule is
     * replaced with a new default one.
     */
    public LibChatComponent build() {
      Preconditions.checkBuilderRequirement(libChatModule, LibChatModule.class);
      if (networkLibModule == null) {
        this.networkLibModule = new NetworkLibModule();
      }
      return new DaggerLibChatComponent(this);
    }

    /**
     * checkNotNull throws NullPointerException on null, so an explicit null fails here rather than
     * in build.
     */
    public Builder libChatModule(LibChatModule libChatModule) {
      this.libChatModule = Preconditions.checkNotNull(libChatModule);
      return this;
    }

    /**
     * Optional. If it is skipped, build creates a default NetworkLibModule.
     */
    public Builder networkLibModule(NetworkLibModule networkLibModule) {
      this.networkLibModule = Preconditions.checkNotNull(networkLibModule);
      return this;
    }
  }
}
