/*
 * Shared Activity base for the chat screens: onCreate builds a per-activity Dagger component from
 * the application's library component, and the MvpView calls map to a single progress dialog, a
 * Snackbar on the content view, a Toast and the soft keyboard. Subclasses bind their views
 * themselves and hand over their ButterKnife Unbinder, which onDestroy releases after dismissing
 * any dialog still showing.
 */
package com.garnonia.chatui.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.arioweb.library.commons.ImageLoader;
import com.garnonia.chatui.AppLoaderChatLib;
import com.garnonia.chatui.di.component.ActivityLibComponent;
import com.garnonia.chatui.di.component.DaggerActivityLibComponent;
import com.garnonia.chatui.di.module.ActivityLibModule;
import com.google.android.material.snackbar.Snackbar;

/**
 * What both chat screens share: their component, the MvpView messages and the unbinder.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    /**
     * Loads avatars into the list rows; none is set, so rows show no avatar image.
     */
    protected ImageLoader imageLoader;

    private ActivityLibComponent mActivityComponent;
    private Unbinder mUnBinder;
    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Application must be an AppLoaderChatLib or this cast throws; getActivityComponent()
        // returns null until this has run, so subclasses call super.onCreate before using it.
        mActivityComponent = DaggerActivityLibComponent.builder()
                .activityLibModule(new ActivityLibModule())
                .libChatComponent(((AppLoaderChatLib) getApplication()).getComponentlib())
                .build();
    }

    public ActivityLibComponent getActivityComponent() {
        return mActivityComponent;
    }

    public void setUnBinder(Unbinder unBinder) {
        mUnBinder = unBinder;
    }

    protected abstract void setUp();

    @Override
    public void showLoading() {
        // Dismissing first keeps two calls in a row from stacking dialogs, with only the newer one
        // still reachable through mProgressDialog.
        hideLoading();
        // A null title and message with indeterminate true give a bare spinner.
        mProgressDialog = ProgressDialog.show(this, null, null, true);
    }

    @Override
    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void onError(String message) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showSnackBarByAction(String message, String action, View.OnClickListener listener) {
        Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_INDEFINITE)
                .setAction(action, listener)
                .show();
    }

    @Override
    public void hideKeyboard() {
        View view = getCurrentFocus();
        // With no focused view there is no window token to pass, so the keyboard is left alone;
        // flag 0 hides it however it was opened.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed before super.onDestroy.
        hideLoading();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }
}
