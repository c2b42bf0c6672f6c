/*
 * Dagger factory that builds the presenter from three providers, calling each provider for a value
 * every time a presenter is made.
 */
package com.garnonia.chatui.ui.custom.Dialog;

import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Holds only the providers and caches no presenter, so each get call constructs a new one.
 */
public final class CustomHolderDialogsPresenter_Factory<V extends CustomHolderDialogsMvpView> implements Factory<CustomHolderDialogsPresenter<V>> {
  private final Provider<DataManagerLib> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public CustomHolderDialogsPresenter_Factory(Provider<DataManagerLib> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
  }

  @Override
  public CustomHolderDialogsPresenter<V> get() {
    // Defers to provideInstance so that get and the static path share the same construction code.
    return provideInstance(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends CustomHolderDialogsMvpView> CustomHolderDialogsPresenter<V> provideInstance(
      Provider<DataManagerLib> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CustomHolderDialogsPresenter<V>(dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  /**
   * Wraps the given providers in a new factory without calling them yet.
   */
  public static <V extends CustomHolderDialogsMvpView> CustomHolderDialogsPresenter_Factory<V> create(
      Provider<DataManagerLib> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new CustomHolderDialogsPresenter_Factory<V>(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  /**
   * Builds a presenter from ready instances, bypassing the providers entirely.
   */
  public static <V extends CustomHolderDialogsMvpView> CustomHolderDialogsPresenter<V> newCustomHolderDialogsPresenter(
      DataManagerLib dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new CustomHolderDialogsPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }
}
