package com.garnonia.chatui.di.module;

import android.app.Service;

/**
 * Dagger module holding the Service it was created for.
 */
@dagger.Module
public class ServiceModule {

    /**
     * Held for the module's lifetime; nothing here reads it.
     */
    private final Service mService;

    /**
     * @param service the Service this module belongs to
     */
    public ServiceModule(Service service) {
        mService = service;
    }

}
