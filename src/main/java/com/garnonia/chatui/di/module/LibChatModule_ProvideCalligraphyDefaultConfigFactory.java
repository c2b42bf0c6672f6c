/*
 * Supplies the CalligraphyConfig that LibChatModule.provideCalligraphyDefaultConfig builds. It
 * calls the module on each get and throws a NullPointerException if the module returns null.
 * Nothing is cached here, so whether one config is shared depends on how the graph scopes this
 * binding.
 */
package com.garnonia.chatui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public final class LibChatModule_ProvideCalligraphyDefaultConfigFactory implements Factory<CalligraphyConfig> {
    private final LibChatModule module;

    public LibChatModule_ProvideCalligraphyDefaultConfigFactory(LibChatModule module) {
        this.module = module;
    }

    @Override
    public CalligraphyConfig get() {
        return provideInstance(module);
    }

    public static CalligraphyConfig provideInstance(LibChatModule module) {
        return proxyProvideCalligraphyDefaultConfig(module);
    }

    public static LibChatModule_ProvideCalligraphyDefaultConfigFactory create(LibChatModule module) {
        return new LibChatModule_ProvideCalligraphyDefaultConfigFactory(module);
    }

    public static CalligraphyConfig proxyProvideCalligraphyDefaultConfig(LibChatModule instance) {
        return Preconditions.checkNotNull(
                instance.provideCalligraphyDefaultConfig(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
