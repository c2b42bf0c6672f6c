/*
 * Holds one conversation's id, title, unread count, timestamp and last message, and exposes them
 * through the IDialog interface. The setters overwrite these fields in place. The participant list
 * and the photo value come from constants and ignore the stored fields.
 */
package com.garnonia.chatui.data.network.model;

import com.arioweb.library.data.ui.models.IDialog;
import com.arioweb.library.data.ui.models.IUser;

import java.util.ArrayList;
import java.util.List;

public class Dialog implements IDialog<Message> {
     String id;
     String title;
     int unread;
     long date;
     Message lastmessage;

    public Dialog(String id, long date, String title, int unread, Message lastmessage) {
        this.id = id;
        this.date = date;
        this.title = title;
        this.unread = unread;
        this.lastmessage = lastmessage;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public List<? extends IUser> getUsers() {
        // Each call builds a new one-element list holding the same HelpDesk user with id "13", so
        // every dialog reports the same participant regardless of its id or title.
        List<IUser> ArioWebUsers=new ArrayList<>();
        ArioWebUsers.add(new User("13", "HelpDesk","avatar",false));
        return ArioWebUsers;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public long getDate() {
        return date;
    }

    @Override
    public void setDate(long date) {
        this.date = date;
    }

    @Override
    public String getDialogName() {
        return title;
    }

    public void setDialogName(String title) {
        this.title = title;
    }

    @Override
    public String getDialogPhoto() {
        // Returns a fixed string for every dialog.
        return "dialogPhot";
    }

    @Override
    public int getUnreadCount() {
        return unread;
    }

    public void setUnreadCount(int unread) {
        this.unread = unread;
    }

    @Override
    public Message getLastMessage() {
        return lastmessage;
    }

    @Override
    public void setLastMessage(Message lastmessage) {
        this.lastmessage = lastmessage;
    }
}
