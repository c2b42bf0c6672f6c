/*
 * Dagger factory that supplies the base URL String from NetworkLibModule, calling
 * provideBaseUrlString() afresh on each get() rather than holding a value.
 */
package com.garnonia.chatui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkLibModule_ProvideBaseUrlStringFactory implements Factory<String> {
    private final NetworkLibModule module;

    public NetworkLibModule_ProvideBaseUrlStringFactory(NetworkLibModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideInstance(module);
    }

    public static String provideInstance(NetworkLibModule module) {
        return proxyProvideBaseUrlString(module);
    }

    public static NetworkLibModule_ProvideBaseUrlStringFactory create(NetworkLibModule module) {
        return new NetworkLibModule_ProvideBaseUrlStringFactory(module);
    }

    /**
     * A null from the module fails here with NullPointerException carrying this message, instead
     * of reaching the code that injects the URL.
     */
    public static String proxyProvideBaseUrlString(NetworkLibModule instance) {
        return Preconditions.checkNotNull(
                instance.provideBaseUrlString(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
