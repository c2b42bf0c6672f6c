package com.garnonia.chatui;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;
import androidx.work.impl.constraints.trackers.Trackers;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric's stand-in for AppLoaderChatLib ("Test" + the application class). It does the
 * host's part that Robolectric leaves out: the manifest's WorkManagerInitializer provider, after
 * clearing the previous test's WorkManager singletons.
 */
public class TestAppLoaderChatLib extends AppLoaderChatLib {
    @Override
    public void onCreate() {
        try {
            WorkManagerImpl previous = WorkManagerImpl.getInstance();
            if (previous != null) {
                // its start-up work opens the database: closing it meanwhile deadlocks (Room's close
                // lock against the open helper's monitor), so let that work finish first
                CountDownLatch started = new CountDownLatch(1);
                previous.getWorkTaskExecutor().executeOnBackgroundThread(started::countDown);
                started.await(10, TimeUnit.SECONDS);
                previous.getWorkDatabase().close();
            }
            Trackers.setInstance(null);  // its network tracker would keep the previous test's network
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(WorkManagerInitializer.class, getPackageName() + ".workmanager-init");
        super.onCreate();
    }
}
