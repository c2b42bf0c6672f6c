/*
 * Stand-in for the outside arioweb chat-list library (no registry serves it): only what this
 * project calls, written from its callers.
 */
package com.arioweb.library.data.ui.models;

import java.util.List;

/**
 * A conversation row of the dialogs list.
 */
public interface IDialog<MESSAGE extends IMessage> {
    String getId();

    String getDialogPhoto();

    String getDialogName();

    List<? extends IUser> getUsers();

    MESSAGE getLastMessage();

    void setLastMessage(MESSAGE message);

    int getUnreadCount();

    long getDate();

    void setDate(long date);
}
