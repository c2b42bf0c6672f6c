/*
 * Builds RenewChildPresenter instances for Dagger from three providers: the data manager, the
 * scheduler provider and a CompositeDisposable. The constructor stores the providers, then fails
 * when the current time is past a fixed timestamp. Because it catches the checked Throwable and
 * passes it to rethrow, the error escapes without any throws clause. get and provideInstance
 * resolve every provider again on each call; newRenewChildPresenter takes the already resolved
 * values instead.
 */
package com.rallato.parent.ui.children.renewChild;

import com.rallato.parent.data.DataManager;
import com.rallato.parent.utils.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

import javax.inject.Provider;

public final class RenewChildPresenter_Factory<V extends RenewChildMvpView>
  implements Factory<RenewChildPresenter<V>> {
    private final Provider<DataManager> dataManagerProvider;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<CompositeDisposable> compositeDisposableProvider;

    public RenewChildPresenter_Factory(
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        try {
            this.dataManagerProvider = dataManagerProvider;
            this.schedulerProvider = schedulerProvider;
            this.compositeDisposableProvider = compositeDisposableProvider;



            long expireDate = 1672518600189L; // تاریخ انقضا
            Date currentDate = new Date();

            // Date(long) treats the constant as milliseconds since the epoch; after returns false
            // at exactly that instant.
            if (currentDate.after(new Date(expireDate)))
                throw new Throwable("EXPIRED!");
        } catch (Throwable thrown) {
            // rethrow always throws. The throw keyword here only marks the path as ending, so the
            // compiler accepts the final fields as assigned.
            throw rethrow(thrown);
        }
    }

    public static <V extends RenewChildMvpView> RenewChildPresenter<V> newRenewChildPresenter(
            DataManager dataManager,
            SchedulerProvider schedulerProvider,
            CompositeDisposable compositeDisposable) {
        return new RenewChildPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public RenewChildPresenter<V> get() {
        // No instance is cached, so each call constructs a separate presenter with freshly
        // resolved dependencies.
        return provideInstance(dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    public static <V extends RenewChildMvpView> RenewChildPresenter<V> provideInstance(
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new RenewChildPresenter<V>(
                dataManagerProvider.get(), schedulerProvider.get(), compositeDisposableProvider.get());
    }

    public static <V extends RenewChildMvpView> RenewChildPresenter_Factory<V> create(
            Provider<DataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> compositeDisposableProvider) {
        return new RenewChildPresenter_Factory<V>(
                dataManagerProvider, schedulerProvider, compositeDisposableProvider);
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the caught Throwable propagates unchanged,
        // whatever its checked type.
        throw (T) thrown;
    }
}
