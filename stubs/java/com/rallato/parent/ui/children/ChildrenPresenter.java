/*
 * Stand-in for the host app that opens the support chat (its own source is not part of this
 * project): only the types and members that the host files here use.
 */
package com.rallato.parent.ui.children;

import com.rallato.parent.data.DataManager;
import com.rallato.parent.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public class ChildrenPresenter<V extends ChildrenMvpView> implements ChildrenMvpPresenter<V> {

    public ChildrenPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
    }
}
