/*
 * Defines, for activity scope, what a renew-child view asks of its presenter: submit a renewal,
 * check a coupon, create a factor from a request plus a coupon, and handle an API error message.
 */
package com.rallato.parent.ui.children.renewChild;

import android.content.Context;

import com.rallato.parent.data.network.model.Request.RenewChildRequest;
import com.rallato.parent.di.PerActivity;
import com.rallato.parent.ui.base.MvpPresenter;

@PerActivity
public interface RenewChildMvpPresenter<V extends RenewChildMvpView> extends MvpPresenter<V> {

    void RenewChild(RenewChildRequest renewChildRequest, Context context);

    boolean handleApiErrorCustomByIntent(String errorMessage);

    void checkCoupon(String coupon);

    void createFactor(RenewChildRequest renewChildRequest, String coupon);
}
