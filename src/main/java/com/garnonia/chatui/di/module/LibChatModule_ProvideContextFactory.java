/*
 * Supplies a Context from LibChatModule.provideContext. get calls the module through
 * provideInstance and proxyProvideContext each time, and throws a NullPointerException when the
 * module returns null.
 */
package com.garnonia.chatui.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibChatModule_ProvideContextFactory implements Factory<Context> {
    private final LibChatModule module;

    public LibChatModule_ProvideContextFactory(LibChatModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideInstance(module);
    }

    public static Context provideInstance(LibChatModule module) {
        return proxyProvideContext(module);
    }

    public static LibChatModule_ProvideContextFactory create(LibChatModule module) {
        return new LibChatModule_ProvideContextFactory(module);
    }

    /**
     * The static form lets code that holds only a module instance run the same null check.
     */
    public static Context proxyProvideContext(LibChatModule instance) {
        return Preconditions.checkNotNull(
                instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
