/*
 * Turns a job class, its parameters and its input data into a one-time WorkManager request and
 * enqueues it. The retry count is written into the input under Job.KEY_RETRY_COUNT so that
 * Job.doWork can compare it with the run attempt count. A network requirement becomes a CONNECTED
 * constraint.
 */
package com.garnonia.chatui.data.jobmanager;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.garnonia.chatui.di.ApplicationContextLib;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs jobs through WorkManager: a job with a network requirement waits for a connection.
 */
@Singleton
public class JobManager implements iJobManager {

    private final WorkManager mWorkManager;

    /**
     * The context is injected but not kept.
     */
    @Inject
    public JobManager(@ApplicationContextLib Context context, WorkManager workManager) {
        mWorkManager = workManager;
    }

    @Override
    public OneTimeWorkRequest add(Class<? extends Job> jobClass, JobParameters parameters, Data.Builder data) {
        Constraints.Builder constraints = new Constraints.Builder();
        if (parameters.hasNetworkRequirement()) {
            constraints.setRequiredNetworkType(NetworkType.CONNECTED);
        }
        // putInt changes the caller's builder, so the retry count stays in it after this call and
        // replaces any value the caller put under the same key.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(jobClass)
                .setInputData(data.putInt(Job.KEY_RETRY_COUNT, parameters.getRetryCount()).build())
                .setConstraints(constraints.build())
                .build();
        // Enqueued before returning, so the caller gets a request that is already queued and can
        // observe its id at once.
        mWorkManager.enqueue(request);
        return request;
    }
}
