/*
 * Dagger factory for the PreferencesHelper binding. Its constructor keeps the module and a
 * provider of AppPreferencesHelper. Each get() goes through provideInstance, which fetches a
 * concrete helper and passes it to the module's providePreferencesHelper; the static proxy then
 * makes sure the module did not return null. create builds the factory, and the proxy can be
 * called on its own when a component already has the concrete helper. No state changes after
 * construction, so any sharing of a single helper comes from scoping applied outside.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.data.prefs.AppPreferencesHelper;
import com.garnonia.chatui.data.prefs.PreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibChatModule_ProvidePreferencesHelperFactory implements Factory<PreferencesHelper> {
    private final LibChatModule module;

    private final Provider<AppPreferencesHelper> appPreferencesHelperProvider;

    public LibChatModule_ProvidePreferencesHelperFactory(
            LibChatModule module,
            Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
        this.module = module;
        this.appPreferencesHelperProvider = appPreferencesHelperProvider;
    }

    @Override
    public PreferencesHelper get() {
        return provideInstance(module, appPreferencesHelperProvider);
    }

    public static PreferencesHelper provideInstance(
            LibChatModule module,
            Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
        // The concrete helper is requested before the module is invoked, so errors while
        // constructing it come from the provider.
        return proxyProvidePreferencesHelper(module, appPreferencesHelperProvider.get());
    }

    public static LibChatModule_ProvidePreferencesHelperFactory create(
            LibChatModule module,
            Provider<AppPreferencesHelper> appPreferencesHelperProvider) {
        return new LibChatModule_ProvidePreferencesHelperFactory(module, appPreferencesHelperProvider);
    }

    public static PreferencesHelper proxyProvidePreferencesHelper(
            LibChatModule instance, AppPreferencesHelper appPreferencesHelper) {
        // A null from providePreferencesHelper becomes a NullPointerException with this message.
        return Preconditions.checkNotNull(
                instance.providePreferencesHelper(appPreferencesHelper),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
