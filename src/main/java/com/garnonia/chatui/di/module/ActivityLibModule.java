/*
 * Supplies per-screen objects. The disposables container and the scheduler provider are unscoped,
 * so every injection point gets a new one. The two presenter bindings are tagged PerActivity_Lib
 * and hand out the injected concrete presenter as its MvpPresenter interface.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.di.PerActivity_Lib;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsMvpPresenter;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsMvpView;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsPresenter;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesMvpPresenter;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesMvpView;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesPresenter;
import com.garnonia.chatui.utils.rx.AppSchedulerProvider;
import com.garnonia.chatui.utils.rx.SchedulerProvider;

import dagger.Provides;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Bindings of one screen: its presenter, the Rx schedulers and the disposables it clears on detach.
 */
@dagger.Module
public class ActivityLibModule {

    @Provides
    CompositeDisposable provideCompositeDisposable() {
        // A new container per request, so two objects share one only if it reaches both through
        // the same injection.
        return new CompositeDisposable();
    }

    @Provides
    SchedulerProvider provideSchedulerProvider() {
        return new AppSchedulerProvider();
    }

    /**
     * Binds the interface to the concrete presenter so that screens depend only on the interface,
     * while the scope keeps one presenter per component of that scope.
     */
    @Provides
    @PerActivity_Lib
    CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView> provideCustomHolderDialogsPresenter(
            CustomHolderDialogsPresenter<CustomHolderDialogsMvpView> presenter) {
        return presenter;
    }

    @Provides
    @PerActivity_Lib
    CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView> provideCustomHolderMessagesPresenter(
            CustomHolderMessagesPresenter<CustomHolderMessagesMvpView> presenter) {
        return presenter;
    }
}
