/*
 * Dagger factory for LibChatModule's WorkManager binding. get() passes the module and a Context
 * provider to provideInstance. provideInstance resolves the Context and calls provideWorkerManager
 * through the static proxy, which null-checks the result. create is the static way to build this
 * factory. It caches nothing itself, so any reuse of one WorkManager comes from the scope the
 * component places around it.
 */
package com.garnonia.chatui.di.module;

import android.content.Context;

import androidx.work.WorkManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibChatModule_ProvideWorkerManagerFactory implements Factory<WorkManager> {
    private final LibChatModule module;

    private final Provider<Context> ctxProvider;

    public LibChatModule_ProvideWorkerManagerFactory(
            LibChatModule module, Provider<Context> ctxProvider) {
        this.module = module;
        this.ctxProvider = ctxProvider;
    }

    @Override
    public WorkManager get() {
        return provideInstance(module, ctxProvider);
    }

    public static WorkManager provideInstance(
            LibChatModule module, Provider<Context> ctxProvider) {
        // The Context is resolved on every call, before the module method runs.
        return proxyProvideWorkerManager(module, ctxProvider.get());
    }

    public static LibChatModule_ProvideWorkerManagerFactory create(
            LibChatModule module, Provider<Context> ctxProvider) {
        return new LibChatModule_ProvideWorkerManagerFactory(module, ctxProvider);
    }

    public static WorkManager proxyProvideWorkerManager(LibChatModule instance, Context ctx) {
        // checkNotNull converts a null WorkManager from the module into a NullPointerException
        // with this message.
        return Preconditions.checkNotNull(
                instance.provideWorkerManager(ctx),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
