/*
 * Supplies the messages presenter through ActivityLibModule's binding method, with the same
 * structure as the dialogs factory. get() forwards to provideInstance. provideInstance obtains a
 * concrete CustomHolderMessagesPresenter from the injected provider and passes it to
 * proxyProvideCustomHolderMessagesPresenter, which calls the module and null-checks what comes
 * back. create and the proxy are static, so a component can build the factory or reach the binding
 * without an instance. This class keeps no result, so whether callers share one presenter depends
 * only on the provider given to the constructor.
 */
package com.garnonia.chatui.di.module;

import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesMvpPresenter;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesMvpView;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActivityLibModule_ProvideCustomHolderMessagesPresenterFactory
        implements Factory<CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView>> {
    private final ActivityLibModule module;

    private final Provider<CustomHolderMessagesPresenter<CustomHolderMessagesMvpView>>
            presenterProvider;

    public ActivityLibModule_ProvideCustomHolderMessagesPresenterFactory(
            ActivityLibModule module,
            Provider<CustomHolderMessagesPresenter<CustomHolderMessagesMvpView>>
                    presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView> get() {
        return provideInstance(module, presenterProvider);
    }

    public static CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView> provideInstance(
            ActivityLibModule module,
            Provider<CustomHolderMessagesPresenter<CustomHolderMessagesMvpView>>
                    presenterProvider) {
        // The concrete presenter is built first, and only then is it passed to the module, which
        // may return it as is or wrap it.
        return proxyProvideCustomHolderMessagesPresenter(module, presenterProvider.get());
    }

    public static ActivityLibModule_ProvideCustomHolderMessagesPresenterFactory create(
            ActivityLibModule module,
            Provider<CustomHolderMessagesPresenter<CustomHolderMessagesMvpView>>
                    presenterProvider) {
        return new ActivityLibModule_ProvideCustomHolderMessagesPresenterFactory(
                module, presenterProvider);
    }

    public static CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView>
            proxyProvideCustomHolderMessagesPresenter(
                    ActivityLibModule instance,
                    CustomHolderMessagesPresenter<CustomHolderMessagesMvpView> presenter) {
        // A null from provideCustomHolderMessagesPresenter ends in a NullPointerException carrying
        // this message instead of being handed to the caller.
        return Preconditions.checkNotNull(
                instance.provideCustomHolderMessagesPresenter(presenter),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
