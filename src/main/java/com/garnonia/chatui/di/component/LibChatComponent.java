/*
 * Singleton-scoped root component over LibChatModule and NetworkLibModule. Besides injecting
 * AppLoaderChatLib, it exposes the context, the application and the data manager so that dependent
 * components can use them.
 */
package com.garnonia.chatui.di.component;

import android.app.Application;
import android.content.Context;

import com.garnonia.chatui.AppLoaderChatLib;
import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.di.ApplicationContextLib;
import com.garnonia.chatui.di.ApplicationObjectLib;
import com.garnonia.chatui.di.module.LibChatModule;
import com.garnonia.chatui.di.module.NetworkLibModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {LibChatModule.class, NetworkLibModule.class})
public interface LibChatComponent {
    void inject(AppLoaderChatLib appLoaderChatLib);
    @ApplicationContextLib
    Context context();
    @ApplicationObjectLib
    Application application();

    // The service injector calls this method to supply each sync service's data manager.
    DataManagerLib getDataManagerLib();

}
