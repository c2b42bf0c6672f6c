/*
 * Per-activity-scoped injector for the two sync services. It depends on LibChatComponent for the
 * data manager and lists ServiceModule as its module.
 */
package com.garnonia.chatui.di.component;

import com.garnonia.chatui.di.PerActivity_Lib;
import com.garnonia.chatui.di.module.ServiceModule;
import com.garnonia.chatui.service.SyncTimeFromServerJobService;
import com.garnonia.chatui.service.SyncTimeFromServerService;

import dagger.Component;

@PerActivity_Lib
@Component(dependencies = LibChatComponent.class, modules = {ServiceModule.class})
public interface LibServiceComponent {
    void inject(SyncTimeFromServerJobService syncTimeFromServerJobService);

    void inject(SyncTimeFromServerService syncTimeFromServerService);
}
