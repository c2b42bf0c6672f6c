/*
 * Dagger factory that supplies the preference name String by asking LibChatModule on every get();
 * nothing is cached here, so each call reaches the module again.
 */
package com.garnonia.chatui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LibChatModule_ProvidePreferenceNameFactory implements Factory<String> {
    private final LibChatModule module;

    public LibChatModule_ProvidePreferenceNameFactory(LibChatModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(module);
    }

    public static String provideInstance(LibChatModule module) {
        return proxyProvidePreferenceName(module);
    }

    public static LibChatModule_ProvidePreferenceNameFactory create(LibChatModule module) {
        return new LibChatModule_ProvidePreferenceNameFactory(module);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException with this message if the module
     * returns null, so consumers never receive a null name.
     */
    public static String proxyProvidePreferenceName(LibChatModule instance) {
        return Preconditions.checkNotNull(
                instance.providePreferenceName(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
