/*
 * Exposes the Application from LibChatModule.provideApplication. Each get calls the module through
 * provideInstance and proxyProvideApplication, and a null from the module stops with a
 * NullPointerException instead of being injected.
 */
package com.garnonia.chatui.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibChatModule_ProvideApplicationFactory implements Factory<Application> {
    /**
     * The one module instance that every get asks.
     */
    private final LibChatModule module;

    public LibChatModule_ProvideApplicationFactory(LibChatModule module) {
        this.module = module;
    }

    @Override
    public Application get() {
        return provideInstance(module);
    }

    public static Application provideInstance(LibChatModule module) {
        return proxyProvideApplication(module);
    }

    public static LibChatModule_ProvideApplicationFactory create(LibChatModule module) {
        return new LibChatModule_ProvideApplicationFactory(module);
    }

    public static Application proxyProvideApplication(LibChatModule instance) {
        return Preconditions.checkNotNull(
                instance.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
