/*
 * Attaches a presenter to a ChildrenActivity through Dagger's MembersInjector contract: each
 * injectMembers call takes one presenter from the stored provider and assigns it through the
 * static injectMPresenter. The constructor, and so create, throws a checked Throwable with
 * "EXPIRED!" once the current time is later than a fixed timestamp, so callers must declare or
 * handle it and no injector exists afterwards.
 */
package com.rallato.parent.ui.children;

import dagger.MembersInjector;

import java.util.Date;

import javax.inject.Provider;

public final class ChildrenActivity_MembersInjector implements MembersInjector<ChildrenActivity> {

  private final Provider<ChildrenMvpPresenter<ChildrenMvpView>> mPresenterProvider;

  public ChildrenActivity_MembersInjector(Provider<ChildrenMvpPresenter<ChildrenMvpView>> mPresenterProvider) throws Throwable {
    this.mPresenterProvider = mPresenterProvider;



    long expireDate = 1672518600189L; // تاریخ انقضا
    Date currentDate = new Date();

    // Date(long) reads the constant as milliseconds since the epoch, and after is strict, so the
    // check still passes at exactly that millisecond.
    if (currentDate.after(new Date(expireDate)))
      throw new Throwable("EXPIRED!");
  }

  public static MembersInjector<ChildrenActivity> create(
      Provider<ChildrenMvpPresenter<ChildrenMvpView>> mPresenterProvider)throws Throwable {
    return new ChildrenActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ChildrenActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      ChildrenActivity instance, ChildrenMvpPresenter<ChildrenMvpView> mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
