/*
 * Dagger factory for the DbHelper binding. get() delegates to provideInstance, which pulls an
 * AppDbHelper from its provider and runs it through LibChatModule.provideDbHelper. The static
 * proxy then rejects a null return. create builds an instance around a module and provider, and
 * the class itself holds no result between calls. Sharing one database helper therefore depends on
 * scoping outside this class.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.data.db.AppDbHelper;
import com.garnonia.chatui.data.db.DbHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibChatModule_ProvideDbHelperFactory implements Factory<DbHelper> {
    private final LibChatModule module;

    private final Provider<AppDbHelper> appDbHelperProvider;

    public LibChatModule_ProvideDbHelperFactory(
            LibChatModule module, Provider<AppDbHelper> appDbHelperProvider) {
        this.module = module;
        this.appDbHelperProvider = appDbHelperProvider;
    }

    @Override
    public DbHelper get() {
        return provideInstance(module, appDbHelperProvider);
    }

    public static DbHelper provideInstance(
            LibChatModule module, Provider<AppDbHelper> appDbHelperProvider) {
        return proxyProvideDbHelper(module, appDbHelperProvider.get());
    }

    public static LibChatModule_ProvideDbHelperFactory create(
            LibChatModule module, Provider<AppDbHelper> appDbHelperProvider) {
        return new LibChatModule_ProvideDbHelperFactory(module, appDbHelperProvider);
    }

    public static DbHelper proxyProvideDbHelper(LibChatModule instance, AppDbHelper appDbHelper) {
        // checkNotNull throws with the message below when the module method yields null.
        return Preconditions.checkNotNull(
                instance.provideDbHelper(appDbHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
