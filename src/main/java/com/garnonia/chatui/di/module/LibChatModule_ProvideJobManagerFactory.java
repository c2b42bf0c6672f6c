/*
 * Dagger factory that turns LibChatModule's job-manager binding into a provider of iJobManager.
 * get() forwards to provideInstance, which obtains a concrete JobManager from the provider. It
 * then passes that JobManager through the module's provideJobManager and null-checks the result in
 * the static proxy. create is the static constructor a component uses. Each call builds on a fresh
 * request to the provider, since this class caches nothing.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.data.jobmanager.JobManager;
import com.garnonia.chatui.data.jobmanager.iJobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LibChatModule_ProvideJobManagerFactory implements Factory<iJobManager> {
    private final LibChatModule module;

    private final Provider<JobManager> jobManagerProvider;

    public LibChatModule_ProvideJobManagerFactory(
            LibChatModule module, Provider<JobManager> jobManagerProvider) {
        this.module = module;
        this.jobManagerProvider = jobManagerProvider;
    }

    @Override
    public iJobManager get() {
        return provideInstance(module, jobManagerProvider);
    }

    public static iJobManager provideInstance(
            LibChatModule module, Provider<JobManager> jobManagerProvider) {
        return proxyProvideJobManager(module, jobManagerProvider.get());
    }

    public static LibChatModule_ProvideJobManagerFactory create(
            LibChatModule module, Provider<JobManager> jobManagerProvider) {
        return new LibChatModule_ProvideJobManagerFactory(module, jobManagerProvider);
    }

    public static iJobManager proxyProvideJobManager(
            LibChatModule instance, JobManager jobManager) {
        // If provideJobManager returns null, a NullPointerException with this message is thrown
        // instead.
        return Preconditions.checkNotNull(
                instance.provideJobManager(jobManager),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
