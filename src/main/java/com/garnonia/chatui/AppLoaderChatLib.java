package com.garnonia.chatui;

import android.app.Application;

import com.garnonia.chatui.di.Calligraphy_Lib;
import com.garnonia.chatui.di.component.DaggerLibChatComponent;
import com.garnonia.chatui.di.component.LibChatComponent;
import com.garnonia.chatui.di.module.LibChatModule;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

/**
 * The library's Application: builds the LibChatComponent that screens, jobs and services inject
 * from, and sets Calligraphy's default font.
 */
public class AppLoaderChatLib extends Application {

    @Inject
    @Calligraphy_Lib
    CalligraphyConfig mCalligraphyConfigLib;

    private LibChatComponent mComponentlib;

    @Override
    public void onCreate() {
        super.onCreate();
        setComponentlib(DaggerLibChatComponent.builder()
                .libChatModule(new LibChatModule(this))
                .build());
    }

    public LibChatComponent getComponentlib() {
        return mComponentlib;
    }

    /**
     * Replaces the component, e.g. with one built with another NetworkLibModule (base URL).
     */
    public void setComponentlib(LibChatComponent componentlib) {
        mComponentlib = componentlib;
        mComponentlib.inject(this);
        CalligraphyConfig.initDefault(mCalligraphyConfigLib);
    }
}
