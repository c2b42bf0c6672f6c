package com.garnonia.chatui;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerInitializer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/**
 * Robolectric's stand-in for AppLoaderChatLib ("Test" + the application class). It does the
 * host's part that Robolectric leaves out: the manifest's WorkManagerInitializer provider, after
 * clearing the previous test's WorkManager singleton.
 */
public class TestAppLoaderChatLib extends AppLoaderChatLib {
    @Override
    public void onCreate() {
        try {
            WorkManagerImpl previous = WorkManagerImpl.getInstance();
            if (previous != null) {
                previous.getWorkDatabase().close();
            }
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
