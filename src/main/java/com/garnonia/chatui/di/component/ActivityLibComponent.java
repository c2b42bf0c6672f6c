/*
 * Dagger component scoped with PerActivity_Lib that depends on LibChatComponent and
 * ActivityLibModule and injects the dialogs and messages activities.
 */
package com.garnonia.chatui.di.component;

import com.garnonia.chatui.di.PerActivity_Lib;
import com.garnonia.chatui.di.module.ActivityLibModule;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesActivity;

import dagger.Component;

@PerActivity_Lib
@Component(dependencies = LibChatComponent.class, modules = ActivityLibModule.class)
public interface ActivityLibComponent {
    void inject(CustomHolderDialogsActivity customHolderDialogsActivity);
    void inject(CustomHolderMessagesActivity customHolderMessagesActivity);
}
