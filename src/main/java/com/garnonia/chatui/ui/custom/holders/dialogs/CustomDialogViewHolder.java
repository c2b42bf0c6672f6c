/*
 * Row holder for the ticket list: it looks up its three TextViews once in the constructor, and
 * each bind fills them from the Dialog and its last message.
 */
package com.garnonia.chatui.ui.custom.holders.dialogs;

import android.view.View;
import android.widget.TextView;

import com.arioweb.library.ui.dialogs.DialogsListAdapter;
import com.garnonia.chatui.R;
import com.garnonia.chatui.data.network.model.Dialog;
import com.garnonia.chatui.data.network.model.Message;

import java.util.Date;

/**
 * A ticket row: title, last message and its date.
 */
public class CustomDialogViewHolder extends DialogsListAdapter.BaseDialogViewHolder<Dialog> {

    private final TextView dialogName;
    private final TextView dialogDate;
    private final TextView dialogLastMessage;

    public CustomDialogViewHolder(View itemView) {
        super(itemView);
        dialogName = itemView.findViewById(R.id.dialogName);
        dialogDate = itemView.findViewById(R.id.dialogDate);
        dialogLastMessage = itemView.findViewById(R.id.dialogLastMessage);
    }

    @Override
    public void onBind(Dialog dialog) {
        Message last = dialog.getLastMessage();
        dialogName.setText(dialog.getDialogName());
        // A ticket without a last message shows empty text rather than the previous row's, since
        // holders are recycled.
        dialogLastMessage.setText(last != null ? last.getText() : "");
        // The date falls back to the ticket's own date when there is no last message;
        // datesFormatter comes from the base holder.
        dialogDate.setText(datesFormatter.format(last != null ? last.getCreatedAt() : new Date(dialog.getDate())));
    }
}
