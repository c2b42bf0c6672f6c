/*
 * Dagger factory for LibChatModule's ApiHelper binding. get() fetches an AppApiHelper from the
 * provider, passes it through the module's provideApiHelper, and returns the result after a null
 * check. create builds the factory, and the static proxy lets a caller reach the module method
 * directly. Nothing is stored after a call, so sharing one ApiHelper depends on any scoping the
 * component wraps around this factory.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.data.network.ApiHelper;
import com.garnonia.chatui.data.network.AppApiHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibChatModule_ProvideApiHelperFactory implements Factory<ApiHelper> {
    private final LibChatModule module;

    private final Provider<AppApiHelper> appApiHelperProvider;

    public LibChatModule_ProvideApiHelperFactory(
            LibChatModule module, Provider<AppApiHelper> appApiHelperProvider) {
        this.module = module;
        this.appApiHelperProvider = appApiHelperProvider;
    }

    @Override
    public ApiHelper get() {
        return provideInstance(module, appApiHelperProvider);
    }

    public static ApiHelper provideInstance(
            LibChatModule module, Provider<AppApiHelper> appApiHelperProvider) {
        return proxyProvideApiHelper(module, appApiHelperProvider.get());
    }

    public static LibChatModule_ProvideApiHelperFactory create(
            LibChatModule module, Provider<AppApiHelper> appApiHelperProvider) {
        return new LibChatModule_ProvideApiHelperFactory(module, appApiHelperProvider);
    }

    public static ApiHelper proxyProvideApiHelper(LibChatModule instance, AppApiHelper appApiHelper) {
        // A null from the module method is turned into a NullPointerException carrying this
        // message.
        return Preconditions.checkNotNull(
                instance.provideApiHelper(appApiHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
