/*
 * Base presenter that the screens' presenters extend: it keeps the injected data manager,
 * schedulers and CompositeDisposable for subclasses and tracks the view between onAttach and
 * onDetach. Callers test isViewAttached() before touching the view, and the two error helpers turn
 * a failed call or a server result code into text for onError.
 */
package com.garnonia.chatui.ui.base;

import com.garnonia.chatui.data.DataManagerLib;
import com.garnonia.chatui.utils.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import retrofit2.HttpException;

/**
 * Holds the data manager, the schedulers and the view while it is attached; detaching disposes
 * the running Rx calls.
 */
public class BasePresenter<V extends MvpView> implements MvpPresenter<V> {

    private final DataManagerLib mDataManager;
    private final SchedulerProvider mSchedulerProvider;
    private final CompositeDisposable mCompositeDisposable;

    /**
     * Null before onAttach and after onDetach; getMvpView() returns it without a check.
     */
    private V mMvpView;

    @Inject
    public BasePresenter(DataManagerLib dataManager, SchedulerProvider schedulerProvider,
                         CompositeDisposable compositeDisposable) {
        mDataManager = dataManager;
        mSchedulerProvider = schedulerProvider;
        mCompositeDisposable = compositeDisposable;
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        // A disposed CompositeDisposable also disposes anything added to it later, so Rx calls
        // started after this point are cancelled at once.
        mCompositeDisposable.dispose();
        mMvpView = null;
    }

    public boolean isViewAttached() {
        return mMvpView != null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public DataManagerLib getDataManager() {
        return mDataManager;
    }

    public SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    /**
     * Text for a call that failed in transport: an HTTP error status, or no connection at all.
     */
    public String handleApiError(Throwable throwable) {
        // Retrofit raises HttpException when the server answered with a non-2xx status; every
        // other throwable, such as an IOException from a failed connection, gets the second text.
        if (throwable instanceof HttpException) {
            return "خطا در ارتباط با سرور. مجددا امتحان کنید";
        }
        return "خطا در اتصال به سرور";
    }

    /**
     * Shows the message of a server or input error code and returns true; anything else is an
     * answer and returns false.
     */
    public boolean handleApiErrorCustom(String response) {
        // A null response throws NullPointerException here, since a String switch calls hashCode;
        // the listed codes also need an attached view, because getMvpView() is used unchecked.
        switch (response) {
            case "AUTH_USER_BAN":
                getMvpView().onError("حساب کاربری شما مسدود است. با پشتیبانی تماس بگیرید");
                return true;
            case "ERROR_INPUT_EMPTY":
            case "ERROR_INPUT_BROKEN":
            case "ERROR_INPUT_CRACKED":
            case "ERROR_INPUT_INVALID":
                getMvpView().onError("اطلاعات ارسالی  صحیح نیست ");
                return true;
            case "ERROR_INPUT_INVALIDTIME":
                getMvpView().onError(" زمان دستگاه با زمان سرور اختلاف دارد");
                return true;
            case "ERROR_SERVER_DATABASE":
            case "ERROR_SERVER_EXCEPTION":
            case "ERROR_SERVER_FATAL":
            case "ERROR_AUTH_EXCEPTION":
            case "ERROR_INPUT_UNKNOW":
            case "ERROR_INPUT_INVALIDHASH":
            case "ERROR_INPUT_REQUEST":
            case "NOTICE_DATA_NOTMATCH":
            case "SECURITY_LOCAL_ERROR":
                getMvpView().onError("خطا در ارتباط با سرور. مجددا امتحان کنید");
                return true;
            // Codes not listed, a normal answer among them, leave the view untouched so the caller
            // goes on to handle the result.
            default:
                return false;
        }
    }
}
