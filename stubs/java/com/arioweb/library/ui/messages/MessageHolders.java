/*
 * Stand-in for the outside arioweb chat-list library (no registry serves it): only what this
 * project calls, written from its callers.
 */
package com.arioweb.library.ui.messages;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.arioweb.library.data.ui.models.IMessage;

/**
 * Which holder class and layout show incoming and outgoing text messages.
 */
public class MessageHolders {

    private Class<? extends BaseMessageViewHolder> incomingHolder;
    private int incomingLayout;
    private Object incomingPayload;
    private Class<? extends BaseMessageViewHolder> outcomingHolder;
    private int outcomingLayout;

    public MessageHolders setIncomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout,
                                                Object payload) {
        this.incomingHolder = holder;
        this.incomingLayout = layout;
        this.incomingPayload = payload;
        return this;
    }

    public MessageHolders setOutcomingTextConfig(Class<? extends BaseMessageViewHolder> holder, int layout) {
        this.outcomingHolder = holder;
        this.outcomingLayout = layout;
        return this;
    }

    BaseMessageViewHolder create(ViewGroup parent, boolean incoming) {
        Class<? extends BaseMessageViewHolder> holder = incoming ? incomingHolder : outcomingHolder;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(incoming ? incomingLayout : outcomingLayout, parent, false);
        try {
            return holder.getConstructor(View.class, Object.class)
                    .newInstance(view, incoming ? incomingPayload : null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holder.getName(), e);
        }
    }

    /**
     * A message row; created with its (View, Object payload) constructor.
     */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
        protected final Object payload;

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);
    }

    /**
     * Tells whether a message has content of a custom type.
     */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }
}
