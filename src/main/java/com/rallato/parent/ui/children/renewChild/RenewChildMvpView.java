/*
 * Defines the callbacks a presenter uses to drive the renew-child screen, from navigation and
 * stopping services to the coupon and factor dialogs; a factor pairs the request with a
 * payment-check response.
 */
package com.rallato.parent.ui.children.renewChild;

import com.rallato.parent.data.network.model.Request.RenewChildRequest;
import com.rallato.parent.data.network.model.Response.checkPaymentResponse;
import com.rallato.parent.ui.base.MvpView;

public interface RenewChildMvpView extends MvpView {

    void launchVerifyPhonActivity();

    void launchLoginActivity();

    void StopServices();

    void SetValidationCoupon(String coupon);

    void dismissCouponDialog();

    void showFactorDialog(RenewChildRequest renewChildRequest, checkPaymentResponse response);

    void dismissFactorDialog();

    void finishActivity();
}
