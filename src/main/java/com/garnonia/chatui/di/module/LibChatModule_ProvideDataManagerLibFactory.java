/*
 * Dagger factory for the DataManagerLib binding in LibChatModule. A call to get() goes through
 * provideInstance, which asks the provider for an AppDataManagerLib and passes it to the module.
 * The proxy then checks that the module returned something non-null before handing it back. The
 * constructor only stores its two arguments, and create is the static entry point a component uses
 * to build this factory. No result is kept, so every call reaches the provider again unless the
 * component adds caching around it.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.data.AppDataManagerLib;
import com.garnonia.chatui.data.DataManagerLib;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibChatModule_ProvideDataManagerLibFactory implements Factory<DataManagerLib> {
    private final LibChatModule module;

    private final Provider<AppDataManagerLib> appDataManagerProvider;

    public LibChatModule_ProvideDataManagerLibFactory(
            LibChatModule module,
            Provider<AppDataManagerLib> appDataManagerProvider) {
        this.module = module;
        this.appDataManagerProvider = appDataManagerProvider;
    }

    @Override
    public DataManagerLib get() {
        return provideInstance(module, appDataManagerProvider);
    }

    public static DataManagerLib provideInstance(
            LibChatModule module, Provider<AppDataManagerLib> appDataManagerProvider) {
        return proxyProvideDataManagerLib(module, appDataManagerProvider.get());
    }

    public static LibChatModule_ProvideDataManagerLibFactory create(
            LibChatModule module,
            Provider<AppDataManagerLib> appDataManagerProvider) {
        return new LibChatModule_ProvideDataManagerLibFactory(module, appDataManagerProvider);
    }

    public static DataManagerLib proxyProvideDataManagerLib(
            LibChatModule instance, AppDataManagerLib appDataManagerLib) {
        // A null result from provideDataManagerLib throws here instead of reaching the injected
        // field or constructor.
        return Preconditions.checkNotNull(
                instance.provideDataManagerLib(appDataManagerLib),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
