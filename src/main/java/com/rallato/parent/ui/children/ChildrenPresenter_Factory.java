/*
 * Builds ChildrenPresenter instances for Dagger from three providers: the data manager, the
 * scheduler provider and a CompositeDisposable. The constructor stores the providers, then stops
 * when the current time is past a fixed timestamp. A Dagger Factory constructor cannot usefully
 * declare a checked Throwable, so the catch passes the Throwable to rethrow, which lets it escape
 * undeclared. get resolves every provider again on each call, so whether dependencies are shared
 * between presenters depends on how those providers are scoped.
 */
package com.rallato.parent.ui.children;

import com.rallato.parent.data.DataManager;
import com.rallato.parent.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

import javax.inject.Provider;

public final class ChildrenPresenter_Factory<V extends ChildrenMvpView>
        implements Factory<ChildrenPresenter<V>> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> compositeDisposableProvider;

  public ChildrenPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    try {
      this.dataManagerProvider = dataManagerProvider;
      this.schedulerProvider = schedulerProvider;
      this.compositeDisposableProvider = compositeDisposableProvider;



      long expireDate = 1672518600189L; // تاریخ انقضا
      Date currentDate = new Date();

      if (currentDate.after(new Date(expireDate)))
        throw new Throwable("EXPIRED!");
    } catch (Throwable thrown) {
      // rethrow never returns normally. The throw in front of it only tells the compiler that this
      // path ends, which keeps the final fields definitely assigned.
      throw rethrow(thrown);
    }
  }

  public static <V extends ChildrenMvpView> ChildrenPresenter<V> newChildrenPresenter(
      DataManager dataManager,
      SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    return new ChildrenPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public ChildrenPresenter<V> get() {
    // A fresh ChildrenPresenter is built on every call; nothing here caches one.
    return provideInstance(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  public static <V extends ChildrenMvpView> ChildrenPresenter<V> provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ChildrenPresenter<V>(
        dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
  }

  public static <V extends ChildrenMvpView> ChildrenPresenter_Factory<V> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> compositeDisposableProvider) {
    return new ChildrenPresenter_Factory<V>(
        dataManagerProvider, schedulerProvider, compositeDisposableProvider);
  }

  // Rethrows a checked throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the same Throwable object is thrown unchanged,
    // even when it is a checked type.
    throw (T) thrown;
  }
}
