/*
 * Dagger factory that builds CustomHolderMessagesPresenter from three providers; get() and
 * provideInstance construct a brand-new presenter each time, so any scoping has to come from the
 * component, while newCustomHolderMessagesPresenter builds one from values already in hand.
 */
package com.garnonia.chatui.ui.custom.Message;

import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * V is chosen by the caller at create() and is only carried through to the presenter's type.
 */
public final class CustomHolderMessagesPresenter_Factory<V extends CustomHolderMessagesMvpView> implements Factory<CustomHolderMessagesPresenter<V>> {
  private final Provider<DataManagerLib> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CustomHolderMessagesPresenter_Factory(Provider<DataManagerLib> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CustomHolderMessagesPresenter<V> get() {
    // Each call reads all three providers again, so the presenter gets whatever they supply now,
    // for instance a fresh CompositeDisposable if that provider is unscoped.
    return provideInstance(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends CustomHolderMessagesMvpView> CustomHolderMessagesPresenter<V> provideInstance(
      Provider<DataManagerLib> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CustomHolderMessagesPresenter<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Holds the providers without calling them; nothing is built until get().
   */
  public static <V extends CustomHolderMessagesMvpView> CustomHolderMessagesPresenter_Factory<V> create(
      Provider<DataManagerLib> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CustomHolderMessagesPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold the three dependencies.
   */
  public static <V extends CustomHolderMessagesMvpView> CustomHolderMessagesPresenter<V> newCustomHolderMessagesPresenter(
      DataManagerLib dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CustomHolderMessagesPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
