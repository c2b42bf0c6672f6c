/*
 * Exposes ActivityLibModule.provideSchedulerProvider to the dependency graph. get, provideInstance
 * and proxyProvideSchedulerProvider form a chain that ends in the module call, and a null result
 * fails with a NullPointerException carrying the message shown. The module builds a new
 * AppSchedulerProvider on every call, so each get returns a separate one.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.utils.rx.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityLibModule_ProvideSchedulerProviderFactory implements Factory<SchedulerProvider> {
    private final ActivityLibModule module;

    public ActivityLibModule_ProvideSchedulerProviderFactory(ActivityLibModule module) {
        this.module = module;
    }

    @Override
    public SchedulerProvider get() {
        return provideInstance(module);
    }

    public static SchedulerProvider provideInstance(ActivityLibModule module) {
        return proxyProvideSchedulerProvider(module);
    }

    public static ActivityLibModule_ProvideSchedulerProviderFactory create(ActivityLibModule module) {
        return new ActivityLibModule_ProvideSchedulerProviderFactory(module);
    }

    public static SchedulerProvider proxyProvideSchedulerProvider(ActivityLibModule instance) {
        return Preconditions.checkNotNull(
                instance.provideSchedulerProvider(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
