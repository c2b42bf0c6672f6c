/*
 * Runs the ticket-list job through the app's JobManager and WorkManager against the test server,
 * with the account set before each test. Each test checks the WorkInfo the run leaves: its state,
 * attempt count and output data. An HTTP error is retried once and then ends FAILED with a
 * "Cancel" result. A dropped connection fails on the first attempt, and with no network the job
 * never starts. The last test checks TotalPage as the ticket total over twenty, rounded up.
 */
package com.garnonia.chatui.data.jobmanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.garnonia.chatui.ChatTest;
import com.garnonia.chatui.data.DataManagerLib;

import org.junit.Before;
import org.junit.Test;

import java.util.UUID;

/**
 * The real JobManager and WorkManager running the project's own ticket-list job.
 */
public class JobManagerTest extends ChatTest {

    private DataManagerLib dataManager;

    @Before
    public void account() {
        // The account is reset in @Before because a test may change it, as the page-count test
        // does when it switches to "forty".
        dataManager = app.getComponentlib().getDataManagerLib();
        dataManager.setParentDeviceId(DEVICE);
    }

    @Test
    public void httpErrorIsRetriedThenEndsWithCancelOutput() throws Exception {
        server.setFailing(true);
        UUID id = listJob(1);
        // After a failed first attempt, the work shows as ENQUEUED with one run attempt; this is
        // the retry waiting out its back-off.
        await(() -> info(id).getRunAttemptCount() == 1 && info(id).getState() == WorkInfo.State.ENQUEUED);
        // the retry is due after WorkManager's back-off, from the system's JobScheduler, which
        // Robolectric only records: let the back-off pass and start it as that job would
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(app);
        // A period start time of 0 makes the back-off look long past. The update runs on its own
        // thread, which is joined, because Room by default rejects database queries on the main
        // thread.
        Thread backOffPassed = new Thread(() -> workManager.getWorkDatabase().workSpecDao().setPeriodStartTime(id.toString(), 0));
        backOffPassed.start();
        backOffPassed.join();
        workManager.startWork(id.toString());
        await(() -> info(id).getState().isFinished());
        assertEquals(WorkInfo.State.FAILED, info(id).getState());
        // Two attempts: the first was retried and the second ended the work.
        assertEquals(2, info(id).getRunAttemptCount());
        assertEquals("Cancel", info(id).getOutputData().getString("result"));
        assertEquals("خطا در اتصال به سرور", info(id).getOutputData().getString("cancel_message"));
    }

    @Test
    public void ioExceptionFailsWithoutRetry() throws Exception {
        // With the server stopped, the request fails at the transport level, and the job fails on
        // its first attempt instead of being retried.
        server.stop();
        UUID id = listJob(1);
        await(() -> info(id).getState().isFinished());
        assertEquals(WorkInfo.State.FAILED, info(id).getState());
        assertEquals(1, info(id).getRunAttemptCount());
        assertEquals("Cancel", info(id).getOutputData().getString("result"));
    }

    @Test
    public void withoutNetworkTheJobStaysEnqueued() throws Exception {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // With no active network the job stays waiting. settle gives it time to start before the
        // asserts, so 0 attempts means it never ran.
        shadowOf(cm).setActiveNetworkInfo(null);
        UUID id = listJob(1);
        settle();
        assertEquals(WorkInfo.State.ENQUEUED, info(id).getState());
        assertEquals(0, info(id).getRunAttemptCount());
    }

    @Test
    public void pageCountIsTheTotalOverTwentyRoundedUp() throws Exception {
        // 40 tickets make exactly 2 pages. Adding a 41st gives 41 / 20 = 2.05, which rounds up to
        // 3. The default of -1 makes a missing TotalPage key fail the assert.
        server.addAccount("forty");
        for (int i = 0; i < 40; i++) {
            server.addTicket("forty", "t" + i, 1, "2026-12-01T10:00:00");
        }
        dataManager.setParentDeviceId("forty");
        UUID forty = listJob(1);
        await(() -> info(forty).getState().isFinished());
        assertEquals(2, info(forty).getOutputData().getInt("TotalPage", -1));

        server.addTicket("forty", "t40", 1, "2026-12-01T10:00:00");
        UUID fortyOne = listJob(1);
        await(() -> info(fortyOne).getState().isFinished());
        assertEquals(3, info(fortyOne).getOutputData().getInt("TotalPage", -1));
    }
}
