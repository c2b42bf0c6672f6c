/*
 * Lists what the dialogs screen asks of its presenter: loading the first and later pages,
 * reloading the whole list and creating a ticket from a caption and kind. It also takes the three
 * intent values and looks up a contact by kind. The annotation scopes it to one activity.
 */
package com.garnonia.chatui.ui.custom.Dialog;

import android.app.Activity;
import android.content.Context;

import com.garnonia.chatui.di.PerActivity_Lib;
import com.garnonia.chatui.ui.base.MvpPresenter;

@PerActivity_Lib
public interface CustomHolderDialogsMvpPresenter<V extends CustomHolderDialogsMvpView> extends MvpPresenter<V> {
    void loadFirstPage(Context context);

    /**
     * currentPage is the page to fetch, either the activity's raised counter or a page being
     * retried.
     */
    void loadNextPage(Context context, int currentPage);
    void getList(Context context);
    void newTicket(String caption, int kind);
    void setParentDeviceId(String ParentDeviceId);
    void setParentPhone(String ParentPhone);
    void setChildPhone(String ChildPhone);
    void getSupportInfo(int kind,Activity activity);
}
