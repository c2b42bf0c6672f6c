/*
 * Dagger module that binds the chat library's application-wide objects. These are the Application
 * under two qualifiers, a WorkManager, a protected API header, a font configuration, and three
 * qualified name strings. Each interface binding (ApiHelper, DataManagerLib, DbHelper,
 * iJobManager, PreferencesHelper) returns the concrete implementation it is given, so a caller
 * asking for the interface gets whatever Dagger built for the concrete class. Where a method is
 * marked @Singleton, the component reuses its first result. The module must be constructed with
 * the Application before the component is built, because both the context and application bindings
 * return that stored reference.
 */
package com.garnonia.chatui.di.module;

import android.app.Application;
import android.content.Context;

import androidx.work.WorkManager;

import com.garnonia.chatui.R;
import com.garnonia.chatui.data.AppDataManagerLib;
import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.data.db.AppDbHelper;
import com.garnonia.chatui.data.db.DbHelper;
import com.garnonia.chatui.data.jobmanager.JobManager;
import com.garnonia.chatui.data.jobmanager.iJobManager;
import com.garnonia.chatui.data.network.ApiHeader;
import com.garnonia.chatui.data.network.ApiHelper;
import com.garnonia.chatui.data.network.AppApiHelper;
import com.garnonia.chatui.data.prefs.AppPreferencesHelper;
import com.garnonia.chatui.data.prefs.PreferencesHelper;
import com.garnonia.chatui.di.ApiInfo_Lib;
import com.garnonia.chatui.di.ApplicationContextLib;
import com.garnonia.chatui.di.ApplicationObjectLib;
import com.garnonia.chatui.di.Calligraphy_Lib;
import com.garnonia.chatui.di.DatabaseInfo_Lib;
import com.garnonia.chatui.di.PreferenceInfo_Lib;

import dagger.Provides;

import javax.inject.Singleton;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

@dagger.Module
public class LibChatModule {

    /**
     * Both provideContext and provideApplication return this same object, so the two qualifiers
     * resolve to a single instance.
     */
    private final Application mApplication;

    public LibChatModule(Application app) {
        mApplication = app;
    }

    @Provides
    @ApplicationContextLib
    Context provideContext() {
        return mApplication;
    }

    @Provides
    @ApplicationObjectLib
    Application provideApplication() {
        return mApplication;
    }

    @Provides
    @Singleton
    WorkManager provideWorkerManager(@ApplicationContextLib Context ctx) {
        return WorkManager.getInstance();
    }


    @Provides
    @Singleton
    ApiHeader.ProtectedApiHeader provideProtectedApiHeader(@ApiInfo_Lib String apiKey, PreferencesHelper preferencesHelper) {
        return new ApiHeader.ProtectedApiHeader(
                apiKey,
                123L,
                "");
    }

    @Provides
    @Singleton
    @Calligraphy_Lib
    CalligraphyConfig provideCalligraphyDefaultConfig() {
        // Views without their own font use this default asset path, and the fontPath attribute
        // lets a layout choose a font for a single view.
        return new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/IRANSansMobile.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build();
    }

    @Provides
    @Singleton
    ApiHelper provideApiHelper(AppApiHelper appApiHelper) {
        return appApiHelper;
    }

    /**
     * This module has three String bindings, and only their qualifier tells Dagger which is which,
     * so a consumer must request the matching qualifier.
     */
    @Provides
    @ApiInfo_Lib
    String provideApiKey() {
        return "BuildConfig.API_KEY";
    }

    @Provides
    @Singleton
    DataManagerLib provideDataManagerLib(AppDataManagerLib appDataManagerLib) {
        return appDataManagerLib;
    }

    @Provides
    @DatabaseInfo_Lib
    String provideDatabaseName() {
        return "AppConstants.DB_NAME";
    }

    @Provides
    @Singleton
    DbHelper provideDbHelper(AppDbHelper appDbHelper) {
        return appDbHelper;
    }

    @Provides
    @Singleton
    iJobManager provideJobManager(JobManager jobManager) {
        return jobManager;
    }

    @Provides
    @PreferenceInfo_Lib
    String providePreferenceName() {
        return "AppConstants.PREF_NAME";
    }

    @Provides
    @Singleton
    PreferencesHelper providePreferencesHelper(AppPreferencesHelper appPreferencesHelper) {
        return appPreferencesHelper;
    }
}
