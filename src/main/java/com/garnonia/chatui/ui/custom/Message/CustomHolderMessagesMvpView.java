/*
 * Callbacks the presenter uses to drive the message screen: results or errors for the first page
 * and later pages, the total count that bounds paging, putting one message at the start, and
 * access to the list adapter. The next-page error carries its page number so that the view can
 * retry that page.
 */
package com.garnonia.chatui.ui.custom.Message;

import com.arioweb.library.ui.messages.MessagesListAdapter;
import com.garnonia.chatui.data.network.model.Message;
import com.garnonia.chatui.ui.base.MvpView;

import java.util.ArrayList;

public interface CustomHolderMessagesMvpView extends MvpView {

    void sucssed_load_first_page(ArrayList<Message> data);
    void errore_load_first_page(String msg);

    void sucssed_load_next_page(ArrayList<Message> data);
    void errore_load_next_page(int page ,String msg);



    void SetTotalCountMessage(int total_count);
    void addMessageToStart(Message msg);

    MessagesListAdapter<Message> getMessageAdapter();

}
