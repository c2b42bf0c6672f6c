/*
 * Immutable run settings built through the nested Builder; JobManager reads them when it builds a
 * work request.
 */
package com.garnonia.chatui.data.jobmanager;

/**
 * How a job is run: how many times it may be retried and whether it waits for a network.
 */
public class JobParameters {

    /**
     * Zero unless set; Job.doWork retries only while the run attempt count is below it. With 2, a
     * job that keeps failing runs three times (attempts 0, 1 and 2) before it fails.
     */
    private final int retryCount;
    private final boolean networkRequirement;

    private JobParameters(int retryCount, boolean networkRequirement) {
        this.retryCount = retryCount;
        this.networkRequirement = networkRequirement;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean hasNetworkRequirement() {
        return networkRequirement;
    }

    public static class Builder {
        private int retryCount;
        private boolean networkRequirement;

        public Builder withRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        /**
         * The flag cannot be cleared once it is set; a builder that never calls this gives no
         * network constraint.
         */
        public Builder withNetworkRequirement() {
            this.networkRequirement = true;
            return this;
        }

        public JobParameters create() {
            return new JobParameters(retryCount, networkRequirement);
        }
    }
}
