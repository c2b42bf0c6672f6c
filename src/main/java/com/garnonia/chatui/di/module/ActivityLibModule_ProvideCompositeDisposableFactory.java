/*
 * Wraps ActivityLibModule.provideCompositeDisposable for the dependency graph. get goes through
 * provideInstance to proxyProvideCompositeDisposable, which calls the module and rejects a null
 * result with a NullPointerException. Nothing is cached, so every get yields whatever the module
 * returns, here a new container.
 */
package com.garnonia.chatui.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class ActivityLibModule_ProvideCompositeDisposableFactory implements Factory<CompositeDisposable> {
    private final ActivityLibModule module;

    public ActivityLibModule_ProvideCompositeDisposableFactory(ActivityLibModule module) {
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        return provideInstance(module);
    }

    public static CompositeDisposable provideInstance(ActivityLibModule module) {
        return proxyProvideCompositeDisposable(module);
    }

    public static ActivityLibModule_ProvideCompositeDisposableFactory create(ActivityLibModule module) {
        return new ActivityLibModule_ProvideCompositeDisposableFactory(module);
    }

    /**
     * Static, so code holding only a module instance can reach the method with the same null
     * check.
     */
    public static CompositeDisposable proxyProvideCompositeDisposable(ActivityLibModule instance) {
        return Preconditions.checkNotNull(
                instance.provideCompositeDisposable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
