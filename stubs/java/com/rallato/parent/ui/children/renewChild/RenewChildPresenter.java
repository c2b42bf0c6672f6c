/*
 * Stand-in for the host app that opens the support chat (its own source is not part of this
 * project): only the types and members that the host files here use.
 */
package com.rallato.parent.ui.children.renewChild;

import android.content.Context;

import com.rallato.parent.data.DataManager;
import com.rallato.parent.data.network.model.Request.RenewChildRequest;
import com.rallato.parent.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

public class RenewChildPresenter<V extends RenewChildMvpView> implements RenewChildMvpPresenter<V> {

    public RenewChildPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                               CompositeDisposable compositeDisposable) {
    }

    @Override
    public void RenewChild(RenewChildRequest renewChildRequest, Context context) {
    }

    @Override
    public boolean handleApiErrorCustomByIntent(String errorMessage) {
        return false;
    }

    @Override
    public void checkCoupon(String coupon) {
    }

    @Override
    public void createFactor(RenewChildRequest renewChildRequest, String coupon) {
    }
}
