package com.garnonia.chatui.ui.base;

import com.arioweb.library.ui.messages.MessagesListAdapter;
import com.garnonia.chatui.data.network.model.Message;

/**
 * Base of the ticket chat: holds its adapter, the id of the user's own messages and the server's
 * post count, and hears when older messages are wanted.
 */
public abstract class BaseMessagesActivity extends BaseActivity implements MessagesListAdapter.OnLoadMoreListener {

    protected MessagesListAdapter<Message> messagesAdapter;

    protected String senderId;

    protected int TOTAL_MESSAGES_COUNT;
}
