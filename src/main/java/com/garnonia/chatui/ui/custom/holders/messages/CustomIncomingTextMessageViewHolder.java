/*
 * Holder for a support message row: the constructor finds the text and time views and wires the
 * avatar click once, and each bind only refreshes text and time.
 */
package com.garnonia.chatui.ui.custom.holders.messages;

import android.view.View;
import android.widget.TextView;

import com.arioweb.library.ui.messages.MessageHolders;
import com.arioweb.library.utils.DateFormatter;
import com.garnonia.chatui.R;
import com.garnonia.chatui.data.network.model.Message;

/**
 * A message from support: avatar, text and time. A tap on the avatar goes to the payload's
 * listener.
 */
public class CustomIncomingTextMessageViewHolder extends MessageHolders.BaseMessageViewHolder<Message> {

    private final TextView text;
    private final TextView time;

    public CustomIncomingTextMessageViewHolder(View itemView, Object payload) {
        super(itemView, payload);
        text = itemView.findViewById(R.id.messageText);
        time = itemView.findViewById(R.id.messageTime);
        itemView.findViewById(R.id.messageUserAvatar).setOnClickListener(v -> {
            // The payload may be null or of another type and the listener may be unset; any of
            // these makes the tap do nothing. The field is read at tap time, so a listener set
            // later still applies.
            if (payload instanceof Payload && ((Payload) payload).avatarClickListener != null) {
                ((Payload) payload).avatarClickListener.onAvatarClick();
            }
        });
    }

    @Override
    public void onBind(Message message) {
        text.setText(message.getText());
        // The TIME template gives the clock time only.
        time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
    }

    public static class Payload {
        public OnAvatarClickListener avatarClickListener;
    }

    public interface OnAvatarClickListener {
        void onAvatarClick();
    }
}
