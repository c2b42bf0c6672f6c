/*
 * Checks that both time-sync services store the server clock offset in DataManagerLib. A server
 * clock 120 s ahead makes the first list page fail, and after the job service stores the offset
 * the same request succeeds. The started service stores a negative offset too, but on an error
 * answer it leaves the stored value untouched and stops itself.
 */
package com.garnonia.chatui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.work.WorkInfo;

import com.garnonia.chatui.ChatTest;
import com.garnonia.chatui.data.DataManagerLib;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.UUID;

public class SyncTimeTest extends ChatTest {

    /**
     * Runs the page-1 ticket-list job to its end and returns its final state, so the same request
     * can be compared before and after a sync.
     */
    private WorkInfo.State firstPage() throws Exception {
        UUID id = listJob(1);
        await(() -> info(id).getState().isFinished());
        return info(id).getState();
    }

    @Test
    public void jobServiceStoresServerOffsetUsedByLaterRequests() throws Exception {
        DataManagerLib dataManager = app.getComponentlib().getDataManagerLib();
        dataManager.setParentDeviceId(DEVICE);
        server.setClockOffset(120_000);
        assertEquals(WorkInfo.State.FAILED, firstPage());

        SyncTimeFromServerJobService.enqueueWork(app, new Intent());
        Robolectric.buildService(SyncTimeFromServerJobService.class).create().get().onHandleWork(new Intent());
        // the work is done, and its thread ended, when onHandleWork returns
        assertTrue(Math.abs(dataManager.getTimeStamp() - 120_000) < 5_000);
        assertEquals(WorkInfo.State.SUCCEEDED, firstPage());
    }

    @Test
    public void startedServiceStoresOffsetAndErrorCodeLeavesIt() throws Exception {
        DataManagerLib dataManager = app.getComponentlib().getDataManagerLib();
        dataManager.setParentDeviceId(DEVICE);
        server.setClockOffset(-30_000);
        Robolectric.buildService(SyncTimeFromServerService.class).create().startCommand(0, 1);
        // With the server 30 s behind, the stored offset is near -30_000, so adding 30_000 brings
        // it near zero.
        await(() -> Math.abs(dataManager.getTimeStamp() + 30_000) < 5_000);

        dataManager.setParentDeviceId("unknown-device");
        // The value 5_000 is seeded so the test can tell whether the failed sync overwrote it.
        dataManager.setTimeStamp(5_000);
        SyncTimeFromServerService service = Robolectric.buildService(SyncTimeFromServerService.class)
                .create().startCommand(0, 1).get();
        // The service stopping itself is the sign that it has handled the error answer; only then
        // is the timestamp read.
        await(() -> shadowOf(service).isStoppedBySelf());
        assertEquals(5_000, dataManager.getTimeStamp());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
