/*
 * Builds the ActivityLibComponent object graph: the Builder gathers an ActivityLibModule and a
 * LibChatComponent, initialize wires the factories once, and each inject call hands an activity
 * its presenter. The data manager is pulled from LibChatComponent on every request, and the
 * scheduler provider and disposable come from the module. The two module presenter bindings are
 * wrapped so that each component instance hands out one presenter of each kind. Both builder
 * setters must be called before build.
 */
package com.garnonia.chatui.di.component;

import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.di.module.ActivityLibModule;
import com.garnonia.chatui.di.module.ActivityLibModule_ProvideCompositeDisposableFactory;
import com.garnonia.chatui.di.module.ActivityLibModule_ProvideCustomHolderDialogsPresenterFactory;
import com.garnonia.chatui.di.module.ActivityLibModule_ProvideCustomHolderMessagesPresenterFactory;
import com.garnonia.chatui.di.module.ActivityLibModule_ProvideSchedulerProviderFactory;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsActivity_MembersInjector;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsMvpPresenter;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsMvpView;
import com.garnonia.chatui.ui.custom.Dialog.CustomHolderDialogsPresenter_Factory;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesActivity;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesActivity_MembersInjector;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesMvpPresenter;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesMvpView;
import com.garnonia.chatui.ui.custom.Message.CustomHolderMessagesPresenter_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerActivityLibComponent implements ActivityLibComponent {
    /**
     * Adapts LibChatComponent.getDataManagerLib into a Provider so the presenter factories can
     * take it.
     */
    private DataManagerLibProvider getDataManagerLibProvider;
    private ActivityLibModule_ProvideSchedulerProviderFactory provideSchedulerProvider;
    private ActivityLibModule_ProvideCompositeDisposableFactory provideCompositeDisposableProvider;
    private CustomHolderDialogsPresenter_Factory customHolderDialogsPresenterProvider;
    private Provider<CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView>>
    provideCustomHolderDialogsPresenterProvider;
    private CustomHolderMessagesPresenter_Factory customHolderMessagesPresenterProvider;
    private Provider<CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView>>
    provideCustomHolderMessagesPresenterProvider;
    /**
     * Only the Builder calls this, after build has checked that both dependencies are set.
     */
    private DaggerActivityLibComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider must exist before a factory that takes it is created, so the
     * data manager, scheduler and disposable providers come first, then the presenter factories,
     * then the module wrappers.
     */
    private void initialize(final Builder builder) {
        this.getDataManagerLibProvider =
                new DataManagerLibProvider(builder.libChatComponent);
        this.provideSchedulerProvider =
                ActivityLibModule_ProvideSchedulerProviderFactory.create(builder.activityLibModule);
        this.provideCompositeDisposableProvider =
                ActivityLibModule_ProvideCompositeDisposableFactory.create(builder.activityLibModule);
        // Feeds the data manager, scheduler and disposable providers to the dialogs presenter
        // factory, which the module binding below receives.
        this.customHolderDialogsPresenterProvider =
                CustomHolderDialogsPresenter_Factory.create(
                        getDataManagerLibProvider,
                        provideSchedulerProvider,
                        provideCompositeDisposableProvider);
        // DoubleCheck.provider memoizes the module binding, so the first get creates the dialogs
        // presenter and later gets, including repeat inject calls, return that same instance for
        // this component.
        this.provideCustomHolderDialogsPresenterProvider =
                DoubleCheck.provider(
                        ActivityLibModule_ProvideCustomHolderDialogsPresenterFactory.create(
                                builder.activityLibModule, customHolderDialogsPresenterProvider));
        // Same wiring as the dialogs presenter, reusing the same three providers.
        this.customHolderMessagesPresenterProvider =
                CustomHolderMessagesPresenter_Factory.create(
                        getDataManagerLibProvider,
                        provideSchedulerProvider,
                        provideCompositeDisposableProvider);
        // Memoized like the dialogs binding, giving one messages presenter per component instance.
        this.provideCustomHolderMessagesPresenterProvider =
                DoubleCheck.provider(
                        ActivityLibModule_ProvideCustomHolderMessagesPresenterFactory.create(
                                builder.activityLibModule, customHolderMessagesPresenterProvider));
    }

    @Override
    public void inject(CustomHolderDialogsActivity customHolderDialogsActivity) {
        injectCustomHolderDialogsActivity(customHolderDialogsActivity);
    }

    @Override
    public void inject(CustomHolderMessagesActivity customHolderMessagesActivity) {
        injectCustomHolderMessagesActivity(customHolderMessagesActivity);
    }

    /**
     * Sets the activity's mPresenter field through its members injector; calling inject twice
     * hands over the same cached presenter.
     */
    private CustomHolderDialogsActivity injectCustomHolderDialogsActivity(
            CustomHolderDialogsActivity instance) {
        CustomHolderDialogsActivity_MembersInjector.injectMPresenter(
                instance, provideCustomHolderDialogsPresenterProvider.get());
        return instance;
    }

    private CustomHolderMessagesActivity injectCustomHolderMessagesActivity(
            CustomHolderMessagesActivity instance) {
        CustomHolderMessagesActivity_MembersInjector.injectMPresenter(
                instance, provideCustomHolderMessagesPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private ActivityLibModule activityLibModule;
        private LibChatComponent libChatComponent;
        private Builder() {
        }
        /**
         * Fails fast with an IllegalStateException naming the missing type, so the component never
         * starts with a null module or parent.
         */
        public ActivityLibComponent build() {
            if (activityLibModule == null) {
                throw new IllegalStateException(ActivityLibModule.class.getCanonicalName()
                        + " must be set");
            }
            if (libChatComponent == null) {
                throw new IllegalStateException(LibChatComponent.class.getCanonicalName()
                        + " must be set");
            }
            return new DaggerActivityLibComponent(this);
        }

        /**
         * checkNotNull rejects null at once with a NullPointerException, before build runs.
         */
        public Builder activityLibModule(ActivityLibModule activityLibModule) {
            this.activityLibModule = Preconditions.checkNotNull(activityLibModule);
            return this;
        }

        public Builder libChatComponent(LibChatComponent libChatComponent) {
            this.libChatComponent = Preconditions.checkNotNull(libChatComponent);
            return this;
        }
    }

    /**
     * Defers to the parent component on every get and keeps no cached value of its own.
     */
    private static class DataManagerLibProvider implements Provider<DataManagerLib> {
        private final LibChatComponent libChatComponent;

        DataManagerLibProvider(LibChatComponent libChatComponent) {
            this.libChatComponent = libChatComponent;
        }

        @Override
        public DataManagerLib get() {
            // A null from getDataManagerLib raises a NullPointerException with this message
            // instead of passing null into a presenter.
            return Preconditions.checkNotNull(libChatComponent.getDataManagerLib(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }
}
