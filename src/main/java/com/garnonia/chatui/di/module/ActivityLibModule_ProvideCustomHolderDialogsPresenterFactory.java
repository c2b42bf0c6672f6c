/*
 * Supplies the dialogs presenter through ActivityLibModule's binding method, in Dagger's Factory
 * form. get() passes its stored module and provider to provideInstance. provideInstance pulls a
 * concrete CustomHolderDialogsPresenter from the provider and hands it to
 * proxyProvideCustomHolderDialogsPresenter, which calls the module method and rejects a null
 * result. The static create and proxy methods let a component build this factory, or call the
 * binding directly, without going through get(). Nothing is cached here, so each get() asks the
 * provider again; any reuse of one presenter comes from the provider that was passed in.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsMvpPresenter;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsMvpView;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityLibModule_ProvideCustomHolderDialogsPresenterFactory
        implements Factory<CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView>> {
    private final ActivityLibModule module;

    private final Provider<CustomHolderDialogsPresenter<CustomHolderDialogsMvpView>>
            presenterProvider;

    public ActivityLibModule_ProvideCustomHolderDialogsPresenterFactory(
            ActivityLibModule module,
            Provider<CustomHolderDialogsPresenter<CustomHolderDialogsMvpView>>
                    presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView> get() {
        return provideInstance(module, presenterProvider);
    }

    public static CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView> provideInstance(
            ActivityLibModule module,
            Provider<CustomHolderDialogsPresenter<CustomHolderDialogsMvpView>>
                    presenterProvider) {
        // The provider is queried before the module method runs, so an error while building the
        // concrete presenter is raised here rather than inside the module.
        return proxyProvideCustomHolderDialogsPresenter(module, presenterProvider.get());
    }

    public static ActivityLibModule_ProvideCustomHolderDialogsPresenterFactory create(
            ActivityLibModule module,
            Provider<CustomHolderDialogsPresenter<CustomHolderDialogsMvpView>>
                    presenterProvider) {
        return new ActivityLibModule_ProvideCustomHolderDialogsPresenterFactory(
                module, presenterProvider);
    }

    public static CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView>
            proxyProvideCustomHolderDialogsPresenter(
                    ActivityLibModule instance,
                    CustomHolderDialogsPresenter<CustomHolderDialogsMvpView> presenter) {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null, because the binding is not marked @Nullable.
        return Preconditions.checkNotNull(
                instance.provideCustomHolderDialogsPresenter(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
