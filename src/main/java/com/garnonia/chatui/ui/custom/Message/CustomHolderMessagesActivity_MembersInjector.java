/*
 * Dagger members injector for the activity. injectMembers takes a presenter from the provider on
 * each call and writes it through injectMPresenter into the activity's package-private mPresenter
 * field. create and the constructor only store the provider.
 */
package com.garnonia.chatui.ui.custom.Message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomHolderMessagesActivity_MembersInjector implements MembersInjector<CustomHolderMessagesActivity> {
    private final Provider<CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView>> mPresenterProvider;

    public CustomHolderMessagesActivity_MembersInjector(Provider<CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView>> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<CustomHolderMessagesActivity> create(Provider<CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView>> mPresenterProvider) {
        return new CustomHolderMessagesActivity_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(CustomHolderMessagesActivity instance) {
        // Takes a fresh get() on every injection; whether that returns the same presenter depends
        // on how the provider is scoped.
        injectMPresenter(instance, mPresenterProvider.get());
    }

    public static void injectMPresenter(CustomHolderMessagesActivity instance, CustomHolderMessagesMvpPresenter<CustomHolderMessagesMvpView> mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
