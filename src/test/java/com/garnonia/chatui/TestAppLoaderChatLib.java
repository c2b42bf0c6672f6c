package com.garnonia.chatui;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;
import androidx.work.impl.constraints.trackers.Trackers;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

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
                previous.getWorkDatabase().close();
            }
            Trackers.setInstance(null);  // its network tracker would keep the previous test's network
            for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
                Field field = WorkManagerImpl.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.setupContentProvider(WorkManagerInitializer.class, getPackageName() + ".workmanager-init");
        super.onCreate();
    }
}
