package com.garnonia.chatui.data.jobmanager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * A unit of background work run by WorkManager. onRun does the work; an exception that
 * onShouldRetry accepts makes WorkManager run it again, up to the retry count of its
 * JobParameters; any other exception, or one past the last retry, fails the work with the output
 * of onCanceled.
 */
public abstract class Job extends Worker {

    /**
     * Input key under which JobManager passes the retry count.
     */
    public static final String KEY_RETRY_COUNT = "job_retry_count";

    public Job(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public final Result doWork() {
        try {
            return onRun();
        } catch (Exception exception) {
            if (onShouldRetry(exception)
                    && getRunAttemptCount() < getInputData().getInt(KEY_RETRY_COUNT, 0)) {
                return Result.retry();
            }
            return Result.failure(onCanceled());
        }
    }

    @NonNull
    public abstract Result onRun() throws Exception;

    protected abstract boolean onShouldRetry(@NonNull Exception exception);

    /**
     * Output of the work once it has failed for good.
     */
    public abstract Data onCanceled();
}
