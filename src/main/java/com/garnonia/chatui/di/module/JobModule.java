/*
 * Dagger module that holds a Job passed in at construction and declares no @Provides methods.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.data.jobmanager.Job;

@dagger.Module
public class JobModule {

    private final Job mJob;

    public JobModule(Job job) {
        mJob = job;
    }
}
