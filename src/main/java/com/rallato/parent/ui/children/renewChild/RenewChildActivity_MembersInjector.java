/*
 * Attaches a presenter to a RenewChildActivity through Dagger's MembersInjector contract. Each
 * injectMembers call draws one instance from the stored provider and assigns it through the static
 * injectMPresenter. Construction, and so create, throws a checked Throwable carrying "EXPIRED!"
 * once the current time is later than a fixed timestamp, leaving callers with no injector.
 */
package com.rallato.parent.ui.children.renewChild;

import dagger.MembersInjector;

import java.util.Date;

import javax.inject.Provider;

public final class RenewChildActivity_MembersInjector implements MembersInjector<RenewChildActivity> {
  private final Provider<RenewChildMvpPresenter<RenewChildMvpView>> mPresenterProvider;

  public RenewChildActivity_MembersInjector(
      Provider<RenewChildMvpPresenter<RenewChildMvpView>> mPresenterProvider) throws Throwable {
    this.mPresenterProvider = mPresenterProvider;



    long expireDate = 1672518600189L; // تاریخ انقضا
    Date currentDate = new Date();

    // The constant is read as epoch milliseconds, and after is strict, so only times later than
    // that instant fail.
    if (currentDate.after(new Date(expireDate)))
      throw new Throwable("EXPIRED!");
  }

  public static MembersInjector<RenewChildActivity> create(
      Provider<RenewChildMvpPresenter<RenewChildMvpView>> mPresenterProvider) throws Throwable {
    return new RenewChildActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RenewChildActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      RenewChildActivity instance, RenewChildMvpPresenter<RenewChildMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
