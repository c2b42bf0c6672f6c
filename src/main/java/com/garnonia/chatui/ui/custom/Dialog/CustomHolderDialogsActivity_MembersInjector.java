/*
 * Fills the activity's presenter field from a provider. create wraps the provider, and
 * injectMembers takes one value from it per call and passes it to injectMPresenter, which assigns
 * the field directly. The static injectMPresenter can also be called alone with a ready presenter.
 * The field is package-visible, so this class must share the activity's package.
 */
package com.garnonia.chatui.ui.custom.Dialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomHolderDialogsActivity_MembersInjector implements MembersInjector<CustomHolderDialogsActivity> {
  private final Provider<CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView>> mPresenterProvider;

  public CustomHolderDialogsActivity_MembersInjector(
      Provider<CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView>> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CustomHolderDialogsActivity> create(
      Provider<CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView>> mPresenterProvider) {
    return new CustomHolderDialogsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomHolderDialogsActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(CustomHolderDialogsActivity instance,
      CustomHolderDialogsMvpPresenter<CustomHolderDialogsMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
