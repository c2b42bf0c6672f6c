/*
 * Builds the JobComponent that fills a ContextJob's data manager; the Builder requires a
 * LibChatComponent, and each inject call asks that parent for the data manager afresh.
 */
package com.garnonia.chatui.di.component;

import com.garnonia.chatui.di.module.JobModule;
import com.garnonia.chatui.jobs.ContextJob;
import com.garnonia.chatui.jobs.ContextJob_MembersInjector;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerJobComponent implements JobComponent {
    private LibChatComponent libChatComponent;

    private DaggerJobComponent(Builder builder) {
        this.libChatComponent =
                builder.libChatComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(ContextJob contextJob) {
        injectContextJob(contextJob);
    }

    /**
     * The data manager is fetched at injection time rather than cached, and a null from the parent
     * throws a NullPointerException instead of reaching the job.
     */
    private ContextJob injectContextJob(ContextJob instance) {
        ContextJob_MembersInjector.injectMDataManager(
                instance,
                Preconditions.checkNotNull(
                        libChatComponent.getDataManagerLib(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private LibChatComponent libChatComponent;
        private Builder() {
        }
        public JobComponent build() {
            // Without a LibChatComponent, build throws an IllegalStateException naming that type.
            if (libChatComponent == null) {
                throw new IllegalStateException(
                        LibChatComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerJobComponent(this);
        }

        /**
         * Only null-checks the module and keeps nothing; build ignores it, so calling this changes
         * no binding.
         */
        @Deprecated
        public Builder jobModule(JobModule jobModule) {
            Preconditions.checkNotNull(jobModule);
            return this;
        }

        public Builder libChatComponent(LibChatComponent libChatComponent) {
            this.libChatComponent = Preconditions.checkNotNull(libChatComponent);
            return this;
        }
    }
}
