/*
 * Holder for the user's own message row: the text and time views are found once, and each bind
 * sets the text and formats the creation time with the TIME template.
 */
package com.garnonia.chatui.ui.custom.holders.messages;

import android.view.View;
import android.widget.TextView;

import com.arioweb.library.ui.messages.MessageHolders;
import com.arioweb.library.utils.DateFormatter;
import com.garnonia.chatui.R;
import com.garnonia.chatui.data.network.model.Message;

/**
 * A message of the user: text and time.
 */
public class CustomOutcomingTextMessageViewHolder extends MessageHolders.BaseMessageViewHolder<Message> {

    private final TextView text;
    private final TextView time;

    public CustomOutcomingTextMessageViewHolder(View itemView, Object payload) {
        // The payload goes only to the base holder; nothing here reads it.
        super(itemView, payload);
        text = itemView.findViewById(R.id.messageText);
        time = itemView.findViewById(R.id.messageTime);
    }

    @Override
    public void onBind(Message message) {
        text.setText(message.getText());
        time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
    }
}
