/*
 * Lists the callbacks the presenter uses to report back to the dialogs screen: page results and
 * errors, the total page count and a full replacement list. Two more close the ticket dialog and
 * add a new conversation.
 */
package com.garnonia.chatui.ui.custom.Dialog;

import com.garnonia.chatui.data.network.model.Dialog;
import com.garnonia.chatui.ui.base.MvpView;

import java.util.ArrayList;

public interface CustomHolderDialogsMvpView extends MvpView {
    void sucssed_load_first_page(ArrayList<Dialog> dialogs);

    void errore_load_first_page(String Error);

    void sucssed_load_next_page(ArrayList<Dialog> dialogs);

    void errore_load_next_page(int page, String Error);

    void SetTotalPage(int total_page);
    void setList(ArrayList<Dialog> dialogs);
    void dismissNewTicketDialog();
    void addDialogToStart(Dialog dialog);
}
