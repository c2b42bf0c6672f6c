/*
 * Presenter side of the message screen: the activity calls these to load a dialog's list or a
 * later page, send a message, and read the stored parent and child phones and parent device id it
 * uses to reopen the dialogs screen.
 */
package com.garnonia.chatui.ui.custom.Message;

import com.garnonia.chatui.data.network.model.Message;
import com.garnonia.chatui.di.PerActivity_Lib;
import com.garnonia.chatui.ui.base.MvpPresenter;

@PerActivity_Lib
public interface CustomHolderMessagesMvpPresenter<V extends CustomHolderMessagesMvpView> extends MvpPresenter<V> {

    void loadFirstPage(String DialogId);
    void loadNextPage(int page,String DialogId);

    void SendMessage(Message message);


    void getList(String dialogId);


    String getParentPhone();

    String getParentDeviceId();

    String getChildPhone();
}
