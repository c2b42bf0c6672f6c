package com.garnonia.chatui.data.jobmanager;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;

public interface iJobManager {

    /**
     * Enqueues the job with the data as its input and returns the request, whose id the caller
     * observes.
     */
    OneTimeWorkRequest add(Class<? extends Job> jobClass, JobParameters parameters, Data.Builder data);
}
